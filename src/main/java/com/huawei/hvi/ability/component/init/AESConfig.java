/*
 * Holds the byte array that HVIAbilitySDK.initAESEncrypter passes to AES128Encrypter.init. build
 * fills the array from an integer array resource, and isValid accepts only a non-null array of
 * exactly 512 bytes.
 */
package com.huawei.hvi.ability.component.init;

import com.huawei.hvi.ability.R;
import com.huawei.hvi.ability.util.ResUtils;

/**
 * AES加解密SDK配置参数
 */
public final class AESConfig {

    // --------------AES配置start--------------
    /**
     * 加解密初始向量长度限制
     */
    private static final int AES_INIT_IV_LENGTH = 512;

    /**
     * AES初始化向量
     */
    private byte[] aesInitIV;
    // --------------AES配置 end --------------

    private AESConfig() {
    }

    /**
     * 获取实例
     *
     * @return AESConfig
     */
    public static AESConfig build() {
        AESConfig aesConfig = new AESConfig();
        aesConfig.aesInitIV = getDefAESInitIV();
        return aesConfig;
    }


    // @getter/setter
    public byte[] getAesInitIV() {
        return aesInitIV;
    }

    public AESConfig setAesInitIV(byte[] aesInitIV) {
        // Stores the given array reference; any other length makes isValid false, so
        // initAESEncrypter throws.
        this.aesInitIV = aesInitIV;
        return this;
    }

    /**
     * 进行非空及长度校验
     *
     * @return boolean
     */
    public boolean isValid() {
        return aesInitIV != null && AES_INIT_IV_LENGTH == aesInitIV.length;
    }

    private static byte[] getDefAESInitIV() {
        byte[] aesInitIv = new byte[AES_INIT_IV_LENGTH];
        int[] random = ResUtils.getIntegerArray(R.array.random);
        // Copies at most 512 entries, and a shorter resource leaves the remaining bytes 0. Each
        // int keeps only its low 8 bits, so 300 becomes 44.
        int len = Math.min(aesInitIv.length, random.length);
        for (int i = 0; i < len; ++i) {
            aesInitIv[i] = (byte) random[i];
        }
        return aesInitIv;
    }

}
