package com.huawei.mirror.util;

/**
 * Effect interface
 *
 */
public interface EffectInterface {
    /**
     * State change listener
     */
    interface OnEffectListener {
        /**
         * Calls when state change
         *
         * @param effect   operate instance
         * @param isEffect new state
         */
        void onEffect(EffectInterface effect, boolean isEffect);
    }
}
