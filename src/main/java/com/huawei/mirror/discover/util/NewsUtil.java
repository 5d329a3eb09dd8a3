/*
 * Holds process-wide news-feed state and a set of static helpers around it. Static fields act as
 * shared flags and caches that other code sets and reads through paired getters and setters.
 * Values that must survive a restart, such as chosen provider ids, request timestamps and the
 * business UUID, live in shared preferences instead. Device identification runs through a fallback
 * chain: getDeviceInfo tries a cached id, a reflective lookup, then the first IMEI and finally a
 * rotating UUID, while getOaid starts a background OaidRunnable that fills the cached OAID for
 * later calls. The remaining helpers format dates and sizes, filter news lists, delete WebView
 * cache files and style title text and window bars.
 */
package com.huawei.mirror.discover.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.huawei.android.os.BuildEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.ResourceUtil;
import com.huawei.hms.common.utils.CollectionUtil;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.model.CategorySetData;
import com.huawei.mirror.discover.model.DeviceInfo;
import com.huawei.mirror.discover.model.HiAdModel;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.util.oaid.OaIdClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsUtil {
    public static final String CONFIGURATION_NEWS_CP_ID = "9999";

    public static final int DARK_LAUNCHER_BG_TYPE = 2;

    public static final int DEFAULT_LAUNCHER_BG_TYPE = -1;

    public static final int DEFAULT_VALUE = -1;

    public static final String LAUNCHER_BACKGROUND_COLOR = "launcher_background_color";

    public static final String MSN_OVERSEAS_NEWS_CP_ID = "203";

    public static final long ONE_HOUR = 3600000L;

    public static final long ONE_MINUTE = 60000L;

    public static final String STICK_CATEGORY = "置顶";

    public static final int TIME_50_MS = 50;

    private static final String AD_COLOR = "#66989898";

    private static final String COLOR = "color";

    private static final int CONSTANT_BYTE_SIZE = 1024;

    /**
     * Smallest size getFileSizeWithMb will report, so a tiny or empty file never shows as zero.
     */
    private static final float CONSTANT_DECIMAL = 0.01F;

    private static final float CONSTANT_FLOAT_ONE = 1.0F;

    private static final int CONSTANT_TWO = 2;

    private static final int DRAW_QUALITY = 100;

    /**
     * 432,000,000 ms is five days of 86,400,000 ms each.
     */
    private static final long FIVE_DAY = 432000000L;

    private static final int INDEX_FOR_STRING_CLIP = 10;

    private static final int MAX_HEIGHT_PX = 20;

    private static final int MAX_MARGIN_DP = 98;

    private static final int NEWS_CARD_PADDING = 4;

    private static final int NEWS_CARD_TAHITI_EXPAND_PADDING = 8;

    private static final int NEWS_DESC_SIZE = 12;

    private static final int NEWS_TITLE_SIZE = 18;

    private static final int STARTACTIVITY_DELAY = 300;

    private static final String STICK_COLOR = "#FA2A2D";

    private static final String TAG = "NewsUtil";

    /**
     * 2,592,000,000 ms is thirty days; getUuid uses this same literal as its rotation period.
     */
    private static final long THIRTY_DAYS = 2592000000L;

    private static final int TITLE_DESC_MARGIN = 8;

    private static final String TOPIC_COLOR = "#007dff";

    private static final String TOUMINGUD = "toumingud";

    private static final String UUID_BUSINESS = "uuid_business";

    private static final String UUID_UPDATE_TIME = "uuid_update_time";

    /**
     * Maps category label to display settings. The static block seeds it and initCategoryMap
     * extends it. getCategorySetDataHashMap returns it by reference, so every caller shares and
     * can change the same map.
     */
    private static HashMap<String, CategorySetData> sCategorySetDataHashMap = new HashMap(16);

    private static boolean mIsFirstInit;

    private static String sCpId = "";

    private static String sCurrentCpName;

    private static boolean sFloatWindowOpenState = false;

    private static boolean sIsAdIdsChange = false;

    private static boolean sIsClickedUnlike = false;

    private static boolean sIsCpIdDspidMapChange = false;

    private static boolean sIsInNewsFeeds = false;

    /**
     * Starts true and is overwritten only when OaidRunnable receives a non-null info object.
     */
    private static boolean sIsLimitAdTrackingEnabled = true;

    private static boolean sIsNeedUploadRefreshTimes = true;

    private static boolean sIsNewsDrawerInit = false;

    private static boolean sIsPadTahitiScreenSizeChangeShortTime = false;

    private static boolean sIsPlayerProcessStartUp = false;

    private static boolean sIsReportNews;

    private static boolean sIsTahitiExpandOrFold = false;

    private static boolean sIsWebMobilePlayHasTip;

    private static int sLoadMoreCount = 0;

    private static int sNewItemCount = 0;

    /**
     * OAID cache filled by OaidRunnable on a pool thread; it stays empty until that task succeeds.
     */
    private static String sOaid;

    private static int sReadNewsState = 0;

    private static int sRefreshNewsType;

    /**
     * Starts at 1; incrementRefreshTimes wraps it back to 1 instead of letting it reach
     * Integer.MAX_VALUE.
     */
    private static int sRefreshTimes = 1;

    private static String sSelectCpName;

    private static Toast sShortVideoToast;

    /**
     * Caches the first non-empty id found by getDeviceInfo for the rest of the process lifetime.
     */
    private static String sUdid;

    /**
     * In-memory copy of the "uuid_business" preference; both getUuid and getDeviceInfoForCloud
     * write it.
     */
    private static String sUuid;

    static {
        // Seeds four fixed category labels with their colours; two of them share STICK_COLOR.
        // initCategoryMap can later replace any of these entries with saved values.
        CategorySetData stickData = new CategorySetData();
        stickData.setColor(STICK_COLOR);
        sCategorySetDataHashMap.put(STICK_CATEGORY, stickData);
        CategorySetData hotData = new CategorySetData();
        hotData.setColor(STICK_COLOR);
        sCategorySetDataHashMap.put("热点", hotData);
        CategorySetData adData = new CategorySetData();
        adData.setColor(AD_COLOR);
        sCategorySetDataHashMap.put("广告", adData);
        CategorySetData topicData = new CategorySetData();
        topicData.setColor(TOPIC_COLOR);
        sCategorySetDataHashMap.put("专题", topicData);
    }

    private NewsUtil() {
    }

    public static boolean isWebMobilePlayHasTip() {
        return sIsWebMobilePlayHasTip;
    }

    public static void setWebMobilePlayHasTip(boolean nowplaying) {
        sIsWebMobilePlayHasTip = nowplaying;
    }

    /**
     * Reads the saved child-mode flag only outside the China region; inside it the answer is
     * always false.
     */
    public static boolean isChildMode() {
        if (!Utils.isChinaRegion()) {
            return SharedPrefsUtils.getBooleanPreference(ApplicationUtil.getInstance().getApplication(), "default", "child_mode_key", false);
        }
        return false;
    }

    /**
     * Gated the other way round from isChildMode: the do-not-track preference is read only when
     * Utils.isChinaArea() is true, otherwise the result is false.
     */
    public static boolean getDoNotTrackBoolean() {
        if (Utils.isChinaArea()) {
            return SharedPrefsUtils.getBooleanPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "settings_do_not_track", false);
        }
        return false;
    }

    public static int getLoadMoreCount() {
        return sLoadMoreCount;
    }

    public static void setLoadMoreCount(int count) {
        sLoadMoreCount = count;
    }

    public static boolean isInNewsFeeds() {
        return sIsInNewsFeeds;
    }

    public static void setIsInNewsFeeds(boolean isIn) {
        sIsInNewsFeeds = isIn;
    }

    public static boolean isFirstInit() {
        return mIsFirstInit;
    }

    public static void setIsFirstInit(boolean firstInit) {
        mIsFirstInit = firstInit;
    }

    public static boolean isNewsDrawerInit() {
        return sIsNewsDrawerInit;
    }

    public static void setIsNewsDrawerInit(boolean isInit) {
        sIsNewsDrawerInit = isInit;
    }

    public static HashMap<String, CategorySetData> getCategorySetDataHashMap() {
        return sCategorySetDataHashMap;
    }

    public static void initCategoryMap() {
        CategorySetData dataObject;
        CategorySetData dataObject2;
        // Re-adds the stick entry first, so it exists even if the saved JSON is missing or
        // malformed. A saved value under the same key can still replace it in the loop below.
        if (sCategorySetDataHashMap != null) {
            dataObject2 = new CategorySetData();
            dataObject2.setColor(STICK_COLOR);
            sCategorySetDataHashMap.put(STICK_CATEGORY, dataObject2);
        }
        LogUtil.i(TAG, "initCategoryMap dataObject");
        // The saved text is expected to be a JSON object that maps each category label to an
        // object with optional "color" and "toumingud" strings.
        String result = SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "cp_category_save", "");
        try {
            JSONObject jsonObj = new JSONObject(result);
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getJSONObject throws when a value is not an object. That ends the whole loop at
                // the catch, and entries already put before that point remain in the map.
                JSONObject jsonOb = jsonObj.getJSONObject(key);
                if (!(jsonOb == null || TextUtils.isEmpty(key))) {
                    dataObject = new CategorySetData();
                    if (jsonOb.has(COLOR)) {
                        dataObject.setColor(jsonOb.getString(COLOR));
                    }
                    if (jsonOb.has(TOUMINGUD)) {
                        dataObject.setToumingud(jsonOb.getString(TOUMINGUD));
                    }
                    // Skips an entry only when both fields are empty. An object with just one of
                    // them still replaces any existing entry for that key, including the seeded
                    // ones.
                    if (!(TextUtils.isEmpty(dataObject.getColor()) && TextUtils.isEmpty(dataObject.getToumingud()))) {
                        sCategorySetDataHashMap.put(key, dataObject);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "initCategoryMap JSONException e");
        }
    }

    /**
     * With online recommendation on (the default when the preference is unset), this delegates to
     * the full getDeviceInfo chain. With it off, only a UUID is reported and no UDID or IMEI is
     * looked up.
     */
    public static DeviceInfo getDeviceInfoForCloud() {
        boolean settingRecommend = SharedPrefsUtils.getBooleanPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "settings_online_recommend", true);
        if (settingRecommend) {
            LogUtil.i(TAG, "setting recommend turn on");
            return getDeviceInfo();
        }
        LogUtil.i(TAG, "setting recommend turn off");
        DeviceInfo device = new DeviceInfo();
        // Unlike getUuid, this branch never rotates the UUID. It reuses the stored value and
        // generates one only when none is saved, without touching "uuid_update_time".
        sUuid = SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_business", "");
        if (TextUtils.isEmpty(sUuid)) {
            sUuid = UUID.randomUUID().toString();
            SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_business", sUuid);
        }
        device.setDeviceId(sUuid);
        device.setDeviceIdType("UUID");
        LogUtil.i(TAG, "getDeviceInfoForCloud get UUID success");
        return device;
    }

    /**
     * Resolves an id in a fixed order: the cached sUdid, a reflective BuildEx.getUDID call, the
     * first IMEI, then the rotating UUID from getUuid. The first two steps and the IMEI step all
     * report the type "UDID".
     */
    public static DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // A cached id is returned with the type "UDID", the same label used on the call that
        // first fetched it.
        if (!TextUtils.isEmpty(sUdid)) {
            deviceInfo.setDeviceId(sUdid);
            deviceInfo.setDeviceIdType("UDID");
            return deviceInfo;
        }
        try {
            LogUtil.i(TAG, "getDeviceInfo, udid is null, try to get one");
            // Looked up by reflection, so a missing class or method lands in the catch below and
            // the chain moves on to the IMEI fallback instead of failing.
            Class clz = Class.forName("com.huawei.android.os.BuildEx");
            Method method = clz.getMethod("getUDID", new Class[0]);
            // getUDID is static, so the target is null. A non-String or empty result also falls
            // through to the IMEI step.
            Object obj = method.invoke(null, new Object[0]);
            if (obj instanceof String) {
                sUdid = (String) obj;
            }
            if (!TextUtils.isEmpty(sUdid)) {
                deviceInfo.setDeviceId(sUdid);
                deviceInfo.setDeviceIdType("UDID");
                return deviceInfo;
            }
        } catch (NoSuchMethodException | SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            LogUtil.e(TAG, "getDeviceInfo e " + e.getMessage());
        }
        LogUtil.i(TAG, "getDeviceInfo get UDID fail, use imei");
        List<String> imeiInfo = Utils.getImeiList();
        if (!CollectionUtil.isEmpty(imeiInfo)) {
            // The first IMEI is cached in sUdid and reported with the "UDID" type, so later calls
            // return it through the cache branch with that same label.
            sUdid = imeiInfo.get(0);
            return new DeviceInfo(sUdid, "UDID");
        }
        LogUtil.i(TAG, "getDeviceInfo get Imei fail, use uuid");
        // Reached only when neither a UDID nor an IMEI is available. Nothing is cached in sUdid
        // here, so the next call retries the whole chain.
        return getUuid();
    }

    public static String getNewsGaid() {
        // Chooses the id path by area: in the China area it goes through getOaid, which may itself
        // return a UUID, and elsewhere straight to getUuid. Only the id string is returned, so the
        // caller can't tell which kind it got.
        if (Utils.isChinaArea()) {
            return getOaid().getDeviceId();
        }
        LogUtil.i(TAG, "overseas use uuid");
        return getUuid().getDeviceId();
    }

    private static DeviceInfo getOaid() {
        DeviceInfo deviceInfo = new DeviceInfo();
        boolean settingRecommend = SharedPrefsUtils.getBooleanPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "settings_online_recommend", true);
        // When online recommendation is off, no fetch is started and the UUID is returned, even if
        // an OAID was cached earlier.
        if (settingRecommend) {
            if (!TextUtils.isEmpty(sOaid)) {
                LogUtil.i(TAG, "getOaid get OAID success");
                deviceInfo.setDeviceId(sOaid);
                deviceInfo.setDeviceIdType("OAID");
                return deviceInfo;
            }
            // OAID is fetched asynchronously; fall back to the UUID until it is available
            startOaidThread();
        }
        LogUtil.i(TAG, "getOaid get OAID fail");
        return getUuid();
    }

    /**
     * Returns the business UUID, generating a fresh one when the stored update time is more than
     * thirty days old. On first use the stored time defaults to 0, so now minus 0 exceeds
     * 2,592,000,000 and a UUID is created and saved along with the current time. Within the period
     * the in-memory value is kept, or reloaded from preferences when this process has none yet.
     */
    public static DeviceInfo getUuid() {
        long now = System.currentTimeMillis();
        long last = SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_update_time", 0L);
        if (now - last > 2592000000L) {
            LogUtil.i(TAG, "over five day and update uuid");
            // The update time and the new id go to the same preferences file, so the next call
            // within thirty days loads this id instead of generating another.
            SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_update_time", now);
            sUuid = UUID.randomUUID().toString();
            SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_business", sUuid);
        } else if (TextUtils.isEmpty(sUuid)) {
            sUuid = SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "uuid_business", "");
        } else {
            LogUtil.i(TAG, "uuid not null");
        }
        DeviceInfo result = new DeviceInfo();
        result.setDeviceId(sUuid);
        result.setDeviceIdType("UUID");
        LogUtil.i(TAG, "get UUID success");
        return result;
    }

    /**
     * Returns immediately. The OAID reaches sOaid only after the pool task runs, so the getOaid
     * call that triggered it still falls back to the UUID.
     */
    public static void startOaidThread() {
        startInChildThread(new OaidRunnable());
    }

    public static void startInChildThread(Runnable runnable) {
        ThreadPoolManager.getInstance().submitRunnable(runnable);
    }

    /**
     * Adds to the running item count, saturating at Integer.MAX_VALUE instead of wrapping. A count
     * already at MAX_VALUE is restarted with itemCount. Example: with 2,147,483,640 stored and
     * itemCount 10, the headroom is 7, which is not greater than 10, so the count is clamped to
     * 2,147,483,647; the next call then replaces it with its own itemCount.
     */
    public static void addNewsItemCount(int itemCount) {
        int i = sNewItemCount;
        if (i == Integer.MAX_VALUE) {
            sNewItemCount = itemCount;
        } else if ((long) Integer.MAX_VALUE - i > itemCount) {
            sNewItemCount = i + itemCount;
        } else {
            sNewItemCount = Integer.MAX_VALUE;
        }
    }

    /**
     * Overwrites the count directly with the given code, so getNewsItemCount can return this code
     * rather than an accumulated count.
     */
    public static void resetNewsItemCount(int errorCode) {
        sNewItemCount = errorCode;
    }

    public static int getNewsItemCount() {
        return sNewItemCount;
    }

    public static int getNewsRefreshTimes() {
        return sRefreshTimes;
    }

    /**
     * Marks the count as pending upload before bumping it. On reaching Integer.MAX_VALUE the
     * counter restarts at 1, so it stays positive.
     */
    public static void incrementRefreshTimes() {
        setIsNeedUploadRefreshTimes(true);
        sRefreshTimes++;
        if (sRefreshTimes == Integer.MAX_VALUE) {
            sRefreshTimes = 1;
        }
        LogUtil.i(TAG, "incrementRefreshTimes: " + sRefreshTimes);
    }

    public static boolean isNeedUploadRefreshTimes() {
        return sIsNeedUploadRefreshTimes;
    }

    public static void setIsNeedUploadRefreshTimes(boolean isUpload) {
        sIsNeedUploadRefreshTimes = isUpload;
    }

    /**
     * Parses timeString with patternStr in the English locale and keeps the first ten digits of
     * the epoch-millisecond value, which for a 13-digit value is whole seconds: 1700000000123
     * becomes 1700000000. A parse failure and a number failure both return 0.
     */
    public static long dateToLong(String timeString, String patternStr) {
        SimpleDateFormat format = new SimpleDateFormat(patternStr, Locale.ENGLISH);
        try {
            return Long.parseLong(("" + format.parse(timeString).getTime()).substring(0, 10));
        } catch (ParseException e) {
            LogUtil.e(TAG, "parse to long error");
            return 0;
        } catch (NumberFormatException e2) {
            LogUtil.e(TAG, "dateToLong: parse input timeString to long failed" + e2.getMessage());
            return 0;
        }
    }

    /**
     * Chooses between a plain start and a start with the open/close animation pair, based on the
     * BuildEx.VERSION SDK level being at least 25.
     */
    private static void startActivityPage(Context context, Intent intent) {
        if (BuildEx.VERSION.EMUI_SDK_INT >= 25) {
            ActivityUtils.startActivity(context, intent);
        } else {
            ActivityUtils.startActivityWithAnimation(context, intent, R.anim.activity_open_click_animation, R.anim.activity_close);
        }
    }

    /**
     * Each getter and setter pair below persists a long under a fixed preference key, defaulting
     * to 0 when never written. The pair taking cpId appends it to the key, so each provider id
     * keeps its own value.
     */
    public static long getRequestCpDay() {
        return SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_cp_day", 0L);
    }

    public static void setRequestCpDay(long day) {
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_cp_day", day);
    }

    public static long getRequestNew2CpDay(String cpId) {
        return SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_new_2_cp_day_" + cpId, 0L);
    }

    public static void setRequestNew2CpDay(String cpId, long day) {
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_new_2_cp_day_" + cpId, day);
    }

    public static long getRequestNewsRuleDay() {
        return SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_news_adrule_day", 0L);
    }

    public static void setRequestNewsRuleDay(long day) {
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_news_adrule_day", day);
    }

    public static long getRequestNews2HostDay() {
        return SharedPrefsUtils.getLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_news_2_host_day", 0L);
    }

    public static void setRequestNews2HostDay(long day) {
        SharedPrefsUtils.setLongPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "last_get_news_2_host_day", day);
    }

    /**
     * Uses the absolute difference, so a time an hour in the future also counts. Integer division
     * makes 3,599,999 ms give 0 (false) and exactly 3,600,000 ms give 1 (true).
     */
    public static boolean isOneHourLater(long time) {
        return Math.abs(System.currentTimeMillis() - time) / 3600000 >= 1;
    }

    /**
     * Negative times are rejected. Otherwise the same Calendar is read for the current day field
     * and year, then moved to time and read again; both values must match, in the default time
     * zone.
     */
    public static boolean isToday(long time) {
        if (time < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(6);
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        return today == calendar.get(6) && thisYear == calendar.get(Calendar.YEAR);
    }

    public static void reportSlideInNews() {
        int slideInTimes = SharedPrefsUtils.getIntegerPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "hiboard_slide_in_news_times", 0) + 1;
        if (slideInTimes >= 10) {
            SharedPrefsUtils.setIntegerPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "hiboard_slide_in_news_times", slideInTimes);
        }
        LogUtil.i(TAG, " reportSlideInNews() slideInTimes = " + slideInTimes);
    }

    /**
     * Formats mill with pattern in the English locale. The boxed Long is accepted by the formatter
     * as a millisecond time. Only the two caught exception types turn into an empty string.
     */
    public static String millsToDate(long mill, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(Long.valueOf(mill));
        } catch (Resources.NotFoundException e) {
            LogUtil.w(TAG, "transDate NotFoundException: " + e.toString());
            return "";
        } catch (MissingFormatArgumentException e2) {
            LogUtil.w(TAG, "transDate MissingFormatArgumentException: " + e2.toString());
            return "";
        }
    }

    /**
     * Shorthand for millsToDate with a fixed 24-hour date-time pattern.
     */
    public static String millisToDate(long millis) {
        return millsToDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Converts bytes to megabytes by dividing twice by 1024 and formats the result with at most
     * two fraction digits in the default locale. Example: 5,242,880 bytes gives 5; 1,000 bytes
     * gives about 0.00095, which is raised to 0.01.
     */
    public static String getFileSizeWithMb(long fileSize) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        float fileSizeMB = (((float) fileSize) * 1.0f) / 1024.0f;
        float fileSizeMB2 = (fileSizeMB / 1024.0f) * 1.0f;
        if (fileSizeMB2 < CONSTANT_DECIMAL) {
            fileSizeMB2 = 0.01f;
        }
        return nf.format((double) fileSizeMB2);
    }

    /**
     * Keeps items whose getStick() is exactly 1, in input order. A new list is always returned,
     * and it is empty for null or empty input.
     */
    public static List<NewsModel> getStickNewsList(List<NewsModel> oldNewsList) {
        List<NewsModel> stickNewsList = new ArrayList(16);
        if (oldNewsList == null || oldNewsList.size() == 0) {
            LogUtil.i(TAG, "getStickNewsList is null");
            return stickNewsList;
        }
        for (NewsModel newsInfo : oldNewsList) {
            if (newsInfo.getStick() == 1) {
                stickNewsList.add(newsInfo);
            }
        }
        LogUtil.i(TAG, "getStickNewsList():" + stickNewsList.size());
        return stickNewsList;
    }

    /**
     * Posts the layout change to the view's message queue, so it runs on the UI thread after the
     * current pass. The button gets half the display width, is placed by two RelativeLayout rules
     * and keeps marginBottom below it.
     */
    public static void setNoNetBtn(View view, final Context context, final int marginBottom) {
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = context.getResources().getDisplayMetrics().widthPixels / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, -2);
                layoutParams.addRule(12);
                layoutParams.addRule(14);
                layoutParams.setMargins(0, 0, 0, marginBottom);
                view.setLayoutParams(layoutParams);
                LogUtil.i(NewsUtil.TAG, "setNoNetBtn() width = " + width);
            }
        });
    }

    public static boolean isAdIdsChange() {
        return sIsAdIdsChange;
    }

    public static void setIsAdIdsChange(boolean isAdIdsChange) {
        sIsAdIdsChange = isAdIdsChange;
    }

    public static boolean isCpIdDspidMapChange() {
        return sIsCpIdDspidMapChange;
    }

    public static void setIsCpIdDspidMapChange(boolean isCpIdDspidMapChange) {
        sIsCpIdDspidMapChange = isCpIdDspidMapChange;
    }

    public static int getRefreshNewsType() {
        return sRefreshNewsType;
    }

    /**
     * Writes the preference and the in-memory copy together, so getCpId returns the new id without
     * reading preferences.
     */
    public static void saveCpId(String cpId) {
        SharedPrefsUtils.setStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "key_new_cp_id", cpId);
        sCpId = cpId;
    }

    /**
     * Falls back to the saved value only while the memory copy is empty. What it reads is not
     * cached, so each such call reads preferences again.
     */
    public static String getCpId() {
        if (TextUtils.isEmpty(sCpId)) {
            return SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "key_new_cp_id", "");
        }
        return sCpId;
    }

    public static String getOverSeaDspId() {
        return SharedPrefsUtils.getStringPreference(ApplicationUtil.getInstance().getApplication(), "com.huawei.mirror", "key_oversea_new_dsp_id", "");
    }

    public static void setRefreshNewsType(int position) {
        sRefreshNewsType = position;
    }

    /**
     * The -1 default equals DEFAULT_LAUNCHER_BG_TYPE and is what comes back when the system
     * setting can't be read.
     */
    public static int getType(Context context) {
        int type = Settings.System.getInt(context.getContentResolver(), LAUNCHER_BACKGROUND_COLOR, -1);
        LogUtil.i(TAG, "getType: " + type);
        return type;
    }

    /**
     * True when the system property "ro.config.hw_tint" is set, or on any platform API level above
     * 28.
     */
    public static boolean isImmersiveType() {
        if (SystemPropertiesEx.getBoolean("ro.config.hw_tint", false) || Build.VERSION.SDK_INT > 28) {
            return true;
        }
        return false;
    }

    /**
     * Adds a window flag on API 19 and above, then clears that same flag again on 21 and above,
     * where the status bar colour is set from a resource instead. The immersive path ORs 1024 and
     * 256 onto the current visibility bits. The older path sets 1280, which is 1024 | 256, and
     * drops any other bits already set.
     */
    public static void setStateBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(67108864);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            window.clearFlags(67108864);
            if (isImmersiveType()) {
                LogUtil.i(TAG, "setStateBarTranslucent statusBar use new ");
                window.getDecorView().setSystemUiVisibility(1024 | systemUiVisibility | 256);
            } else {
                LogUtil.i(TAG, "setStateBarTranslucent statusBar use old ");
                window.getDecorView().setSystemUiVisibility(1280);
            }
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(activity.getResources().getColor(R.color.swipe_back_status));
        }
    }

    /**
     * Removes the two WebView database files and the "webviewCache" folder under the cache
     * directory. A null context skips everything, and an IOException while resolving the path
     * skips only the folder step.
     */
    public static void clearCacheOfWebview(Context context) {
        File file;
        if (context == null) {
            LogUtil.w(TAG, "clear cache failed cause of null context");
            return;
        }
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        try {
            file = new File(context.getCacheDir().getCanonicalPath() + "/webviewCache");
        } catch (IOException e) {
            LogUtil.e(TAG, "clearCacheOfWebview IOException");
            file = null;
        }
        if (file != null && file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Deletes a file or a directory tree depth first, because a directory can only be removed once
     * it is empty. A null or missing path counts as success. The children's results are ignored,
     * and only the final delete of file decides the return value.
     */
    public static boolean deleteFile(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }
            File[] listFile = file.listFiles();
            if (!(listFile == null || listFile.length <= 0)) {
                for (File childFile : listFile) {
                    deleteFile(childFile);
                }
            }
            return file.delete();
        }
        return true;
    }

    /**
     * Targets the WebView data folder inside the app cache directory and removes its contents
     * through deleteDir.
     */
    public static void clearWebViewCache(Context context) {
        LogUtil.i(TAG, "clearWebViewCache()");
        String cordovaDataDirectory = null;
        try {
            cordovaDataDirectory = context.getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            LogUtil.e(TAG, "clearWebViewCache IOException");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cordovaDataDirectory);
        sb.append("/");
        sb.append("org.chromium.android_webview");
        File appCacheDir = new File(sb.toString());
        deleteDir(appCacheDir);
    }

    /**
     * For each child, a file that deletes successfully is done; anything else that is a directory
     * is cleared recursively. The directory itself is deleted only when listFiles returned at
     * least one child.
     */
    private static void deleteDir(File webViewCacheDir) {
        if (webViewCacheDir != null && webViewCacheDir.exists() && webViewCacheDir.isDirectory()) {
            File[] listFile = webViewCacheDir.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (File childFile : listFile) {
                    if (childFile != null && (!childFile.isFile() || !childFile.delete()) && childFile.isDirectory()) {
                        deleteDir(childFile);
                    }
                }
                LogUtil.i(TAG, "deleteDir() isDeleted = " + webViewCacheDir.delete());
            }
        }
    }

    /**
     * Picks the weak-network retry text when a network is reported available, and the
     * not-connected text otherwise. A null view is only logged.
     */
    public static void setNetworkTips(Context context, TextView view) {
        if (view == null) {
            LogUtil.e(TAG, "setNetworkTips view is null");
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            view.setText(context.getResources().getString(R.string.network_weak_retry));
        } else {
            view.setText(context.getResources().getString(R.string.network_not_connection));
        }
    }

    /**
     * Drops later duplicates, as judged by NewsModel's equals and hashCode, and keeps the first
     * occurrence in its original position through LinkedHashSet. A null or empty input is returned
     * as is. Otherwise a new list is returned and the argument is left unchanged.
     */
    public static List<NewsModel> removeDuplicateNewsModel(List<NewsModel> newsModels) {
        if (newsModels == null || newsModels.size() == 0) {
            return newsModels;
        }
        Set<NewsModel> set = new LinkedHashSet<>(newsModels.size());
        set.addAll(newsModels);
        newsModels = new ArrayList<>(16);
        newsModels.addAll(set);
        return newsModels;
    }

    /**
     * Modifies and returns the given list. Each ad that directly follows another ad in the
     * original order is collected, and all collected ads are removed together, so a run keeps only
     * its first ad: [news, adA, adB, adC, news] becomes [news, adA, news].
     */
    public static List<NewsModel> removeContinuityHiAdModel(List<NewsModel> newsModels) {
        if (newsModels == null || newsModels.size() == 0) {
            return newsModels;
        }
        List<NewsModel> removeModelList = new ArrayList<>();
        for (int i = 0; i < newsModels.size() - 1; i++) {
            if ((newsModels.get(i) instanceof HiAdModel) && (newsModels.get(i + 1) instanceof HiAdModel)) {
                removeModelList.add(newsModels.get(i + 1));
            }
        }
        if (removeModelList.size() > 0) {
            newsModels.removeAll(removeModelList);
        }
        return newsModels;
    }

    public static void setIsNeedReportNews(boolean isReport) {
        sIsReportNews = isReport;
    }

    public static boolean getIsNeedReportNews() {
        return sIsReportNews;
    }

    public static void setShortVideoToast(Toast toast) {
        sShortVideoToast = toast;
    }

    public static Toast getShortVideoToast() {
        return sShortVideoToast;
    }

    public static boolean getIsClickedUnlike() {
        return sIsClickedUnlike;
    }

    public static void setIsClickedUnlike(boolean isClicked) {
        sIsClickedUnlike = isClicked;
    }

    public static boolean getIsPlayerProcessStartUp() {
        return sIsPlayerProcessStartUp;
    }

    public static void setIsPlayerProcessStartUp(boolean isStart) {
        sIsPlayerProcessStartUp = isStart;
    }

    public static void setIsPadTahitiScreenSizeChangeShortTime(boolean isReset) {
        sIsPadTahitiScreenSizeChangeShortTime = isReset;
    }

    /**
     * The stored flag only counts on devices that DeviceManagerUtils reports as a tablet or as
     * isTahiti. Elsewhere the result is false, whatever the setter stored.
     */
    public static boolean isPadTahitiScreenChangeShortTime() {
        if ((DeviceManagerUtils.isTablet() || DeviceManagerUtils.isTahiti()) && sIsPadTahitiScreenSizeChangeShortTime) {
            return true;
        }
        return false;
    }

    public static void setIsTahitiExpandChangeShortTime(boolean isReset) {
        LogUtil.i(TAG, "setIsTahitiExpandChangeShortTime isReset: " + isReset);
        sIsTahitiExpandOrFold = isReset;
    }

    public static boolean isTahitiExpandChangeShortTime() {
        return sIsTahitiExpandOrFold;
    }

    /**
     * Reads the boolean "short_video_support" from this app's manifest meta-data. A missing
     * application context, a missing meta-data bundle or a failed package lookup all give false.
     */
    public static boolean isShortVideoSupport() {
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context == null) {
            LogUtil.w(TAG, "isShortVideoSupport context null");
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                return bundle.getBoolean("short_video_support", false);
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "isShortVideoSupport error");
            return false;
        }
    }

    /**
     * A null context is ignored here and makes the getter below return an empty string, so callers
     * need not check for it first.
     */
    public static void setFeedSelectedCpName(Context context, String cpName) {
        if (context == null) {
            return;
        }
        SharedPrefsUtils.setStringPreference(context, "com.huawei.mirror", "cp_name", cpName);
    }

    public static String getFeedSelectedCpName(Context context) {
        if (context == null) {
            return "";
        }
        return SharedPrefsUtils.getStringPreference(context, "com.huawei.mirror", "cp_name", "");
    }

    /**
     * sCurrentCpName and sSelectCpName are held in memory only, unlike the persisted "cp_name"
     * value, and are null until first set.
     */
    public static void setCurrentCpName(String cpName) {
        sCurrentCpName = cpName;
    }

    public static String getCurrentCpName() {
        return sCurrentCpName;
    }

    public static void setSelectCpName(String selectCpName) {
        sSelectCpName = selectCpName;
    }

    public static String getSelectCpName() {
        return sSelectCpName;
    }

    /**
     * Returns cpName unless it is empty or cpId equals CONFIGURATION_NEWS_CP_ID. In those cases
     * the localized channel_news string is used, or an empty string when the application context
     * is unavailable. Example: ("X", "9999") gives the channel_news text even though a name was
     * passed.
     */
    public static String getCpNameOrDefault(String cpName, String cpId) {
        if (!TextUtils.isEmpty(cpName) && !CONFIGURATION_NEWS_CP_ID.equals(cpId)) {
            return cpName;
        }
        Context context = ApplicationUtil.getInstance().getApplication();
        if (context != null) {
            return context.getString(R.string.channel_news);
        }
        LogUtil.i(TAG, "getCpNameOrDefault use empty string");
        return "";
    }

    /**
     * Uses 8 dp when DeviceManagerUtils.isTabletOrTahitiExpand() is true and 4 dp otherwise,
     * converted to pixels with the application context.
     */
    public static int getNewsCardPadding() {
        if (DeviceManagerUtils.isTabletOrTahitiExpand()) {
            return ScreenUiUtils.dpToPx(ApplicationUtil.getInstance().getApplication(), 8.0f);
        }
        return ScreenUiUtils.dpToPx(ApplicationUtil.getInstance().getApplication(), 4.0f);
    }

    /**
     * Treats the view's tag as a view id and walks up the parent chain to the nearest ancestor
     * with that id. The start view itself is never matched. A missing or non-Integer tag returns
     * null at once.
     */
    public static View findTagView(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        if (!(tag instanceof Integer)) {
            return null;
        }
        int tagViewId = ((Integer) tag).intValue();
        View tagView = view;
        while (true) {
            if (tagView == null) {
                break;
            }
            ViewParent parent = tagView.getParent();
            // A parent that is not a View, such as the ViewParent above the root view, means no
            // match was found, so null is returned.
            if (!(parent instanceof View)) {
                tagView = null;
                break;
            } else if (((View) parent).getId() == tagViewId) {
                tagView = (View) parent;
                break;
            } else {
                tagView = (View) parent;
            }
        }
        return tagView;
    }

    /**
     * Returns the first non-loopback address of the first interface that has one, in enumeration
     * order, so it may be IPv4 or IPv6. A null interface entry, a SocketException or no match all
     * give null.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                if (netI == null) {
                    return null;
                }
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddr = enumIpAddr.nextElement();
                    if (!inetAddr.isLoopbackAddress()) {
                        return inetAddr.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.i(TAG, "SocketException ex:" + ex.getMessage());
        }
        return null;
    }

    /**
     * The format "%%%d$s" builds a positional placeholder, so placeHolderIndex 2 gives "%2$s". Its
     * first position in content is returned, or defaultIndex when content is empty, the index is
     * negative or the placeholder is absent.
     */
    public static int getPlaceHolderIndexOf(String content, int placeHolderIndex, int defaultIndex) {
        if (TextUtils.isEmpty(content) || placeHolderIndex < 0) {
            return defaultIndex;
        }
        int index = content.indexOf(String.format(Locale.ENGLISH, "%%%d$s", Integer.valueOf(placeHolderIndex)));
        return index < 0 ? defaultIndex : index;
    }

    /**
     * Null or empty input becomes an empty string; otherwise every literal occurrence of target is
     * replaced.
     */
    public static String replaceSpace(String beRepl, String target, String replacement) {
        if (TextUtils.isEmpty(beRepl)) {
            return "";
        }
        return beRepl.replace(target, replacement);
    }

    /**
     * Looks the framework string up by name at run time. getIdentifier returns 0 when the name is
     * not found, and in that case the description is left unchanged.
     */
    public static void setActionBarUpDes(View titleView, Context context) {
        if (titleView != null) {
            int upDesId = Resources.getSystem().getIdentifier("action_bar_up_description", "string", "android");
            if (upDesId > 0) {
                titleView.setContentDescription(context.getString(upDesId));
            }
        }
    }

    /**
     * Builds "channel + space + recommend" and styles the two parts separately. Example: if the
     * channel text is 4 characters, the recommend part starts at index 5 and the space sits at 4.
     * Sizes are applied first, then the colour on the second part, then the space is swapped for a
     * fixed-width gap.
     */
    public static SpannableString getNewsTitleDesc(Context context, int textColorId, boolean isShowCategoryWithTop) {
        SpannableString spanTitle = new SpannableString(getTitleContent(context));
        int index = spanTitle.toString().indexOf(context.getString(R.string.recommend_for_you));
        // Falls back to the channel name alone when the combined text does not contain the
        // recommend string, which keeps a negative index out of the span calls below.
        if (index == -1) {
            return new SpannableString(context.getString(R.string.channel_news));
        }
        if (isShowCategoryWithTop) {
            updateTitleSizeWithTop(context, spanTitle, index);
        } else {
            updateTitleSize(context, spanTitle, index);
        }
        spanTitle.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(textColorId)), index, spanTitle.length(), 17);
        drawableTitleStr(context, spanTitle, index);
        return spanTitle;
    }

    /**
     * Sets the title part to 18 dp and the rest to 12 dp. The first span ends at index - 1,
     * leaving out the separating space that drawableTitleStr then covers.
     */
    private static void updateTitleSize(Context context, SpannableString spanTitle, int index) {
        AbsoluteSizeSpan titleSizeSpan = new AbsoluteSizeSpan(ScreenUiUtils.dpToPx(context, 18.0f));
        AbsoluteSizeSpan descSizeSpan = new AbsoluteSizeSpan(ScreenUiUtils.dpToPx(context, 12.0f));
        spanTitle.setSpan(titleSizeSpan, 0, index - 1, 33);
        spanTitle.setSpan(descSizeSpan, index, spanTitle.length(), 17);
    }

    /**
     * Gives the whole text getTextSize's size, then scales the second part to 0.666 of it, so 18
     * becomes about 12.
     */
    private static void updateTitleSizeWithTop(Context context, SpannableString spanTitle, int index) {
        AbsoluteSizeSpan newTitleSize = new AbsoluteSizeSpan(getTextSize(context));
        RelativeSizeSpan descSizeSpan = new RelativeSizeSpan(0.666f);
        spanTitle.setSpan(newTitleSize, 0, spanTitle.length(), 33);
        spanTitle.setSpan(descSizeSpan, index, spanTitle.length(), 17);
    }

    /**
     * Replaces the single space at index - 1 with a transparent square 8 dp wide and high, giving
     * a fixed-width gap between the two parts. If the transparent drawable can't be resolved, the
     * plain space stays.
     */
    private static void drawableTitleStr(Context context, SpannableString spanTitle, int index) {
        Drawable placeHolder = ResourceUtil.getDrawable(R.color.transparent);
        if (placeHolder == null) {
            return;
        }
        int paddingPx = ScreenUiUtils.dpToPx(context, 8.0f);
        placeHolder.setBounds(0, 0, paddingPx, paddingPx);
        spanTitle.setSpan(new ImageSpan(placeHolder), index - 1, index, 17);
    }

    /**
     * Derives a title size in sp from a pixel limit, clamps it to 12..18 and converts back to
     * pixels. Example: a limit of 45 px at scaledDensity 3 gives 15 sp; that is within range and
     * odd, so 14 is used.
     */
    private static int getTextSize(Context context) {
        int titleSize = ScreenUiUtils.dpToPx(context, 18.0f);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize((float) titleSize);
        float titleContentWidth = textPaint.measureText(getTitleContent(context));
        int maxTextSize = ScreenUiUtils.dpToPx(context, 20.0f);
        // The 20 dp limit is doubled only when the full title measured at 18 dp fits within the
        // real screen width minus 98 dp.
        if (titleContentWidth < ((float) (ScreenUiUtils.getRealScreenWidth() - ScreenUiUtils.dpToPx(context, 98.0f)))) {
            maxTextSize *= 2;
        }
        int sp = (int) (((float) maxTextSize) / ApplicationUtil.getInstance().getApplication().getResources().getDisplayMetrics().scaledDensity);
        if (sp > 18) {
            return ScreenUiUtils.dpToPx(context, 18.0f);
        }
        if (sp < 12) {
            return ScreenUiUtils.dpToPx(context, 12.0f);
        }
        // Rounds an odd sp value down to even, then passes the number through dpToPx.
        return ScreenUiUtils.dpToPx(context, sp - (sp % 2));
    }

    private static String getTitleContent(Context context) {
        return context.getString(R.string.channel_news) + " " + context.getString(R.string.recommend_for_you);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. A context that is
     * neither, at the end of the chain, yields null.
     */
    @Nullable
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Navigation bar height for the current main view orientation, or 0 when the bar is not shown.
     */
    private static int getLandscapeNavHeight() {
        if (ScreenUiUtils.isNavigationBarShown()) {
            return Utils.getNavigationBarHeight(ApplicationUtil.getInstance().getApplication(), ScreenUiUtils.getMainViewOrientation());
        }
        return 0;
    }

    /**
     * Measures the view with zero-size specs of mode 0, so it reports its desired size even before
     * layout. The width is computed too, but only the measured height is returned.
     */
    public static int unDisplayViewSize(View view) {
        int[] size = new int[2];
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size[1];
    }

    public static int getReadNewsState() {
        return sReadNewsState;
    }

    public static void setReadNewsState(int readNewsState) {
        sReadNewsState = readNewsState;
    }

    public static int getDimenPx(int id) {
        return ApplicationUtil.getInstance().getApplication().getResources().getDimensionPixelSize(id);
    }

    public static boolean getFloatWindowOpenState() {
        return sFloatWindowOpenState;
    }

    public static void setFloatWindowOpenState(boolean floatWindowOpenState) {
        sFloatWindowOpenState = floatWindowOpenState;
    }

    /**
     * True only when jsonObject has an "extInfo" string holding a JSON array with at least one
     * element. A missing key, empty text or non-array text all end in false, through the empty
     * check or the JSONException catch.
     */
    public static boolean hasNewsRolling(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        try {
            String extInfo = jsonObject.getString("extInfo");
            if (TextUtils.isEmpty(extInfo)) {
                return false;
            }
            if (new JSONArray(extInfo).length() < 1) {
                LogUtil.i(TAG, "array is not enough");
                return false;
            }
            return true;
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException e = " + e.getMessage());
            return false;
        }
    }

    /**
     * Decodes the resource and re-encodes it as PNG into memory. The quality value 100 has no
     * effect on PNG, which is lossless.
     */
    public static byte[] drawableToByte(Context context, int drawableId) {
        Bitmap bitmap = BitmapUtils.decodeResource(context.getResources(), drawableId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static void sendActionFeedback(List<? extends NewsModel> list, int position) {
    }

    /**
     * Returns "mirror" whatever the context; the argument is not read.
     */
    public static String getReportPage(Context context) {
        return "mirror";
    }

    /**
     * Pool task started by startOaidThread. It renames its thread for logs, asks OaIdClient for
     * the info and, when one is returned, stores both the limit-ad-tracking flag and the OAID.
     * After an IOException or a null info the previous values stay, so a getOaid call with nothing
     * cached keeps falling back to the UUID and starts another attempt.
     */
    private static class OaidRunnable implements Runnable {
        private OaidRunnable() {
        }

        @Override
        public void run() {
            LogUtil.i(NewsUtil.TAG, "OaidRunnable start info");
            Thread.currentThread().setName("OaidRunnable");
            try {
                OaIdClient.Info info = OaIdClient.getOaIdInfo(ApplicationUtil.getInstance().getApplication());
                if (info != null) {
                    LogUtil.i(NewsUtil.TAG, "OaidRunnable info not null");
                    NewsUtil.sIsLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                    NewsUtil.sOaid = info.getOaId();
                }
            } catch (IOException e) {
                LogUtil.e(NewsUtil.TAG, "OaidRunnable IOException");
            }
        }
    }
}
