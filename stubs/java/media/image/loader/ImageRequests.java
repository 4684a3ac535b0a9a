package media.image.loader;

import android.content.Context;

import image.loader.core.ImageLoader;

/**
 * Stand-in for media.image.loader (an image loading facade), which no registry serves: each
 * request is the same as image.loader.core's stand-in, which hands it on to Glide.
 */
public class ImageRequests {

    public static ImageLoader.Request with(Context context) {
        return ImageLoader.with(context);
    }
}
