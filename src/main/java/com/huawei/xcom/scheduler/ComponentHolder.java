/*
 * Registry of components by name, with a default dispatch order and optional per-event orders.
 * register and registerRemote add components eagerly and put them straight into every order list.
 * loadComponent creates the component through reflection or a custom loader, then runs onCreate
 * and onLoad; InnerComponentLoadListener adds it to the orders on success and removes it on
 * failure. triggerEvent walks a snapshot of the order for the event, which is the default order
 * when none has been customized, and skips one-time orders already handled. ComponentEventSorter
 * edits a per-event copy of the default order.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.xcom.scheduler.remote.client.IRemoteConnectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Store all components which would be used in system
 */
class ComponentHolder implements IComponentRegister {
    static final String CREATE_ORDER = "onCreate";

    static final String ACTIVE_ORDER = "onActive";

    /**
     * Lifecycle orders each component handles at most once; BaseComponent records them apart from
     * ordinary events.
     */
    static final List<String> ONE_TIME_EVENTS = Collections.unmodifiableList(Arrays.asList(CREATE_ORDER, ACTIVE_ORDER));

    private static final String TAG = "XC:ComponentHolder";

    /**
     * Map key of the default order, which holds every component in registration or load-success
     * order.
     */
    private static final String ORIGINAL_ORDER = "original_order";

    /**
     * Name to component; it also holds components whose load is still running, so duplicate loads
     * find them, but those are not yet in any order list.
     */
    private ConcurrentHashMap<String, BaseComponent> mComponentMap = new ConcurrentHashMap<>();

    /**
     * component order info for each event type
     * key: event type
     * value: EventOrderMeta
     */
    private ConcurrentHashMap<String, EventOrderMeta> mComponentsOrders = new ConcurrentHashMap<>();

    /**
     * 存放有自定义事件排序的事件名
     */
    private final Set<String> customizedOrderKeys = new HashSet<>();

    /**
     * Consulted by register when a name already exists, to tell a dependency cycle from a plain
     * duplicate.
     */
    private CycleDepChecker cycleChecker = new CycleDepChecker();

    /**
     * When set, loadComponent delegates instance creation to it instead of using reflection.
     */
    private ICustomComponentLoader customComponentLoader;

    public ComponentHolder() {
    }

    /**
     * Creating the default order here also puts ORIGINAL_ORDER into customizedOrderKeys, so the
     * loop below adds the component to the default order as well as to each customized one.
     */
    private void addCustomizedEventOrder(BaseComponent componentToAdd) {
        // get default component orders
        getComponentsOrderMetaAndCreateWhenAbsent(ORIGINAL_ORDER);

        // add component to already customized order collections
        List<String> currentCustomizedOrder = new ArrayList<>();
        // The keys are copied under the lock so the loop can iterate without holding it while it
        // takes each order's write lock.
        synchronized (customizedOrderKeys) {
            currentCustomizedOrder.addAll(customizedOrderKeys);
        }
        for (String customizedOrderKey : currentCustomizedOrder) {
            EventOrderMeta customizeOrder = mComponentsOrders.get(customizedOrderKey);
            if (customizeOrder != null) {
                customizeOrder.addOrder(componentToAdd);
            }
        }
    }

    /**
     * Shared end of both load paths. A null component fails the listener at once; otherwise the
     * first instance to claim the name gets onCreate and onLoad, and a loser of the race defers to
     * the winner's load result.
     */
    private void afterLoadComponent(String componentName, BaseComponent component,
                                    IComponentLoadListener listener, Class<? extends IService> lwcEntryClass) {
        if (component == null) {
            Log.w(TAG, "create component failed");
            listener.onLoadFinish(false, "X00003");
            return;
        }
        component.setComponentName(componentName);
        component.setLWCEntryClass(lwcEntryClass);

        // 这里实现快速失败
        BaseComponent realComponent = registerInner(component, false);
        if (realComponent == component) {
            // onCreate只在初次加载component时触发
            realComponent.onInnerEvent(CREATE_ORDER, null);
            // At this point the component is in the map but in no order list;
            // InnerComponentLoadListener adds it there only if the load succeeds.
            realComponent.onLoad(new InnerComponentLoadListener(listener, realComponent));
        } else {
            // component already loaded in race condition
            Log.i(TAG, "component already loaded in race condition:" + componentName);
            realComponent.processRedundantLoad(listener);
        }
    }

