/*
 * Keeps the app's small persistent settings in one private SharedPreferences file named by
 * MY_PER_DATA_PREFS_NAME. Two families of access share that file: the putValue/getValue overloads,
 * reached through instance(), turn each value into text and store the result of Util's
 * encryptByAes, while the static setX/getX pairs write plain booleans and longs under fixed key
 * constants. Every write ends in Editor.apply(), so the in-memory preferences change at once and
 * the disk write happens asynchronously. Listeners registered here hear about changes to any key
 * in the file.
 */
package com.huawei.fairy.history.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.encrypt.Util;

/**
 * Holds no per-object state; every method opens the preferences file again from the Context it is
 * given, so any Context of the app reaches the same stored data.
 */
public final class PreferenceUtil
{
    // SharedPrefs file name
    public static final String MY_PER_DATA_PREFS_NAME = "SkinDetectionDataPreferenceFile";
    
    // whether the app is starting for the first time
    public static final String IS_FIRST_STARTING = "isFirstStarting";
    
    // whether setting  activity is working or not
    public static final String IS_SETTING = "isSetting";
    
    public static final String HAS_TO_SUMMARY = "has_to_summary";
    
    // whether skin detection can show notification or not
    public static final String IS_STAND_REMINDER = "isStandReminder";
    
    // save last reminder time in shareprefer
    public static final String LAST_REMINDER_TIME = "lastReminderTime";
    
    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call; it carries no fields, so it only serves as a handle for the putValue/getValue
     * overloads.
     */
    public static PreferenceUtil instance() {
        if (mSharedPrefs == null) {
            mSharedPrefs = new PreferenceUtil();
        }
        return mSharedPrefs;
    }

