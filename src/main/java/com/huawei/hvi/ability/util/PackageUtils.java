/*
 * Answers questions about installed packages through the PackageManager obtained from AppContext:
 * whether a package is installed, its version code and name, a PackageInfo, and this app's own
 * manifest meta-data. Most methods check their input and the context and PackageManager they
 * obtain, and fall back to a default value (false, 0 or a caller value, empty string, or null)
 * when a lookup fails. Methods that take no package name resolve it through getPackageName, so
 * they describe the running app. The class keeps no mutable state.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * 应用包相关获取工具类
 *
 */
public final class PackageUtils {
    private static final String TAG = "PackageUtils";

    private PackageUtils() {
    }

    /**
     * 根据包名判断是否安装
     *
     * @param packageName 目标包名
     * @return 目标包名在是否在本机安装
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = AppContext.getContext().getPackageManager();
        if (pm == null) {
            return false;
        }

        // Flag 0 asks for basic PackageInfo only. The loop scans the whole installed list and
        // returns true on the first exact, case-sensitive name match, skipping null entries.
        List<PackageInfo> info = pm.getInstalledPackages(0);
        if (!ArrayUtils.isEmpty(info)) {
            for (PackageInfo pinfo : info) {
                if (pinfo != null && packageName.equals(pinfo.packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检查某个应用是否已经安装
     *
     * @param packageName 需要检查的应用包名
     * @return true：应用已经安装，false：未安装
     */
    public static boolean checkApkExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = AppContext.getContext().getPackageManager();
        if (pm == null) {
            return false;
        }

        try {
            // GET_UNINSTALLED_PACKAGES also resolves packages that were uninstalled but kept their
            // data. The returned info is unused; only whether the lookup throws decides the
            // result.
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取应用版本号
     *
     * @return 应用版本
     */
    public static int getVersionCode() {
        // Delegates through getVersionCode(int), so it reports this app's own version code with 0
        // as the fallback.
        return getVersionCode(0);
    }

    /**
     * 获取应用版本号
     *
     * @param packageName 包名
     * @return 应用版本
     */
    public static int getVersionCode(String packageName) {
        // A missing or unknown package yields 0.
        return getVersionCode(packageName, 0);
    }

    /**
     * 获取应用版本号，default值为空时返回默认版本号
     *
     * @param packageName 包名
     * @param defaultCode 默认应用版本
     * @return 应用版本
     */
    public static int getVersionCode(String packageName, int defaultCode) {
        // Only null is rejected here; an empty name is not. The empty name that getPackageName
        // returns without a context then stops at the context check below, which also returns
        // defaultCode.
        if (packageName == null) {
            Logger.w(TAG, "want to get current version code but no get packageName!");
            return defaultCode;
        }

        Context cxt = AppContext.getContext();
        if (cxt == null) {
            Logger.w(TAG, "want to get current version code but no get application context!");
            return defaultCode;
        }

        PackageManager pkm = cxt.getPackageManager();
        if (pkm == null) {
            Logger.w(TAG, "want to get current version code but no get package manager!");
            return defaultCode;
        }

        // Starts at defaultCode so both catch branches return it. For example, getVersionCode("x",
        // -1) for a package that is not installed logs the error and returns -1.
        int code = defaultCode;

        try {
            code = pkm.getPackageInfo(packageName, 0).versionCode;
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "not find version for the package name:" + packageName);
        } catch (RuntimeException e) {
            Logger.e(TAG, "RuntimeException, e=" + e.getMessage());
        }

        return code;
    }

    /**
     * 获取应用版本号，default值为空时返回默认版本号
     *
     * @param defaultCode 默认应用版本
     * @return 应用版本
     */
    public static int getVersionCode(int defaultCode) {

        return getVersionCode(getPackageName(), defaultCode);
    }

    /**
     * 获取应用版本名
     *
     * @return 版本名
     */
    public static String getVersionName() {
        return getVersionName(getPackageName());
    }

