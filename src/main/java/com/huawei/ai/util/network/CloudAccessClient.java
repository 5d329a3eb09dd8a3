/*
 * Wraps a Retrofit-generated CloudClient in a lazily created singleton and gives each cloud
 * request its own method. Each request method first checks CloudUtil.isNetworkAccessValid, then
 * enqueues the call, and in most cases routes the reply through ParseResponseBody before it
 * reaches the caller's BaseResponseCallback. On the first getInstance, the constructor takes the
 * Retrofit configuration from DomainConfigMgr. setConfig then builds the CloudClient proxy and
 * pushes the same configuration into a set of other singletons, so all of them share one endpoint
 * setup. When the network check fails, a method returns at once and the caller's callback is never
 * invoked. getAdviceFileInfoByAppVersion alone runs its call synchronously and returns a
 * JSONObject or null.
 */
package com.huawei.ai.util.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.hwfairy.article.ArticleCommonUtil;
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
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.model.network.CloudClient;
import com.huawei.ai.model.network.CollectedArticleQueryInfo;
import com.huawei.ai.model.network.DomainNameInfo;
import com.huawei.ai.model.network.ImgSearchCondition;
import com.huawei.ai.model.network.MetadataQueryInfo;
import com.huawei.ai.model.network.MinApkInfo;
import com.huawei.ai.model.network.RankingQueryInfo;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.model.network.SkinDetectionQueryInfo;
import com.huawei.ai.model.network.SkinStatusQueryInfo;
import com.huawei.ai.model.network.UserPlanQueryInfo;
import com.huawei.ai.model.network.UserPushTokenInfo;
import com.huawei.ai.model.network.UserScore;
import com.huawei.ai.module.activity.SkinCarePlanRecord;
import com.huawei.ai.module.discover.ArticleSearchCondition;
import com.huawei.ai.module.discover.ArticleSearchResponseBean;
import com.huawei.ai.module.discover.LabelSearchDataBean;
import com.huawei.ai.module.discover.LabelSearchParas;
import com.huawei.ai.module.front.DailySkinCareTipsBean;
import com.huawei.ai.module.front.QueryInfoBean;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.domain.DomainConfigMgr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.AiUtil;
import com.huawei.dg.checkurl.WhiteUrlUtil;
import com.huawei.dg.message.MessageUtil;
import com.huawei.fairy.history.TestSkinHistoryFacade;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairy.history.network.ContemporaryUserInfo;
import com.huawei.fairy.history.network.FairySubUserInfo;
import com.huawei.fairy.history.network.SkinAvgScore;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.util.ExperienceUtil;
import com.huawei.hwfairy.article.bean.PagedArticleQueryInfo;
import com.huawei.hwfairy.periodreport.PeriodReportShower;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 需要访问云端的api接口类
 */
public class CloudAccessClient {
    /**
     * Log tag taken from the simple class name and passed to every LogUtil call in this class,
     * except those that log under the literal "ArticleSearch" tag.
     */
    private static final String TAG = CloudAccessClient.class.getSimpleName();
    /**
     * Retrofit proxy for the CloudClient interface. Only setConfig assigns it, and the constructor
     * runs setConfig, so it is already set when getInstance hands out the instance. Every request
     * method reads this field when it is called, so a later setConfig affects only requests
     * started after it.
     */
    private CloudClient mCloudClient;

    /**
     * Private, so the only instance is the one SingletonHolder creates. The constructor reads
     * whatever Retrofit DomainConfigMgr currently holds and passes it to setConfig. The first
     * getInstance call therefore also wires every helper singleton that setConfig touches, as a
     * side effect.
     */
    private CloudAccessClient() {
        Retrofit config = DomainConfigMgr.getInstance().getConfig();
        setConfig(config);
    }

