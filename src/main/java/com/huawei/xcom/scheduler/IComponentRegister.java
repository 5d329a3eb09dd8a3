package com.huawei.xcom.scheduler;

/**
 * xcom组件注册器
 *
 */
public interface IComponentRegister {

    /**
     * 获取组件事件排序器，用于调整组件加载顺序
     * <p>
     * 使用时要注意，该操作只能配对使用，比如可以同时让A和B组件排到C前面，但不能只让A排到C前面
     * <p>
     * 建议使用{@link #register(String, String)}中的排序方式使用，一般不得已的情况下使用该方法
     *
     * @param componentName 组件名称或者组件api类名称
     * @return 组件事件排序器
     */
    IComponentEventSorter getComponentEventSorter(String componentName);

    /**
     * 注册本地组件
     * <p>
     * 注意事项:
     * 1、需传入组件名称
     * 2、第一个依赖的组件，都需要明确声明
     * 3、不能出现循环的依赖链
     *
     * @param componentName          组件名称或组件api类名称
     * @param componentImplClassName 组件实现类名称
     */
    void register(String componentName, String componentImplClassName);

    /**
     * 注册远端组件，包括app内和app外
     * <p>
     * 注意事项:
     * 1、需传入组件名称
     * 2、第一个依赖的组件，都需要明确声明
     * 3、不能出现循环的依赖链
     *
     * @param componentName           组件api类名称
     * @param componentPackageName    组件apk包名，若组件在核心进程则传null
     * @param componentActionClassName 组件注册所依赖的Action，需要在AndroidManifest.xml中定义
     * @param listener 服务注册监听器
     */
    void registerRemote(String componentName, String componentPackageName, String componentActionClassName, IOnRegisterListener listener);
}
