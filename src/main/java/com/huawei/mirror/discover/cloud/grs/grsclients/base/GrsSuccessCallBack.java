package com.huawei.mirror.discover.cloud.grs.grsclients.base;

/**
 * grs call success callback need to do some job
 */
public interface GrsSuccessCallBack {
    /**
     * grs success callback need to do some job
     *
     * @param url ： url
     */
    void onGrsSuccessCallBack(String url);

    /**
     * grs fail callback need to do some job
     */
    void onGrsFailCallBack();
}
