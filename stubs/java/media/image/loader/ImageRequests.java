package media.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for media.image.loader (an image loading facade), which no registry serves: each
 * request is handed on to Glide, which is served.
 */
public class ImageRequests {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static class Request {
        private final Context context;
        private String url;

        Request(Context context) {
            this.context = context;
        }

        public Request load(String url) {
            this.url = url;
            return this;
        }

        public void into(ImageView view) {
            if (view == null) {
                return;
            }
            Glide.with(context).load(url).into(view);
        }
    }
}
