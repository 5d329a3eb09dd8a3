/*
 * Base class for event-processing components, which the holder drives by name through
 * onInnerEvent, the load callbacks and the active listeners. onInnerEvent routes the two lifecycle
 * orders to onCreate and onActive and any other type to onEvent, then records the type.
 * canProcessEvent reads that record so a one-time order never runs twice. The load path reports
 * its outcome through notifyPendingLoadListener, which also settles any duplicate load requests
 * queued by processRedundantLoad. Equality and hashing use only componentName.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Define component
 * This is base class for all message processors include local and remote
 */
public abstract class BaseComponent implements ComponentLifecycle {
    private static final String TAG = "XC:BaseComponent";

    /**
     * Guarded by activeListenerLock together with isActive, so a listener can be neither missed
     * nor called twice when registration races with activation.
     */
    private final List<IComponentActiveListener> mComponentActiveListenerList = new ArrayList<>();

    private final Object activeListenerLock = new Object();

    private volatile boolean isActive;

    /**
     * Passed through by the holder's load path and read by subclasses that register themselves as
     * a service.
     */
    protected Class<? extends IService> lwcEntryClass;

    protected boolean isRemoteComponent = false;

    /**
     * Every processed event type other than the lifecycle orders, appended again each time it is
     * processed.
     */
    private ConcurrentLinkedQueue<String> processedNormalEvents = new ConcurrentLinkedQueue<>();

    /**
     * Lifecycle orders already run, kept apart so clearEventProcessedState never clears them and
     * canProcessEvent keeps refusing a second run.
     */
    private ConcurrentLinkedQueue<String> processedOneTimeEvents = new ConcurrentLinkedQueue<>();

    /**
     * Key for equals, hashCode and the holder's component map; it stays "unknown" until
     * setComponentName is called.
     */
    private String componentName = "unknown";

    /**
     * Listeners for loads requested while the first load is still running; null once
     * notifyPendingLoadListener has run, which is how the finished state is marked.
     */
    private ArrayList<IComponentLoadListener> pendingLoadListeners = new ArrayList<>();

    private final Object pendingLoadListenerLock = new Object();

    /**
     * Result of the finished load, replayed to load requests that arrive after
     * pendingLoadListeners became null.
     */
    private volatile boolean lastLoadResult;
    private volatile String lastLoadError;

    /**
     * Picks the queue by checking whether the type is one of ComponentHolder.ONE_TIME_EVENTS.
     */
    private void recordEventProcessState(String eventType) {
        if (ComponentHolder.ONE_TIME_EVENTS.contains(eventType)) {
            processedOneTimeEvents.add(eventType);
        } else {
            processedNormalEvents.add(eventType);
        }
    }

    public BaseComponent() {
    }

    /**
     * Ordinary events always pass; a one-time order passes only until recorded, so "onCreate" is
     * accepted once and then refused.
     */
    public boolean canProcessEvent(String eventType) {
        return !ComponentHolder.ONE_TIME_EVENTS.contains(eventType) || !isEventProcessed(eventType);
    }

