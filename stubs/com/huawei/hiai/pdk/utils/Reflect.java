// Stand-in for the HiAI plugin kit's reflection helper: a class (and instance) whose methods are called by name.
package com.huawei.hiai.pdk.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class Reflect {
    private final Class<?> type;
    private final Object target;

    private Reflect(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public Invoker call(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = type.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        if (target == null && !Modifier.isStatic(method.getModifiers())) {
            throw new NoSuchMethodException(name + " is not static and " + type.getName() + " has no instance");
        }
        return new Invoker(method, Modifier.isStatic(method.getModifiers()) ? null : target);
    }

    public static final class Invoker {
        private final Method method;
        private final Object target;

        Invoker(Method method, Object target) {
            this.method = method;
            this.target = target;
        }

        public Object invoke(Object... args) throws ReflectiveOperationException {
            return method.invoke(target, args);
        }
    }

    public static final class Builder {
        private final String className;
        private final ClassLoader classLoader;

        private Builder(String className, ClassLoader classLoader) {
            this.className = className;
            this.classLoader = classLoader;
        }

        public static Builder on(String className) {
            return new Builder(className, Reflect.class.getClassLoader());
        }

        public static Builder on(String className, ClassLoader classLoader) {
            return new Builder(className, classLoader);
        }

        /**
         * Loads the class; an instance is made when it has a no-argument constructor, else only static methods can be
         * called.
         */
        public Reflect create() throws ReflectiveOperationException {
            Class<?> type = Class.forName(className, true, classLoader);
            Object instance = null;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (NoSuchMethodException e) {
                instance = null;
            }
            return new Reflect(type, instance);
        }
    }
}
