/*
 * Static helpers for privacy terms that check local sign records, copy config values into
 * TermsConstants, and record agreement through TermsManager. The agreement paths differ in the
 * basic-service flag: onAgree sets it from its argument, agreeAndUploadFromGrowUp sets it to
 * false, and agreeFaceProtocol leaves it unchanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.terms.TermsDbCallBack;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.log.Logger;

import java.util.List;

/**
 * 隐私声明管理类
 *
 */
public final class TermsInitHelper {
    public static LiveData<Boolean> checkLocalTermsStatus(TermsDbCallBack termsDbCallBack) {
        Logger.i("TERMS_TermsInit", "checkLocalTermsStatus");
        return TermsManager.checkMergeSignRecords(termsDbCallBack);
    }

    /**
     * 缓存国家码，激活码类型和应用ID
     *
     * @param config 全局变量
     */
    public static void applyTermsConfig(GlobalConfig config) {
        // Copies four values into static fields, so later terms calls see whatever config was
        // applied last.
        TermsConstants.countryCode = config.getCountryCode();
        TermsConstants.appId = config.getAppId();
        TermsConstants.activationType = config.getActivationType();
        TermsConstants.branchId = config.getBranchId();
    }

    public static void onAgree(boolean analysisType, List<SignatureInfo> signatureInfo, TermsDbCallBack termsDbCallBack) {
        Logger.i("TERMS_TermsInit", "onAgree");
        PrivacyManager.getInstance().setBasicService(analysisType);
        // Records the agreement through agreeTerms, whereas the other two agreement paths call
        // saveTermsSignRecord.
        TermsManager.agreeTerms(signatureInfo, termsDbCallBack);
    }

    /**
     * 阅读协议后同意，从成长界面上传(此时本地已经阅读并同意了服务协议)同意记录到服务器
     *
     * @param signatureInfo 服务协议签名信息列表(本地阅读后同意的)
     * @param termsDbCallBack 本地数据库操作回调
     */
    public static void agreeAndUploadFromGrowUp(List<SignatureInfo> signatureInfo, TermsDbCallBack termsDbCallBack) {
        Logger.i("TERMS_TermsInit", "onAgree and upload from GrowUp");
        PrivacyManager.getInstance().setBasicService(false);
        TermsManager.saveTermsSignRecord(signatureInfo, termsDbCallBack);
    }

    public static void agreeFaceProtocol(List<SignatureInfo> signatureInfo, TermsDbCallBack termsDbCallBack) {
        Logger.i("TERMS_TermsInit", "agreeFaceProtocol");
        TermsManager.saveTermsSignRecord(signatureInfo, termsDbCallBack);
    }
}
