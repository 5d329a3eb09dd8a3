/*
 * Reads one boolean from the app's own manifest meta-data on every call; nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Whether news videos show as video cards: the app's manifest meta-data "short_video_support".
 */
public final class VideoCardConfig {
    private static final String TAG = "VideoCardConfig";

    private VideoCardConfig() {
    }

    public static boolean isVideoCardEnabled() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle, a missing key, or a value that is not a boolean all give
            // false.
            return info.metaData != null && info.metaData.getBoolean("short_video_support", false);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the error is logged and the feature reads as off.
            Logger.e(TAG, "isVideoCardEnabled error");
            return false;
        }
    }
}
