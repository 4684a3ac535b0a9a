/*
 * Loads remote images into views through Glide, with one public method per display style: plain,
 * fit-center preview, full width, center crop, circle, rounded corners and view background. Each
 * method first rejects an unusable context and a null view. An empty URL then shows the
 * placeholder without any request. Otherwise request() or bitmapRequest() builds the request,
 * caching the source data on disk and reusing the placeholder as the error image. Methods that
 * load into a SimpleTarget set the bitmap, size or callback themselves.
 */
package com.kk.tool.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kk.http.core.HttpConfig;

/**
 * 图片加载（Glide）。placeholder 为 -1 或 0 时不设占位图；url 为空时只显示占位图。
 */
public class ImageLoader {

    /**
     * A null context, or an Activity that is finishing or already destroyed, makes every public
     * method return without touching the view.
     */
    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Both -1 and 0 mean no placeholder; any other value is used as a drawable resource id.
     */
    private static boolean hasPlaceholder(int placeholder) {
        return placeholder != -1 && placeholder != 0;
    }

    /**
     * Returns true when the caller must stop because the URL is null or empty; in that case the
     * placeholder, if any, is shown instead.
     */
    private static boolean showPlaceholderOnly(String url, int placeholder, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            if (hasPlaceholder(placeholder)) {
                view.setImageResource(placeholder);
            }
            return true;
        }
        return false;
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholder) {
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so the same URL with
        // another transformation is decoded from disk rather than fetched again.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (hasPlaceholder(placeholder)) {
            // The placeholder doubles as the error image, so a failed load leaves the view showing
            // it.
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    /**
     * Same as request() but decoding to a Bitmap, for callers whose SimpleTarget places or sizes
     * the bitmap itself.
     */
    private static BitmapRequestBuilder<String, Bitmap> bitmapRequest(Context context, String url, int placeholder) {
        BitmapRequestBuilder<String, Bitmap> builder = Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (hasPlaceholder(placeholder)) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    public static void loadNormalImage(Context context, String url, int placeholder, ImageView view) {
        if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
            return;
        }
        request(context, url, placeholder).into(view);
    }

    /**
     * 加载位图交给 listener（失败时给 null）。callbackOnly 为 true 时不放进 view，由 listener 处理；
     * 为 false 时同时显示在 view 上。
     */
    public static void loadNormalImage(Context context, String url, int placeholder, final ImageView view,
                                       final boolean callbackOnly, final BitmapLoadListener listener) {
        // A null view ends the call before the listener is reached, even when callbackOnly is true
        // and the view would not be used.
        if (!usable(context) || view == null) {
            return;
        }
        // An empty URL reports null to the listener at once, on the calling thread, without
        // starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            if (hasPlaceholder(placeholder)) {
                view.setImageResource(placeholder);
            }
            if (listener != null) {
                listener.onBitmapLoaded(null);
            }
            return;
        }
        // Set by hand because the SimpleTarget below does not show placeholders. On failure the
        // view keeps this placeholder and the listener gets null.
        if (!callbackOnly && hasPlaceholder(placeholder)) {
            view.setImageResource(placeholder);
        }
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (!callbackOnly) {
                            view.setImageBitmap(resource);
                        }
                        if (listener != null) {
                            listener.onBitmapLoaded(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onBitmapLoaded(null);
                        }
                    }
                });
    }

    /**
     * 预览大图（原图，不裁剪），用法同 loadNormalImage 的回调版本。
     */
    public static void loadNormalPreview(Context context, String url, int placeholder, ImageView view,
                                         boolean callbackOnly, BitmapLoadListener listener) {
        // Only the plain case, with no listener and not callback-only, gets fitCenter. Every other
        // combination goes to the callback version, which sets the bitmap without fitCenter.
        if (listener == null && !callbackOnly) {
            if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
                return;
            }
            request(context, url, placeholder).fitCenter().into(view);
            return;
        }
        loadNormalImage(context, url, placeholder, view, callbackOnly, listener);
    }

    /**
     * url 是相对路径时加上服务器的基础地址。
     */
    public static void loadNormalImageWithBase(Context context, String url, int placeholder, ImageView view) {
        String full = url;
        // The "http" prefix check also matches https URLs, which stay as they are. For a base
        // ending in '/' and a path like '/img/a.png', one slash is dropped; other pairs are joined
        // as given. A null base leaves the path unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            String base = HttpConfig.getInstance().baseURl();
            if (base != null) {
                full = base + (url.startsWith("/") && base.endsWith("/") ? url.substring(1) : url);
            }
        }
        loadNormalImage(context, full, placeholder, view);
    }

    /**
     * 图片宽度铺满 view，高度按图片比例调整。
     */
    public static void loadFullWidthImage(Context context, String url, int placeholder, final ImageView view) {
        if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
            return;
        }
        // adjustViewBounds with FIT_XY lets the bitmap fill the view once its height is set below
        // to match the image's aspect ratio.
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        bitmapRequest(context, url, placeholder).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Before layout the view may report width 0, so the parent's width is tried next.
                // If both are 0, the height is left as it is and the bitmap is still set.
                int width = view.getWidth();
                if (width <= 0 && view.getParent() instanceof View) {
                    width = ((View) view.getParent()).getWidth();
                }
                if (width > 0 && resource.getWidth() > 0) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params != null) {
                        // Example: a 1080-pixel-wide view and a 750x500 image give 1080*500/750 =
                        // 720. The product is taken as a long so large sizes do not overflow int.
                        params.height = (int) ((long) width * resource.getHeight() / resource.getWidth());
                        view.setLayoutParams(params);
                    }
                }
                view.setImageBitmap(resource);
            }

            // A SimpleTarget does not show placeholder or error drawables by itself, so this
            // callback and onLoadFailed put them on the view.
            @Override
            public void onLoadStarted(Drawable placeholderDrawable) {
                if (placeholderDrawable != null) {
                    view.setImageDrawable(placeholderDrawable);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (errorDrawable != null) {
                    view.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    /**
     * 居中裁成正方形（头像、封面）。
     */
    public static void loadSquareAvatar(Context context, String url, int placeholder, ImageView view) {
        // Same as loadCenterCrop.
        loadCenterCrop(context, url, placeholder, view);
    }

    public static void loadCenterCrop(Context context, String url, int placeholder, ImageView view) {
        if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
            return;
        }
        request(context, url, placeholder).centerCrop().into(view);
    }

    /**
     * 圆形图片；skipMemoryCache 为 true 时不用内存缓存和磁盘缓存（同一地址的图片会更新，如头像）。
     */
    public static void loadCircleImage(Context context, String url, int placeholder, ImageView view, boolean skipMemoryCache) {
        loadCircleImage(context, url, placeholder, view, skipMemoryCache, false);
    }

    /**
     * dontAnimate 为 true 时不做淡入。
     */
    public static void loadCircleImage(Context context, String url, int placeholder, ImageView view,
                                       boolean skipMemoryCache, boolean dontAnimate) {
        if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
            return;
        }
        // The circle crop runs as a bitmap transformation whose id is the class name, so cached
        // circular results are shared across calls for the same URL.
        DrawableRequestBuilder<String> builder = request(context, url, placeholder)
                .bitmapTransform(new CircleTransform(context))
                .skipMemoryCache(skipMemoryCache);
        if (skipMemoryCache) {
            // Applied after request() so it overrides the SOURCE disk strategy; with
            // skipMemoryCache true, neither cache is used and the image is fetched on every load.
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (dontAnimate) {
            builder = builder.dontAnimate();
        }
        builder.into(view);
    }

    /**
     * 圆角图片，radius 为像素。
     */
    public static void loadRoundCornerImage(Context context, String url, int placeholder, int radius, ImageView view) {
        if (!usable(context) || view == null || showPlaceholderOnly(url, placeholder, view)) {
            return;
        }
        // The int radius is widened to float; radius 0 draws square corners.
        request(context, url, placeholder).bitmapTransform(new RoundCornerTransform(context, radius)).into(view);
    }

    /**
     * 图片作为 view 的背景。
     */
    public static void loadNormalView(Context context, String url, int placeholder, final View view) {
        if (!usable(context) || view == null) {
            return;
        }
        // With an empty URL, the placeholder becomes the background resource, if there is one.
        if (TextUtils.isEmpty(url)) {
            if (hasPlaceholder(placeholder)) {
                view.setBackgroundResource(placeholder);
            }
            return;
        }
        // onLoadStarted is not overridden, so the current background stays while loading; the
        // placeholder appears only as the error drawable when the load fails.
        bitmapRequest(context, url, placeholder).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Building the BitmapDrawable with the view's Resources sets its target density
                // from the screen.
                view.setBackground(new BitmapDrawable(view.getResources(), resource));
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (errorDrawable != null) {
                    view.setBackground(errorDrawable);
                }
            }
        });
    }
}
