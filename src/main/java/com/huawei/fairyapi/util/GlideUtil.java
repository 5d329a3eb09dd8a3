/*
 * Thin wrappers around Glide that build RequestOptions for rounded corners, error images or
 * placeholders and then load a URL or drawable resource into an ImageView. Most loaders return
 * early on a null context. The URL loaders named loadCornerImage also skip an empty URL or a null
 * view. Where corners are rounded, CenterCrop runs before RoundedCorners, so the corners are cut
 * from the image after it has been cropped to the view.
 */
package com.huawei.fairyapi.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.fairyapi.R;

/**
 * glide util
 */

public class GlideUtil {
    private GlideUtil() {
    }

    /**
     * 以默认8dp圆角加载图片
     *
     * @param context        context
     * @param url            url
     * @param imageView      imageView
     */
    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Turns the 8dp dimension resource into pixels for the device, then hands off to the
        // pixel-radius overload. That overload ignores an empty URL.
        int defaultRadius = context.getResources().getDimensionPixelSize(R.dimen.master_dimen_8dp);
        loadCornerImage(context, url, imageView, defaultRadius);
    }

    /**
     * radiusDimen is a dimension resource id, not a pixel value. The same applies to
     * loadRoundImageUrl.
     */
    public static void loadRoundImageRes(Context context, int resId, ImageView imageView, int radiusDimen) {
        if (context == null) {
            return;
        }
        int radius = context.getResources().getDimensionPixelSize(radiusDimen);
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(resId).apply(requestOptions).into(imageView);
    }

    /**
     * resError is the drawable shown when the URL load fails. A null URL goes straight to Glide
     * without being checked.
     */
    public static void loadRoundImageUrl(Context context, String url, int resError, ImageView imageView,
                                         int radiusDimen) {
        if (context == null) {
            return;
        }
        int radius = context.getResources().getDimensionPixelSize(radiusDimen);
        RequestOptions requestOptions = new RequestOptions().error(resError)
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * radius is already in pixels. A null context, empty URL or null view does nothing, and any
     * image already in the view stays.
     */
    public static void loadCornerImage(Context context, String url, ImageView imageView, int radius) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadCornerImage(Context context, String url, ImageView imageView, Drawable placeholder) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // Only a placeholder is applied, so the image is not cropped or rounded.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void onDestroy(Context context) {
        // Passes the destroy event to the RequestManager Glide keeps for this context. Unlike the
        // loaders, a null context is not checked.
        Glide.with(context).onDestroy();
    }

    public static void loadImageByUrl(Context context, String url, int error, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The error drawable is shown on failure, the image is center cropped, and HIGH priority
        // puts this load ahead of others in Glide's queue. URL and view are not checked.
        RequestOptions requestOptions = new RequestOptions()
                .error(error)
                .centerCrop()
                .priority(Priority.HIGH);

        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
}
