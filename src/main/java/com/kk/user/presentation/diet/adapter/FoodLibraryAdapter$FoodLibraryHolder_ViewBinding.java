/*
 * Binds the five views of one food list row to a FoodLibraryHolder and clears them on unbind. The
 * holder's constructor triggers it through ButterKnife.bind with the item view as source. Every
 * row layout must therefore contain these five ids with matching types, or findRequiredViewAsType
 * throws while the holder is created.
 */
package com.kk.user.presentation.diet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class FoodLibraryAdapter$FoodLibraryHolder_ViewBinding implements Unbinder {
    private FoodLibraryAdapter.FoodLibraryHolder target;

    @UiThread
    public FoodLibraryAdapter$FoodLibraryHolder_ViewBinding(FoodLibraryAdapter.FoodLibraryHolder target, View source) {
        this.target = target;

        target.mCiFoodPic = Utils.findRequiredViewAsType(source, R.id.ci_food_pic, "field 'mCiFoodPic'", ImageView.class);
        target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
        target.mTvFoodCalories = Utils.findRequiredViewAsType(source, R.id.tv_food_calories, "field 'mTvFoodCalories'", TextView.class);
        target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodLibraryAdapter.FoodLibraryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first turns a second unbind into an IllegalStateException from the
        // check above.
        this.target = null;

        target.mCiFoodPic = null;
        target.mTvFoodName = null;
        target.mTvFoodCalories = null;
        target.mTvSymbol = null;
        target.mLlContent = null;
    }
}
