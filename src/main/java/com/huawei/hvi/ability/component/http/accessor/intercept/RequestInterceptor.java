package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;

/**
 * 请求拦截器
 *
 */
public interface RequestInterceptor<Event extends InnerEvent, Response extends InnerResponse> {
    /**
     * 是否拦截事件
     *
     * @param response   请求返回的结果
     * @return 拦截返回true,否则返回false
     */
    boolean isIntercept(Response response);

    /**
     * 执行拦截事件,采用异步方式执行
     *
     * @param processor 事件继续处理接口
     * @param event     HTTP事件,不能为空
     * @param response  请求返回的结果
     */
    void onIntercept(RequestProcessor<Event, Response> processor, Event event, Response response);
}
