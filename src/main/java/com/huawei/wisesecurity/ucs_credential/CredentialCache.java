/*
 * Holds one process-wide, thread-safe map from string keys to byte arrays.
 */
package com.huawei.wisesecurity.ucs_credential;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CredentialCache {
    public static Map<String, byte[]> cache = new ConcurrentHashMap<>();
}
