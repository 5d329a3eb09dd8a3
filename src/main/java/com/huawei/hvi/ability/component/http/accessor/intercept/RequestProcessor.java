package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;

/**
 * 请求处理器
 *
 */
public interface RequestProcessor<Event extends InnerEvent, Response extends InnerResponse> {
    /**
     * 继续执行Event对应的请求
     *
     * @param event    Event
     * @param response 请求返回的结果
     */
    void onContinue(Event event, Response response);

    /**
     * 重试Event对应的请求
     *
     * @param event     Event
     */
    void onRetry(Event event);
}
