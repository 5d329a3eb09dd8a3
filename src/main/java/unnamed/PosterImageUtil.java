/*
 * Loads poster images with Glide. preloadImage warms the cache, and setImage and loadImage put an
 * image into an ImageView, either blurred with Bitmaps.blur or fit-centered with a thumbnail and a
 * placeholder. The preload and the plain load both key the cache on the URL, cache everything on
 * disk, prefer RGB_565 and log their outcome through ImageLoadListener. Every loader first drops a
 * null context or a URL that MirrorUtils.isUrlLegal rejects, which leaves the view as it was.
 * unescapeHtml and getDeviceModel are small helpers that sit beside the loaders.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.Bitmaps;
import com.huawei.mirror.common.R;

import java.security.MessageDigest;

/**
 * 海报图片加载工具类
 *
 */
public class PosterImageUtil {
    /**
     * Radius handed to Bitmaps.blur for the blurred poster; together with SAMPLE_SIZE it sets how
     * strong the blur looks.
     */
    private static final int BLUR_RADIUS = 120;

    /**
     * Sample size of 1 passes the bitmap to Bitmaps.blur without extra downscaling.
     */
    private static final int SAMPLE_SIZE = 1;

    /**
     * 终端型号
     *
     * @return 终端型号
     */
    public static String getDeviceModel() {
        // Build.MODEL is the model name set by the device maker and can be read without any
        // permission.
        return Build.MODEL;
    }

    /**
     * 预加载图片
     *
     * @param context 上下文
     * @param imageUrl 图片url
     */
    public static void preloadImage(Context context, String imageUrl) {
        // Returns silently, so a rejected URL leaves nothing in the log.
        if (context == null || !MirrorUtils.isUrlLegal(imageUrl)) {
            return;
        }
        // Keying the signature on the URL makes the cache entry depend on the URL string alone.
        // RGB_565 uses 2 bytes per pixel instead of 4.
        Glide.with(context).load(imageUrl).listener(new ImageLoadListener(imageUrl))
                .signature(new ObjectKey(imageUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .preload();
    }

    /**
     * 给ImageView加载图片
     *
     * @param context 上下文
     * @param imageView ImageView
     * @param imageUrl 图片url
     */
    public static void setImage(Context context, final ImageView imageView, String imageUrl) {
        // Always takes the unblurred path.
        loadImage(context, imageView, imageUrl, false);
    }

    /**
     * 给ImageView加载图片
     *
     * @param context 上下文
     * @param imageView ImageView
     * @param imageUrl 图片url
     * @param isNeedBlur 是否需要高斯模糊
     */
    public static void loadImage(Context context, final ImageView imageView,
            String imageUrl, boolean isNeedBlur) {
        // Glide.with throws IllegalStateException when asked to load for a destroyed activity, and
        // the catch turns that into a log line instead of a crash.
        try {
            if (context == null || !MirrorUtils.isUrlLegal(imageUrl)) {
                return;
            }

            // The blurred load sets no listener, placeholder, signature or format, so its failures
            // are not logged and Glide's default disk cache strategy applies.
            if (isNeedBlur) {
                // The request is bound to the view rather than the context, so its lifecycle
                // follows the ImageView.
                Glide.with(imageView)
                        .load(imageUrl)
                        .apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                            @Override
                            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                    int outWidth, int outHeight) {
                                // Ignores outWidth and outHeight and returns Bitmaps.blur's result
                                // as the resized bitmap.
                                return Bitmaps.blur(toTransform, BLUR_RADIUS, SAMPLE_SIZE);
                            }

                            // Writes nothing into the digest, so the cache key does not reflect
                            // the blur settings. Changing BLUR_RADIUS or SAMPLE_SIZE will not
                            // invalidate blurred entries already in the cache.
                            @Override
                            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                            }
                        }))
                        .into(imageView);
            } else {
                // A half-size thumbnail (0.5f) is shown first while the full image loads, with the
                // placeholder before both.
                Glide.with(context)
                        .load(imageUrl)
                        .thumbnail(0.5f)
                        .listener(new ImageLoadListener(imageUrl))
                        .signature(new ObjectKey(imageUrl))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new FitCenter())
                        .placeholder(R.drawable.small_video_placeholder_cover)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(imageView);
            }
        } catch (IllegalStateException e) {
            // Only a message is logged, not the exception itself, and the tag is "DiscoverUtil".
            Logger.e("DiscoverUtil", "setImage IllegalStateException error.");
        }
    }

    /**
     * Decodes only four entities, handling &quot; before &amp;. Input of "&amp;lt;" becomes
     * "&lt;", not "<", because &lt; is checked after &amp;. Null or empty input returns "".
     */
    public static String unescapeHtml(String originString) {
        String result = originString;
        if (!TextUtils.isEmpty(originString)) {
            // Each contains check only skips a replace that would change nothing, so the result
            // would be the same without it.
            if (result.contains("&quot;")) {
                result = result.replace("&quot;", "\"");
            }
            if (result.contains("&amp;")) {
                result = result.replace("&amp;", "&");
            }
            if (result.contains("&lt;")) {
                result = result.replace("&lt;", "<");
            }
            if (result.contains("&gt;")) {
                result = result.replace("&gt;", ">");
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * 图片加载监听器
     *
     */
    public static class ImageLoadListener implements RequestListener<Drawable> {
        /**
         * The URL is kept only for the log lines.
         */
        public String imageUrl;

        /**
         * 构造函数
         *
         * @param imageUrl 图片url
         */
        public ImageLoadListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide go on and set the drawable on the target as usual.
            Logger.d("LoadImgRequestListener", "onResourceReady mImageUrl " + imageUrl);
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Drawable> target, boolean isFirstResource) {
            // Glide may report a failure without an exception, so only the URL is logged in that
            // case.
            if (e == null) {
                Logger.e("LoadImgRequestListener", "onLoadFailed mImageUrl " + imageUrl);
            } else {
                Logger.e("LoadImgRequestListener", "onLoadFailed mImageUrl "
                        + imageUrl + " ex " + e.getMessage(), e);
                // Logs each root cause under the given tag, which shows the underlying failure
                // behind the top-level message.
                e.logRootCauses("LoadImgRequestListener");
            }
            // Returning false leaves the failure to Glide's normal handling of the target, such as
            // showing an error drawable if one was set.
            return false;
        }
    }
}
