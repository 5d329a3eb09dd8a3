/*
 * Reflection helpers for inspecting method parameters. One returns the positions of parameters
 * carrying a given annotation type, and the other reports whether any declared parameter type is
 * exactly Map.
 */
package com.huawei.xcom.scheduler.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reflection Tool Classes
 *
 */
public class ReflectUtils {
    /**
     * Obtain the parameter index that contains the specified annotation.
     *
     * @param method For details, see {@link Method}.
     * @param annTypeClass For details, see {@link Annotation}.
     * @return List<Integer>
     */
    public static List<Integer> getSpecialAnnotationParametersIndex(Method method,
            Class<? extends Annotation> annTypeClass) {
        List<Integer> resList = new ArrayList<Integer>();
        Annotation[][] annotationsArray = method.getParameterAnnotations();
        if (annotationsArray.length == 0) {
            return resList;
        }
        // index advances for every parameter, including those with no annotations, so it equals
        // the parameter position. For m(a, @X b, c) the result is [1].
        int index = 0;
        for (Annotation[] annotations : annotationsArray) {
            for (Annotation annotation : annotations) {
                if (annTypeClass.isAssignableFrom(annotation.getClass())) {
                    resList.add(index);
                    // The break adds each position at most once, even when several of its
                    // annotations match.
                    break;
                }
            }
            index++;
        }
        return resList;
    }

    public static boolean isParamTypesContainMap(Class<?>[] paramTypes) {
        if (paramTypes == null || paramTypes.length == 0) {
            return false;
        }

        for (Class<?> paramType : paramTypes) {
            // This is an identity check, so HashMap or other Map subtypes do not count.
            if (paramType == Map.class) {
                return true;
            }
        }

        return false;
    }
}
