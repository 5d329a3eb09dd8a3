/*
 * Stores app settings and flags in one private SharedPreferences file through two separate
 * families of accessors. The instance putValue/getValue overloads turn each value into its string
 * form, encrypt it with Util's AES helper, store it as a string, and decrypt and parse it on read,
 * falling back to the caller's default. The static helpers read and write plain booleans and longs
 * under fixed keys, and most of them log and return a neutral result when the context is null. A
 * key must stay within one family: SharedPreferences.getString throws ClassCastException on a
 * stored boolean or long, and getBoolean or getLong do the same on a stored string.
 */
package com.huawei.hwfairy.article.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.encrypt.Util;

/**
 * 配置文件管理类.
 */
public final class PreferenceUtil {
    /*
     * Save the shared data file name. *
     */
    public static final String MY_PER_DATA_PREFS_NAME = "SkinDetectionDataPreferenceFile";
    /*
     * Key for log settings.
     */
    public static final String KEY_LOG_SETTINGS = "key_log_settings";
    /*
     * Key for first starting status.
     */
    public static final String IS_FIRST_STARTING = "isFirstStarting";
    /**
     * 手机通知
     */
    public static final String IS_NOTIFICATION = "iSNotification";
    /**
     * 设置状态
     */
    public static final String IS_SETTING = "isSetting";
    /**
     * 久坐提醒
     */
    public static final String IS_STAND_REMINDER = "isStandReminder";
    /**
     * 久坐提醒时间
     */
    public static final String LAST_REMINDER_TIME = "lastReminderTime";
    /**
     * lastRowId
     */
    public static final String LAST_ROW_ID = "lastRowId";
    /**
     * 是否重新上传
     */
    public static final String KEY_IS_RE_SEND_STATUS = "is_re_send_status";
    /**
     * 是否通知发送
     */
    public static final String KEY_IS_NOTIFICATION_SEND = "is_notification_send";
    /**
     * 开始时间
     */
    public static final String KEY_FIRST_START_TIME = "start_time";
    /**
     * 是否首次启动
     */
    public static final String KEY_IS_APPLICATION_FIRST_START = "is_application_first_starting";
    /**
     * 是否权限不再显示
     */
    public static final String KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW = "is_permission_never_show";
    public static final String KEY_IS_LOCATION_PERMISSION_NEVER_SHOW = "is_location_permission_never_show";
    public static final String KEY_IS_CAMERA_PERMISSION_NEVER_SHOW = "is_camera_permission_never_show";
    public static final String KEY_IS_STORAGE_PERMISSION_NEVER_SHOW = "is_storage_permission_never_show";
    public static final String KEY_IS_READ_PHONE_PERMISSION_NEVER_SHOW = "is_read_phone_permission_never_show";
    /**
     * 用户是否登录
     */
    public static final String KEY_IS_USER_LOGIN = "is_user_login";
    /**
     * Holds the object returned by instance(). The class has no instance fields, so this object
     * only gives access to the encrypted putValue/getValue overloads.
     */
    private static PreferenceUtil mSharedPrefs;
    private static final String TAG = "PreferenceUtil";


    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static PreferenceUtil instance() {
        if (mSharedPrefs == null) {
            mSharedPrefs = new PreferenceUtil();
        }
        return mSharedPrefs;
    }

    /**
     * Save int data to the preference.
     *
     * @param key key.
     * @param val value.
     */
    public void putValue(Context context, String key, int val) {
        // Every accessor opens the file by the same name. Android caches the SharedPreferences
        // object per name, so these repeated lookups share one in-memory map.
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // The int is turned into decimal text before encryption, for example 42 becomes "42",
        // which getValue(int) turns back with Integer.valueOf.
        String encryVal = Util.getInstance().encryptByAes(String.valueOf(val));
        edit.putString(key, encryVal);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this call sees the new value, but nothing reports whether the disk write
        // succeeded.
        edit.apply();
    }

