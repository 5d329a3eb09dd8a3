/*
 * Decides, after asking the server for the agreement signing state, whether the user must sign,
 * must accept changed agreements or needs nothing, and reports this through the TermsTaskCallBack
 * held in a TermsContext. onExecute picks the logged-in or temporary query, and a pool thread
 * hands the reply to onTermsQueryCallBack. That method either checks the grow-up case or compares
 * cloud and local sign records in onTermsSignInfo. Callbacks are posted to the main thread. Most
 * branches advance the workflow with "task_failed", including the sign and no-sign outcomes; only
 * showChangeDialog advances with "task_success", once its callback has run.
 */
package com.huawei.commonlib.terms.task;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;
import com.huawei.hvi.foundation.workflow.WorkTaskBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AsyncLogger;
import unnamed.ProtocolNetClient;
import unnamed.SignInfoUtil;

public class TermsChangeTask extends WorkTaskBase {
    private static final String TAG = "TERMS_TermsChangeTask";

    /**
     * 检查GrowUpModel
     *
     * @param wfCtx 工作流上下文
     * @param queryResponse 查询响应对象
     * @param signInfoLocal 本地签名信息
     */
    private void checkGrowUpModel(
        WorkFlowContext wfCtx, ProtocolQueryResponse queryResponse, List<SignatureInfo> signInfoLocal) {
        Logger.i(TAG, "checkGrowUpModel");
        // Nothing happens for an account that is still a child beyond moving the workflow on.
        if (!AuthorizeManager.getInstance().isAgeChild()) {
            Logger.i(TAG, "checkGrowUpModel is not child account!");
            // For an account that is no longer a child, only the first local record's newest
            // version is checked. If records exist and that value is empty, each record's newest
            // version is set to its signed version and the list is saved, so no re-sign is asked
            // for. Otherwise, including when there are no local records, the welcome page is
            // requested with the grow-up flag set.
            if (!ArrayUtils.isEmpty(signInfoLocal) && !StringUtils.isNotEmpty(signInfoLocal.get(0).getNewestVersion())) {
                Logger.i(TAG, "checkGrowUpModel not need reSign!");
                for (SignatureInfo sign : signInfoLocal) {
                    Logger.i(TAG, "update newestVersion:" + sign.getNewestVersion()
                        + " to version:" + sign.getVersion() + ", agrType:" + sign.getAgrType());
                    sign.setNewestVersion(sign.getVersion());
                }
                TermsManager.saveSignRecordsLocal(signInfoLocal);
                wfCtx.next("task_failed", this);
            } else {
                Logger.i(TAG, "checkGrowUpModel need reSign!");
                goToWelcome(wfCtx, true, false);
            }
        } else {
            wfCtx.next("task_failed", this);
        }
    }

    private void closeWelcomePage(WorkFlowContext wfCtx) {
        Logger.i(TAG, "closeWelcomePage");
        // The callback runs later on the main thread, while the workflow advances right away
        // without waiting for onNotNeedSign.
        TermsTaskCallBack callBack = wfCtx instanceof TermsContext ? ((TermsContext) wfCtx).getCallBack() : null;
        if (callBack != null) {
            ThreadPoolUtil.postToMain(callBack::onNotNeedSign);
        } else {
            Logger.w(TAG, "callBack is null");
        }
        wfCtx.next("task_failed", this);
    }

    private void goToWelcome(WorkFlowContext wfCtx, boolean isGrowUpModel, boolean hasOldSign) {
        Logger.i(TAG, "goToWelcome");
        // An empty UI type and no callback are used when the context is not a TermsContext.
        String agrUiType = "";
        TermsTaskCallBack callBack = null;
        if (wfCtx instanceof TermsContext) {
            agrUiType = ((TermsContext) wfCtx).getAgrUiType();
            callBack = ((TermsContext) wfCtx).getCallBack();
        }
        // These copies exist because the lambda below may capture only effectively final locals.
        // The callback gets null sign infos, and isGrowUpModel goes into its reSign parameter.
        TermsTaskCallBack finalCallBack = callBack;
        String finalAgrUiType = agrUiType;
        if (callBack != null) {
            ThreadPoolUtil.postToMain(() -> finalCallBack.onNeedSign(finalAgrUiType, null, isGrowUpModel, hasOldSign));
        } else {
            Logger.w(TAG, "callBack is null");
        }
        wfCtx.next("task_failed", this);
    }

    /**
     * 判断是否有本地签名信息
     *
     * @param signInfoLocal 本地签名信息
     * @return 是否有本地签名信息
     */
    private static boolean hasLocalSignInfo(List<SignatureInfo> signInfoLocal) {
        boolean hasSignInfoLocal;
        // An empty list counts as no local record without asking SignInfoUtil. Otherwise the
        // records count only when SignInfoUtil does not report them invalid.
        if (ArrayUtils.isEmpty(signInfoLocal)) {
            Logger.i(TAG, "signInfoLocal is empty");
            hasSignInfoLocal = false;
        } else {
            hasSignInfoLocal = !SignInfoUtil.isSignInfoInvalid(signInfoLocal);
        }
        return hasSignInfoLocal;
    }

