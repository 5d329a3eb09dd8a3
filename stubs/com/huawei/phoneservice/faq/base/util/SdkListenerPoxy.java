// Stand-in for the FAQ SDK's listener wrapper: forwards to the wrapped listener, then to onSdkInitImpl.
package com.huawei.phoneservice.faq.base.util;

public abstract class SdkListenerPoxy implements SdkListener {
    private final SdkListener sdkListener;

    public SdkListenerPoxy(SdkListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public SdkListener getSdkListener() {
        return sdkListener;
    }

    public abstract void onSdkInitImpl(int result, int initCode, String message);

    @Override
    public void onSdkInit(int result, int initCode, String message) {
        if (sdkListener != null) {
            sdkListener.onSdkInit(result, initCode, message);
        }
        onSdkInitImpl(result, initCode, message);
    }

    @Override
    public boolean haveSdkErr(String key) {
        return sdkListener != null && sdkListener.haveSdkErr(key);
    }

    @Override
    public void onSdkErr(String key, String value) {
        if (sdkListener != null) {
            sdkListener.onSdkErr(key, value);
        }
    }
}
