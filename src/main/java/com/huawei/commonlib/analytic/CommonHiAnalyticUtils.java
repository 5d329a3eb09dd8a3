/*
 * Supplies identifiers and small persisted values for analytics from a singleton backed by the
 * private shared-preferences file hi_analytic. The user UUID is replaced once its saved update
 * time is more than thirty days old, while the AI UUID is created once and then kept. The open
 * flag exists only in memory, so each new process gets a fresh one. Every read and write goes
 * through the Application from ApplicationUtil, and writes use commit, which blocks until the file
 * is written.
 */
package com.huawei.commonlib.analytic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;

import java.util.UUID;

/**
 * util
 *
 */
public class CommonHiAnalyticUtils {
    private static final String TAG = CommonHiAnalyticUtils.class.getSimpleName();

    // 30天
    private static final long THIRTY_DAYS = 30 * 24 * 3600 * 1000L;
    private static final String ACTIVE_TIME_KEY = "active_time_key";
    private static final String PREFS_FILE = "hi_analytic";
    private static final String UUID_KEY = "uuid_key";
    private static final String AI_UUID_KEY = "ai_uuid_key";
    private static final String UUID_UPDATE_TIME = "uuid_update_time";

    private static volatile CommonHiAnalyticUtils commonHiAnalyticUtils;

    /**
     * Empty until getOpenFlag first runs. It is never stored, so it lasts only as long as this
     * singleton.
     */
    private String openFlag = "";

    private boolean isHiAnalyticEnabled() {
        boolean hiAnalyticEnabled = false;
        final String hianalytic_support_version = "1.0";

        String[] vers = hianalytic_support_version.split("\\.");
        if (vers.length == 4) {
            int patchVer = Integer.parseInt(vers[vers.length - 1]);
            hiAnalyticEnabled = (patchVer >= 300);
        }
        return hiAnalyticEnabled;
    }

    /**
     * In-memory copies of the stored UUIDs. They are empty after each process start until loaded
     * or generated.
     */
    private String userUuid = "";
    private String aiUserUuid = "";

    private CommonHiAnalyticUtils() {
    }

    public static CommonHiAnalyticUtils getInstance() {
        if (commonHiAnalyticUtils == null) {
            synchronized (CommonHiAnalyticUtils.class) {
                if (commonHiAnalyticUtils == null) {
                    commonHiAnalyticUtils = new CommonHiAnalyticUtils();
                }
            }
        }
        return commonHiAnalyticUtils;
    }

    //获取一次打开标识，每次应用冷启动时生成一个
    public String getOpenFlag() {
        if (TextUtils.isEmpty(openFlag)) {
            openFlag = UUID.randomUUID().toString();
        }
        return openFlag;
    }

    //获取APP的uuid 30天更新一次
    public String getUserUuid() {
        long curTime = System.currentTimeMillis();
        // THIRTY_DAYS is 2,592,000,000 ms. The saved time defaults to 0, so on first use curTime
        // minus 0 exceeds it: a new UUID is generated, and its time and value are both committed.
        if (curTime - getLong(UUID_UPDATE_TIME, 0) > THIRTY_DAYS) {
            //大于30天 则更新uuid
            LogUtil.i(TAG, "over five day and update uuid");
            saveLong(UUID_UPDATE_TIME, curTime);
            userUuid = UUID.randomUUID().toString();
            saveString(UUID_KEY, userUuid);
        } else {
            if (TextUtils.isEmpty(userUuid)) {
                // Within the 30 days, the first call after a restart reloads the stored UUID;
                // later calls return the cached field.
                userUuid = getString(UUID_KEY, "");
            } else {
                LogUtil.i(TAG, "uuid not null");
            }
        }
        return userUuid;
    }

    /*
    AI场景使用
     */
    public String getAiUserUuid() {
        // Loads the stored AI UUID, or creates and saves one if none exists, so the value survives
        // restarts with no expiry.
        if (TextUtils.isEmpty(aiUserUuid)) {
            aiUserUuid = getString(AI_UUID_KEY, "");
            if (TextUtils.isEmpty(aiUserUuid)) {
                aiUserUuid = UUID.randomUUID().toString();
                saveString(AI_UUID_KEY, aiUserUuid);
            }
        } else {
            // When already cached, the same value is written back to preferences on every call.
            saveString(AI_UUID_KEY, aiUserUuid);
        }
        return aiUserUuid;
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

    /**
     * The getSharedPreferences call is repeated on each helper. commit writes synchronously, which
     * keeps a following getString or getLong consistent.
     */
    public void saveString(String key, String value) {
        ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public void saveLong(String key, long value) {
        ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return ApplicationUtil.getInstance().getApplication().getSharedPreferences(PREFS_FILE,
                Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
