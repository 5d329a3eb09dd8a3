/*
 * A lazily created singleton: the nested holder class builds INSTANCE on the first getInstance
 * call, and class initialisation gives one instance across threads.
 */
package com.huawei.dg.wirelessignal;

public class Wifi {
    public static Wifi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final Wifi INSTANCE = new Wifi();
    }

    private Wifi() {
    }
}
