package com.huawei.ai.util;

/**
 * 判断本地url是否加载成功
 *
 */

public interface LoadUrlCallBack {
    /**
     * 本地url是否加载成功
     *
     * @param isLoadSuccess true成功，false失败
     * @param url 本地url
     */
    void isLoad(boolean isLoadSuccess, String url);
}
