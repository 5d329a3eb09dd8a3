package com.huawei.hvi.ability.component.http.accessor;

/**
 *
 * 事件刷新结果的回调
 *
 */
public interface IInnerEventRefreshCallback {
    /**
     * 刷新成功的回调
     */
    void refreshSuccess();

    /**
     * 刷新失败的回调
     *
     * @param errorCode 错误码
     */
    void refreshFail(int errorCode);
}
