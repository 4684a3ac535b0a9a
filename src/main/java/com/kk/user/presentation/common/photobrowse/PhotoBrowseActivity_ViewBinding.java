/*
 * Binds PhotoBrowseActivity's pager and indicator fields by id and clears them on unbind. unbind
 * may run only once per binding, because the cleared target makes a second call throw.
 */
package com.kk.user.presentation.common.photobrowse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.DotIndicatorView;
import com.kk.user.widget.HackyViewPager;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    // Looks the two views up from the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another class.
    target.pvViewpager = Utils.findRequiredViewAsType(source, R.id.pv_viewpager, "field 'pvViewpager'", HackyViewPager.class);
    target.dvIndicator = Utils.findRequiredViewAsType(source, R.id.dv_indicator, "field 'dvIndicator'", DotIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvViewpager = null;
    target.dvIndicator = null;
  }
}
