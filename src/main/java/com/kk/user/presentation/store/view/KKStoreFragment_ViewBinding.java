/*
 * Binds KKStoreFragment's indicator and ViewPager fields under a given root view, and nulls them
 * on unbind. There is only the two-argument constructor, because a fragment has no window to take
 * a decor view from. The caller must supply the inflated fragment view. Lookups fail if an id is
 * absent or has the wrong type, and a second unbind throws.
 */
package com.kk.user.presentation.store.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ViewPagerIndicator;

public class KKStoreFragment_ViewBinding implements Unbinder {
   private KKStoreFragment target;

   @UiThread
   public KKStoreFragment_ViewBinding(KKStoreFragment target, View source) {
      this.target = target;

      target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'mVpIndicator'", ViewPagerIndicator.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      KKStoreFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.mVpIndicator = null;
      target.mViewPager = null;
   }
}
