/*
 * Reads the stored FAQ configuration string through PreferenceHelper and decrypts it with AesGcm
 * using the key from EncryptKeyProvider, so the value must have been encrypted under that key.
 */
package com.huawei.phoneservice.feedbackcommon.utils.encrypt;

import android.content.Context;

import com.huawei.phoneservice.feedbackcommon.utils.PreferenceHelper;
import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * 配置信息解密
 */
public class ConfigDecryptor {

    /**
     * 解密配置信息
     *
     * @param context 上下文环境
     * @return 解密后的配置信息
     */
    public static String decryptFaqConfig(Context context) {
        String kS = EncryptKeyProvider.getKey(context);
        String configStr = PreferenceHelper.getString(context, "r_config", "faq_normal_config");
        return AesGcm.decrypt(configStr, kS);
    }
}
