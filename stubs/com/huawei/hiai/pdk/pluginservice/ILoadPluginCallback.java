// Stand-in for the HiAI plugin kit's callback of a plugin installation.
package com.huawei.hiai.pdk.pluginservice;

public interface ILoadPluginCallback {
    void onResult(int resultCode);

    void onProgress(int progress);
}
