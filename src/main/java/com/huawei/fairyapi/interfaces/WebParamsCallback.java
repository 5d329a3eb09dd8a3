package com.huawei.fairyapi.interfaces;

/**
 * WebParamsCallback
 */
public interface WebParamsCallback {

    /**
     * 返回URL。
     * @param isSucceed 是否成功
     * @param url URL。
     */
    void loadUrl(boolean isSucceed, String url);

}
