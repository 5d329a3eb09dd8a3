/*
 * Shared string keys, a log tag and two integer type codes used by the statistics reporting code.
 */
package com.huawei.hvi.coreservice.stats.constant;

/**
 * 统一常量
 */
public interface HVIStatsConstant {
    /**
     * 日志
     */
    String HVI_STATS_TAG = "HVI_STATS";

    /**
     * uuid
     */
    String UUID = "uuid";

    String PROJECT_ID = "projectID";

    String SERVICE_ID = "serviceID";

    int TYPE_OPERATION = 0;

    int TYPE_MAINTENANCE = 1;
}
