/*
 * A single check, shouldUnRegister, which returns true when leaving is wanted.
 */
package com.huawei.hvi.foundation.message.eventbus;

/**
 * A receiver that can ask its subscriber to leave the bus.
 */
interface IAutoUnRegisterReceiver {
    boolean shouldUnRegister();
}
