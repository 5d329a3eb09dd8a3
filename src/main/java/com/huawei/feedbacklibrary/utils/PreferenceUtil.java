/*
 * Reads and writes one private SharedPreferences file, named by MY_PER_DATA_PREFS_NAME, in two
 * styles. The overloaded putValue and getValue instance methods store each value as text encrypted
 * by Util and parse it back on read, returning the caller's default when the read gives empty
 * text. The static setters and getters store plain booleans and longs under fixed keys, and most
 * of them log and return false, 0 or nothing when the context is null. A key must stay with one
 * style, because the static methods call getBoolean or getLong while getValue calls getString, and
 * SharedPreferences throws ClassCastException when the stored type differs. All writes use
 * apply(), so memory is updated at once and the disk later.
 */
package com.huawei.feedbacklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.encrypt.Util;

/**
 * 用来保存用户设置时间段的数据工具类
 */
public final class PreferenceUtil {
    /**
     * 保存到该路径下名称的文件中
     */

    public static final String MY_PER_DATA_PREFS_NAME = "SkinDetectionDataPreferenceFile";
    /**
     * Read by getStartingStatus with default true, so it reads true until setStartingStatus stores
     * false.
     */
    public static final String IS_FIRST_STARTING = "isFirstStarting";
    /**
     * Stored as a plain long by setLastReminderTime and read back as 0 when it was never set.
     */
    public static final String LAST_REMINDER_TIME = "lastReminderTime";
    /**
     * 上一次识别的结果和时间，上一次结果用于判断是否打开提醒通知
     */
    public static final String LAST_ROW_ID = "lastRowId";
    /**
     * Plain boolean behind setSettingStatus and getSettingStatus, read as false until set.
     */
    public static final String IS_SETTING = "isSetting";
    /**
     * Plain boolean read by getStandReminderStatus with default true, so the reminder counts as on
     * until setStandReminderStatus(false) is called.
     */
    public static final String IS_STAND_REMINDER = "isStandReminder";
    public static final String IS_NOTIFICATION = "iSNotification";
    /**
     * A separate flag from IS_FIRST_STARTING; getApplicationStartStatus reads it with default
     * true.
     */
    public static final String KEY_IS_APPLICATION_FIRST_START = "is_application_first_starting";

    /**
     * 首次点击开始检测的时间
     */
    public static final String KEY_FIRST_START_TIME = "start_time";
    /**
     * Plain boolean behind setIsNotificationSend and getIsNotificationSend, read as false until
     * set.
     */
    public static final String KEY_IS_NOTIFICATION_SEND = "is_notification_send";

    /**
     * 心情信息是否发送成功
     */
    public static final String KEY_IS_RE_SEND_STATUS = "is_re_send_status";
    public static final String KEY_LOG_SETTINGS = "key_log_settings";
    public static final String KEY_IS_LOCATION_PERMISSION_NEVER_SHOW = "is_location_permission_never_show";
    /**
     * Key used by getPermissionNeverShow and setPermissionNeverShow, read as false until set.
     */
    public static final String KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW = "is_permission_never_show";
    public static final String KEY_IS_CAMERA_PERMISSION_NEVER_SHOW = "is_camera_permission_never_show";

    public static final String KEY_IS_READ_PHONE_PERMISSION_NEVER_SHOW = "is_read_phone_permission_never_show";

    public static final String KEY_IS_STORAGE_PERMISSION_NEVER_SHOW = "is_storage_permission_never_show";

    /**
     * Read by getUserLoginFlag as a plain boolean with default false, so it must be written with
     * putBoolean rather than the encrypted putValue.
     */
    public static final String KEY_IS_USER_LOGIN = "is_user_login";

    private static final String TAG = "PreferenceUtil";
    /**
     * The only instance state; every method is given its Context, so the instance itself holds no
     * data.
     */
    private static PreferenceUtil mSharedPrefs;

