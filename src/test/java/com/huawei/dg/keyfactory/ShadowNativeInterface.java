// Host stand-in for the native KeyFactory library: each key slot gets a random 16-character key, made on first use and
// kept for the rest of the process, so what the app encrypts with a slot it can decrypt again.
package com.huawei.dg.keyfactory;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInterface.class)
public class ShadowNativeInterface {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Shared by every instance and keyed by slot index. Entries are never removed, so a slot's key
     * stays fixed while this class is loaded.
     */
    private static final Map<Integer, String> KEYS = new HashMap<>();

    @Implementation
    protected String nativeGetKey(int keyIndex) {
        // HashMap is not safe for concurrent use, so the map is locked; two first calls for the
        // same slot from different threads thus get the same key.
        synchronized (KEYS) {
            return KEYS.computeIfAbsent(keyIndex, index -> {
                SecureRandom random = new SecureRandom();
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    // Each of the 16 characters is drawn uniformly from the 62 letters and digits
                    // in CHARS.
                    key.append(CHARS.charAt(random.nextInt(CHARS.length())));
                }
                return key.toString();
            });
        }
    }
}
