// Host stand-in for the player's native libraries: under Robolectric System.loadLibrary pretends to succeed, so the
// loader answers what a device without the libraries answers: not loaded.
package com.huawei.loadlibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric applies this shadow only in tests whose configuration lists it; there it intercepts
 * the static load call for every library name.
 */
@Implements(DmpLibLoader.class)
public class ShadowDmpLibLoader {
    @Implementation
    protected static boolean load(String name) {
        return false;
    }
}