    /**
     * Save long data to the preference.
     *
     * @param key key.
     * @param val value.
     */
    public void putValue(Context context, String key, long val) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Long values are stored as text the same way, for example 3000000000L becomes
        // "3000000000". Reading that key back through the int overload would throw
        // NumberFormatException, so a key's reader must match its writer's type.
        String encryVal = Util.getInstance().encryptByAes(String.valueOf(val));
        edit.putString(key, encryVal);
        edit.apply();
    }

    /**
     * Save float data to the preference.
     *
     * @param key key.
     * @param val value.
     */
    public void putValue(Context context, String key, float val) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // String.valueOf on a float gives text such as "0.5", which Float.parseFloat in the float
        // getter restores to the same value.
        String encryVal = Util.getInstance().encryptByAes(String.valueOf(val));
        edit.putString(key, encryVal);
        edit.apply();
    }

    /**
     * Save boolean data to the preference.
     *
     * @param key key.
     * @param val value.
     */
    public void putValue(Context context, String key, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // The boolean becomes "true" or "false" and is stored as an encrypted string, so the
        // static getBoolean-based helpers cannot read keys written here.
        String encryVal = Util.getInstance().encryptByAes(String.valueOf(val));
        edit.putString(key, encryVal);
        edit.apply();
    }

    /**
     * Save String data to the preference.
     *
     * @param key key.
     * @param val value.
     */
    public void putValue(Context context, String key, String val) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // The String is encrypted as given, with no conversion step.
        String stringVal = Util.getInstance().encryptByAes(val);
        edit.putString(key, stringVal);
        edit.apply();
    }


    /**
     * Get the saved data from the preference.
     *
     * @param key    key.
     * @param defVal default value.
     * @return the saved value.
     */
    public int getValue(Context context, String key, int defVal) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields "", which is the only case in which this overload returns defVal.
        String ecryVal = preferences.getString(key, "");
        String value = Util.getInstance().decryptByAes(ecryVal);
        // The empty check is made on the stored text; the decryption above has already run even
        // when nothing was stored.
        if (ecryVal.isEmpty()) {
            return defVal;
        }
        // The Integer is unboxed on return; text that is not a decimal int, such as "1.5", throws
        // NumberFormatException to the caller.
        return Integer.valueOf(value);
    }

    /**
     * Get the saved data from the preference.
     *
     * @param key    key.
     * @param defVal default value.
     * @return the saved value.
     */
    public long getValue(Context context, String key, long defVal) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String ecryVal = preferences.getString(key, "");
        String value = Util.getInstance().decryptByAes(ecryVal);
        // Falls back to defVal when the decrypted text is empty; otherwise parseLong requires
        // whole-number text and throws NumberFormatException on anything else.
        if (value.isEmpty()) {
            return defVal;
        }
        return Long.parseLong(value);
    }

    /**
     * Get the saved data from the preference.
     *
     * @param key    key.
     * @param defVal default value.
     * @return the saved value.
     */
    public float getValue(Context context, String key, float defVal) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String ecryVal = preferences.getString(key, "");
        String value = Util.getInstance().decryptByAes(ecryVal);
        if (value.isEmpty()) {
            return defVal;
        }
        // parseFloat also accepts forms such as "1e3" and "NaN", and throws NumberFormatException
        // on other text.
        return Float.parseFloat(value);
    }

    /**
     * Get the saved data from the preference.
     *
     * @param key    key.
     * @param defVal default value.
     * @return the saved value.
     */
    public boolean getValue(Context context, String key, boolean defVal) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String ecryVal = preferences.getString(key, "");
        String value = Util.getInstance().decryptByAes(ecryVal);

        if (value.isEmpty()) {
            return defVal;
        }
        // parseBoolean returns true only for "true" in any case, so other non-empty text gives
        // false rather than defVal. For example, stored "yes" with defVal true returns false.
        return Boolean.parseBoolean(value);
    }

    /**
     * Get the saved data from the preference.
     *
     * @param key    key.
     * @param defVal default value.
     * @return the saved value.
     */
    public String getValue(Context context, String key, String defVal) {
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String ecryVal = preferences.getString(key, "");
        String value = Util.getInstance().decryptByAes(ecryVal);
        if (value.isEmpty()) {
            return defVal;
        }
        // The decrypted text is returned unchanged; only an empty result is replaced by defVal.
        return value;
    }

    /**
     * function: Set the starting status when starting up for first time.
     * input: context, status
     * output: boolean
     * return: true/ false .
     */
    public static boolean setStartingStatus(Context context, boolean isRet) {
        // Returns false only for a null context, and true as soon as the write is queued with
        // apply, not when it reaches disk.
        LogUtil.d(TAG, new Object[]{"setStartingStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setStartingStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_FIRST_STARTING, isRet);
        editor.apply();
        return true;
    }

    /**
     * function: Get the starting status when starting up for first time.
     * input: context
     * output: boolean
     * return: true: it is the first time starting, false: not the first time starting
     */
    public static boolean getStartingStatus(Context context) {
        boolean isStartingUp;
        LogUtil.d(TAG, new Object[]{"getStartingStatus()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getStartingStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the app reads as being on its first start until setStartingStatus
        // stores a value. A null context returns false instead, which reads as not the first
        // start.
        isStartingUp = preferences.getBoolean(IS_FIRST_STARTING, true);
        LogUtil.d(TAG, new Object[]{"getStartingStatus() isStartingUp=" + isStartingUp});
        return isStartingUp;
    }

    /**
     * function: Set the setting status.
     * input: context, status
     * output: None
     * return: None
     */
    public static void setSettingStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[]{"setSettingStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setStartingStatus() context is null"});
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a plain boolean under IS_SETTING; getSettingStatus reads it with a default of
        // false.
        editor.putBoolean(IS_SETTING, isRet);
        editor.apply();
    }

    /**
     * function: Get the setting status.
     * input: context
     * output: boolean
     * return: true/ false
     */
    public static boolean getSettingStatus(Context context) {
        boolean isSetting;
        LogUtil.d(TAG, new Object[]{"getSettingStatus"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getSettingStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // An unset key and a null context both give false here.
        isSetting = preferences.getBoolean(IS_SETTING, false);
        LogUtil.d(TAG, new Object[]{"getSettingStatus() isSetting=" + isSetting});
        return isSetting;
    }

    /**
     * function: Set the status of stand reminder notification.
     * input: context, status
     * output: none
     * return: None
     */
    public static void setStandReminderStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[]{"setStandReminderStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setStandReminderStatus() context is null"});
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Plain boolean under IS_STAND_REMINDER, read back by getStandReminderStatus.
        editor.putBoolean(IS_STAND_REMINDER, isRet);
        editor.apply();
    }

    /**
     * function: Get the status of stand reminder notification.
     * input: context
     * output: none
     * return: true/ false .
     */
    public static boolean getStandReminderStatus(Context context) {
        boolean isStandReminder;
        LogUtil.d(TAG, new Object[]{"getStandReminderStatus"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getStandReminderStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the reminder counts as enabled until it is explicitly switched off.
        // A null context still returns false, disabled.
        isStandReminder = preferences.getBoolean(IS_STAND_REMINDER, true);
        LogUtil.d(TAG, new Object[]{"getStandReminderStatus() isStandReminder=" + isStandReminder});
        return isStandReminder;
    }

    /**
     * function: Set the last time of stand reminder notification.
     * input: context, time
     * output: none
     * return: None
     */
    public static void setLastReminderTime(Context context, long lastReminderTime) {
        LogUtil.d(TAG, new Object[]{"setLastReminderTime() lastReminderTime = " + lastReminderTime});
        // Unlike most helpers here, context is used without a null check, so the caller must pass
        // a non-null context.
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(LAST_REMINDER_TIME, lastReminderTime);
        editor.apply();
    }

    /**
     * function: Get the last time of stand reminder notification.
     * input: context
     * output: none
     * return: the last reminder time, 0 if not set.
     */
    public static long getLastReminderTime(Context context) {
        LogUtil.d(TAG, new Object[]{"getLastReminderTime()"});
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no reminder time has been stored; context must be non-null here as well.
        long lastReminderTime = preferences.getLong(LAST_REMINDER_TIME, 0);
        LogUtil.d(TAG, new Object[]{"getLastReminderTime() lastReminderTime=" + lastReminderTime});
        return lastReminderTime;
    }

    /**
     * function: Register sharePreference.
     * input: Context
     * output: none
     * return: None
     */
    public static void registerSharePreference(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        LogUtil.d(TAG, new Object[]{"registerSharePreference()"});
        // Both arguments must be non-null; otherwise the call only logs and nothing is registered.
        if (context != null && listener != null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
            // The listener fires for every key in this file, including the encrypted ones. Android
            // keeps registered listeners in a weak map, so the caller must keep its own reference
            // or callbacks can stop.
            preferences.registerOnSharedPreferenceChangeListener(listener);
        } else {
            LogUtil.e(TAG, new Object[]{"registerSharePreference(),the arg is null"});
        }
    }

    /**
     * function: UnRegister sharePreference.
     * input: Context
     * output: none
     * return: None
     */
    public static void unregisterSharePreference(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        LogUtil.d(TAG, new Object[]{"unregisterSharePreference()"});
        if (context != null && listener != null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
            // Removal matches the listener by identity, so the same object that was registered
            // must be passed here.
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
        } else {
            LogUtil.e(TAG, new Object[]{"unregisterSharePreference(),the arg is null"});
        }
    }


    /**
     * 设置应用是否首次启动
     *
     * @param isFirstStart 是否首次启动
     * @return true or false
     */
    public static boolean setApplicationStartStatus(Context context, boolean isFirstStart) {
        LogUtil.d(TAG, new Object[]{"setApplicationStartStatus isRet=" + isFirstStart});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setApplicationStartStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // KEY_IS_APPLICATION_FIRST_START is a separate key from IS_FIRST_STARTING, so the two
        // first-start flags are set and read independently.
        editor.putBoolean(KEY_IS_APPLICATION_FIRST_START, isFirstStart);
        editor.apply();
        return true;
    }

    /**
     * 获取应用是否首次启动
     *
     * @param context 上下文context
     * @return 返回isFirstStart
     */
    public static boolean getApplicationStartStatus(Context context) {
        boolean isFirstStart;
        LogUtil.d(TAG, new Object[]{"getApplicationStartStatus()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getApplicationStartStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true until a value is stored; a null context returns false.
        isFirstStart = preferences.getBoolean(KEY_IS_APPLICATION_FIRST_START, true);
        LogUtil.d(TAG, new Object[]{"getApplicationStartStatus() isFirstStart = " + isFirstStart});
        return isFirstStart;
    }


    /**
     * 设置通知消息是否已经发送
     *
     * @param isNotificationSend 是否已经发送
     * @return true
     */
    public static boolean setIsNotificationSend(Context context, boolean isNotificationSend) {
        LogUtil.d(TAG, new Object[]{"setIsNotificationSend isRet=" + isNotificationSend});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setIsNotificationSend() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Returns false only for a null context, and true once the write is queued.
        editor.putBoolean(KEY_IS_NOTIFICATION_SEND, isNotificationSend);
        editor.apply();
        return true;
    }

    /**
     * 获得通知消息是否已经发送
     *
     * @param context 上下文context
     * @return boolean
     */
    public static boolean getIsNotificationSend(Context context) {
        boolean isNotificationSend;
        LogUtil.d(TAG, new Object[]{"getIsNotificationSend()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getIsNotificationSend() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a notification counts as not yet sent until this flag is set.
        isNotificationSend = preferences.getBoolean(KEY_IS_NOTIFICATION_SEND, false);
        LogUtil.d(TAG, new Object[]{"getIsNotificationSend() isNotificationSend=" + isNotificationSend});
        return isNotificationSend;
    }

    /**
     * 设置开始时间
     *
     * @param startTime 开始时间
     */
    public static void setStartTime(Context context, long startTime) {
        LogUtil.d(TAG, new Object[]{"setStartTime startTime=" + startTime});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setStartTime() context is null"});
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The start time is stored as a plain long, so it must not be read through the encrypted
        // getValue(long).
        editor.putLong(KEY_FIRST_START_TIME, startTime);
        editor.apply();
    }

    /**
     * function: Get the saved start time.
     * input: context
     * output: none
     * return: the start time, 0 if not set or context is null.
     */
    public static long getStartTime(Context context) {
        long startTime;
        LogUtil.d(TAG, new Object[]{"getStartTime()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getStartTime() context is null"});
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Both an unset key and a null context give 0, so callers cannot tell these cases apart
        // from a stored 0.
        startTime = preferences.getLong(KEY_FIRST_START_TIME, 0);
        LogUtil.d(TAG, new Object[]{"getStartTime() startTime=" + startTime});
        return startTime;
    }

    /**
     * 设置是否有上传
     *
     * @param isReSend 是否有上传
     * @return true or false
     */
    public static boolean setReSendStatus(Context context, boolean isReSend) {
        LogUtil.d(TAG, new Object[]{"setReSendStatus isRet=" + isReSend});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setReSendStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Plain boolean under KEY_IS_RE_SEND_STATUS; returns true once the write is queued.
        editor.putBoolean(KEY_IS_RE_SEND_STATUS, isReSend);
        editor.apply();
        return true;
    }

    /**
     * 获取是否有上传
     *
     * @param context 上下文context
     * @return 返回showNotification
     */
    public static boolean getReSendStatus(Context context) {
        boolean showNotification;
        LogUtil.d(TAG, new Object[]{"getReSendStatus()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"getReSendStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so nothing counts as pending re-send until the flag is set.
        showNotification = preferences.getBoolean(KEY_IS_RE_SEND_STATUS, false);
        LogUtil.d(TAG, new Object[]{"getReSendStatus() showNotification = " + showNotification});
        return showNotification;
    }

    /**
     * 获得权限弹窗是否不再显示
     *
     * @param context 上下文context
     * @return boolean
     */
    public static boolean getPermissionNeverShow(Context context) {
        LogUtil.d(TAG, new Object[]{"getPermissionNeverShow() enter"});

        if (context == null) {
            LogUtil.d(TAG, new Object[]{"getPermissionNeverShow() context is null"});
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the single KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW key; the default of false
        // means the permission dialog may show until setPermissionNeverShow stores true.
        boolean value = preferences.getBoolean(KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, false);

        return value;
    }

    /**
     * 设置权限弹窗是否不再显示
     *
     * @param neverShow 是否不再显示
     */
    public static void setPermissionNeverShow(Context context, boolean neverShow) {
        LogUtil.d(TAG, new Object[]{"setPermissionNeverShow() isRet=" + neverShow});
        if (context == null) {
            LogUtil.e(TAG, new Object[]{"setPermissionNeverShow() context is null"});
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes the same key that getPermissionNeverShow reads.
        editor.putBoolean(KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, neverShow);
        editor.apply();
    }

    /**
     * 获得是否登录的flag
     *
     * @param context
     * @return
     */
    public static boolean getUserLoginFlag(Context context) {
        // Context is used without a null check, and an unset key reads as not logged in (false).
        SharedPreferences preferences = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_IS_USER_LOGIN, false);
    }
}
