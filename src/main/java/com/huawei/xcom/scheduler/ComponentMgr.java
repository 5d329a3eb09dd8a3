/*
 * Acts as the central manager: it passes component registration, loading, remote-connection
 * control and event dispatch to one ComponentHolder, and service registration and lookup to a
 * service holder. boot calls the IBootListener to register components through a
 * dependency-checking register. It then fires "onCreate" to components, and fires "onActive" only
 * when the listener later calls onBootFinish. Events from triggerEvent reach components first,
 * then each subscribed observer's annotated handler method. Service calls use mSafeServiceHolder
 * once initSafeServiceHolder has run and mServiceHolder before that; the two keep separate maps,
 * so services registered earlier are not seen after the switch.
 */
package com.huawei.xcom.scheduler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.remote.client.IRemoteConnectionListener;
import com.huawei.xcom.scheduler.remote.service.RemoteComponentStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * xcom manager
 *
 */
final class ComponentMgr implements IComponentMgrProxy {
    private static final String TAG = "XC:ComponentMgr";

    /**
     * Default service holder, used for every service call while mSafeServiceHolder is null.
     */
    private final ServiceHolder mServiceHolder = new ServiceHolder();

    /**
     * Stays null until initSafeServiceHolder runs; once it is set, getServiceHolder returns it
     * instead of mServiceHolder for all later service calls.
     */
    private SafeServiceHolder mSafeServiceHolder;

    private final ComponentHolder mComponentHolder = new ComponentHolder();

    /**
     * Each register call made through this object starts a new dependency chain on the holder's
     * cycle checker before registering, so boot-time and deprecated direct registrations are
     * checked the same way.
     */
    private final DepCheckComponentRegister depCheckRegister = new DepCheckComponentRegister(mComponentHolder);

    /**
     * Keyed by System.identityHashCode of the observer, so there is one entry per observer object:
     * subscribing the same observer twice replaces its entry, and the observer's own equals or
     * hashCode plays no part. Every access synchronizes on this map.
     */
    private final Map<Integer, XEventHandlerItem> subscribers = new HashMap<>();

    public ComponentMgr() {
    }

    /**
     * attach the component with the event process
     *
     */
    public static boolean attachAsyncEventProcess(Map<String, Object> trigger, String componentName, int eventId,
                                                  IAsyncEventProcessor eventProcessor) {
        return XEventContext.attachAsyncEventProcess(trigger, componentName, eventId, eventProcessor);
    }

    private ServiceHolder getServiceHolder() {
        return mSafeServiceHolder == null ? mServiceHolder : mSafeServiceHolder;
    }

    /**
     * boot xcom
     *
     */
    public void boot(IBootListener bootListener) {
        // Without a listener nothing is registered, and neither "onCreate" nor "onActive" is
        // fired.
        if (bootListener == null) {
            return;
        }

        // before register components, do something
        bootListener.beforeRegisterComponents();

        // register
        Log.i(TAG, "begin register x-components");
        // Passing depCheckRegister rather than the holder means each register call the listener
        // makes opens a new dependency chain first.
        bootListener.onRegisterComponents(depCheckRegister);

        // Fired once after onRegisterComponents returns, with a null context; it goes to
        // components only, not to observers added by subscribeEvent.
        mComponentHolder.triggerEvent("onCreate", null);

        // "onActive" is deferred to the notifier: if the listener never calls onBootFinish,
        // components never receive it, and each call fires it again.
        bootListener.afterComponentsCreated(new IBootNotifier() {
            @Override
            public void onBootFinish() {
                mComponentHolder.triggerEvent("onActive", null);
                Log.i(TAG, "finish XCOM boot.");
            }
        });
    }

    /**
     * close the remote component by component name
     *
     */
    public void closeRemoteComponent(String componentName) {
        mComponentHolder.closeRemote(componentName);
    }

    /**
     * connect the remote component by component name
     *
     */
    public void connectRemoteComponent(String componentName) {
        mComponentHolder.connectRemote(componentName);
    }

    /**
     * get all components that have already registered.
     *
     */
    public List<BaseComponent> getAllComponents() {
        return mComponentHolder.getAllComponents();
    }

    /**
     * get component
     *
     */
    public BaseComponent getComponent(String componentName) {
        return mComponentHolder.getComponent(componentName);
    }

    /**
     * get remote component status by component name
     *
     */
    public RemoteComponentStatus getRemoteComponentStatus(String componentName) {
        RemoteComponentProxy componentProxy = mComponentHolder.getValidRemoteComponent(componentName);
        // A name with no valid remote proxy reports UNAVAILABLE rather than DISCONNECTED.
        return componentProxy == null ? RemoteComponentStatus.UNAVAILABLE : componentProxy.getStatus();
    }

