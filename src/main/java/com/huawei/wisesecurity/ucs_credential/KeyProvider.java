/*
 * Produces key bytes from an input and an iv, and may throw a keystore exception.
 */
package com.huawei.wisesecurity.ucs_credential;

import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException;

public interface KeyProvider {
    byte[] getKey(String input, String iv) throws UcsKeyStoreException;
}
