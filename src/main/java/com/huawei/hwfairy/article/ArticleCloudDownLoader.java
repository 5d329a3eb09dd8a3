/*
 * Sends article requests to the cloud service through ArticleCloudClient and reports each result
 * to a BaseResponseCallback. getInstance supplies the client's one shared instance. Every request
 * method except getNspFileDownloadUrl first checks login; all of them fetch the client from
 * ArticleCommonUtil and enqueue an asynchronous Retrofit call. Answers go through
 * ParseResponseBody: getResStr unwraps the response, then a process method reports success or
 * failure, and transport errors go to processRspFail. When a guard fails the method returns
 * without calling the callback, so callers must not wait for an answer in that case.
 */
package com.huawei.hwfairy.article;

import com.huawei.ai.model.network.ResponseStr;
import android.text.TextUtils;

import com.huawei.hwfairy.article.bean.NspQueryInfo;
import com.huawei.hwfairy.article.bean.PagedArticleQueryInfo;
import com.huawei.hwfairy.article.bean.ServerArticleBean;
import com.huawei.hwfairy.article.net.ArticleCloudClient;
import com.huawei.hwfairy.article.net.ParseResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleCloudDownLoader {

    /**
     * Result code that getNspFileDownloadUrl treats as a failure.
     */
    private static final int NEGATIVE_1 = -1;
    /**
     * Label passed with each like, read and collect response to ParseResponseBody.
     */
    private static final String ARTICLE_OPER = "articleOperation";
    private static final String INCREASE_READ_COUNT_STRING = "IncreaseReadingCount";
    private static final String COLLECT_ARTICLE = "CollectArticleById";
    private static final String INCREASE_PRAISE_COUNT_STRING = "IncreasePraiseCount";

    /**
     * Codes passed to BaseResponseCallback.onResponse: 0 for success and 100 for failure;
     * DEFAULT_CLOUD_OBJECT is sent with a failure that has no data.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_FAILED = 100;
    public static final String DEFAULT_CLOUD_OBJECT = "default_cloud_callback_object";


    /**
     * The holder class is loaded, and the instance created, only when getInstance first reads
     * INSTANCE.
     */
    private static class SingletonHolder {
        private static final ArticleCloudDownLoader INSTANCE = new ArticleCloudDownLoader();
    }

    public static synchronized ArticleCloudDownLoader getInstance() {
        return ArticleCloudDownLoader.SingletonHolder.INSTANCE;
    }


    /**
     * 增加文章阅读次数
     */
    public void increaseReadingCount(final String articleId, final BaseResponseCallback callback) {
        // Each guard returns silently, so the callback is never invoked when the user is not
        // logged in, there is no client or the user id is empty.
        if (!ArticleCommonUtil.getInstance().isHadLogin()) return;
        final ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        final String userId = ArticleCommonUtil.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) return;

        // Read counting uses the generic articleOperation endpoint, choosing the action by the
        // operation name.
        Call<ResponseStr<String>> call = mCloudClient.articleOperation
                (INCREASE_READ_COUNT_STRING, userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                // getResStr yields null when there is no usable body; this method then does
                // nothing more.
                Object resStr = ParseResponseBody.getInstance().getResStr(
                        response, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                if (resStr != null) {
                    ResponseStr<String> result = cast(resStr);
                    // The answer carries no data, so only success or failure is reported, under
                    // the same label.
                    ParseResponseBody.getInstance().processRspReturnWithNothing(result, false, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, ArticleCloudDownLoader.ARTICLE_OPER);
            }
        });
    }

    /**
     * 收藏文章
     */
    public void collectArticleById(final String articleId, final BaseResponseCallback callback) {
        // Same guards and flow as increaseReadingCount, with the collect operation name instead.
        if (!ArticleCommonUtil.getInstance().isHadLogin()) return;
        final ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        final String userId = ArticleCommonUtil.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) return;
        Call<ResponseStr<String>> call = mCloudClient.articleOperation
                (COLLECT_ARTICLE, userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                Object resStr = ParseResponseBody.getInstance().getResStr(
                        response, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                if (resStr != null) {
                    ResponseStr<String> result = cast(resStr);
                    ParseResponseBody.getInstance().processRspReturnWithNothing(result, false, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, ArticleCloudDownLoader.ARTICLE_OPER);

            }
        });
    }

    /**
     * 获取文章数据，这个数据是通过文章列表的页数来进行
     */
    public void getPagedArticleList(String languageCode, PagedArticleQueryInfo pagedArticleQueryInfo,
                                    final BaseResponseCallback callback) {
        // This request checks login and client but not the user id; the page to fetch is described
        // by the query info.
        if (!ArticleCommonUtil.getInstance().isHadLogin()) return;
        ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        final String mopId = "getPagedArticleList";
        Call<ResponseStr<ServerArticleBean>> call = mCloudClient.getPagedArticleList(languageCode,
                pagedArticleQueryInfo);
        call.enqueue(new Callback<ResponseStr<ServerArticleBean>>() {
            @Override
            public void onResponse(Call<ResponseStr<ServerArticleBean>> call, Response<ResponseStr<ServerArticleBean>> response) {
                Object resStr = ParseResponseBody.getInstance().getResStr(
                        response, callback, mopId);
                if (resStr != null) {
                    ResponseStr<ServerArticleBean> result = cast(resStr);
                    // Unlike the operation calls, this path hands the returned article data to the
                    // callback.
                    ParseResponseBody.getInstance().processRspReturnWithData(result,
                            callback, mopId);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<ServerArticleBean>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, mopId);
            }
        });
    }

    /**
     * 获取NSP文件的下载地址
     *
     */
    public void getNspFileDownloadUrl(String nspFileId, String languageCode, final BaseResponseCallback callback) {
        // This request has no login check, and the query object is built before the client check.
        NspQueryInfo nspQueryInfo = new NspQueryInfo(languageCode, nspFileId);
        ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        final String mopId = "getNspFileDownloadUrl";
        Call<ResponseStr<String>> call = mCloudClient.getNspFileDownloadUrl(nspQueryInfo);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                Object resStr = ParseResponseBody.getInstance().getResStr(response,
                        callback, mopId);
                if (resStr != null) {
                    ResponseStr<String> responseStr = cast(resStr);
                    // Example: result code -1 is reported as a failure; a non-empty URL is passed
                    // on with code 0; an empty one gives code 100 with DEFAULT_CLOUD_OBJECT.
                    if (responseStr.getResultCode() == NEGATIVE_1) {
                        ParseResponseBody.getInstance().processRspFail(callback, mopId);
                    } else if (!TextUtils.isEmpty(responseStr.getData())) {
                        callback.onResponse(ERROR_CODE_SUCCESS, responseStr.getData());
                    } else {
                        callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, mopId);
            }
        });
    }

    /**
     * 增加文章的点赞数
     */
    public void increasePraiseCount(String operationString, final String userId, final String articleId, final BaseResponseCallback callback) {
        // The operation name and user id come from the caller; the user id is not checked for
        // emptiness here.
        if (!ArticleCommonUtil.getInstance().isHadLogin()) return;
        ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        Call<ResponseStr<String>> call = mCloudClient.articleOperation(operationString, userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                Object result = ParseResponseBody.getInstance().getResStr(response, callback, ARTICLE_OPER);
                if (result != null) {
                    ResponseStr<String> resStr = cast(result);
                    ParseResponseBody.getInstance().processRspReturnWithNothing(resStr, false, callback, ARTICLE_OPER);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, ARTICLE_OPER);
            }
        });
    }

    public void decreasePraiseCount(String userId, String articleId, final BaseResponseCallback callback) {
        if (!ArticleCommonUtil.getInstance().isHadLogin()) return;
        ArticleCloudClient mCloudClient = ArticleCommonUtil.getInstance().getArticleCloudClient();
        if (mCloudClient == null) return;
        // Removing a like uses its own endpoint rather than articleOperation, but its answer is
        // handled the same way.
        Call<ResponseStr<String>> call = mCloudClient.decreaseArticlePraise(
                userId, articleId);
        call.enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                Object result = ParseResponseBody.getInstance().getResStr(response, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                if (result != null) {
                    ResponseStr<String> resStr = cast(result);
                    ParseResponseBody.getInstance().processRspReturnWithNothing(resStr, false, callback, ArticleCloudDownLoader.ARTICLE_OPER);
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, ARTICLE_OPER);
            }
        });
    }

    /**
     * Unchecked cast with no test at runtime; a wrong type surfaces as a ClassCastException where
     * the typed result is first used.
     */
    @SuppressWarnings({"unchecked"})
    private <T> T cast(Object obj) {
        return (T) obj;
    }
}
