// Stand-in for the HiAnalytics SDK's remote config answer: a list of feature key/value entries.
package com.huawei.hianalytics.visual.view.model.config;

import java.util.List;

public class AbConfigResponse {
    public static class AbConfigResult {
        public List<FeatureConfigValue> featureConfigValues;

        public static class FeatureConfigValue {
            private String paramKey;
            private String paramValue;

            public String getParamKey() {
                return paramKey;
            }

            public String getParamValue() {
                return paramValue;
            }
        }
    }
}
