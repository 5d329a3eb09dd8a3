/*
 * Supplies an app id, a reporter name, and decryption of a string with an iv.
 */
package com.huawei.wisesecurity.ucs_credential;

public interface CredentialConfig {
    String getAppId();

    /**
     * about Reporter
     */
    String getReporterName();

    String decrypt(String encrypted, String iv);
}