    public IService getService(Class<? extends IService> apiClazz) {
        // With the safe holder active, this lookup may load the component from its annotation
        // before the map is read.
        return getServiceHolder().getService(apiClazz);
    }

    @Override
    public boolean hasLoadComponent(String name) {
        return getComponent(name) != null;
    }

    public void initSafeServiceHolder() {
        // Each call builds a fresh holder with an empty map and no service creator, so
        // setServiceCreator and registrations must follow it to take effect.
        mSafeServiceHolder = new SafeServiceHolder(this);
    }

    /**
     * load component for x-component with API class which marked by annotation
     *
     */
    public void loadComponent(Class<? extends IService> apiClass, IComponentLoadListener loadListener) {
        // Substituting a dummy lets the failure branches below report through onLoadFinish without
        // null checks.
        if (loadListener == null) {
            Log.i(TAG, "use dummy load listener");
            loadListener = new DummyComponentLoadListener();
        }

        if (apiClass == null) {
            Log.w(TAG, "entry class can NOT be null");
            // "X00001" marks a null API class; "X00002" below covers both a missing annotation and
            // an empty impl.
            loadListener.onLoadFinish(false, "X00001");
            return;
        }

        // Read from apiClass itself; the annotation is not marked inherited, so one placed on a
        // supertype is not found.
        LWComponentEntry annotation = apiClass.getAnnotation(LWComponentEntry.class);
        if (annotation == null) {
            Log.w(TAG, "entry class MUST set annotation");
            loadListener.onLoadFinish(false, "X00002");
            return;
        }

        String componentName = annotation.name();
        String implClassName = annotation.impl();

        if (StringUtils.isEmpty(implClassName)) {
            Log.w(TAG, "entry class annotation MUST set impl");
            loadListener.onLoadFinish(false, "X00002");
            return;
        }
        // An empty name falls back to the canonical name, e.g. API class com.example.IFoo loads as
        // component "com.example.IFoo"; SafeServiceHolder derives names the same way, so its
        // hasLoadComponent check matches.
        if (StringUtils.isEmpty(componentName)) {
            componentName = apiClass.getCanonicalName();
        }
        Log.i(TAG, "start to load component: " + componentName);
        mComponentHolder.loadComponent(componentName, implClassName, loadListener, apiClass);
    }

    @Deprecated
    public void registerComponent(String componentName, String componentImplClassName) {
        // Still goes through depCheckRegister, so this starts a new dependency chain just like
        // registration during boot.
        depCheckRegister.register(componentName, componentImplClassName);
    }

    /**
     * register listener to listen connection change event
     *
     */
    public void registerRemoteConnectionListener(String componentName, final IRemoteConnectionListener listener) {
        mComponentHolder.registerRemoteListener(componentName, listener);
    }

    public void registerService(Class<? extends IService> apiClazz, Class<? extends IService> implClazz) {
        // The impl is instantiated now, not on first lookup; a null impl falls back to the current
        // holder's service creator.
        getServiceHolder().register(apiClazz, implClazz);
    }

    /**
     * remove connection listener to listen connection change event
     *
     */
    public void removeRemoteConnectionListener(String componentName, final IRemoteConnectionListener listener) {
        mComponentHolder.removeRemoteListener(componentName, listener);
    }

    /**
     * lazy or dynamic loading
     *
     */
    public void setCustomComponentLoader(ICustomComponentLoader customLoader) {
        mComponentHolder.setCustomComponentLoader(customLoader);
    }

    public void setServiceCreator(IServiceCreator serviceCreator) {
        // Set only on the holder current at this moment; a later initSafeServiceHolder replaces it
        // with a holder that has no creator.
        getServiceHolder().setServiceCreator(serviceCreator);
    }

