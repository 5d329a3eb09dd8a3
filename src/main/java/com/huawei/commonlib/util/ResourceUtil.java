package com.huawei.commonlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 资源工具类
 */
public class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    private static final String STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String DIMEN = "dimen";
    private static final String ANDROID = "android";

    private ResourceUtil() {
    }

    /**
     * 获取指定图片资源的id
     *
     * @param context context
     * @param picName    图片路径
     * @return 图片id
     */
    public static int getDrawableId(@NonNull Context context, @NonNull String picName) {
        // Looks up by name at runtime. An unknown name returns 0, not an exception.
        return context.getResources().getIdentifier(picName, "drawable", context.getPackageName());
    }

    /**
     * 获取指定mipmap图片资源的id
     *
     * @param context context
     * @param picName 图片名
     * @return 图片id
     */
    public static int getMipmapId(@NonNull Context context, @NonNull String picName) {
        return context.getResources().getIdentifier(picName, "mipmap", context.getPackageName());
    }

    /**
     * 获取id资源
     *
     * @param context context
     * @param id id
     * @return id值
     */
    public static int getId(@NonNull Context context, @NonNull String id) {
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    /**
     * 获取anim动画资源
     *
     * @param context context
     * @param anim anim
     * @return anim值
     */
    public static int getAnimid(@NonNull Context context, @NonNull String anim) {
        return context.getResources().getIdentifier(anim, "anim", context.getPackageName());
    }

    /**
     * 获取raw mp3/wav/yuv等二进制资源
     *
     * @param context context
     * @param raw raw
     * @return raw值
     */
    public static int getRawId(@NonNull Context context, @NonNull String raw) {
        return context.getResources().getIdentifier(raw, "raw", context.getPackageName());
    }

    /**
     * 获取资源像素尺寸
     *
     * @param id R资源id
     * @return 像素尺寸
     */
    public static float getDimension(int id) {
        // Uses the global Application rather than a passed-in Context, so it returns 0 before
        // ApplicationUtil.init.
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            return 0f;
        }
        return context.getResources().getDimension(id);
    }

    /**
     * 获取状态栏高度，目前仅支持手机
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context, STATUS_BAR_HEIGHT);
    }

    private static int getStatusBarHeight(Context context, String type) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // An unknown name yields id 0; getDimensionPixelSize(0) then throws NotFoundException,
        // which is caught and gives 0.
        int identification = resources.getIdentifier(type, DIMEN, ANDROID);
        int statusBarHeight = 0;
        try {
            statusBarHeight = resources.getDimensionPixelSize(identification);
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "getStatusBarHeight status bar height not found!");
        }
        return statusBarHeight;
    }

    /**
     * 获取drawable
     *
     * @param id resourse ID
     * @return drawable
     */
    public static Drawable getDrawable(int id) {
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            return null;
        }
        // Uses the Application context, so the drawable is not themed by any activity.
        return context.getResources().getDrawable(id);
    }

    /**
     * 获取字符串值
     *
     * @param id 资源id
     * @param defaultStr defaultStr
     * @return string
     */
    public static String getString(int id, String defaultStr) {
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            // The default is used only when there is no Application. A missing id still throws
            // Resources.NotFoundException.
            return defaultStr;
        }
        return context.getString(id);
    }

    /**
     * 获取颜色值
     *
     * @param id 资源id
     * @return color
     */
    public static int getColor(int id) {
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            // Falls back to black before init.
            return Color.BLACK;
        }
        return context.getResources().getColor(id);
    }
}
