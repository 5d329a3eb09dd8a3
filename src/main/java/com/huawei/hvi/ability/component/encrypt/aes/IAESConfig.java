package com.huawei.hvi.ability.component.encrypt.aes;

/**
 * AES配置接口
 *
 */
public interface IAESConfig {
    /**
     * 获取AES初始化向量
     */
    byte[] getAESInitIV();
}
