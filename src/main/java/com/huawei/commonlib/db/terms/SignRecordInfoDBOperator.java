package com.huawei.commonlib.db.terms;

import com.huawei.commonlib.network.bean.SignatureInfo;

import java.util.List;

/**
 * 协议与签名信息相关数据库操作的类.
 *
 */

public interface SignRecordInfoDBOperator {
    /**
     * 存储签名信息
     * @param userId      用户id
     * @param serviceSite 所在服务地
     * @param bid         业务id
     * @param signatureList        签名信息
     */
    void saveSignatureInfo(String userId, String serviceSite, String bid, List<SignatureInfo> signatureList);

    /**
     * 根据用户id获取签名信息
     * @param userId      用户id
     * @param serviceSite 所在服务地
     * @param bid         业务id
     * @return 该用户下所有签过的记录
     */
    List<SignatureInfo> queryInfoByUserId(String userId, String serviceSite, String bid);

    /**
     * 根据用户id获取签名信息
     *
     * @param userId 用户id
     * @param bid    业务id
     * @return 该用户在该业务下所有签过的记录
     */
    List<SignatureInfo> queryInfoByUserId(String userId, String bid);

    /**
     * 根据业务获取签名信息
     * @param bid 业务id
     * @return 该业务下所有签过的记录
     */
    List<SignatureInfo> queryInfoByBranchId(String bid);

    /**
     * 根据国家获取签名信息
     * @param userId  用户id
     * @param country 国家
     * @param bid     业务id
     * @return 该业务下所有指定国家签过的记录
     */
    List<SignatureInfo> queryInfoByCountry(String userId, String country, String bid);

    /**
     * 根据业务id清除所有签名信息
     * @param bid     业务id
     */
    void clearSignatureInfo(String bid);

    /**
     * 清除签名信息
     * @param userId          用户id
     * @param serviceCountry  所在服务地
     * @param bid 业务id
     */
    void clearSignatureInfo(String userId, String serviceCountry, String bid);
}
