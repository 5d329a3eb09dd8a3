/*
 * Posts JSON bodies over HiboardHttpURLConnection and turns responses into NewsModel lists for a
 * ReturnDataHandle. Both request methods follow one path: on HTTP success, getBusinessCode reads
 * the top-level "code", and only 0 leads on to getNewsCardList. getNewsCardList copies code, desc
 * and ext, then getNewsCardListData and getNewsCardInfo build one NewsModel per entry of
 * data.cards, each tagged with CHANNEL_NEWS. onDone receives that list. onFailure receives the
 * HTTP status, the business code, or 0 when a successful response fails to parse. No state is kept
 * between calls.
 */
package com.huawei.mirror.discover.cloud;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.http.AbsResponsehandler;
import com.huawei.mirror.discover.http.HiboardHttpURLConnection;
import com.huawei.mirror.discover.model.NewsModel;
import com.huawei.mirror.discover.model.QueryNewsDataResponse;
import com.huawei.mirror.discover.model.ReturnDataHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器请求或解析工具类
 *
 */
public class HagCloudServer {
    private static final String TAG = "HagCloudServer";
    /**
     * 频道新闻id
     */
    public static final int CHANNEL_NEWS = 3;
    /**
     * HAG频道id
     */
    private static final int HAG_CHANEL_ID = 14;
    /**
     * 即时频道id
     */
    private static final int INSTANT_CHANEL_ID = 6;
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String CMD_VERSION_DEFAULT = "2.0";
    /**
     * Keys read from the response JSON: "code" drives the business check, "desc" and "ext" are
     * copied as strings, and "data" must hold the "cards" array.
     */
    private static final String TAG_CODE = "code";
    private static final String TAG_DESC = "desc";
    private static final String TAG_DATA = "data";
    private static final String TAG_EXT = "ext";
    private static final String TAG_CARDS = "cards";
    private static final String VERSION = "version";

    /**
     * 云端返回码
     */
    private static final int CLOUD_RET_CODE_SUCCESS = 0;
    private static final int RET_CODE_ERROR = -1;

    /**
     * 空数据错误码
     */
    private static final int CLOUD_RESPONSE_EMPTY_ERROR = -10086;
    /**
     * 数据解析错误码
     */
    private static final int JSON_PARSE_ERROR = -10087;

    /**
     * Both success callbacks require this parsed code before they parse the cards; any other
     * value, including the -10086 and -10087 sentinels, goes to onFailure.
     */
    private static final int BUSINESS_OK = 0;
    private static final int HTTP_BUSY = 503;
    private static final int BUSINESS_BUSY = 200400002;
    private static final int RET_PARAMTER_ERROR = -2;
    /**
     * 成功码
     */
    private static final String SUCCESS_CODE = "0000000000";

    private HagCloudServer() {}

    /**
     * 请求短视频列表
     *
     * @param actContentUrl    actContentUrl
     * @param requestBody      requestBody
     * @param newsReturnHandle newsReturnHandle
     * @param cmdId            cmdId
     */
    public static void queryNewsModuleList(String actContentUrl, String requestBody,
                                           final ReturnDataHandle newsReturnHandle, final String cmdId) {
        // The URL and body arrive ready-made from CloudServer; cmdId appears only in the failure
        // log.
        new HiboardHttpURLConnection(actContentUrl).post(requestBody, CONTENT_TYPE_JSON, new AbsResponsehandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                int code = getBusinessCode(response);
                if (code == BUSINESS_OK) {
                    QueryNewsDataResponse resultData = getNewsCardList(CHANNEL_NEWS, response);
                    if (newsReturnHandle != null) {
                        // A null result means the JSON failed to parse after the code check had
                        // passed, so onFailure receives code, which is 0 at this point.
                        if (resultData == null) {
                            newsReturnHandle.onFailure(code);
                        } else {
                            newsReturnHandle.onDone(resultData.getData());
                        }
                    }
                } else {
                    if (newsReturnHandle != null) {
                        newsReturnHandle.onFailure(code);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                LogUtil.e(TAG, String.format(Locale.ENGLISH,
                        "HTTP_INTER queryNewsModuleList %s onFailure statusCode %d", cmdId, statusCode));
                if (newsReturnHandle != null) {
                    newsReturnHandle.onFailure(statusCode);
                }
            }
        });
    }

