/*
 * Butter Knife binding for VideoLibraryActivity: it finds the tab layout and the pager under the
 * root view and assigns them, and unbind sets them to null; a second unbind throws.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kk.user.R;
import com.kk.user.widget.kkmain.ProscribeViewPager;

public class VideoLibraryActivity_ViewBinding implements Unbinder {
  private VideoLibraryActivity target;

  @UiThread
  public VideoLibraryActivity_ViewBinding(VideoLibraryActivity target) {
    // Defaults the root to the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLibraryActivity_ViewBinding(VideoLibraryActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The field mViewPager is bound to the id view_pager, and the lookup throws if that view is
    // missing or is not a ProscribeViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ProscribeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
