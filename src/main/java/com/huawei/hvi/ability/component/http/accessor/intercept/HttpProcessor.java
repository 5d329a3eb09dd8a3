package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;

/**
 * http请求处理器
 *
 */
public interface HttpProcessor {
    /**
     * 继续执行Event对应的请求
     *
     * @param event Event
     */
    void onContinue(InnerEvent event);

    /**
     * 取消Event对应的请求
     *
     * @param event     Event
     * @param errorCode 错误码
     * @param message 错误提示
     */
    void onCancel(InnerEvent event, int errorCode, String message);
}
