package com.huawei.hiai.vision.common;

/**
 * Receives progress updates, one result of type T, or an error code from an asynchronous vision
 * operation.
 */
public interface VisionCallback<T> {
    /**
     * Indicates the progress of processing.
     *
     * @param progress value
     */
    void onProcessing(float progress);

    /**
     * Result of an operation
     * @param result of the algorithm.
     */
    void onResult(T result);

    /**
     * Invoked when an error occurs.
     *
     * @param resultCode ErrorCode.
     */
    void onError(int resultCode);
}
