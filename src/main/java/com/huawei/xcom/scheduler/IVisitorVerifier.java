package com.huawei.xcom.scheduler;

import com.huawei.xcom.scheduler.remote.service.VisitorInfo;

/**
 * 远程访问鉴权校验器，校验发起访问方的合法性
 */
public interface IVisitorVerifier {
    /**
     * 是否允许此访问者访问
     *
     * @param visitorInfo 包含访问者的信息，如包名
     * @return 访问是否允许
     */
    boolean isAllowed(VisitorInfo visitorInfo);
}
