/*
 * Eager singleton that passes the slot number straight to NativeInterface and returns the key
 * string it gives back, without any checks.
 */
package com.huawei.dg.keyfactory;

/**
 * Hands out the keys of the key factory by slot.
 */
public final class Util {
    private static final Util INSTANCE = new Util();

    private Util() {
    }

    public static Util getInstance() {
        return INSTANCE;
    }

    /**
     * @param keyIndex the key slot, from 1
     * @return the key of that slot
     */
    public String getKey(int keyIndex) {
        return NativeInterface.getInstance().getKey(keyIndex);
    }
}
