/*
 * Wraps ComponentHolder as the IComponentRegister handed to boot listeners. Local registration
 * first opens a new dependency chain, named after the component, on the holder's cycle checker;
 * sorter lookup and remote registration pass straight through.
 */
package com.huawei.xcom.scheduler;

/**
 * 组件注册接口实现，带有循环依赖检测功能
 *
 */
class DepCheckComponentRegister implements IComponentRegister {
    private final ComponentHolder componentHolder;

    public DepCheckComponentRegister(ComponentHolder componentHolder) {
        this.componentHolder = componentHolder;
    }

    @Override
    public IComponentEventSorter getComponentEventSorter(String componentName) {
        return componentHolder.getComponentEventSorter(componentName);
    }

    @Override
    public void register(String componentName, String componentImplClassName) {
        // Ordered before register so this component's chain is current while the holder registers
        // it.
        componentHolder.getCycleChecker().startNewDepChain(componentName);
        componentHolder.register(componentName, componentImplClassName);
    }

    @Override
    public void registerRemote(String componentImplClassName, String componentPackageName,
                               String componentActionClassName, IOnRegisterListener listener) {
        componentHolder.registerRemote(
                componentImplClassName, componentPackageName, componentActionClassName, listener);
    }
}
