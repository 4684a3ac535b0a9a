/*
 * Wraps the system NumberPicker so that both constructors turn off wrap-around, which makes the
 * wheel stop at its first and last values.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 数字选择器（系统 NumberPicker），默认不可循环滚动。
 */
public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }
}