    /**
     * Trims the class name, then returns null when the class cannot be found, does not extend
     * BaseComponent, or cannot be instantiated, logging which step failed.
     */
    private BaseComponent createComponentInstance(String componentClassName) {
        componentClassName = StringUtils.trimAndToString(componentClassName);

        Class<?> clazz = ReflectionUtils.getClass(componentClassName);
        if (clazz == null) {
            // class不存在则返回null
            Log.w(TAG, "register component failed, invalid component: " + componentClassName);
            return null;
        }

        if (!ReflectionUtils.isSubClassOf(clazz, BaseComponent.class)) {
            Log.w(TAG, "register component failed, clazz: " + clazz + " invalid.");
            return null;
        }

        BaseComponent component = (BaseComponent) ReflectionUtils.newInstance(clazz);
        if (component == null) {
            Log.w(TAG, "register component failed, can't gen instance: " + clazz);
            return null;
        }
        return component;
    }

    /**
     * Returns a fresh list, so callers can iterate while other threads reorder or register
     * components.
     */
    private List<BaseComponent> getComponentsOrderCopy(String eventType) {
        // 获取当前event对应的顺序表，若无则使用原始顺序表
        EventOrderMeta current = mComponentsOrders.get(eventType);
        if (current == null) {
            current = getComponentsOrderMetaAndCreateWhenAbsent(ORIGINAL_ORDER);
        }

        List<String> sortedComponentNames = current.getOrderCopy();
        List<BaseComponent> returnList = new ArrayList<>();
        for (String orderComponent : sortedComponentNames) {
            BaseComponent component = mComponentMap.get(orderComponent);
            // Names whose component is no longer in the map, such as one removed after a failed
            // load, are skipped.
            if (component != null) {
                returnList.add(component);
            }
        }
        return returnList;
    }

    /**
     * Get the event order meta info for specify event type
     * If the meta info isn't exist, then create from original orders
     *
     * @param eventType event type
     * @return event order meta info
     */
    private EventOrderMeta getComponentsOrderMetaAndCopyOriginalWhenAbsent(String eventType) {
        // The clone snapshots the default order at that moment; components registered later still
        // reach the copy because its key is then listed in customizedOrderKeys.
        EventOrderMeta customizedOrder = mComponentsOrders.get(eventType);
        if (customizedOrder == null) {
            // copy default orders if customized order not exist
            customizedOrder = getComponentsOrderMetaAndCreateWhenAbsent(ORIGINAL_ORDER).cloneOrderMeta();

            EventOrderMeta existedCustomizedOrder = mComponentsOrders.putIfAbsent(eventType, customizedOrder);
            if (existedCustomizedOrder == null) {
                // customized order not existed in collection, put successfully
                synchronized (customizedOrderKeys) {
                    customizedOrderKeys.add(eventType);
                }
            } else {
                // customized order already exist in collection after copy,
                // which means other thread already add new customized order which has copied containing original default orders,
                // we should use it and drop our copied orders
                customizedOrder = existedCustomizedOrder;
            }
        }
        return customizedOrder;
    }

