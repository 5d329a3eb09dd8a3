/*
 * Sends the feedback library's cloud requests through one shared Retrofit client and hands every
 * asynchronous answer to the caller's callback through ParseResponseBody. Each public request
 * method builds a call on that client and passes it to one of two enqueue helpers. One helper
 * passes the answer's data on; the other reports only its result code. setConfig creates the
 * client and also gives it to CloudFileAccessClient, so both talk to the same cloud. If setConfig
 * was never called, the first request configures the client from DomainConfigMgr.
 */
package com.huawei.feedbacklibrary.cloud;

import android.content.Context;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.info.CustomFeedbackInfo;
import com.huawei.feedbacklibrary.info.MetadataQueryInfo;
import com.huawei.feedbacklibrary.info.RankingQueryInfo;
import com.huawei.feedbacklibrary.utils.DomainConfigMgr;
import com.huawei.feedbacklibrary.utils.ParseResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The feedback library's cloud calls: each answer reaches its callback as code 0 with the data, or a failure code.
 */
public class CloudAccessClient {
    /**
     * Created by setConfig from the Retrofit's ICloudClient interface and null until the first
     * setConfig or the first request; it is read and written only inside methods synchronized on
     * this instance.
     */
    private ICloudClient cloudClient;

    /**
     * Private so that the holder's instance is the only one.
     */
    private CloudAccessClient() {
    }

    /**
     * The holder class is initialised on first use, so the instance is created lazily, and the
     * JVM's class-initialisation lock makes that creation happen once across threads.
     */
    public static CloudAccessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Points the library's clients at the cloud the given Retrofit talks to.
     */
    public synchronized void setConfig(Retrofit config) {
        // Each call replaces the client; requests already enqueued keep the call objects they were
        // built with.
        cloudClient = config.create(ICloudClient.class);
        // Hands the same client to the file client so both reach the same base URL; a later
        // setConfig re-points both.
        CloudFileAccessClient.getInstance().setCloudClient(cloudClient);
    }

    public void getBucketIdByUserId(Context context, String userId, IBaseResponseCallback callback) {
        enqueueWithData(client().getBucketIdByUserId(userId), callback, "getBucketIdByUserId");
    }

    /**
     * Sends a feedback; its pictures are stored in the given bucket.
     */
    public void sendCustomFeedback(Context context, CustomFeedbackInfo feedbackInfo, String bucketId,
        IBaseResponseCallback callback) {
        // Written into the caller's feedback object before the call is built, so the request built
        // from it carries the bucket; the object keeps that value afterwards.
        feedbackInfo.setBucketName(bucketId);
        enqueueWithData(client().sendCustomFeedback(feedbackInfo), callback, "sendCustomFeedback");
    }

    public void sendDeletedDetectionTimestamps(String userId, List<Long> timestamps, IBaseResponseCallback callback) {
        // Takes the code-only path through processRspReturnWithNothing instead of the data path.
        enqueueWithCode(client().sendDeletedDetectionTimestamps(userId, timestamps), callback,
            "sendDeletedDetectionTimestamps");
    }

    public void synSkinExamSubResult(String userId, String userSubId, UploadDataBean data,
        IBaseResponseCallback callback) {
        enqueueWithCode(client().synSkinExamSubResult(userId, userSubId, data), callback, "synSkinExamSubResult");
    }

    public void syncSkinDetectionResultMetaData(MetadataQueryInfo info, IBaseResponseCallback callback) {
        enqueueWithData(client().syncSkinDetectionResultMetaData(info), callback, "syncSkinDetectionResultMetaData");
    }

    public void getRanking(RankingQueryInfo rankInfo, IBaseResponseCallback callback) {
        enqueueWithData(client().getRanking(rankInfo), callback, "getRanking");
    }

    public void getUserAccountById(String userId, IBaseResponseCallback callback) {
        enqueueWithData(client().getUserAccountById(userId), callback, "getUserAccountById");
    }

    public void createUserAccount(UserAccount userAccount, IBaseResponseCallback callback) {
        enqueueWithData(client().createUserAccount(userAccount), callback, "createUserAccount");
    }

    public void modifyUserAccount(UserAccount userAccount, IBaseResponseCallback callback) {
        enqueueWithData(client().modifyUserAccount(userAccount), callback, "modifyUserAccount");
    }

    /**
     * The client of the configured cloud; until the app configured one, the library's own domain setting.
     */
    private synchronized ICloudClient client() {
        // setConfig synchronizes on the same instance and Java locks are reentrant, so calling it
        // while holding this lock does not block; two first requests racing here still build only
        // one client.
        if (cloudClient == null) {
            setConfig(DomainConfigMgr.getInstance().getConfig());
        }
        return cloudClient;
    }

    private <T> void enqueueWithData(Call<ResponseStr<T>> call, IBaseResponseCallback callback, String logInfo) {
        call.enqueue(new Callback<ResponseStr<T>>() {
            @Override
            public void onResponse(Call<ResponseStr<T>> call, Response<ResponseStr<T>> response) {
                // getResStr examines the HTTP response with the same callback and tag; the body is
                // processed further only when it returns a ResponseStr, and otherwise nothing more
                // happens here.
                Object body = ParseResponseBody.getInstance().getResStr(response, callback, logInfo);
                if (body instanceof ResponseStr) {
                    ParseResponseBody.getInstance().processRspReturnWithData((ResponseStr<?>) body, callback, logInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<T>> call, Throwable throwable) {
                // Retrofit reports transport and conversion errors here; the throwable itself is
                // not passed on, only the tag.
                ParseResponseBody.getInstance().processRspFail(callback, logInfo);
            }
        });
    }

    private <T> void enqueueWithCode(Call<ResponseStr<T>> call, IBaseResponseCallback callback, String logInfo) {
        call.enqueue(new Callback<ResponseStr<T>>() {
            @Override
            public void onResponse(Call<ResponseStr<T>> call, Response<ResponseStr<T>> response) {
                Object body = ParseResponseBody.getInstance().getResStr(response, callback, logInfo);
                if (body instanceof ResponseStr) {
                    // Same flow as enqueueWithData except for the final step, which reports only
                    // the result code; the false flag is passed through unchanged.
                    ParseResponseBody.getInstance().processRspReturnWithNothing((ResponseStr<?>) body, false,
                        callback, logInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<T>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, logInfo);
            }
        });
    }

    private static class SingletonHolder {
        private static final CloudAccessClient INSTANCE = new CloudAccessClient();
    }
}
