// Stand-in for the HiAnalytics SDK's remote feature config parser: the key/value entries of a stored config.
package com.huawei.hianalytics.visual;

import com.huawei.hianalytics.framework.utils.JsonUtils;
import com.huawei.hianalytics.visual.view.model.config.AbConfigResponse;

import java.util.ArrayList;
import java.util.List;

public final class FeatureConfigParser {
    private FeatureConfigParser() {
    }

    public static List<AbConfigResponse.AbConfigResult.FeatureConfigValue> parseFeatureConfigs(String config) {
        AbConfigResponse.AbConfigResult result = JsonUtils.toObjectNoException(config,
                AbConfigResponse.AbConfigResult.class, AbConfigResponse.AbConfigResult.FeatureConfigValue.class);
        if (result == null || result.featureConfigValues == null) {
            return new ArrayList<>();
        }
        return result.featureConfigValues;
    }
}