    /**
     * Get event order meta info for specify event type
     * If this meta info isn't exist, then create a new one
     *
     * @param eventType event type
     * @return event order meta info
     */
    private EventOrderMeta getComponentsOrderMetaAndCreateWhenAbsent(String eventType) {
        // Both returned paths yield the same instance to every caller: putIfAbsent makes the first
        // writer win and later callers adopt that instance.
        EventOrderMeta eventOrderMeta = mComponentsOrders.get(eventType);
        if (eventOrderMeta == null) {
            // no order for specify event, when create first time, add new order meta to map
            eventOrderMeta = new EventOrderMeta();
            EventOrderMeta existedEventOrderMeta = mComponentsOrders.putIfAbsent(eventType, eventOrderMeta);
            if (existedEventOrderMeta == null) {
                // customized order not existed in collection, put successfully
                synchronized (customizedOrderKeys) {
                    customizedOrderKeys.add(eventType);
                }
            } else {
                // customized order already exist in collection,
                // which means other thread already add new customized order,
                // we should use it and drop our exist packaged orders
                eventOrderMeta = existedEventOrderMeta;
            }
        }
        return eventOrderMeta;
    }

    /**
     * 快速失败检查是否已经注册
     *
     * @param component      组件实例
     * @param modifyMetaInfo 是否需要变更元信息
     * @return 返回最终已注册组件
     */
    private BaseComponent registerInner(BaseComponent component, boolean modifyMetaInfo) {
        // 开始真正注册
        BaseComponent existedComponent = mComponentMap.putIfAbsent(component.getComponentName(), component);

        // putIfAbsent makes the name claim atomic, so two threads registering the same name get
        // back the same instance.
        if (existedComponent != null) {
            // component already registered
            Log.i(TAG, "register redundant component:" + component.getComponentName());
            return existedComponent;
        } else {
            // True for the eager register paths; the load path passes false and defers order
            // insertion until the load succeeds.
            if (modifyMetaInfo) {
                // local component register their depended components
                component.onRegisterDependentComponent(this);
                // add new component to existed customized orders
                addCustomizedEventOrder(component);
            }
            return component;
        }
    }

    /**
     * Only names registered as a RemoteComponentProxy are accepted; anything else is logged and
     * ignored.
     */
    public void closeRemote(String componentName) {
        RemoteComponentProxy remoteComponent = getValidRemoteComponent(componentName);
        if (remoteComponent == null) {
            Log.w(TAG, "close failed, component invalid:" + componentName);
            return;
        }

        remoteComponent.close();
    }

    public void connectRemote(String componentName) {
        RemoteComponentProxy remoteComponent = getValidRemoteComponent(componentName);
        if (remoteComponent == null) {
            Log.w(TAG, "connect failed, component invalid:" + componentName);
            return;
        }

        remoteComponent.connect();
    }

    /**
     * Default order only, so components still loading are not included.
     */
    public List<BaseComponent> getAllComponents() {
        return getComponentsOrderCopy(ORIGINAL_ORDER);
    }

    public BaseComponent getComponent(String componentName) {
        if (componentName == null) {
            return null;
        }
        return mComponentMap.get(componentName);
    }

    @Override
    public IComponentEventSorter getComponentEventSorter(String onEvent) {
        return new ComponentEventSorter(onEvent);
    }

    public CycleDepChecker getCycleChecker() {
        return cycleChecker;
    }

    public RemoteComponentProxy getValidRemoteComponent(String componentName) {
        BaseComponent component = getComponent(componentName);
        if (component == null) {
            Log.w(TAG, "remote component not registered:" + componentName);
            return null;
        }

        if (!component.isRemoteComponent() || !(component instanceof RemoteComponentProxy)) {
            Log.w(TAG, "component not remote:" + componentName);
            return null;
        }

        return (RemoteComponentProxy) component;
    }

