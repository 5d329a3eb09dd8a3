/*
 * Static helpers that load images into an ImageView through Glide, each returning without doing
 * anything when the context is null. Two methods load a URL string and two load a drawable
 * resource id. loadImage2 and loadImageWhitResource apply a center crop followed by rounded
 * corners of R_CORNER_SIZE, and loadImage2 also shows a fixed head drawable when loading fails.
 */
package com.huawei.ai.comment.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * GlideUtil
 */
public class GlideUtil {
    /**
     * Radius handed to RoundedCorners, which Glide applies in pixels, so the rounding looks
     * smaller on denser screens.
     */
    private static final int R_CORNER_SIZE = 8;

    /**
     * Private constructor, because the class only holds static methods and is not meant to be
     * instantiated.
     */
    private GlideUtil() {
    }

    /**
     * load Image ByUrl
     */
    public static void loadImageByUrl(Context context, String imageUrl, ImageView imageView) {
        // A null context returns before Glide.with is reached, so the ImageView keeps whatever it
        // showed before.
        if (context == null) {
            return;
        }
        // Center crop scales the image to fill the view and trims the overflow; high priority asks
        // Glide to start this request ahead of lower-priority ones.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                // Image loading priority
                .priority(Priority.HIGH);
        // loading image and set the options
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    /**
     * load Image By id
     */
    public static void loadImageById(Context context, int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // load the image
        Glide.with(context).
                // Select the image id you want to load.
                        load(resId).
                // Set the image to the image control
                        into(imageView);
    }

    /**
     * load Image2
     */
    public static void loadImage2(Context context, String imgUrl, final ImageView imageView) {
        if (context == null) {
            return;
        }
        // Picture options and error picture
        RequestOptions requestOptions = new RequestOptions();
        // The transformations run in the given order, so the image is first cropped to the view's
        // bounds and only then are its corners rounded.
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(R_CORNER_SIZE));
        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    /**
                     * load error
                     */
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model,
                        Target<Drawable> target, boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so Glide skips its
                        // own error handling and the fallback drawable set here stays in the view.
                        imageView.setImageResource(com.huawei.ai.R.drawable.ic_head);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded drawable into the ImageView
                        // as usual.
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * load Image Whit Resource
     */
    public static void loadImageWhitResource(Context context, int resId, ImageView imgView) {
        if (context == null) {
            return;
        }
        // Same crop-then-round chain as loadImage2, but the source is a resource id and no failure
        // listener is attached.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(
            R_CORNER_SIZE));
        Glide.with(context).load(resId).apply(requestOptions).into(imgView);
    }
}
