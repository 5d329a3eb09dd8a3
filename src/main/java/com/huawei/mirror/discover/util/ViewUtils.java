/*
 * Null-tolerant helpers for Android views. Visibility, text, text size, alpha and image setters
 * all skip a null view, and child placement in a ViewGroup reports failure as false instead of
 * throwing. Small-video cover images are loaded through Glide, and LoadImgRequestListener logs
 * failed loads. The two run methods post work to the main thread through one shared main-looper
 * Handler that is created lazily.
 */
package com.huawei.mirror.discover.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * view utils
 */
public abstract class ViewUtils {
    private static final String TAG = "ViewUtils";
    /**
     * Created on the first queued post and then reused by both run methods; volatile so that a
     * handler created by one thread is visible to the others.
     */
    private static volatile Handler mainHandler;
    private static final int PROCESS_CORE_POOL_SIZE = 1;

    /**
     * 将view设置为VISIBLE
     *
     * @param view 要设置为VISIBLE的view
     */
    public static void setVisibility(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将view设置为GONE
     *
     * @param view 要设置为GONE的view
     */
    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 将view设置为INVISIBLE
     *
     * @param view 要设置为INVISIBLE的view
     */
    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否显示
     *
     * @param view 待判断的view
     * @return 是否显示
     */
    public static boolean isVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置文字
     *
     * @param textView 设置文字的view
     * @param value 文字资源ID
     */
    public static void setText(TextView textView, int value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    /**
     * 设置文字
     *
     * @param textView 设置文字的view
     * @param value 文字
     */
    public static void setText(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha 设置透明度
     * @param view 设置控件
     */
    public static void setAlpha(float alpha, View view) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * ViewGroup加载view
     *
     * @param vGroup ViewGroup view
     * @param view View
     * @return 添加是否成功
     */
    public static boolean viewGroupAddChildView(ViewGroup vGroup, View view) {
        if (vGroup == null || view == null) {
            return false;
        }
        // Stays true unless the retry also throws IllegalStateException, or an
        // IllegalArgumentException escapes either attempt; the outer catch turns both cases into
        // false.
        boolean result = true;
        try {
            try {
                // Clearing first leaves the view as the group's only child, so each call replaces
                // whatever the group showed before.
                vGroup.removeAllViews();
                vGroup.addView(view);
            } catch (IllegalStateException ex) {
                // 失败时清空后重试一次
                vGroup.removeAllViews();
                // The retry repeats the same two steps, so a second IllegalStateException reaches
                // the outer catch and the method returns false.
                vGroup.addView(view);
            }
        } catch (IllegalStateException | IllegalArgumentException exc) {
            result = false;
        }
        return result;
    }

    /**
     * ViewGroup加载view
     *
     * @param vGroup ViewGroup view
     * @param view View
     * @param params Params
     * @return 添加是否成功
     */
    public static boolean viewGroupAddChildView(
            ViewGroup vGroup, View view, RelativeLayout.LayoutParams params) {
        if (vGroup == null || view == null) {
            return false;
        }
        boolean result = true;
        try {
            try {
                // Unlike the two-argument overload, this appends without clearing, so existing
                // children stay; only after an IllegalStateException are all children removed,
                // which leaves the view as the sole child if the retry succeeds.
                vGroup.addView(view, params);
            } catch (IllegalStateException ex) {
                // 失败时清空后重试一次
                vGroup.removeAllViews();
                vGroup.addView(view, params);
            }
        } catch (IllegalStateException | IllegalArgumentException exc) {
            result = false;
        }
        return result;
    }

    /**
     * 小视频封面图加载
     *
     * @param context 上下文
     * @param imageView ImageView 控件
     * @param imagePath 路径
     */
    public static void setSmallVideoImage(
            final Context context, final ImageView imageView, final String imagePath) {
        // Delegates with isBlur false: the unblurred cover with placeholder, caching and failure
        // logging.
        setSmallVideoImage(context, imageView, imagePath, false);
    }

    /**
     * 小视频封面图片加载
     *
     * @param context 上下文
     * @param imageView ImageView 控件
     * @param imagePath 路径
     * @param isBlur 是否模糊
     */
    public static void setSmallVideoImage(
            final Context context,
            final ImageView imageView,
            final String imagePath,
            boolean isBlur) {
        try {
            // A path that Utils.isUrlLegal rejects returns without touching the ImageView, so any
            // image already shown stays.
            if (!Utils.isUrlLegal(imagePath)) {
                return;
            }
            if (isBlur) {
                // Glide.with(imageView) ties the request to the lifecycle of the view's host. This
                // branch sets no placeholder, listener or cache options, and BlurTransformation
                // gets radius 25 with sampling 3, so the bitmap is downscaled by 3 before it is
                // blurred.
                Glide.with(imageView)
                        .load(imagePath)
                        .apply(
                                RequestOptions.bitmapTransform(
                                        new BlurTransformation(25, 3)))
                        .into(imageView);
            } else {
                // A half-size thumbnail shows first. The ObjectKey signature keys cache entries to
                // this path, and DiskCacheStrategy.ALL keeps both source and transformed data on
                // disk. FitCenter scales the image to fit inside the view, and RGB_565 decodes at
                // 2 bytes per pixel instead of 4, dropping alpha.
                Glide.with(context)
                        .load(imagePath)
                        .thumbnail(0.5f)
                        .listener(new LoadImgRequestListener(imagePath))
                        .signature(new ObjectKey(imagePath))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new FitCenter())
                        .placeholder(R.drawable.small_video_placeholder_cover)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(imageView);
            }
        } catch (IllegalStateException | IllegalArgumentException excep) {
            // Only IllegalStateException and IllegalArgumentException are caught, for example from
            // Glide.with on a destroyed activity; other exceptions reach the caller.
            LogUtil.e(TAG, "setImage IllegalStateException error.");
        }
    }

    /**
     * 设置文字大小
     *
     * @param textView TextView 控件
     * @param dipSize 大小
     */
    public static void setTextSizeWithDip(final TextView textView, int dipSize) {
        if (textView == null) {
            return;
        }
        // COMPLEX_UNIT_DIP scales by display density, e.g. dipSize 16 on a density-2.0 screen
        // gives 32 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dipSize);
    }

    /**
     * 运行在主线程
     *
     * @param action 执行的任务
     */
    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs synchronously before this method returns; from any
        // other thread it is queued and runs later, so callers cannot assume it has finished.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(action);
        }
    }

