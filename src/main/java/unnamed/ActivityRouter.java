/*
 * Resolves the Activity classes used as navigation targets: main, settings, splash, a default that
 * resolves to the main one, and any class found by its fully qualified name through reflection. A
 * failed class lookup is logged under the "PushConfig" tag and becomes a null return, so callers
 * must check for null.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.main.MainActivity;
import com.huawei.mirror.main.SplashActivity;
import com.huawei.mirror.setting.MirrorSetActivity;

public class ActivityRouter {
    public static Class<? extends Activity> getMainActivity() {
        try {
            // Keeps the catch clause legal for the compiler.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int i = MainActivity.INITIAL_TAB_INDEX;
            return MainActivity.class;
        } catch (ClassNotFoundException e) {
            Logger.e("PushConfig", "getMainActivity failed", e);
            return null;
        }
    }

    /**
     * Class.forName loads and initializes the named class. Only ClassNotFoundException is caught,
     * and it becomes null. The cast is unchecked, so the name of a class that is not an Activity
     * is returned here without error.
     */
    public static Class<? extends Activity> getActivityClassByName(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.e("PushConfig", "get " + className + " failed", e);
            return null;
        }
    }

    public static Class<? extends Activity> getSettingActivity() {
        try {
            // Keeps the catch clause legal for the compiler.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            int i = MirrorSetActivity.DEFAULT_STATE;
            return MirrorSetActivity.class;
        } catch (ClassNotFoundException e) {
            Logger.e("PushConfig", "getSettingActivity failed", e);
            return null;
        }
    }

    public static Class<? extends Activity> getSplashActivity() {
        return SplashActivity.class;
    }

    public static Class<? extends Activity> getDefaultActivity() {
        return getMainActivity();
    }
}