    /**
     * 注册Component并加载
     *
     * @param componentName  组件名
     * @param componentClass 组件class路径
     * @param listener       加载完成监听器
     * @param lwcEntryClass  如果改Component是一个LWC，
     *                       那么需要传入Component所实现的Service
     */
    public void loadComponent(String componentName, String componentClass,
                              final IComponentLoadListener listener, final Class<? extends IService> lwcEntryClass) {
        // A component already in the map, whether loaded or still loading, gets the request
        // through processRedundantLoad instead of a second instance.
        BaseComponent existedComponent = mComponentMap.get(componentName);
        if (existedComponent != null) {
            // already loaded successfully before, directly return
            Log.i(TAG, "component already loaded:" + componentName);
            existedComponent.processRedundantLoad(listener);
            return;
        }

        // The field is read once so a loader swapped concurrently cannot be used for only part of
        // this load.
        ICustomComponentLoader loader = customComponentLoader;
        if (loader == null) {
            BaseComponent component = createComponentInstance(componentClass);
            afterLoadComponent(componentName, component, listener, lwcEntryClass);
        } else {
            // 使用用户自定义loader加载组件
            loader.loadFromOutside(componentName, componentClass,
                    new LoadResultCallback() {
                        @Override
                        public void onLoadFinish(BaseComponent component) {
                            // The custom loader may report from another thread; afterLoadComponent
                            // treats a null component as a failed load.
                            afterLoadComponent(componentName, component, listener, lwcEntryClass);
                        }
                    });
        }
    }

    /**
     * 注册本地组件
     *
     * @param componentName  组件名
     * @param componentClass 组件class路径
     */
    @Override
    public void register(String componentName, String componentClass) {
        // Eager registration with no load step: the component goes straight into the map and every
        // order list, and its dependencies register recursively.
        if (componentName == null) {
            Log.w(TAG, "register component failed, no component name...");
            return;
        }

        BaseComponent existedComponent = mComponentMap.get(componentName);
        if (existedComponent != null) {
            // A repeated name means either a dependency cycle, as judged by
            // cycleChecker.checkCycle, or a plain duplicate; both cases are logged and return
            // without change.
            if (cycleChecker.checkCycle(componentName)) {
                Log.e(TAG, "found incorrect cycle dependency:" + componentName + " in chain:"
                        + cycleChecker.getCurrentDepChainName());
            } else {
                Log.i(TAG, "component already registered:" + componentName);
            }
            return;
        }

        BaseComponent component = createComponentInstance(componentClass);
        if (component == null) {
            Log.w(TAG, "create component failed");
            return;
        }
        // The name is set before recordDepChain and registerInner because both key on it;
        // registerInner then calls onRegisterDependentComponent, so nested registrations happen
        // while this name is recorded in the chain.
        component.setComponentName(componentName);

        // 递归查看依赖环路
        cycleChecker.recordDepChain(componentName);

        // 这里实现快速失败
        BaseComponent realComponent = registerInner(component, true);
        if (realComponent == component) {
            // only print register info when register success
            Log.d(TAG, "component mapping:" + componentName + "->" + componentClass);
        }
    }

    /**
     * 注册远程组件
     *
     * @param componentName 本地代理组件名
     * @param remotePackage 远程进程name
     * @param remoteClass   远程class名
     * @param listener      远程调用监听器
     */
    @Override
    public void registerRemote(String componentName, String remotePackage, String remoteClass, IOnRegisterListener listener) {
        // Builds a proxy directly rather than by reflection and registers it eagerly, as register
        // does.
        if (componentName == null) {
            Log.w(TAG, "register remote component failed, no component name...");
            return;
        }

        BaseComponent existedComponent = mComponentMap.get(componentName);
        if (existedComponent != null) {
            Log.i(TAG, "remote already registered:" + componentName);
            return;
        }

        BaseComponent component = new RemoteComponentProxy(remotePackage, remoteClass, listener);
        component.setComponentName(componentName);

        // 这里实现快速失败
        BaseComponent realComponent = registerInner(component, true);
        if (realComponent == component) {
            // only print register info when register success
            Log.d(TAG, "component mapping:" + componentName + "->" + remotePackage + "(" + remoteClass + ")");
        }
    }

    /**
     * Listeners attach to the proxy itself, so a name that is unregistered or not remote is logged
     * and ignored.
     */
    public void registerRemoteListener(String componentName, IRemoteConnectionListener listener) {
        RemoteComponentProxy component = getValidRemoteComponent(componentName);
        if (component == null) {
            Log.w(TAG, "register listener failed, component invalid:" + componentName);
            return;
        }

        component.registerConnListener(listener);
    }

