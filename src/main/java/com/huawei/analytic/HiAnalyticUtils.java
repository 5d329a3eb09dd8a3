/*
 * Provides a process-wide singleton that supplies analytics fields: a per-process open flag, a
 * persisted user id, the device model and a stored active time. The user id and active time go
 * through getString and saveString into a private preferences file, so those calls need
 * ApplicationUtil to return a non-null application.
 */
package com.huawei.analytic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;

import java.util.UUID;

public class HiAnalyticUtils {
    private String PREFS_FILE = "hi_analytic";
    private String UUID_KEY = "uuid_key";
    private String ACTIVE_TIME_KEY = "active_time_key";
    private String openFlag = "";
    private String userUuid = "";

    private static volatile HiAnalyticUtils hiAnalyticUtils;

    private HiAnalyticUtils() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static HiAnalyticUtils getInstance() {
        if (hiAnalyticUtils == null) {
            synchronized (HiAnalyticUtils.class) {
                if (hiAnalyticUtils == null) {
                    hiAnalyticUtils = new HiAnalyticUtils();
                }
            }
        }
        return hiAnalyticUtils;
    }

    //hiAnalytic 开启条件：版本号最后一段不小于300
    private boolean isHiAnalyticEnabled() {
        String currentVersionCode = "12.1.0.303";
        String[] currentVersionsStr = currentVersionCode.split("\\.");
        int currentVersion = 0;

        if (currentVersionsStr.length == 4) {
            String currentVersionLast = currentVersionsStr[currentVersionsStr.length - 1];
            currentVersion = Integer.parseInt(currentVersionLast);
        }

        return currentVersion >= 300;
    }

    public String getOpenFlag() {
        // The value is held only in memory, so it lasts as long as the process and a new UUID is
        // made after a restart.
        if (TextUtils.isEmpty(openFlag)) {
            openFlag = UUID.randomUUID().toString();
        }
        return openFlag;
    }

    public String getUserUuid() {
        // Lookup order is memory, then preferences, then a new random UUID that is saved so later
        // processes reuse it; once the value is cached, each call writes it back again.
        if (TextUtils.isEmpty(userUuid)) {
            userUuid = getString(UUID_KEY, "");
            if (TextUtils.isEmpty(userUuid)) {
                userUuid = UUID.randomUUID().toString();
                //  保存到本地
                saveString(UUID_KEY, userUuid);
            }
        } else {
            saveString(UUID_KEY, userUuid);
        }
        return userUuid;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getActiveTime() {
        return getString(ACTIVE_TIME_KEY, "");
    }

    public void setActiveTime(String activeTime) {
        saveString(ACTIVE_TIME_KEY, activeTime);
    }


    public void saveString(String key, String value) {
        SharedPreferences pref = ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // commit blocks until the write is done.
        pref.edit().putString(key, value).commit();
    }

    /**
     * 获得Str值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 对应的value值
     */
    public String getString(String key, String defaultValue) {
        SharedPreferences pref = ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }
}
