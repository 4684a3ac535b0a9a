/*
 * Binds PhotoStickerActivity's ViewPager and RecyclerView fields by looking up their ids in a
 * source view, by default the window's decor view, and clears them again in unbind.
 * findRequiredViewAsType fails with a message naming the field when a view is missing or of the
 * wrong type.
 */
package com.kk.user.presentation.common.sticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PhotoStickerActivity_ViewBinding implements Unbinder {
  private PhotoStickerActivity activity;

  @UiThread
  public PhotoStickerActivity_ViewBinding(PhotoStickerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PhotoStickerActivity_ViewBinding(PhotoStickerActivity activity, View source) {
    this.activity = activity;
 
    activity.mVpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    activity.mRvStickers = Utils.findRequiredViewAsType(source, R.id.rv_stickers, "field 'mRvStickers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoStickerActivity target = this.activity;
    // The activity reference is dropped on the first call, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mVpImages = null;
    target.mRvStickers = null;
  }
}
