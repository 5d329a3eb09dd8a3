/*
 * Describes a generic type built at runtime from a raw class and its type arguments, such as raw
 * List.class with String.class for List<String>. With no owner type, it stands for a top-level
 * type.
 */
package com.huawei.fairyapi;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null array becomes an empty one, so getActualTypeArguments never returns null.
        this.args = args == null ? new Type[0] : args;
    }


    @Override
    @NonNull
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    @NonNull
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
