/*
 * Stands in for a component reached over an AIDL connection. It owns an AIDLConnector, receives
 * that connector's connection callbacks and repeats them to its own listeners under this
 * component's name. onRegisterServices hands the IOnRegisterListener a register callback that
 * turns each API class into a dynamic proxy backed by RemoteServiceProxy and the connector, then
 * registers it through XComponent. Listener lists are copied under a lock before callbacks run.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.xcom.scheduler.remote.client.AIDLConnector;
import com.huawei.xcom.scheduler.remote.client.ApiClient;
import com.huawei.xcom.scheduler.remote.client.IRemoteConnectionListener;
import com.huawei.xcom.scheduler.remote.client.RemoteServiceProxy;
import com.huawei.xcom.scheduler.remote.service.RemoteComponentStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 远端组件代理类
 *
 */
final class RemoteComponentProxy extends BaseComponent implements IRemoteConnectionListener {
    private static final String TAG = "XC:RemoteComponent";

    /**
     * Created once per proxy; connect, close and getStatus all act on this same connector.
     */
    private final AIDLConnector connector;

    /**
     * 连接监听器列表
     */
    private List<IRemoteConnectionListener> connListeners = new ArrayList<>();

    /**
     * 连接监听器操作锁
     */
    private final Object connListenersLock = new Object();

    /**
     * Must be non-null by the time onRegisterServices runs, since it is called there without a
     * check.
     */
    private IOnRegisterListener mListener;

    public RemoteComponentProxy(String pkgname, String actionName, IOnRegisterListener listener) {
        this.isRemoteComponent = true;
        this.connector = new AIDLConnector(AppContext.getContext(), actionName, pkgname);
        this.connector.setConnectionListener(this); // connector的连接状态改变, 触发远端component的监听
        mListener = listener;
    }

    private IService createRemoteService(Class<? extends IService> apiClazz, ApiClient apiClient) {
        // The proxy is defined in the API class's own loader and implements only that interface;
        // every call goes to RemoteServiceProxy with the connector as its ApiClient.
        return (IService) Proxy.newProxyInstance(
                apiClazz.getClassLoader(),
                new Class<?>[] { apiClazz },
                new RemoteServiceProxy(apiClazz, apiClient));
    }

    public void close() {
        connector.close();
    }

    public void connect() {
        connector.connect();
    }

    public RemoteComponentStatus getStatus() {
        // connector states: 1 connected, 3 connecting, 4 disconnecting, others disconnected
        int connectState = connector.getConnectState();
        return connectState == 1
                ? RemoteComponentStatus.CONNECTED
                : connectState == 3
                ? RemoteComponentStatus.CONNECTING
                : connectState == 4
                ? RemoteComponentStatus.DISCONNECTING
                : RemoteComponentStatus.DISCONNECTED;
    }

    @Override
    public void onConnected(String xPkgName) {
        List<IRemoteConnectionListener> listeners;
        synchronized (connListenersLock) {
            // Copied under the lock so listeners run unlocked and may add or remove listeners
            // during the callback.
            listeners = new ArrayList<>(connListeners);
        }

        for (IRemoteConnectionListener listener : listeners) {
            // The package name from the connector is dropped; listeners always get this
            // component's name.
            listener.onConnected(getComponentName());
        }
    }

    @Override
    public void onDisconnected(String cause) {
        List<IRemoteConnectionListener> listeners;
        synchronized (connListenersLock) {
            listeners = new ArrayList<>(connListeners);
        }

        for (IRemoteConnectionListener listener : listeners) {
            // Listeners get the component name, not the disconnect cause.
            listener.onDisconnected(getComponentName());
        }
    }

    @Override
    public void onRegisterServices() {
        IServiceRegister serviceRegister = new IServiceRegister() {
            @Override
            public void register(Class<? extends IService> serviceApiClass) {
                IService remoteService = createRemoteService(serviceApiClass, connector);
                XComponent.registerService(serviceApiClass, remoteService);
            }
        };
        mListener.onRegisterService(serviceRegister);
    }

    public void registerConnListener(IRemoteConnectionListener listener) {
        synchronized (connListenersLock) {
            // Duplicates are kept, so a listener added twice is notified twice; removeConnListener
            // removes one occurrence per call.
            connListeners.add(listener);
        }
    }

    public void removeConnListener(IRemoteConnectionListener listener) {
        synchronized (connListenersLock) {
            connListeners.remove(listener);
        }
    }
}
