package com.huawei.feedbacklibrary.callback;

/**
 * Result of a cloud call of the feedback library: code 0 is success, and the result its data.
 */
public interface IBaseResponseCallback {
    <T> void onResponse(int resultCode, T result);
}
