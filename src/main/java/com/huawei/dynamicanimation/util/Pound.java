package com.huawei.dynamicanimation.util;

/**
 * Pound
 *
 */
public interface Pound<T> {
    /**
     * restore Instance
     *
     * @param instance type of Instance
     * @return boolean
     */
    boolean restoreInstance(T instance);

    /**
     * Returns an instance, paired with restoreInstance, which hands one back.
     */
    T getInstance();


}
