package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 用于读取设置屏幕亮度
 *
 */
public class ScreenBrightnessUtil {

    /**
     * 获取当前界面的亮度  范围是0-1
     * @param activity 待获取屏幕亮度的界面
     * @return 当前亮度
     */
    public static float getScreenBrightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * 设置屏幕的亮度。范围0-1之间
     * @param activity 待设置屏幕亮度的界面
     * @param value 待设置的亮度
     */
    public static void setScreenBrightness(Activity activity, float value) {
        Window w = activity.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.screenBrightness = value;
        w.setAttributes(lp);
    }
}
