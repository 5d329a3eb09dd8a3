/*
 * Wraps asynchronous calls to the article cloud service behind one shared instance: reading and
 * praise counts, comments and replies, notifications, collections, user data and report uploads.
 * Most public methods first check login through CommentCommonUtil and fetch the
 * IArticleCloudClient. If either check fails they return without calling the callback; otherwise
 * they enqueue a Retrofit call. Replies become an IBaseResponseCallback result code plus payload,
 * mostly through ParseResponseBody, with ERROR_CODE_SUCCESS or ERROR_CODE_FAILED as the codes sent
 * here. Report uploads chain calls: reportBadContent, then for each file getNspUploadFileUrl and
 * uploadFileToNsp, while the instance counters track when every file has finished.
 */
package com.huawei.ai.comment;

import com.huawei.ai.model.network.ResponseStr;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.CommentParas;
import com.huawei.ai.comment.bean.CommentResponseEntity;
import com.huawei.ai.comment.bean.DeleteCommentPara;
import com.huawei.ai.comment.bean.ImageFilePara;
import com.huawei.ai.comment.bean.NspQueryInfo;
import com.huawei.ai.comment.bean.PraiseData;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.comment.bean.ReportCommentPara;
import com.huawei.ai.comment.net.IArticleCloudClient;
import com.huawei.ai.comment.net.ParseResponseBody;
import com.huawei.ai.update.Md5Calculator;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.SHACalculator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章云服务对接类
 */
public class ArticleCloudDownLoader {
    /**
     * Payload passed with ERROR_CODE_FAILED on most failure paths in this class;
     * uploadFileToCloudRenamed's own failure paths pass null instead, so receivers should not rely
     * on getting this value.
     */
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";
    /**
     * Result codes passed as the first argument of IBaseResponseCallback.onResponse; code in this
     * class sends only ERROR_CODE_SUCCESS and ERROR_CODE_FAILED itself.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_FAILED = 100;
    public static final int ERROR_CODE_COMMENT_HAD_DELETE = 2;
    public static final int ERROR_CODE_FIVE_NUMBER_LIMIT = 3;
    public static final int ERROR_CODE_ONE_IN_EXAMINATION = 4;
    public static final int ERROR_CODE_EXAM_NOT_PASSED = 8;
    public static final int ERROR_CODE_NEED_EXAM_MANUAL = 9;

    private static final String INCREASE_PRAISE_COUNT_STRING = "IncreasePraiseCount";

    /**
     * Operation name that increaseReadingCount sends to articleOperation.
     */
    private static final String INCREASE_READ_COUNT_STRING = "IncreaseReadingCount";

    private static final String COLLECT_ARTICLE = "CollectArticleById";

    /**
     * Progress counters for the file uploads of a reportBadComment call: feedbackNum counts
     * finished uploads and feedbackSuccNum the successful ones. They belong to the single instance
     * and are reset only when a report is accepted, so reports in flight at the same time share
     * them.
     */
    private int feedbackNum = 0;
    private int feedbackSuccNum = 0;

    /**
     * Holder idiom: the JVM initialises SingletonHolder, and so builds the instance, on the first
     * call to getInstance, and class initialisation guarantees it is built once.
     */
    private static class SingletonHolder {
        private static final ArticleCloudDownLoader INSTANCE = new ArticleCloudDownLoader();
    }

    /**
     * 获取文章服务对象类对象
     *
     * @return ArticleCloudDownLoader
     */
    public static synchronized ArticleCloudDownLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 增加阅读量次数
     *
     * @param mediaId  文章ID
     * @param callback 回调
     */
    public void increaseReadingCount(String mediaId, final IBaseResponseCallback callback) {
        // No login, no client or an empty user id each return without calling the callback, so a
        // caller waiting on it gets no result in these cases.
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }

