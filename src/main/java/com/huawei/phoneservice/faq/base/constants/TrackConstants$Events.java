/*
 * String event-type names used by tracking, such as feature, page, API call or exception.
 */
package com.huawei.phoneservice.faq.base.constants;

import androidx.annotation.Keep;

@Keep
public interface TrackConstants$Events {
    /**
     * Features.
     */
    String FEATURE = "feature";
    /**
     * Page.
     */
    String PAGE = "page";
    /**
     * Activity.
     */
    String ACTIVITY = "activity";
    /**
     * API
     */
    String API = "api";
    /**
     * SDK API.
     */
    String SDK_API = "sdk_api";
    /**
     * GA events.
     */
    String SDK_GA_EVENT = "SDKGAEvent";
    /**
     * Exception.
     */
    String EXCEPTION = "exception";
}
