/*
 * Static helpers for the fairy API layer: JSON text is turned into maps or typed response objects
 * with Gson, relative page URLs are checked against the app's asset files, and network and status
 * bar state drive small UI actions. The JSON methods all run the text through an escapeJson then
 * unescapeJson round trip before Gson parses it. Lost connectivity is reported through showToast,
 * which keeps a static map of the last show time for each message text. chooseUrl is the only
 * entry to the asset search: it turns a URL into a file name and walks the asset tree recursively
 * to find it.
 */
package com.huawei.fairyapi.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.ParameterizedTypeImpl;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.base.BaseResponseData;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.network.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * fairyapi util
 */
public class FairyApiUtil {
    /**
     * Log tag. It is the simple class name.
     */
    private static final String TAG = FairyApiUtil.class.getSimpleName();
    /**
     * Margin kept on each side of a dialog, passed to DisplayUtil.dip2px by defaultDialogWidth.
     */
    private static final int MARGIN_BOTTOM = 4;
    /**
     * Starting capacity for the two small maps built in getNspFileDownloadUrl.
     */
    private static final int NUM_2 = 2;

    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Maps a toast message text to the time in milliseconds it was last shown. It is shared by all
     * callers, has one entry for each distinct message and is never cleared.
     */
    private static HashMap<String, Long> timeMap = new HashMap<>(DEFAULT_CAPACITY);

    private FairyApiUtil() {
    }

    /**
     * 判断字符串无效
     *
     * @param str 判断的字符串
     * @return 字符串是否无效
     */
    public static boolean isInvalidString(String str) {
        // The literal text "null" counts as invalid too, so a value that was serialized from null
        // is treated like an empty string.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * json转map
     *
     * @param jsonStr json字符串
     * @return map
     */
    public static Map<String, Object> json2Map(String jsonStr) {
        // Stays null when the input is empty or "null", so callers must handle a null map as well
        // as an empty one.
        Map<String, Object> result = null;

        // nullable
        if (FairyApiUtil.isInvalidString(jsonStr)) {
            return result;
        }

        // Only input that has neither a leading '{' nor a trailing '}' gets an empty map, for
        // example "[1,2]". Anything else goes on to be cleaned and parsed.
        if (!jsonStr.startsWith("{") && !jsonStr.endsWith("}")) {
            //removed bad json format data
            result = new HashMap<>(0);
        } else {
            // normal json data
            jsonStr = formatJsonString(jsonStr);
            // Gson exceptions are not caught here, so malformed JSON in this branch throws
            // JsonSyntaxException out to the caller.
            result = parseJsonString2Map(jsonStr);
        }
        return result;

    }

    /**
     * 格式json字符串
     *
     * @param jsonStr json字符串
     * @return 字符串
     */
    private static String formatJsonString(String jsonStr) {
        // Undoes one level of quoting. For example the text "{\"a\":1}", wrapped in quotes, loses
        // its first and last character and then every backslash, which leaves {"a":1}.
        String params2;
        String params3;
        params2 = jsonStr;
        // The last character is dropped without being checked, so the input is assumed to end with
        // the matching quote.
        if (params2.startsWith("\"")) {
            params3 = params2.substring(1, params2.length() - 1);
            Log.e(TAG, "params2 = " + params3);
            params2 = params3;
        }

        // Every backslash is removed, including those that escape characters inside string values.
        if (params2.contains("\\")) {
            // 从字符串中去掉转义字符
            params3 = params2.replace("\\", "");
            Log.e(TAG, "params3 = " + params3);
            params2 = params3;
        }
        return params2;
    }

    /**
     * json字符串转map
     *
     * @param jsonStr json字符串
     * @return 返回一个map,为指定泛型
     */
    private static Map<String, Object> parseJsonString2Map(String jsonStr) {
        // Returns null for empty input, for example when formatJsonString has reduced a bare pair
        // of quotes to "".
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Gson maps JSON numbers in a Map<String, Object> to Double, so an integer field such as 3
        // comes back as 3.0.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        String escaped = StringEscapeUtils.escapeJson(jsonStr);
        LogUtil.d(TAG, "parseJsonString2Map : escapeJson = " + escaped);
        String unescaped = StringEscapeUtils.unescapeJson(escaped);
        return new Gson().fromJson(unescaped, type);
    }

    /**
     * json字符串转ResponseData
     *
     * @param jsonStr json字符串
     * @param cls     范型对应的类参数
     * @return 返回一个ResponseData,为指定泛型
     */
    public static <T> ResponseStr<T> fromJsonObject(String jsonStr, Class<T> cls) {
        // Builds ResponseStr<T> at runtime, because Gson needs the full parameterized type to
        // fill the generic data field.
        Type type = new ParameterizedTypeImpl(ResponseStr.class, new Class[]{cls});
        // When the text is not valid JSON for the type, Gson throws JsonSyntaxException. It is
        // logged and the method returns null.
        String escaped = StringEscapeUtils.escapeJson(jsonStr);
        ResponseStr<T> responseData = null;
        try {
            responseData = new Gson().fromJson(StringEscapeUtils.unescapeJson(escaped), type);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, "fromJsonObject -> JsonSyntaxException: " + e.getMessage());
        }
        return responseData;
    }

