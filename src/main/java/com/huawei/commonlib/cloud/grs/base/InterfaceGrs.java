package com.huawei.commonlib.cloud.grs.base;

/**
 * grs接口
 *
 */
public interface InterfaceGrs {
    /**
     * 更新grs
     *
     * @param callBack        回调
     * @param isChinaVersion 是否国内版本
     */
    void updateGrs(GrsSuccessCallBack callBack, boolean isChinaVersion);
}
