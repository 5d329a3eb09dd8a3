/*
 * Describes the cloud back end as a Retrofit service: each method becomes an HTTP call built from
 * its annotations, and nothing is sent until the returned Call is executed or enqueued. All
 * methods but the two NSP transfer calls are POSTs with a JSON Content-Type, and their leading
 * slash makes each path resolve against the host of the base URL, dropping any path the base URL
 * holds. Where an endpoint needs the user, the id goes in a userid header or inside the body. Most
 * replies are typed as ResponseStr; a few return a raw ResponseBody that the caller must parse and
 * close.
 */
package com.huawei.ai.model.network;

import com.huawei.ai.comment.bean.ArticleCommonBean;
import com.huawei.ai.model.bean.ActivityJoinBean;
import com.huawei.ai.model.bean.AllSkinCarePlanInfo;
import com.huawei.ai.model.bean.BannerBean;
import com.huawei.ai.model.bean.CollectedSomething;
import com.huawei.ai.model.bean.ProductDetailBean;
import com.huawei.ai.model.bean.ProductListBean;
import com.huawei.ai.model.bean.QueryWelfare;
import com.huawei.ai.model.bean.ReceiveGiftInfo;
import com.huawei.ai.model.bean.RecommendArticleBean;
import com.huawei.ai.model.bean.ServerArticleBean;
import com.huawei.ai.model.bean.SkinCarePlanInfo;
import com.huawei.ai.model.bean.SkinStatusDiffInfo;
import com.huawei.ai.model.bean.WelfareDetailBean;
import com.huawei.ai.model.cloud.UserExpValue;
import com.huawei.ai.module.activity.SkinCarePlanRecord;
import com.huawei.ai.module.discover.ArticleSearchCondition;
import com.huawei.ai.module.discover.ArticleSearchResponseBean;
import com.huawei.ai.module.discover.LabelSearchDataBean;
import com.huawei.ai.module.discover.LabelSearchParas;
import com.huawei.ai.module.front.DailySkinCareTipsBean;
import com.huawei.ai.module.front.QueryInfoBean;
import com.huawei.ai.util.network.AppInfoList;
import com.huawei.ai.util.network.ShareData;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairy.history.network.ContemporaryUserInfo;
import com.huawei.fairy.history.network.FairySubUserInfo;
import com.huawei.fairy.history.network.SkinAvgScore;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.hwfairy.article.bean.PagedArticleQueryInfo;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Each Call it returns may be executed or enqueued only once; clone it to send the same request
 * again.
 */
public interface CloudClient {
    // user add and update
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/checkNickname")
    Call<ResponseStr<String>> checkNickName(@Header("userid") String userId, @Body String nickname);

    /**
     * Sends the whole UserAccount as the body and types the reply as a UserAccount, while
     * checkNickName passes the user id in a header instead.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/createFairyUserInfo")
    Call<ResponseStr<UserAccount>> createUserAccount(@Body UserAccount userAccount);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/modifyFairyUserInfo")
    Call<ResponseStr<UserAccount>> modifyUserAccount(@Body UserAccount userAccount);

    /**
     * Here the user id is the entire body rather than a header, so the server sees only what the
     * converter makes of that one String.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/resetAccountInfoByUserId")
    Call<ResponseStr<String>> clearAccountDataByUserId(@Body String userId);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/deleteAccountInfoByUserId")
    Call<ResponseStr<String>> deleteAccountInfoByUserId(@Body String userId);

    /**
     * Same body shape as the reset and delete calls, but the reply is parsed into a UserAccount.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getFairyUserInfoByUserId")
    Call<ResponseStr<UserAccount>> getUserAccountById(@Body String userId);

    // sub user add and update
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/usersub/checkSubUserNickname")
    Call<ResponseStr<String>> checkSubUserNickName(@Header("userid") String userId,
        @Header("userSubid") String userSubId, @Body String requestStr);

    /**
     * Create and modify share one shape: a FairySubUserInfo goes out as the body and the reply is
     * typed as one.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/usersub/createFairyUserSubInfo")
    Call<ResponseStr<FairySubUserInfo>> createFairySubUserInfo(@Body FairySubUserInfo fairySubUserInfo);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/usersub/modifyFairyUserSubInfo")
    Call<ResponseStr<FairySubUserInfo>> modifyFairyUserSubInfo(@Body FairySubUserInfo fairySubUserInfo);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/usersub/getFairyUserSubInfoList")
    Call<ResponseStr<List<FairySubUserInfo>>> getFairyUserSubInfoList(@Header("userid") String userId);

    /**
     * Both ids ride in headers and there is no body; HTTP header names are case-insensitive, so
     * usersubid names the same header as the userSubid spelling used by the nickname check.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/usersub/deleteSubAccountInfoByUserId")
    Call<ResponseStr<String>> deleteSubAccountInfoByUserId(@Header("userid") String userId,
        @Header("usersubid") String userSubId);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/addUserPushToken")
    Call<ResponseStr<String>> uploadHmsPushToken(@Body UserPushTokenInfo userPushToken);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getPushTokenByUserId")
    Call<ResponseStr<String>> getPushTokenByUserId(@Body String userId);

    // skin status
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/getSkinExamCompositeResultByTime")
    Call<ResponseStr<List<CompositeBean>>> getSkinExamCompositeResultByTime(@Header("userid") String userId,
        @Body SkinDetectionQueryInfo skinDetectionQueryInfo);

    /**
     * A bare long timestamp is the whole body, written by the configured converter; the result is
     * typed as a String, so callers parse it themselves if they need a number.
     */
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/getLatestSynStartTimeByTimeStamp")
    Call<ResponseStr<String>> getLastSynStartTimeByTimeStamp(@Header("userid") String userId, @Body long timeStamp);

