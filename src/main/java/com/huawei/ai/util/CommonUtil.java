/*
 * Static helpers for the skin-detection screens, grouped around shared mutable state. One group
 * plays voice prompts and throttles them: speakStatus decides from the previous prompt's type,
 * priority and start time, which come from sendVoiceBroadcast, getPriority and getVoiceDuration,
 * whether a new prompt goes out through sendVoiceBroadcast. A second group turns advice text with
 * marker characters into styled spans: the index finders locate the markers, then buildAdviceSpan,
 * formatSumAdvice and formatSummaryRankDesc strip them and map the positions onto the shorter
 * text. The rest formats counts with units, maps scores to levels, reads and writes preference
 * flags, and checks device, battery, call and locale state. resetState puts the voice fields back
 * to their starting values.
 */
package com.huawei.ai.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.R;
import com.huawei.ai.view.NoElectricityDialog;
import com.huawei.ai.view.manager.device.voice.VoiceEngService;
import com.huawei.commonlib.util.AiUtil;
import com.huawei.dg.motion.Util;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairyapi.util.BroadcastManagerUtil;
import com.huawei.feedbacklibrary.utils.CloudUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FloatUtils;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hwfairy.article.ArticleCommonUtil;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;

import unnamed.CloudConfigParameters;
import unnamed.AppStateUtil;
import unnamed.BakeClickableSpan;
import unnamed.ImageSizeInfo;
import unnamed.PaddedImageSpan;
import unnamed.PreferenceUtil;

/**
 * Every member is static, so the voice, scene and analysis fields below are shared by all callers
 * in the process.
 */
public class CommonUtil {
    /**
     * Used by formatWan on counts already divided by 10000 and rounded to one decimal: 1.2 prints
     * as "1.2w+", and 3.0 prints as "3w+" because the optional digit is dropped.
     */
    public static final DecimalFormat WAN_FORMAT = new DecimalFormat("#.#w+");

    /**
     * Keyed by the unit step that formatWithUnit has reached: 0 for plain numbers, 1 after one
     * division by 1000, 2 after two. Only these three keys exist.
     */
    public static final Map<Integer, DecimalFormat> UNIT_FORMATS = new HashMap<Integer, DecimalFormat>() {
        {
            put(0, new DecimalFormat("#"));
            put(1, new DecimalFormat("#.#K"));
            put(2, new DecimalFormat("#.#M"));
        }
    };

    /**
     * Set through setSortedResults and read back by getSortedResults; no other code shown here
     * changes it.
     */
    public static SortedSet<ImageSizeInfo> sortedResults;

    /**
     * Cleared and refilled by initResultKeys on each getResultName call, so the prefixed entries
     * carry the startTime of the last call.
     */
    public static final Map<Integer, String> resultKeys = new HashMap<>();

    /**
     * Prompt length in milliseconds for each speak type. getVoiceDuration fills it on first use.
     */
    public static final Map<Integer, Long> voiceDurations = new HashMap<>();

    /**
     * Maps label text to ids 1 to 16. getSkinTypeId fills it on first use.
     */
    public static final Map<String, Integer> skinTypeIds = new HashMap<>();

    /**
     * Priority of the last prompt sent. speakStatus compares a new type's priority against it.
     */
    public static int lastVoicePriority;

    /**
     * Length of the current run of consecutive type 19 prompts. Any other type sent through
     * sendVoiceBroadcast sets it back to 0.
     */
    public static int type19Count;

    /**
     * Counts type 12 prompts. Other types do not reset it; only resetState does.
     */
    public static int type12Count;

    public static int lastDetectCount = 0;

    /**
     * Counts type 11 prompts since the last type 19 prompt or resetState.
     */
    public static int type11Count = 0;

    /**
     * Becomes true on the first type 11 prompt and stays true until resetState.
     */
    public static boolean type11Reached = false;

    /**
     * Counts type 27 prompts since the last type 19 prompt or resetState.
     */
    public static int type27Count = 0;

    /**
     * Becomes true once type27Count reaches 3, and stays true until resetState.
     */
    public static boolean type27Reached = false;

    /**
     * Type of the last prompt sent. speakStatus compares new types against it. resetState sets it
     * to 3.
     */
    public static int lastSpeakType;

    /**
     * Set after three type 19 prompts in a row and cleared only by resetState. issPhoneVertical
     * returns it.
     */
    public static boolean isSpeakBlocked = false;

    /**
     * Time of the last call accepted by isWithinDebounce. At 0, the next call is accepted.
     */
    public static long lastActionTime;

    /**
     * At 0, the interval in speakStatus equals the whole current time in milliseconds, which
     * exceeds every prompt window, so the next prompt is not held back.
     */
    public static long lastVoiceTime = 0;

    /**
     * Smaller numbers are more urgent. speakStatus plays a new type with priority 0 at once.
     * Inside the previous prompt's window, a new type gets through only if its number is lower
     * than lastVoicePriority. Unlisted types get 2 and are logged.
     */
    public static int getPriority(int type) {
        switch (type) {
            case 1:
            case 5:
            case 18:
            case 25:
            case 26:
                return 0;
            case 19:
            case 20:
                return 1;
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 17:
            case 27:
            case 28:
                return 2;
            case 13:
            case 14:
            case 15:
            case 16:
            case 21:
            case 22:
            case 23:
            case 24:
                return 3;
            default:
                Logger.i("CommonUtil", "priority = " + 2);
                return 2;
        }
    }

