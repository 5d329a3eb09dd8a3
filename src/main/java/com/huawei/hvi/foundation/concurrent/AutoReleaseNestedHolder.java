/*
 * deposit adds objects to a list guarded by the list's own lock and nothing ever removes them, so
 * they live exactly as long as the holder does.
 */
package com.huawei.hvi.foundation.concurrent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the only strong references to the auto-release tasks deposited in it; once the holder is
 * gone, those tasks are skipped.
 */
public final class AutoReleaseNestedHolder {
    private final List<Object> nestedObject = new ArrayList<>();

    private AutoReleaseNestedHolder() {
    }

    public static AutoReleaseNestedHolder create() {
        return new AutoReleaseNestedHolder();
    }

    void deposit(Object object) {
        synchronized (nestedObject) {
            nestedObject.add(object);
        }
    }
}