    /**
     * Typed as a raw ResponseBody, so no converter touches the reply; the caller reads it and must
     * close it so OkHttp can release the connection.
     */
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/getSkinExamDetialResultByTimeStamp")
    Call<ResponseBody> getSkinDetectionDetailByTimeStamp(@Header("userid") String userId, @Body long timeStamp);

    /**
     * No body is declared, so the POST is empty; the reply list uses the same Long element type
     * that sendDeletedDetectionTimestamps sends.
     */
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/getDeletedExamInfoByUserId")
    Call<ResponseStr<List<Long>>> getDeletedDetectionInfoByUserId(@Header("userid") String userId);

    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/deleteExamInfoByTimestampList")
    Call<ResponseStr<String>> sendDeletedDetectionTimestamps(@Header("userid") String userId, @Body List<Long> timestamps);

    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinmonitor/getSkinStatusDiffInfo")
    Call<ResponseStr<SkinStatusDiffInfo>> getSkinStatusDiffInfo(@Header("userid") String userId,
        @Body SkinStatusQueryInfo skinStatusQueryInfo);

    // skin care plan
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/SkinCarePlan/getActiveSkinCarePlanList")
    Call<ResponseStr<AllSkinCarePlanInfo>> getActiveSkinCarePlanList(@Body UserPlanQueryInfo userPlanQueryInfo);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/SkinCarePlan/getSkinCarePlanByUserId")
    Call<ResponseStr<List<SkinCarePlanInfo>>> getSkinCarePlanByUserId(@Body String userId);

