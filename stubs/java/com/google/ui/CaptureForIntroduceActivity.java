package com.google.ui;

/**
 * Stand-in for the scanner screen of com.google.ui that reads a friend's code (coupon transfer),
 * which no registry serves: it scans as {@link CaptureActivity} does and answers the same way.
 */
public class CaptureForIntroduceActivity extends CaptureActivity {
    @Override
    protected CharSequence getHintText() {
        return "扫描好友的二维码，即可转赠";
    }
}
