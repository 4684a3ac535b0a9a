/*
 * Binds the six views of ShowAllGymActivity by id into its fields and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the search root, so the content view
 * must already be set.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ShowAllGymActivity_ViewBinding implements Unbinder {
  private ShowAllGymActivity target;

  @UiThread
  public ShowAllGymActivity_ViewBinding(ShowAllGymActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAllGymActivity_ViewBinding(ShowAllGymActivity target, View source) {
    this.target = target;

    // The layout id must hold an ImageView or binding throws.
    target.mIvTopBackGround = Utils.findRequiredViewAsType(source, R.id.iv_top_back_ground, "field 'mIvTopBackGround'", ImageView.class);
    // mRecyclerView must be an androidx RecyclerView, because the activity sets its adapter and
    // layout manager directly.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    target.mTvCityInfo = Utils.findRequiredViewAsType(source, R.id.tv_city_info, "field 'mTvCityInfo'", TextView.class);
    target.mTvGymInfo = Utils.findRequiredViewAsType(source, R.id.tv_gym_info, "field 'mTvGymInfo'", TextView.class);
    // The id named test must exist in the layout, even though the view only opens another map
    // screen.
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllGymActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopBackGround = null;
    target.mRecyclerView = null;
    target.mTvChoose = null;
    target.mTvCityInfo = null;
    target.mTvGymInfo = null;
    target.test = null;
  }
}
