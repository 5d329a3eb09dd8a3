package com.huawei.xcom.scheduler;

import androidx.annotation.WorkerThread;

/**
 * 事件异步处理器
 *
 */
public interface IAsyncEventProcessor {
    /**
     * 处理事件，该方法将在IO线程调用，那么意味着组件需要释放IO线程，否则IO线程无法继续干活.
     * <p>
     * 带有该参数的处理方法只要被触发了，就一定要处理，但不能假设处理是立马就会得到明确的结果，所以api设计时加入了监听器，让实现方自己选择时机回调
     *
     * @param listener 事件处理结果监听器
     */
    @WorkerThread
    void process(IAsyncEventProcessorListener listener);

    /**
     * 处理监听器
     *
     */
    interface IAsyncEventProcessorListener {
        /**
         * 处理完成
         */
        void onFinish();
    }
}
