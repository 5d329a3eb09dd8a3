/*
 * Contract for encrypting and decrypting strings held in the stores.
 */
package com.huawei.hvi.foundation.store.config;

/**
 * Encrypts and decrypts the strings kept in the stores.
 */
public interface ICryptor {
    String encrypt(String content);

    String decrypt(String content);
}
