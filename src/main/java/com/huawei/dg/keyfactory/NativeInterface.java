/*
 * Loads the "KeyFactory" native library in its constructor and exposes one lookup that returns a
 * key string for a positive index, with the singleton built lazily when the holder class is
 * initialized.
 */
package com.huawei.dg.keyfactory;

/**
 * 获取Key工厂类
 */
@Deprecated
public class NativeInterface {
    public NativeInterface() {
        System.loadLibrary("KeyFactory");
    }

    public static class NativeInterfaceHolder {
        public static final NativeInterface INSTANCE = new NativeInterface();

        public static NativeInterface getInstance() {
            return NativeInterfaceHolder.INSTANCE;
        }
    }

    /**
     * @return NativeInterface
     * @Description： 获取获取Key工厂单例的方法
     */
    public static NativeInterface getInstance() {
        // There is no synchronization here; a single instance relies on the JVM initializing the
        // holder class only once.
        return NativeInterface.NativeInterfaceHolder.getInstance();
    }

    /**
     * 获取Key
     *
     * @param keyIndex keyIndex
     * @return 返回String类型的Key
     */
    public String getKey(int keyIndex) {
        // Indexes start at 1: 0 or any negative value throws IllegalArgumentException before the
        // native call.
        if (keyIndex <= 0) {
            throw new IllegalArgumentException();
        }

        return nativeGetKey(keyIndex);
    }

    /**
     * 获取Key的native方法
     *
     * @param keyIndex keyIndex
     * @return String类型的Key
     */
    public native String nativeGetKey(int keyIndex);
}
