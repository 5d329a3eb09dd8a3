/*
 * Int codes for how a video is shown, either from cache (1) or online (2).
 */
package com.huawei.openalliance.ad.constant;

import com.huawei.openalliance.ad.annotations.OuterVisible;

@OuterVisible
public interface VideoShowMode {
    int CACHE_MODE = 1;

    int ONLINE_MODE = 2;
}
