package com.huawei.commonlib.terms;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.cloud.grs.grsclient.TmsGrsClient;
import com.huawei.commonlib.db.terms.SignRecordInfoDBManager;
import com.huawei.commonlib.db.terms.SignRecordInfoFacade;
import com.huawei.commonlib.network.bean.ProtocolBaseResParam;
import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolRevokeParam;
import com.huawei.commonlib.network.bean.ProtocolSignParam;
import com.huawei.commonlib.network.bean.RevokeInfo;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

import unnamed.TermsConstants;
import unnamed.TermsInitHelper;
import unnamed.AsyncLogger;
import unnamed.LanguageUtil;
import unnamed.AnalyticsReporter;
import unnamed.AesCipher;
import unnamed.ProtocolNetClient;
import unnamed.ConfigManager;
import unnamed.PrivacyManager;
import unnamed.FeatureSwitch;
import unnamed.SignInfoUtil;
import unnamed.TermsAgreedEvent;
import unnamed.PreferenceUtil;
import unnamed.HashUtil;

/**
 * 用户协议服务管理类，负责签署、上传、删除协议等
 */
public final class TermsManager {
    private static final String TAG = "TERMS_TermsManager";

    /**
     * Shared signed flag read by canSyncSignRecord, isSignedFormal, needSignAgreement and every
     * callback; the save, clear and merge paths write it through setHasSign, which also reports
     * the formal-sign state to analytics.
     */
    public static boolean hasSign;

    /**
     * Consulted only by migrateByFeatures; while it is null that migration yields false.
     */
    public static TermsMigrateChecker migrateChecker;

    /**
     * 是否存在已签署协议记录
     *
     * @return 是否存在已签署协议记录
     */
    public static boolean hasLocalSignRecord() {
        Logger.i(TAG, "getLocalTermsSignStatus");
        // getLocalTermsSignRecord may also write to the database while it rebinds anonymous and
        // user records, so this check is not a pure read.
        List<SignatureInfo> records = getLocalTermsSignRecord();
        AsyncLogger.logList(TAG, "getLocalTermsSignRecord", records);
        return ArrayUtils.isNotEmpty(records);
    }

    /**
     * 是否已签署
     *
     * @return 是否已签署
     */
    public static boolean isHasSign() {
        return hasSign;
    }

    /**
     * 是否可同步签署协议数据
     *
     * @return 是否可同步签署协议数据
     */
    public static boolean canSyncSignRecord() {
        // All three conditions must hold before uploadSignRecords contacts the server; in temp
        // mode or when loadBasicService is true, records stay local even though hasSign is true.
        return hasSign && !PrivacyManager.getInstance().isTempModel()
                && !PrivacyManager.getInstance().loadBasicService();
    }

    /**
     * 是否已签署正式协议
     *
     * @return 是否已签署正式协议
     */
    public static boolean isSignedFormal() {
        return hasSign && !PrivacyManager.getInstance().isTempModel();
    }

    /**
     * 是否需要签署协议
     *
     * @return 未签署且不是临时模式时返回true
     */
    public static boolean needSignAgreement() {
        boolean isTempModel = PrivacyManager.getInstance().isTempModel();
        Logger.i(TAG, "hasSign = " + hasSign + ",isTempModel = " + isTempModel);
        // Temp mode suppresses the sign prompt even when nothing has been signed.
        return !hasSign && !isTempModel;
    }

    /**
     * 是否为mirror_old_AES 模式,是返回true,否则返回false
     *
     * @return 是否为mirror_old_AES 模式,是返回true,否则返回false
     */
    public static boolean isMirrorOldAesMode() {
        // A stored choice always wins, so the mode is decided only by the first call and persisted
        // after that.
        if (StringUtils.isNotEmpty(SPStoreUtil.getString("TermsManager",
                "TermsManager_encrypt"))) {
            return StringUtils.isEqual(SPStoreUtil.getString("TermsManager",
                    "TermsManager_encrypt"), "mirror_old_AES");
        }
        // First decision: an empty table means no older AES-encrypted ids can exist, so "SHA256"
        // is stored; any existing row stores "mirror_old_AES" so new ids keep matching the old
        // rows.
        if (ArrayUtils.isEmpty(SignRecordInfoDBManager.getInstance().queryAll())) {
            SPStoreUtil.put("TermsManager", "TermsManager_encrypt",
                    "SHA256");
            return false;
        } else {
            SPStoreUtil.put("TermsManager", "TermsManager_encrypt",
                    "mirror_old_AES");
            return true;
        }
    }

