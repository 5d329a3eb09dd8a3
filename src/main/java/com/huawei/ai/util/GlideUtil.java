package com.huawei.ai.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.ai.comment.util.ArticleLocalUtil;

/**
 * Glide util
 */
public class GlideUtil {
    private static final String TAG = "GlideUtil";

    private GlideUtil() {
    }

    /**
     * Used for loading network pictures
     *
     * @param context   context
     * @param imageUrl  imageUrl
     * @param imageView imageView
     */
    public static void loadImageByUrl(Context context, String imageUrl, ImageView imageView) {
        // A null context returns without loading, so the image view keeps whatever it showed
        // before.
        if (context == null) {
            return;
        }
        // No placeholder or error image is set; a null or failed URL leaves the view as Glide
        // clears it.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * The rounded corners are horizontally centered and cropped by default
     *
     * @param context   context
     * @param imageUrl  imageUrl
     * @param imageView imageView
     */
    public static void loadRoundCornerImageByUrl(
            Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The 8 dp radius is converted to pixels for the device density before it reaches
        // RoundedCorners.
        int dp = ArticleLocalUtil.dp2px(context, 8);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(dp));
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }

    /**
     * Load picture according to ID
     *
     * @param context   context
     * @param imageId   imageId
     * @param imageView imageView
     */
    public static void loadImageById(Context context, int imageId, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(imageId).into(imageView);
    }

    /**
     * Load picture by url with center crop and rounded corners
     *
     * @param context   context
     * @param url       url
     * @param imageView imageView
     */
    public static void loadImage2(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Unlike loadRoundCornerImageByUrl, 8 is passed as raw pixels, so corners look smaller on
        // denser screens.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                .into(imageView);
    }
}