    /**
     * Removes several plans in one call: the id list is the body and the owner is named in the
     * header.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/SkinCarePlan/deleteUserSkinCarePlanList")
    Call<ResponseStr<String>> deleteSkinCarePlan(@Header("userid") String userId,
        @Body List<String> skinCarePlanIdList);

    /**
     * The reply holds a boxed Boolean, which can be null, so unboxing it without a check would
     * throw.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/SkinCarePlan/isSkinCarePlanFinished")
    Call<ResponseStr<Boolean>> isSkinCarePlanFinished(@Body SkinCarePlanRecord SkinCarePlanRecord);

    /**
     * Takes the same SkinCarePlanRecord body as isSkinCarePlanFinished but returns a raw
     * ResponseBody that the caller parses and closes.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/SkinCarePlan/joinNewSeasonSkinCarePlan")
    Call<ResponseBody> joinNewSeasonSkinCarePlan(@Body SkinCarePlanRecord SkinCarePlanRecord);

    // knowledge
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/{method}")
    Call<ResponseStr<String>> articleOperation(@Path("method") String method, @Header("userid") String userId,
        @Body String parameters);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getPagedArticleListTimeDesc")
    Call<ResponseStr<ServerArticleBean>> getPagedArticleList(@Header("userid") String userId,
        @Body PagedArticleQueryInfo pagedArticleQueryInfo);

    /**
     * Product calls go to the content service; the header is spelled userId here, which HTTP
     * treats as the same name as userid.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/product/collectProductById")
    Call<ResponseStr<String>> collectProductById(@Header("userId") String userId, @Body String productId);

    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/product/deleteCollectedProductById")
    Call<ResponseStr<String>> deleteCollectedProductById(@Header("userId") String userId, @Body String productId);

    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/product/getCollectedProductList")
    Call<ResponseStr<ProductListBean>> getCollectedProductList(@Header("userId") String userId,
        @Body CollectedSomething collectedSomething);

    /**
     * All ids travel in one String body; nothing here joins or splits them, so the caller builds
     * that string in the form the server expects.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getKnowledgeInfoByIds")
    Call<ResponseStr<ArticleCommonBean>> getKnowledgeInfoByIds(@Header("userId") String userId,
        @Body String knowledgeIds);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getDailySkinCareTips")
    Call<ResponseStr<DailySkinCareTipsBean>> getDailySkinCareTips(@Body QueryInfoBean body);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getDailySkinCareTipsBeanByIndex")
    Call<ResponseStr<DailySkinCareTipsBean>> getDailySkinCareTipsBeanByIndex(@Body int index);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getPagedArticleListByUserScore")
    Call<ResponseStr<List<RecommendArticleBean>>> getPagedArticleListByUserScore(@Body UserScore userScore);

    // content
    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/product/getProductDetailByProdId")
    Call<ResponseStr<ProductDetailBean>> getProductDetailByProdId(@Header("userId") String userId,
        @Body String productId);

    /**
     * Posts to getCollectedArticleList and shares its parameter and reply types with
     * getPagedArticleListByLabels, so both results can be handled by the same code.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getCollectedArticleList")
    Call<ResponseStr<LabelSearchDataBean.DataBean>> getCollectArticleById(@Header("userid") String userId,
        @Body LabelSearchParas collectedPagedQueryInfo);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getPagedArticleListByLabels")
    Call<ResponseStr<LabelSearchDataBean.DataBean>> getPagedArticleListByLabels(@Header("userid") String userId,
        @Body LabelSearchParas collectedPagedQueryInfo);

    // nsp
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getUploadFileUrl")
    Call<ResponseBody> getNspUploadFileUrl(@Body NspUploadMetadata metadata);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getNspDownLoadUrl")
    Call<ResponseStr<String>> getNspFileDownloadUrl(@Body NspQueryInfo metadata);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/deleteBucketObject")
    Call<ResponseStr<NspQueryInfo>> deleteBucketObject(@Body NspQueryInfo metadata);

    @PUT
    @Streaming
    Call<ResponseBody> uploadFileToNsp(@Url String url, @HeaderMap Map<String, Object> metaData,
        @Body RequestBody fileData);

    @Streaming
    @Headers("Accept-Encoding: identity")
    @GET
    Call<ResponseBody> downloadFileFromNsp(@Url String url);

    // app function
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/apk/getApkQueryInfo")
    Call<ResponseStr<AppInfoList.AppInfoBean>> getAppInfo();

    /**
     * Takes no arguments, so the POST carries an empty body and no user id.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/apk/getDomainNameInfo")
    Call<ResponseStr<List<DomainNameInfo>>> getDomainNameInfo();

    /**
     * Returns a list of MinApkInfo entries; picking and comparing versions is left to other code.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/apk/getAppMinVersion")
    Call<ResponseStr<List<MinApkInfo>>> getAppMinVersion();

    /**
     * Takes two ids, one as the userid header and uploadUserId as the body; the reply is raw and
     * must be closed by the caller.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/advice/getAdviceFileInfoByAppVersion")
    Call<ResponseBody> getAdviceFileInfoByAppVersion(@Header("userid") String userId, @Body String uploadUserId);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/launch/getAllLaunchDialogList")
    Call<ResponseBody> getAllLaunchDialogList(@Body ImgSearchCondition imgSearchCondition);

    /**
     * Goes to the community service with no input; the boxed Boolean in the reply can be null.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/getArticleCommentState")
    Call<ResponseStr<Boolean>> getCommentState();

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getFairyShareInfo")
    Call<ResponseStr<ShareData>> getShareDataByUserId(@Body String userId);

    /**
     * The count is a boxed Integer, so it can be null and needs a check before unboxing.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/activityRanking/getJoinActivityCount")
    Call<ResponseStr<Integer>> getJoinActivityCount(@Body String userid);

    /**
     * Both contemporary-user calls take their query in the body and send no user header.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/userrank/getFairySimilarAvgScore")
    Call<ResponseStr<SkinAvgScore>> getContemporaryUserAverageScore(@Body ContemporaryUserInfo contemporaryUserInfo);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/userrank/getFairySimilarRanking")
    Call<ResponseStr<SkinExamRankInfo>> getContemporaryUserRanking(@Body RankingQueryInfo rankingQueryInfo);

    /**
     * Only the userid header is sent; the POST body is empty.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/userscore/queryscore")
    Call<ResponseStr<UserExpValue>> queryUserScore(@Header("userid") String userid);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/search/getQuickSearchLabel")
    Call<ResponseStr<List<String>>> getSearchTags();

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/search/searchArtByCondition")
    Call<ResponseStr<List<ArticleSearchResponseBean.DataBean>>> getArticleSearchPagedList(
        @Body ArticleSearchCondition articleSearchCondition);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getRegisterTimeInDays")
    Call<ResponseStr<Integer>> getDaysSinceRegistration(@Body String userid);

    /**
     * Same condition body and reply type as getArticleSearchPagedList, but it posts to
     * searchArtByConditionAndId and adds the userid header.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/search/searchArtByConditionAndId")
    Call<ResponseStr<List<ArticleSearchResponseBean.DataBean>>> getArticleSearchPagedList2(
        @Header("userid") String userId, @Body ArticleSearchCondition articleSearchCondition);

    /**
     * The method argument fills the {method} segment at call time; Retrofit percent-encodes it, so
     * a slash cannot add segments, and a null value throws. Parameters arrive as one pre-built
     * String body.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/subject/{method}")
    Call<ResponseStr<String>> subjectOperation(@Path("method") String method, @Header("userid") String userId,
        @Body String parameters);

    /**
     * Its body is a CollectedArticleQueryInfo, a condition plus page and size, and the reply is
     * parsed as a BannerBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/subject/getSubjectByCondition")
    Call<ResponseStr<BannerBean>> getOperationalArticleList(
        @Body CollectedArticleQueryInfo collectedArticleQueryInfo);

    /**
     * Like getKnowledgeInfoByIds, several ids share one String body and the reply type is
     * ArticleCommonBean.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/subject/getSubjectByIds")
    Call<ResponseStr<ArticleCommonBean>> getSubjectByIds(@Header("userId") String userId, @Body String subjectIds);

    /**
     * Praise and cancelPraise form a pair with identical header and body; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/subject/praiseSubjectById")
    Call<ResponseStr<String>> praiseSubjectById(@Header("userId") String userId, @Body String subjectId);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/subject/cancelPraiseSubjectById")
    Call<ResponseStr<String>> cancelPraiseSubjectById(@Header("userId") String userId, @Body String subjectId);

    /**
     * The user id is sent twice, once as the userId header and once as the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getUserJoinStatus")
    Call<ResponseStr<Integer>> getUserJoinStatus(@Header("userId") String userId, @Body String userid);

    /**
     * Add and update both take an ActivityJoinBean body and carry no user header.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/addUserJoinActivity")
    Call<ResponseStr<String>> addUserJoinActivity(@Body ActivityJoinBean activityJoinBean);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/updateUserJoinActivity")
    Call<ResponseStr<String>> updateUserJoinActivity(@Body ActivityJoinBean activityJoinBean);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/settingAcceptPushMsg")
    Call<ResponseStr<String>> settingAcceptPushMsg(@Header("userid") String userId, @Body int acceptStatus);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/settingAcceptCommentRemind")
    Call<ResponseStr<String>> settingAcceptCommentPushMsg(@Header("userid") String userId, @Body int acceptStatus);

    /**
     * Sends both the user and sub-user ids as headers alongside the UploadDataBean body.
     */
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexamsub/synSkinExamSubResult")
    Call<ResponseStr<String>> synSkinExamSubResult(@Header("userid") String userId,
        @Header("usersubid") String userSubId, @Body UploadDataBean uploadDataBean);

    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getBucketNameByUserId")
    Call<ResponseStr<String>> getBucketIdByUserId(@Body String userId);

    /**
     * The two gift calls use the V2 paths of the content service with the user in the userId
     * header.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/giftManage/getGiftByUserReceiveStatusV2")
    Call<ResponseStr<WelfareDetailBean>> getGiftByUserReceiveStatus(@Header("userId") String userId,
                                                                    @Body QueryWelfare queryWelfare);

    @Headers("Content-Type: application/json")
    @POST("/microcontentmgtserver/giftManage/receiveGiftV2")
    Call<ResponseStr<String>> receiveGift(@Header("userId") String userId,
                                          @Body ReceiveGiftInfo receiveGiftInfo);

    /**
     * Marks several news ids in one request; an empty list still makes a call.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/setNewsReaded")
    Call<ResponseStr<String>> setNewsReaded(@Header("userId") String userId,
                                            @Body List<String> newsIds);

    /**
     * MetadataQueryInfo is both the body and the reply type; no user header is sent, as the user
     * id and fixed sub id travel inside the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/microskinexamserver/skinexam/synSkinExamResultMetadata")
    Call<ResponseStr<MetadataQueryInfo>> syncSkinDetectionResultMetaData(@Body MetadataQueryInfo metaData);
}