    /**
     * 获取版本号
     *
     * @param packageName 包名
     * @return 版本名
     */
    public static String getVersionName(String packageName) {
        // An empty string is the fallback for an empty name, a missing PackageManager or an
        // unknown package; otherwise the versionName field is returned as it is.
        String versionName = "";

        if (TextUtils.isEmpty(packageName)) {
            return versionName;
        }

        PackageManager pkm = AppContext.getContext().getPackageManager();
        if (pkm == null) {
            return versionName;
        }

        try {
            versionName = pkm.getPackageInfo(packageName, 0).versionName;
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "PackageUtils", e);
        }

        return versionName;
    }

    /**
     * 获取应用包名
     *
     * @return 应用包名
     */
    public static String getPackageName() {
        // Stays empty when AppContext has no context. Callers given this value then stop at their
        // own context checks and return their defaults.
        String packageName = "";

        Context cxt = AppContext.getContext();
        if (cxt != null) {
            packageName = cxt.getPackageName();
        }

        return packageName;
    }

    /**
     * 获取包配置信息
     *
     * @param name 配置项key
     * @return 配置项value
     */
    public static String getPackageMeta(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        Context cxt = AppContext.getContext();
        if (cxt == null) {
            return "";
        }

        PackageManager pkgMgr = cxt.getPackageManager();
        if (pkgMgr == null) {
            return "";
        }

        ApplicationInfo ai;
        try {
            // Meta-data is read from this app's own manifest, not from a package the caller names.
            // GET_META_DATA is needed for metaData to be filled in.
            ai = pkgMgr.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "get package meta failed.", e);
            return "";
        }

        if (ai == null) {
            return "";
        }

        if (null == ai.metaData) {
            return "";
        }

        // Bundle.getString returns null when the key is absent, so a missing entry gives null
        // rather than the empty string used for the other failures.
        return ai.metaData.getString(name);
    }

    /**
     * 获取应用的配置信息
     *
     * @param name         获取的应用配置信息名称
     * @param defaultValue 不存在时的默认值
     * @return 应用的配置信息值， 不存在是时为defaultValue
     */
    public static int getIntPackageMeta(String name, int defaultValue) {
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }

        Context cxt = AppContext.getContext();
        if (cxt == null) {
            return defaultValue;
        }

        PackageManager pkgMgr = cxt.getPackageManager();
        if (pkgMgr == null) {
            return defaultValue;
        }

        ApplicationInfo ai;

        try {
            ai = pkgMgr.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "get package meta failed.", e);
            return defaultValue;
        }

        if (ai == null) {
            return defaultValue;
        }

        if (null == ai.metaData) {
            return defaultValue;
        }

        // Bundle.getInt returns defaultValue when the key is absent or holds a non-int value, such
        // as a string entry.
        return ai.metaData.getInt(name, defaultValue);

    }

    /**
     * 判断指定应用是否安装在本机
     *
     * @param strPkgName 目标包名
     * @return 是否安装
     */
    public static boolean isApkInstalled(String strPkgName) {
        // Relies on getApkPackageInfo returning null for every failure, including an empty name or
        // a missing context.
        return getApkPackageInfo(strPkgName) != null;
    }

    /**
     * 获取应用的PackageInfo信息实例
     *
     * @param packageName 目标包名
     * @return PackageInfo实例，非安装时返回null
     */
    public static PackageInfo getApkPackageInfo(String packageName) {
        PackageInfo pkgInfo = null;

        Logger.i(TAG, "start getApkPackageInfo");

        if (TextUtils.isEmpty(packageName)) {
            return pkgInfo;
        }

        try {
            Context cxt = AppContext.getContext();
            if (cxt == null) {
                return pkgInfo;
            }

            PackageManager pkgMgr = cxt.getPackageManager();
            if (pkgMgr != null) {
                // GET_META_DATA fills applicationInfo.metaData in the returned info. Any exception
                // from the lookup is caught below, so the method returns null instead of throwing.
                pkgInfo = pkgMgr.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            }
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "getPackageInfo NameNotFoundException: " + packageName);
        } catch (Exception e) {
            Logger.e(TAG, "getPackageInfo Exception", e);
        }

        return pkgInfo;
    }
}
