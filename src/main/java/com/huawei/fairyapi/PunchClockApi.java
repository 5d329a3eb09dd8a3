/*
 * Offers one shared client for a few server endpoints and forwards each call to HwApiManager with
 * a header map that sets a JSON content type. The map is built once in the constructor and reused
 * for every call. Results arrive through the ApiCallback passed in.
 */
package com.huawei.fairyapi;

import com.huawei.fairyapi.base.BaseResponseData;
import com.huawei.fairyapi.interfaces.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class PunchClockApi {
    private final HwApiManager hwapiManager;
    private Map<String, Object> headers;
    private static final int DEFAULT_CAPACITY = 2;

    private PunchClockApi() {
        hwapiManager = HwApiManager.getInstance();
        headers = new HashMap<>(DEFAULT_CAPACITY - 1);
        this.headers.put("Content-Type", "application/json");
    }

    /**
     * SingletonHolder creates the instance once, when the class is first loaded on first use; the
     * lock on this method is not what makes creation happen only once.
     */
    public static synchronized PunchClockApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void getNspFileDownloadUrl(String nspName, String nspVersion, ApiCallback<String> apiCallback) {
        hwapiManager.getNspFileDownloadUrl(nspName, nspVersion, apiCallback);
    }

    public void getBucketName(String params, ApiCallback<String> apiCallback) {
        String url = "/microuserinfomgtserver/user/getBucketNameByUserId";
        // params is sent as the request body string as given, and String.class names the expected
        // result type.
        hwapiManager.getFairyData(url, headers, params, apiCallback, String.class);
    }

    public void completePlan(String params, ApiCallback<BaseResponseData> apiCallback) {
        // The body sets the three time fields to 0 and takes plan_id from params. It stamps the
        // current time in milliseconds and adds the user id from the web callback held by
        // HwApiManager.
        Map<String, Object> bodiesMap = new HashMap<>(DEFAULT_CAPACITY);
        bodiesMap.put("act_time", 0);
        bodiesMap.put("user_select_day", 0);
        bodiesMap.put("join_timestamp", 0);
        bodiesMap.put("plan_id", params);
        bodiesMap.put("time_stamp", System.currentTimeMillis());
        bodiesMap.put("user_id", hwapiManager.getApiWebCallback().getUserId());
        String url = "/microuserinfomgtserver/SkinCarePlan/reportUserSkinCarePlanInfo";
        hwapiManager.getFairyData(url, headers, bodiesMap, apiCallback);
    }

    private static class SingletonHolder {
        private static final PunchClockApi INSTANCE = new PunchClockApi();
    }
}
