/*
 * Converts sizes between densities and reads the display density. proportion scales a value by the
 * ratio of two density numbers, and roundedProportion rounds that result. getDensityDpi reads a
 * density system property and multiplies it by getScreenScale, which compares the current display
 * size with the display's single physical mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;

/**
 * 屏幕密度工具类
 */
public final class DensityUtils {
    /**
     * dp to pixels for the context's display.
     */
    public static int dp2px(Context context, float dp) {
        return DisplayMetricsHelper.dp2px(context, dp);
    }


    /**
     * 等比例缩放
     *
     * @param value 待缩放的值，如textSize，dpi等等
     * @param oldLcdDensity 老设备的LCD密度
     * @param newLcdDensity 新设备的LCD密度
     * @return The value has been proportionally scaled
     */
    public static float proportion(float value, int oldLcdDensity, int newLcdDensity) {
        float newValue = 0;

        // If the old density is zero, the method returns 0 and never divides. For example, value
        // 12 with old 320 and new 480 gives 12 * 480 / 320 = 18.
        if (oldLcdDensity != 0) {
            newValue = value * 1.0f * newLcdDensity / oldLcdDensity;
        }

        return newValue;
    }

    /**
     * 获取等比例缩放后的四舍五入值
     *
     * @param value 待缩放的值，如textSize，dpi等等
     * @param oldLcdDensity 老设备的LCD密度
     * @param newLcdDensity 新设备的LCD密度
     * @return The rounded value
     */
    public static int roundedProportion(float value, int oldLcdDensity, int newLcdDensity) {
        // Adding 0.5 before the int cast rounds half up for non-negative results, so 12.4 becomes
        // 12 and 12.5 becomes 13. A negative result is only truncated toward zero.
        return (int) (proportion(value, oldLcdDensity, newLcdDensity) + 0.5f);
    }

    /**
     * 获取当前设备的屏幕密度
     *
     * @return 返回当前设备的屏幕密度
     */
    public static int getDensityDpi() {
        // The second property is read only when the first one is empty. If neither value parses as
        // an int, 160 is used before scaling.
        String value = SystemPropertiesInvoke.getString("ro.sf.real_lcd_density", "");
        if (StringUtils.isEmpty(value)) {
            value = SystemPropertiesInvoke.getString("ro.sf.lcd_density", "");
        }
        return (int) (MathUtils.parseInt(value, 160) * getScreenScale());
    }

    /**
     * 获取屏幕实际分辨率与物理分辨率的比值
     */
    public static float getScreenScale() {
        WindowManager systemService = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (systemService == null) {
            return 1;
        }
        Display defaultDisplay = systemService.getDefaultDisplay();
        try {
            Display.Mode[] supportedModes = defaultDisplay.getSupportedModes();
            // When there are no modes, or more than one mode, the scale is treated as 1.
            if (ArrayUtils.isEmpty(supportedModes) || supportedModes.length > 1) {
                return 1;
            }
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int pyWidth = supportedModes[0].getPhysicalWidth() > supportedModes[0].getPhysicalHeight()
                    ? supportedModes[0].getPhysicalHeight()
                    : supportedModes[0].getPhysicalWidth();
            int px = point.x > point.y ? point.y : point.x;
            // The shorter real side is divided by the shorter physical side. For example, a real
            // size of 1080x2340 on a 1440x3120 mode gives 0.75, so a density property of 640
            // yields 480.
            return px * 1.0f / pyWidth;
        } catch (NoSuchMethodError me) {
            return 1;
        }
    }
}
