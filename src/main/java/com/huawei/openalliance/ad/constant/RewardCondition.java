/*
 * String codes "1" to "4" for the action that earns a reward.
 */
package com.huawei.openalliance.ad.constant;

public interface RewardCondition {
    String PLAY_COMPLETION = "1";

    String CLICK_WEBPAGE = "2";

    String CLICK_DOWNLOAD_APP = "3";

    String CLICK_OPEN_APP = "4";
}
