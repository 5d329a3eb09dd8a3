package com.huawei.xcom.scheduler;

/**
 * 自定义组件加载器. 用于动态和懒加载远端组件或者自定义的本地组件。
 *
 */
public interface ICustomComponentLoader {
    /**
     * 从外部加载组件. 如果成功加载一个远端组件，需要回调此方法来加载远端组件的连接器。
     *
     * @param componentName          组件名称或组件api类名称
     * @param componentImplClassName 组件实现类名称
     * @param loadResultCallback     加载结果的回调
     */
    void loadFromOutside(String componentName, String componentImplClassName, LoadResultCallback loadResultCallback);
}
