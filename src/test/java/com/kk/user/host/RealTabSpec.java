package com.kk.user.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Shadows no method: the real TabHost.TabSpec goes with the real TabHost (see RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