    public void removeRemoteListener(String componentName, IRemoteConnectionListener listener) {
        RemoteComponentProxy component = getValidRemoteComponent(componentName);
        if (component == null) {
            Log.w(TAG, "remove listener failed, component invalid:" + componentName);
            return;
        }

        component.removeConnListener(listener);
    }

    public void setCustomComponentLoader(ICustomComponentLoader loader) {
        this.customComponentLoader = loader;
    }

    /**
     * Components are visited in the event's own order when customized, otherwise in the default
     * order.
     */
    public void triggerEvent(String eventType, Map<String, Object> param) {
        if (eventType == null) {
            Log.w(TAG, "trigger null event.");
            return;
        }

        Log.i(TAG, "trigger all components event[" + eventType + "] start...");
        // The list is a snapshot, so components registered during dispatch are reached only by
        // later events.
        List<BaseComponent> componentList = getComponentsOrderCopy(eventType);

        for (BaseComponent component : componentList) {
            // Only one-time orders a component has already handled are skipped; ordinary events
            // reach every component each time.
            if (!component.canProcessEvent(eventType)) {
                Log.d(TAG, "event[" + eventType + "] can NOT be processed by component[" + component.getComponentName() + "]");
                continue;
            }
            component.onInnerEvent(eventType, param);
        }
    }

    /**
     * Store order for component in special event
     */
    public class EventOrderMeta {
        /**
         * Reads run concurrently while moves and additions are exclusive, since the holder and
         * sorters share one instance per event.
         */
        private final ReadWriteLock orderLock = new ReentrantReadWriteLock();

        private List<String> orderComponentNames = new ArrayList<>();

        private EventOrderMeta() {
        }

        /**
         * Gives "A; B; " for the order A, B and an empty string when no components are listed;
         * used only for debug logging.
         */
        private String getCurrentOrderString() {
            orderLock.readLock().lock();
            try {
                StringBuilder orderString = new StringBuilder("");
                for (String orderComponent : orderComponentNames) {
                    orderString.append(orderComponent);
                    orderString.append("; ");
                }
                return orderString.toString();
            } finally {
                orderLock.readLock().unlock();
            }
        }

        public void addOrder(BaseComponent component) {
            orderLock.writeLock().lock();
            try {
                orderComponentNames.add(component.getComponentName());
            } finally {
                orderLock.writeLock().unlock();
            }
        }

        /**
         * The copy gets its own lock and list, so later moves on either order do not affect the
         * other.
         */
        public EventOrderMeta cloneOrderMeta() {
            EventOrderMeta copiedOrderMeta = new EventOrderMeta();
            orderLock.readLock().lock();
            try {
                copiedOrderMeta.orderComponentNames.addAll(orderComponentNames);
            } finally {
                orderLock.readLock().unlock();
            }
            return copiedOrderMeta;
        }

        public List<String> getOrderCopy() {
            orderLock.readLock().lock();
            try {
                return new ArrayList<>(orderComponentNames);
            } finally {
                orderLock.readLock().unlock();
            }
        }

