/*
 * Colors an activity window's status and navigation bars. The color and the light-icon flag are
 * chosen from the dark-mode switch. applyDefaultStyle passes white and black to applyThemedStyle,
 * which resolves one color and calls applyStyle.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.huawei.mirror.common.R;

public class StatusBarUtil {

    public static void applyDefaultStyle(final Activity activity) {
        // A null activity is skipped before any colors are resolved from it.
        if (activity == null) {
            return;
        }
        applyThemedStyle(activity, ContextCompat.getColor(activity, R.color.white),
                ContextCompat.getColor(activity, R.color.black));
    }

    public static void applyThemedStyle(final Activity activity, @ColorInt final int lightColor,
                                         @ColorInt final int darkColor) {
        boolean darkMode = FeatureSwitch.isDarkMode();
        // Both bars get the same color. For example, the default style in dark mode gives black
        // bars with the light flag off.
        int statusBarColor = darkMode? darkColor : lightColor;
        boolean lightStatusBar = !darkMode;

        applyStyle(activity, lightStatusBar, statusBarColor, statusBarColor);
    }

    public static void applyStyle(final Activity activity, final boolean lightStatusBar,
            @ColorInt final int statusBarColor, @ColorInt final int navigationBarColor) {
        SystemUiUtil.setLightStatusBar(activity.getWindow(), lightStatusBar);
        SystemUiUtil.setStatusBarColor(activity.getWindow(), statusBarColor);
        SystemUiUtil.setNavigationBarColor(activity.getWindow(), navigationBarColor);
    }
}
