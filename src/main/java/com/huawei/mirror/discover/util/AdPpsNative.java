package com.huawei.mirror.discover.util;

import com.huawei.openalliance.ad.views.PPSNativeView;

/**
 * ad card pps component interface
 */
public interface AdPpsNative {
    /**
     * get ad card pps component
     *
     * @return PPSNativeView
     */
    PPSNativeView getPpsNativeView();
}