    /**
     * json字符串转ResponseData
     *
     * @param jsonStr json字符串
     * @param cls     范型对应的类参数
     * @return 返回一个ResponseData<List> ,为指定泛型
     */
    public static <T> ResponseStr<List<T>> fromJsonArray(String jsonStr, Class<T> cls) {
        // Nests the types so Gson sees ResponseStr<List<T>>. For example, cls = Foo gives
        // ResponseStr<List<Foo>>.
        Type list = new ParameterizedTypeImpl(List.class, new Class[]{cls});
        // A null result means the text could not be parsed, so callers must check it before
        // reading the list.
        Type type = new ParameterizedTypeImpl(ResponseStr.class, new Type[]{list});
        ResponseStr<List<T>> responseData = null;
        String escaped = StringEscapeUtils.escapeJson(jsonStr);
        try {
            responseData = new Gson().fromJson(StringEscapeUtils.unescapeJson(escaped), type);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, "fromJsonArray -> JsonSyntaxException: " + e.getMessage());
        }
        return responseData;
    }

    /**
     * Parses the text as an untyped BaseResponseData. It returns null and logs the error when Gson
     * rejects the text.
     */
    public static BaseResponseData fromJson(String jsonStr) {
        BaseResponseData responseData = null;
        try {
            String escaped = StringEscapeUtils.escapeJson(jsonStr);
            responseData = new Gson().fromJson(StringEscapeUtils.unescapeJson(escaped), BaseResponseData.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, "fromJson1 -> JsonSyntaxException: " + e.getMessage());
        }
        return responseData;
    }

    /**
     * Returns true when NetworkUtil reports a connection. Otherwise it shows the network failure
     * message and returns false, so callers can return early without showing their own message.
     */
    public static boolean isNetworkConnected(Context context) {
        if (NetworkUtil.isNetworkConnected(context)) {
            return true;
        }
        // Goes through showToast, so repeated offline checks within three seconds show a single
        // toast.
        showToast(context, context.getString(R.string.net_failed_notify_desc));
        return false;
    }

    /**
     * 防止相同消息的toast在3秒内重复弹出
     *
     * @param message 需要toast的消息
     */
    private static void showToast(Context context, String message) {
        // Example: a message shown at 0 ms is skipped at 2000 ms and shown again at 3500 ms. A
        // skipped call does not reset the timer.
        long curTime = System.currentTimeMillis();
        if (timeMap.containsKey(message)) {
            // The 3000 ms window is measured from the last time the message was actually shown.
            if (curTime - timeMap.get(message) < 3000L) {
                // 若toast未超过3s，则不做处理
                return;
            }
        }
        // The time is stored before the toast is shown, so a second call for the same text right
        // after this one is skipped.
        timeMap.put(message, curTime);
        ToastUtil.showToast(context, message);
    }

    /**
     * 设置状态栏为白色背景、深色图标
     *
     * @param activity activity
     */
    public static void setStatusBarDark(Activity activity) {
        // A null activity is ignored, so callers may pass one that is already gone.
        if (activity == null) {
            return;
        }
        // setSystemUiVisibility replaces every flag with just the light status bar flag, so any
        // fullscreen or hide flags set earlier are cleared. That is why the background is made
        // white to match the dark icons.
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.white));
    }

    /**
     * 判断文件是否存在
     *
     * @param url 已参数化的url
     * @return true=is exist, false=not exist
     */
    private static boolean isFileExist(String url) {
        // Reduces the URL to a bare file name. The asset search matches by name only, so the
        // directories in the URL are not used.
        int length = url.length();
        // A URL with text after ".html", such as an anchor or query, is cut to end right after the
        // extension.
        if (url.contains(".html") && !url.endsWith(".html")) {
            length = url.lastIndexOf(".html") + 5;
        }
        // A '?' overrides the ".html" cut. For "a/b/test.html?x=1", the end becomes 13, the last
        // '/' before it is at 3, and the name is "test.html".
        if (url.contains("?")) {
            length = url.lastIndexOf("?");
        }

        int start = 0;
        if (url.contains("/")) {
            start = url.lastIndexOf("/", length - 1);
        }
        // Only a '/' before the computed end counts, so a '/' inside the query string is ignored.
        String fileName = url.substring(start + 1, length);
        Log.i(TAG, "isFileExit: file name = " + fileName);
        // The search starts from the asset root, given as "".
        return isFileExist(FairyBaseApplication.getContext().getAssets(), "", fileName);
    }

    /**
     * 判断文件是否存在, 递归判断
     *
     * @param am       AssetManager
     * @param fileDir  asset路径
     * @param fileName 文件名
     * @return true=is exist, false=not exist
     */
    private static boolean isFileExist(AssetManager am, String fileDir, String fileName) {
        // Walks the asset tree depth first and returns true at the first entry whose name equals
        // fileName.
        String[] list;
        boolean exist = false;
        try {
            // AssetManager.list returns the child names of an asset folder. For a file it gives an
            // empty array, which ends the recursion.
            list = am.list(fileDir);
            if (list == null) {
                return false;
            }

            for (String name : list) {
                // An entry without a dot is taken to be a folder, and its path is built from
                // fileDir so the next list call can resolve it. A folder name that contains a dot
                // is compared as a file and is never entered.
                if (!name.contains(".")) {
                    if (!TextUtils.isEmpty(fileDir)) {
                        name = fileDir + "/" + name;
                    }
                    exist = isFileExist(am, name, fileName);
                } else {
                    // The comparison is exact and case-sensitive against the bare file name.
                    exist = name.equals(fileName);
                }
                if (exist) {
                    return exist;
                }
            }
        } catch (IOException e) {
            // When listing fails, the loop stops and the last match result, false unless a match
            // returned earlier, is returned.
            Log.i(TAG, "isFileExit: file not isExit!");
        }
        return exist;
    }

    public static int defaultDialogWidth(Context context) {
        // The dialog width is the device width minus twice what DisplayUtil.dip2px returns for
        // MARGIN_BOTTOM, leaving the same margin on the left and right.
        return DisplayUtil.deviceWidthPixels(context) - 2 * DisplayUtil.dip2px(context, MARGIN_BOTTOM);
    }

    /**
     * get available url
     *
     * @param url a/b/test.html
     * @return url if it is http(s) or exists in assets, otherwise defaultUrl
     */
    public static String chooseUrl(String url, String defaultUrl) {
        // An empty URL falls back straight away, without an asset search.
        if (TextUtils.isEmpty(url)) {
            return defaultUrl;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            if (isFileExist(url)) {
                return url;
            } else {
                return defaultUrl;
            }
        } else {
            return url;
        }
    }

    public static void getNspFileDownloadUrl(String objectId, String bucketName, ApiCallback<String> callback) {
        // Sends a JSON content-type header with the bucket and object id as the two request
        // parameters.
        Map<String, Object> headers = new HashMap<>(NUM_2);
        headers.put("Content-Type", "application/json");

        Map<String, Object> params = new HashMap<>(NUM_2);
        params.put("bucketName", bucketName);
        params.put("objectId", objectId);

        // The result is delivered asynchronously to callback as a String. This method returns
        // before the request finishes.
        HwApiManager.getInstance().getFairyData("/microuserinfomgtserver/user/getNspDownLoadUrl", headers, params,
                callback, String.class);
    }

}
