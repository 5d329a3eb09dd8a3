package com.huawei.hvi.foundation.utils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 深度clone bean 工具
 *
 */
public final class DeepCloneUtil {
    private static final String TAG = "DeepCloneUtil";

    private DeepCloneUtil() {
    }

    /**
     * deep clone
     *
     * @param srcBean 原对象
     * @param targetClass 目标类型
     * @param <T> 对象类型
     * @return 复制后的对象
     */
    public static <T> T deepClone(Object srcBean, Class<T> targetClass) {
        if (srcBean == null) {
            return null;
        }
        Object target = null;
        try {
            target = targetClass.newInstance();
            // Fields declared on targetClass and its superclasses are copied. Static fields are
            // skipped.
            List<Field> fieldList = new ArrayList<>();
            for (Class<?> clazz = targetClass; clazz != null && clazz != Object.class;
                clazz = clazz.getSuperclass()) {
                fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
            }
            Field[] allFields = fieldList.toArray(new Field[0]);
            if (ArrayUtils.isEmpty(allFields)) {
                // When the class and its superclasses declare no fields, null is returned, not the
                // instance created above.
                return null;
            }
            for (final Field field : allFields) {
                if (field != null && !Modifier.isStatic(field.getModifiers())) {
                    //filed 前面加final
                    AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
                        field.setAccessible(true);
                        return null;
                    });
                    // srcBean must be an instance of targetClass, or get throws an unchecked
                    // exception that is not caught here. A primitive field receives the same value;
                    // any other field receives a copy made through JSON by its declared type, so
                    // lists and nested beans are not shared with srcBean.
                    Object value = field.get(srcBean);
                    field.set(target, field.getType().isPrimitive() ? value : GsonUtils.fromJsonWithTypetoken(
                            GsonUtils.toJson(value), TypeToken.get(field.getGenericType())));
                }
            }
        } catch (IllegalAccessException | InstantiationException e) {
            // After a failure, target is either null or partly filled, and it is still returned.
            Log.e(TAG, "deepClone, newInstance error");
        }

        return (T) target;
    }
}
