package com.huawei.mirror.request.base;

/**
 * onDone receives the result. Both onFailure overloads default to no-ops, so implementers override
 * only the ones they need.
 */
public interface RespDataCallback<T> {

    void onDone(T t);

    /**
     * Operation failed (does nothing by default)
     * @param postType operation type
     */
    default void onFailure(int postType) {

    }

    /**
     * Operation failed (does nothing by default)
     * @param postType operation type
     * @param errorCode error code
     */
    default void onFailure(int postType, String errorCode) {

    }
}
