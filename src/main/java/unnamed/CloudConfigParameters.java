/*
 * Stores each cloud parameter as a string in the cloud_config_parameters preference file through
 * PreferenceUtil, and reads it back with a caller-supplied default. getConfigValue and getString
 * are plain aliases of getConfig.
 */
package unnamed;

import com.huawei.commonlib.network.bean.BeInfoBean.OperParameter;

import java.util.List;

/**
 * The cloud configuration parameters, kept in a preference file so they outlive the process.
 */
public final class CloudConfigParameters {
    private static final String CONFIG_FILE = "cloud_config_parameters";

    private static final CloudConfigParameters INSTANCE = new CloudConfigParameters();

    private CloudConfigParameters() {
    }

    public static CloudConfigParameters getInstance() {
        return INSTANCE;
    }

    public void updateParameters(List<OperParameter> parameters) {
        if (parameters == null) {
            return;
        }
        for (OperParameter parameter : parameters) {
            // Null entries and entries with a null key are skipped. A later entry with the same
            // key overwrites an earlier one, and keys absent from the list keep their stored
            // values.
            if (parameter != null && parameter.getKey() != null) {
                setParam(parameter.getKey(), parameter.getValue());
            }
        }
    }

    public void setParam(String key, String value) {
        PreferenceUtil.putString(CONFIG_FILE, key, value);
    }

    public String getConfig(String key, String defaultValue) {
        return PreferenceUtil.getString(CONFIG_FILE, key, defaultValue);
    }

    public String getConfigValue(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }
}
