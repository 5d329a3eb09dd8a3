/*
 * One process-wide instance, so every caller of getInstance shares the same publisher and bus.
 */
package com.huawei.hvi.ability.component.eventbus;

/**
 *  全局循环广播器
 *
 */
public final class GlobalEventBus extends BaseEventBus {
    private static final GlobalEventBus INSTANCE = new GlobalEventBus();

    private GlobalEventBus() {
    }

    public static GlobalEventBus getInstance() {
        return INSTANCE;
    }
}