    /**
     * 清除事件在当前组件中的状态标识
     *
     * @param eventType 事件类型
     */
    public void clearEventProcessedState(String eventType) {
        if (StringUtils.isEmpty(eventType)) {
            return;
        }
        // Only the ordinary queue is touched, so lifecycle orders stay marked as processed.
        processedNormalEvents.remove(eventType);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseComponent)) {
            return false;
        }
        return componentName.equals(((BaseComponent) obj).componentName);
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * 返回组件自身的name
     *
     * @return component name
     */
    public String getSelfName() {
        return componentName;
    }

    public <S extends IService> S getService(Class<S> serviceClass) {
        return XComponent.getService(serviceClass);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode();
    }

    /**
     * 判断component是否已经处理过某事件
     *
     * @param eventType 事件类型
     * @return true: 已处理
     */
    public boolean isEventProcessed(String eventType) {
        if (StringUtils.isEmpty(eventType)) {
            return false;
        }
        return processedNormalEvents.contains(eventType) || processedOneTimeEvents.contains(eventType);
    }

    public boolean isRemoteComponent() {
        return isRemoteComponent;
    }

    /**
     * Called once the first load finishes; it answers every queued duplicate request and then
     * switches processRedundantLoad to replay mode.
     */
    public void notifyPendingLoadListener(boolean isSuccess, String error) {
        synchronized (pendingLoadListenerLock) {
            if (pendingLoadListeners != null) {
                Log.d(TAG, "notify pending listener load finish, pending: " + pendingLoadListeners.size());
                for (IComponentLoadListener listener : pendingLoadListeners) {
                    listener.onLoadFinish(isSuccess, error);
                }
                // Setting the list to null under the same lock that processRedundantLoad takes
                // means a request either lands in this list or sees the stored result, never
                // neither.
                pendingLoadListeners = null;
                // save load result for next redundant load
                lastLoadResult = isSuccess;
                lastLoadError = error;
            } else {
                Log.e(TAG, "pending load listener list is null");
            }
        }
    }

    @Override
    public void onActive() {
        Log.d(TAG, "onActive start:" + getComponentName());
        // The flag is set and listeners are iterated under the lock registerActiveListener uses,
        // so a concurrent registration waits and then sees isActive true.
        synchronized (activeListenerLock) {
            isActive = true;
            for (IComponentActiveListener listener : mComponentActiveListenerList) {
                listener.onActive();
            }
        }
        Log.d(TAG, "onActive end:" + getComponentName());
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate start:" + getComponentName());
        // Creation consists only of letting the subclass register its services.
        onRegisterServices();
        Log.d(TAG, "onCreate end:" + getComponentName());
    }

    public void onEvent(String eventType, Map<String, Object> param) {
        // default : do nothing
    }

    /**
     * 响应事件
     *
     * @param innerEventType 事件类型
     * @param param          事件对应参数
     */
    public void onInnerEvent(String innerEventType, Map<String, Object> param) {
        // The type is recorded only after the handler returns, so a handler that throws leaves the
        // event unrecorded.
        if (ComponentHolder.CREATE_ORDER.equals(innerEventType)) {
            onCreate();
            recordEventProcessState(innerEventType);
        } else if (ComponentHolder.ACTIVE_ORDER.equals(innerEventType)) {
            onActive();
            recordEventProcessState(innerEventType);
        } else {
            onEvent(innerEventType, param);
            recordEventProcessState(innerEventType);
        }
    }

    /**
     * 必须调用listener通知加载结束，component load失败时不会注册到系统
     *
     * @param listener load完成监听器
     */
    @Override
    public void onLoad(IComponentLoadListener listener) {
        Log.d(TAG, "onLoad start:" + getComponentName());
        // The default load succeeds at once; a subclass that loads asynchronously must call the
        // listener itself once it is done.
        listener.onLoadFinish(true, "X00000");
    }

    /**
     * 注册组件所依赖的其他组件
     *
     * @param componentRegister 组件注册器
     */
    public void onRegisterDependentComponent(IComponentRegister componentRegister) {

    }

    /**
     * 本地component注册服务实体到服务提供框架
     */
    public abstract void onRegisterServices();

    /**
     * If the first load is still running the listener is queued; otherwise it is answered at once
     * with the stored result.
     */
    public void processRedundantLoad(IComponentLoadListener listener) {
        synchronized (pendingLoadListenerLock) {
            if (pendingLoadListeners != null) {
                pendingLoadListeners.add(listener);
                Log.d(TAG, "add listener to pending load list");
            } else {
                // already loaded, notify listener with last result
                listener.onLoadFinish(lastLoadResult, lastLoadError);
                Log.d(TAG, "notify last load result: " + lastLoadResult);
            }
        }
    }

    /**
     * 注册当前组件的激活监听
     *
     * @param listener 组件激活的监听器
     */
    public void registerActiveListener(IComponentActiveListener listener) {
        if (listener == null) {
            Log.w(TAG, "register null active listener.");
            return;
        }
        Log.i(TAG, "register active listener: " + listener + " in component " + this);
        synchronized (activeListenerLock) {
            // The listener is called immediately when the component is already active and is then
            // kept, so it hears of activation whether it registers before or after it.
            if (isActive) {
                listener.onActive();
            }
            mComponentActiveListenerList.add(listener);
        }
        Log.i(TAG, "register active listener end.");
    }

    /**
     * 注册服务
     *
     * @param apiClass api class
     * @param impl     implement class
     */
    public void registerService(Class<? extends IService> apiClass, Class<? extends IService> impl) {
        if (impl == null || apiClass == null) {
            Log.w(TAG, "register service failed, api or impl class is null");
            return;
        }
        XComponent.registerService(apiClass, impl);
    }

    /**
     * 解注册当前组件的激活监听
     *
     * @param listener 组件激活监听器
     */
    public void removeActiveListener(IComponentActiveListener listener) {
        if (listener == null) {
            Log.w(TAG, "remove null listener.");
            return;
        }
        Log.i(TAG, "remove listener: " + listener + " from component:" + componentName);
        // Removal is done under activeListenerLock, like add and the iteration in onActive.
        synchronized (activeListenerLock) {
            mComponentActiveListenerList.remove(listener);
        }
    }

    /**
     * Set before the holder inserts the component into its map, because the map, equality and
     * hashing all key on this name.
     */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setLWCEntryClass(Class<? extends IService> lwcEntryClass) {
        this.lwcEntryClass = lwcEntryClass;
    }
}
