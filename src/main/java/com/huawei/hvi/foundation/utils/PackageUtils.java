/*
 * Queries the Android PackageManager, reached through the context that AppContext supplies, for
 * facts about this app or another package: whether it is installed, its PackageInfo, manifest
 * meta-data, uid, version code and name, and whether it carries removable-preinstall flags. Most
 * lookups fall back to false, null, "", a caller default, 0 or -1 on empty input, a missing
 * context or manager, or a failed lookup. The version code of this app is stored in VERSION_MAP
 * after the first lookup. The removable check reads flags through reflection on a vendor extension
 * class and tests them against two static flag fields of a vendor parser class.
 */
package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用信息获取类，可以通过AppContext来获取承载应用的context，获取应用上下文
 *
 */
public final class PackageUtils {
    /**
     * Each extension class has two candidate class names, and both are passed together to
     * ReflectionUtils when the class or field is looked up.
     */
    private static final String HUAWEI_APPLICATION_EX = "com.huawei.android.content.pm.ApplicationInfoEx";
    private static final String HONOR_APPLICATION_EX = "com.hihonor.android.content.pm.ApplicationInfoEx";
    private static final String HUAWEI_PACKAGE_PARSE_EX = "com.huawei.android.content.pm.PackageParserEx";
    private static final String HONOR_PACKAGE_PARSE_EX = "com.hihonor.android.content.pm.PackageParserEx";
    /**
     * Name of the method invoked by reflection to read the extra flags, followed by the names of
     * the two static flag fields that isRemoveAblePreInstall tests against.
     */
    private static final String GET_HW_FLAGS = "getHwFlags";
    private static final String REMOVABLE_FLAG = "PARSE_IS_REMOVABLE_PREINSTALLED_APK";
    private static final String UPDATE_REMOVABLE_FLAG = "FLAG_UPDATED_REMOVEABLE_APP";

    /**
     * Prefix removed from the raw meta-data value by getHmsAppId, so "appid=12345" becomes
     * "12345".
     */
    private static final String PREFIX_HMS_CLIENT_APPID_VALUE = "appid=";
    private static final String HMS_CLIENT_APPID_META_NAME = "com.huawei.hms.client.appid";

    /**
     * 缓存app versionCode,避免多次查询服务
     */
    private static final Map<String, Integer> VERSION_MAP = new HashMap<>();

    private static final String TAG = "PackageUtils";

    private PackageUtils() {
    }

    /**
     * 根据传入的包名，判断此app是否已安装
     * 会多一次IO开销，请不要在对性能敏感的地方调用
     *
     * @param packageName 包名
     * @return 存在则返回true
     */
    public static boolean checkApkExist(String packageName) {
        // An empty or null name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        Context context = AppContext.getContext();
        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            return false;
        }
        try {
            // The returned info is discarded; only whether the call throws matters.
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but whose data was
            // kept, so those count as existing here.
            pManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
        return true;
    }

    /**
     * Get the information of an Android package according to the package name
     *
     * @param packageName package name
     * @return PackageInfo
     */
    public static PackageInfo getApkPackageInfo(String packageName) {
        Log.i(TAG, "start getApkPackageInfo");
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            Context context = AppContext.getContext();
            if (context == null) {
                return null;
            }
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }

