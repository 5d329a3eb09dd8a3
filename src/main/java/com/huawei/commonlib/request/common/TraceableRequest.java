/*
 * Requests that implement this supply the trace id that getTraceId reports.
 */
package com.huawei.commonlib.request.common;

public interface TraceableRequest {
    /**
     * traceId，全局唯一Id
     *
     * @return traceId
     */
    String getTraceId();
}
