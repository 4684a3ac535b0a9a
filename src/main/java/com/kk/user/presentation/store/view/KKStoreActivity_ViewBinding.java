/*
 * Binds KKStoreActivity's single @BindView field, the fragment container, and clears it on unbind.
 * The one-argument constructor searches from the window's decor view. Butterknife's required
 * lookup fails if the id is absent or is not a FrameLayout. A second unbind throws because the
 * target reference is already null.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKStoreActivity_ViewBinding implements Unbinder {
   private KKStoreActivity target;

   @UiThread
   public KKStoreActivity_ViewBinding(KKStoreActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public KKStoreActivity_ViewBinding(KKStoreActivity target, View source) {
      this.target = target;

      target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      KKStoreActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.fragment = null;
   }
}