    /**
     * 处理TermsQueryCallBack
     *
     * @param wfCtx 工作流上下文
     * @param errorCode 错误代码
     * @param objectData 对象数据
     */
    private void onTermsQueryCallBack(WorkFlowContext wfCtx, int errorCode, Object objectData) {
        // On a network or server error this returns without calling the callback, but the
        // workflow still moves on.
        if (errorCode != 0) {
            Logger.e(TAG, "onTermsQueryCallBack errCode =" + errorCode);
            wfCtx.next("task_failed", this);
            return;
        }
        if (!(objectData instanceof ProtocolQueryResponse)) {
            Logger.e(TAG, "onTermsQueryCallBack objectData is not ProtocolQueryResponse!");
            wfCtx.next("task_failed", this);
            return;
        }
        ProtocolQueryResponse queryResponse = (ProtocolQueryResponse) objectData;
        // The request can succeed while the body carries its own error code; only the string "0"
        // is accepted.
        if (!"0".equals(queryResponse.getErrorCode())) {
            Logger.e(
                TAG, "onTermsQueryCallBack response errCode = " + queryResponse.getErrorCode());
            wfCtx.next("task_failed", this);
            return;
        }
        Logger.i(
            TAG, "onTermsQueryCallBack getGrowUpSignIndication = " + queryResponse.getGrowUpSignIndication());
        List<SignatureInfo> signInfoLocal = TermsManager.getLocalTermsSignRecord();
        Logger.i(TAG, "signInfoLocal size:" + ArrayUtils.getListSize(signInfoLocal));
        AsyncLogger.logLazy(TAG, () -> "onTermsQueryCallBack signInfoLocal = " + GsonUtils.toJson(signInfoLocal));
        // A grow-up indication from 1 to 3 inclusive, for example 2, goes to checkGrowUpModel and
        // skips the record comparison, while 0 or 4 falls through.
        if (1L <= queryResponse.getGrowUpSignIndication()
                && queryResponse.getGrowUpSignIndication() <= 3L) {
            checkGrowUpModel(wfCtx, queryResponse, signInfoLocal);
            return;
        }
        List<SignatureInfo> signInfoCloud = queryResponse.getSignInfo();
        if (ArrayUtils.isEmpty(signInfoCloud)) {
            Logger.i(TAG, "onTermsQueryCallBack signInfoCloud is null!");
            // With neither cloud nor local records there is nothing to compare, so the welcome
            // page is requested with both flags false.
            if (ArrayUtils.isEmpty(signInfoLocal)) {
                Logger.i(TAG, "onTermsQueryCallBack signInfoLocal is null!");
                goToWelcome(wfCtx, false, false);
            } else {
                // When only local records exist, the response's version info is used in place of
                // the cloud list, and each entry is marked as needing a signature before the
                // comparison.
                if (ArrayUtils.isNotEmpty(queryResponse.getVersionInfo())) {
                    Logger.i(TAG, "versionInfo is not empty");
                    List<SignatureInfo> versionInfos = queryResponse.getVersionInfo();
                    for (SignatureInfo signatureInfo : versionInfos) {
                        signatureInfo.setNeedSign(true);
                    }
                    onTermsSignInfo(wfCtx, versionInfos, signInfoLocal);
                } else {
                    Logger.e(TAG, "onTermsQueryCallBack response errCode = " + queryResponse.getErrorCode());
                    wfCtx.next("task_failed", this);
                }
            }
        } else {
            Logger.i(TAG, "onTermsQueryCallBack signInfoCloud is not null!");
            onTermsSignInfo(wfCtx, signInfoCloud, signInfoLocal);
        }
    }

