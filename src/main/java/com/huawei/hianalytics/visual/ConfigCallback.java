/*
 * Declares a single method through which a ConfigResult is delivered.
 */
package com.huawei.hianalytics.visual;

public interface ConfigCallback {
    void onConfigLoaded(ConfigResult configResult);
}
