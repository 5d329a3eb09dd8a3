/*
 * Keeps one service instance per API class, keyed by class name. Instances come from reflective
 * construction of an impl class, from the IServiceCreator when no impl is given, or directly from
 * the caller. Lookup returns the stored instance; on a miss with a creator set, it builds one
 * through the creator and caches it. Writes hold lock, while lookup reads the map first without it
 * and checks again under it before creating.
 */
package com.huawei.xcom.scheduler;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ServiceHolder {
    private static final String TAG = "XC:ServiceHolder";

    /**
     * Package-private so subclasses and the same package can share this monitor.
     */
    final Object lock = new Object();

    private IServiceCreator mServiceCreator;

    /**
     * Keys are Class.getName(), e.g. "com.example.Outer$IFoo" for a nested interface, the same
     * binary name that getService(String) passes to Class.forName.
     */
    Map<String, IService> mServiceMap = new HashMap<>();

    public ServiceHolder() {
    }

    private IService createDefaultInstance(Class<? extends IService> apiClazz) {
        if (mServiceCreator == null) {
            Log.w(TAG, "service creator is null.");
            return null;
        }
        return mServiceCreator.newImplInstance(apiClazz);
    }

    private IService createImplInstance(Class<? extends IService> apiClazz, Class<? extends IService> implClazz) {
        if (apiClazz == null) {
            Log.w(TAG, "create impl instance failed, api clazz is null.");
            return null;
        }
        if (implClazz == null) {
            Log.i(TAG, "create impl instance, impl clazz is null, use default creator to create impl instance...");
            // A null impl leaves the choice of instance to the service creator; without a creator,
            // registration fails.
            return createDefaultInstance(apiClazz);
        }
        IService serviceInstance = (IService) ReflectionUtils.newInstance(implClazz);
        // A null result from ReflectionUtils.newInstance is treated as failure, so nothing is
        // stored.
        if (serviceInstance == null) {
            Log.w(TAG, "create impl instance failed, can't reflect the instance: " + implClazz);
            return null;
        }
        return serviceInstance;
    }

    private IService getServiceWithLock(Class<? extends IService> apiClazz) {
        IService service = mServiceMap.get(apiClazz.getName());
        if (service != null) {
            return service;
        }

        // Without a creator, a miss returns null at once without taking the lock.
        if (mServiceCreator == null) {
            return service;
        }

        synchronized (lock) {
            // Checked again under the lock so two threads that miss at once create at most one
            // instance; the other gets the cached one.
            service = mServiceMap.get(apiClazz.getName());
            if (service != null) {
                return service;
            }
            service = createDefaultInstance(apiClazz);
            // A null from the creator is not cached, so the creator is asked again on the next
            // lookup.
            if (service != null) {
                Log.i(TAG, "register default service success. api is " + apiClazz.getName()
                        + ", impl is " + service);
                mServiceMap.put(apiClazz.getName(), service);
            }
        }
        return service;
    }

    public List<IService> getAllServices() {
        // Returns a copy; changing it does not touch the map.
        return new ArrayList<>(mServiceMap.values());
    }

    public IService getService(Class<? extends IService> apiClazz) {
        if (apiClazz == null) {
            return null;
        }
        return getServiceWithLock(apiClazz);
    }

    public void register(Class<? extends IService> apiClazz, Class<? extends IService> implClazz) {
        IService instance = createImplInstance(apiClazz, implClazz);
        if (instance == null) {
            Log.w(TAG, "register service failed:" + apiClazz + "->" + implClazz);
            return;
        }

        // Overwrites any instance already stored under the same API name.
        Log.d(TAG, "service mapping:" + apiClazz.getName() + "->" + implClazz);
        synchronized (lock) {
            mServiceMap.put(apiClazz.getName(), instance);
        }
    }

    public void setServiceCreator(IServiceCreator serviceCreator) {
        Log.i(TAG, "setServiceCreator: " + serviceCreator);
        this.mServiceCreator = serviceCreator;
    }

    /**
     * Gets service.
     *
     * @param className the name of the calling class
     * @return the service
     */
    public IService getService(String className) {
        if (StringUtils.isEmpty(className)) {
            return null;
        }

        try {
            // Class.forName loads and initializes the class; an unknown name is logged and yields
            // null.
            return getService((Class<? extends IService>) Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e);
        } catch (ClassCastException e) {
            Log.e(TAG, e);
        }
        return null;
    }

    public void register(Class<? extends IService> apiClazz, IService instance) {
        if (apiClazz == null) {
            Log.w(TAG, "register service failed, api class is null");
            return;
        }
        if (instance == null) {
            Log.w(TAG, "register service failed, instance is null, api:" + apiClazz.getName());
            return;
        }

        Log.d(TAG, "service mapping:" + apiClazz.getName() + "->" + instance.getClass().getCanonicalName());
        synchronized (lock) {
            // Replaces any earlier instance for this API, including one made by the creator.
            mServiceMap.put(apiClazz.getName(), instance);
        }
    }
}
