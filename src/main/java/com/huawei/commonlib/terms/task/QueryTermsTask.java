/*
 * Runs the terms-of-service check as one step of a workflow. onExecute sends a query, using the
 * logged-in request when the user is signed in and the temporary one otherwise. Both answers go to
 * onTermsQueryCallBack, which compares the server's signing records with the locally saved ones
 * and picks goToMain or goToWelcome. Failures first mark the query as failed in TermsStatus and
 * then take the main path. Each path ends by calling context.next, and a TermsContext supplies the
 * callback that tells the UI whether signing is needed.
 */
package com.huawei.commonlib.terms.task;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.cloud.grs.grsclient.TmsGrsClient;
import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.commonlib.network.bean.ProtocolQueryParam;
import com.huawei.commonlib.network.bean.ProtocolQueryResponse;
import com.huawei.commonlib.network.bean.SignatureInfo;
import com.huawei.commonlib.terms.TermsDbCallBack;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.terms.TermsStatus;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.workflow.WorkFlowContext;
import com.huawei.hvi.foundation.workflow.WorkTaskBase;

import java.util.List;

import unnamed.AsyncLogger;
import unnamed.ProtocolNetClient;

public class QueryTermsTask extends WorkTaskBase {
    public static final String TAG = "TERMS_QueryTermsTask";

