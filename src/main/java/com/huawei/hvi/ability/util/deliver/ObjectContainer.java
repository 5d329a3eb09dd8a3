/*
 * Passes objects within one process by a numeric ID instead of serializing them. push or pushWeak
 * stores a Container under a fresh ID in a static concurrent map. The plain get removes that
 * entry, so it yields the object at most once. The activity-aware get also keeps the taken
 * Container in a RecyclerViewModel and in a static copy per activity class, so later gets with the
 * same ID still find it.
 */
package com.huawei.hvi.ability.util.deliver;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 消除不安全序列化读写，对象按ID在进程内存储并传递
 *
 */

public class ObjectContainer {
    /**
     * Never issued as an ID, because the counter starts at NO_ID + 1 and is incremented before
     * use, so the first ID is 2.
     */
    public static final long NO_ID = 0L;

    private static final String TAG = "ObjectContainer";

    private static final ConcurrentHashMap<Long, Container> OBJECTS_MAP = new ConcurrentHashMap<>();
    private static final AtomicLong CURRENT_ID = new AtomicLong(NO_ID + 1);

    /**
     * 存储对象
     *
     * @param object 要存储的对象
     * @return 返回对象对应的保存ID
     */
    public static long push(final Object object) {
        long id = generateId();
        OBJECTS_MAP.put(id, new Container(object, false));
        Logger.i(TAG, "push by id: " + id + ", Total Length: " + OBJECTS_MAP.size());
        return id;
    }

    /**
     * 以弱引用存储对象，对象有可能在传输过程中已经被GC回收
     *
     * @param object 要存储的对象
     * @return 返回对象对应的保存ID
     */
    public static long pushWeak(final Object object) {
        final long id = generateId();
        OBJECTS_MAP.put(id, new Container(object, true));
        Logger.i(TAG, "pushWeak by id: " + id + " Total Length: " + OBJECTS_MAP.size());
        return id;
    }

    /**
     * 根据唯一id获取对象
     *
     * @param id       唯一id
     * @param claxx 期望数据类型
     * @param <T>      泛型类型
     * @return 返回对象
     */
    @Nullable
    public static <T> T get(final long id, @NonNull final Class<T> claxx) {
        // Removing rather than reading makes the entry single-use: a second get with this ID
        // returns null.
        Container container = OBJECTS_MAP.remove(id);
        if (null != container) {
            Logger.i(TAG, "container found for savedId: " + id);
            return container.getObject(claxx);
        } else {
            Logger.w(TAG, "container not found for savedId: " + id);
            return null;
        }
    }

    /**
     * 根据唯一id获取对象,该方法必须在ACTIVITY中调用
     *
     * @param id       唯一id
     * @param claxx 期望数据类型
     * @param <T>      泛型类型
     * @return 返回对象
     */
    @Nullable
    @MainThread
    public static <T> T get(final long id, @NonNull final Class<T> claxx, final FragmentActivity activity) {
        if (null == activity) {
            return get(id, claxx);
        }

        // The entry is removed here as well, so after this call the container lives only in the
        // ViewModel and the static per-class copy.
        Container container = ObjectContainer.OBJECTS_MAP.remove(id);
        RecyclerViewModel model = ViewModelProviders.of(activity).get(RecyclerViewModel.class);
        if (null != container) {
            // 首次获取，同时保存到ViewModel中
            Logger.i(TAG, "container found from  OBJECTS_MAP");
            model.push(id, container, activity.getClass());
        } else {
            // 已被取出过，从ViewModel中获取
            Logger.i(TAG, "container found from  RecyclerViewModel");
            // On a repeat call OBJECTS_MAP no longer has the ID, so the ViewModel, or failing that
            // the class-wide copy, is the only source.
            container = model.get(id, activity.getClass());
        }

        if (null != container) {
            Logger.i(TAG, "container found for savedId: " + id);
            return container.getObject(claxx);
        } else {
            Logger.w(TAG, "container not found for savedId: " + id);
            return null;
        }
    }

    /**
     * Affects only entries not yet taken, and leaves copies already held by a RecyclerViewModel in
     * place.
     */
    public static void remove(final long savedId) {
        OBJECTS_MAP.remove(savedId);
    }

    /**
     * incrementAndGet is atomic, so concurrent pushes always receive distinct IDs.
     */
    private static long generateId() {
        return CURRENT_ID.incrementAndGet();
    }

    public static class RecyclerViewModel extends ViewModel {
        /**
         * 按ACTIVITY类保存数据副本，ViewModel中找不到时从这里获取
         */
        private static final HashMap<Class, HashMap<Long, Container>> ONE_MORE_SAVE_MAP = new HashMap<>();
        private final HashMap<Long, Container> vmMap = new HashMap<>();

        @MainThread
        Container get(final long id, Class<? extends FragmentActivity> activity) {
            Container container = vmMap.get(id);
            if (null == container) {
                // Falls back to the static copy for this activity class when this ViewModel
                // instance lacks the ID.
                HashMap<Long, Container> onemore = ONE_MORE_SAVE_MAP.get(activity);
                if (onemore != null) {
                    Logger.i(TAG, "get from ONE_MORE_SAVE_MAP by clazz");
                    container = onemore.get(id);
                }
            } else {
                Logger.i(TAG, "get from vmMap");
            }
            return container;
        }

        @MainThread
        void push(final long id, final Container container, Class<? extends FragmentActivity> activity) {
            vmMap.put(id, container);
            // new 了一个新的 object 的 HASHMAP COPY对象。
            ONE_MORE_SAVE_MAP.put(activity, new HashMap<>(vmMap));
        }

        @Override
        protected void onCleared() {
            // Only vmMap is cleared, and the static copy for the activity class keeps its entries.
            vmMap.clear();
        }
    }

    private static final class Container {
        private final Object mObjectWrapper;
        private final boolean mWeakRef;

        private Container(@NonNull final Object object, final boolean weakref) {
            // A weak container does not keep the object alive, so it may already be collected when
            // get runs.
            mObjectWrapper = weakref ? new WeakReference<>(object) : object;
            mWeakRef = weakref;
        }

        /**
         * 获取存储的对象
         *
         * @param <T>  对象预期类型
         * @param claxx 预期类型
         * @return 对象
         */
        @Nullable
        <T> T getObject(@Nullable final Class<T> claxx) {
            if (null == mObjectWrapper) {
                return null;
            }
            // The WeakReference is unwrapped only for weak containers, and a collected referent
            // gives null here.
            Object object = (!mWeakRef || !(mObjectWrapper instanceof WeakReference)) ? mObjectWrapper
                    : ((WeakReference) mObjectWrapper).get();
            // A null claxx skips the check. isInstance(null) is false, so with a non-null claxx a
            // collected object logs the warning and returns null.
            if (claxx == null || claxx.isInstance(object)) {
                @SuppressWarnings("unchecked") T t = (T) object;
                return t;
            }
            Logger.w(TAG, "unExpected Error, expected class: " + claxx + " ,real class: "
                    + (object != null ? object.getClass() : null));
            return null;
        }
    }
}
