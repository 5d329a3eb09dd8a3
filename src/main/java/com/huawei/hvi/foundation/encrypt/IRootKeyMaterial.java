/*
 * Declares three pairs of string getters, each a file and a tag, for root key material.
 */
package com.huawei.hvi.foundation.encrypt;

public interface IRootKeyMaterial {
    String getFirstFile();

    String getFistTag();

    String getSecondFile();

    String getSecondTag();

    String getThirdFile();

    String getThirdTag();
}
