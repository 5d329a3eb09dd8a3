package com.huawei.hvi.foundation.concurrent;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 一个用于延迟加载的异步单例，实例方法可以选择在主线程或其他工作线程进行，避免阻塞的问题
 */
public final class AsyncSingleton {
    /**
     * log 的 TAG
     */
    private static final String TAG = "AsyncSingleton";
    /**
     * 要加载类的实例持有者
     */
    public static class Holder<T> {
        /**
         * 要加载的类
         */
        private final Class<T> clazz;
        /**
         * 要加载的类所创建的实例
         */
        private volatile T instance;

        /**
         * The instance is built lazily by get or prepare, not here.
         */
        public Holder(Class<T> className) {
            this.clazz = className;
        }

        /**
         * Builds by reflection; a null result throws NullPointerException with the class name, so
         * a failed build is never stored as the instance.
         */
        private T create() {
            return Objects.requireNonNull(
                ReflectionUtils.newInstance(clazz),
                clazz + " new instance failed");
        }

        // 双重检查锁定
        private T createWithLock() {
            // Reading the volatile field once into a local saves a second volatile read on the
            // fast path.
            T result = instance;
            if (result == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = create();
                    }
                    // Read again inside the lock so a caller that lost the race gets the winner's
                    // instance.
                    result = instance;
                }
            }
            return result;
        }

        /**
         * 相同类的延迟加载，只会有一个实例
         *
         * @return 要加载的类实例
         */
        public T get() {
            return createWithLock();
        }

        /**
         * 异步加载
         */
        public void prepare() {
            // Warms the instance on the pool; a later get either finds it or builds it under the
            // same lock, so only one instance is kept.
            ThreadPoolUtil.emergencySubmit(() -> createWithLock());
        }
    }

    /**
     * 存放需要加载的类及其持有者
     */
    private static final Map<Class<?>, Object> HOLDERS = new ConcurrentHashMap<>();

    private AsyncSingleton() {
    }

    /**
     * 相同类的延迟加载，只会有一个实例
     *
     * @param className 要加载的类
     * @param <U> 要加载的类
     * @return 要加载类的实例
     */
    public static <U> U get(final Class<U> className) {
        if (className == null) {
            Log.w(TAG, "get class is null");
            return null;
        }
        // A null class is logged and gives null rather than throwing.
        return getHolder(className).get();
    }

    @NonNull
    private static <U> Holder<U> getHolder(@NonNull Class<U> clazz) {
        // 双重检查锁定
        Holder<U> holder = (Holder<U>) HOLDERS.get(clazz);
        if (holder == null) {
            // Locks on the Class object, so lookups of different classes do not block each other.
            // HOLDERS is a ConcurrentHashMap, so reads outside the lock are safe against writes
            // for other classes.
            synchronized (clazz) {
                holder = (Holder<U>) HOLDERS.get(clazz);
                if (holder == null) {
                    holder = new Holder<>(clazz);
                    // Only one Holder is stored per class, so every caller shares the same
                    // instance.
                    HOLDERS.put(clazz, holder);
                }
            }
        }
        return holder;
    }

    /**
     * 为相同的类提前做好初始化准备
     *
     * @param className 要加载的类
     * @param <U> 要加载的类
     */
    public static <U> void prepare(final Class<U> className) {
        if (className == null) {
            Log.w(TAG, "load class is null");
            return;
        }
        getHolder(className).prepare();
    }

}
