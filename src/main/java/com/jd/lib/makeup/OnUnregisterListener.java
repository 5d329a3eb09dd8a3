/*
 * Cleanup callback that InitHelper.unRegister runs when its last registered user is removed.
 */
package com.jd.lib.makeup;

/**
 * @see InitHelper#unRegister(Object)
 */
public interface OnUnregisterListener {
    void unregister();
}
