/*
 * Checks other apps on the device through the PackageManager. One method asks whether a named
 * package is installed and enabled. The other asks whether any activity can open the consumer URL
 * from ConfigManager. Both return false on a null context, and the first also returns false on an
 * empty name or an unknown package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

/**
 * Application Utilities
 */
public class AppUtils {
    /**
     * package enable detect
     *
     * @param pkgName Name of package
     * @return enable state of package
     */
    public static boolean isAppEnabled(Context context, String pkgName) {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo appInfo = null;
            if (pkgManager != null) {
                // The flag also returns info for packages that were uninstalled but kept their
                // data, so such a package still reports its enabled flag.
                appInfo = pkgManager.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            }
            if (appInfo != null) {
                return appInfo.enabled;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * detect whether an activity can handle the consumer url
     *
     * @return consumer app is installed
     */
    public static boolean isConsumerAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        String url = ConfigManager.getInstance().getProperty("CONSUMER_URL");
        // Wraps a plain VIEW intent for the configured URL, so the check means "some app can open
        // this link".
        SafeIntent safeIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(safeIntent, 0);
        if (list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                // Any one resolving activity with a non-negative priority is enough; entries with
                // negative priority or null entries are skipped.
                if (resolveInfo != null && resolveInfo.priority >= 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
