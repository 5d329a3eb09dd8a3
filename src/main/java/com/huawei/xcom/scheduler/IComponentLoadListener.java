package com.huawei.xcom.scheduler;

/**
 * 组件加载监听器
 *
 */
public interface IComponentLoadListener {
    /**
     * 组件加载完成
     *
     * @param loadSuccess 是否加载成功
     * @param errorCode   错误码, 加载成功为null
     */
    void onLoadFinish(boolean loadSuccess, String errorCode);
}
