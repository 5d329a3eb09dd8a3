/*
 * Base record of one reported call, holding its result code, scene, method, cost time, error text
 * and extra data.
 */
package com.huawei.wisesecurity.ucs_credential;

import org.json.JSONObject;

/**
 * ReportRecord
 */
public abstract class ReportRecord {

    public int resultCode;
    public String scene;
    public String method;
    public int costTime;
    public String errorMessage;
    public String extraInfo;

    public JSONObject extraJson;
    public JSONObject paramsJson;

    /**
     * Both JSON objects start empty, so entries can be added without a null check.
     */
    public ReportRecord() {
        extraJson = new JSONObject();
        paramsJson = new JSONObject();
    }
}