    /**
     * observe xcom service messages
     *
     */
    public void subscribeEvent(final Object eventObserver) {
        if (eventObserver == null) {
            Log.i(TAG, "event subscriber is null");
            return;
        }

        // Null when the observer's class chain has no @XEventHandler method taking (String, Map);
        // such an observer is neither stored nor tied to a lifecycle.
        XEventHandlerItem handlerItem = XEventHandlerItem.from(eventObserver);
        if (handlerItem == null) {
            Log.w(TAG, "event subscriber not found event handler");
            return;
        }

        // unsubscribeEvent computes this same key, so removal needs the same object instance.
        final int subscriberId = System.identityHashCode(eventObserver);

        // A LifecycleOwner is removed automatically when its lifecycle reaches ON_DESTROY, so
        // callers need not unsubscribe it themselves.
        if (eventObserver instanceof LifecycleOwner) {
            Log.i(TAG, "event subscriber is lifecycle owner, id:" + subscriberId);
            ((LifecycleOwner) eventObserver).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    Log.i(TAG, "begin auto remove subscriber id:" + subscriberId);
                    unsubscribeEvent(eventObserver);
                }
            });
        }

        synchronized (subscribers) {
            subscribers.put(subscriberId, handlerItem);
        }

        Log.i(TAG, "add event subscriber id:" + subscriberId);
    }

    /**
     * trigger event
     *
     */
    public void triggerEvent(String eventType, Map<String, Object> eventContext) {
        mComponentHolder.triggerEvent(eventType, eventContext);
        // Handlers are copied under the lock and run after it is released, so a handler that
        // subscribes or unsubscribes during dispatch cannot disturb the loop; such changes apply
        // from the next trigger.
        List<XEventHandlerItem> items = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Integer, XEventHandlerItem> entry : subscribers.entrySet()) {
                items.add(entry.getValue());
            }
        }
        for (XEventHandlerItem handlerItem : items) {
            handlerItem.call(eventType, eventContext);
        }
    }

    /**
     * stop observe xcom service messages
     *
     */
    public void unsubscribeEvent(Object eventObserver) {
        // A null observer maps to key 0 here, since System.identityHashCode(null) returns 0.
        int identityHashCode = System.identityHashCode(eventObserver);
        Log.i(TAG, "remove event subscriber id:" + identityHashCode);
        synchronized (subscribers) {
            subscribers.remove(identityHashCode);
        }
    }

    public IService getService(String className) {
        // The name goes through Class.forName, so it must be the binary class name.
        return getServiceHolder().getService(className);
    }

    public void registerService(Class<? extends IService> apiClazz, IService instance) {
        getServiceHolder().register(apiClazz, instance);
    }

    /**
     * trigger event and notify the listener when all handlers have finished
     *
     */
    public void triggerEvent(String eventType, Map<String, Object> eventContext, ITriggerEventListener listener) {
        // Handlers receive injectedContext, which carries the listener, rather than the caller's
        // map.
        Map<String, Object> injectedContext = XEventContext.injectEventContext(eventType, eventContext, listener);
        triggerEvent(eventType, injectedContext);
        // If no XEventContext can be read back from the map, the listener is not notified from
        // here.
        XEventContext context = XEventContext.parseEventContext(injectedContext);
        if (context != null) {
            // Called only after all synchronous handlers have returned; when onFinish reaches the
            // listener is decided inside XEventContext.
            context.notifyOnEventFinish();
        }
    }

    @Override
    public void loadComponent(Class<? extends IService> apiClass) {
        // Used by SafeServiceHolder for lazy loading; the result goes to the dummy listener and is
        // only logged.
        loadComponent(apiClass, null);
    }

    public static class DummyComponentLoadListener implements IComponentLoadListener {
        @Override
        public void onLoadFinish(boolean errorCode, String errorMsg) {
            Log.d(TAG, "dummy load listener called");
        }
    }

    /**
     * Pairs one observer object with the single handler method found on its class chain.
     */
    public static class XEventHandlerItem {
        Object object;

        Method method;

        private XEventHandlerItem() {
        }

        /**
         * Walks from the runtime class up to, but not including, Object, so a handler declared on
         * a subclass wins over one on a superclass. Within one class getDeclaredMethods has no
         * defined order, so with several valid handlers, which one is picked is unspecified.
         */
        public static XEventHandlerItem from(Object watcherObject) {
            // get this and recursive upward to get object
            Class<?> objectClass = watcherObject.getClass();
            while (objectClass != Object.class) {
                XEventHandlerItem item = fromObjectClass(watcherObject, objectClass);
                if (item != null) {
                    return item;
                }
                objectClass = objectClass.getSuperclass();
            }
            return null;
        }

        private static XEventHandlerItem fromObjectClass(Object watcherObject, Class<?> objectClass) {
            for (Method method : objectClass.getDeclaredMethods()) {
                if (method.getAnnotation(XEventHandler.class) != null) {
                    // check param is valid
                    Class<?>[] paramClazz = method.getParameterTypes();
                    // Types must match exactly, so a handler taking HashMap or Object is skipped
                    // with a warning and the search moves on to the next method.
                    if (paramClazz.length != 2
                            || !paramClazz[0].equals(String.class)
                            || !paramClazz[1].equals(Map.class)) {
                        Log.w(TAG, "subscriber has handler flag but method param not correct");
                        continue;
                    }
                    // create and return
                    XEventHandlerItem item = new XEventHandlerItem();
                    item.method = method;
                    item.object = watcherObject;
                    return item;
                }
            }
            return null;
        }

        public void call(String eventType, Map<String, Object> eventContext) {
            // Made accessible on every call so private handler methods can be invoked.
            ReflectionUtils.setAccessible(method, true);
            ReflectionUtils.invoke(method, object, eventType, eventContext);
        }
    }
}