    /**
     * Stores the number as decimal text, e.g. 42 becomes "42", before encryption; the key
     * therefore holds a String, so it must be read back with getValue and not with getInt or the
     * typed static getters.
     */
    public void putValue(Context context, String key, int newValue) {
        Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(newValue)));
        editor.apply();
    }

    /**
     * Same scheme as the int overload; e.g. 1500L is stored as "1500" and Long.parseLong in the
     * matching getter restores it.
     */
    public void putValue(Context context, String key, long newValue) {
        Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(newValue)));
        editor.apply();
    }

    /**
     * String.valueOf gives Java float text such as "0.5" or "NaN", which Float.parseFloat in the
     * matching getter accepts back.
     */
    public void putValue(Context context, String key, float newValue) {
        Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(newValue)));
        editor.apply();
    }

    /**
     * The flag becomes the text "true" or "false"; it shares keys with the static boolean setters
     * only by name, since this overload stores a String and they store a boolean.
     */
    public void putValue(Context context, String key, boolean newValue) {
        Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, Util.getInstance().encryptByAes(String.valueOf(newValue)));
        editor.apply();
    }

    /**
     * The string is encrypted as is, with no conversion.
     */
    public void putValue(Context context, String key, String newValue) {
        Editor editor = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, Util.getInstance().encryptByAes(newValue));
        editor.apply();
    }
    
    
    /**
     * Reads the stored text, using "" when the key is absent, decrypts it and parses it as an int;
     * here the emptiness test is on the raw stored string, whereas the other getValue overloads
     * test the decrypted text.
     */
    public int getValue(Context context, String key, int defValue) {
        SharedPreferences _prefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String value = _prefs.getString(key, "");
        String showValue = Util.getInstance().decryptByAes(value);
        if (value.isEmpty()){
            return defValue;
        }
        // Integer.valueOf throws NumberFormatException when the decrypted text is not a decimal
        // int, e.g. "3000000000" written by the long overload; the Integer is unboxed on return.
        return Integer.valueOf(showValue);
    }

    /**
     * Returns defValue when the decrypted text is empty; otherwise the text must parse as a long,
     * so reading a key written by another overload, e.g. "true" from the boolean one, throws
     * NumberFormatException.
     */
    public long getValue(Context context, String key, long defValue) {
        SharedPreferences _prefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String value = _prefs.getString(key, "");
        String showValue = Util.getInstance().decryptByAes(value);
        if (showValue.isEmpty()){
            return defValue;
        }
        return Long.parseLong(showValue);
    }

    /**
     * Same flow as the long overload; Float.parseFloat also accepts text written by the int or
     * long overloads, e.g. "42" reads back as 42.0f.
     */
    public float getValue(Context context, String key, float defValue) {
        SharedPreferences _prefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String value = _prefs.getString(key, "");
        String showValue = Util.getInstance().decryptByAes(value);
        if (showValue.isEmpty()){
            return defValue;
        }
        return Float.parseFloat(showValue);
    }

    /**
     * Cannot fail on parsing: Boolean.parseBoolean ignores case and gives false for any text other
     * than "true", so a value written by another overload reads as false.
     */
    public boolean getValue(Context context, String key, boolean defValue) {
        SharedPreferences _prefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String value = _prefs.getString(key, "");
        String showValue = Util.getInstance().decryptByAes(value);
        if (showValue.isEmpty()){
            return defValue;
        }
        return Boolean.parseBoolean(showValue);
    }

    /**
     * Returns the decrypted text directly; only an empty decrypted result falls back to defValue.
     */
    public String getValue(Context context, String key, String defValue) {
        SharedPreferences _prefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        String value = _prefs.getString(key, "");
        String showValue = Util.getInstance().decryptByAes(value);
        if (showValue.isEmpty()){
            return defValue;
        }
        return showValue;
    }
    
    /**
     * <p>
     * 设置用户是否是第一次进入term页面
     * </p>
     *
     * @param context Context
     * @param isRet [true:first term,false:not]
     * @return false or true of success
     */
    public static boolean setStartingStatus(Context context, boolean isRet)
    {
        // Stores a plain boolean under IS_FIRST_STARTING, not an encrypted string; returns false
        // only when context is null, otherwise true once apply() has queued the write.
        LogUtil.d(TAG, "setStartingStatus isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setStartingStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean(IS_FIRST_STARTING, isRet);
        editor.apply();
        
        return true;
    }
    
    /**
     * <p>
     * 获取用户是否进入term状态
     * </p>
     *
     * @param context Context
     * @return false or true of success
     */
    public static boolean getStartingStatus(Context context)
    {
        LogUtil.d(TAG, "getStartingStatus()");
        
        if (context == null)
        {
            LogUtil.e(TAG, "getStartingStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a file with no stored flag reports the first-start state until
        // setStartingStatus(context, false) is called.
        boolean isStartingUp = sharedPrefs.getBoolean(IS_FIRST_STARTING, true);
        
        LogUtil.d(TAG, "getStartingStatus() isStartingUp=" + isStartingUp);
        return isStartingUp;
    }
    
    /**
     * <p>
     * 设置用户是否进入设置页面状态
     * </p>
     *
     * @param context Context
     */
    public static void setSettingStatus(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setSettingStatus isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setStartingStatus() context is null");
            
            return;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Written as a plain boolean under IS_SETTING and read only through getSettingStatus.
        editor.putBoolean(IS_SETTING, isRet);
        editor.apply();
    }
    
    /**
     * <p>
     * 获取用户是否进入设置页面状态
     * </p>
     *
     * @param context Context
     * @return true or false of success
     */
    public static boolean getSettingStatus(Context context)
    {
        LogUtil.d(TAG, "getSettingStatus");
        if (context == null)
        {
            LogUtil.e(TAG, "getSettingStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false: the flag is off until setSettingStatus stores true; a null context
        // also yields false.
        boolean isSetting = sharedPrefs.getBoolean(IS_SETTING, false);
        
        LogUtil.d(TAG, "getSettingStatus() isSetting=" + isSetting);
        return isSetting;
    }
    
    /**
     * <p>
     * 利用SharedPreference存储是否可以设置提醒
     * </p>
     *
     * @param context Context
     * @param isRet boolean
     */
    public static void setStandReminderStatus(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setStandReminderStatus isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setStandReminderStatus() context is null");
            
            return;
        }
        
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Plain boolean under IS_STAND_REMINDER; getStandReminderStatus treats a missing key as
        // true, so storing false is the only way to turn reminders off.
        editor.putBoolean(IS_STAND_REMINDER, isRet);
        editor.apply();
    }
    
    /**
     * <p>
     * 从SharedPreference获取是否可以设置提醒
     * </p>
     *
     * @param context Context
     * @return true or false
     */
    public static boolean getStandReminderStatus(Context context)
    {
        LogUtil.d(TAG, "getStandReminderStatus");
        if (context == null)
        {
            LogUtil.e(TAG, "getStandReminderStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // 默认设置提醒
        boolean isStandReminder = sharedPrefs.getBoolean(IS_STAND_REMINDER, true);
        LogUtil.d(TAG, "getStandReminderStatus() isStandReminder=" + isStandReminder);
        return isStandReminder;
    }
    
    /**
     * <p>
     * 设置给用户发送通知的时间
     * </p>
     *
     * @param context Context
     * @param lastReminderTime lastReminderTime
     */
    public static void setLastReminderTime(Context context, long lastReminderTime)
    {
        LogUtil.d(TAG, "setLastReminderTime() lastReminderTime = " + lastReminderTime);
        // Stores the time as a plain long under LAST_REMINDER_TIME, which getLastReminderTime
        // reads back.
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putLong(LAST_REMINDER_TIME, lastReminderTime);
        editor.apply();
    }
    
    /**
     * <p>
     * 得到上次给用户发送通知的时间
     * </p>
     *
     * @param context Context
     * @return lastReminderTime
     */
    public static long getLastReminderTime(Context context)
    {
        LogUtil.d(TAG, "getLastReminderTime()");
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no time has been stored yet, so callers can treat 0 as no reminder
        // recorded.
        long lastReminderTime = sharedPrefs.getLong(LAST_REMINDER_TIME, 0l);
        LogUtil.d(TAG, "getLastReminderTime() lastReminderTime=" + lastReminderTime);
        return lastReminderTime;
    }
    
    /**
     * <p>
     * 注册SharePerference文件参数变更监听器
     * </p>
     *
     * @param context Context
     * @param listener SharedPreferences.OnSharedPreferenceChangeListener
     */
    public static void registerSharePreference(Context context,
                                               SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        LogUtil.d(TAG, "registerSharePreference()");
        // Both arguments are required; a null in either one only logs and returns without
        // registering.
        if ((context == null) || (listener == null))
        {
            LogUtil.e(TAG, "registerSharePreference(),the arg is null");

            return;
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // SharedPreferences keeps registered listeners only weakly, so the caller must hold its
        // own strong reference to listener or callbacks can stop arriving.
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }
    
    /**
     * <p>
     * 反注册SharePerference文件参数变更监听器
     * </p>
     *
     * @param context Context
     * @param listener SharedPreferences.OnSharedPreferenceChangeListener
     */
    public static void unregisterSharePreference(Context context,
                                                 SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        LogUtil.d(TAG, "unregisterSharePreference()");
        if ((context == null) || (listener == null))
        {
            LogUtil.e(TAG, "unregisterSharePreference(),the arg is null");
            
            return;
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Only the same listener object that was registered is removed; a different instance
        // leaves the registration in place.
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
    
    /**
     * <p>
     * 设置应用是否第一次启动
     * </p>
     *
     * @param context Context
     * @param isRet 是否是第一次
     */
    public static boolean setApplicationStartStatus(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setApplicationStartStatus isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setApplicationStartStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // KEY_IS_APPLICATION_FIRST_START is a separate key from IS_FIRST_STARTING, so the two
        // first-start flags are set and read independently.
        editor.putBoolean(KEY_IS_APPLICATION_FIRST_START, isRet);
        editor.apply();
        
        return true;
    }
    
    /**
     * <p>
     * 启动时判断是否第一次启动
     * </p>
     *
     * @param context Context
     * @return 第一次启动返回 true
     */
    public static boolean getApplicationStartStatus(Context context)
    {
        LogUtil.d(TAG, "getApplicationStartStatus()");
        
        if (context == null)
        {
            LogUtil.e(TAG, "getApplicationStartStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the first launch is reported until
        // setApplicationStartStatus(context, false) is stored; a null context gives false instead.
        boolean isFirstStart = sharedPrefs.getBoolean(KEY_IS_APPLICATION_FIRST_START, true);
        
        LogUtil.d(TAG, "getApplicationStartStatus() isFirstStart = " + isFirstStart);
        return isFirstStart;
    }
    
    /**
     * <p>
     * 设置是否已发送通知栏
     * </p>
     *
     * @param context Context
     * @param isRet Is notification or not
     */
    public static boolean setIsNotificationSend(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setIsNotificationSend isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setIsNotificationSend() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Plain boolean under KEY_IS_NOTIFICATION_SEND; returns false only for a null context.
        editor.putBoolean(KEY_IS_NOTIFICATION_SEND, isRet);
        editor.apply();
        return true;
    }
    
    /**
     * <p>
     * 判断是否已发送通知栏
     * </p>
     *
     * @param context Context
     * @return true or false
     */
    public static boolean getIsNotificationSend(Context context)
    {
        LogUtil.d(TAG, "getIsNotificationSend()");
        
        if (context == null)
        {
            LogUtil.e(TAG, "getIsNotificationSend() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false: nothing counts as sent until setIsNotificationSend stores true.
        boolean isNotificationSend = sharedPrefs.getBoolean(KEY_IS_NOTIFICATION_SEND, false);
        
        LogUtil.d(TAG, "getIsNotificationSend() isNotificationSend=" + isNotificationSend);
        return isNotificationSend;
    }
    
    /**
     * <p>
     * 存储开始时间
     * </p>
     *
     * @param context Context
     * @param startTime milliseconds
     */
    public static void setStartTime(Context context, long startTime)
    {
        LogUtil.d(TAG, "setStartTime startTime=" + startTime);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setStartTime() context is null");
            
            return;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Stored as a plain long under KEY_FIRST_START_TIME; the value is kept exactly as passed
        // in.
        editor.putLong(KEY_FIRST_START_TIME, startTime);
        editor.apply();
    }
    
    /**
     * <p>
     * 获取开始时间
     * </p>
     *
     * @param context Context
     * @return Time
     */
    public static long getStartTime(Context context)
    {
        LogUtil.d(TAG, "getStartTime()");
        
        if (context == null)
        {
            LogUtil.e(TAG, "getStartTime() context is null");
            
            return 0;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Gives 0 both when no time was stored and when context is null, so callers cannot tell
        // those cases apart.
        long startTime = sharedPrefs.getLong(KEY_FIRST_START_TIME, 0);
        
        LogUtil.d(TAG, "getStartTime() startTime=" + startTime);
        return startTime;
    }
    
    /**
     * <p>
     * 设置是否再次发送通知
     * </p>
     *
     * @param context Context
     * @param isRet [is Resend or not ]
     */
    public static boolean setReSendStatus(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setReSendStatus isRet=" + isRet);
        
        if (context == null)
        {
            LogUtil.e(TAG, "setReSendStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Plain boolean under KEY_IS_RE_SEND_STATUS; the returned true only means the write was
        // queued.
        editor.putBoolean(KEY_IS_RE_SEND_STATUS, isRet);
        editor.apply();
        
        return true;
    }
    
    /**
     * <p>
     * 判断是否再次发送通知
     * </p>
     *
     * @param context Context
     * @return Showing notification or not
     */
    public static boolean getReSendStatus(Context context)
    {
        LogUtil.d(TAG, "getReSendStatus()");
        if (context == null)
        {
            LogUtil.e(TAG, "getReSendStatus() context is null");
            
            return false;
        }
        
        SharedPreferences sharedPrefs =
            context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so resending is off until setReSendStatus stores true.
        boolean showNotification = sharedPrefs.getBoolean(KEY_IS_RE_SEND_STATUS, false);
        
        LogUtil.d(TAG, "getReSendStatus() showNotification = " + showNotification);
        return showNotification;
    }
    
    /**
     * <p>
     * 查询用户是否一直选择拒绝
     * </p>
     * @param context Context
     * @return boolean (false：弹窗 true：不弹窗)
     */
    public static boolean getPermissionNeverShow(Context context)
    {
        LogUtil.d(TAG, "getPermissionNeverShow() enter");
        if (context == null)
        {
            LogUtil.d(TAG, "getPermissionNeverShow() context is null");
            return false;
        }

        SharedPreferences sharedPrefs =
                context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, which the documented contract maps to still showing the prompt; true
        // appears only after setPermissionNeverShow(context, true).
        return sharedPrefs.getBoolean(KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, false);
    }

    /**
     * <p>
     * 设置用户永久拒绝标志
     * </p>
     *
     * @param context Context
     * @param isRet [never show or not ]
     */
    public static void setPermissionNeverShow(Context context, boolean isRet)
    {
        LogUtil.d(TAG, "setPermissionNeverShow() isRet=" + isRet);

        if (context == null)
        {
            LogUtil.e(TAG, "setPermissionNeverShow() context is null");

            return;
        }

        SharedPreferences sharedPrefs =
                context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        // Stored as a plain boolean so getPermissionNeverShow can read it with getBoolean.
        editor.putBoolean(KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW, isRet);
        editor.apply();
    }

    /**
     * <p>
     * 查询用户登录标志
     * </p>
     * @param context Context
     * @return boolean
     */
    public static boolean getUserLoginFlag(Context context)
    {
        if (context == null)
        {
            LogUtil.e(TAG, "getUserLoginFlag() context is null");
            return false;
        }

        SharedPreferences sharedPrefs =
                context.getSharedPreferences(MY_PER_DATA_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns false when the key has never been written or when context is null.
        return sharedPrefs.getBoolean(KEY_IS_USER_LOGIN, false);
    }
    
    // singleton instance
    private static PreferenceUtil mSharedPrefs;
    
    // About whether the application is first time to start
    public static final String KEY_IS_APPLICATION_FIRST_START = "is_application_first_starting";
    
    // About whether Notification has been sent to the user
    public static final String KEY_IS_NOTIFICATION_SEND = "is_notification_send";
    
    /**
     * Stored as a long by setStartTime and read by getStartTime with default 0.
     */
    public static final String KEY_FIRST_START_TIME = "start_time";
    
    public static final String KEY_IS_RE_SEND_STATUS = "is_re_send_status";
    
    public static final String KEY_IS_HEART_SENOR_PERMISSION_NEVER_SHOW = "is_permission_never_show";
    
    /**
     * Read by getUserLoginFlag with getBoolean, so any value under this key must be a plain
     * boolean.
     */
    public static final String KEY_IS_USER_LOGIN = "is_user_login";
    
    /**
     * Used as the log tag for every LogUtil call in this class.
     */
    private static final String TAG = PreferenceUtil.class.getSimpleName();
}
