/*
 * Routes each feedback network operation to one of four singleton clients (FeedbackUploadApi,
 * ProblemSuggestApi, ProblemApi or FaqDownloadManager), fetching the client from the given Context
 * on every call. Every method has the same shape: get the instance, force it non-null with !!, and
 * inside a with block call the client's same-named member without the Context argument. It then
 * returns the Submit handle that member gives back. The object keeps no state, so its methods may
 * be called in any order and share nothing between calls.
 */
package com.huawei.phoneservice.feedbackcommon.utils

import android.content.Context

import androidx.annotation.Keep

import com.huawei.hms.framework.network.restclient.hwhttp.Callback
import com.huawei.hms.framework.network.restclient.hwhttp.Submit
import com.huawei.hms.network.httpclient.ResponseBody
import com.huawei.phoneservice.feedbackcommon.entity.DeleteHistoryRequest
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest
import com.huawei.phoneservice.feedbackcommon.entity.HdQueryRequest
import com.huawei.phoneservice.feedbackcommon.entity.SetReadRequest
import com.huawei.phoneservice.feedbackcommon.entity.SubmitRequest
import com.huawei.phoneservice.feedbackcommon.entity.UnreadRequest
import com.huawei.phoneservice.feedbackcommon.network.FaqDownloadManager
import com.huawei.phoneservice.feedbackcommon.network.FeedbackUploadApi
import com.huawei.phoneservice.feedbackcommon.network.ProblemApi
import com.huawei.phoneservice.feedbackcommon.network.ProblemSuggestApi

import java.io.File

/**
 * Keep stops code shrinking from removing or renaming this object and its members.
 */
@Keep
object FeedbackCommonManager : IFeedbackCommonManager {

    /**
     * If getInstance returns null, the !! throws NullPointerException instead of yielding a null
     * Submit; the same holds for every method in this object.
     */
    override fun callFeedBackService(
        context: Context,
        info: SubmitRequest,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        // Inside with, the unqualified call resolves to the FeedbackUploadApi member, because the
        // lambda receiver is the innermost implicit receiver. It does not recurse into this
        // object, whose overload also takes a Context.
        callFeedBackService(info, callback)
    }

    /**
     * The nullable strings are forwarded unchanged; no null check happens at this layer.
     */
    override fun callService(
        context: Context,
        appFullName: String?,
        appVersion: String?,
        reason: String?,
        reason1: String?,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        callService(appFullName, appVersion, reason, reason1, callback)
    }

    override fun deleteHistory(
        context: Context,
        request: DeleteHistoryRequest,
        callback: Callback
    ): Submit? = with(ProblemSuggestApi.getInstance(context)!!) {
        deleteHistory(request, callback)
    }

    /**
     * Downloads go through FaqDownloadManager rather than the upload client; url and token pass
     * through as given.
     */
    override fun downloadFile(
        context: Context,
        url: String,
        token: String,
        callback: Callback
    ): Submit? = with(FaqDownloadManager.getInstance(context)!!) {
        downloadFile(url, token, callback)
    }

    /**
     * The header map and the prebuilt request string are passed as they are; this layer builds no
     * request body.
     */
    override fun feedbackNotifySuccess(
        context: Context,
        header: Map<String, String>,
        request: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        feedbackNotifySuccess(header, request, callback)
    }

    override fun getDataFromDetail(
        context: Context,
        request: FeedBackRequest,
        callback: Callback
    ): Submit? = with(ProblemSuggestApi.getInstance(context)!!) {
        getDataFromDetail(request, callback)
    }

    override fun getFeedBackList(
        context: Context,
        feedBackRequest: FeedBackRequest,
        callback: Callback
    ): Submit? = with(ProblemSuggestApi.getInstance(context)!!) {
        getFeedBackList(feedBackRequest, callback)
    }

    override fun getFeedbackNewUploadInfo(
        context: Context,
        header: Map<String, String>,
        request: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getFeedbackNewUploadInfo(header, request, callback)
    }

    override fun getFeedbackUploadInfo(
        context: Context,
        header: Map<String, String>,
        request: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getFeedbackUploadInfo(header, request, callback)
    }

    /**
     * Takes no Callback, so the returned Submit is all the caller gets back for this upload.
     */
    override fun getFileUploadToService(
        context: Context,
        mUrl: String,
        upload: Map<String, String>,
        file: File,
        methodUpload: String,
        contentType: String
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getFileUploadToService(mUrl, upload, file, methodUpload, contentType)
    }