    /**
     * 延后运行在主线程
     *
     * @param action 执行的任务
     * @param delayMillis 延迟时间
     */
    public static void runOnUiThreadDelay(Runnable action, long delayMillis) {
        // Both conditions are needed to run inline. A positive delay, even on the main thread, or
        // any call from another thread goes through postDelayed; for example, delay 0 from a
        // worker thread queues the action on the main looper with no wait.
        if (delayMillis <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread with no delay the action runs at once.
            action.run();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.postDelayed(action, delayMillis);
        }
    }

    /**
     * 设置 ImageView 的资源图片
     *
     * @param imageView ImageView
     * @param resId 资源id
     */
    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * Glide listener bound to one image path, so failure logs name the URL that failed.
     */
    private static class LoadImgRequestListener implements RequestListener<Drawable> {
        private static final String TAG = "LoadImgRequestListener";
        private String mImageUrl;

        private LoadImgRequestListener(String imageUrl) {
            mImageUrl = imageUrl;
        }

        @Override
        public boolean onLoadFailed(
                @Nullable GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource) {
            if (e != null) {
                LogUtil.e(TAG, "onLoadFailed mImageUrl " + mImageUrl + " ex " + e.getMessage());

                // logRootCauses writes each underlying cause of the failed load under this tag.
                e.logRootCauses(TAG);
            } else {
                LogUtil.e(TAG, "onLoadFailed mImageUrl " + mImageUrl);
            }

            // Returning false lets Glide carry on with its default failure handling on the target,
            // since this listener only logs.
            return false;
        }

        @Override
        public boolean onResourceReady(
                Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource) {
            // False leaves Glide to set the drawable on the target as usual.
            return false;
        }
    }
}
