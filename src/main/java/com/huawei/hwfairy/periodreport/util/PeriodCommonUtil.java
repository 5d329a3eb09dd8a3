/*
 * Static helpers for the period report: context access through PeriodReportShower, dp/px
 * conversion, localized titles for skin-score keys, month formatting, Gson parsing, resource
 * lookup by name and a connectivity check. getExternalCacheDir and getSubName reach the shared
 * context through getContext, so PeriodReportShower must hold a context before they run.
 */
package com.huawei.hwfairy.periodreport.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.periodreport.R;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PeriodCommonUtil {
    public static Context getContext() {
        return PeriodReportShower.getInstance().getContext();
    }

    public static File getExternalCacheDir() {
        return getContext().getExternalCacheDir();
    }

    /**
     * Rounds to the nearest value by adding 0.5 before truncating; e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10 dp.
     */
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Any key not listed maps to the table_title_integral string; a null key throws
     * NullPointerException from the String switch.
     */
    public static String getSubName(String key) {
        String subName;
        switch (key) {
            case "pores_score":
                subName = getContext().getString(R.string.table_title_pore1);
                break;
            case "black_head_score":
                subName = getContext().getString(R.string.table_title_blackhead1);
                break;
            case "red_score":
                subName = getContext().getString(R.string.table_title_red_zone1);
                break;
            case "spot_score":
                subName = getContext().getString(R.string.table_title_color_spots1);
                break;
            case "wrinkle_score":
                subName = getContext().getString(R.string.table_title_fine_line1);
                break;
            default:
                subName = getContext().getString(R.string.table_title_integral);
                break;
        }
        return subName;
    }


    /**
     * Formats in the default time zone, with Locale.ENGLISH keeping the month and day as plain
     * digits around the literal 月 and 日; e.g. a March 5 timestamp gives "3月5日", or "3月" without
     * the day.
     */
    public static String getMonthString(long timeStamp, boolean isNeedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        SimpleDateFormat simpleDateFormat = isNeedDay ? new SimpleDateFormat("M月d日", Locale.ENGLISH) : new SimpleDateFormat("M月", Locale.ENGLISH);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * T is inferred at the call site without a runtime check, so a mismatched type surfaces as a
     * ClassCastException at the caller.
     */
    public static <T> T parseJson(String jsonData, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }

    /**
     * Parses in two passes: first into a list of generic JsonObject, then each element into clz,
     * since a TypeToken cannot carry the erased T. Null or empty json makes Gson return null, so
     * the method returns null; "[]" gives an empty list, and malformed or non-array JSON throws
     * JsonSyntaxException.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clz) {
        Type listType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, listType);
        ArrayList<T> dataList = new ArrayList<>();
        if (jsonObjects == null) {
            return null;
        }
        for (JsonObject jsonObject : jsonObjects) {
            dataList.add(new Gson().fromJson(jsonObject, clz));
        }
        return dataList;
    }

    public static int getMipmapId(Context context, String mipmapName) {
        return getIdentifierByType(context, mipmapName, "mipmap");
    }

    /**
     * Returns 0 when the app package has no resource with that name and type.
     */
    private static int getIdentifierByType(Context context, String mipmapName, String type) {
        return context.getResources().getIdentifier(mipmapName, type, context.getPackageName());
    }

    /**
     * 判断网络是否连接
     *
     * @param context context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true only when an active network reports connected, and false when there is no
        // active network or the service is not a ConnectivityManager.
        Object object = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (object instanceof ConnectivityManager) {
            ConnectivityManager cm = (ConnectivityManager) object;
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
