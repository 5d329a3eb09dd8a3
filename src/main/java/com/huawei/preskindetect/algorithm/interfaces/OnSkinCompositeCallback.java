package com.huawei.preskindetect.algorithm.interfaces;

import org.json.JSONObject;

/**
 * Completion of the composite result; onFailed ends the analysis task with an error.
 */
public interface OnSkinCompositeCallback {
    /**
     * send error code
     *
     * @param errCode error code
     * @param errMsg error message
     */
    void onFailed(int errCode, String errMsg);

    /**
     * combine skin scores info to result string
     *
     * @param jsonObject json object
     */
    void onSkinResult(JSONObject jsonObject);
}
