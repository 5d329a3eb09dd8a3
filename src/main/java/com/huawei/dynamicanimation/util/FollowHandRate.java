package com.huawei.dynamicanimation.util;

/**
 * followHandRate
 *
 */
public interface FollowHandRate {

    /**
     * inputPercentage-percentage and outputRate-rate
     *
     * @param inputPercentage Input
     * @return Rate
     */
    float getRate(float inputPercentage);

}
