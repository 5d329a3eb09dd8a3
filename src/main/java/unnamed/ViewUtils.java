/*
 * Helpers for views: finding children, setting listeners, visibility and focus, reading the
 * night-mode bits of the UI configuration, and tinting icons and progress bars in a view tree with
 * the theme's accent color on Honor devices. Each helper that takes a view does nothing, or
 * returns null, when that view is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 视图工具类
 */
public final class ViewUtils {
    /**
     * 查询视图
     *
     * @param view 父视图
     * @param viewId 子视图ID
     * @return 子视图，父视图为空时返回null
     */
    public static <T extends View> T findView(View view, int viewId) {
        return view != null ? view.findViewById(viewId) : null;
    }

    /**
     * 获取黑暗模式、亮色模式
     * @param context 上下文
     * @return uiMode中的夜间模式位，context为空时返回-1
     */
    public static int getUiMode(Context context) {
        if (context == null) {
            return -1;
        }
        // The mask keeps only the night bits, such as UI_MODE_NIGHT_NO (0x10) or UI_MODE_NIGHT_YES
        // (0x20).
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * 是否为黑暗模式
     *
     * @return 是否为黑暗模式
     */
    public static boolean isDarkMode() {
        // 0x20 is Configuration.UI_MODE_NIGHT_YES; a null application context gives -1 and so
        // false.
        return getUiMode(AppContext.getContext()) == 0x20;
    }

    /**
     * 设置监听器
     *
     * @param view 视图
     * @param listener 点击监听器
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }
    
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置可见性
     *
     * @param view 视图
     * @param isVisible 是否可见
     */
    public static void setVisible(View view, boolean isVisible) {
        // false maps to GONE, not INVISIBLE, so a hidden view takes no layout space; exceptions
        // from setVisibility are logged, not thrown.
        if (view != null) {
            try {
                int visibility = isVisible ? View.VISIBLE : View.GONE;
                view.setVisibility(visibility);
            } catch (Exception e) {
                Log.e("ViewUtils", "setVisibility exception : " + e);
            }
        }
    }

    public static void requestFocus(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    /** On an Honor device, the icons and progress bars of a state view take the theme's accent color. */
    public static void applyHonorTheme(View view) {
        if (!DeviceTypeProvider.isHonor() || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // The walk goes deeper only through children that are neither ImageView nor ProgressBar;
        // children that are not ViewGroups stop at the guard above.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                refreshThemeColor((ImageView) child);
            } else if (child instanceof ProgressBar) {
                refreshThemeColor((ProgressBar) child);
            } else {
                applyHonorTheme(child);
            }
        }
    }

    public static void refreshThemeColor(ImageView view) {
        if (view != null) {
            view.setImageTintList(themeAccent(view.getContext()));
        }
    }

    public static void refreshThemeColor(ProgressBar view) {
        if (view != null) {
            view.setIndeterminateTintList(themeAccent(view.getContext()));
        }
    }

    private static ColorStateList themeAccent(Context context) {
        TypedValue value = new TypedValue();
        // Resolves colorAccent through the view's theme, following references, and uses the
        // resolved data as a single color for every state.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return ColorStateList.valueOf(value.data);
    }
}
