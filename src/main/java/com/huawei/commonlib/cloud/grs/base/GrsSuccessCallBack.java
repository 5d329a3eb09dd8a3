package com.huawei.commonlib.cloud.grs.base;

/**
 * grs url回调接口
 *
 */
public interface GrsSuccessCallBack {
    /**
     * 成功
     *
     * @param url url
     */
    void onGrsSuccessCallBack(String url);

    /**
     * Also called when the returned URL fails the HTTP format check, not only when the lookup
     * fails.
     */
    void onGrsFailCallBack();
}
