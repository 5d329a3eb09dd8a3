/*
 * Static facade that forwards component, service, event and remote-connection calls to one
 * ComponentMgr held in a static field. Reconnect conditions and visitor verifiers bypass that
 * manager and go to the ServiceReconnectMgr and ServiceVerifyMgr singletons.
 * attachAsyncEventProcess calls a static ComponentMgr method. So those three keep working
 * unchanged across cleanup, while every other call reaches whichever manager instance componentMgr
 * points to at that moment.
 */
package com.huawei.xcom.scheduler;

import com.huawei.xcom.scheduler.remote.client.IRemoteConnectionListener;
import com.huawei.xcom.scheduler.remote.service.RemoteComponentStatus;

import java.util.List;
import java.util.Map;

public class XComponent {

    /**
     * Not final: cleanup swaps in a new instance, and each forwarder reads the field at call time.
     */
    private static ComponentMgr componentMgr = new ComponentMgr();

    public static boolean attachAsyncEventProcess(Map<String, Object> event, String tag, int timeout,
        IAsyncEventProcessor processor) {
        // Static call on the class, not on componentMgr, so it does not depend on which manager
        // instance is current.
        return ComponentMgr.attachAsyncEventProcess(event, tag, timeout, processor);
    }

    public static void boot(IBootListener bootListener) {
        componentMgr.boot(bootListener);
    }

    public static void cleanup() {
        // Replaces the manager rather than clearing it; components, services and listeners
        // registered on the old instance are no longer reached through this facade, while the
        // reconnect condition and verifier stay set.
        XComponent.componentMgr = new ComponentMgr();
    }

    public static void closeRemoteComponent(String processName) {
        componentMgr.closeRemoteComponent(processName);
    }

    public static void connectRemoteComponent(String processName) {
        componentMgr.connectRemoteComponent(processName);
    }

    public static List<BaseComponent> getAllComponents() {
        return componentMgr.getAllComponents();
    }

    public static BaseComponent getComponent(String componentName) {
        return componentMgr.getComponent(componentName);
    }

    public static RemoteComponentStatus getRemoteServiceConnStatus(String processName) {
        return componentMgr.getRemoteComponentStatus(processName);
    }

    public static <S extends IService> S getService(Class<S> clazz) {
        // Unchecked cast: nothing here checks the returned object against clazz; the match rests
        // on what the manager returns for that class.
        return (S) componentMgr.getService(clazz);
    }

    public static IService getService(String serviceNameTag) {
        return componentMgr.getService(serviceNameTag);
    }

    /**
     * 获取插件的版本信息
     *
     * @return 格式x.y.z.m， x表示主版本--不兼容的API接口修改 y表示次版本--向下兼容的功能性新增 z表示修订版本--向下兼容的问题修正 m表示迭代版本--客户开发过程中增加次数
     */
    public static String getVersion() {
        return "3.0.72.1";
    }

    public static void initSafeServiceHolder() {
        componentMgr.initSafeServiceHolder();
    }

    public static void loadComponent(Class<? extends IService> clazz, IComponentLoadListener componentLoadListener) {
        componentMgr.loadComponent(clazz, componentLoadListener);
    }

    @Deprecated
    public static void registerComponent(String componentName, String entryClassName) {
        componentMgr.registerComponent(componentName, entryClassName);
    }

    public static void registerRemoteConnectionListener(String processName, IRemoteConnectionListener listener) {
        componentMgr.registerRemoteConnectionListener(processName, listener);
    }

    public static void registerService(Class<? extends IService> interfaceClass, Class<? extends IService> implClass) {
        // Registers by implementation class, unlike the overload below that takes a ready
        // instance.
        componentMgr.registerService(interfaceClass, implClass);
    }

    public static void registerService(Class<? extends IService> interfaceClass, IService impl) {
        componentMgr.registerService(interfaceClass, impl);
    }

    public static void removeRemoteConnectionListener(String processName, IRemoteConnectionListener listener) {
        componentMgr.removeRemoteConnectionListener(processName, listener);
    }

    public static void setCustomComponentLoader(ICustomComponentLoader loader) {
        componentMgr.setCustomComponentLoader(loader);
    }

    /**
     * 设置重连时机
     *
     * @param reconnectCondition 重连时机，若无此配置则无条件重连
     */
    public static void setReconnectCondition(IReconnectCondition reconnectCondition) {
        // Stored in a singleton outside componentMgr; passing null restores unconditional
        // reconnecting because isAllowReconnect returns true for a null condition.
        ServiceReconnectMgr.getInstance().setReconnectCondition(reconnectCondition);
    }

    /**
     * 设置远程访问服务的权限校验接口
     *
     * @param visitorVerifier 校验接口
     */
    public static void setRemoteVisitorVerifier(IVisitorVerifier visitorVerifier) {
        // Also outside componentMgr; null makes ServiceVerifyMgr.verify accept every visitor.
        ServiceVerifyMgr.getInstance().setVerifier(visitorVerifier);
    }

    public static void setServiceCreator(IServiceCreator creator) {
        componentMgr.setServiceCreator(creator);
    }

    public static void subscribeEvent(Object subscriber) {
        componentMgr.subscribeEvent(subscriber);
    }

    public static void triggerEvent(String event, Map<String, Object> param) {
        componentMgr.triggerEvent(event, param);
    }

    public static void triggerEvent(String event, Map<String, Object> param, ITriggerEventListener triggerEventListener) {
        componentMgr.triggerEvent(event, param, triggerEventListener);
    }

    public static void unsubscribeEvent(Object subscriber) {
        componentMgr.unsubscribeEvent(subscriber);
    }
}
