package com.huawei.hwfairy.article.net;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.hwfairy.article.bean.NspQueryInfo;
import com.huawei.hwfairy.article.bean.PagedArticleQueryInfo;
import com.huawei.hwfairy.article.bean.ServerArticleBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 文章相关云接口.
 */
public interface ArticleCloudClient {
    /*文章列表返回*/
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/getPagedArticleListTimeDesc")
    Call<ResponseStr<ServerArticleBean>> getPagedArticleList(@Header("userid") String unionId,
                                                            @Body PagedArticleQueryInfo queryInfo);

    /*文章操作*/
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/{method}")
    Call<ResponseStr<String>> articleOperation(@Path("method") String method, @Header("userid") String unionId,
                                              @Body String uriCode);

    /*取消点赞*/
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/knowledge/decreasePraiseCount")
    Call<ResponseStr<String>> decreaseArticlePraise(@Header("userid") String unionId,
                                                   @Body String uriCode);

    /*获取NSP下载地址*/
    @Headers("Content-Type: application/json")
    @POST("/microuserinfomgtserver/user/getNspDownLoadUrl")
    Call<ResponseStr<String>> getNspFileDownloadUrl(@Body NspQueryInfo queryInfo);
}