    /**
     * 实例化文件对象
     *
     * @return 文件对象
     */
    public static PreferenceUtil instance() {
        // Created on the first call and reused on every later call.
        if (mSharedPrefs == null) {
            mSharedPrefs = new PreferenceUtil();
        }
        return mSharedPrefs;
    }

    /**
     * 存入值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     改变的值
     */
    public void putValue(Context context, String key, int val) {
        // An int is stored as its decimal text, encrypted; for example 42 is stored as
        // encryptByAes("42"), and getValue with an int default parses it back with
        // Integer.parseInt.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE)
            .edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(val)));
        editor.apply();
    }

    /**
     * 存入值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     改变的值
     */
    public void putValue(Context context, String key, long val) {
        // Same scheme as the int overload; read it back with the long getValue, because text for a
        // value beyond the int range fails Integer.parseInt.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE)
            .edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(val)));
        editor.apply();
    }

    /**
     * 存入值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     改变的值
     */
    public void putValue(Context context, String key, float val) {
        // The text comes from String.valueOf, e.g. "1.5" for 1.5f, which Float.parseFloat turns
        // back into the same float.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE)
            .edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(val)));
        editor.apply();
    }

    /**
     * 存入值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     改变的值
     */
    public void putValue(Context context, String key, boolean val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE)
            .edit();
        // Stored as encrypted "true" or "false", matching what Boolean.parseBoolean reads back in
        // the boolean getValue.
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(val)));
        editor.apply();
    }

    /**
     * 存入值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     改变的值
     */
    public void putValue(Context context, String key, String val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE)
            .edit();
        // The string is encrypted as given, with no conversion, and getValue with a String default
        // returns the decrypted text.
        editor.putString(key, Util.getInstance().encryptByAes(val));
        editor.apply();
    }

    /**
     * 返回值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     默认值
     * @return 文件中的值
     */
    public int getValue(Context context, String key, int val) {
        String defaultDate = "";
        // A missing key gives the empty default text. This overload tests the raw stored text, not
        // the decrypted text, for emptiness, and it decrypts before that test.
        String profileDate = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).getString(key,
            defaultDate);
        String value = Util.getInstance().decryptByAes(profileDate);
        if (profileDate.isEmpty()) {
            return val;
        }
        // Text that is not a decimal int throws NumberFormatException rather than falling back to
        // the default.
        return Integer.parseInt(value);
    }

    /**
     * 返回值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     默认值
     * @return 文件中的值
     */
    public long getValue(Context context, String key, long val) {
        String defaultDate = "";
        String profileDate = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).getString(key,
            defaultDate);
        String value = Util.getInstance().decryptByAes(profileDate);
        // Here the decrypted text, not the raw stored text, is tested for emptiness before
        // Long.parseLong, which throws NumberFormatException on other text.
        if (value.isEmpty()) {
            return val;
        }
        return Long.parseLong(value);
    }

    /**
     * 返回值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     默认值
     * @return 文件中的值
     */
    public float getValue(Context context, String key, float val) {
        String defaultDate = "";
        String profileDate = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).getString(key,
            defaultDate);
        String value = Util.getInstance().decryptByAes(profileDate);
        if (value.isEmpty()) {
            return val;
        }
        // Float.parseFloat throws NumberFormatException for text that isn't a number, so only
        // empty text gives the default.
        return Float.parseFloat(value);
    }

    /**
     * 返回值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     默认值
     * @return 文件中的值
     */
    public boolean getValue(Context context, String key, boolean val) {
        String defaultDate = "";
        String profileDate = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).getString(key,
            defaultDate);
        String value = Util.getInstance().decryptByAes(profileDate);
        if (value.isEmpty()) {
            return val;
        }
        // Any non-empty text other than "true" (ignoring case) gives false, not the default.
        return Boolean.parseBoolean(value);
    }

    /**
     * 返回值
     *
     * @param context 存储路径
     * @param key     关键字
     * @param val     默认值
     * @return 文件中的值
     */
    public String getValue(Context context, String key, String val) {
        String defaultDate = "";
        String profileDate = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).getString(key,
            defaultDate);
        String value = Util.getInstance().decryptByAes(profileDate);
        // An empty decrypted string is treated like a missing key and gives the default, so a
        // stored empty string and an absent key read the same.
        if (value.isEmpty()) {
            return val;
        }
        return value;
    }

    /**
     * 设置是不是第一次启动
     *
     * @param context 存储路径
     * @param isRet boolean值
     * @return boolean类型的值
     */
    public static boolean setStartingStatus(Context context, boolean isRet) {
        // Returns false only when the context is null; true means the write was queued with apply,
        // not that it has reached disk.
        LogUtil.d(TAG, new Object[] {"setStartingStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setStartingStatus() context is null"});
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_FIRST_STARTING, isRet);
        editor.apply();
        return true;
    }

    /**
     * 获取第一次启动的状态
     *
     * @param context 存储路径
     * @return 第一次启动的状态
     */
    public static boolean getStartingStatus(Context context) {
        LogUtil.d(TAG, new Object[] {"getStartingStatus()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getStartingStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a key that was never written reads as a first start; a null context
        // gives false instead.
        boolean isStartingUp = preferences.getBoolean(IS_FIRST_STARTING, true);
        LogUtil.d(TAG, new Object[] {"getStartingStatus() isStartingUp=" + isStartingUp});
        return isStartingUp;
    }

    /**
     * 设置用户设置完成的状态
     *
     * @param context 存储路径
     * @param isRet 设置boolean值
     */
    public static void setSettingStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[] {"setSettingStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setStartingStatus() context is null"});
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_SETTING, isRet);
        editor.apply();
    }

    /**
     * 获取用户是否设置过
     *
     * @param context 存储路径
     * @return 用户设置过状态
     */
    public static boolean getSettingStatus(Context context) {
        LogUtil.d(TAG, new Object[] {"getSettingStatus"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getSettingStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so the user counts as not set up until setSettingStatus(true) is
        // called.
        boolean isSetting = preferences.getBoolean(IS_SETTING, false);
        LogUtil.d(TAG, new Object[] {"getSettingStatus() isSetting=" + isSetting});
        return isSetting;
    }

    /**
     * 设置步时提醒状态
     *
     * @param context 存储路径
     * @param isRet 设置boolean值
     */
    public static void setStandReminderStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[] {"setStandReminderStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setStandReminderStatus() context is null"});
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_STAND_REMINDER, isRet);
        editor.apply();
    }

    /**
     * 获取步时提醒状态
     *
     * @param context 存储路径
     * @return boolean值
     */
    public static boolean getStandReminderStatus(Context context) {
        LogUtil.d(TAG, new Object[] {"getStandReminderStatus"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getStandReminderStatus() context is null"});
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true when the key was never written; a null context gives false instead.
        boolean isStandReminder = preferences.getBoolean(IS_STAND_REMINDER, true);
        LogUtil.d(TAG, new Object[] {"getStandReminderStatus() isStandReminder=" + isStandReminder});
        return isStandReminder;
    }

    /**
     * 上次提醒的时间
     *
     * @param context 存储路径
     * @param lastTime 上次的时间值
     */
    public static void setLastReminderTime(Context context, long lastTime) {
        LogUtil.d(TAG, new Object[] {"setLastReminderTime() lastReminderTime = " + lastTime});
        // context must be non-null; unlike most methods in this class, this one does not check it
        // before use.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(LAST_REMINDER_TIME, lastTime);
        editor.apply();
    }

    /**
     * 获取上次提醒的时间
     *
     * @param context 存储路径
     * @return 上次时间值
     */
    public static long getLastReminderTime(Context context) {
        LogUtil.d(TAG, new Object[] {"getLastReminderTime()"});
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Gives 0 when no time has been stored; context must be non-null here as well.
        long lastReminderTime = preferences.getLong(LAST_REMINDER_TIME, 0L);
        LogUtil.d(TAG, new Object[] {"getLastReminderTime() lastReminderTime=" + lastReminderTime});
        return lastReminderTime;
    }

    /**
     * 用来注册SharedPreferences属性的监听
     *
     * @param context 上下文对象
     * @param listener SharedPreferences属性的监听
     */
    public static void registerSharePreference(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        LogUtil.d(TAG, new Object[] {"registerSharePreference()"});
        // The same listener must later be passed to unregisterSharePreference to remove it;
        // SharedPreferences holds listeners only weakly, so the caller has to keep a strong
        // reference for change events to keep arriving.
        if ((context != null) && (listener != null)) {
            SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
            preferences.registerOnSharedPreferenceChangeListener(listener);
        } else {
            LogUtil.e(TAG, new Object[] {"registerSharePreference(),the arg is null"});
        }
    }

    /**
     * 用来解除SharedPreferences属性的监听
     *
     * @param context 上下文对象
     * @param listener SharedPreferences属性的监听
     */
    public static void unregisterSharePreference(Context context,
        SharedPreferences.OnSharedPreferenceChangeListener listener) {
        LogUtil.d(TAG, new Object[] {"unregisterSharePreference()"});
        // Both arguments are needed to find the same preferences file and listener that were
        // registered; with a null argument only an error is logged.
        if ((context != null) && (listener != null)) {
            SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
        } else {
            LogUtil.e(TAG, new Object[] {"unregisterSharePreference(),the arg is null"});
        }
    }

    /**
     * 设置应用第一次启动状态
     *
     * @param context 存储路径
     * @param isRet boolean值
     * @return boolean值
     */
    public static boolean setApplicationStartStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, "setApplicationStartStatus isRet=" + isRet);
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setApplicationStartStatus() context is null"});
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Written as a plain boolean, so it must be read through getApplicationStartStatus and
        // never through getValue.
        editor.putBoolean(KEY_IS_APPLICATION_FIRST_START, isRet);
        editor.apply();
        return true;
    }

    /**
     * 获取应用第一次打开的状态
     *
     * @param context 存储路径
     * @return 首次打开的状态
     */
    public static boolean getApplicationStartStatus(Context context) {
        LogUtil.d(TAG, "getApplicationStartStatus()");
        if (context == null) {
            LogUtil.e(TAG, "getApplicationStartStatus() context is null");
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a key that was never written means the app has not been started
        // before; a null context gives false.
        boolean isFirstStart = preferences.getBoolean(KEY_IS_APPLICATION_FIRST_START, true);

        LogUtil.d(TAG, "getApplicationStartStatus() isFirstStart = " + isFirstStart);

        return isFirstStart;
    }

    /**
     * 是否发货通知状态
     *
     * @param context 存储路径
     * @param isRet boolean值
     * @return boolean值
     */
    public static boolean setIsNotificationSend(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[] {"setIsNotificationSend isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setIsNotificationSend() context is null"});
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_IS_NOTIFICATION_SEND, isRet);
        editor.apply();
        return true;
    }

    /**
     * 是否发货通知状态
     *
     * @param context 存储路径
     * @return 发送状态
     */
    public static boolean getIsNotificationSend(Context context) {
        LogUtil.d(TAG, new Object[] {"getIsNotificationSend()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getIsNotificationSend() context is null"});
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false until setIsNotificationSend(true) is called; a null context also gives
        // false.
        boolean isNotificationSend = preferences.getBoolean(KEY_IS_NOTIFICATION_SEND, false);
        LogUtil.d(TAG, new Object[] {"getIsNotificationSend() isNotificationSend=" + isNotificationSend});
        return isNotificationSend;
    }

    /**
     * 设置测谎的开始时间
     *
     * @param context 存储路径
     * @param startTime 开始时间
     */
    public static void setStartTime(Context context, final long startTime) {
        LogUtil.d(TAG, new Object[] {"setStartTime startTime=" + startTime});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setStartTime() context is null"});
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Stored as a plain long, so getStartTime must be used to read it rather than the
        // encrypted getValue.
        editor.putLong(KEY_FIRST_START_TIME, startTime);
        editor.apply();
    }


    /**
     * 获取测谎的第一次开始时间
     *
     * @param context 存储路径
     * @return 返回第一次检测的时间
     */
    public static long getStartTime(Context context) {
        LogUtil.d(TAG, new Object[] {"getStartTime()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getStartTime() context is null"});
            return 0L;
        }

        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Gives 0 for a missing key and also for a null context, so a caller cannot tell "never
        // started" apart from "no context".
        long startTime = preferences.getLong(KEY_FIRST_START_TIME, 0L);
        LogUtil.d(TAG, new Object[] {"getStartTime() startTime=" + startTime});
        return startTime;
    }

    /**
     * 设置心情信息重新发送的状态
     *
     * @param context 存储路径
     * @param isRet boolean值
     * @return boolean值
     */
    public static boolean setReSendStatus(Context context, boolean isRet) {
        LogUtil.d(TAG, new Object[] {"setReSendStatus isRet=" + isRet});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setReSendStatus() context is null"});
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Written as a plain boolean; getReSendStatus reads it back with default false.
        editor.putBoolean(KEY_IS_RE_SEND_STATUS, isRet);
        editor.apply();
        return true;
    }

    /**
     * 获取心情信息重新发送的状态
     *
     * @param context 存储路径
     * @return 返回发送状态
     */
    public static boolean getReSendStatus(Context context) {
        LogUtil.d(TAG, new Object[] {"getReSendStatus()"});
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"getReSendStatus() context is null"});
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so no resend is pending until setReSendStatus(true) is called; a null
        // context also gives false.
        boolean showNotification = preferences.getBoolean(KEY_IS_RE_SEND_STATUS, false);
        LogUtil.d(TAG, new Object[] {"getReSendStatus() showNotification = " + showNotification});
        return showNotification;
    }

    /**
     * 获取心跳权限不再显示提示的状态
     *
     * @param context 存储路径
     * @return isShowPermissionHint true:不再显示，false:显示心跳权限提示
     */
    public static boolean getPermissionNeverShow(Context context) {
        LogUtil.d(TAG, "getPermissionNeverShow() enter");
        if (context == null) {
            LogUtil.d(TAG, "getPermissionNeverShow() context is null");
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // true means the hint is not shown again; the default is false, so the hint keeps showing
        // until setPermissionNeverShow(true) is called.
        boolean isShowPermissionHint = preferences.getBoolean(
                KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, false);
        return isShowPermissionHint;
    }

    /**
     * 设置心跳权限不再显示提示的状态
     *
     * @param context 存储路径
     * @param isNeverShowPermissionHint true:不再显示，false:显示心跳权限提示
     */
    public static void setPermissionNeverShow(Context context, boolean isNeverShowPermissionHint) {
        LogUtil.d(TAG, "setPermissionNeverShow() isRet=" + isNeverShowPermissionHint);
        if (context == null) {
            LogUtil.e(TAG, new Object[] {"setPermissionNeverShow() context is null"});
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        // Written as a plain boolean under the same key that getPermissionNeverShow reads.
        editor.putBoolean(KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, isNeverShowPermissionHint);
        editor.apply();
    }

    /**
     * 获取用户是否登录标记
     *
     * @param context 存储路径
     * @return isUserLogin true 已登录 false 未登录
     */
    public static boolean getUserLoginFlag(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "getUserLoginFlag() context is null");
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a user counts as logged out until true is stored under this key; a
        // null context also gives false.
        boolean isUserLogin = preferences.getBoolean(
                KEY_IS_USER_LOGIN, false);
        return isUserLogin;
    }
}
