package com.huawei.hvi.ability.util.concurrent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds strong references to deposited objects
 *
 */
public final class AutoReleaseNestedHolder {

    /**
     * Strong references only; nothing is ever removed, so deposits live until the holder itself is
     * unreachable.
     */
    private List<Object> nestedObject;

    /**
     * Private; instances come only from create().
     */
    private AutoReleaseNestedHolder() {
        nestedObject = new ArrayList<>();
    }

    /**
     * Create a new object
     *
     * @return AutoReleaseNestedHolder
     */
    public static AutoReleaseNestedHolder create() {
        return new AutoReleaseNestedHolder();
    }

    /**
     * Deposit object
     *
     * @param object The hosting target
     */
    void deposit(Object object) {
        // Duplicates are allowed and not checked.
        nestedObject.add(object);
    }
}