    /**
     * Both the onNotNeedSign callback and context.next run inside the posted task, so the workflow
     * advances on the main thread and only after the callback has run.
     */
    private void goToMain(WorkFlowContext context) {
        Logger.i(TAG, "goToMain");
        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                TermsTaskCallBack taskCallBack = null;
                // Any other context type gets no callback but still advances.
                if (context instanceof TermsContext) {
                    taskCallBack = ((TermsContext) context).getCallBack();
                }
                if (taskCallBack != null) {
                    taskCallBack.onNotNeedSign();
                }
                context.next(null, QueryTermsTask.this);
            }
        });
    }

    /**
     * Unlike goToMain, only the onNeedSign call is posted to the main thread. context.next runs at
     * once on the calling thread, so the next task may start before onNeedSign runs.
     */
    private void goToWelcome(WorkFlowContext context, List<SignatureInfo> signInfos) {
        Logger.i(TAG, "goToWelcome");
        String agrUiType = "";
        TermsTaskCallBack taskCallBack = null;
        if (context instanceof TermsContext) {
            taskCallBack = ((TermsContext) context).getCallBack();
            agrUiType = ((TermsContext) context).getAgrUiType();
        }
        if (taskCallBack != null) {
            TermsTaskCallBack finalTaskCallBack = taskCallBack;
            String finalAgrUiType = agrUiType;
            ThreadPoolUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    finalTaskCallBack.onNeedSign(finalAgrUiType, signInfos, false, false);
                }
            });
        }
        context.next(null, QueryTermsTask.this);
    }

    /**
     * Every failure, including an answer with neither signInfo nor versionInfo, is recorded as a
     * failed query and then continues to the main path rather than asking for a signature.
     */
    private void onQueryTmsError(WorkFlowContext context) {
        Logger.w(TAG, "onQueryTmsError");
        TermsStatus.getInstance().setQueryFailed(true);
        goToMain(context);
    }

    /**
     * The cases are as follows. Empty server signInfo and empty versionInfo is an error. Empty
     * signInfo, some versionInfo and no local records shows the welcome page with versionInfo.
     * Empty signInfo with local records re-saves those records and goes to main. Non-empty
     * signInfo with local records goes to main. Non-empty signInfo without local records goes to
     * welcome if any record needs signing, and otherwise records the agreement before going to
     * main.
     */
    private void onTermsQueryCallBack(WorkFlowContext context, int errCode, Object object) {
        if (errCode != 0) {
            Logger.e(TAG, "onTermsQueryCallBack errCode " + errCode);
            onQueryTmsError(context);
            return;
        }
        if (!(object instanceof ProtocolQueryResponse)) {
            Logger.e(TAG, "onTermsQueryCallBack objectData is not ProtocolQueryResponse!");
            onQueryTmsError(context);
            return;
        }
        ProtocolQueryResponse response = (ProtocolQueryResponse) object;
        // The request can succeed while the body still reports an error; only the string "0"
        // counts as success.
        if (!"0".equals(response.getErrorCode())) {
            Logger.e(TAG, "onTermsQueryCallBack response errCode " + response.getErrorCode());
            onQueryTmsError(context);
            return;
        }

        List<SignatureInfo> signInfoLocal = TermsManager.getLocalTermsSignRecord();
        AsyncLogger.logList(TAG, "signInfoLocal:", signInfoLocal);

        if (ArrayUtils.isEmpty(response.getSignInfo())) {
            Logger.i(TAG, "onTermsQueryCallBack signInfo is null!");
            if (ArrayUtils.isEmpty(response.getVersionInfo())) {
                Logger.i(TAG, "onTermsQueryCallBack versionInfo is null!");
                onQueryTmsError(context);
                return;
            } else {
                if (ArrayUtils.isEmpty(signInfoLocal)) {
                    Logger.i(TAG, "onTermsQueryCallBack signInfoLocal is null!");
                    goToWelcome(context, response.getVersionInfo());
                } else {
                    TermsManager.saveSignRecordsLocal(signInfoLocal);
                    goToMain(context);
                }
            }
        } else {
            Logger.i(TAG, "onTermsQueryCallBack signInfo is not null!");
            if (ArrayUtils.isNotEmpty(signInfoLocal)) {
                Logger.i(TAG, "onTermsQueryCallBack signInfoLocal is not null!");
                goToMain(context);
                return;
            }
            List<SignatureInfo> signatureInfoList = response.getSignInfo();
            boolean needSign = false;
            // Reached only when there are no local records, so the loop checks every server
            // record, and a single record with needSign set is enough to require signing.
            if (ArrayUtils.isEmpty(signInfoLocal)) {
                for (SignatureInfo signatureInfo : signatureInfoList) {
                    if (signatureInfo.getNeedSign()) {
                        needSign = true;
                    }
                }
            }
            Logger.i(TAG, "onTermsQueryCallBack signInfo needSign = " + needSign);
            if (needSign) {
                goToWelcome(context, signatureInfoList);
            } else {
                // goToMain runs in onDbFinish whether or not the save succeeded, so a failed write
                // does not stop the workflow.
                TermsManager.agreeTerms(response.getSignInfo(), new TermsDbCallBack() {
                    @Override
                    public void onDbFinish(boolean success) {
                        goToMain(context);
                    }
                });
            }
        }
    }

    @Override
    public void onExecute(final WorkFlowContext context) {
        Logger.i(TAG, "QueryTermsTask start");
        ProtocolQueryParam protocolQueryParam = TermsManager.createTermsQueryParam();
        // The logged-in and temporary queries differ only in which client method is called; both
        // hand their answer to the same handler.
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            Logger.d(TAG, "QueryTermsTask start getTermsBaseUrl = " + TermsManager.getTermsServiceUrl());
            ProtocolNetClient.getInstance().queryProtocolState(protocolQueryParam, new BaseResponseCallback() {
                @Override
                public void onResponse(int errCode, Object object) {
                    onTermsQueryCallBack(context, errCode, object);
                }
            });
        } else {
            Logger.d(TAG, "QueryTermsTask start getTempTermsBaseUrl = " + TmsGrsClient.getInstance().getTempTmsGrsUrl());
            ProtocolNetClient.getInstance().queryTempProtocolState(protocolQueryParam, new BaseResponseCallback() {
                @Override
                public void onResponse(int errCode, Object object) {
                    onTermsQueryCallBack(context, errCode, object);
                }
            });
        }
    }

    @Override
    public String getName() {
        return "QueryTermsTask";
    }
}
