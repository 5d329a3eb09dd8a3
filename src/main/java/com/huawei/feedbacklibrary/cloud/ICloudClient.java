package com.huawei.feedbacklibrary.cloud;

import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.feedbacklibrary.info.CustomFeedbackInfo;
import com.huawei.feedbacklibrary.info.MetadataQueryInfo;
import com.huawei.feedbacklibrary.info.NspUploadMetadata;
import com.huawei.feedbacklibrary.info.RankingQueryInfo;
import com.huawei.feedbacklibrary.utils.AppInfoList;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 云端访问接口
 */
public interface ICloudClient {
    /**
     * 查询命名空间和桶号API
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/getBucketNameByUserId")
    Call<ResponseStr<String>> getBucketIdByUserId(@Body String userId);

    /**
     * 删除检测结果时间戳
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microskinexamserver/skinexam/deleteExamInfoByTimestampList")
    Call<ResponseStr<String>> sendDeletedDetectionTimestamps(@Header("userid") String userId, @Body List<Long> timestamps);

    /**
     * 查询NSP上文件上传URL
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/getUploadFileUrl")
    Call<ResponseBody> getNspUploadFileUrl(@Body NspUploadMetadata nspUploadMetaData);

    /**
     * 上传文件到NSP
     */
    @Streaming
    @PUT
    Call<ResponseBody> uploadFileToNsp(@Url String url, @HeaderMap Map<String, Object> headers, @Body RequestBody s3file);

    /**
     * 检测结果上传接口
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microskinexamserver/skinexamsub/synSkinExamSubResult")
    Call<ResponseStr<String>> synSkinExamSubResult(@Header("userid") String userId,
                                                   @Header("usersubid") String usersubId,
                                                   @Body UploadDataBean uploadDataBean);
    /**
     * 自定义反馈API
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/feedback/transmitCustomFeeling")
    Call<ResponseStr<CustomFeedbackInfo>> sendCustomFeedback(@Body CustomFeedbackInfo customFeedbackInfo);

    /**
     * 检测结果查询
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microskinexamserver/skinexam/synSkinExamResultMetadata")
    Call<ResponseStr<MetadataQueryInfo>> syncSkinDetectionResultMetaData(@Body MetadataQueryInfo nspUploadMetaData);

    /**
     * 同龄人排名查询
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/userrank/getFairySimilarRanking")
    Call<ResponseStr<SkinExamRankInfo>> getRanking(@Body RankingQueryInfo rankingQueryInfo);

    /**
     * APP信息查询
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/apk/getApkQueryInfo")
    Call<ResponseStr<AppInfoList.AppInfoBean>> getAppInfo();

    /**
     * 根据用户ID获取用户账号信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/getFairyUserInfoByUserId")
    Call<ResponseStr<UserAccount>> getUserAccountById(@Body String userId);

    /**
     * 创建用户账号
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/createFairyUserInfo")
    Call<ResponseStr<UserAccount>> createUserAccount(@Body UserAccount userAccount);

    /**
     * 修改用户账号
     */
    @Headers({"Content-Type: application/json"})
    @POST("/microuserinfomgtserver/user/modifyFairyUserInfo")
    Call<ResponseStr<UserAccount>> modifyUserAccount(@Body UserAccount userAccount);
}
