package com.huawei.commonlib.model;

import java.util.List;

/**
 * Holds a list of skin configurations.
 */
public class SkinConfigRequest {

    /**
     * Null until set or parsed; callers must handle a missing list.
     */
    private List<SkinConfigModel> configs;

    /**
     * get configs
     *
     * @return list of configs
     */
    public List<SkinConfigModel> getConfigs() {
        return configs;
    }

    /**
     * set list of configs
     *
     * @param configs list of configs
     */
    public void setConfigs(List<SkinConfigModel> configs) {
        this.configs = configs;
    }
}
