/*
 * Wraps a list of PluginsRegisterEntity records; the setter stores the given list and the getter
 * returns that same reference.
 */
package com.huawei.playerinterface.entity;

import java.util.List;

/**
 * Plugins Register's List Entity
 *
 */
public class PluginsRegisterListEntity {
    private List<PluginsRegisterEntity> plugins;

    public List<PluginsRegisterEntity> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<PluginsRegisterEntity> plugins) {
        this.plugins = plugins;
    }
}