    /**
     * 根据云端与本地协议信息判断弹出不同页面或弹框
     *
     * @param wfCtx 工作流上下文
     * @param signInfoCloud 云端签名信息
     * @param signInfoLocal 本地签名信息
     */
    private void onTermsSignInfo(
        WorkFlowContext wfCtx, List<SignatureInfo> signInfoCloud, List<SignatureInfo> signInfoLocal) {
        Logger.i(
            TAG,
            "onTermsSignInfo signInfoCloud:" + ArrayUtils.getListSize(signInfoCloud) + ", signInfoLocal:"
                + ArrayUtils.getListSize(signInfoLocal));
        AsyncLogger.logLazy(TAG, () -> "onTermsSignInfo signInfoCloud:"
            + GsonUtils.toJson(signInfoCloud) + ", signInfoLocal:" + GsonUtils.toJson(signInfoLocal));
        SignatureInfo userSignInfoCloud = null;
        SignatureInfo privacySignInfoCloud = null;
        // Entries are picked by agrType "10232" and "472". If a list holds several entries of one
        // type the last one wins, and a type missing from a list leaves its variable null.
        for (SignatureInfo info : signInfoCloud) {
            if (info.getAgrType().equals("10232")) {
                privacySignInfoCloud = info;
            }
            if (info.getAgrType().equals("472")) {
                userSignInfoCloud = info;
            }
        }
        SignatureInfo userSignInfoLocal = null;
        SignatureInfo privacySignInfoLocal = null;
        for (SignatureInfo info : signInfoLocal) {
            if (info.getAgrType().equals("10232")) {
                privacySignInfoLocal = info;
            }
            if (info.getAgrType().equals("472")) {
                userSignInfoLocal = info;
            }
        }
        Logger.i(
            TAG,
            "userSignInfoCloud:" + Objects.nonNull(userSignInfoCloud) + ", privacySignInfoCloud:"
                + Objects.nonNull(privacySignInfoCloud) + ", userSignInfoLocal:" + Objects.nonNull(userSignInfoLocal)
                + ",privacySignInfoLocal: " + Objects.nonNull(privacySignInfoLocal));
        // Both checkSignInfo calls share these two lists, so the results for both agreement types
        // are gathered before any decision is made.
        List<SignatureInfo> signInfoNeedSign = new ArrayList<>();
        List<SignatureInfo> signInfoNeedUpload = new ArrayList<>();
        TermsManager.checkSignInfo(userSignInfoCloud, userSignInfoLocal, signInfoNeedSign, signInfoNeedUpload);
        TermsManager.checkSignInfo(privacySignInfoCloud, privacySignInfoLocal, signInfoNeedSign, signInfoNeedUpload);
        if (ArrayUtils.isNotEmpty(signInfoNeedSign)) {
            Logger.i(TAG, "onTermsQueryCallBack needSignInfo is not null!");
            // The stored signed state is cleared first. Valid local records lead to the change
            // dialog, and missing or invalid ones lead to the welcome page.
            TermsManager.setHasSign(false);
            if (hasLocalSignInfo(signInfoLocal)) {
                Logger.i(TAG, "onTermsQueryCallBack signInfoLocal is not null!");
                showChangeDialog(wfCtx, signInfoNeedSign);
            } else {
                Logger.i(TAG, "onTermsQueryCallBack signInfoLocal is null!");
                // hasOldSign is true when local records exist but were judged invalid. For
                // example, two invalid records give true and an empty list gives false.
                goToWelcome(wfCtx, false, ArrayUtils.getListSize(signInfoLocal) > 0);
            }
        } else {
            closeWelcomePage(wfCtx);
        }
        // The upload runs on both branches, after the page decision. Because callbacks are posted
        // to the main thread, the save may happen before they run.
        if (ArrayUtils.isNotEmpty(signInfoNeedUpload)) {
            Logger.i(TAG, "onTermsQueryCallBack needUploadSignInfo is not null!");
            TermsManager.saveTermsSignRecord(signInfoNeedUpload, null);
        }
    }

    /**
     * 显示变更对话框并触发下一步操作
     *
     * @param wfCtx 工作流上下文
     * @param signInfos SignatureInfo列表
     */
    private void showChangeDialog(WorkFlowContext wfCtx, List<SignatureInfo> signInfos) {
        Logger.i(TAG, "showChangeDialog");
        // The context check, the callback and the workflow advance all run on the main thread, and
        // "task_success" is sent only after onNeedChange returns.
        ThreadPoolUtil.postToMain(() -> {
            TermsTaskCallBack callBack = wfCtx instanceof TermsContext ? ((TermsContext) wfCtx).getCallBack() : null;
            if (callBack != null) {
                callBack.onNeedChange(signInfos);
                wfCtx.next("task_success", this);
            } else {
                Logger.w(TAG, "callBack is null");
            }
        });
    }

    @Override
    public String getName() {
        return "TermsChangeTask";
    }

    @Override
    public void onExecute(WorkFlowContext wfCtx) {
        ProtocolQueryParam queryParam = TermsManager.createTermsQueryParam();
        boolean authorized = AuthorizeManager.getInstance().isLoggedIn();
        Logger.i(TAG, "termsChangeTask execute, authorized:" + authorized);
        // Logged-in users go through queryProtocolState and others through queryTempProtocolState.
        // In both cases the reply is moved off the network callback to a pool thread, where
        // onTermsQueryCallBack handles it.
        if (authorized) {
            // 已登录查询
            ProtocolNetClient.getInstance()
                .queryProtocolState(queryParam, (errorCode, response) -> {
                    Logger.i(TAG, "queryProtocolState complete, code:" + errorCode);
                    ThreadPoolUtil.submit(() -> onTermsQueryCallBack(wfCtx,errorCode, response));
                });
        } else {
            ProtocolNetClient.getInstance()
                .queryTempProtocolState(queryParam, (errorCode, response) -> {
                    Logger.i(TAG, "queryTempProtocolState complete, code:" + errorCode);
                    ThreadPoolUtil.submit(() -> onTermsQueryCallBack(wfCtx,errorCode, response));
                });
        }
    }
}
