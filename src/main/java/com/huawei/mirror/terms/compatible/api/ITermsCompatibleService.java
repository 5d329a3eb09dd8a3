package com.huawei.mirror.terms.compatible.api;

import com.huawei.xcom.scheduler.IService;

/**
 * Terms compatible service
 */
public interface ITermsCompatibleService extends IService {
    /**
     * 历史版本签约记录是否需要迁移
     *
     * @return true 迁移
     */
    boolean checkMigrateFeatures();
}
