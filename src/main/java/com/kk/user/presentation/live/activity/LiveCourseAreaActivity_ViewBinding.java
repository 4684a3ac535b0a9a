/*
 * Connects each annotated view field of the live-course area screen to its view in a layout tree
 * and releases them again. Each field is looked up by its view id in the source view and cast to
 * the field's type. The one-argument constructor uses the activity window's decor view as the
 * source. unbind sets every field back to null and can succeed only once.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.widget.BottomUpScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public class LiveCourseAreaActivity_ViewBinding implements Unbinder {
  private LiveCourseAreaActivity target;

  @UiThread
  public LiveCourseAreaActivity_ViewBinding(LiveCourseAreaActivity target) {
    // Uses the whole window's view tree, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseAreaActivity_ViewBinding(LiveCourseAreaActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of a different type fails here, and the field name
    // in the message identifies which binding failed.
    target.rlParent = Utils.findRequiredViewAsType(source, 2131297594, "field 'rlParent'", RelativeLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, 2131297879, "field 'tvBuy'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, 2131297900, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297913, "field 'tvTime'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, 2131296801, "field 'ivUser'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, 2131296802, "field 'ivUserLevel'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, 2131296791, "field 'ivBanner'", GifImageView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, 2131298404, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, 2131297245, "field 'mLlNetError'", LinearLayout.class);
    target.ivScrollTop = Utils.findRequiredViewAsType(source, 2131296798, "field 'ivScrollTop'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, 2131297792, "field 'sv'", BottomUpScrollView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, 2131297322, "field 'magic_indicator'", MagicIndicator.class);
    target.rv_list = Utils.findRequiredViewAsType(source, 2131297684, "field 'rv_list'", RecyclerView.class);
    target.mRcyMiddle = Utils.findRequiredViewAsType(source, 2131297685, "field 'mRcyMiddle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseAreaActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.tvBuy = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.ivUser = null;
    target.ivUserLevel = null;
    target.ivBanner = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.ivScrollTop = null;
    target.sv = null;
    target.magic_indicator = null;
    target.rv_list = null;
    target.mRcyMiddle = null;
  }
}
