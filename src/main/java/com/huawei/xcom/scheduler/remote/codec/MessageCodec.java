/*
 * Maps values onto typed Bundle entries and reads them back by the type the reader declares, often
 * a method's return type. writeValue takes the first matching put in a fixed order. readValue
 * checks the stored object against the boxed declared type, rebuilds typed arrays, and otherwise
 * falls back to the type's default. A null value writes no key, so reading it gives the same
 * default as a missing key.
 */
package com.huawei.xcom.scheduler.remote.codec;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes call arguments and results into a bundle under a key and reads them back as the declared
 * type.
 */
public class MessageCodec {
    private static final String TAG = "XC:MessageCodec";

    /**
     * Puts value into the bundle under key; null writes nothing.
     */
    public void writeValue(String key, Object value, Bundle bundle) {
        if (bundle == null || value == null) {
            return;
        }
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof List) {
            bundle.putSerializable(key, new ArrayList<>((List<?>) value));
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else {
            // Unsupported types are logged and dropped, so the reader sees the default.
            Log.w(TAG, "unsupported value type: " + value.getClass().getName());
        }
    }

    /**
     * The value under key as the given type; the type's default (0, false or null) when it is
     * missing or of another type.
     */
    public Object readValue(Class<?> type, String key, Bundle bundle) {
        if (type == null) {
            return null;
        }
        if (bundle == null) {
            return ReflectionUtils.getDefaultValue(type);
        }
        // Setting the declared type's loader lets the bundle unparcel app classes; types such as
        // int or String have a null loader, and the bundle keeps its own.
        if (type.getClassLoader() != null) {
            bundle.setClassLoader(type.getClassLoader());
        }
        Object value = bundle.get(key);
        if (value == null) {
            return ReflectionUtils.getDefaultValue(type);
        }
        // Primitives are boxed so isInstance works: reading int with an Integer 5 stored returns
        // 5, while a stored Long 5 gives the default 0.
        Class<?> boxedType = box(type);
        if (boxedType.isInstance(value)) {
            return value;
        }
        // A Parcelable array comes back as Parcelable[], so for a declared subtype array the
        // elements are copied into a new array of that component type; Array.set throws if one
        // does not fit.
        if (type.isArray() && value instanceof Object[]) {
            Object[] values = (Object[]) value;
            Object array = Array.newInstance(type.getComponentType(), values.length);
            for (int i = 0; i < values.length; i++) {
                Array.set(array, i, values[i]);
            }
            return array;
        }
        Log.w(TAG, "value of " + key + " is " + value.getClass().getName() + ", not " + type.getName());
        return ReflectionUtils.getDefaultValue(type);
    }

    /**
     * The value under key as the return type of the method.
     */
    public Object readMethodValue(Method method, String key, Bundle bundle) {
        if (method == null) {
            return null;
        }
        return readValue(method.getReturnType(), key, bundle);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        }
        // void is the only primitive left by this point, so a void method's type maps to Void.
        return Void.class;
    }
}
