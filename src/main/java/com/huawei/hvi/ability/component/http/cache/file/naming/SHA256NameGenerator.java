package com.huawei.hvi.ability.component.http.cache.file.naming;

import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;

/**
 * SHA256 file name generator
 *
 */
public class SHA256NameGenerator implements NameGenerator {

    /**
     * generate file name by sha256
     *
     * @param imageUri resource uri
     * @return file name
     */
    @Override
    public String generate(String imageUri) {
        // The url is hashed so any url becomes a fixed-form file name with no path separators.
        return SHA256Encrypter.getInstance().encrypt(imageUri);
    }
}
