// Stand-in for the dynamic-feature library's wrapper that hands a local object across a binder interface.
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
