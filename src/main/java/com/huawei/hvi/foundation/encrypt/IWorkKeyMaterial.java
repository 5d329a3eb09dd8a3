/*
 * Declares getters for the file, tag and length of work key material.
 */
package com.huawei.hvi.foundation.encrypt;

public interface IWorkKeyMaterial {
    String getWorkKeyFile();

    int getWorkKeyLength();

    String getWorkKeyTag();
}
