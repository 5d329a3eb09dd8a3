/*
 * Loads images into ImageViews with Glide, either from a URL or from a drawable resource id, with
 * optional center-crop and rounded corners. Each method does nothing when context is null;
 * otherwise it starts a request tied to that context's lifecycle, which Glide completes
 * asynchronously into the view.
 */
package com.huawei.hwfairy.article.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * Corner radius handed to RoundedCorners, which measures it in pixels of the transformed
     * bitmap rather than in dp.
     */
    private static final int r_corner_size = 8;

    private GlideUtil() {
    }

    /**
     * 通过网络加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageByUrl(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Crops to fill the view and raises the request's priority in Glide's queue, with no
        // corner rounding.
        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 通过本地资源加载图片
     *
     * @param context
     * @param id
     * @param imageView
     */
    public static void loadImageById(Context context, int id, ImageView imageView) {
        if (context == null) {
            return;
        }
        // No request options are applied, so this call adds no crop, rounding or priority.
        Glide.with(context).load(id).into(imageView);
    }

    /**
     * 通过圆角加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Transforms run in order, so the bitmap is first cropped to the view's shape and then
        // rounded; reversing them would crop away the rounded corners.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(r_corner_size));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Same transforms as loadRoundCornerImage, but the int parameter is a resource id given to Glide.
     */
    public static void loadImageWhitResource(Context context, int url, ImageView imageView) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(r_corner_size));
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


}
