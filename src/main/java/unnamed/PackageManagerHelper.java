/*
 * A lazily created singleton around PackageManager queries. It finds which app resolving an intent
 * has been set as a preferred default, and it turns an intent URI string into an Intent only when
 * an installed activity can handle it. Lookups use the application context, except
 * getInstalledAppIntent, which uses the caller's context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 包管理相关辅助类
 */
public class PackageManagerHelper {
    private static final String TAG = "PackageManagerHelper";
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile PackageManagerHelper instance;

    public static PackageManagerHelper getInstance() {
        if (instance == null) {
            synchronized (PackageManagerHelper.class) {
                // The second null check, made under the lock, stops two threads that both saw null
                // from creating two instances.
                if (instance == null) {
                    instance = new PackageManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取浏览器设置的默认浏览器应用
     *
     * @return 包名
     */
    public String getPreferredBrowser(Intent intent) {
        if (intent == null) {
            Logger.e(TAG, "getPreferredBrowser intent is null");
            return "";
        }
        String packageName;
        PackageManager pm = AppContext.getContext().getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        // Returns the first resolving package, in PackageManager order, that has any preferred
        // activity. The result is "" when the intent is null or no package qualifies.
        for (int i = 0, size = resolveInfos.size(); i < size; i++) {
            packageName = resolveInfos.get(i).activityInfo.packageName;
            if (hasPreferredActivity(packageName)) {
                return packageName;
            }
        }
        return "";
    }

    public Intent getInstalledAppIntent(Context context, String intentUri) {
        URI urIUri = URI.create(intentUri);
        if (TextUtils.isEmpty(urIUri.getScheme()) || TextUtils.isEmpty(urIUri.getHost())) {
            Logger.e(TAG, "scheme is empty");
            return null;
        }
        // Flag 1 is passed to SafeIntentUtil.parseIntent. Returns null when the URI cannot become an
        // intent.
        Intent originalIntent = SafeIntentUtil.parseIntent(intentUri, 1);
        Intent fromIntent = originalIntent;
        if (fromIntent == null) {
            Logger.e(TAG, "getSupportIntentByInstalledApp fromIntent is null");
            return null;
        }
        Uri uri = fromIntent.getData();
        if (uri != null) {
            // setDataAndTypeAndNormalize lowercases the scheme and MIME type, so matching against
            // intent filters does not depend on case.
            fromIntent = fromIntent.setDataAndTypeAndNormalize(uri, fromIntent.getType());
        }
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the check to activities that accept CATEGORY_DEFAULT, the ones
        // an implicit start can reach.
        if (pm != null && !pm.queryIntentActivities(fromIntent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return fromIntent;
        }
        return null;
    }

    /**
     * 是否有默认应用打开
     *
     * @param packageName packageName
     * @return true 有设置默认应用处理
     */
    public final boolean hasPreferredActivity(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Only an initial capacity; the lists grow as PackageManager fills them.
        int browserCount = 10;
        ArrayList<IntentFilter> intentList = new ArrayList<>(browserCount);
        List<ComponentName> preferredActivities = new ArrayList<>(browserCount);
        // Filters and components preferred for packageName are appended to the two lists, and only
        // the number of components decides the result.
        AppContext.getContext().getPackageManager().getPreferredActivities(intentList, preferredActivities, packageName);
        if (preferredActivities.size() > 0) {
            return true;
        }
        return false;
    }
}
