package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;

/**
 * HTTP拦截器
 *
 */
public interface HttpInterceptor {
    /**
     * 判断事件是否被拦截
     *
     * @param event HTTP事件,不能为空
     * @return boolean 是否被拦截
     */
    boolean isIntercept(InnerEvent event);

    /**
     * 执行拦截事件,应该采用异步方式执行
     *
     * @param processor 事件继续处理接口
     * @param event     HTTP事件,不能为空
     */
    void onIntercept(HttpProcessor processor, InnerEvent event);

    /**
     * 取消拦截
     *
     * @param event 被取消的HTTP事件,不能为空
     */
    void onCancel(InnerEvent event);
}
