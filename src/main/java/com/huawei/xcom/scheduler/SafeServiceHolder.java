/*
 * Adds lazy loading to class-based lookup. For an API class whose LWComponentEntry has a non-empty
 * impl, it asks the manager whether the component is loaded, naming it by the annotation or else
 * by the class's canonical name. If it is not, it loads it, then reads the map as the base class
 * does. Lookups by class name also pass through here, since the base getService(String) calls this
 * overridden method.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 增强得securityServiceHolder
 */
class SafeServiceHolder extends ServiceHolder {
    private static final String TAG = "XC:LazyLoadServiceHolder";

    private final IComponentMgrProxy componentMgrProxy;

    public SafeServiceHolder(IComponentMgrProxy componentMgrProxy) {
        this.componentMgrProxy = componentMgrProxy;
    }

    @Override
    public IService getService(Class<? extends IService> apiClazz) {
        if (apiClazz == null) {
            Log.w(TAG, "get service failed, api clazz is null.");
            return null;
        }
        LWComponentEntry annotation = apiClazz.getAnnotation(LWComponentEntry.class);
        // 如果到这里发现还没有注册过对应的apiClazz，那么按原规则获取组件名称和impl，去注册
        if (annotation != null && StringUtils.isNotEmpty(annotation.impl())) {
            String componentName = annotation.name();
            if (StringUtils.isEmpty(componentName)) {
                componentName = apiClazz.getCanonicalName();
            }
            if (componentMgrProxy != null && !componentMgrProxy.hasLoadComponent(componentName)) {
                Log.i(TAG, "get service but register first :" + componentName);
                // The lookup below runs right after this call returns; it finds the service only
                // if loading has registered it by then.
                componentMgrProxy.loadComponent(apiClazz);
            }
        }
        return super.getService(apiClazz);
    }
}
