/*
 * Decides whether the content provider behind a URI is signed like this app or belongs to a system
 * app. A null argument, an unresolved authority or missing package information all yield false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.huawei.hvi.foundation.log.Logger;

public final class UriAccessChecker {
    public static boolean isTrustedProvider(Context context, Uri uri) {
        if (context == null || uri == null) {
            Logger.w("PackageCheckUtils", "context or uri is null");
            return false;
        }
        // 获取内容提供者
        PackageManager pm = context.getPackageManager();
        // The lookup uses only the URI's authority and no flags; an unknown authority gives null.
        ProviderInfo pi = pm.resolveContentProvider(uri.getAuthority(), 0);
        if (pi == null) {
            Logger.w("PackageCheckUtils", "target provider service's not exist");
            return false;
        }
        if (pi.applicationInfo == null) {
            return false;
        }

        // 获取服务方包名
        final String targetPackageName = pi.applicationInfo.packageName;
        Logger.i("PackageCheckUtils", "target provider service's package name is : " + targetPackageName);
        if (targetPackageName == null) {
            return false;
        }

        // 比较签名
        if (pm.checkSignatures(context.getPackageName(), targetPackageName) == PackageManager.SIGNATURE_MATCH) {
            // A signature match with this app's own package is checked first and accepted.
            return true;
        }

        // 比较系统应用
        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
            // FLAG_SYSTEM is bit value 1, so this tests the system-app bit.
            return true;
        }
        return false;
    }
}
