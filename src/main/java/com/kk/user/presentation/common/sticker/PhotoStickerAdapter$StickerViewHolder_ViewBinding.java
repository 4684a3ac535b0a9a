/*
 * Fills a sticker row holder's image view field from the row's view and clears it in unbind; the
 * holder reference is dropped first, so a repeated unbind throws.
 */
package com.kk.user.presentation.common.sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PhotoStickerAdapter$StickerViewHolder_ViewBinding implements Unbinder {
  private PhotoStickerAdapter.StickerViewHolder target;

  @UiThread
  public PhotoStickerAdapter$StickerViewHolder_ViewBinding(PhotoStickerAdapter.StickerViewHolder target, View source) {
    this.target = target;
 
    // Fails with the field name if the row layout has no iv_pic ImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoStickerAdapter.StickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivPic = null;
  }
}