    /**
     * 获取服务国址
     *
     * @return 服务国址
     */
    public static String getServiceCountry() {
        // Returns "" until setServiceCountry has stored a value, and the guest query in
        // getLocalTermsSignRecord then uses that empty country.
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile",
                "CONF_MIRROR_SERVICE_SITE", "");
    }

    /**
     * 设置服务国址
     *
     * @param serviceCountry 服务国址
     */
    public static void setServiceCountry(String serviceCountry) {
        // Null is stored as an empty string, so getServiceCountry never returns null from this
        // path.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "CONF_MIRROR_SERVICE_SITE",
                serviceCountry == null ? "" : serviceCountry);
    }

    /**
     * 设置是否签署
     *
     * @param sign 是否签署
     */
    public static void setHasSign(boolean sign) {
        Logger.i(TAG, "set has sign:" + sign);
        hasSign = sign;

        // 是否正式协议
        AnalyticsReporter.setSignedFormal(isSignedFormal());
    }

    /**
     * 获取用于协议签署记录的用户ID
     *
     * @return 加密处理后的userId
     */
    public static String getSignUserId() {
        // The id format must match the rows already stored: on a fresh install the mode is
        // "SHA256", so this is the SHA-256 of the uid, while an install that already had rows
        // AES-encrypts it.
        String userId = AuthorizeManager.getInstance().getUid();
        return isMirrorOldAesMode() ? AesCipher.getInstance().encrypt(userId)
                : HashUtil.sha256(userId);
    }

    /**
     * 获取协议服务URL
     *
     * @return 协议服务URL
     */
    public static String getTermsServiceUrl() {
        return TmsGrsClient.getInstance().getTmsGrsUrl();
    }

    /**
     * 获取协议预览URL
     *
     * @return 协议预览URL
     */
    public static String getPrivacyPreviewUrl() {
        // A setting (mirror.cloud.url: the replacement cloud on this machine) takes the place of the statements' host.
        return ConfigManager.getInstance().getProperty("PROTOCOL_PREVIEW_URL")
                .replace("https://terms.example", System.getProperty("mirror.cloud.url", "https://terms.example"));
    }

    /**
     * 创建用户协议查询参数
     *
     * @return 用户协议查询参数
     */
    public static ProtocolQueryParam createTermsQueryParam() {
        String country = getCountryCode();
        // Both query entries share the same country, branch and current locale and differ only in
        // agreement type, giving a two-element agrInfo list.
        SignatureInfo term = new SignatureInfo();
        term.setAgrType("472");
        term.setCountry(country);
        term.setBranchId(TermsConstants.BRANCH_ID);
        term.setLanguage(LanguageUtil.getFullLocaleName());

        SignatureInfo privacy = new SignatureInfo();
        privacy.setAgrType("10232");
        privacy.setCountry(country);
        privacy.setBranchId(TermsConstants.BRANCH_ID);
        privacy.setLanguage(LanguageUtil.getFullLocaleName());

        List<SignatureInfo> agrInfo = new ArrayList<>();
        agrInfo.add(term);
        agrInfo.add(privacy);

        ProtocolQueryParam queryParam = new ProtocolQueryParam();
        queryParam.setAgrInfo(agrInfo);
        // obtainVersion is set on every query built here.
        queryParam.setObtainVersion(true);
        AsyncLogger.logObject(TAG, "getTermsQueryParam result", queryParam);
        return queryParam;
    }

    /**
     * 查询本地存储的协议服务数据
     *
     * @return 本地存储的协议数据集合
     */
    public static List<SignatureInfo> getLocalTermsSignRecord() {
        Logger.i(TAG, "getLocalTermsSignRecord");
        // This stored country is used as is only in the guest branch; the logged-in branches
        // replace it with the country carried by the found records.
        String serviceCountry = getServiceCountry();
        List<SignatureInfo> records = new ArrayList<>();
        // Logged-in lookup: the user's own rows are tried first, and only when there are none are
        // the anonymous rows for getCountryCode adopted.
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            Logger.i(TAG, "getLocalTermsSignRecord for authorized");
            String realSignUserId = getSignUserId();
            records = SignRecordInfoFacade.getInstance().queryInfoByUserId(realSignUserId,
                    TermsConstants.BRANCH_ID);
            AsyncLogger.logList(TAG, "query by user result", records);
            if (ArrayUtils.isNotEmpty(records)) {
                // The first user record's service country becomes the stored one, so later
                // anonymous queries and saves use it.
                serviceCountry = records.get(0).getServiceCountry();
                setServiceCountry(serviceCountry);
                List<SignatureInfo> anonymousRecords = SignRecordInfoFacade.getInstance()
                        .queryInfoByUserId("0", serviceCountry,
                                TermsConstants.BRANCH_ID);
                AsyncLogger.logList(TAG, "query by ANONYMOUS user result", anonymousRecords);
                // No anonymous copy yet: the user's unbound rows are copied to user "0";
                // copySignInfoForUser marks the source rows as bound in place, so the user's rows
                // are saved again to persist that flag.
                if (ArrayUtils.isEmpty(anonymousRecords)) {
                    List<SignatureInfo> signInfoForUser = copySignInfoForUser(records,
                            "0", serviceCountry);
                    // Nothing is written when every user row was already bound and the copy is
                    // empty.
                    if (ArrayUtils.isNotEmpty(signInfoForUser)) {
                        SignRecordInfoFacade.getInstance().saveSignatureInfo("0",
                                serviceCountry, TermsConstants.BRANCH_ID, signInfoForUser);
                        SignRecordInfoFacade.getInstance().saveSignatureInfo(realSignUserId,
                                serviceCountry, TermsConstants.BRANCH_ID, records);
                    }
                } else {
                    // Bind flags move only from user rows to anonymous rows of the same agrType;
                    // for example a bound user "472" row marks the anonymous "472" row bound,
                    // while unmatched anonymous rows keep their flag.
                    for (SignatureInfo item : records) {
                        for (SignatureInfo anonymousItem : anonymousRecords) {
                            if (item.isBind() && StringUtils.isEqual(item.getAgrType(),
                                    anonymousItem.getAgrType())) {
                                anonymousItem.setBind(true);
                            }
                        }
                    }
                    Logger.i(TAG, "refresh anonymous terms");
                    SignRecordInfoFacade.getInstance().saveSignatureInfo("0",
                            serviceCountry, TermsConstants.BRANCH_ID, anonymousRecords);
                }
            } else {
                // The user has no rows, so anonymous rows recorded for the country code are copied
                // to the signed-in user, and the returned list becomes that copy.
                String code = getCountryCode();
                List<SignatureInfo> anonymousRecords = SignRecordInfoFacade.getInstance()
                        .queryInfoByCountry("0", code, TermsConstants.BRANCH_ID);
                AsyncLogger.logList(TAG, "query by ANONYMOUS user with country", anonymousRecords);
                if (ArrayUtils.isNotEmpty(anonymousRecords)) {
                    // 重新绑定
                    serviceCountry = anonymousRecords.get(0).getServiceCountry();
                    setServiceCountry(serviceCountry);
                    // When every anonymous row was already bound the copy is empty, nothing is
                    // saved and an empty list is returned.
                    records = copySignInfoForUser(anonymousRecords,
                            getSignUserId(), serviceCountry);
                    if (ArrayUtils.isNotEmpty(records)) {
                        SignRecordInfoFacade.getInstance().saveSignatureInfo("0",
                                serviceCountry, TermsConstants.BRANCH_ID, anonymousRecords);
                        SignRecordInfoFacade.getInstance().saveSignatureInfo(realSignUserId,
                                serviceCountry, TermsConstants.BRANCH_ID, records);
                    }
                }
            }
        } else {
            Logger.i(TAG, "getLocalTermsSignRecord for guest");
            // Guest path: only user "0" rows for the stored service country are read, with no
            // rebinding or writes.
            records = SignRecordInfoFacade.getInstance().queryInfoByUserId("0",
                    serviceCountry, TermsConstants.BRANCH_ID);
        }
        return records;
    }

    /**
     * 比较版本信息
     *
     * @param localVersion 本地版本
     * @param cloudVersion 线上版本
     * @return 线上版本是否高于本地版本
     */
    public static boolean isNewerVersion(String localVersion, String cloudVersion) {
        // Both values start at 0, so if parsing throws, any value not yet parsed compares as 0;
        // for example "3" and "5" gives true, and "5" and "5" gives false.
        int local = 0;
        int cloud = 0;
        try {
            local = MathUtils.parseInt(localVersion, 0);
            cloud = MathUtils.parseInt(cloudVersion, 0);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "compareVersion failed", e);
        }
        return cloud > local;
    }

    /**
     * 拷贝用户协议签署信息
     *
     * @param oldRecords 旧数据
     * @param userId 用于存储协议签署信息的用户
     * @param serviceCountry 用户服务国址
     * @return 用户服务协议签署信息集合
     */
    public static List<SignatureInfo> copySignInfoForUser(List<SignatureInfo> oldRecords, String userId,
        String serviceCountry) {
        // Each source row that is not yet bound is copied with the new userId and serviceCountry
        // and always bound=true, while the source itself is also marked bound; calling twice on
        // the same list therefore returns an empty list the second time, and a null or empty input
        // returns an empty list.
        Logger.i(TAG, "copySignInfo");
        List<SignatureInfo> signInfoList = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(oldRecords)) {
            for (SignatureInfo signInfo : oldRecords) {
                if (signInfo.isBind()) {
                    continue;
                }
                // This in-place change to the caller's object is what the callers persist
                // afterwards to record that the row has been copied.
                signInfo.setBind(true);
                SignatureInfo termsSignInfo = new SignatureInfo();
                termsSignInfo.setUserId(userId);
                termsSignInfo.setBind(true);
                termsSignInfo.setServiceCountry(serviceCountry);
                termsSignInfo.setSignTime(signInfo.getSignTime());
                termsSignInfo.setAgree(signInfo.isAgree());
                termsSignInfo.setVersion(signInfo.getVersion());
                termsSignInfo.setBranchId(signInfo.getBranchId());
                termsSignInfo.setAgrType(signInfo.getAgrType());
                termsSignInfo.setCountry(signInfo.getCountry());
                termsSignInfo.setContentTag(signInfo.getContentTag());
                termsSignInfo.setLanguage(signInfo.getLanguage());
                termsSignInfo.setNewestVersion(signInfo.getNewestVersion());
                signInfoList.add(termsSignInfo);
            }
        }
        AsyncLogger.logList(TAG, "copy sign info result", signInfoList);
        return signInfoList;
    }

    /**
     * Returns "CN" on every call, so query params, new records and the anonymous lookup by country
     * all use that value.
     */
    public static String getCountryCode() {
        return "CN";
    }

    /**
     * Builds a one-element list for agreement type "99998777", already agreed and stamped with the
     * current time; the user id comes from getCurrentUserId, so it is "0" when logged out.
     */
    public static List<SignatureInfo> createFaceCollectSignInfo() {
        Logger.i(TAG, "createFaceCollectSignInfo");
        SignatureInfo faceSignInfo = new SignatureInfo();
        faceSignInfo.setUserId(getCurrentUserId());
        faceSignInfo.setServiceCountry(getServiceCountry());
        faceSignInfo.setAgrType("99998777");
        faceSignInfo.setCountry(getCountryCode());
        faceSignInfo.setBranchId(TermsConstants.BRANCH_ID);
        faceSignInfo.setVersion(TermsConstants.FACE_COLLECT_VERSION);
        faceSignInfo.setAgree(true);
        faceSignInfo.setSignTime(String.valueOf(System.currentTimeMillis()));

        List<SignatureInfo> termsBeans = new ArrayList<>();
        termsBeans.add(faceSignInfo);
        return termsBeans;
    }

    /**
     * 创建协议签名信息
     *
     * @return 协议签名信息集合
     */
    public static List<SignatureInfo> createLocalSignInfo() {
        // Both records share one sign time and use the default versions with no newestVersion, so
        // saveSignRecordsLocal keeps these default versions because version is not blank.
        Logger.i(TAG, "createLocalSignInfo");
        String userId = getCurrentUserId();
        String serviceCountry = getServiceCountry();
        String signTime = String.valueOf(System.currentTimeMillis());

        String country = getCountryCode();
        SignatureInfo hiVideoSignInfo = new SignatureInfo();
        hiVideoSignInfo.setUserId(userId);
        hiVideoSignInfo.setServiceCountry(serviceCountry);
        hiVideoSignInfo.setAgrType("472");
        hiVideoSignInfo.setCountry(country);
        hiVideoSignInfo.setBranchId(TermsConstants.BRANCH_ID);
        hiVideoSignInfo.setVersion(TermsConstants.TERMS_DEFAULT_VERSION);
        hiVideoSignInfo.setAgree(true);
        hiVideoSignInfo.setSignTime(signTime);

        SignatureInfo hiPrivacySignInfo = new SignatureInfo();
        hiPrivacySignInfo.setUserId(userId);
        hiPrivacySignInfo.setAgrType("10232");
        hiPrivacySignInfo.setServiceCountry(serviceCountry);
        hiPrivacySignInfo.setCountry(country);
        hiPrivacySignInfo.setBranchId(TermsConstants.BRANCH_ID);
        hiPrivacySignInfo.setVersion(TermsConstants.PRIVACY_DEFAULT_VERSION);
        hiPrivacySignInfo.setAgree(true);
        hiPrivacySignInfo.setSignTime(signTime);

        List<SignatureInfo> termsBeans = new ArrayList<>();
        termsBeans.add(hiVideoSignInfo);
        termsBeans.add(hiPrivacySignInfo);
        return termsBeans;
    }

    /**
     * 创建协议签署提交参数
     *
     * @param signInfoList 签名信息集合
     * @return 协议签署提交参数
     */
    public static ProtocolSignParam buildTermsSignParam(List<SignatureInfo> signInfoList) {
        // The given objects are changed in place, with language filled and agree forced true, not
        // copied, so the caller's list sees these changes; onSyncSignResponse later saves that
        // same list.
        List<SignatureInfo> termsBeans = new ArrayList<>();
        for (SignatureInfo signInfo : signInfoList) {
            if (TextUtils.isEmpty(signInfo.getLanguage())) {
                signInfo.setLanguage(LanguageUtil.getFullLocaleName());
            }
            signInfo.setAgree(true);
            termsBeans.add(signInfo);
        }

        ProtocolSignParam param = new ProtocolSignParam();
        param.setSignInfo(termsBeans);
        return param;
    }

    /**
     * 创建协议撤销提交参数
     *
     * @param signInfoList 签名信息集合
     * @return 协议撤销提交参数
     */
    public static ProtocolRevokeParam buildTermsRevokeParam(List<SignatureInfo> signInfoList) {
        // Only agreement type, country and language go into each revoke entry; a blank language
        // falls back to the current full locale name.
        AsyncLogger.logList(TAG, "getUserTermsRevokeParam", signInfoList);
        List<RevokeInfo> termsBeans = new ArrayList<>();
        for (SignatureInfo signInfo : signInfoList) {
            RevokeInfo revokeInfo = new RevokeInfo();
            revokeInfo.setAgrType(signInfo.getAgrType());
            revokeInfo.setCountry(signInfo.getCountry());
            revokeInfo.setLanguage(signInfo.getLanguage());
            if (TextUtils.isEmpty(revokeInfo.getLanguage())) {
                revokeInfo.setLanguage(LanguageUtil.getFullLocaleName());
            }
            termsBeans.add(revokeInfo);
        }

        ProtocolRevokeParam param = new ProtocolRevokeParam();
        param.setRevokeInfo(termsBeans);
        return param;
    }

    /**
     * Only the request body and access token are URL-encoded as UTF-8; nsp_svc goes into the map
     * as given.
     */
    public static Map<String, String> buildTermsRequestMap(String req, String nspSvc) {
        String reqEncode = null;
        String accessTokenEncode = null;
        try {
            reqEncode = URLEncoder.encode(req, "UTF-8");
            accessTokenEncode = URLEncoder.encode(AuthorizeManager.getInstance().getAccessToken(),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "getTermsRequestMap", e);
        }
        Logger.d(TAG, "getTermsRequestMap req = " + req);
        Logger.d(TAG, "getTermsRequestMap nspSvc = " + nspSvc);
        Map<String, String> request = new HashMap<>();
        request.put("nsp_svc", nspSvc);
        request.put("access_token", accessTokenEncode);
        request.put("request", reqEncode);

        return request;
    }

    /**
     * 保存协议签署信息到本地并上传
     */
    public static void saveTermsSignRecord(List<SignatureInfo> signInfoList, TermsDbCallBack callback) {
        Logger.i(TAG, "saveTermsSignRecord");
        // hasSign is set before the background work starts, so a caller reading it right after
        // this call already sees true.
        setHasSign(true);
        ThreadPoolUtil.submit(() -> saveSignRecordsAndUpload(signInfoList, callback));
    }

    /**
     * 协议签约后保存到本地
     */
    public static void agreeTerms(List<SignatureInfo> signInfoList, TermsDbCallBack callback) {
        Logger.i(TAG, "agreeTermsSaveLocal");
        // Local save only: unlike saveTermsSignRecord, nothing is uploaded.
        setHasSign(true);
        ThreadPoolUtil.submit(() -> saveAgreedTermsLocal(signInfoList, callback));
    }

    /**
     * 检查并合并老协议签署信息
     */
    public static LiveData<Boolean> checkMergeSignRecords(TermsDbCallBack callback) {
        Logger.i(TAG, "checkMergeSignRecords");
        // The LiveData only reports completion: it is posted true whatever the merge outcome, and
        // the outcome itself is read from hasSign or the callback.
        final MutableLiveData<Boolean> data = new MutableLiveData<>();
        ThreadPoolUtil.submit(() -> checkAndMergeSignRecords(data, callback));
        return data;
    }

    /**
     * 检查是否需要上传签署协议记录
     *
     * @param realVida 实时签署数据
     * @param localInfo 本地存储数据
     * @param needSign 需要用户重新签署的信息集合
     * @param needUpload 需要进行上报的信息集合
     */
    public static void checkSignInfo(SignatureInfo realVida, SignatureInfo localInfo,
        List<SignatureInfo> needSign, List<SignatureInfo> needUpload) {
        Logger.i(TAG, "checkSignInfo");
        // realVida is updated in place and ends up in exactly one of needSign, needUpload or a
        // direct local save, or in none when it is null.
        AsyncLogger.logLazy(TAG, () -> buildSignInfoLog(realVida, localInfo));
        if (realVida != null) {
            Logger.i(TAG, "checkSignInfo, agrType:" + realVida.getAgrType());
            if (realVida.getNeedSign()) {
                // cloudVersion is loaded from the local record's version, or "0" without one, and
                // is compared against the server's newest version below.
                String cloudVersion = "0";
                if (localInfo != null) {
                    cloudVersion = localInfo.getVersion();
                    realVida.setBind(localInfo.isBind());
                }
                Logger.d(TAG, "update version:" + realVida.getVersion() + ", newestVersion"
                        + realVida.getNewestVersion());
                Logger.i(TAG, "checkSignInfo update version");
                // The version is replaced with newestVersion before sorting, so whichever list
                // receives realVida carries the newest version.
                realVida.setVersion(realVida.getNewestVersion());

                // Worked cases: a migrated local row with a cloud entry not agreed always needs
                // signing; local "3" against newest "5" needs signing, or an upload when the local
                // newestVersion is blank; local "5" against newest "5" goes to needUpload.
                if (SignInfoUtil.isMigrated(localInfo) && !realVida.isAgree()) {
                    // 本地数据是合并后的数据，云端没有数据，需要重签一次
                    Logger.i(TAG, "local is migrated, cloud is unsigned.");
                    needSign.add(realVida);
                } else if (isNewerVersion(cloudVersion, realVida.getNewestVersion())) {
                    if (localInfo != null && StringUtils.isEmpty(localInfo.getNewestVersion())) {
                        // 本地版本未记录过协议的最新版本号，需要立即进行上报
                        Logger.i(TAG, "need upload, local newestVersion is empty");
                        needUpload.add(realVida);
                    } else {
                        Logger.i(TAG, "need sign");
                        needSign.add(realVida);
                    }
                } else {
                    Logger.i(TAG, "need upload, localVersion is bigger");
                    needUpload.add(realVida);
                }
            } else {
                // When the cloud says no signing is needed, the entry is written locally at once,
                // keeping the local bind flag.
                List<SignatureInfo> updateSingInfo = new ArrayList<>();
                if (localInfo != null) {
                    realVida.setBind(localInfo.isBind());
                }
                Logger.i(TAG, "need update local info");
                updateSingInfo.add(realVida);
                saveSignRecordsLocal(updateSingInfo);
            }
        }
    }

    /**
     * 获取当前用户ID，未登录时为匿名用户
     *
     * @return 当前用户ID
     */
    public static String getCurrentUserId() {
        // "0" is the anonymous id used across every query, copy and clear in this class.
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            return getSignUserId();
        } else {
            return "0";
        }
    }

    /**
     * 删除本地的服务协议签署信息，供外部调用
     */
    public static void clearSignRecordsLocal(TermsDbCallBack callback) {
        Logger.i(TAG, "clearTermsSignRecordLocal");
        // callbackClearFinish calls the callback without a null check, so callback must be
        // non-null.
        ThreadPoolUtil.submit(() -> doClearTermsSignRecord(callback));
    }

    /**
     * 查询用户服务协议签署版本信息
     *
     * @return 用户服务协议签署版本信息
     */
    public static String getUserTermsSignVersion() {
        // The last "472" row found wins; with no such row the result is "". The lookup can also
        // write rebinding data.
        String currentVersion = "";
        List<SignatureInfo> termsBeans = getLocalTermsSignRecord();
        for (SignatureInfo signInfo : termsBeans) {
            if (signInfo.getAgrType().equals("472")) {
                currentVersion = signInfo.getVersion();
            }
        }
        Logger.i(TAG, "getUserTermsSignVersion version = " + currentVersion);
        return currentVersion;
    }

    /**
     * 查询用户隐私协议签署版本信息
     *
     * @return 用户隐私协议签署版本信息
     */
    public static String getUserPrivacySignVersion() {
        // Same as the terms lookup but for type "10232", returning "" when no row matches.
        String currentVersion = "";
        List<SignatureInfo> termsBeans = getLocalTermsSignRecord();
        for (SignatureInfo signInfo : termsBeans) {
            if (signInfo.getAgrType().equals("10232")) {
                currentVersion = signInfo.getVersion();
            }
        }
        Logger.i(TAG, "getUserPrivacySignVersion version = " + currentVersion);
        return currentVersion;
    }

    /**
     * 删除线上协议服务签署记录，供外部调用
     *
     * @param callback 业务处理result回调
     */
    public static void revokeSignRecord(TermsDbCallBack callback) {
        Logger.i(TAG, "revokeSignInfoRecord");
        // Records are read first because the revoke param is built from them; the server is
        // contacted only when the user has formally signed, is logged in and has rows, and
        // otherwise only the local data is cleared.
        List<SignatureInfo> localSignInfo = getLocalTermsSignRecord();

        if (!isSignedFormal() || !AuthorizeManager.getInstance().isLoggedIn() || !ArrayUtils
                .isNotEmpty(localSignInfo)) {
            clearSignRecordsLocal(callback);
            return;
        }

        Logger.i(TAG, "revokeSignInfoRecord start");
        String url = getTermsServiceUrl();
        ProtocolRevokeParam revokeParam = TermsManager.buildTermsRevokeParam(localSignInfo);
        Logger.d(TAG, "revokeSignInfoRecord start url = " + url);
        Logger.d(TAG, "revokeSignInfoRecord start param = " + new Gson().toJson(revokeParam));
        // The response handler clears local data once the request returns, whether it succeeded or
        // failed.
        ProtocolNetClient.getInstance().revokeSignProtocol(revokeParam,
                (code, data) -> onRevokeResponse(callback, code, data));
    }

    /**
     * 设置协议数据合并检查器
     *
     * @param checker 协议合并校验器
     */
    public static void setMigrateChecker(TermsMigrateChecker checker) {
        migrateChecker = checker;
    }

    /**
     * 检测预置协议
     *
     * @return true，预置协议
     */
    public static boolean checkPreinstallSign() {
        // When the preinstall keys are present, default records are created and handed to
        // TermsInitHelper.onAgree with postSignEvent as completion, and true is returned without
        // waiting for it.
        String protocolVer = SPStoreUtil.getString("agreement", "protocol_ver", "");
        String privacyVer = SPStoreUtil.getString("agreement", "privacy_ver", "");
        long signTime = SPStoreUtil.getLong("agreement", "signTime", 0L);
        if (StringUtils.isNotEmpty(protocolVer) && StringUtils.isNotEmpty(privacyVer)
                && StringUtils.isNotEmpty(String.valueOf(signTime))) {
            Logger.i(TAG, "sign from preinstall");
            TermsInitHelper.onAgree(false, createLocalSignInfo(), TermsManager::postSignEvent);
            return true;
        }
        return false;
    }

    /**
     * res is ignored; the event is posted on every call.
     */
    public static void postSignEvent(boolean res) {
        EventBus.getDefault().post(new TermsAgreedEvent(1));
    }

    /**
     * Each old row is moved to the current branch, and user ids other than "472" are passed
     * through encryptUserId; the rows are saved and only then are branches "3" and "2" cleared.
     */
    public static void mergeOldRecords(List<SignatureInfo> oldRecords) {
        AsyncLogger.logList(TAG, "mergeOldRecords", oldRecords);
        List<SignatureInfo> mergedRecords = new ArrayList<>();
        for (SignatureInfo record : oldRecords) {
            record.setBranchId(TermsConstants.BRANCH_ID);
            if (!StringUtils.isEqual(record.getUserId(), "472")) {
                // 旧数据的user id
                Logger.i(TAG, "set user id");
                record.setUserId(encryptUserId(record.getUserId()));
            }
            mergedRecords.add(record);
        }
        saveSignRecordsLocal(mergedRecords);
        SignRecordInfoFacade.getInstance().clearSignatureInfo("3");
        SignRecordInfoFacade.getInstance().clearSignatureInfo("2");
    }

    /**
     * "0" passes through unchanged so anonymous rows keep matching queries for "0"; any other id
     * is AES-encrypted, the same form getSignUserId produces in mirror_old_AES mode.
     */
    public static String encryptUserId(String oldUserId) {
        if (!"0".equals(oldUserId)) {
            // 旧数据的user id
            return AesCipher.getInstance().encrypt(oldUserId);
        }
        Logger.i(TAG, "old is ANONYMOUS");
        return oldUserId;
    }

    public static boolean migrateByFeatures() {
        // A null checker yields false; on true the default records are saved marked as migrated,
        // which later makes checkSignInfo require re-signing when the cloud entry is not agreed.
        boolean migrateRes = Optional.ofNullable(migrateChecker).map(TermsMigrateChecker::checkMigrateFeatures)
                .orElse(false);
        Logger.i(TAG, "migrated by features: " + migrateRes);
        if (migrateRes) {
            List<SignatureInfo> oldRecords = createLocalSignInfo();
            oldRecords.forEach(SignInfoUtil::markMigrated);
            saveSignRecordsLocal(oldRecords);
            AsyncLogger.logLazy(TAG, TermsManager::buildAllTermsLog);
            return true;
        }
        return false;
    }

    public static void onRevokeResponse(TermsDbCallBack callback, int code, Object objectData) {
        // When code is 0 but the payload is not a ProtocolBaseResParam, the method returns before
        // clearing, so the local rows and callback are left untouched.
        if (code == 0) {
            Logger.i(TAG, "revokeSignInfoRecord response ok.");
            if (!(objectData instanceof ProtocolBaseResParam)) {
                Logger.i(TAG, "revokeSignInfoRecord objectData is not ProtocolBaseResParam.");
                return;
            }
            ProtocolBaseResParam response = (ProtocolBaseResParam) objectData;
            Logger.i(TAG, "revokeSignInfoRecord res code: " + response.getErrorCode());
        } else {
            Logger.e(TAG, "revokeSignInfoRecord response err: " + code);
        }
        // 不管撤销成功与否， 只要返回，就删除本地协议数据
        clearSignRecordsLocal(callback);
    }

    public static void saveSignRecordsAndUpload(List<SignatureInfo> tempSignList,
        TermsDbCallBack callback) {
        // 先保存到本地
        saveSignRecordsLocal(tempSignList);
        // 再上传到云端
        uploadSignRecords(tempSignList);
        // The callback is posted once the upload request has been issued, not when its response
        // arrives; without a callback nothing is posted.
        if (callback != null) {
            ThreadPoolUtil.postToMain(() -> callbackSaveFinish(callback));
        }
    }

    public static void callbackSaveFinish(TermsDbCallBack callback) {
        // Reports hasSign as it is when the main thread runs this, not when it was queued.
        callback.onDbFinish(hasSign);
    }

    public static void saveAgreedTermsLocal(List<SignatureInfo> normalSignList,
        TermsDbCallBack callback) {
        saveSignRecordsLocal(normalSignList);
        // With no callback the save still happens and only a warning is logged.
        if (callback != null) {
            Logger.i(TAG, "callback agreeTermsSaveLocal finish");
            ThreadPoolUtil.postToMain(() -> callbackAgreeFinish(callback));
        } else {
            Logger.w(TAG, "callback is null");
        }
    }

    public static void callbackAgreeFinish(TermsDbCallBack callback) {
        callback.onDbFinish(hasSign);
    }

    public static void checkAndMergeSignRecords(MutableLiveData<Boolean> signData,
        TermsDbCallBack callback) {
        // Migration runs only when no current-branch record exists; the fallbacks are old branch
        // rows, then the old preference flag, then migrateByFeatures.
        boolean result = hasLocalSignRecord();
        // migrate from old
        if (!result) {
            Logger.i(TAG, "need migrate old sign records!");
            List<SignatureInfo> oldRecords1 = SignRecordInfoFacade.getInstance()
                    .queryInfoByBranchId("2");
            List<SignatureInfo> oldRecords2 = SignRecordInfoFacade.getInstance()
                    .queryInfoByBranchId("3");
            // The old flag is read and then reset to false at once, so this preference import can
            // succeed only once.
            boolean isAgreeProtocolOld = SPStoreUtil.getBoolean("accessibility_sp",
                    "SP_KEY_IS_AGREE_PROTOCOL", false);
            SPStoreUtil.put("accessibility_sp", "SP_KEY_IS_AGREE_PROTOCOL",
                    false);
            // 优先使用当前版本对应分支的旧数据，为空时使用另一分支的旧数据
            List<SignatureInfo> oldRecords = oldRecords1;
            // New edition: branch "3" is used when it has rows, otherwise "2". Otherwise "2" is
            // used unless it is empty, in which case "3" is used; for example a new edition with
            // "3" empty and "2" holding two rows merges those two rows.
            if (FeatureSwitch.isNewEdition() ? ArrayUtils.isNotEmpty(oldRecords2)
                    : !ArrayUtils.isNotEmpty(oldRecords1)) {
                oldRecords = oldRecords2;
            }
            if (ArrayUtils.isNotEmpty(oldRecords)) {
                mergeOldRecords(oldRecords);
                // The result is checked again because merged rows may not match the current user
                // and country lookup.
                result = hasLocalSignRecord();
            } else if (isAgreeProtocolOld) {
                Logger.i(TAG, "old has sign");
                boolean isAgreeBasic = false;
                // -1 means unset and is written back so this value is consumed once; only 1 counts
                // as agreeing to the basic service.
                int agreeBasic = SPStoreUtil.getInt("accessibility_sp",
                        "SP_KEY_IS_AGREE_BASIC_SERVICE", -1);
                SPStoreUtil.put("accessibility_sp",
                        "SP_KEY_IS_AGREE_BASIC_SERVICE", -1);
                isAgreeBasic = agreeBasic == 1;
                PrivacyManager.getInstance().setBasicService(isAgreeBasic);
                List<SignatureInfo> protocols = createLocalSignInfo();
                for (SignatureInfo protocol : protocols) {
                    if (StringUtils.isEqual(protocol.getAgrType(), "472")) {
                        Logger.i(TAG, "terms user");
                        // The preference key depends on the edition, and parseOldVersion falls
                        // back to the default version when the stored value is too short.
                        String softVersion = FeatureSwitch.isNewEdition()
                                ? "SP_KEY_USER_PROTOCOL_VERSION"
                                : "sp_key_user_protocol_sign_version";
                        String version = parseOldVersion(softVersion,
                                TermsConstants.TERMS_DEFAULT_VERSION);
                        protocol.setVersion(version);
                        protocol.setNewestVersion(version);
                    } else if (StringUtils.isEqual(protocol.getAgrType(), "10232")) {
                        Logger.i(TAG, "terms privacy");
                        String softVersion = FeatureSwitch.isNewEdition()
                                ? "SP_KEY_PRIVACY_VERSION"
                                : "sp_key_privacy_sign_version";
                        String version = parseOldVersion(softVersion,
                                TermsConstants.PRIVACY_DEFAULT_VERSION);
                        protocol.setVersion(version);
                        protocol.setNewestVersion(version);
                    }
                    saveSignRecordsLocal(protocols);
                    result = true;
                }
            }
        } else {
            Logger.i(TAG, "need not migrate!");
        }
        // Final fallback used when neither old rows nor the old flag produced a record.
        if (!result) {
            result = migrateByFeatures();
        }
        // This overrides the true set by any saveSignRecordsLocal call above, so hasSign ends up
        // equal to the final result.
        setHasSign(result);
        Logger.i(TAG, "checkMergeSignRecords result:" + result);
        // The LiveData is posted before the callback is queued to the main thread.
        signData.postValue(true);
        if (callback != null) {
            ThreadPoolUtil.postToMain(() -> callbackMergeFinish(callback));
        }
    }

    public static void callbackMergeFinish(TermsDbCallBack callback) {
        Logger.i(TAG, "callback checkMergeSignRecords finish:" + hasSign);
        callback.onDbFinish(hasSign);
    }

    public static String parseOldVersion(String softKey, String defaultVersion) {
        String oldSoftVersion = SPStoreUtil.getString("accessibility_sp", softKey,
                defaultVersion);
        Logger.d(TAG, "parseOldVersion:" + oldSoftVersion);
        // Only the first 8 characters are kept: "12345678ab" gives "12345678", while "1234" or an
        // empty value gives defaultVersion.
        if (StringUtils.isEmpty(oldSoftVersion) || oldSoftVersion.length() < 8) {
            Logger.d(TAG, "use default value:" + defaultVersion);
            return defaultVersion;
        } else {
            String protocolVersion = oldSoftVersion.substring(0, 8);
            Logger.d(TAG, "parsed version:" + protocolVersion);
            return protocolVersion;
        }
    }

    public static void clearTempSignRecordsLocal() {
        Logger.i(TAG, "clearTempTermsSignRecordLocal");
        String localServiceCountry = getServiceCountry();
        // Clears only the anonymous "0" rows for the stored service country and resets hasSign.
        SignRecordInfoFacade.getInstance().clearSignatureInfo("0", localServiceCountry,
                TermsConstants.BRANCH_ID);
        setHasSign(false);
    }

    public static void doClearTermsSignRecord(TermsDbCallBack callback) {
        // 登录状态下先清除匿名用户数据
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            clearTempSignRecordsLocal();
        }
        String localUserId = getCurrentUserId();
        String localServiceCountry = TermsManager.getServiceCountry();
        // 清除当前用户数据
        SignRecordInfoFacade.getInstance().clearSignatureInfo(localUserId, localServiceCountry,
                TermsConstants.BRANCH_ID);
        setHasSign(false);
        // The callback is always posted, even when nothing was deleted.
        ThreadPoolUtil.postToMain(() -> callbackClearFinish(callback));
    }

    public static void callbackClearFinish(TermsDbCallBack callback) {
        callback.onDbFinish(hasSign);
    }

    public static void saveSignRecordsLocal(List<SignatureInfo> modifiedTerms) {
        // The given objects are filled in place: blank user id and service country take the
        // current values, blank version takes newestVersion (staying blank if that is blank too),
        // and blank sign time takes the current time.
        AsyncLogger.logList(TAG, "saveTermsSignRecordLocal", modifiedTerms);
        String localUserId = getCurrentUserId();
        String localServiceCountry = getServiceCountry();
        for (SignatureInfo modifiedTerm : modifiedTerms) {
            // 使用当前登录用户
            if (TextUtils.isEmpty(modifiedTerm.getUserId())) {
                modifiedTerm.setUserId(localUserId);
            }
            if (TextUtils.isEmpty(modifiedTerm.getServiceCountry())) {
                modifiedTerm.setServiceCountry(localServiceCountry);
            }
            if (TextUtils.isEmpty(modifiedTerm.getVersion())) {
                Logger.d(TAG, "update version:" + modifiedTerm.getVersion() + " to newestVersion:"
                        + modifiedTerm.getNewestVersion() + ", agrType:"
                        + modifiedTerm.getAgrType());
                Logger.i(TAG, "saveTermsSignRecordLocal update NewestVersion");
                modifiedTerm.setVersion(modifiedTerm.getNewestVersion());
            }
            if (TextUtils.isEmpty(modifiedTerm.getSignTime())) {
                modifiedTerm.setSignTime(FeatureSwitch.currentTimeMillis() + "");
            }
        }
        AsyncLogger.logLazy(TAG, () -> buildModifiedLog(modifiedTerms));
        // The whole list is written under the current user, country and branch keys, and hasSign
        // becomes true afterwards in every case.
        SignRecordInfoFacade.getInstance().saveSignatureInfo(localUserId, localServiceCountry,
                TermsConstants.BRANCH_ID, modifiedTerms);
        Logger.i(TAG, "saveTermsSignRecordLocal end");

        setHasSign(true);
    }

    public static void uploadSignRecords(List<SignatureInfo> modifiedTerms) {
        Logger.i(TAG, "uploadSignInfoRecord start, size:" + ArrayUtils.getListSize(modifiedTerms));
        boolean canSync = canSyncSignRecord();
        // hasSign is set true on every path, and the network is skipped unless syncing is allowed
        // and a user is logged in.
        if (!canSync || !AuthorizeManager.getInstance().isLoggedIn()) {
            setHasSign(true);
            return;
        }

        ProtocolSignParam param = buildTermsSignParam(modifiedTerms);
        // The result arrives later through onSyncSignResponse with this same list.
        ProtocolNetClient.getInstance().syncSignState(param, (code, data) -> onSyncSignResponse(modifiedTerms, code,
                data));
        setHasSign(true);
    }

    public static void onSyncSignResponse(List<SignatureInfo> syncList, int code, Object data) {
        if (code == 0) {
            Logger.i(TAG, "syncSignProtocol response ok.");
            if (!(data instanceof ProtocolBaseResParam)) {
                Logger.i(TAG, "syncSignProtocol objectData is not ProtocolBaseResParam.");
                return;
            }
            ProtocolBaseResParam response = (ProtocolBaseResParam) data;
            Logger.i(TAG, "syncSignProtocol res code: " + response.getErrorCode());
            // Only server error code "0" re-saves the list locally; the objects already carry the
            // language and agree values set by buildTermsSignParam.
            if ("0".equals(response.getErrorCode())) {
                saveSignRecordsLocal(syncList);
            }
        } else {
            Logger.e(TAG, "syncSignProtocol response err: " + code);
        }
    }

    public static String buildSignInfoLog(SignatureInfo realVida, SignatureInfo localInfo) {
        // Used as a logLazy supplier, so this JSON is built only when the logger calls the
        // supplier.
        return "checkSignInfo signInfoCloud:" + GsonUtils.toJson(realVida)
                + ", signInfoLocal:" + GsonUtils.toJson(localInfo);
    }

    public static String buildModifiedLog(List<SignatureInfo> modifiedTerms) {
        return "saveTermsSignRecordLocal modified:" + GsonUtils.toJson(modifiedTerms);
    }

    public static String buildAllTermsLog() {
        // Reads every stored row from the database each time this supplier is called.
        return "all terms: " + GsonUtils.toJson(SignRecordInfoDBManager
                .getInstance().queryAll());
    }

    /**
     * 历史版本迁移检测组件
     */
    public interface TermsMigrateChecker {
        /**
         * 历史版本迁移是否有效
         *
         * @return true 迁移
         */
        boolean checkMigrateFeatures();
    }
}
