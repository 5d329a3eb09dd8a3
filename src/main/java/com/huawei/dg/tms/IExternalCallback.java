package com.huawei.dg.tms;

/**
 * Lets the host app wrap cache encryption and receive the re-sign results.
 */
public interface IExternalCallback {

    /**
     * 记录缓存时的加密方法
     *
     * @param tobeEncryptData 加密前的数据
     * @return 加密后的密文
     */
    String onEncrypt(String tobeEncryptData);

    /**
     * 读取缓存时的解密方法
     *
     * @param encryptData 已加密的数据
     * @return 解密后的明文
     */
    String onDecrypt(String encryptData);

    /**
     * 全量查询接口返回上报方法
     *
     * @param errCode  错误码
     * @param signInfo 上报的数据,可能为空
     */
    String onResult(int errCode, Object signInfo);
}
