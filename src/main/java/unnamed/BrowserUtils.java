/*
 * Opens a URL outside the app. It first tries a fixed list of browser packages. If AppUtils
 * reports the consumer app installed, it next tries an intent from PackageManagerHelper, then a
 * preferred browser package, and shows a throttled toast when none is found. Every start goes
 * through ActivityStarter with a new-task flag, and launch exceptions are logged, not thrown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class BrowserUtils {
    /**
     * 通过系统浏览器打开url
     */
    public static void openUrlByBrowser(Context context, String url) {
        if (context == null) {
            Logger.e("BrowserUtils", "openUrlByBrowser context is null");
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                Logger.e("BrowserUtils", "openUrlByBrowser url is null");
                return;
            }

            // A true result means the URL was already sent to one of the listed browsers.
            if (tryOpenInBrowser(context, url)) {
                return;
            }

            Intent intent = null;
            PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
            boolean isYoumeInstall = AppUtils.isConsumerAppInstalled(context);

            if (isYoumeInstall) {
                if (packageManagerHelper != null) {
                    intent = packageManagerHelper.getInstalledAppIntent(context, url);
                }

                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.startActivity(context, intent);
                    return;
                }
            }

            String packageName = null;
            if (packageManagerHelper != null) {
                packageName = packageManagerHelper.getPreferredBrowser(intent);
            }

            if (!TextUtils.isEmpty(packageName)) {
                intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                intent.setPackage(packageName);
                ActivityStarter.startActivity(context, intent);
            } else {
                // Reached only when no preferred browser package name was returned.
                ToastUtil.showToastThrottled(context, "未找到浏览器");
            }
        } catch (ActivityNotFoundException e) {
            Logger.i("BrowserUtils", "WEB openUrlByBrowser ActivityNotFoundException");
        } catch (Exception exception) {
            Logger.e("BrowserUtils", "WEB open store exception!");
        }
    }

    /**
     * Checks the two packages in order and stops at the first that is enabled and has a resolvable
     * launch activity; the URL is then sent as ACTION_VIEW straight to that activity's class.
     * Returns false without starting anything for a null context, an empty URL or no usable
     * package. CLEAR_TASK makes the browser start in a fresh task.
     */
    public static boolean tryOpenInBrowser(Context context, String url) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = null;
        String[] browsers = {"com.huawei.browser", "com.android.browser"};
        for (String browser : browsers) {
            if (!AppUtils.isAppEnabled(context, browser)) {
                continue;
            }

            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                continue;
            }
            Intent launchIntent = pm.getLaunchIntentForPackage(browser);
            if (launchIntent == null) {
                continue;
            }

            ComponentName cn = launchIntent.resolveActivity(pm);
            if (cn == null) {
                continue;
            }

            String className = cn.getClassName();
            if (className == null) {
                continue;
            }

            intent = new SafeIntent(new Intent());
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName(browser, className);

            break;
        }
        if (intent == null) {
            return false;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityStarter.startActivity(context, intent);
        return true;
    }
}
