/*
 * Classifies the device from system properties and the current screen configuration. The phone and
 * tablet flags are set once, when the class loads, and later calls only read them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.SystemPropertiesInvoke;

public class DeviceTypeProvider {

    public static boolean phone = true;

    public static boolean tablet = false;

    static {
        // The property is read once here. Any Throwable leaves the defaults in place, which are
        // phone true and tablet false.
        try {
            String characteristics = SystemPropertiesEx.get("ro.build.characteristics", "");
            // "phone" and "default" both count as phone. Any other value, such as "tablet", sets
            // phone to false.
            phone = "phone".equals(characteristics)
                    || "default".equals(characteristics);
            tablet = "tablet".equals(characteristics);
        } catch (Throwable e) {
            Logger.e("DeviceManagerUtils", "-> " + e.getMessage());
        }
    }

    /**
     * Get the current device type.
     *
     * @return device type
     */
    public static int getDeviceType() {
        // Returns 2 for a tablet and 0 otherwise. The phone flag is never consulted.
        return isTablet() ? 2 : 0;
    }

    /**
     * Get build display id.
     *
     * @return display id
     */
    public static String getDisplayId() {
        String displayId = SystemPropertiesInvoke.getString("ro.huawei.build.display.id", "");
        // The vendor-specific property is used when it is set. Otherwise the generic one is used,
        // and an empty string results if neither is set.
        return StringUtils.isEmpty(displayId)
                ? SystemPropertiesInvoke.getString("ro.build.display.id", "")
                : displayId;
    }

    /**
     * Is largescreen device.
     *
     * @return true when is large-screen device
     */
    public static boolean isLargeScreen() {
        Context context = AppContext.getContext();
        // Without an application context the layout cannot be checked, so the answer is false.
        if (context == null) {
            return false;
        }
        return isTablet()
                || context.getResources().getConfiguration().isLayoutSizeAtLeast(
                Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * is honor type.
     *
     * @return true: honor type; false: other brands
     */
    public static boolean isHonor() {
        // Compares the build manufacturer with a fixed name, ignoring case.
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isTablet() {
        return tablet;
    }
}
