// Stand-in for the FAQ SDK's listener of init results and of settings the SDK found invalid.
package com.huawei.phoneservice.faq.base.util;

public interface SdkListener {
    void onSdkInit(int result, int initCode, String message);

    boolean haveSdkErr(String key);

    void onSdkErr(String key, String value);
}
