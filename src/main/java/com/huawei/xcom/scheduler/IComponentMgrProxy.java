/*
 * Narrow view of the manager that SafeServiceHolder uses to check for a loaded component and load
 * one.
 */
package com.huawei.xcom.scheduler;

interface IComponentMgrProxy {
    boolean hasLoadComponent(String name);

    void loadComponent(Class<? extends IService> apiClass);
}
