package image.loader.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for image.loader.core (an image loading facade), which no registry serves: each request
 * is handed on to Glide, which is served.
 */
public class ImageLoader {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static class Request {
        private final Context context;
        private Object model;

        Request(Context context) {
            this.context = context;
        }

        public Request load(Object model) {
            this.model = model;
            return this;
        }

        public void into(ImageView view) {
            if (view == null) {
                return;
            }
            Glide.with(context).load(model).into(view);
        }
    }
}
