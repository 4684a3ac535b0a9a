/*
 * Builds banner carousels from lists of image sources. Each entry becomes a stretched ImageView,
 * loaded with Glide, with a fallback banner image if loading fails. The views are handed to the
 * carousel, which is then made visible. setJumpPicture also makes each banner clickable so it
 * records an analytics event and navigates using its entity. Any exception during building is
 * logged and swallowed, so the carousel keeps its previous views and visibility.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.elegance.carousel.Carousels;
import com.kk.replace.R;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.entity.JumpEntity;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CarouselHelper {
    /**
     * A null infos list throws inside the try and ends up in the catch. An empty list still
     * reaches setViews and makes the carousel visible with no pages.
     */
    public static void setJumpPicture(Carousels carousels, List<JumpEntity> infos, Context context) {
        if(carousels == null){
            return;
        }

        try {
            List<View> bannerViews = new ArrayList<>();
            for (final JumpEntity info : infos) {
                final ImageView iv = new ImageView(context);
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The analytics event is sent before navigation. Both calls use the
                        // context passed to this method.
                        MobclickAgent.onEvent(context, "Homead3");
                        JumpNavigator.getInstance().jump(context, info);
                    }
                });
                // A null or empty pic skips Glide and shows the fallback banner directly.
                if(info.pic != null && !info.pic.isEmpty()){
                    Glide.with(context).load(info.pic).error(R.mipmap.icon_store_banner).into(iv);
                } else {
                    iv.setImageResource(R.mipmap.icon_store_banner);
                }
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerViews.add(iv);
            }
            carousels.setViews(bannerViews, 3000);
            carousels.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(CarouselHelper.class.getSimpleName(), "carousels");
        }
    }

    /**
     * There is no null check here: a null carousels or infos throws inside the try and is only
     * logged. These banners have no click handler.
     */
    public static void setStringPicture(Carousels carousels, List<String> infos, Context context) {
        try {
            List<View> bannerViews = new ArrayList<>();
            for (final String info : infos) {
                final ImageView iv = new ImageView(context);
                Glide.with(context).load(info).error(R.mipmap.icon_store_banner).into(iv);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerViews.add(iv);
            }
            carousels.setViews(bannerViews, 3000);
            carousels.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(CarouselHelper.class.getSimpleName(), "carousels");
        }
    }
}
