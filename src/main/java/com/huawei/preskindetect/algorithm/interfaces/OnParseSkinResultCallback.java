package com.huawei.preskindetect.algorithm.interfaces;

import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;

import org.json.JSONObject;

/**
 * Receives the parsed result; the analysis task reports its JSON and then advances the flow.
 */
public interface OnParseSkinResultCallback {

    /**
     * combine other info such as age, sex to result string
     *
     * @param uploadData upload data info
     * @param compositeBean composite info
     * @param jsonObject json object
     */
    void onSkinResult(UploadDataBean uploadData, CompositeBean compositeBean, JSONObject jsonObject);
}
