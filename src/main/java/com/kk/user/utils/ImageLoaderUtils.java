/*
 * Loads an image URL into an ImageView with Glide, caching the source data on disk and scaling
 * with fitCenter. A defaultRes of -1 selects a transparent drawable as the placeholder, the error
 * image and the empty-URL image. A null context or view makes the call do nothing.
 */
package com.kk.user.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kk.replace.R;

public class ImageLoaderUtils {
    public static void loadNormal(Context context, String url, int defaultRes, ImageView imageView) {
        if (context == null || imageView == null)
            return;
        // A null or empty URL shows the fallback at once, without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes == -1 ? R.drawable.bg_transparent_shape : defaultRes);
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .fitCenter()
                .placeholder(defaultRes == -1 ? R.drawable.bg_transparent_shape : defaultRes)
                .error(defaultRes == -1 ? R.drawable.bg_transparent_shape : defaultRes)
                .into(imageView);
    }
}