    /**
     * Builds the result-name table for one session. Example: with startTime 1000, key 7 maps to
     * "1000__Flash" and key 0 maps to "1000__pore_result".
     */
    public static void initResultKeys(long startTime) {
        resultKeys.clear();
        resultKeys.put(6, startTime + "__Torch");
        resultKeys.put(7, startTime + "__Flash");
        resultKeys.put(0, startTime + "__pore_result");
        resultKeys.put(8, startTime + "__nasolabial_fold_result");
        resultKeys.put(9, startTime + "__panda_eye_result");
        resultKeys.put(1, startTime + "__blackhead_result");
        resultKeys.put(2, startTime + "__red_result");
        resultKeys.put(4, startTime + "__wrinkle_result");
        resultKeys.put(5, startTime + "__spot_result");
        resultKeys.put(10, startTime + "__acne_result");
        resultKeys.put(11, startTime + "__eye_bags_result");
        resultKeys.put(16, startTime + "__sunburn_result");
        resultKeys.put(17, startTime + "__sunburn_bg_result");
        // Keys 50 to 65 and 80 to 88 carry no startTime prefix, so their names are the same for
        // every session.
        resultKeys.put(51, "_pore_old");
        resultKeys.put(50, "_pore_young");
        resultKeys.put(80, "_pore_now");
        resultKeys.put(53, "_blackhead_old");
        resultKeys.put(52, "_blackhead_young");
        resultKeys.put(81, "_blackhead_now");
        resultKeys.put(55, "_red_old");
        resultKeys.put(54, "_red_young");
        resultKeys.put(82, "_red_now");
        resultKeys.put(57, "_wrinkle_old");
        resultKeys.put(56, "_wrinkle_young");
        resultKeys.put(84, "_wrinkle_now");
        resultKeys.put(59, "_spot_old");
        resultKeys.put(58, "_spot_young");
        resultKeys.put(85, "_spot_now");
        resultKeys.put(61, "_nasolabial_old");
        resultKeys.put(60, "_nasolabial_young");
        resultKeys.put(86, "_nasolabial_now");
        resultKeys.put(63, "_panda_eye_old");
        resultKeys.put(62, "_panda_eye_young");
        resultKeys.put(87, "_pic_panda_eye_now");
        resultKeys.put(65, "_acne_old");
        resultKeys.put(64, "_acne_young");
        resultKeys.put(88, "_acne_now");
    }

    public static void setVoiceEnabled(boolean enable) {
        sIsVoiceEnable = enable;
    }

    public static void resetLastActionTime() {
        lastActionTime = 0L;
    }

    public static void setSceneRank(int rank) {
        sSceneRank = rank;
    }

    public static int getLastDetectCount() {
        return lastDetectCount;
    }

    /**
     * Returns type11Count, the number of type 11 prompts since the last type 19 prompt or
     * resetState.
     */
    public static int getsGlassTimes() {
        return type11Count;
    }

    /**
     * Returns type27Count, which is reset by a type 19 prompt or resetState.
     */
    public static int getType27Count() {
        return type27Count;
    }

    public static void setLastDetectCount(int count) {
        lastDetectCount = count;
    }

    /**
     * Returns isSpeakBlocked, which sendVoiceBroadcast sets after three type 19 prompts in a row.
     */
    public static boolean issPhoneVertical() {
        return isSpeakBlocked;
    }

    /**
     * Stored under "user_subid", a different key from the "user_id" that getUserId and hasUserId
     * read.
     */
    public static void saveUserSubId(String userSubId) {
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_subid", userSubId);
    }