    /**
     * 获取单例实例
     *
     * @return 返回CloudAccessClient唯一实例
     */
    public static CloudAccessClient getInstance() {
        // Reading SingletonHolder.INSTANCE makes the JVM initialize the holder class on first use.
        // Class initialization runs once, so the constructor and its setConfig run a single time
        // even if several threads call this method at the same moment.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置请求的配置
     *
     * @param config 配置
     */
    public void setConfig(Retrofit config) {
        // Builds the CloudClient proxy from the given Retrofit. It has to be assigned before the
        // next line, which hands this same proxy to CloudFileAccessClient, so both classes send
        // requests through one client object.
        mCloudClient = config.create(CloudClient.class);

        // CloudFileAccessClient is not imported, so it lives in this same package. It receives the
        // proxy, not the Retrofit, unlike every helper configured below.
        CloudFileAccessClient.getInstance().setCloudClient(mCloudClient);

        // From here on, each helper singleton receives the Retrofit object itself through its own
        // setter or init method. Calling setConfig again with another Retrofit repeats every one
        // of these calls, so the helpers are updated together with mCloudClient.
        ExperienceUtil.getInstance().setProtocol(config);

        BITrackUtil.getInstance().setProtocol(config);

        MessageUtil.getInstance().setmProtocol(config);

        WhiteUrlUtil.getInstance().setMProtocol(config);

        HwApiManager.getInstance().init(config);

        TestSkinHistoryFacade.getInstance().setHistoryProtocol(config);

        // The BI-sync consent flag is read from CommonUtil every time setConfig runs. It is set on
        // PeriodReportShower before that class gets its cloud client, so a configuration change
        // refreshes the flag as well.
        PeriodReportShower.getInstance().setAgreeSynBiData(CommonUtil.isAgreeSynSynBiData());
        PeriodReportShower.getInstance().setPeriodCloudClient(config);

        // The comment helper and the article helper get the same Retrofit through setters that
        // share one name. They are the last two steps, so they are configured only after every
        // earlier helper.
        CommentCommonUtil.getInstance().setArticleCloudClient(config);
        ArticleCommonUtil.getInstance().setArticleCloudClient(config);
    }

    /**
     * 创建用户账户
     *
     * @param userAccount      用户账户类
     * @param baseResponseCallback 回调
     */
    public void createUserAccount(UserAccount userAccount, final BaseResponseCallback baseResponseCallback) {
        // Every request method begins with this check. When it fails, the method returns without
        // enqueuing anything and without calling baseResponseCallback, so on this path the caller
        // receives no callback of any kind and must not wait for one.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // enqueue sends the request asynchronously and returns at once. The two Callback methods
        // below run later, on whatever thread the configured Retrofit delivers callbacks on. For
        // one request, Retrofit calls exactly one of onResponse or onFailure.
        mCloudClient.createUserAccount(userAccount).enqueue(new Callback<ResponseStr<UserAccount>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<UserAccount>> call,
                                   @NonNull Response<ResponseStr<UserAccount>> response) {
                // getResStr receives the whole Retrofit Response, the caller's callback and a
                // label naming this request. Its Object result goes through cast to the typed
                // envelope. A null result ends handling here, and nothing else is sent from this
                // method.
                ResponseStr<UserAccount> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "createUserAccount"));
                if (responseStr != null) {
                    // Most callers of processRspReturnWithNothing in this class pass false; this
                    // one passes true. The flag is interpreted inside ParseResponseBody, and the
                    // UserAccount in the reply is not handed on separately here.
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, true, baseResponseCallback, "createUserAccount");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<UserAccount>> call, @NonNull Throwable t) {
                // Retrofit calls onFailure for transport problems, such as a timeout or an
                // unreachable host, and for errors while building or converting the request or
                // reply. The Throwable is not inspected: only the callback and this request's
                // label go to processRspFail.
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "createUserAccount");
            }
        });
    }

    /**
     * 删除用户账户
     *
     * @param userId      用户ID
     * @param baseResponseCallback 回调
     */
    public void deleteAccountInfoByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        // Same early return as the other request methods. An empty or null userId is not checked
        // here; it is handed to the CloudClient method as is.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply envelope carries a String. It is not forwarded: processRspReturnWithNothing is
        // used with false, so what the callback sees is decided by that helper, not by
        // responseStr.getData().
        mCloudClient.deleteAccountInfoByUserId(userId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "deleteAccountInfoByUserId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "deleteAccountInfoByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                // The label passed to processRspFail matches the one passed to getResStr above, so
                // both the success path and the failure path report under the same request name.
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "deleteAccountInfoByUserId");
            }
        });
    }

    /**
     * 修改用户账户
     *
     * @param userAccount      用户账户类
     * @param baseResponseCallback 回调
     */
    public void modifyUserAccount(UserAccount userAccount, final BaseResponseCallback baseResponseCallback) {
        // The whole UserAccount object is sent as the request body. No field is checked or filled
        // in by this method before the call.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is typed as an envelope of UserAccount, so the server returns an account
        // object in the data field.
        mCloudClient.modifyUserAccount(userAccount).enqueue(new Callback<ResponseStr<UserAccount>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<UserAccount>> call,
                                   @NonNull Response<ResponseStr<UserAccount>> response) {
                ResponseStr<UserAccount> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "modifyUserAccount"));
                if (responseStr != null) {
                    // Unlike createUserAccount, which uses the Nothing variant, this request hands
                    // its envelope to processRspReturnWithData, so the returned UserAccount goes
                    // along with the callback into that helper.
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "modifyUserAccount");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<UserAccount>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "modifyUserAccount");
            }
        });
    }

    /**
     * 获取用户账户信息
     *
     * @param userId      用户ID
     * @param baseResponseCallback 回调
     */
    public void getUserAccountById(String userId, final BaseResponseCallback baseResponseCallback) {
        // This method does not hand the envelope to a processRsp helper on success. It branches on
        // the result code itself, as the onResponse below shows.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        mCloudClient.getUserAccountById(userId).enqueue(new Callback<ResponseStr<UserAccount>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<UserAccount>> call,
                                   @NonNull Response<ResponseStr<UserAccount>> response) {
                ResponseStr<UserAccount> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getUserAccountById"));
                if (responseStr != null) {
                    // Result codes are examined directly. A code of -1 is reported as a failure
                    // via processRspFail. A code of 1 sends code 1 with the literal string. Any
                    // other value, for example 0 or 7, sends code 0 with the UserAccount from
                    // getData(), which may itself be null.
                    if (responseStr.getResultCode() == -1) {
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getUserAccountById");
                    } else if (responseStr.getResultCode() == 1) {
                        // On this path the literal string "default_cloud_callback_object" is
                        // passed as the data object instead of a UserAccount. A callback that
                        // casts the object to UserAccount must check the code first, because a
                        // String arrives here.
                        baseResponseCallback.onResponse(1, "default_cloud_callback_object");
                    } else {
                        // Every code other than -1 and 1 is treated as success, and the data
                        // object is passed without a null check.
                        baseResponseCallback.onResponse(0, responseStr.getData());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<UserAccount>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getUserAccountById");
            }
        });
    }

    /**
     * 更改是否推送消息
     *
     * @param userId            用户ID
     * @param status            是否推送消息
     * @param baseResponseCallback 回调
     */
    public void settingAcceptPushMsg(String userId, int status, final BaseResponseCallback baseResponseCallback) {
        // Both arguments travel to the CloudClient method unchanged. status is an int, and nothing
        // here limits it to particular values.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply data is a String that is not delivered. Only the outcome goes on through
        // processRspReturnWithNothing with false, the same handling used by
        // settingAcceptCommentPushMsg further down.
        mCloudClient.settingAcceptPushMsg(userId, status).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "settingAcceptPushMsg"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "settingAcceptPushMsg");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "settingAcceptPushMsg");
            }
        });
    }

    /**
     * 根据APP版本号获取文件信息
     *
     * @param appVersion    appVersion
     * @param fileClassify  文件分类
     * @return 文件信息
     */
    public JSONObject getAdviceFileInfoByAppVersion(String appVersion, String fileClassify) {
        // The only synchronous request in the class. With no network it returns null at once, the
        // same value it returns after an I/O error, so callers cannot tell the two cases apart
        // from the result.
        if (!CloudUtil.isNetworkAccessValid()) {
            return null;
        }
        Call<ResponseBody> call;
        // The call object is created here but runs only when execute is reached inside the try
        // block, so every error from sending the request is caught below.
        call = mCloudClient.getAdviceFileInfoByAppVersion(appVersion, fileClassify);
        try {
            // execute blocks the calling thread until the reply arrives or fails, so this method
            // has to run off the main thread.
            Response<ResponseBody> response = call.execute();
            // With no callback available, null is passed where the other methods pass their
            // BaseResponseCallback. The JSONObject, or null, is returned exactly as
            // getRspDataAsJsonObj produces it.
            return ParseResponseBody.getInstance().getRspDataAsJsonObj(response, null,
                    "getAdviceFileInfoByAppVersion");
        } catch (IOException e) {
            // An IOException from execute is logged with its message only, and the method falls
            // through to the final return null.
            LogUtil.e(TAG, e.getMessage());
        } catch (NoSuchMethodError error) {
            // NoSuchMethodError is an Error, not an Exception, yet it is caught and logged the
            // same way. A method missing at runtime, whether in execute or in getRspDataAsJsonObj,
            // therefore ends in a null return instead of propagating.
            LogUtil.e(TAG, error.getMessage());
        }
        return null;
    }

    /**
     * 获取注册后的天数
     *
     * @param userId              用户ID
     * @param baseResponseCallback 回调
     */
    public void getDaysSinceRegistration(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is typed as ResponseStr<Integer>. The Integer travels in the envelope's data
        // field to processRspReturnWithData and is not checked for null or range here.
        mCloudClient.getDaysSinceRegistration(userId).enqueue(new Callback<ResponseStr<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<Integer>> call,
                                   @NonNull Response<ResponseStr<Integer>> response) {
                ResponseStr<Integer> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getDaysSinceRegistration"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getDaysSinceRegistration");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<Integer>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getDaysSinceRegistration");
            }
        });
    }

    /**
     * 根据用户id获取存储桶的id
     *
     * @param userId              用户ID
     * @param baseResponseCallback 回调
     */
    public void getBucketIdByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The bucket id comes back as a String in the envelope's data and goes through
        // processRspReturnWithData, which gets the caller's callback.
        mCloudClient.getBucketIdByUserId(userId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getBucketIdByUserId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getBucketIdByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getBucketIdByUserId");
            }
        });
    }

    /**
     * 发送删除检测记录时间戳
     *
     * @param userId              用户ID
     * @param timeStamps          被删除检测时间戳列表
     * @param baseResponseCallback 回调
     */
    public void sendDeletedDetectionTimestamps(String userId, List<Long> timeStamps,
                                               final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The whole timeStamps list is sent in one request. An empty list, or one with repeated
        // values, goes out as given, because nothing here checks its size or contents.
        mCloudClient.sendDeletedDetectionTimestamps(userId, timeStamps).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                    @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "sendDeletedDetectionTimestamps"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "sendDeletedDetectionTimestamps");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                // Unlike the success path, the failure path carries no information about which
                // timestamps were involved; only the request label reaches processRspFail.
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "sendDeletedDetectionTimestamps");
            }
        });
    }

    /**
     * 获取已删除的检测记录时间戳
     *
     * @param userId              用户ID
     * @param baseResponseCallback 回调
     */
    public void getDeletedDetectionInfoByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is a list of Long values, the same element type that
        // sendDeletedDetectionTimestamps sends.
        mCloudClient.getDeletedDetectionInfoByUserId(userId).enqueue(new Callback<ResponseStr<List<Long>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<Long>>> call,
                    @NonNull Response<ResponseStr<List<Long>>> response) {
                ResponseStr<List<Long>> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getDeletedDetectionInfoByUserId"));
                if (responseStr != null) {
                    // The full envelope, including every timestamp in its list, is written to the
                    // info log before delivery, so a long list produces a long log line each time.
                    LogUtil.i(TAG, "onResponse: getDeletedDetectionInfoByUserId listResponseStr = "
                        + responseStr.toString());
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(
                                    responseStr, baseResponseCallback, "getDeletedDetectionInfoByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<Long>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getDeletedDetectionInfoByUserId");
            }
        });
    }

    /**
     * 根据时间戳获取云端最近一次同步开始时间
     *
     * @param userId              用户ID
     * @param timeStamp          时间戳
     * @param baseResponseCallback 回调
     */
    public void getLastSynStartTimeByTimeStamp(String userId,
                                               long timeStamp, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // timeStamp is a long passed unchanged. The reply data is a String, not a number, and it
        // is forwarded in that form, so any conversion is up to the callback.
        mCloudClient.getLastSynStartTimeByTimeStamp(userId, timeStamp).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getLastSynStartTimeByTimeStamp"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(
                                    responseStr, baseResponseCallback, "getLastSynStartTimeByTimeStamp");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getLastSynStartTimeByTimeStamp");
            }
        });
    }

    /**
     * 根据时间戳获取皮肤检测组合结果
     *
     * @param userId                       用户ID
     * @param skinDetectionQueryInfo 检测信息
     * @param baseResponseCallback         回调
     */
    public void getSkinExamCompositeResultByTime(String userId,
             SkinDetectionQueryInfo skinDetectionQueryInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // userId and the query object go out in one call. The reply is a list of CompositeBean,
        // the same type getActiveSkinCarePlanList takes as its input.
        mCloudClient.getSkinExamCompositeResultByTime(userId, skinDetectionQueryInfo)
                .enqueue(new Callback<ResponseStr<List<CompositeBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<List<CompositeBean>>> call,
                            @NonNull Response<ResponseStr<List<CompositeBean>>> response) {
                        // The variable holds the whole envelope, not a single CompositeBean. The
                        // list sits inside its data field and reaches the callback path through
                        // processRspReturnWithData.
                        ResponseStr<List<CompositeBean>> compositeBean =
                                cast(ParseResponseBody.getInstance()
                                        .getResStr(response, baseResponseCallback, "getSkinExamCompositeResultByTime"));
                        if (compositeBean != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(compositeBean, baseResponseCallback,
                                            "getSkinExamCompositeResultByTime");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<List<CompositeBean>>> call,
                                          @NonNull Throwable t) {
                        // Failure handling matches the other enqueued calls: the caller's callback
                        // and this request's label go to processRspFail.
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getSkinExamCompositeResultByTime");
                    }
                });
    }

    /**
     * 根据时间戳获取皮肤检测详细信息
     *
     * @param userId              用户ID
     * @param timeStamp          时间戳
     * @param baseResponseCallback 回调
     */
    public void getSkinDetectionDetailByTimeStamp(String userId,
                                                  long timeStamp, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // This call asks for a raw ResponseBody instead of a ResponseStr envelope, so the reply is
        // read as text instead of being mapped onto an object.
        mCloudClient.getSkinDetectionDetailByTimeStamp(userId, timeStamp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // getRspDataAsStr turns the Response into a String. A null or empty string means
                // this method sends no success callback at all, so an empty detail never produces
                // onResponse(0, ...).
                String responseBody = ParseResponseBody.getInstance()
                        .getRspDataAsStr(response, baseResponseCallback, "getSkinDetectionDetailByTimeStamp");
                if (responseBody != null && !responseBody.isEmpty()) {
                    // The string is passed exactly as received, with code 0. Parsing it into
                    // objects is left to the callback.
                    baseResponseCallback.onResponse(0, responseBody);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance()
                        .processRspFail(baseResponseCallback,"getSkinDetectionDetailByTimeStamp");
            }
        });
    }

    /**
     * 同步皮肤检测子结果
     *
     * @param userId                       用户ID
     * @param examId                       检测ID
     * @param uploadDataBean               上传数据
     * @param baseResponseCallback         回调
     */
    public void synSkinExamSubResult(String userId, String examId,
             UploadDataBean uploadDataBean, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // userId, examId and the upload bean travel together in one request. The String reply is
        // not forwarded: only the outcome passes through processRspReturnWithNothing with false.
        mCloudClient.synSkinExamSubResult(userId, examId, uploadDataBean).enqueue(new Callback<ResponseStr<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                           @NonNull Response<ResponseStr<String>> response) {
                        ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                                .getResStr(response, baseResponseCallback, "synSkinExamSubResult"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                            "synSkinExamSubResult");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                        ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "synSkinExamSubResult");
                    }
                });
    }

    /**
     * 同步皮肤检测结果元数据
     *
     * @param metadataQueryInfo              检测元数据请求体
     * @param baseResponseCallback        回调
     */
    public void syncSkinDetectionResultMetaData(
            MetadataQueryInfo metadataQueryInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is typed as an envelope of MetadataQueryInfo, the same type as the request.
        // Its data is still not delivered, because the Nothing variant is used below.
        mCloudClient.syncSkinDetectionResultMetaData(metadataQueryInfo)
                .enqueue(new Callback<ResponseStr<MetadataQueryInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<MetadataQueryInfo>> call,
                                           @NonNull Response<ResponseStr<MetadataQueryInfo>> response) {
                        ResponseStr<MetadataQueryInfo> responseStr = cast(
                                ParseResponseBody.getInstance()
                                        .getResStr(response, baseResponseCallback, "syncSkinDetectionResultMetaData"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                            "syncSkinDetectionResultMetaData");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<MetadataQueryInfo>> call, @NonNull Throwable t) {
                        // The failure path is the same as the success path's fallback: the
                        // callback and the request label go to processRspFail.
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "syncSkinDetectionResultMetaData");
                    }
                });
    }

    /**
     * 获取皮肤状态差值
     *
     * @param userId                  用户ID
     * @param skinStatusQueryInfo     皮肤状态信息
     * @param baseResponseCallback    回调
     */
    public void getSkinStatusDiffInfo(String userId,
                                      SkinStatusQueryInfo skinStatusQueryInfo,
                                      final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        //获取皮肤状态差值信息
        mCloudClient.getSkinStatusDiffInfo(userId, skinStatusQueryInfo)
                .enqueue(new Callback<ResponseStr<SkinStatusDiffInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<SkinStatusDiffInfo>> call,
                                           @NonNull Response<ResponseStr<SkinStatusDiffInfo>> response) {
                        // userId and the status query were sent together. The returned
                        // SkinStatusDiffInfo travels inside the envelope's data field to
                        // processRspReturnWithData.
                        ResponseStr<SkinStatusDiffInfo> responseStr = cast(
                                ParseResponseBody.getInstance()
                                        .getResStr(response, baseResponseCallback, "getSkinStatusDiffInfo"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback,
                                            "getSkinStatusDiffInfo");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<SkinStatusDiffInfo>> call, @NonNull Throwable t) {
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getSkinStatusDiffInfo");
                    }
                });
    }

    /**
     * 获得当代人平均分
     *
     * @param contemporaryUserInfo 查询参数
     * @param baseResponseCallback 回调
     */
    public void getContemporaryUserAverageScore(
            ContemporaryUserInfo contemporaryUserInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // Only the ContemporaryUserInfo object is sent; there is no separate userId argument. The
        // reply type is SkinAvgScore.
        mCloudClient.getContemporaryUserAverageScore(contemporaryUserInfo)
                .enqueue(new Callback<ResponseStr<SkinAvgScore>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<SkinAvgScore>> call,
                                           @NonNull Response<ResponseStr<SkinAvgScore>> response) {
                        ResponseStr<SkinAvgScore> responseStr = cast(
                                ParseResponseBody.getInstance()
                                        .getResStr(response, baseResponseCallback, "getContemporaryUserAverageScore"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback,
                                            "getContemporaryUserAverageScore");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<SkinAvgScore>> call, @NonNull Throwable t) {
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getContemporaryUserAverageScore");
                    }
                });
    }

    /**
     * 获得当代人排名
     *
     * @param rankingQueryInfo 查询参数
     * @param baseResponseCallback 回调
     */
    public void getContemporaryUserRanking(
            RankingQueryInfo rankingQueryInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The log line calls getEyeBagsScore on rankingQueryInfo before the request is made. A
        // null rankingQueryInfo therefore throws NullPointerException here, and no request or
        // callback follows. The line logs at error level on every call.
        LogUtil.e(TAG,"getContemporaryUserRanking() " +
                "rankingQueryInfo = " + rankingQueryInfo.getEyeBagsScore());
        mCloudClient.getContemporaryUserRanking(rankingQueryInfo)
                .enqueue(new Callback<ResponseStr<SkinExamRankInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<SkinExamRankInfo>> call,
                                           @NonNull Response<ResponseStr<SkinExamRankInfo>> response) {
                        // The rank reply is typed SkinExamRankInfo and is unwrapped through
                        // getResStr and cast, like the other envelope replies.
                        ResponseStr<SkinExamRankInfo> responseStr =
                                cast(ParseResponseBody.getInstance().getResStr(response,
                                        baseResponseCallback, "getContemporaryUserRanking"));

                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback,
                                            "getContemporaryUserRanking");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<SkinExamRankInfo>> call, @NonNull Throwable t) {
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getContemporaryUserRanking");
                    }
                });
    }

    /**
     * 获取会员信息
     *
     * @param userId                          用户ID
     * @param baseResponseCallback            回调
     */
    public void queryUserScore(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply type here is UserExpValue, and that object is what reaches
        // processRspReturnWithData.
        mCloudClient.queryUserScore(userId).enqueue(new Callback<ResponseStr<UserExpValue>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<UserExpValue>> call,
                                   @NonNull Response<ResponseStr<UserExpValue>> response) {
                ResponseStr<UserExpValue> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "queryUserScore"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "queryUserScore");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<UserExpValue>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "queryUserScore");
            }
        });
    }

    /**
     * 分页获取文章列表
     *
     * @param userId                          用户ID
     * @param pagedArticleQueryInfo           文章请求信息
     * @param baseResponseCallback            回调
     */
    public void getPagedArticleList(String userId,
         PagedArticleQueryInfo pagedArticleQueryInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // pagedArticleQueryInfo.toString() is evaluated to build the debug message before LogUtil
        // runs, so a null query info throws NullPointerException before any request is sent.
        LogUtil.d("ArticleSearch", "info.toString(): " + pagedArticleQueryInfo.toString());
        // userId and the paging query go out together. The reply is a single ServerArticleBean in
        // the envelope, not a list.
        mCloudClient.getPagedArticleList(userId, pagedArticleQueryInfo).enqueue(new Callback<ResponseStr<ServerArticleBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<ServerArticleBean>> call,
                                   @NonNull Response<ResponseStr<ServerArticleBean>> response) {
                ResponseStr<ServerArticleBean> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getPagedArticleList"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getPagedArticleList");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<ServerArticleBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getPagedArticleList");
            }
        });
    }

    /**
     * 对指定文章进行操作
     *
     * @param userId                          用户ID
     * @param articleId                       文章ID
     * @param operateType                     操作代码
     * @param baseResponseCallback                回调
     */
    public void articleOperation(String userId, String articleId,
                                 String operateType, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // operateType is a String passed as is; nothing here checks it against a set of allowed
        // values. The String in the reply is not forwarded.
        mCloudClient.articleOperation(userId, articleId, operateType).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "articleOperation"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "articleOperation");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "articleOperation");
            }
        });
    }

    /**
     * 根据用户评分分页获取文章列表
     *
     * @param userScore                       包含用户肌肤状态评分信息的对象
     * @param baseResponseCallback                回调
     */
    public void getPagedArticleListByUserScore(UserScore userScore, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // Only the UserScore object is sent; unlike getPagedArticleList, this request takes no
        // separate userId. The reply is a list of RecommendArticleBean.
        mCloudClient.getPagedArticleListByUserScore(userScore)
                .enqueue(new Callback<ResponseStr<List<RecommendArticleBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<List<RecommendArticleBean>>> call,
                                           @NonNull Response<ResponseStr<List<RecommendArticleBean>>> response) {
                        ResponseStr<List<RecommendArticleBean>> responseStr =
                                cast(ParseResponseBody.getInstance().getResStr(response,
                                        baseResponseCallback, "getPagedArticleListByUserScore"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback,
                                            "getPagedArticleListByUserScore");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<List<RecommendArticleBean>>> call,
                                          @NonNull Throwable t) {
                        ParseResponseBody.getInstance()
                                .processRspFail(baseResponseCallback, "getPagedArticleListByUserScore");
                    }
                });
    }

    /**
     * 对点赞请求的处理
     *
     * @param userId                          用户ID
     * @param articleId                       文章ID
     * @param operateType                     操作类型
     * @param baseResponseCallback                用于回调已处理好的数据
     */
    public void subjectOperation(String userId, String articleId, String operateType,
                                 final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // Same shape as articleOperation, with the same three String arguments and the same
        // Nothing-variant handling, but the request goes to the separate CloudClient method
        // subjectOperation.
        mCloudClient.subjectOperation(userId, articleId, operateType).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "subjectOperation"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "subjectOperation");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "subjectOperation");
            }
        });
    }

    /**
     * 获取App信息
     *
     * @param baseResponseCallback              用于回调已处理好的数据
     */
    public void getAppInfo(final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // This request takes no arguments. AppInfoList is not imported, so AppInfoList.AppInfoBean
        // resolves to a nested class in this same package.
        mCloudClient.getAppInfo().enqueue(new Callback<ResponseStr<AppInfoList.AppInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<AppInfoList.AppInfoBean>> call,
                                   @NonNull Response<ResponseStr<AppInfoList.AppInfoBean>> response) {
                ResponseStr<AppInfoList.AppInfoBean> responseStr = cast(
                        ParseResponseBody.getInstance()
                                .getResStr(response, baseResponseCallback, "getAppInfo"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getAppInfo");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<AppInfoList.AppInfoBean>> call,
                                  @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getAppInfo");
            }
        });
    }

    /**
     * 获取App最低版本信息
     *
     * @param baseResponseCallback              用于回调已处理好的数据
     */
    public void getAppMinVersion(final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is a list of MinApkInfo. The whole list is delivered as the data, with no
        // filtering or sorting here.
        mCloudClient.getAppMinVersion().enqueue(new Callback<ResponseStr<List<MinApkInfo>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<MinApkInfo>>> call,
                                   @NonNull Response<ResponseStr<List<MinApkInfo>>> response) {
                ResponseStr<List<MinApkInfo>> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getAppMinVersion"));
                if (responseStr != null) {
                    // The envelope is logged through its string form before delivery, so the log
                    // shows whatever ResponseStr.toString produces for the list.
                    LogUtil.i(TAG, "onResponse: MinApkInfo list = " + responseStr);
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getAppMinVersion");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<MinApkInfo>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getAppMinVersion");
            }
        });
    }

    /**
     * 获得域名
     *
     * @param baseResponseCallback                用于回调已处理好的数据
     */
    public void getDomainNameInfo(final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // No arguments are sent. The reply is a list of DomainNameInfo handed on through
        // processRspReturnWithData. This method itself does not change the Retrofit configuration.
        mCloudClient.getDomainNameInfo().enqueue(new Callback<ResponseStr<List<DomainNameInfo>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<DomainNameInfo>>> call,
                                   @NonNull Response<ResponseStr<List<DomainNameInfo>>> response) {
                ResponseStr<List<DomainNameInfo>> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getDomainNameInfo"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getDomainNameInfo");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<DomainNameInfo>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getDomainNameInfo");
            }
        });
    }

    /**
     * 从云端下载版本文件
     *
     * @param urlString                          下载地址
     * @param responseCallback                用于回调已处理好的数据
     */
    public void downApkFromCloudByUrl(String urlString, Callback<ResponseBody> responseCallback) {
        // The caller supplies a plain Retrofit Callback, so all success and failure handling
        // belongs to the caller. With no network, neither of that callback's methods is ever
        // called.
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // Logged at error level on every download start that passes the network check.
        LogUtil.e(TAG, "doInDownload downApkFromCloudByUrl");
        // The call used is downloadFileFromNsp with the given URL string. The raw ResponseBody is
        // handed to the caller unparsed, so the caller has to read it and close it.
        mCloudClient.downloadFileFromNsp(urlString).enqueue(responseCallback);
    }

    /**
     * 获得不同检测模式下的分享数据
     *
     * @param userId                          用户ID
     * @param baseResponseCallback                回调
     */
    public void getShareDataByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // ShareData is not imported, so it belongs to this package. Its envelope is unwrapped and
        // passed on like the other data replies.
        mCloudClient.getShareDataByUserId(userId).enqueue(new Callback<ResponseStr<ShareData>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<ShareData>> call,
                                   @NonNull Response<ResponseStr<ShareData>> response) {
                ResponseStr<ShareData> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getShareDataByUserId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getShareDataByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<ShareData>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getShareDataByUserId");
            }
        });
    }

    /**
     * 删除帐号数据
     *
     * @param userId                      用户ID
     * @param baseResponseCallback            回调
     */
    public void clearAccountDataByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // The String reply is not forwarded. Only the outcome goes through
        // processRspReturnWithNothing with false, the same as deleteAccountInfoByUserId.
        mCloudClient.clearAccountDataByUserId(userId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "clearAccountDataByUserId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "clearAccountDataByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "clearAccountDataByUserId");
            }
        });
    }

    /**
     * 上传PUSH TOKEN
     *
     * @param userPushTokenInfo               包含PUSH TOKEN等信息的对象
     * @param baseResponseCallback            回调
     */
    public void uploadHmsPushToken(UserPushTokenInfo userPushTokenInfo, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The whole token info object is sent as is. The String reply is not forwarded; the
        // outcome is reported through the Nothing variant with false.
        mCloudClient.uploadHmsPushToken(userPushTokenInfo).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "uploadHmsPushToken"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "uploadHmsPushToken");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "uploadHmsPushToken");
            }
        });
    }

    /**
     * 获得用户PUSH TOKEN
     *
     * @param userId                         用户ID
     * @param baseResponseCallback              用于回调已处理好的数据
     */
    public void getPushTokenByUserId(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        mCloudClient.getPushTokenByUserId(userId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getPushTokenByUserId"));
                if (responseStr != null) {
                    // Although the reply carries a String, processRspReturnWithNothing is called
                    // here with true, the same flag createUserAccount passes. These two are the
                    // only callers in this class that pass true.
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, true, baseResponseCallback,
                                    "getPushTokenByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getPushTokenByUserId");
            }
        });
    }

    /**
     * 获得当前正在进行的护肤任务
     *
     * @param startDate                  任务开始时间
     * @param skinCareType               护肤类型
     * @param skinDetectionQueryInfo     检测请求信息
     * @param baseResponseCallback       用于回调已处理好的数据
     */
    public void getActiveSkinCarePlanList(
            int startDate, int skinCareType, CompositeBean skinDetectionQueryInfo, @NonNull
            final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // Logged at error level on every call that passes the network check, before the request
        // object is built.
        LogUtil.e(TAG, "getActiveSkinCarePlanList enter... ");

        // The first constructor argument is fixed here instead of coming from the caller.
        // startDate and skinCareType are ints passed unchanged, and the CompositeBean, whatever
        // its parameter name, becomes the fourth argument.
        UserPlanQueryInfo userPlanQueryInfo = new UserPlanQueryInfo("", startDate,
                skinCareType, skinDetectionQueryInfo);
        // A new Gson instance serializes the whole query for the info log on every call, before
        // the request is enqueued.
        LogUtil.i(TAG, "getActiveSkinCarePlanList: userPlanQueryInfo = " +
                new Gson().toJson(userPlanQueryInfo));
        mCloudClient.getActiveSkinCarePlanList(userPlanQueryInfo)
                .enqueue(new Callback<ResponseStr<AllSkinCarePlanInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<AllSkinCarePlanInfo>> call,
                                           @NonNull Response<ResponseStr<AllSkinCarePlanInfo>> response) {
                        // The reply is one AllSkinCarePlanInfo object. Because the callback
                        // parameter is marked NonNull, callers are expected to always supply one.
                        ResponseStr<AllSkinCarePlanInfo> responseStr =
                                cast(ParseResponseBody.getInstance()
                                        .getResStr(response, baseResponseCallback,
                                                "getActiveSkinCarePlanList"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback,
                                            "getActiveSkinCarePlanList");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<AllSkinCarePlanInfo>> call,
                                          @NonNull Throwable t) {
                        ParseResponseBody.getInstance().processRspFail(baseResponseCallback,
                                "getActiveSkinCarePlanList");
                    }
                });
    }

    /**
     * 获得历史护肤计划信息
     *
     * @param userId            用户ID
     * @param baseResponseCallback              用于回调已处理好的数据
     */
    public void getSkinCarePlanByUserId(String userId, @NonNull final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is a list of SkinCarePlanInfo for the given userId, delivered through
        // processRspReturnWithData.
        mCloudClient.getSkinCarePlanByUserId(userId).enqueue(new Callback<ResponseStr<List<SkinCarePlanInfo>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<SkinCarePlanInfo>>> call,
                                   @NonNull Response<ResponseStr<List<SkinCarePlanInfo>>> response) {
                ResponseStr<List<SkinCarePlanInfo>> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getSkinCarePlanByUserId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getSkinCarePlanByUserId");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<SkinCarePlanInfo>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getSkinCarePlanByUserId");
            }
        });
    }

    /**
     * 删除护肤计划
     *
     * @param userId               用户ID
     * @param skinCareIdList       护肤计划id列表
     * @param baseResponseCallback              用于回调已处理好的数据
     */
    public void deleteSkinCarePlan(String userId, List<String> skinCareIdList, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // All ids in skinCareIdList go out in one request. A list with duplicates, or an empty
        // list, is sent exactly as given.
        mCloudClient.deleteSkinCarePlan(userId, skinCareIdList).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "deleteSkinCarePlan"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "deleteSkinCarePlan");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "deleteSkinCarePlan");
            }
        });
    }

    /**
     * 创建子账号
     *
     * @param subUserInfo             子账号信息
     * @param baseResponseCallback    回调
     */
    public void createSubUserAccount(FairySubUserInfo subUserInfo, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // The public method name differs from the CloudClient method it calls,
        // createFairySubUserInfo. The FairySubUserInfo in the reply is not delivered, because the
        // Nothing variant is used.
        mCloudClient.createFairySubUserInfo(subUserInfo).enqueue(new Callback<ResponseStr<FairySubUserInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<FairySubUserInfo>> call,
                                   @NonNull Response<ResponseStr<FairySubUserInfo>> response) {
                ResponseStr<FairySubUserInfo> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "createSubUserAccount"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "createSubUserAccount");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<FairySubUserInfo>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "createSubUserAccount");
            }
        });
    }

    /**
     * 修改子账号信息
     *
     * @param subUserInfo              子账号信息
     * @param baseResponseCallback     回调
     */
    public void modifyFairySubUserInfo(FairySubUserInfo subUserInfo, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // This calls modifyFairyUserSubInfo on the proxy, whose word order differs from this
        // method's name. As with creation, the returned FairySubUserInfo is not forwarded.
        mCloudClient.modifyFairyUserSubInfo(subUserInfo).enqueue(new Callback<ResponseStr<FairySubUserInfo>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<FairySubUserInfo>> call,
                                   @NonNull Response<ResponseStr<FairySubUserInfo>> response) {
                ResponseStr<FairySubUserInfo> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "modifyFairySubUserInfo"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "modifyFairySubUserInfo");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<FairySubUserInfo>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "modifyFairySubUserInfo");
            }
        });
    }

    /**
     * 删除子用户信息
     *
     * @param userId                用户ID
     * @param subUserId             子用户ID
     * @param baseResponseCallback  回调
     */
    public void delFairySubUserInfo(String userId, String subUserId, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // Both the parent userId and the subUserId go to deleteSubAccountInfoByUserId. The String
        // reply is not forwarded.
        mCloudClient.deleteSubAccountInfoByUserId(userId, subUserId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "delFairySubUserInfo"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "delFairySubUserInfo");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "delFairySubUserInfo");
            }
        });
    }

    /**
     * 获取子用户信息列表
     *
     * @param userId                用户ID
     * @param baseResponseCallback  回调
     */
    public void getFairyUserSubInfoList(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The reply is a list of FairySubUserInfo for the given userId, delivered through
        // processRspReturnWithData.
        mCloudClient.getFairyUserSubInfoList(userId).enqueue(new Callback<ResponseStr<List<FairySubUserInfo>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<FairySubUserInfo>>> call,
                                   @NonNull Response<ResponseStr<List<FairySubUserInfo>>> response) {
                ResponseStr<List<FairySubUserInfo>> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getFairyUserSubInfoList"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback,
                                    "getFairyUserSubInfoList");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<FairySubUserInfo>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getFairyUserSubInfoList");
            }
        });
    }

    /**
     * 获取所有启动弹窗列表
     *
     * @param baseResponseCallback   回调
     */
    public void getAllLaunchDialogList(final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The search condition is built here, not by the caller. Only its size is set, to 20, and
        // every other field keeps the ImgSearchCondition default.
        ImgSearchCondition imgSearchCondition = new ImgSearchCondition();
        imgSearchCondition.setSize(20);
        mCloudClient.getAllLaunchDialogList(imgSearchCondition).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The raw body is read as a JSONObject without a ResponseStr envelope. A null
                // result sends nothing from here; a non-null one goes to the callback with code 0.
                JSONObject responseBody = ParseResponseBody.getInstance().getRspDataAsJsonObj(response,
                        baseResponseCallback, "getAllLaunchDialogList");
                if (responseBody != null) {
                    baseResponseCallback.onResponse(0, responseBody);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getAllLaunchDialogList");
            }
        });
    }

    /**
     * 获取运营文章列表
     *
     * @param pageNum                 页码
     * @param pageSize                每页数量
     * @param baseResponseCallback    回调
     */
    public void getOperationalArticleList(int pageNum, int pageSize, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // pageNum and pageSize are copied into a CollectedArticleQueryInfo whose first argument is
        // fixed here. No range check is made, so a page number of 0 or a negative size reaches the
        // server as given.
        CollectedArticleQueryInfo collectedArticleQueryInfo =
                new CollectedArticleQueryInfo("", pageNum, pageSize);
        // The reply is one BannerBean in the envelope, not a list of articles, and it goes on
        // through processRspReturnWithData.
        mCloudClient.getOperationalArticleList(collectedArticleQueryInfo).enqueue(new Callback<ResponseStr<BannerBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<BannerBean>> call,
                                   @NonNull Response<ResponseStr<BannerBean>> response) {
                ResponseStr<BannerBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getOperationalArticleList"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getOperationalArticleList");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<BannerBean>> call,
                                  @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getOperationalArticleList");
            }
        });
    }

    /**
     * 获取加入活动总次数
     *
     * @param userId                 用户ID
     * @param baseResponseCallback   回调
     */
    public void getJoinActivityCount(String userId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The count arrives as an Integer in the envelope and is not checked for null or negative
        // values here.
        mCloudClient.getJoinActivityCount(userId).enqueue(new Callback<ResponseStr<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<Integer>> call,
                                   @NonNull Response<ResponseStr<Integer>> response) {
                ResponseStr<Integer> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getJoinActivityCount"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getJoinActivityCount");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<Integer>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getJoinActivityCount");
            }
        });
    }

    /**
     * 获取用户是否加入活动
     *
     * @param userId                 用户ID
     * @param activityId             活动ID
     * @param baseResponseCallback   回调
     */
    public void getUserJoinStatus(String userId, String activityId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The join status for one userId and activityId arrives as an Integer, not a Boolean.
        mCloudClient.getUserJoinStatus(userId, activityId).enqueue(new Callback<ResponseStr<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<Integer>> call,
                                   @NonNull Response<ResponseStr<Integer>> response) {
                ResponseStr<Integer> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getUserJoinStatus"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getUserJoinStatus");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<Integer>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getUserJoinStatus");
            }
        });
    }

    /**
     * 用户加入活动信息
     *
     * @param activityJoinBean      活动加入数据
     * @param baseResponseCallback  回调
     */
    public void addUserJoinActivity(ActivityJoinBean activityJoinBean, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The ActivityJoinBean is sent whole. The String reply is not forwarded; only the outcome
        // is reported through the Nothing variant.
        mCloudClient.addUserJoinActivity(activityJoinBean).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "addUserJoinActivity"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "addUserJoinActivity");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "addUserJoinActivity");
            }
        });
    }

    /**
     * 更新活动加入信息
     *
     * @param activityJoinBean          活动加入数据
     * @param baseResponseCallback      回调
     */
    public void updateUserJoinActivity(ActivityJoinBean activityJoinBean, final BaseResponseCallback
            baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // Same request bean type as addUserJoinActivity, sent to the separate
        // updateUserJoinActivity method on the proxy, with the same reply handling.
        mCloudClient.updateUserJoinActivity(activityJoinBean).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "updateUserJoinActivity"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "updateUserJoinActivity");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "updateUserJoinActivity");
            }
        });
    }

    /**
     * 加入新一季护肤计划
     *
     * @param skinCarePlanRecord       护肤记录
     * @param baseResponseCallback     回调
     */
    public void joinNewSeasonSkinCarePlan(SkinCarePlanRecord skinCarePlanRecord,
                                          final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // This call bypasses ParseResponseBody entirely and reads no part of the reply body.
        mCloudClient.joinNewSeasonSkinCarePlan(skinCarePlanRecord).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // onResponse runs for any HTTP reply, including error statuses, so code 0 with the
                // literal string is sent whatever the server answered.
                baseResponseCallback.onResponse(0, "default_cloud_callback_object");
            }

            // A transport failure calls nothing, so on this path the caller gets no callback, the
            // same as after the early network-check return.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * 查询护肤计划是否已完成
     *
     * @param skinCarePlanRecord           护肤记录
     * @param baseResponseCallback         回调
     */
    public void isSkinCarePlanFinished(SkinCarePlanRecord skinCarePlanRecord,
                                       final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The answer arrives as a Boolean in the envelope's data field and reaches the callback
        // path through processRspReturnWithData.
        mCloudClient.isSkinCarePlanFinished(skinCarePlanRecord).enqueue(new Callback<ResponseStr<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<Boolean>> call,
                                   @NonNull Response<ResponseStr<Boolean>> response) {
                ResponseStr<Boolean> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "isSkinCarePlanFinished"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback,
                                    "isSkinCarePlanFinished");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<Boolean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "isSkinCarePlanFinished");
            }
        });
    }

    /**
     * 文章检索
     *
     * @param userId
     * @param baseResponseCallback
     */
    public void getTheArticleSearchList(String userId, ArticleSearchCondition theCondition, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The public name differs from the proxy method getArticleSearchPagedList2. The reply is a
        // list of ArticleSearchResponseBean.DataBean.
        mCloudClient.getArticleSearchPagedList2(userId, theCondition).enqueue(new Callback<ResponseStr<List<ArticleSearchResponseBean.DataBean>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<ArticleSearchResponseBean.DataBean>>> call,
                                   @NonNull Response<ResponseStr<List<ArticleSearchResponseBean.DataBean>>> response) {
                ResponseStr<List<ArticleSearchResponseBean.DataBean>> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getTheArticleSearchList"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getTheArticleSearchList");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<ArticleSearchResponseBean.DataBean>>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getTheArticleSearchList");
            }
        });
    }

    /**
     * 分页根据标签检索文章
     *
     * @param userId
     * @param condition
     * @param baseResponseCallback
     */
    public void getArticlesByLabels(String userId, LabelSearchParas condition, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // userId and the label parameters go to getPagedArticleListByLabels. The reply is one
        // LabelSearchDataBean.DataBean, not a list.
        mCloudClient.getPagedArticleListByLabels(userId, condition).enqueue(new Callback<ResponseStr<LabelSearchDataBean.DataBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<LabelSearchDataBean.DataBean>> call,
                                   @NonNull Response<ResponseStr<LabelSearchDataBean.DataBean>> response) {
                ResponseStr<LabelSearchDataBean.DataBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getArticlesByLabels"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getArticlesByLabels");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<LabelSearchDataBean.DataBean>> call, @NonNull Throwable t) {
                // Failures also write a debug line under the literal "ArticleSearch" tag before
                // the usual processRspFail call.
                LogUtil.d("ArticleSearch", "LabelSearch onFailure ");
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getArticlesByLabels");
            }
        });
    }

    /**
     * 分页获取用户收藏的文章
     *
     * @param userId
     * @param condition
     * @param baseResponseCallback
     */
    public void getCollectArticlesByUserId(String userId, LabelSearchParas condition, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // This uses the same LabelSearchParas condition and LabelSearchDataBean.DataBean reply
        // type as getArticlesByLabels, but it calls getCollectArticleById on the proxy.
        mCloudClient.getCollectArticleById(userId, condition).enqueue(new Callback<ResponseStr<LabelSearchDataBean.DataBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseStr<LabelSearchDataBean.DataBean>> call,
                                           @NonNull Response<ResponseStr<LabelSearchDataBean.DataBean>> response) {
                        ResponseStr<LabelSearchDataBean.DataBean> responseStr =
                                cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                        "getArticlesByLabels"));
                        if (responseStr != null) {
                            ParseResponseBody.getInstance()
                                    .processRspReturnWithData(responseStr, baseResponseCallback, "getArticlesByLabels");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseStr<LabelSearchDataBean.DataBean>> call, @NonNull Throwable t) {
                        LogUtil.d("ArticleSearch", "LabelSearch onFailure ");
                        ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getArticlesByLabels");
                    }
                });
    }

    /**
     * 获取全局评论配置：true--能展示评论入口；false--不能展示评论入口
     */
    public void getCommentStates(final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // The only method whose onResponse reads response.body() directly instead of going through
        // getResStr and cast.
        mCloudClient.getCommentState().enqueue(new Callback<ResponseStr<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<Boolean>> call,
                                   @NonNull Response<ResponseStr<Boolean>> response) {
                // Retrofit returns null from body() when the HTTP status is not successful. In
                // that case no callback is sent at all.
                ResponseStr<Boolean> responseStr = response.body();
                if (responseStr != null) {
                    // A missing or null data field in the reply is treated as false.
                    boolean isCommentState = Boolean.TRUE.equals(responseStr.getData());
                    // The result code is 0 even when the flag is false. The Boolean itself tells
                    // the caller whether the comment entry may be shown.
                    baseResponseCallback.onResponse(0, isCommentState);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<Boolean>> call, @NonNull Throwable t) {
                // On a transport failure the callback gets code 100 and a fixed label string
                // instead of going through processRspFail, so callers recognise this failure by
                // the code 100.
                baseResponseCallback.onResponse(100, "getCommentStateUsable");
            }
        });
    }
    /**
     * 更改是否推送评论消息
     *
     * @param userId                用户ID
     * @param accept                是否推送消息
     * @param baseResponseCallback  回调
     */
    public void settingAcceptCommentPushMsg(String userId, int accept,
                                     final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // accept is an int passed unchanged to settingAcceptCommentPushMsg on the proxy, a
        // separate request from settingAcceptPushMsg.
        mCloudClient.settingAcceptCommentPushMsg(userId, accept).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "settingAcceptPushMsg"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "settingAcceptPushMsg");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "settingAcceptPushMsg");
            }
        });
    }
    /**
     * 文章检索栏中，初次拿到的热门搜索词语列表
     *
     * @param baseResponseCallback 回调
     */
    public void getSearchTags(final BaseResponseCallback baseResponseCallback) {
        if(!CloudUtil.isNetworkAccessValid()) {
            return;
        }

        // Takes no parameters. The reply is a list of plain strings, delivered through
        // processRspReturnWithData.
        mCloudClient.getSearchTags().enqueue(new Callback<ResponseStr<List<String>>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<List<String>>> call,
                                   @NonNull Response<ResponseStr<List<String>>> response) {
                ResponseStr<List<String>> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getSearchTags"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getSearchTags");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<List<String>>> call,
                                  @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback,"getSearchTags");
            }
        });
    }
    /**
     * 获取今日护肤建议
     *
     * @param queryInfoBean 查询信息
     * @param baseResponseCallback 用于回调已处理好的数据
     */
    public void getDailySkinCareTips(QueryInfoBean queryInfoBean, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The whole QueryInfoBean is sent. The reply is one DailySkinCareTipsBean, the same type
        // getDailySkinCareTipsBeanByIndex returns.
        mCloudClient.getDailySkinCareTips(queryInfoBean).enqueue(new Callback<ResponseStr<DailySkinCareTipsBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<DailySkinCareTipsBean>> call,
                                   @NonNull Response<ResponseStr<DailySkinCareTipsBean>> response) {
                ResponseStr<DailySkinCareTipsBean> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getDailySkinCareTips"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getDailySkinCareTips");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<DailySkinCareTipsBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getDailySkinCareTips");
            }
        });
    }

    /**
     * 根据序号获取护肤建议
     *
     * @param tipsIndex 建议序号
     * @param baseResponseCallback 用于回调已处理好的数据
     */
    public void getDailySkinCareTipsBeanByIndex(int tipsIndex, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // tipsIndex is sent unchanged. A negative or out-of-range index is not checked here, so
        // what happens then depends on the reply.
        mCloudClient.getDailySkinCareTipsBeanByIndex(tipsIndex).enqueue(new Callback<ResponseStr<DailySkinCareTipsBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<DailySkinCareTipsBean>> call,
                                   @NonNull Response<ResponseStr<DailySkinCareTipsBean>> response) {
                ResponseStr<DailySkinCareTipsBean> responseStr =
                        cast(ParseResponseBody.getInstance().getResStr(response, baseResponseCallback,
                                "getDailySkinCareTipsBeanByIndex"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getDailySkinCareTipsBeanByIndex");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<DailySkinCareTipsBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getDailySkinCareTipsBeanByIndex");
            }
        });
    }

    /**
     * 获得产品详情
     *
     * @param userId
     * @param prodId
     * @param responseCallback
     */
    public void getProductDetailByProdId(String userId, String prodId, final BaseResponseCallback responseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The product methods name their callback responseCallback, but it is the same
        // BaseResponseCallback type and flows through ParseResponseBody like the others.
        mCloudClient.getProductDetailByProdId(userId, prodId).enqueue(new Callback<ResponseStr<ProductDetailBean>>() {
            @Override
            public void onResponse(Call<ResponseStr<ProductDetailBean>> call, Response<ResponseStr<ProductDetailBean>> response) {
                ResponseStr<ProductDetailBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, responseCallback, "getProductDetailByProdId"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance().processRspReturnWithData(responseStr, responseCallback,
                            "getProductDetailByProdId");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<ProductDetailBean>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(responseCallback, "getProductDetailByProdId");
            }
        });
    }

    /**
     * 获得产品列表
     *
     * @param userId
     * @param collectedSomething
     * @param responseCallback
     */
    public void getCollectedProductList(String userId, CollectedSomething collectedSomething,
                                        final BaseResponseCallback responseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // userId and the CollectedSomething query go out together. The reply is one
        // ProductListBean in the envelope.
        mCloudClient.getCollectedProductList(userId, collectedSomething).enqueue(new Callback<ResponseStr<ProductListBean>>() {
            @Override
            public void onResponse(Call<ResponseStr<ProductListBean>> call, Response<ResponseStr<ProductListBean>> response) {
                ResponseStr<ProductListBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, responseCallback, "getCollectedProductList"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance().processRspReturnWithData(responseStr, responseCallback,
                            "getCollectedProductList");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<ProductListBean>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(responseCallback, "getCollectedProductList");
            }
        });
    }

    /**
     * 收藏
     *
     * @param userId
     * @param prodId
     * @param responseCallback
     */
    public void collectProductById(String userId, String prodId, final BaseResponseCallback responseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The String reply is not forwarded. Only the outcome is reported, through the Nothing
        // variant with false.
        mCloudClient.collectProductById(userId, prodId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, responseCallback, "collectProductById"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, responseCallback, "collectProductById");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(responseCallback, "collectProductById");
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param userId
     * @param prodId
     * @param responseCallback
     */
    public void deleteCollectedProductById(String userId, String prodId, final BaseResponseCallback responseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The mirror of collectProductById with the same arguments, sent to
        // deleteCollectedProductById on the proxy.
        mCloudClient.deleteCollectedProductById(userId, prodId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, responseCallback, "deleteCollectedProductById"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, responseCallback, "deleteCollectedProductById");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(responseCallback, "deleteCollectedProductById");
            }
        });
    }
    /**
     * 获取广场用户评论
     *
     * @param ids
     * @param baseResponseCallback
     */
    public void getKnowledgeInfoByIds(String userId, String ids, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // ids is a single String passed as is; no splitting or joining happens here. The reply is
        // one ArticleCommonBean.
        mCloudClient.getKnowledgeInfoByIds(userId, ids).enqueue(new Callback<ResponseStr<ArticleCommonBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<ArticleCommonBean>> call,
                                   @NonNull Response<ResponseStr<ArticleCommonBean>> response) {
                ResponseStr<ArticleCommonBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getKnowledgeInfoByIds"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getKnowledgeInfoByIds");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<ArticleCommonBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getKnowledgeInfoByIds");
            }
        });
    }


    /**
     * 获取广场用户评论
     *
     * @param ids
     * @param baseResponseCallback
     */
    public void getSubjectByIds(String userId, String ids, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // Same argument and reply types as getKnowledgeInfoByIds, sent to getSubjectByIds on the
        // proxy.
        mCloudClient.getSubjectByIds(userId, ids).enqueue(new Callback<ResponseStr<ArticleCommonBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<ArticleCommonBean>> call,
                                   @NonNull Response<ResponseStr<ArticleCommonBean>> response) {
                ResponseStr<ArticleCommonBean> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "getSubjectByIds"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getSubjectByIds");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<ArticleCommonBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "getSubjectByIds");
            }
        });
    }

    /**
     * 文章广场评论点赞
     *
     * @param userId
     * @param subjectId
     * @param baseResponseCallback
     */
    public void praiseSubjectById(String userId, String subjectId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // userId and subjectId are sent unchanged. The String reply is not delivered; only the
        // outcome goes through the Nothing variant.
        mCloudClient.praiseSubjectById(userId, subjectId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "praiseSubjectById"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback, "praiseSubjectById");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "praiseSubjectById");
            }
        });
    }

    /**
     * 文章广场评论取消点赞
     *
     * @param userId
     * @param subjectId
     * @param baseResponseCallback
     */
    public void cancelPraiseSubjectById(String userId, String subjectId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The mirror of praiseSubjectById with the same arguments and reply handling, sent to
        // cancelPraiseSubjectById.
        mCloudClient.cancelPraiseSubjectById(userId, subjectId).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(
                        ParseResponseBody.getInstance().getResStr(response, baseResponseCallback, "cancelPraiseSubjectById"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback, "cancelPraiseSubjectById");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "cancelPraiseSubjectById");
            }
        });
    }

    /**
     * 告诉云端用户已读过哪些新闻
     *
     * @param userId
     * @param newsIds
     * @param baseResponseCallback
     */
    public void setNewsReaded(String userId, List<String> newsIds, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // All ids in newsIds go out in one request, without any de-duplication or emptiness check.
        mCloudClient.setNewsReaded(userId, newsIds).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "setNewsReaded"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback,
                                    "setNewsReaded");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "setNewsReaded");
            }
        });

    }

    /**
     * 获得活动接口
     * @param userId
     * @param queryWelfare
     * @param baseResponseCallback
     */
    public void getGiftByUserReceiveStatus(String userId, QueryWelfare queryWelfare, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // userId and the QueryWelfare object go out together. The reply is one WelfareDetailBean,
        // delivered through processRspReturnWithData.
        mCloudClient.getGiftByUserReceiveStatus(userId, queryWelfare).enqueue(new Callback<ResponseStr<WelfareDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<WelfareDetailBean>> call,
                                   @NonNull Response<ResponseStr<WelfareDetailBean>> response) {
                ResponseStr<WelfareDetailBean> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "getGiftByUserReceiveStatus"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithData(responseStr, baseResponseCallback, "getGiftByUserReceiveStatus");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<WelfareDetailBean>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "deleteCollectedProductById");
            }
        });
    }

    /**
     * 领取礼品
     * @param userId
     * @param udId
     * @param baseResponseCallback
     */
    public void receiveGift(String userId, String udId, final BaseResponseCallback baseResponseCallback) {
        if (!CloudUtil.isNetworkAccessValid()) {
            return;
        }
        // The request body is built here. The device name comes from AiUtil at call time and udId
        // comes from the caller; these are the only two fields set on the new ReceiveGiftInfo.
        ReceiveGiftInfo giftInfo = new ReceiveGiftInfo();
        giftInfo.setDeviceName(AiUtil.getDeviceName());
        giftInfo.setUdId(udId);
        // userId travels separately from the built gift info. The String reply is not forwarded;
        // only the outcome goes through the Nothing variant.
        mCloudClient.receiveGift(userId, giftInfo).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseStr<String>> call,
                                   @NonNull Response<ResponseStr<String>> response) {
                ResponseStr<String> responseStr = cast(ParseResponseBody.getInstance()
                        .getResStr(response, baseResponseCallback, "recieveGift"));
                if (responseStr != null) {
                    ParseResponseBody.getInstance()
                            .processRspReturnWithNothing(responseStr, false, baseResponseCallback, "recieveGift");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseStr<String>> call, @NonNull Throwable t) {
                ParseResponseBody.getInstance().processRspFail(baseResponseCallback, "deleteCollectedProductById");
            }
        });
    }

    /**
     * 获取返回类的数据
     *
     * @param rsp 原始的对象
     * @return 获取想要的对象
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object rsp) {
        // The cast is unchecked and erased at runtime, so it never fails here. A wrong type
        // surfaces as a ClassCastException at the caller's assignment to its ResponseStr variable,
        // or later where the data is used. A null value passes through unchanged, which the
        // callers' null checks rely on.
        return (T) rsp;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, not when CloudAccessClient itself is loaded.
     */
    private static class SingletonHolder {
        private static final CloudAccessClient INSTANCE = new CloudAccessClient();
    }
}