    /**
     * Like getFileUploadToService, this takes no Callback and only returns the Submit from
     * FeedbackUploadApi.
     */
    override fun getNewUploadInfo(
        context: Context,
        map: Map<String, String>,
        newUploadRequest: String,
        appId: String,
        serverDomain: String
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getNewUploadInfo(map, newUploadRequest, appId, serverDomain)
    }

    override fun getNotifyUploadSucc(
        context: Context,
        notifyUploadSuccMap: Map<String, String>,
        appNotifyUploadSuccRequest: String?,
        appId: String,
        serverDomain: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getNotifyUploadSucc(notifyUploadSuccMap, appNotifyUploadSuccRequest, appId, serverDomain, callback)
    }

    override fun getServerDomain(
        context: Context,
        domainMap: Map<String, String>,
        domainRequest: String,
        appId: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getServerDomain(domainMap, domainRequest, appId, callback)
    }

    /**
     * Context is nullable here and in setRead, and it goes to ProblemApi.getInstance unchanged; a
     * null instance still ends in the !! exception.
     */
    override fun getUnread(
        context: Context?,
        request: UnreadRequest,
        callback: Callback
    ): Submit? = with(ProblemApi.getInstance(context)!!) {
        getUnread(request, callback)
    }

    override fun getUploadInfo(
        context: Context,
        uploadMap: Map<String, String>,
        appUploadRequest: String?,
        appId: String,
        mServerDomain: String,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        getUploadInfo(uploadMap, appUploadRequest, appId, mServerDomain, callback)
    }

    override fun postRate(
        context: Context,
        request: FeedBackRateRequest,
        callback: Callback
    ): Submit? = with(ProblemSuggestApi.getInstance(context)!!) {
        postRate(request, callback)
    }

    /**
     * Unlike the other methods, this one builds its request object itself from the raw sn and
     * uniqueCode values.
     */
    override fun queryForHD(
        context: Context,
        sn: Long,
        uniqueCode: String,
        callback: Callback
    ): Submit? = HdQueryRequest().run {
        // Inside run the new HdQueryRequest is this, so the setters fill the fresh request before
        // it is sent.
        setSn(sn)
        setUniqueCode(uniqueCode)
        with(ProblemSuggestApi.getInstance(context)!!) {
            // this@run names the HdQueryRequest, because a plain this inside with would be the
            // ProblemSuggestApi instance.
            queryForHD(this@run, callback)
        }
    }

    override fun queryIsoLanguage(context: Context, urlstr: String?, callback: Callback): Submit? =
        with(FeedbackUploadApi.getInstance(context)!!) {
            queryIsoLanguage(urlstr, callback)
        }

    override fun queryNotice(context: Context, urlstr: String?, callback: Callback): Submit? =
        with(FeedbackUploadApi.getInstance(context)!!) {
            queryNotice(urlstr, callback)
        }

    /**
     * The SetReadRequest is built from accessToken and problemId first, then handed to ProblemApi
     * through the let parameter.
     */
    override fun setRead(
        context: Context?,
        accessToken: String,
        problemId: String,
        callback: Callback
    ): Submit? = SetReadRequest(accessToken, problemId).let { request ->
        with(ProblemApi.getInstance(context)!!) {
            setRead(request, callback)
        }
    }

    /**
     * Sends the same SubmitRequest type as callFeedBackService, but through the client's update
     * call instead.
     */
    override fun updateFeedBackInfo(
        context: Context,
        info: SubmitRequest,
        callback: Callback
    ): Submit? = with(FeedbackUploadApi.getInstance(context)!!) {
        updateFeedBackInfo(info, callback)
    }

    /**
     * Uses the httpclient Callback and Submit, typed on ResponseBody, rather than the hwhttp types
     * the other methods use, so callers must supply that callback type here.
     */
    override fun uploadFile(
        context: Context,
        file: File,
        sessionId: String?,
        fileName: String?,
        callback: com.huawei.hms.network.httpclient.Callback<ResponseBody>
    ): com.huawei.hms.network.httpclient.Submit<ResponseBody>? = with(ProblemSuggestApi.getInstance(context)!!) {
        // sessionId and fileName may be null and are passed to ProblemSuggestApi without checks.
        uploadFile(file, sessionId, fileName, callback)
    }
}