    public static void saveVoiceEnable(boolean enable) {
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "isVoiceEnable", enable);
    }

    /**
     * Records the type, its priority and the time before anything else. speakStatus measures the
     * next request against these values.
     */
    public static void sendVoiceBroadcast(int content) {
        Logger.i("CommonUtil", "sendBroadcastToVoiceService, content is " + content);
        // The voice service is started on each call, whether or not the broadcast below goes out.
        startVoiceService();
        lastSpeakType = content;
        lastVoicePriority = getPriority(content);
        lastVoiceTime = System.currentTimeMillis();
        // The play request is broadcast only while isVoiceAllowed() returns false. The counter
        // bookkeeping after it runs either way.
        if (!isVoiceAllowed()) {
            Intent intent = new SafeIntent(new Intent("action_play_voice"));
            intent.putExtra("SPEAK_TYPE", content);
            BroadcastManagerUtil.sendBroadcast(AppContext.getContext(), intent);
        }
        // Three type 19 prompts in a row block speech: the third call sets isSpeakBlocked. Every
        // type 19 prompt also restarts the type 11 and type 27 counts.
        if (content == 19) {
            type19Count++;
            if (type19Count >= 3) {
                isSpeakBlocked = true;
            }
            type11Count = 0;
            type27Count = 0;
            return;
        }
        // Any type other than 19 ends the run of type 19 prompts.
        type19Count = 0;
        // type11Reached becomes true on the first type 11 prompt counted. Later type 11 prompts
        // only raise the count.
        if (content == 11) {
            type11Count++;
            if (type11Count < 1 || type11Reached) {
                return;
            }
            type11Reached = true;
            return;
        }
        // type27Reached becomes true when the third type 27 prompt is counted. Example: counts 1
        // and 2 return early, and count 3 sets the flag.
        if (content == 27) {
            type27Count++;
            if (type27Count < 3 || type27Reached) {
                return;
            }
            type27Reached = true;
            return;
        }
        // Type 12 only raises its own counter. Every other type is just logged.
        if (content == 12) {
            type12Count++;
        } else {
            Logger.i("CommonUtil", "content  " + content);
        }
    }

    public static void setSortedResults(SortedSet<ImageSizeInfo> sortedResult) {
        sortedResults = sortedResult;
    }

    /**
     * Decides whether a requested prompt type is sent now or dropped. It uses lastSpeakType,
     * lastVoicePriority and lastVoiceTime, which sendVoiceBroadcast records. Dropped requests are
     * not queued.
     */
    public static void speakStatus(int type) {
        long intervalTime = System.currentTimeMillis() - lastVoiceTime;
        // The window used below is the last prompt's length plus 1000 ms. Types missing from
        // voiceDurations have length 0, which gives a 1000 ms window.
        long voiceDuration = getVoiceDuration(lastSpeakType);
        Logger.i("CommonUtil", "speakStatus(), type = " + type + ", mLastVoiceType" + lastSpeakType);
        if (lastSpeakType == type) {
            Logger.i("CommonUtil", "speakStatus(),mLastVoiceType == intervalTime = " + intervalTime);
            // Skip the repeat while the previous prompt may still be playing
            if (type != 18 && type != 17 && intervalTime < voiceDuration + 1000L) {
                return;
            }
        } else {
            int priority = getPriority(type);
            Logger.i("CommonUtil", "speakStatus(), priority = " + priority + ", System.currentTimeMillis() - mStartVoiceTime = " + intervalTime);
            // Priority 0 types, and any new type that follows a type 17 prompt, play at once.
            if (priority == 0 || lastSpeakType == 17) {
                Logger.i("CommonUtil", "priority == 0");
                sendVoiceBroadcast(type);
                return;
            }
            // A new type whose priority number is not lower than the last one waits out the
            // window, except types 4 and 17. Example: after type 13 (priority 3, 1697 ms), type 21
            // (priority 3) 500 ms later is dropped, while type 2 (priority 2) plays.
            if (priority >= lastVoicePriority && type != 4 && type != 17 && intervalTime < voiceDuration + 1000L) {
                return;
            }
        }
        sendVoiceBroadcast(type);
    }

    public static String getUserId() {
        // The default "user_id" stands for no stored id. hasUserId tests for the same string.
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
    }

    /**
     * Reads the cloud value as "min;max" and passes both floats to the motion utility. Example:
     * "10;80" gives setMotionStatus(10.0, 80.0). An empty or missing value leaves the range
     * untouched.
     */
    public static void applySkinVerticalAngleRange() {
        String rang = CloudConfigParameters.getInstance().getString("skin_vertical_angle_range", "");
        if (TextUtils.isEmpty(rang)) {
            Logger.i("CommonUtil", "This parameter is not configured on the server");
            return;
        }
        try {
            Logger.i("CommonUtil", "rang : " + rang);
            // A value without ';' throws ArrayIndexOutOfBoundsException at split[1]. The catch
            // logs it, and setMotionStatus is not called. Non-numeric parts parse to 0.0.
            String[] split = rang.split(";");
            float min = FloatUtils.parseFloat(split[0], 0.0F);
            float max = FloatUtils.parseFloat(split[1], 0.0F);
            Util.getInstance().setMotionStatus(min, max);
        } catch (Exception e) {
            Logger.e("CommonUtil", "skin_vertical_angle_range ERROR ", e);
        }
    }

    public static void setSceneIndex(int sceneIndex) {
        sSceneIndex = sceneIndex;
    }

    public static int sSceneScore = 0;
    public static int sSceneIndex = 0;
    public static int sSceneRank = 0;
    public static long sRecordTime;
    public static boolean sIsVoiceEnable = false;
    public static boolean sIsVoiceAllowed = false;

    public static SortedSet<ImageSizeInfo> getSortedResults() {
        return sortedResults;
    }

    public static int getSceneIndex() {
        return sSceneIndex;
    }

    public static void setRecordTime(long recordTime) {
        sRecordTime = recordTime;
    }

    public static void setSceneScore(int sceneScore) {
        sSceneScore = sceneScore;
    }

    public static int getSceneScore() {
        return sSceneScore;
    }

    public static boolean isStorageReady(Context context) {
        return AppStateUtil.isStorageReady(context);
    }

    public static int getSceneRank() {
        return sSceneRank;
    }

    public static boolean isAtLeast(int actual, int threshold) {
        return actual >= threshold;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static String insertTitleAtMarker(String original, String marker) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(marker)) {
            return null;
        }
        String processedAdvice = original;
        int times = 0;
        int atPosition = 0;
        while (-1 != atPosition) {
            times++;
            // The search restarts at the position just edited, so text already scanned is not
            // searched again.
            atPosition = processedAdvice.indexOf(marker, atPosition);
            if (-1 == atPosition) {
                break;
            }
            String head = processedAdvice.substring(0, atPosition);
            // tail skips exactly one character, so the marker is treated as one character long.
            String tail = processedAdvice.substring(atPosition + 1);
            if (times % 2 == 0) {
                processedAdvice = head + tail;
            } else if (times == 1) {
                processedAdvice = head + AppContext.getContext().getString(R.string.title_str) + tail;
            } else {
                processedAdvice = head + System.lineSeparator() + AppContext.getContext().getString(R.string.title_str) + tail;
            }
        }
        return processedAdvice;
    }

    // Marker positions in the text after the markers are replaced by the title prefix and the brackets are removed
    public static List<Integer> findTitleMarkerIndexes(String original, String marker) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(marker)) {
            return new ArrayList<>();
        }
        // The bracket markers are removed first, so the indexes match the text buildAdviceSpan
        // ends up with after it removes them too.
        String processedAdvice = original.replace("\u3010", "").replace("\u3011", "");
        List<Integer> markerIndexes = new ArrayList<>(10);
        int times = 0;
        int atPosition = 0;
        while (-1 != atPosition) {
            times++;
            atPosition = processedAdvice.indexOf(marker, atPosition);
            if (-1 == atPosition) {
                break;
            }
            String head = processedAdvice.substring(0, atPosition);
            String tail = processedAdvice.substring(atPosition + 1);
            // For an even occurrence, the recorded index is where the closing marker was deleted,
            // which is the exclusive end of the titled text.
            if (times % 2 == 0) {
                processedAdvice = head + tail;
            } else if (times == 1) {
                // Adding 2 or 3 steps past the inserted title, and past the separator for later
                // titles, assuming a two-character title and a one-character separator. The
                // recorded index is then where the titled text starts.
                atPosition += 2;
                processedAdvice = head + getContext().getString(R.string.title_str) + tail;
            } else {
                atPosition += 3;
                processedAdvice = head + System.lineSeparator() + getContext().getString(R.string.title_str) + tail;
            }
            // The list holds start,end pairs: entries 0 and 1 bound the first title, entries 2 and
            // 3 the second, and so on.
            markerIndexes.add(atPosition);
        }
        return markerIndexes;
    }

    public static void setVoiceAllowed(boolean voiceAllowed) {
        sIsVoiceAllowed = voiceAllowed;
    }

    public static boolean isVoiceEnabled() {
        return sIsVoiceEnable;
    }

    /**
     * Empty input gives "0", and unparsable input is treated as 0. Example: "12345" gives "1.2w+"
     * under a simplified Chinese locale and "12.3K" otherwise.
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        long num = MathUtils.parseLong(number, 0L);
        return isChineseLocale() ? formatWan(num) : formatLong(num);
    }

    public static String formatWan(long number) {
        // Below 10000 the number prints unchanged, negatives included. Otherwise it is divided by
        // 10000 and rounded to one decimal: 12345 gives 1.2345, which rounds to 1.2 and prints
        // "1.2w+". A value of 99,990,000 or more prints "9999w+".
        return (number < 10000 ? String.valueOf(number) : round(number / 10000.0d) >= 9999.0d ? "9999w+" : WAN_FORMAT.format(round(number / 10000.0d)));
    }

    /**
     * Returns false and stamps the time when at least 1000 ms have passed since the last accepted
     * call. A rejected call returns true and leaves the stamp alone, so rapid calls cannot push
     * the window forward.
     */
    public static boolean isWithinDebounce() {
        long whenVoice = System.currentTimeMillis();
        long intervalTime = whenVoice - lastActionTime;
        if (intervalTime >= 1000) {
            lastActionTime = whenVoice;
            return false;
        }
        return true;
    }

    /**
     * Starts formatWithUnit at unit 0, so plain numbers below 1000 print with no decimals.
     */
    public static String formatLong(long number) {
        return formatWithUnit(number, 0);
    }
    /**
     * Divides by 1000 and moves up one unit until the rounded value is below 1000. Example:
     * 1234567 becomes 1234.567 at unit 1, which rounds to 1234.6 and is still too big, then
     * 1.234567 at unit 2, which rounds to 1.2 and prints "1.2M".
     */
    public static String formatWithUnit(double number, int unit) {
        // Capping at unit 2 keeps the rounded value at most 999.9, so the recursion stops at unit
        // 2 and the "0" fallback below is reached only when a caller passes an unknown unit.
        if (unit == 2 && number >= 999.9d) {
            number = 999.9d;
        }

        double roundedNumber = round(number);

        // The test runs on the rounded value. Example: 999.96 at unit 0 rounds to 1000.0 and so
        // moves on to unit 1 as "1K".
        if (roundedNumber < 1000) {
            // 获取对应单位的 DecimalFormat 实例
            DecimalFormat unitFormat = Optional.ofNullable(UNIT_FORMATS.get(unit)).orElse(null);

            if (unitFormat == null) {
                return "0";
            }
            return formatWithPattern(roundedNumber, unitFormat);
        }

        // 递归处理下一个单位
        return formatWithUnit(number / 1000.0, ++unit);
    }

    public static String formatWithPattern(double value, DecimalFormat format) {
        return format.format(value);
    }

    /**
     * Restores the voice bookkeeping to a fresh session. lastSpeakType becomes 3 rather than 0,
     * and lastVoiceTime at 0 lets the next speakStatus call through.
     */
    public static void resetState() {
            lastVoicePriority = 0;
            lastSpeakType = 3;
            lastVoiceTime = 0;
            type11Count = 0;
            type27Count = 0;
            type19Count = 0;
            type12Count = 0;
            isSpeakBlocked = false;
            type27Reached = false;
            type11Reached = false;
        }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Parses the digits before the first occurrence of a fixed year character. Input without that
     * character gives 0, and so does a non-numeric prefix.
     */
    public static int parseYearValue(String birthYearStr) {
        if (birthYearStr.contains("\u5e74")) {
            String yearPart = birthYearStr.substring(0, birthYearStr.indexOf("\u5e74"));
            return MathUtils.parseInt(yearPart, 0);
        }
        return 0;
    }

    /**
     * Example: "1990" followed by the year character gives the current year minus 1990. Input that
     * parses to 0 returns the current year itself.
     */
    public static int getAgeFromBirthYear(String birthYearStr) {
        return getCurrentYear() - parseYearValue(birthYearStr);
    }

    public static boolean isSyncTestRecordAgreed() {
        return TestSkinHistoryFacadeRest.getInstance().isAgreeSynchronizeTestRecord();
    }

    public static void setSyncTestRecordAgreed(boolean agree) {
        TestSkinHistoryFacadeRest.getInstance().agreeSynchronizeTestRecord(agree);
    }

    /**
     * TelephonyManager call state 2 is off-hook and 1 is ringing. Either one counts as in a call.
     * A missing telephony service gives false.
     */
    public static boolean isInCall(Context context) {
        TelephonyManager telephonyManager;
        boolean isCall = false;
        Object tmObj = context.getSystemService("phone");
        if (tmObj instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager) tmObj;
            boolean phoneOffHook = telephonyManager.getCallState() == 2;
            if (telephonyManager.getCallState() == 1) {
                isCall = true;
            }
            return phoneOffHook || isCall;
        }
        return false;
    }

    /**
     * Requires LanguageUtils.isZh() first, then a tag containing "zh-Hans" or equal to "zh-CN".
     * Example: "zh-Hans-CN" passes, while "zh-TW" and "zh-Hant-HK" do not.
     */
    public static boolean isChineseLocale() {
        boolean isZh = LanguageUtils.isZh();
        if (!isZh) {
            return false;
        }

        Locale locale = LanguageUtils.getLocale();
        String tag = locale.toLanguageTag();
        if (StringUtils.isBlank(tag)) {
            return false;
        }
        return tag.contains("zh-Hans") || tag.equals("zh-CN");
    }

    /**
     * The user id saved in preferences, "user_id" when none is saved.
     */
    public static String getCurrentUserIdFromSp() {
        return getUserId();
    }

    /**
     * A stored value equal to the literal "user_id" is also treated as no id.
     */
    public static boolean hasUserId() {
        String userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
        return !"user_id".equals(userId);
    }

    /**
     * Low means below 10 percent. A battery service that cannot be read makes getBatteryLevel
     * return 0, which also counts as low.
     */
    public static boolean isLowBattery(FragmentActivity context) {
        return !isAtLeast(getBatteryLevel(context), 10);
    }

    public static int getBatteryLevel(Context context) {
        // Returns the capacity percentage from BatteryManager, or 0 when the service is not a
        // BatteryManager.
        Object batteryService = context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryService instanceof BatteryManager) {
            BatteryManager batteryManager = (BatteryManager) batteryService;
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return 0;
    }

    /**
     * Lengths are in milliseconds. Types 17 and 18 get 10 ms, so their windows in speakStatus are
     * barely longer than the 1000 ms margin.
     */
    public static void initVoiceDurations() {
        voiceDurations.clear();
        voiceDurations.put(18, 10L);
        voiceDurations.put(17, 10L);
        voiceDurations.put(1, 2167L);
        voiceDurations.put(5, 2349L);
        voiceDurations.put(25, 2317L);
        voiceDurations.put(26, 1175L);
        voiceDurations.put(20, 1436L);
        voiceDurations.put(19, 1880L);
        voiceDurations.put(27, 1175L);
        voiceDurations.put(4, 4179L);
        voiceDurations.put(9, 3605L);
        voiceDurations.put(8, 1279L);
        voiceDurations.put(12, 2167L);
        voiceDurations.put(11, 1358L);
        voiceDurations.put(28, 749L);
        voiceDurations.put(7, 2022L);
        voiceDurations.put(3, 966L);
        voiceDurations.put(2, 1018L);
        voiceDurations.put(24, 1880L);
        voiceDurations.put(23, 1880L);
        voiceDurations.put(22, 1462L);
        voiceDurations.put(21, 1436L);
        voiceDurations.put(16, 1578L);
        voiceDurations.put(14, 1645L);
        voiceDurations.put(13, 1697L);
        voiceDurations.put(15, 1429L);
    }

    /**
     * Rounds half up to one decimal by truncating x*10+0.5. Example: 1.2345 gives 12.845,
     * truncated to 12, then 1.2. For negatives the cast truncates toward zero.
     */
    public static double round(double number) {
        return MathUtils.divide((long) (number * 10.0D + 0.5D), 10.0D);
    }

    public static int getType12Count() {
        return type12Count;
    }

    public static boolean isVoiceAllowed() {
        return sIsVoiceAllowed;
    }

    /**
     * Clears, then maps sixteen fixed label strings to ids 1 through 16.
     */
    public static void initSkinTypeIds() {
        skinTypeIds.clear();
        skinTypeIds.put("\u6cb9\u6027\u76ae\u80a4", 1);
        skinTypeIds.put("\u5e72\u6027\u76ae\u80a4", 2);
        skinTypeIds.put("\u4e2d\u6027\u76ae\u80a4", 3);
        skinTypeIds.put("\u6df7\u5408\u6027\u76ae\u80a4", 4);
        skinTypeIds.put("\u654f\u611f\u76ae\u80a4", 5);
        skinTypeIds.put("\u76ae\u80a4\u5c4f\u969c", 6);
        skinTypeIds.put("\u9632\u6652", 7);
        skinTypeIds.put("\u9002\u5ea6\u6e05\u6d01", 8);
        skinTypeIds.put("\u7269\u7406\u9632\u6652\u5242", 9);
        skinTypeIds.put("\u5149\u8001\u5316", 10);
        skinTypeIds.put("\u57fa\u5e95\u5c42", 11);
        skinTypeIds.put("\u75c5\u7406\u6027", 12);
        skinTypeIds.put("\u9762\u819c", 13);
        skinTypeIds.put("\u5ef6\u7f13\u8870\u8001", 14);
        skinTypeIds.put("\u6297\u6c27\u5316", 15);
        skinTypeIds.put("\u6cd5\u4ee4\u7eb9", 16);
    }

    /**
     * Orders entries by ascending value. Keys play no part.
     */
    public static int compareByIntValue(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
        Integer int1 = o1.getValue();
        Integer int2 = o2.getValue();

        return int1.compareTo(int2);

    }

    /**
     * Returns a new LinkedHashMap whose iteration order is by ascending value. The input map is
     * not modified, and both orders are logged.
     */
    public static Map<String, Integer> sortMapByValues(Map<String, Integer> mapsTosort) {
        Set<Map.Entry<String, Integer>> mapEntries = mapsTosort.entrySet();
        Logger.i("CommonUtil", "Values and Keys before sorting");
        for (Map.Entry<String, Integer> each : mapEntries) {
            Logger.i("CommonUtil", "sortMapByValues: = " + each.getKey() + " - " + each.getValue());
        }
        List<Map.Entry<String, Integer>> aList = new LinkedList<>(mapEntries);
        // Collections.sort is stable, so entries with equal values keep the order in which the
        // input map yielded them.
        Collections.sort(aList, (o1, o2) -> compareByIntValue(o1, o2));

        Map<String, Integer> aMap2 = new LinkedHashMap<>(10);
        for (Map.Entry<String, Integer> each : aList) {
            aMap2.put(each.getKey(), each.getValue());
        }
        Logger.i("CommonUtil", "Values and Keys after sorting ");
        for (Map.Entry<String, Integer> each : aMap2.entrySet()) {
            Logger.i("CommonUtil", "sortMapByValues: = " + each.getKey() + " - " + each.getValue());
        }
        return aMap2;
    }

    /**
     * The label must be one of the sixteen keys set by initSkinTypeIds.
     */
    public static int getSkinTypeId(String skinTypeCnName) {
        if (skinTypeIds.size() <= 0) {
            initSkinTypeIds();
        }

        return (int) skinTypeIds.get(skinTypeCnName);
    }

    /**
     * Rebuilds resultKeys for startTime on every call. An index with no entry falls back to the
     * pore result. Example: startTime 1000 and index 3 give "1000__pore_result", while index 50
     * gives "_pore_young" with no time prefix.
     */
    public static String getResultName(long startTime, int index) {
        initResultKeys(startTime);
        String resultName = resultKeys.get(index);
        if (TextUtils.isEmpty(resultName)) {
            resultName = startTime + "__pore_result";
        }
        return resultName;
    }

    /**
     * Large titles come from pairs of '@' markers and small titles from bracket pairs. Both sets
     * of offsets are worked out against the final text with all markers removed. Mismatched
     * small-title markers, or a missing title drawable, return the error string instead.
     */
    public static SpannableString buildAdviceSpan(String adviceText, Context fragment) {
        Logger.d("CommonUtil","getFormatAdvice: advice = " + adviceText);
        String outputAdvice = "";
        SpannableString spanAdvice = null;

        // The large-title offsets are computed from the original text, which
        // findTitleMarkerIndexes strips of brackets itself. The insertion runs separately so the
        // bracket positions below can be taken from text that still contains them.
        List<Integer> largeTitleList = findTitleMarkerIndexes(adviceText, "@");
        int largeTitleNum = largeTitleList.size();
        outputAdvice = insertTitleAtMarker(adviceText, "@");

        List<Integer> smallTitleStartList = findSpecialCharIndex(outputAdvice, "\u3010");
        List<Integer> smallTitleEndList = findSpecialCharIndex(outputAdvice, "\u3011");

        if (outputAdvice != null) {
            outputAdvice = outputAdvice.replace("\u3010", "").replace("\u3011", "");
        }
        Logger.d("CommonUtil","getFormatAdvice: outputAdvice = " + outputAdvice);

        spanAdvice = new SpannableString(outputAdvice);
        // An odd number of '@' markers leaves every large title unstyled, because the offsets
        // cannot be paired.
        if (largeTitleNum % 2 == 0) {
            for (int i = 0; i < largeTitleList.size(); i = i + 2) {
                spanAdvice.setSpan(new TextAppearanceSpan(getContext(), R.style.advice_subtitle_text_style), largeTitleList.get(i), largeTitleList.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_advide_title_prefix);
                if (drawable == null) {
                    return new SpannableString(getContext().getString(R.string.get_suggest_error));
                }
                // The prefix drawable is drawn 6 by 36 pixels.
                drawable.setBounds(0, 0, 6, 36);
                // The image covers the two characters just before each title start, which is where
                // the inserted title string sits.
                spanAdvice.setSpan(new PaddedImageSpan(drawable), (int) largeTitleList.get(i) - 2, (int) largeTitleList.get(i), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        if (smallTitleStartList != null && smallTitleEndList != null) {
            int smallTitleNum = smallTitleStartList.size();
            if (smallTitleEndList.size() != smallTitleNum) {
                return new SpannableString(getContext().getString(R.string.get_suggest_error));
            }
            for (int i = 0; i < smallTitleNum ; i++) {
                // Each earlier bracket pair removed two characters, hence -2*i at the start. The
                // end also drops this pair's opening bracket. Example: openings at 1 and 6 and
                // closings at 4 and 8 give ranges [1,3) and [4,5) in the stripped text.
                spanAdvice.setSpan(new TextAppearanceSpan(getContext(), R.style.advice_subtitle_style_3), smallTitleStartList.get(i) - 2 * i, smallTitleEndList.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (outputAdvice != null) {
                    String highLight = outputAdvice.substring((int) smallTitleStartList.get(i) - 2 * i, (int) smallTitleEndList.get(i) + 1 - 2 * (i + 1));
                    Logger.d("CommonUtil","getFormatAdvice: content = " + highLight);
                    spanAdvice.setSpan(new BakeClickableSpan(highLight, fragment), (int) smallTitleStartList.get(i) - 2 * i, (int) smallTitleEndList.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanAdvice;
    }

    /**
     * Matches the exact class name against at most 100 running services reported by
     * ActivityManager. No service list or no ActivityManager gives false.
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        Object objectManager = context.getSystemService("activity");

        if (objectManager == null) {
            return false;
        }
        if (objectManager instanceof ActivityManager) {
            ActivityManager activityManager = (ActivityManager) objectManager;
            List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(100);
            if (runningServices == null || runningServices.size() <= 0) {
                return false;
            }
            for (int i = 0; i < runningServices.size(); i++) {
                String className = runningServices.get(i).service.getClassName();
                Logger.i("CommonUtil", "isServiceRunning serviceName = " + className);
                if (className.equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns every index of specialChar in order, or an empty list for empty input. Example:
     * "a#b#" with "#" gives [1, 3].
     */
    public static List<Integer> findSpecialCharIndex(String oldContent, String specialChar) {
        List<Integer> specialCharList = new ArrayList<>(10);
        if (TextUtils.isEmpty(oldContent) || TextUtils.isEmpty(specialChar)) {
            return specialCharList;
        }

        int startIndex = 0;
        if (oldContent.contains(specialChar)) {
            startIndex = oldContent.indexOf(specialChar);
            while (-1 != startIndex) {
                Logger.i("CommonUtil", "getSpecialCharIndex index = " + startIndex);
                specialCharList.add(Integer.valueOf(startIndex));
                // Searching resumes one character past the last hit, so overlapping matches of a
                // longer specialChar are also reported.
                startIndex++;
                startIndex = oldContent.indexOf(specialChar, startIndex);
            }
        }
        return specialCharList;
    }

    /**
     * Below 10 percent, shows the dialog tagged "noElectricityDialog" with the callback and
     * returns true. Otherwise nothing is shown and the result is false.
     */
    public static boolean checkLowBattery(AppCompatActivity context, CommonDialogDismissCallback callback) {
        int batteryLevel = getBatteryLevel(context);
        if (!isAtLeast(batteryLevel, 10)) {
            NoElectricityDialog dialog = NoElectricityDialog.newInstance();
            dialog.setDismissCallback(callback);
            dialog.show(context.getSupportFragmentManager(), "noElectricityDialog");
            return true;
        }
        return false;
    }

    /**
     * Packs flags into bits 0 to 8: light bit 0, camera 1, facing 2, calPore 4, calBlackBtbp 5,
     * first 6, second 7, third 8. All keys must be present. Example: all 1 except facing 0 gives
     * 1+2+16+32+64+128+256 = 499. A value above 1 spills into higher bits.
     */
    public static int buildAdditionFlags(Map<String, Integer> map) {
        Logger.i("CommonUtil", "generateAddition light = " + String.valueOf(map.get("light")) + ", facing << 1 = " + (map.get("facing") << 1));
        int addition;
        addition = (map.get("light"));
        addition |= (map.get("camera") << 1);
        addition |= (map.get("facing") << 2);
        addition |= (map.get("calPore") << 4);
        addition |= (map.get("calBlackBtbp") << 5);
        addition |= (map.get("first") << 6);
        addition |= (map.get("second") << 7);
        addition |= (map.get("third") << 8);
        return addition;
    }

    /**
     * Uses bits 9 to 18 with bit 12 left clear, so the result can be ORed with buildAdditionFlags
     * without overlap. Example: pores 1 and red 1 give 512+2048 = 2560.
     */
    public static int buildSkinFlagMask(Map<String, Integer> map) {
        int skinFlagMask;
        skinFlagMask = (map.get("pores") << 9);
        skinFlagMask |= (map.get("blackHead") << 10);
        skinFlagMask |= (map.get("red") << 11);
        skinFlagMask |= (map.get("wrinkle") << 13);
        skinFlagMask |= (map.get("spot") << 14);
        skinFlagMask |= (map.get("torch") << 15);
        skinFlagMask |= (map.get("flash") << 16);
        skinFlagMask |= (map.get("nasolibial") << 17);
        skinFlagMask |= (map.get("panda") << 18);
        return skinFlagMask;
    }

    /**
     * Example: id "u1", startTime 1000 and picType 7 give "u1_1000__Flash".
     */
    public static String buildPicName(String id, long startTime, int picType) {
        Logger.i("CommonUtil", "picType  " + picType);
        return id + "_" + getResultName(startTime, picType);
    }

    /**
     * Colors the text up to and including the first newline as the title and the rest as the body.
     * Both spans use the same color resource. An IndexOutOfBoundsException is logged, and the text
     * is not set.
     */
    public static void setSumAdviceText(Context context, TextView textView, String advice) {
        try {
            int adviceStartIndex = advice.indexOf("\n");
            // With no newline, the title span is empty at 0..0 and the body covers the whole text.
            if (adviceStartIndex < 0) {
                adviceStartIndex = 0;
            } else {
                adviceStartIndex++;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(advice);
            /// M: 获得文字color
            ForegroundColorSpan titleColor = new ForegroundColorSpan(context.getColor(R.color.theme_common_text_color));
            int color = R.color.theme_common_text_color;
            ForegroundColorSpan bodyColor = new ForegroundColorSpan(context.getColor(color));
            style.setSpan(titleColor , 0, adviceStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The body span ends at length-1. An empty advice string makes that -1, which setSpan
            // rejects with the exception caught below.
            style.setSpan(bodyColor , adviceStartIndex, advice.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(style);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("CommonUtil", "formatSumAdviceForTextColor failed", e);
        }
    }

    /**
     * Uses the same bracket offset arithmetic as buildAdviceSpan. adviceText and type must be
     * non-null. Unequal counts of opening and closing markers return the error string.
     */
    public static CharSequence formatSumAdvice(Context context, String adviceText, String type) {
        SpannableString spanAdvice = null;
        Logger.d("CommonUtil","formatSumAdvice: advice = " + adviceText);
        List<Integer> listStartIndex = findSpecialCharIndex(adviceText, "\u3010");
        List<Integer> listEndIndex = findSpecialCharIndex(adviceText, "\u3011");
        adviceText = adviceText.replace("\u3010", "").replace("\u3011", "");
        spanAdvice = new SpannableString(adviceText);

        if (listStartIndex == null || listEndIndex == null) {
            return spanAdvice;
        }
        int startSize = listStartIndex.size();
        if (listEndIndex.size() != startSize) {
            return new SpannableString(getContext().getString(R.string.get_suggest_error));
        }
        for (int i = 0; i < startSize; i++) {
            // "item_page" only restyles the small titles, "sum_page" also makes them clickable,
            // and any other type leaves the stripped text plain.
            if (type.equals("item_page")) {
                spanAdvice.setSpan(new TextAppearanceSpan(getContext(), R.style.advice_subtitle_style_2), (int) listStartIndex.get(i) - 2 * i, (int) listEndIndex.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (type.equals("sum_page")) {
                spanAdvice.setSpan(new TextAppearanceSpan(getContext(), R.style.advice_subtitle_style_3), (int) listStartIndex.get(i) - 2 * i, (int) listEndIndex.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (adviceText != null) {
                    String highLight = adviceText.substring((int) listStartIndex.get(i) - 2 * i, (int) listEndIndex.get(i) + 1 - 2 * (i + 1));
                    Logger.d("CommonUtil","getFormatAdvice: content = " + highLight);
                    spanAdvice.setSpan(new BakeClickableSpan(highLight, context), (int) listStartIndex.get(i) - 2 * i, (int) listEndIndex.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                Logger.i("CommonUtil", "type  " + type);
            }
        }
        return spanAdvice;
    }

    /**
     * The same bracket arithmetic as formatSumAdvice, applied with the rank style. Here unequal
     * marker counts return an empty SpannableString instead of the error string.
     */
    public static SpannableString formatSummaryRankDesc(String rankDesc) {
        Logger.d("CommonUtil","formatSummaryRankDesc: rankDesc = " + rankDesc);
        SpannableString spanRankDesc;

        List<Integer> littleTitleStartList = findSpecialCharIndex(rankDesc, "\u3010");
        List<Integer> littleTitleEndtList = findSpecialCharIndex(rankDesc, "\u3011");
        int littleTitleStartNum = littleTitleStartList.size();
        if (rankDesc != null) {
            rankDesc = rankDesc.replace("\u3010", "").replace("\u3011", "");
        }
        Logger.d("CommonUtil","getFormatAdvice: outputAdvice = " + rankDesc);

        spanRankDesc = new SpannableString(rankDesc);
        if (littleTitleStartList == null || littleTitleEndtList == null) {
            return spanRankDesc;
        }
        int littleTitleEndNum = littleTitleEndtList.size();
        if (littleTitleEndNum != littleTitleStartNum) {
            return new SpannableString("");
        }
        for (int i = 0; i < littleTitleStartNum ; i++) {
            spanRankDesc.setSpan(new TextAppearanceSpan(getContext(), R.style.result_rank_style), (int) littleTitleStartList.get(i) - 2 * i, (int) littleTitleEndtList.get(i) + 1 - 2 * (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanRankDesc;
    }

    /**
     * Fills the table on first use. Types with no entry give 0.
     */
    public static long getVoiceDuration(int type) {
        if (voiceDurations.size() <= 0) {
            initVoiceDurations();
        }
        Long result = voiceDurations.get(type);
        if (result == null) {
            return 0;
        }
        return result;
    }

    /**
     * Example: 30 gives 1, 31 gives 2, 71 gives 3. Negative scores give 1.
     */
    public static int scoreToTier(int score) {
        return score <= 30 ? 1 : score <= 70 ? 2 : 3;
    }

    public static int scoreToBand(int score) {
        // Bands are 0-50, 51-100, 101-150, 151-200, 201-300, then above 300. A negative score
        // fails the first test and lands in band 2.
        return score >= 0 && score <= 50 ? 1 : score <= 100 ? 2 : score <= 150 ? 3 : score <= 200 ? 4 : score <= 300 ? 5 : 6;
    }

    /**
     * Groups are 0-2, 3-4, 5-6, 7-9 and above 9, giving 1 to 5. A negative score reaches the
     * logging branch and returns 0.
     */
    public static int scoreToGroup(int score) {
        int grade = 0;

        if (score >= 0 && score <= 2) {
            grade = 1;
        } else if (score <= 2 || score > 4) {
            if (score > 4 && score <= 6) {
                grade = 3;
            } else if (score > 6 && score <= 9) {
                grade = 4;
            } else if (score > 9) {
                grade = 5;
            } else {
                // 处理 score 不在已知范围内的情况
                Logger.i("CommonUtil", "value  " + score);
            }
        } else {
            grade = 2;
        }

        return grade;
    }

    public static void startVoiceService() {
        VoiceEngService.startVoiceService(getContext());
    }

    /**
     * 90 and above gives 1, 70-89 gives 2, below 70 gives 3.
     */
    public static int scoreToGrade(int score) {
        if (score >= 90) {
            return 1;
        } else if (score >= 70) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 90 and above gives 1, 80-89 gives 2, 70-79 gives 3, below 70 gives 4.
     */
    public static int scoreToGrade4(int score) {
        if (score >= 90) {
            return 1;
        } else if (score >= 80) {
            return 2;
        } else if (score >= 70) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Buckets are up to -5, -4..0, 1..5, 6..15, 16..25, 26..30, 31..35, and above 35, giving 1 to
     * 8.
     */
    public static int toBucket(int value) {
        int level;
        if (value <= -5) {
            level = 1;
        } else if (value <= 0) {
            level = 2;
        } else if (value <= 5) {
            level = 3;
        } else if (value <= 15) {
            level = 4;
        } else if (value <= 25) {
            level = 5;
        } else if (value <= 30) {
            level = 6;
        } else if (value <= 35) {
            level = 7;
        } else {
            level = 8;
        }
        return level;
    }

    /**
     * Picks the score mapping by skinFlag. An unlisted flag keeps level 1. Example: flag 9 with
     * score 5 uses scoreToGroup and gives 3, and flag 11 with score 50 gives 2.
     */
    public static int computeLevel(int skinFlag, int score) {
        int level = 1;

        switch (skinFlag) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 15:
            case 21:
            case 22:
            case 31:
                level = scoreToGrade(score);
                break;

            case 9:
                level = scoreToGroup(score);
                break;

            case 10:
                level = toBucket(score);
                break;

            case 11:
                level = scoreToTier(score);
                break;

            case 12:
                level = scoreToBand(score);
                break;

            // the score is already the level
            case 13:
                level = score;
                break;

            case 23:
                level = scoreToGrade4(score);
                break;

            default:
                break;
        }

        return level;
    }

    public static int analysisState;

    public static boolean isOuterDetecting;

    public static boolean isPreSkinDetecting;

    public static int getAnalysisState() {
        return analysisState;
    }

    public static void setAnalysisState(int state) {
        analysisState = state;
    }

    public static void setOuterDetecting(boolean outerDetecting) {
        isOuterDetecting = outerDetecting;
    }

    public static void setPreSkinDetecting(boolean preSkinDetecting) {
        isPreSkinDetecting = preSkinDetecting;
    }

    /**
     * volatile, so a change made on one thread is seen by reads on others. It starts as true.
     */
    private static volatile boolean isForeFinish = true;

    public static boolean isByForeFinish() {
        return isForeFinish;
    }

    public static void setByForeFinish(boolean foreFinish) {
        isForeFinish = foreFinish;
    }

    public static void agreePrivacyStatement(boolean agree) {
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "is_agree_privacy_statement", agree);
    }

    public static void agreeSynBiData(boolean agree) {
        PreferenceUtil.putInt("SkinDetectionDataPreferenceFile", "agree_synchronize_bi_data", agree ? 1 : 0);
    }

    public static boolean isAgreeSynSynBiData() {
        // The stored value is 1 or 0. When nothing is stored, the default 1 counts as agreed.
        return 1 == PreferenceUtil.getInt("SkinDetectionDataPreferenceFile", "agree_synchronize_bi_data", 1);
    }

    public static Handler getMainThreadHandler() {
        // A new Handler on the main looper is created on each call.
        return new Handler(Looper.getMainLooper());
    }

    public static int getHeightPixels() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthPixels() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean has980Device() {
        // Compares Build.HARDWARE with a fixed board name, ignoring case. The three methods below
        // work the same way with other names.
        return "kirin980".equalsIgnoreCase(Build.HARDWARE);
    }

    public static boolean has990Device() {
        return "kirin990".equalsIgnoreCase(Build.HARDWARE);
    }

    public static boolean has810Device() {
        return "kirin810".equalsIgnoreCase(Build.HARDWARE);
    }

    public static boolean has970Device() {
        return "kirin970".equalsIgnoreCase(Build.HARDWARE);
    }

    public static boolean isNova4Tl() {
        // A prefix match on the device name, so any model string beginning with "VCE-TL" passes.
        return AiUtil.getDeviceName().startsWith("VCE-TL");
    }

    public static void loadUrl(String url, LoadUrlCallBack callback) {
        // The callback's isLoad is passed as a method reference, so the loader reports straight to
        // the caller's callback.
        ArticleCommonUtil.loadUrl(url, callback::isLoad);
    }

    public static boolean isApkDebugAble(Context context) {
        return CloudUtil.isApkDebugAble(context);
    }

}
