package com.kk.user.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows no method, so that the real TabHost code runs: Robolectric's own ShadowTabHost keeps
 * tab specs without putting their indicators in the TabWidget, and MainActivity reads them there.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
