package com.huawei.commonlib.terms.task;

import com.huawei.commonlib.network.bean.SignatureInfo;

import java.util.List;

/**
 * TermsChangeTask calls all three methods on the main thread, and each flow calls at most one of
 * them.
 */
public interface TermsTaskCallBack {
    /**
     * 不需要签署协议时的回调。
     */
    void onNotNeedSign();

    /**
     * 需要签署协议时的回调。
     *
     * @param agrUiType 协议类型
     * @param signInfos 签名信息，可选
     * @param reSign 是否需要重新签署
     * @param hasOldSign 是否有老协议
     */
    void onNeedSign(String agrUiType , List<SignatureInfo> signInfos, boolean reSign, boolean hasOldSign);

    /**
     * 需要更新协议时的回调。
     *
     * @param signInfos 签名信息，可选
     */
    void onNeedChange(List<SignatureInfo> signInfos);


}