            // GET_META_DATA fills in the meta-data bundle on the returned info's applicationInfo.
            return pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo NameNotFoundException: " + packageName);
        } catch (Exception e) {
            Log.e(TAG, "getPackageInfo Exception", e);
        }
        return null;
    }

    /**
     * 获取华为移动服务的APPID
     *
     * @return appid
     */
    public static String getHmsAppId() {
        String strHmsAppId = "";
        // A value without the prefix is returned unchanged, and a missing, null or empty entry
        // gives "".
        String rawHmsAppId = PackageUtils.getPackageMeta(HMS_CLIENT_APPID_META_NAME);

        if (!TextUtils.isEmpty(rawHmsAppId)) {
            if (rawHmsAppId.startsWith(PREFIX_HMS_CLIENT_APPID_VALUE)) {
                strHmsAppId = rawHmsAppId.substring(PREFIX_HMS_CLIENT_APPID_VALUE.length());
            } else {
                strHmsAppId = rawHmsAppId;
            }
        }
        return strHmsAppId;
    }

    /**
     * 获取指定键值的整型Mata值
     *
     * @param key 键值的
     * @param def 默认值
     * @return Meta值，获取失败返回def
     */
    public static int getIntPackageMeta(String key, int def) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return def;
        }

        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            return def;
        }

        ApplicationInfo appi = null;
        try {
            // Reads this app's own ApplicationInfo, with the meta-data bundle populated.
            appi = pManager.getApplicationInfo(PackageUtils.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e(TAG, "get package meta failed.", e);
            return def;
        }
        if (appi == null) {
            return def;
        }

        BaseBundle metaBundle = appi.metaData;
        if (metaBundle == null) {
            return def;
        }

        // BaseBundle.getInt returns def when the key is absent or the stored value is not an int.
        return metaBundle.getInt(key, def);
    }

    /**
     * 获取指定键值的Mata值
     *
     * @param key 键值的
     * @return Meta值，获取失败返回空字符串
     */
    public static String getPackageMeta(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }

        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            return "";
        }

        ApplicationInfo appi = null;
        try {
            appi = pManager.getApplicationInfo(PackageUtils.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e(TAG, "get package meta failed.", e);
            return "";
        }
        if (appi == null) {
            return "";
        }

        BaseBundle metaBundle = appi.metaData;
        if (metaBundle == null) {
            return "";
        }

        // Unlike the earlier fallbacks, getString returns null when the key is absent. getHmsAppId
        // checks for this with TextUtils.isEmpty.
        return metaBundle.getString(key);
    }

    /**
     * 获取应用包名
     *
     * @return 包名，如果失败则返回空
     */
    public static String getPackageName() {
        Context curContext = AppContext.getContext();
        // Gives "" when there is no context. Callers then pass "" on to the package manager.
        return curContext != null ? curContext.getPackageName() : "";
    }

    /**
     * 获取标志位
     *
     * @param fieldName 标志位字段名
     * @return 标志位
     */
    private static int getRemoveAbleFlag(String fieldName) {
        // Reads a static field by name from the parser extension class. setAccessible allows a
        // non-public field to be read, and get(null) works because the field is static.
        Field packageParserEx = ReflectionUtils.getDeclaredField(HUAWEI_PACKAGE_PARSE_EX, HONOR_PACKAGE_PARSE_EX,
                fieldName);
        packageParserEx.setAccessible(true);
        Object removeAbleFlagObject = null;
        try {
            removeAbleFlagObject = packageParserEx.get(null);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getRemoveAbleFlag getFieldValue exception!");
        }
        // A flag that cannot be read yields 0. Since x & 0 is 0, that flag then never marks a
        // package as removable.
        if (removeAbleFlagObject == null) {
            Log.e(TAG, "packageParserEx getFieldValue is null!");
            return 0;
        }
        return CastUtils.castToInt(removeAbleFlagObject);
    }

    /**
     * 返回应用uid
     *
     * @return 失败，返回-1，否则返回uid
     */
    public static int getUid() {
        try {
            Context context = AppContext.getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 1);
            // On a failed lookup, or on any runtime error such as a null context, -1 is returned
            // instead.
            return appInfo.uid;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e(TAG, "getUid exception", e);
            return -1;
        }
    }

    /**
     * 获取当前App包版本号
     *
     * @return 当前App包版本号
     */
    public static int getVersionCode() {
        // Goes through the cached variant, with 0 as the fallback.
        return getVersionCode(0);
    }

    /**
     * 获取当前App包的版本名称
     *
     * @return 失败，返回空字符串，否则返回版本名称
     */
    public static String getVersionName() {
        return getVersionName(getPackageName());
    }

    /**
     * 根据app包名判断是否安装
     *
     * @param packageName 包名
     * @return true表示已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Context context = AppContext.getContext();
        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            return false;
        }
        // Attempt to retrieve package information
        PackageInfo packageInfo = null;
        try {
            // Any info returned means the package is installed. A name-not-found error or a
            // runtime error counts as not installed.
            packageInfo = pManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Package does not exist
            return false;
        }

        return packageInfo != null;
    }

    /**
     * 功能描述: 判断APK是否为可卸载APK
     *
     * @param packageName 包名
     * @return true表示可卸载的APK
     */
    public static Boolean isRemoveAblePreInstall(String packageName) {
        // Any step that cannot find its class, instance, method or value returns FALSE.
        PackageManager pManager = AppContext.getContext().getPackageManager();
        if (pManager == null) {
            return Boolean.FALSE;
        }

        try {
            int hwFlags;
            Class<?> applicationExClass;
            // An unknown package name makes this line throw NameNotFoundException, which the catch
            // below logs before FALSE is returned.
            ApplicationInfo applicationInfo = pManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

            applicationExClass = ReflectionUtils.getClass(HUAWEI_APPLICATION_EX, HONOR_APPLICATION_EX);
            if (applicationExClass == null) {
                Log.e(TAG, "applicationExClass is null!");
                return Boolean.FALSE;
            }
            // Wraps the ApplicationInfo in the extension class through its constructor that takes
            // an ApplicationInfo.
            Object applicationEx = ReflectionUtils.newInstance(applicationExClass.getName(), new Class[]{ApplicationInfo.class}, new Object[]{applicationInfo});
            if (applicationEx == null) {
                Log.e(TAG, "applicationEx is null!");
                return Boolean.FALSE;
            }

            Method getHwFlagsMethod = ReflectionUtils.getMethod(applicationExClass, GET_HW_FLAGS);
            if (getHwFlagsMethod == null) {
                Log.e(TAG, "getHwFlagsMethod is null!");
                return Boolean.FALSE;
            }
            Object hwFlagsObject = ReflectionUtils.invoke(getHwFlagsMethod, applicationEx);
            if (hwFlagsObject == null) {
                Log.e(TAG, "hwFlagsObject is null!");
                return Boolean.FALSE;
            }
            hwFlags = CastUtils.castToInt(hwFlagsObject);

            // The package is removable if hwFlags shares any bit with either flag field. For
            // example, if a flag field held 4 and hwFlags were 6, then 6 & 4 = 4 is nonzero,
            // giving TRUE.
            boolean isRemoveAble = ((hwFlags & getRemoveAbleFlag(REMOVABLE_FLAG)) != 0)
                    || ((hwFlags & getRemoveAbleFlag(UPDATE_REMOVABLE_FLAG)) != 0);
            if (isRemoveAble) {
                return Boolean.TRUE;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "isRemoveAblePreInstall Exception!");
        }
        return Boolean.FALSE;
    }

    /**
     * 获取guid对应的app的版本号
     *
     * @param packageName 包名
     * @return 失败，返回0，否则返回版本号
     */
    public static int getVersionCode(String packageName) {
        // Uses 0 as the fallback. This call is not cached, unlike getVersionCode(int).
        return getVersionCode(packageName, 0);
    }

    /**
     * 获取guid对应的app的版本名称
     *
     * @param packageName 包名
     * @return 失败，返回空字符串，否则返回版本名称
     */
    public static String getVersionName(String packageName) {
        String version = "";

        if (TextUtils.isEmpty(packageName)) {
            return version;
        }

        Context context = AppContext.getContext();
        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            return version;
        }

        try {
            PackageInfo packageInfo = pManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            // Stays "" when the lookup fails.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e(TAG, "Exception " + packageName);
        }
        return version;
    }

    /**
     * 获取guid对应的app的版本号
     *
     * @param guid 包名
     * @param def  默认数值
     * @return 版本号, 如果获取失败则返回def
     */
    public static int getVersionCode(String guid, int def) {
        // Only null is rejected here. Other names go to the package manager, and any lookup
        // failure ends in def.
        if (guid == null) {
            Log.w(TAG, "want to get current version code but no get packageName!");
            return def;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            Log.w(TAG, "want to get current version code but no get application context!");
            return def;
        }

        PackageManager pManager = context.getPackageManager();
        if (pManager == null) {
            Log.w(TAG, "want to get current version code but no get package manager!");
            return def;
        }

        try {
            PackageInfo packageInfo = pManager.getPackageInfo(guid, PackageManager.GET_CONFIGURATIONS);
            Log.i(TAG, "find version for the package name, versionCode:" + packageInfo.versionCode);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "not find version for the package name:" + guid);
        } catch (RuntimeException e) {
            Log.e(TAG, "RuntimeException, e=" + e.getMessage());
        }
        return def;
    }

    /**
     * 获取当前App包版本号
     *
     * @param def 默认版本号
     * @return 版本号
     */
    public static int getVersionCode(int def) {
        // The cache is keyed by this app's package name. The first call stores its result, and
        // that result is def if the lookup failed. Later calls return the stored value whatever
        // def they pass, so if getVersionCode(5) fails first, a later getVersionCode(0) still
        // returns 5.
        String guid = getPackageName();
        Integer version = VERSION_MAP.get(guid);
        if (version == null) {
            version = getVersionCode(getPackageName(), def);
            VERSION_MAP.put(guid, version);
        }
        return version;
    }

    /**
     * 获取guid对应的app的版本号
     *
     * @param guid      包名
     * @param signature 签名hash值
     * @return 版本号
     */
    public static int getVersionCode(String guid, String signature) {
        // An empty or null package name returns 0 at once.
        if (StringUtils.isEmpty(guid)) {
            Log.w(TAG, "getVersionCode, packageName is empty!");
            return 0;
        }
        // 获取签名值
        String signatureFromService = "";
        // The device's SHA-256 fingerprint for the package is computed only when the caller
        // supplies a signature to compare against.
        if (StringUtils.isNotEmpty(signature)) {
            // 本地应用且有签名指纹，需要进行签名校验
            signatureFromService = ApkSignUtils.getSHA256FingerPrintByPackageName(AppContext.getContext(), guid);
        }
        // 看签名指纹是否相同，如果签名指纹不相等，使用默认值
        if (StringUtils.isEmpty(signature) || StringUtils.isEqual(signature, signatureFromService)) {
            return getVersionCode(guid);
        } else {
            Log.w(TAG, "getVersionCode, different signatures!");
            return 0;
        }
    }
}
