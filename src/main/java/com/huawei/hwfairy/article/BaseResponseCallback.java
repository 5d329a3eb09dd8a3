package com.huawei.hwfairy.article;

/**
 * 基本的请求回调
 *
 */
public interface BaseResponseCallback {
    /**
     * 请求回调
     *
     * @param httpcode 返回码，如果为0标识成功否则为失败
     * @param body     返回读取的结果，T取决于网络请求的返回类型
     */
    <T> void onResponse(int httpcode, T body);
}
