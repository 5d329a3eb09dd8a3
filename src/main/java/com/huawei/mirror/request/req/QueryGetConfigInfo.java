/*
 * Request body for one configuration query; the setters fill configId and matchJson, and convert
 * adds them to the map from BodyContent.
 */
package com.huawei.mirror.request.req;

import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.mirror.request.base.BodyContent;

import java.util.Map;

/**
 * Query of one cloud configuration, matched against the device's properties.
 */
public class QueryGetConfigInfo extends BodyContent {
    private String configId;

    private Map<String, String> matchJson;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setMatchJson(Map<String, String> matchJson) {
        this.matchJson = matchJson;
    }

    @Override
    public Map<String, String> convert() {
        // The base convert is called before these fields are added to reqMap.
        super.convert();
        putValueWithoutNull(reqMap, "configId", configId);
        if (matchJson != null) {
            // The whole map goes as a single JSON string value, and a null map leaves the key out.
            reqMap.put("matchJson", GsonUtils.toJson(matchJson));
        }
        return reqMap;
    }
}