        String userId = CommentCommonUtil.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The user id comes from CommentCommonUtil rather than from a parameter, unlike
        // increasePraiseCount, which takes it from the caller.
        Call<ResponseStr<String>> call = cloudClient.articleOperation(INCREASE_READ_COUNT_STRING, userId, mediaId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                // getResStr is given the callback and the tag. When it returns null, this handler
                // stops without calling the callback itself, so any report for that case is left
                // to getResStr.
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "articleOperation"));
                if (responseStr == null) {
                    return;
                }
                // The parsed response and the callback go to ParseResponseBody, which decides the
                // result code reported for this operation.
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "articleOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                // Transport or conversion failures from Retrofit end here and are reported through
                // processRspFail under the same tag.
                ParseResponseBody.getInstance().processRspFail(callback, "articleOperation");
            }
        });
    }

    /**
     * 获取指定NSP文件Id的下载地址。
     */
    public void getNspFileDownloadUrl(String objectId, String bucketName, final IBaseResponseCallback callback) {
        // Unlike the other public methods, this one does not check login; only a missing client
        // makes it return without a callback.
        NspQueryInfo nspQueryInfo = new NspQueryInfo(bucketName, objectId);
        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> call = cloudClient.getNspFileDownloadUrl(nspQueryInfo);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "getNspFileDownloadUrl"));
                if (responseStr == null) {
                    return;
                }
                // A result code of -1 means failure; any other code counts as success only when
                // data holds a non-empty URL. Example: a code other than -1 with data "" reports
                // ERROR_CODE_FAILED and DEFAULT_CLOUD_OBJECT, while the same code with a URL
                // string reports ERROR_CODE_SUCCESS and that string.
                if (responseStr.getResultCode() == -1) {
                    ParseResponseBody.getInstance().processRspFail(callback, "getNspFileDownloadUrl");
                } else {
                    String downloadUrl = responseStr.getData();
                    if (TextUtils.isEmpty(downloadUrl)) {
                        callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                    } else {
                        callback.onResponse(ERROR_CODE_SUCCESS, downloadUrl);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "getNspFileDownloadUrl");
            }
        });
    }

    /**
     * 增加文章点赞数
     */
    public void increasePraiseCount(String operation, String userId, String articleId, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        // No user-id check happens here, unlike in increaseReadingCount.
        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // The caller chooses the operation name and it goes straight to articleOperation, the same
        // endpoint increaseReadingCount uses; userId is also the caller's.
        Call<ResponseStr<String>> call = cloudClient.articleOperation(operation, userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "articleOperation"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "articleOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "articleOperation");
            }
        });
    }

    /**
     * 取消文章点赞数
     */
    public void decreasePraiseCount(String userId, String articleId, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // Uses the separate decreaseArticlePraise endpoint rather than articleOperation, so no
        // operation name is needed.
        Call<ResponseStr<String>> call = cloudClient.decreaseArticlePraise(userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "articleOperation"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "articleOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "articleOperation");
            }
        });
    }

    /**
     * 根据文章Id获取文章所有评论
     *
     * @param articleId 文章ID
     * @param para      查询条件
     * @param callback  回调
     */
    public void getAllCommentsByArticleId(String articleId, CommentParas para, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // The query values in para are sent as given; the reply's data is typed as
        // CommentResponseEntity.DataBean.
        Call<ResponseStr<CommentResponseEntity.DataBean>> call = cloudClient.getAllCommentByMediaId(articleId, para);
        call.enqueue(new Callback<ResponseStr<CommentResponseEntity.DataBean>>() {
            @Override
            public void onResponse(Call<ResponseStr<CommentResponseEntity.DataBean>> call, Response<ResponseStr<CommentResponseEntity.DataBean>> response) {
                ResponseStr<CommentResponseEntity.DataBean> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "commentOperation"));
                if (responseStr == null) {
                    return;
                }
                // This query's result goes through processRspReturnWithData, whereas the write
                // operations in this class use processRspReturnWithNothing.
                ParseResponseBody.getInstance().processRspReturnWithData(responseStr, callback, "commentOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<CommentResponseEntity.DataBean>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "commentOperation");
            }
        });
    }

    /**
     * 添加文章评论
     *
     * @param comment  评论数据类
     * @param callback 回调
     */
    public void addArticleComment(CommentDataBean comment, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> call = cloudClient.addComment(comment);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "commentOperation"));
                if (responseStr == null) {
                    return;
                }
                // Logs the full response at debug level before it is handed on for parsing.
                LogUtil.d("CommentArticle", "addArticleComment.toString(): " + responseStr.toString());
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "commentOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "commentOperation");
            }
        });
    }

    /**
     * 添加评论回复
     *
     * @param replyData 回复数据对象
     * @param callback  回调
     */
    public void addReply(ReplyDataBean replyData, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> call = cloudClient.addReplay(replyData);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "replyOperation"));
                if (responseStr == null) {
                    return;
                }
                LogUtil.d("CommentArticle", "addReply onResponse.toString(): " + responseStr.toString());
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "replyOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "replyOperation");
            }
        });
    }

    /**
     * 删除通知消息
     */
    public void deleteNotifyMessages(List<String> logIds, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // The id list goes to the client unchanged; an empty list is not filtered out here.
        Call<ResponseStr<String>> call = cloudClient.deleteNotifyMessages(logIds);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "deleteNotifyMessages"));
                if (responseStr == null) {
                    return;
                }
                LogUtil.d("CommentArticle", "deleteNotifyMessages onResponse.toString(): " + responseStr.toString());
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "deleteNotifyMessages");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "replyOperation");
            }
        });
    }

    /**
     * 文章评论点赞数增加
     */
    public void praiseComment(PraiseData praiseData, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // praiseComment and deleteCommentPraise send the same PraiseData type to different
        // endpoints and share the "replyOperation" tag.
        Call<ResponseStr<String>> call = cloudClient.praiseComment(praiseData);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "replyOperation"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "replyOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "replyOperation");
            }
        });
    }

    /**
     * 文章评论点赞数减少
     */
    public void deleteCommentPraise(PraiseData praiseData, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> call = cloudClient.deleteCommentPraise(praiseData);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "replyOperation"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "replyOperation");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "replyOperation");
            }
        });
    }

    /**
     * 删除该评论或删除一组评论
     */
    public void deleteComments(DeleteCommentPara deleteCommentPara, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> call = cloudClient.deleteComment(deleteCommentPara);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "deleteComment"));
                if (responseStr == null) {
                    return;
                }
                // Logs the server reply at debug level before parsing, as addArticleComment and
                // addReply do.
                LogUtil.d("CommentArticle", "deleteComments 删除 onResponse: " + responseStr.toString());
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "deleteComment");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "deleteComment");
            }
        });
    }

    /**
     * 上传举报的数据
     */
    public void reportBadComment(final ReportCommentPara para, final Map<String, String> fileMap, final IBaseResponseCallback callback) {
        // The report record is sent first, and files are uploaded only after the server accepts
        // it; any other result from reportBadContent reports ERROR_CODE_FAILED without uploading
        // anything.
        reportBadContent(para, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object obj) {
                if (resultCode == ERROR_CODE_SUCCESS) {
                    // The counters are reset before the loop because each upload's callback
                    // compares them with fileMap.size() to decide when the whole batch is done.
                    feedbackNum = 0;
                    feedbackSuccNum = 0;

                    // With no files, the accepted report is the whole job, so success is reported
                    // at once with the report's own payload.
                    if (fileMap.size() == 0) {
                        callback.onResponse(ERROR_CODE_SUCCESS, obj);
                        return;
                    }

                    // Files go under a folder per month, named Fairy/ReportComment/, then the
                    // six-character year-and-month string from utcToDate, then the map key.
                    String feedbackBaseDirName = "Fairy/ReportComment/" + utcToDate(System.currentTimeMillis()) + "/";
                    String bucketName = para.getBucketName();

                    // Each key is the remote file name and each value a local path. Uploads start
                    // one after another without waiting, so their callbacks may arrive in any
                    // order.
                    for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                        final String nspFileName = entry.getKey();
                        String filePath = entry.getValue();
                        File file = new File(filePath);

                        uploadFileToCloudRenamed(file, feedbackBaseDirName + nspFileName,
                                bucketName, new IBaseResponseCallback() {
                                    @Override
                                    public void onResponse(int resultCode, Object obj) {
                                        // Runs once per file. Example with 3 files: if all
                                        // succeed, the third success makes feedbackSuccNum 3 and
                                        // success is reported. If one fails, the last upload to
                                        // finish makes feedbackNum 3 while feedbackSuccNum is 2,
                                        // and ERROR_CODE_FAILED is reported once.
                                        feedbackNum++;
                                        if (resultCode == ERROR_CODE_SUCCESS) {
                                            feedbackSuccNum++;
                                        }
                                        if (feedbackSuccNum == fileMap.size()) {
                                            // On full success the payload is the last upload's
                                            // result, which for a successful uploadFileToNsp is
                                            // the Retrofit Response itself.
                                            callback.onResponse(ERROR_CODE_SUCCESS, obj);
                                        } else if (feedbackNum == fileMap.size()) {
                                            callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                                        }
                                    }
                                });
                    }
                } else {
                    callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                }
            }
        });
    }

    /**
     * 上传文件到Cloud
     *
     * @param imageFile file 待上传的文件
     * @param newName   新文件名
     * @param callback  返回回调
     */
    private void uploadFileToCloudRenamed(final File imageFile, final String newName, String bucketName, final IBaseResponseCallback callback) {
        // A null, missing or directory argument reports failure to the callback and returns here.
        if (imageFile == null || imageFile.isDirectory() || !imageFile.exists()) {
            LogUtil.e("CommentArticle", "uploadFileToCloudRenamed() error in para: file is null");
            callback.onResponse(ERROR_CODE_FAILED, null);
            return;
        }

        // Both digests are computed over the whole file from its path before any request is made;
        // together with the file length they fill the ImageFilePara used to ask for an upload URL.
        String fileMD5 = Md5Calculator.calculateMd5(imageFile.getPath());
        String fileSHA = SHACalculator.calculateSHA256(imageFile.getPath());
        // If either digest cannot be computed, this also reports failure and returns.
        if (fileMD5 == null || fileSHA == null) {
            LogUtil.e("CommentArticle", "uploadFileToCloudRenamed() error: fileMd5 || fileSHA is null");
            callback.onResponse(ERROR_CODE_FAILED, null);
            return;
        }

        // Lower-casing uses a fixed Locale so the digest text does not depend on the device
        // language.
        fileMD5 = fileMD5.toLowerCase(Locale.ENGLISH);
        fileSHA = fileSHA.toLowerCase(Locale.ENGLISH);
        // newName, including its folder prefix, is sent as the object name.
        ImageFilePara para = new ImageFilePara(bucketName, imageFile.length(), fileMD5, newName, fileSHA);
        // The upload-URL request is asynchronous; the file contents are read only after it
        // succeeds, inside uploadFileToNsp.
        getNspUploadFileUrl(para, new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object obj) {
                LogUtil.i("CommentArticle", "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse successful");
                if (resultCode == ERROR_CODE_SUCCESS) {
                    try {
                        if (obj instanceof JSONObject) {
                            JSONObject object = (JSONObject) obj;
                            // The JSON must hold an uploadUrl string and an uploadHeader object; a
                            // missing key throws JSONException, which is reported as
                            // ERROR_CODE_FAILED with null.
                            String nspUploadUrl = object.getString("uploadUrl");
                            JSONObject headerJson = object.getJSONObject("uploadHeader");
                            // objectId is added only so that uploadFileToNsp can log which object
                            // was uploaded; it is not copied into the request headers.
                            headerJson.put("objectId", newName);

                            LogUtil.i("CommentArticle",
                                    "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse, upload URL is: "
                                            + nspUploadUrl);
                            // uploadFileToNsp reports on this same callback, so it delivers the
                            // final result of a single upload.
                            uploadFileToNsp(nspUploadUrl, headerJson, imageFile, callback);
                        } else {
                            LogUtil.e("CommentArticle", "uploadFileToCloudRenamed. ArticleCloudDownLoader.ERROR_CODE_FAILED " +
                                    "instanceof");
                            // A success code whose payload is not a JSONObject is still reported
                            // as failure.
                            callback.onResponse(ERROR_CODE_FAILED, null);
                        }
                    } catch (JSONException e) {
                        LogUtil.e("CommentArticle", e.getMessage());
                        callback.onResponse(ERROR_CODE_FAILED, null);
                    }
                } else {
                    LogUtil.e("CommentArticle", "uploadFileToCloudRenamed. ArticleCloudDownLoader.ERROR_CODE_FAILED");
                    callback.onResponse(ERROR_CODE_FAILED, null);
                }
            }
        });
    }

    /**
     * 上传文件到Nsp
     *
     * @param nspUploadUrl nsp 上传地址
     * @param headerJson   上传头部
     * @param file         上传的文件
     * @param callback     上传回调
     */
    private void uploadFileToNsp(String nspUploadUrl, JSONObject headerJson, File file, final IBaseResponseCallback callback) {
        LogUtil.i("CommentArticle", "uploadFileToNsp() enter.");
        if (file.isDirectory() || !file.exists()) {
            LogUtil.e("CommentArticle", "uploadFileToNsp() error in para: file.isDirectory() || !file.exists()");
        }
        // The whole file is read into one in-memory buffer sized by available() and wrapped as an
        // application/octet-stream body. The loop builds the body at least once because
        // fileRequestBody starts null. Example: an empty file gives a zero-length buffer, read
        // returns 0, the body is built once, and the next check exits.
        InputStream ips = null;
        RequestBody fileRequestBody = null;
        try {
            ips = new FileInputStream(file);
            byte[] buffer = new byte[ips.available()];
            while (ips.read(buffer) > 0 || fileRequestBody == null) {
                fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), buffer);
            }
        } catch (IOException e) {
            LogUtil.e("CommentArticle", e.getMessage());
            callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
            return;
        } finally {
            if (ips != null) {
                try {
                    ips.close();
                } catch (IOException e) {
                    LogUtil.e("CommentArticle", e.getMessage());
                }
            }
        }
        // Only these seven headers go on the upload request. Content-Length comes from the local
        // file length and the rest are copied from uploadHeader; a missing one throws
        // JSONException and ends with ERROR_CODE_FAILED.
        Map<String, Object> headers = new HashMap<>(0);
        try {
            headers.put("Authorization", headerJson.get("Authorization"));
            headers.put("x-amz-content-sha256", headerJson.get("x-amz-content-sha256"));
            headers.put("x-amz-date", headerJson.get("x-amz-date"));
            headers.put("Content-Length", file.length());
            headers.put("Content-Type", headerJson.get("Content-Type"));
            headers.put("Host", headerJson.get("Host"));
            headers.put("user-agent", headerJson.get("user-agent"));
        } catch (JSONException e) {
            LogUtil.e("CommentArticle", e.getMessage());
            callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
            return;
        }

        // A missing client here returns without calling the callback.
        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // The request goes to nspUploadUrl with the headers and body built above.
        Call<ResponseBody> call = cloudClient.uploadFileToNsp(nspUploadUrl, headers, fileRequestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs both an HTTP success status and a non-null body; the callback then
                // receives the Retrofit Response itself as the payload.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            LogUtil.i("CommentArticle",
                                    "uploadFileToNsp() onResponse: response successful: uploaded file id is: "
                                            + headerJson.getString("objectId"));
                            LogUtil.d("CommentArticle", "uploadFileToNsp() onResponse: response successful: uploaded file id is: "
                                    + headerJson.getString("objectId"));
                        } catch (JSONException e) {
                            LogUtil.e("CommentArticle", e.getMessage());
                        }
                        callback.onResponse(ERROR_CODE_SUCCESS, response);
                    } else {
                        LogUtil.e("CommentArticle", "uploadFileToNsp() onResponse: response.body() is null");
                        callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                    }
                } else {
                    // The error body object is logged as it is, and the failure reaches the
                    // callback with DEFAULT_CLOUD_OBJECT.
                    LogUtil.e("CommentArticle", "uploadFileToNsp() onResponse: response.isSuccessful() is false: code:"
                            + " "
                            + response.code() + " , error body: " + response.errorBody());
                    callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                LogUtil.e("CommentArticle", "uploadFileToNsp() onFailure.");
                callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
            }
        });
    }

    /**
     * 获取文件的上传路径
     */
    private void getNspUploadFileUrl(ImageFilePara imageFilePara, final IBaseResponseCallback callback) {
        // Both checks return without calling the callback, so uploadFileToCloudRenamed hears
        // nothing for that file in these cases.
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseBody> call = cloudClient.getNspUploadFileUrl(imageFilePara);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // getRspDataAsJsonObj is given the callback and yields the response data as a
                // JSONObject or null. On null this handler stops; otherwise the object, which
                // uploadFileToCloudRenamed reads uploadUrl and uploadHeader from, is passed on as
                // success.
                JSONObject data = ParseResponseBody.getInstance().getRspDataAsJsonObj(response, callback, "getNspUploadFileUrl");
                if (data == null) {
                    return;
                }
                callback.onResponse(ERROR_CODE_SUCCESS, data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "getNspUploadFileUrl");
            }
        });
    }

    /**
     * 上传举报内容
     */
    private void reportBadContent(ReportCommentPara para, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // Sends only the report record; its callback inside reportBadComment decides whether the
        // files are uploaded.
        Call<ResponseStr<String>> call = cloudClient.reportBadContent(para);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "reportBadContent"));
                if (responseStr == null) {
                    return;
                }
                LogUtil.d("CommentArticle", "reportBadComment 举报 onResponse: " + responseStr.toString());
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "reportBadContent");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "reportBadComment");
            }
        });
    }

    /**
     * 根据用户ID查询用户信息
     *
     * @param userId   用户ID
     * @param callback 回调
     */
    public void getFairyUserMessageByUserId(String userId, final IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseBody> call = cloudClient.getFairyUserMessageByUserId(userId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw body is parsed here rather than through ParseResponseBody: only the
                // "data" object of the top-level JSON becomes the success payload, and IOException
                // or JSONException is only logged before falling through to the failure branch.
                JSONObject jsonObject = null;
                try {
                    // A null body, or a body without a "data" object, leaves jsonObject null and
                    // is reported as ERROR_CODE_FAILED.
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() consumes the OkHttp body, so it cannot be read a second time.
                        String responseString = responseBody.string();
                        JSONObject object = new JSONObject(responseString);
                        jsonObject = object.getJSONObject("data");
                    }
                } catch (IOException e) {
                    LogUtil.e("ArticleCloudDownLoader", e.toString());
                } catch (JSONException e) {
                    LogUtil.e("ArticleCloudDownLoader", e.toString());
                }

                if (jsonObject != null) {
                    callback.onResponse(ERROR_CODE_SUCCESS, jsonObject);
                } else {
                    callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Transport failures report DEFAULT_CLOUD_OBJECT directly rather than through
                // processRspFail.
                callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
            }
        });
    }

    /**
     * 根据用户ID查询用户的BucketID
     */
    public void getBucketNameByUserId(String userId, IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // The reply's data is a string and is handled by processRspReturnWithData, as for the
        // comment query.
        Call<ResponseStr<String>> responseCall = cloudClient.getBucketIdByUserId(userId);
        responseCall.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "getBucketIdByUserId"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithData(responseStr, callback, "getBucketIdByUserId");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable throwable) {
                ParseResponseBody.getInstance().processRspFail(callback, "getBucketIdByUserId");
            }
        });
    }

    /**
     * 查询评论功能是否可用
     */
    public void getCommentStateUsable(IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<Boolean>> responseCall = cloudClient.getCommentState();
        responseCall.enqueue(new Callback<ResponseStr<Boolean>>() {
            @Override
            public void onResponse(Call<ResponseStr<Boolean>> call, Response<ResponseStr<Boolean>> response) {
                // Only a non-null body reaches the callback, with the Boolean data as payload,
                // which may itself be null. The result code inside ResponseStr is not checked, and
                // a null body calls nothing.
                ResponseStr<Boolean> responseStr = response.body();
                if (responseStr != null) {
                    Boolean canComment = responseStr.getData();
                    callback.onResponse(ERROR_CODE_SUCCESS, canComment);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<Boolean>> call, Throwable throwable) {
                // On failure the payload is the method name string rather than
                // DEFAULT_CLOUD_OBJECT.
                callback.onResponse(ERROR_CODE_FAILED, "getCommentStateUsable");
            }
        });
    }

    /**
     * UTC时间的毫秒数转成年月格式
     */
    private String utcToDate(long timeMillis) {
        // SimpleDateFormat uses the device's default time zone, so the month is taken in local
        // time; the result is four year digits followed by two month digits.
        return new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 增加收藏文章
     */
    public void collectArticleById(String userId, String articleId, IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        // collectArticleById and deleteCollectArticleById mirror each other: the caller supplies
        // userId and articleId, and each reports through processRspReturnWithNothing under its own
        // tag.
        Call<ResponseStr<String>> responseCall = cloudClient.collectArticle(userId, articleId);
        responseCall.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "collectArticleById"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "collectArticleById");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "collectArticleById");
            }
        });
    }

    /**
     * 取消收藏文章
     */
    public void deleteCollectArticleById(String userId, String articleId, IBaseResponseCallback callback) {
        if (!CommentCommonUtil.getInstance().isHadLogin()) {
            return;
        }

        IArticleCloudClient cloudClient = CommentCommonUtil.getInstance().getArticleCloudClient();
        if (cloudClient == null) {
            return;
        }
        Call<ResponseStr<String>> responseCall = cloudClient.deleteCollectArticle(userId, articleId);
        responseCall.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance().getResStr(response, callback, "deleteCollectArticleById"));
                if (responseStr == null) {
                    return;
                }
                ParseResponseBody.getInstance().processRspReturnWithNothing(responseStr, callback, "deleteCollectArticleById");
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "deleteCollectArticleById");
            }
        });
    }

    /**
     * The generic cast is unchecked and erased, so no check happens here; a wrong type surfaces as
     * ClassCastException where the result is assigned to a ResponseStr variable.
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object obj) {
        return (T) obj;
    }
}
