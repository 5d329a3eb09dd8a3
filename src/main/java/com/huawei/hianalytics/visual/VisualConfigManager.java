/*
 * Reads the stored "visual_config" string, parses it into feature config entries and converts
 * those entries into typed results. Both readers return null when nothing is stored and an empty
 * list when parsing yields no entries, so callers can tell an absent config from an empty one.
 */
package com.huawei.hianalytics.visual;

import android.text.TextUtils;

import com.huawei.hianalytics.framework.utils.JsonUtils;
import com.huawei.hianalytics.visual.view.model.config.AbConfigResponse;
import com.huawei.hianalytics.visual.view.model.config.AutoCollectPackages;
import com.huawei.hianalytics.visual.view.model.config.VisualConfig;

import java.util.ArrayList;
import java.util.List;

public class VisualConfigManager {
    public final ConfigStore configStore = (ConfigStore) ServiceLocator.getStore("visual_config");

    public List<String> getAutoCollectPackages() {
        String config = this.configStore.getConfig();
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        // Only the first entry whose key matches is used; any later entries with the same key are
        // ignored.
        List<AbConfigResponse.AbConfigResult.FeatureConfigValue> values = FeatureConfigParser.parseFeatureConfigs(config);
        if (!values.isEmpty()) {
            for (AbConfigResponse.AbConfigResult.FeatureConfigValue featureConfigValue : values) {
                if (TextUtils.equals(featureConfigValue.getParamKey(), "hianalytics_auto_collect_packages")) {
                    AutoCollectPackages autoCollectPackages = JsonUtils.toObjectNoException(
                            featureConfigValue.getParamValue(), AutoCollectPackages.class);
                    // A value that fails to convert gives an empty list, not null.
                    if (autoCollectPackages == null) {
                        return new ArrayList<>();
                    }
                    return autoCollectPackages.packagesList;
                }
            }
            // No entry with the matching key also gives an empty list.
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    public List<VisualConfig> getVisualConfigs() {
        String config = this.configStore.getConfig();
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        List<AbConfigResponse.AbConfigResult.FeatureConfigValue> values = FeatureConfigParser.parseFeatureConfigs(config);
        if (values.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<VisualConfig> configs = new ArrayList<>();
        for (AbConfigResponse.AbConfigResult.FeatureConfigValue featureConfigValue : values) {
            // Every entry is tried as a VisualConfig whatever its key, with the nested event and
            // property classes passed for conversion.
            VisualConfig visualConfig = JsonUtils.toObjectNoException(featureConfigValue
                    .getParamValue(), VisualConfig.class, VisualConfig
                    .VisualEvent.class, VisualConfig.VisualProperty.class);
            // Entries that fail to convert or have no event are skipped, so three entries with one
            // bad value give a list of two.
            if (!(visualConfig == null || visualConfig.event == null)) {
                configs.add(visualConfig);
            }
        }
        return configs;
    }
}