    /**
     * getRecommendClient2
     *
     * @param resultQueryModule resultQueryModule
     * @param reqUrl            reqUrl
     * @param requestBody       requestBody
     */
    public static void getRecommendClient2(final ReturnDataHandle resultQueryModule, final String reqUrl,
                                           final String requestBody) {
        LogUtil.d(TAG, "reqUrl:" + reqUrl);
        LogUtil.d(TAG, "requestBody:" + requestBody);
        new HiboardHttpURLConnection(reqUrl).post(requestBody, CONTENT_TYPE_JSON, new AbsResponsehandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Makes the same decision as queryNewsModuleList and also logs the raw response; a
                // parse failure after code 0 becomes onFailure(0).
                int businessCode = getBusinessCode(response);
                LogUtil.d(TAG, "response:" + response);
                if (businessCode == BUSINESS_OK) {
                    QueryNewsDataResponse resultData = getNewsCardList(CHANNEL_NEWS, response);
                    if (resultQueryModule != null) {
                        if (resultData != null) {
                            resultQueryModule.onDone(resultData.getData());
                        } else {
                            resultQueryModule.onFailure(businessCode);
                        }
                    }
                } else {
                    LogUtil.e(TAG, "Recommend onFailure  businessCode " + businessCode);
                    resultQueryModule.onFailure(businessCode);
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                LogUtil.e(TAG, "Recommend onFailure statusCode " + statusCode);
                resultQueryModule.onFailure(statusCode);
            }
        });
    }

    /**
     * Returns null on any JSONException. That covers a missing "code" key and a "data" object with
     * no "cards" array, whose error propagates up from getNewsCardListData; "desc" and "ext" are
     * optional.
     */
    private static QueryNewsDataResponse getNewsCardList(int channelId, String response) {
        LogUtil.i(TAG, "HTTP_INTER _feedsLogic getNewsCardList");
        try {
            JSONObject jsonObject = new JSONObject(response);
            QueryNewsDataResponse rData = new QueryNewsDataResponse();
            rData.setCode(jsonObject.getString(TAG_CODE));
            if (jsonObject.has(TAG_DESC)) {
                rData.setDesc(jsonObject.getString(TAG_DESC));
            }
            if (jsonObject.has(TAG_EXT)) {
                rData.setExt(jsonObject.getString(TAG_EXT));
            }
            // When "data" is absent, the returned object has no card list set.
            if (jsonObject.has(TAG_DATA)) {
                LogUtil.i(TAG, "HTTP_INTER _feedsLogic getNewsCardListData");
                getNewsCardListData(channelId, jsonObject, rData);
            }
            return rData;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getNewsCardList JSONException");
            return null;
        }
    }

    /**
     * An empty or null response gives -10086, and unparsable JSON or a missing "code" gives
     * -10087. Otherwise the code string is parsed to an int; for example "0000000000" becomes 0,
     * which equals BUSINESS_OK.
     */
    private static int getBusinessCode(String response) {
        if (TextUtils.isEmpty(response)) {
            return CLOUD_RESPONSE_EMPTY_ERROR;
        }
        int code = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            code = Integer.parseInt(jsonObject.getString(TAG_CODE));
        } catch (JSONException e) {
            LogUtil.e(TAG, "HAG_INTER getBusinessCode JSONException: ");
            return JSON_PARSE_ERROR;
        }
        return code;
    }

    private static void getNewsCardListData(int channelId, JSONObject jsonObject, QueryNewsDataResponse rData)
            throws JSONException {
        if (jsonObject == null || rData == null) {
            LogUtil.e(TAG, "getNewsCardListData: jsonObject or response is null!");
            return;
        }
        LogUtil.i(TAG, "HTTP_INTER _feedsLogic getNewsCardListData");
        Object object = jsonObject.get(TAG_DATA);
        // A "data" value that is not a JSON object, such as an array or a string, leaves rData's
        // list unset without raising an error.
        if (!(object instanceof JSONObject)) {
            return;
        }
        JSONObject response = (JSONObject) object;
        // Throws if "cards" is missing or is not an array, and that makes getNewsCardList return
        // null.
        JSONArray jsonArray = response.getJSONArray(TAG_CARDS);
        // 16 is only the initial capacity; the list grows to match the number of cards.
        List<NewsModel> list = new ArrayList<NewsModel>(16);
        getNewsCardInfo(channelId, jsonArray, list);
        rData.setData(list);
    }

    /**
     * Every array element must be a JSON object; a non-object element throws and aborts the whole
     * parse. Models are appended in array order, and channelId is set before
     * NewsModel.jsonToNewsCardInfo fills in the rest.
     */
    private static void getNewsCardInfo(int channelId, JSONArray jsonArray, List<NewsModel> list) throws JSONException {
        if (jsonArray == null) {
            LogUtil.e(TAG, "getNewsCardInfo: jsonArray is null!");
            return;
        }
        LogUtil.i(TAG, "HTTP_INTER _feedslogic getNewsCardInfo, jsonArray.size:" + jsonArray.length());
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            NewsModel model = new NewsModel();
            model.setChannelId(String.valueOf(channelId));
            NewsModel.jsonToNewsCardInfo(jsonObject, model);
            list.add(model);
        }
        LogUtil.i(TAG, "HTTP_INTER _feedslogic getNewsCardInfo list size = " + list.size());
    }
}
