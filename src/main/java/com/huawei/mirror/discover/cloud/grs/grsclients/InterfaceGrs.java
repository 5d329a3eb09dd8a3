package com.huawei.mirror.discover.cloud.grs.grsclients;

import com.huawei.mirror.discover.cloud.grs.grsclients.base.GrsSuccessCallBack;

/**
 * Contract for a GRS client that resolves a service URL and caches it in shared preferences.
 */
public interface InterfaceGrs {
    /**
     * update fixed grs url
     *
     * @param callback grs success url callback
     * @param canShowAd is can show ad
     */
    void updateGrs(GrsSuccessCallBack callback, boolean canShowAd);

    /**
     * write fixed msg to sp
     *
     * @param initUrl firstUrl
     */
    void writeMsgToSp(String initUrl);

    /**
     * clear fixed msg to sp
     */
    void clearMsgFromSp();
}
