/*
 * Thin wrappers over Glide that return silently when the view, context or source is missing;
 * otherwise they start an asynchronous load of the source into the view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Puts a picture, given by address, file path or resource, into an image view.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView imageView, String source) {
        if (imageView == null || TextUtils.isEmpty(source)) {
            return;
        }
        // Glide.with(view) ties the request to the lifecycle of the screen holding the view, so
        // the load stops when that screen goes away.
        Glide.with(imageView).load(source).into(imageView);
    }

    public static void load(Context context, String source, ImageView imageView) {
        if (context == null || imageView == null || TextUtils.isEmpty(source)) {
            return;
        }
        // This overload binds the load to the given context's lifecycle instead of the view's.
        Glide.with(context).load(source).into(imageView);
    }

    public static void loadImage(ImageView imageView, String source) {
        load(imageView, source);
    }

    public static void loadImageRes(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        // The resource id is not checked, so 0 or an invalid id is passed to Glide as it is.
        Glide.with(imageView).load(resId).into(imageView);
    }
}
