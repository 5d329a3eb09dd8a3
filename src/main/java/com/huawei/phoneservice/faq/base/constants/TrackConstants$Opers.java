package com.huawei.phoneservice.faq.base.constants;

import androidx.annotation.Keep;

/**
 * Tracked operation types.
 */
@Keep
public interface TrackConstants$Opers {
    /**
     * Request.
     */
    String REQUEST = "request";
    /**
     * Response.
     */
    String RESPONSE = "response";
    /**
     * Invoke.
     */
    String INVOKE = "invoke";
    /**
     * Started.
     */
    String STARTED = "started";
    /**
     * Stopped.
     */
    String STOPPED = "stopped";
}
