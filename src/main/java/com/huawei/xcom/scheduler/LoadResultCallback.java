package com.huawei.xcom.scheduler;

/**
 * 加载结果的回调
 *
 */
public interface LoadResultCallback {
    /**
     * 组件加载成功的回调。
     * 成功时，返回创建好的Component对象，此方法只能获取在lcoal的components； 失败时，返回空，加载过程中的异常统一在本方法处理。
     *
     * @param component 返回创建好的Component对象
     */
    void onLoadFinish(BaseComponent component);
}