        /**
         * 调整moveName的位置
         *
         * @param moveName   要move的组件名称
         * @param afterOrderName  move到某个组件的位置（在其前面/后面，为null时表示头部）
         * @param isMoveAfter     本次move是否在afterOrderName后面
         */
        public void move(String moveName, String afterOrderName, boolean isMoveAfter) {
            // Reorders by name under the write lock; when a name is absent, only the first
            // occurrence of a repeated name is used.
            orderLock.writeLock().lock();
            try {
                int srcIdx = orderComponentNames.indexOf(moveName);
                int afterIdx = 0;
                if (afterOrderName != null) {
                    afterIdx = orderComponentNames.indexOf(afterOrderName);
                }

                // Unknown names, or moving a name relative to itself, leave the order unchanged;
                // with a null target, an item already at the head is left as it is.
                if (srcIdx == -1 || afterIdx == -1 || srcIdx == afterIdx) {
                    return;
                }

                // 如果src在前面，移除src后目标的Index会前移一位
                if (srcIdx < afterIdx) {
                    // Example: with A, B, C, D, moving A after C gives srcIdx 0 and afterIdx 2,
                    // which becomes 1; removing A leaves B, C, D and inserting at 2 gives B, C, A,
                    // D.
                    afterIdx -= 1;
                }

                // remove moving component, and insert to new position
                String moving = orderComponentNames.remove(srcIdx);
                // Moving D before B in A, B, C, D needs no adjustment: afterIdx 1, removing D
                // leaves A, B, C and inserting at 1 gives A, D, B, C.
                if (isMoveAfter) {
                    orderComponentNames.add(afterIdx + 1, moving);
                } else {
                    orderComponentNames.add(afterIdx, moving);
                }
            } finally {
                orderLock.writeLock().unlock();
            }
        }
    }

    /**
     * Reorder builder for one event; every call returns the sorter so moves can be chained, and
     * the first sorter for an event turns that event's order into a copy of the default order.
     */
    public class ComponentEventSorter implements IComponentEventSorter {
        private final String eventType;

        private final EventOrderMeta order;

        public ComponentEventSorter(String onEvent) {
            this.eventType = onEvent;
            order = getComponentsOrderMetaAndCopyOriginalWhenAbsent(onEvent);
        }

        @Override
        public IComponentEventSorter moveAfter(String src, String dst) {
            order.move(src, dst, true);
            // The order string is built only in debuggable builds because building it takes the
            // read lock and walks the whole list.
            if (Log.isDebuggable()) {
                Log.d(TAG, "modify order:" + eventType + ", move " + src + " after " + dst + ", new order is: "
                        + order.getCurrentOrderString());
            }
            return this;
        }

        @Override
        public IComponentEventSorter moveBefore(String src, String dst) {
            order.move(src, dst, false);
            if (Log.isDebuggable()) {
                Log.d(TAG, "modify order:" + eventType + ", move " + src + " before " + dst + ", new order is: "
                        + order.getCurrentOrderString());
            }
            return this;
        }

        @Override
        public IComponentEventSorter moveToHead(String src) {
            // 传入null表示将move到头部
            order.move(src, null, false);
            if (Log.isDebuggable()) {
                Log.d(TAG, "modify order:" + eventType + ", move " + src + " to head, new order is: "
                        + order.getCurrentOrderString());
            }
            return this;
        }
    }

    /**
     * Wraps the caller's listener so that the holder updates its orders and map before anyone
     * hears the load result.
     */
    public class InnerComponentLoadListener implements IComponentLoadListener {
        private final IComponentLoadListener originalListener;
        private final BaseComponent loadedComponent;

        public InnerComponentLoadListener(IComponentLoadListener originalListener,
                                          BaseComponent loadedComponent) {
            this.originalListener = originalListener;
            this.loadedComponent = loadedComponent;
        }

        @Override
        public void onLoadFinish(boolean isSuccess, String error) {
            // Only a successful load places the component in the orders; a failed one is dropped
            // from the map so a later loadComponent can try again with a fresh instance.
            if (isSuccess) {
                // add new component to existed customized orders
                addCustomizedEventOrder(loadedComponent);
                Log.d(TAG, "component mapping:" + loadedComponent.getComponentName()
                        + "->" + loadedComponent.getClass().getCanonicalName());
            } else {
                Log.w(TAG, "load component failed:" + loadedComponent.getComponentName() + ", error:" + error);
                // remove loaded component from cache
                mComponentMap.remove(loadedComponent.getComponentName());
            }
            // The original caller is told first, then any duplicate requests queued while this
            // load ran.
            originalListener.onLoadFinish(isSuccess, error);

            loadedComponent.notifyPendingLoadListener(isSuccess, error);
        }
    }
}
