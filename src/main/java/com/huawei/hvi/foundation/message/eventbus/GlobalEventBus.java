/*
 * Eagerly created single instance of BaseEventBus; the private constructor makes getInstance the
 * only way to reach it.
 */
package com.huawei.hvi.foundation.message.eventbus;

/**
 * The event bus shared by the whole process.
 */
public final class GlobalEventBus extends BaseEventBus {
    private static final GlobalEventBus INSTANCE = new GlobalEventBus();

    private GlobalEventBus() {
    }

    public static GlobalEventBus getInstance() {
        return INSTANCE;
    }
}
