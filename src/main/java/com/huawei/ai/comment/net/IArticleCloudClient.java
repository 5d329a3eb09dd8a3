/*
 * Declares the Retrofit endpoints that the comment and article features call on the server. Each
 * method only builds an unexecuted Call, which the caller enqueues or executes and then parses.
 * Replies come back either as a raw ResponseBody, for the caller to parse itself, or as a
 * ResponseStr wrapper whose data type is the generic argument. Most calls post a JSON body to a
 * fixed relative path, and several also send the user id in a "userid" header. The file upload is
 * the exception: it targets an absolute URL passed in at call time.
 */
package com.huawei.ai.comment.net;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.CommentParas;
import com.huawei.ai.comment.bean.CommentResponseEntity;
import com.huawei.ai.comment.bean.DeleteCommentPara;
import com.huawei.ai.comment.bean.ImageFilePara;
import com.huawei.ai.comment.bean.NspQueryInfo;
import com.huawei.ai.comment.bean.PraiseData;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.comment.bean.ReportCommentPara;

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
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 云侧交互
 */
public interface IArticleCloudClient {
    @PUT
    @Streaming
    Call<ResponseBody> uploadFileToNsp(@Url String url, @HeaderMap Map<String, Object> header, @Body RequestBody requestBody);

    /**
     * Returns a raw ResponseBody rather than a ResponseStr, so the JSON is parsed by hand.
     * ParseResponseBody.getRspBody and getRspDataAsJsonObj accept exactly this
     * Response<ResponseBody> shape.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getFairyUserMessageByUserId")
    Call<ResponseBody> getFairyUserMessageByUserId(@Body String userId);

    /**
     * 添加评论
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/addComment")
    Call<ResponseStr<String>> addComment(@Body CommentDataBean param);

    /**
     * The user id travels in the "userid" header, and the String body is sent as given. The reply
     * is unwrapped into a ResponseStr whose data is a String.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/decreasePraiseCount")
    Call<ResponseStr<String>> decreaseArticlePraise(@Header("userid") String userId, @Body String para);

    /**
     * 获取评论内容
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/getAllCommentByMediaId")
    Call<ResponseStr<CommentResponseEntity.DataBean>> getAllCommentByMediaId(@Header("userid") String userId, @Body CommentParas mediaNo);

    /**
     * Adding and removing a comment praise send the same PraiseData body and differ only in path,
     * so the bean must be filled the same way for both.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/praiseComment")
    Call<ResponseStr<String>> praiseComment(@Body PraiseData praiseData);

    /**
     * Counterpart of praiseComment, with the same body type and the same ResponseStr<String>
     * result.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/deleteCommentPraise")
    Call<ResponseStr<String>> deleteCommentPraise(@Body PraiseData praiseData);

    /**
     * The DeleteCommentPara body carries what identifies the comment. The result is read through
     * ResponseStr like the other comment calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/deleteComment")
    Call<ResponseStr<String>> deleteComment(@Body DeleteCommentPara para);

    /**
     * 添加回复文章评论
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/addReply")
    Call<ResponseStr<String>> addReplay(@Body ReplyDataBean para);


    /**
     * Collecting an article passes the user in the header and the media id as the raw String body.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/collectArticleById")
    Call<ResponseStr<String>> collectArticle(@Header("userid") String userId, @Body String mediaId);

    /**
     * Mirrors collectArticle with the same header and body shape, only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/deleteCollectedArticleById")
    Call<ResponseStr<String>> deleteCollectArticle(@Header("userid") String userId, @Body String mediaId);

    /**
     * The path fetches a bucket name for the user, and that name comes back as the ResponseStr
     * data String.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getBucketNameByUserId")
    Call<ResponseStr<String>> getBucketIdByUserId(@Body String userId);

    /**
     * The value bound to {method} becomes the last path segment, so the caller picks which
     * /knowledge/ endpoint is hit. Retrofit URL-encodes path values by default, so a slash in it
     * does not add a segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/{method}")
    Call<ResponseStr<String>> articleOperation(@Path("method") String articleMediaNo,
                                               @Header("userid") String userId, @Body String operation);

    /**
     * 获取评论功能是否开启
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/getArticleCommentState")
    Call<ResponseStr<Boolean>> getCommentState();

    /**
     * 获取nsp下载地址
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getNspDownLoadUrl")
    Call<ResponseStr<String>> getNspFileDownloadUrl(@Body NspQueryInfo para);

    /**
     * 获取nsp上传url
     */
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getUploadFileUrl")
    Call<ResponseBody> getNspUploadFileUrl(@Body ImageFilePara para);

    /**
     * 举报该评论不当内容
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/reportBadContent")
    Call<ResponseStr<String>> reportBadContent(@Body ReportCommentPara para);

    /**
     * 清除服务器消息
     */
    @Headers("Content-Type: application/json")
    @POST("/microcommunityserver/comment/deleteUserThumbsUpRemington ")
    Call<ResponseStr<String>> deleteNotifyMessages(@Body List<String> para);


}
