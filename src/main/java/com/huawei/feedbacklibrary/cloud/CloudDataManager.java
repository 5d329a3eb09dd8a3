/*
 * Runs cloud sync and cloud queries from one singleton that owns a background HandlerThread. On
 * creation it posts a sync message; each sync pass uploads locally queued exam results, pending
 * deletions and created or modified user accounts, then schedules the next pass a minute later.
 * Each local entry is removed only when its own cloud call returns 0. Ranking and user-info
 * queries are queued to the same thread as messages that carry the callback and a start time, and
 * are answered with 100 once ten seconds have passed; user-info queries are resent each second
 * until then. Callbacks get 0 for success and other codes, mostly 100, for failure.
 */
package com.huawei.feedbacklibrary.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.deviceidentity.Util;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.cloud.SkinExamRankInfo;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.feedbacklibrary.SkinDetectionDataHandler;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.info.CustomFeedbackInfo;
import com.huawei.feedbacklibrary.info.MetadataQueryInfo;
import com.huawei.feedbacklibrary.info.RankingQueryInfo;
import com.huawei.feedbacklibrary.utils.AppUtil;
import com.huawei.feedbacklibrary.utils.PreferenceUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/***********************************************************************
 * Manage all the cloud communication.
 * format:manager every cloud operation,before Cloud_Access execute a request to cloud.
 ***********************************************************************/
public class CloudDataManager {
    /**
     * Prefix of the cloud path for ranked exam images; saveExamResultToCloud appends gender and
     * year-month, giving Fairy/SkinExam/<gender>/<yyyyMM>/.
     */
    private static final String EXAM_PRE_PATH = "Fairy/SkinExam/";
    /**
     * Prefix for feedback image names, extended in uploadCustomFeeling by gender, year-month and
     * then each image's map key.
     */
    private static final String FEEDBACK_PRE_PATH = "Fairy/FeedBack/";
    private static final int IMAGE_TOTAL_NUM = 2;
    private static final String IMG_ID = "img_id";
    private static final String IMG_TYPE = "img_type";
    /**
     * Message codes; the handler's switch dispatches only MSG_SYNC_CACHE_TO_CLOUD, MSG_GET_RANKING
     * and MSG_GET_USER_INFO.
     */
    private static final int MSG_DEL_USER_ALL_DATA = 11;
    private static final int MSG_GET_ACTIVE_DAYS = 10;
    private static final int MSG_GET_ALL_LEVEL_RANKING = 9;
    private static final int MSG_GET_AVG_SCORE = 4;
    private static final int MSG_GET_DETAIL_DATA = 1;
    private static final int MSG_GET_DETAIL_IMG = 2;
    private static final int MSG_GET_RANKING = 0;
    private static final int MSG_GET_USER_INFO = 5;
    private static final int MSG_GET_USER_SHARE = 8;
    private static final int MSG_GET_USER_VALUE = 3;
    /**
     * Delay in milliseconds before a failed user-info query is queued again.
     */
    private static final int MSG_RESEND_DELAY = 1000;
    private static final int MSG_SYNC_CACHE_TO_CLOUD = 6;
    /**
     * Interval between sync passes: 60 * 1000 ms, one minute.
     */
    private static final int MSG_SYNC_CACHE_TO_CLOUD_DELAY = 60 * 1000;
    /**
     * Ten seconds; a queued query whose start time is older than this is answered with 100 instead
     * of being sent.
     */
    private static final int MSG_TIMEOUT = 10000;
    /**
     * Serves both as the generic failure code given to callbacks and as the 100 ms delay before
     * the first sync pass.
     */
    private static final int NUM_100 = 100;
    private static final String TIME_STAMP = "time_stamp";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CloudDataManager mInstance;
    private static final String TAG = CloudDataManager.class.getSimpleName();
    private static final String USER_ID = "user_id";
    private static final String ACTION_START_TIME = "action_start_time";
    /**
     * Context from the first getInstance call; later calls with another context do not replace it.
     */
    private Context mContext;
    /**
     * Handler on the background thread's looper; sync passes and queued queries all run on it, one
     * message at a time.
     */
    private CloudDataMgrHandler mCloudDatMgrHandler = null;
    /**
     * Refreshed at the start of each sync pass; when true that pass does nothing.
     */
    private boolean isApplicationExit;
    private int successNum = 0;
    /**
     * Count finished and succeeded feedback image uploads of the current batch; these are fields
     * of the singleton, shared by every uploadCustomFeeling call and reset when its text feedback
     * is accepted.
     */
    private int feedbackNum = 0;
    private int feedbackSuccNum = 0;

    /**
     * Starts a dedicated HandlerThread and schedules the first sync pass 100 ms later; the handler
     * re-posts the sync message after each pass.
     */
    private CloudDataManager(Context context) {
        mContext = context;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mCloudDatMgrHandler = new CloudDataMgrHandler(this, thread.getLooper());
        mCloudDatMgrHandler.sendEmptyMessageDelayed(MSG_SYNC_CACHE_TO_CLOUD, NUM_100);
    }

    /**
     * get instance of {@code CloudDataManager}.
     *
     * @param mContext context
     * @return CloudDataManager  instance
     */
    public static synchronized CloudDataManager getInstance(Context mContext) {
        // The class lock makes the check and creation atomic, so concurrent first calls get one
        // instance.
        if (null == mInstance) {
            mInstance = new CloudDataManager(mContext);
        }
        return mInstance;
    }

    private String getUserId(Context context) {
        // Read from preferences on each call, so a change of stored user takes effect on the next
        // request.
        return PreferenceUtil.instance().getValue(context, USER_ID, USER_ID);
    }

    private void syncCacheToCloud(Context context) {
        isApplicationExit = AppUtil.isAppExit();
        if (isApplicationExit) {
            LogUtil.d(TAG, "app had exit");
            return;
        }
        // Exam results are uploaded only while the consent check passes; deletions and account
        // changes below are synced regardless.
        if (SkinDetectionDataHandler.getInstance(context).isAgreeSynchronizeTestRecord()) {
            syncDataOneByOne(SkinDetectionDataHandler.getInstance(context).getUploadDataList());
        }

        LogUtil.i(TAG, "enter SyncCacheToCloud");
        // A null list skips the deletion step; syncDelCacheList also rejects an empty one.
        List<Long> deletedRecordList = SkinDetectionDataHandler.getInstance(context).getDeletedRecordList();
        if (deletedRecordList != null) {
            syncDelCacheList(deletedRecordList);
        }
        syncCreateAccountOneByOne(SkinDetectionDataHandler.getInstance(context).getCreatedUserAccountList());
        syncModifyAccountOneByOne(SkinDetectionDataHandler.getInstance(context).getModifiedUserAccountList());
    }

    private void syncDataOneByOne(List<UploadDataBean> list) {
        if (list == null || list.size() == 0) {
            LogUtil.i(TAG, "SyncDataOneByOne input err");
            return;
        }
        LogUtil.i(TAG, "up data list :" + list.size());
        // Requests for all beans start at once without waiting for each other; a bean leaves the
        // local upload list only after both its bucket lookup and its save return 0.
        for (final UploadDataBean bean : list) {
            CloudAccessClient.getInstance().getBucketIdByUserId(mContext, bean.getUserId(), new IBaseResponseCallback() {
                @Override
                public <T> void onResponse(int rtnCode, T obj) {
                    if (0 == rtnCode) {
                        UploadDataBean.CompositeBean composite = bean.getComposite();
                        // The bucket id from the lookup is written into both the composite and the
                        // detail part before upload.
                        composite.setBucketName((String) obj);
                        bean.getDetail().setBucketName((String) obj);
                        saveExamResultToCloud(bean, new IBaseResponseCallback() {
                            @Override
                            public <V> void onResponse(int innerRtnCode, V data) {
                                if (0 == innerRtnCode) {
                                    LogUtil.i(TAG, " exam data up succ:" + bean.getComposite().getTimeStamp());
                                    SkinDetectionDataHandler.getInstance(mContext).delUploadData(bean);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Chooses the upload path by the composite's ranking: 0 or below goes to
     * handleSyncToCloudWithoutRank, which queries a ranking and stores it locally; a positive
     * value uploads the result under a path built from the user's gender and the current
     * year-month. A null bean is answered at once with 100.
     */
    private void saveExamResultToCloud(final UploadDataBean data, final IBaseResponseCallback resultCallback) {
        if (data == null) {
            LogUtil.i(TAG, "SaveExamResultToCloud input err");
            if (resultCallback != null) {
                resultCallback.onResponse(NUM_100, "default_cloud_callback_object");
            }
            return;
        }

        final String userId = data.getUserId();
        if (data.getComposite().getSkinRanking() <= 0) {
            handleSyncToCloudWithoutRank(data, resultCallback);
        } else {
            // The bean's own user id picks the account whose gender goes into the path, while the
            // upload itself uses the id from preferences.
            SkinDetectionDataHandler.getInstance(mContext).getUserInfo(userId, new SkinDetectionDataHandler.UserInfoCallback() {
                @Override
                public void onSuccess(UserAccount account) {
                    String subFilePath = EXAM_PRE_PATH + account.getGender() + "/" + utcToDate(System.currentTimeMillis())
                            + "/";
                    handleSyncSubToCloudWithRank(getUserId(mContext), data, subFilePath, resultCallback);
                }

                @Override
                public void onFailure(boolean error) {
                    // When the account cannot be read, "0" takes the gender position in the path.
                    String subFilePath = EXAM_PRE_PATH + "0" + "/" + utcToDate(System.currentTimeMillis()) + "/";
                    handleSyncSubToCloudWithRank(getUserId(mContext), data, subFilePath, resultCallback);
                }
            });
        }
    }

    /**
     * Prefixes two image ids with subFilePath, uploads the sub-result, then runs the image step;
     * when that reports 1 or 2 a metadata record is uploaded and its result goes to
     * resultCallback. A failed sub-result upload is answered with 4.
     */
    private void handleSyncSubToCloudWithRank(final String userId, final UploadDataBean data, String subFilePath,
                                              final IBaseResponseCallback resultCallback) {
        LogUtil.i(TAG, "handleSyncToCloudWithRank");
        UploadDataBean.DetailBean detail = data.getDetail();
        // Changes the bean itself, so the blackhead and pores ids sent with the sub-result carry
        // the full cloud path.
        detail.getBlackHeadInfo().setBlackHeadImgBgId(
                subFilePath + detail.getBlackHeadInfo().getBlackHeadImgBgId());
        detail.getPoresInfo().setPoresImgBgId(subFilePath + detail.getPoresInfo().getPoresImgBgId());
        String subId = detail.getUserSubId();
        CloudAccessClient.getInstance().synSkinExamSubResult(getUserId(mContext), subId, data, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int rtnCode, T obj) {
                if (0 == rtnCode) {
                    upLoadImage(data, new IBaseResponseCallback() {
                        @Override
                        public <V> void onResponse(int innerRtnCode, V data1) {
                            LogUtil.i(TAG, "UpLoadImageToCloud err code = " + innerRtnCode);
                            // upload image fail to cloud will not cause the whole flow failed
                            if (innerRtnCode == 1 || innerRtnCode == 2) {
                                // The current time in ms becomes the metadata's uuid, and the exam
                                // timestamp fills both of the following fields.
                                long uuid = System.currentTimeMillis();
                                long timestamp = data.getComposite().getTimeStamp();
                                MetadataQueryInfo info = new MetadataQueryInfo(Util.getInstance().getUniqueId(),
                                        String.valueOf(uuid), String.valueOf(timestamp), String.valueOf(timestamp), userId);
                                CloudAccessClient.getInstance().syncSkinDetectionResultMetaData(info,
                                        resultCallback);
                            } else {
                                // Any other image code goes straight to the caller together with
                                // the bean itself, not the image callback's argument.
                                resultCallback.onResponse(innerRtnCode, data);
                            }
                        }
                    });
                } else {
                    LogUtil.i(TAG, "synSkinDetectionResult err code =  " + rtnCode);
                    resultCallback.onResponse(4, "default_cloud_callback_object");
                }
            }
        });
    }

    /**
     * handle the data synchronization to cloud without rank info.
     *
     * @param data     upload data bean
     * @param callback result callback
     */
    public void handleSyncToCloudWithoutRank(final UploadDataBean data, final IBaseResponseCallback callback) {
        LogUtil.i(TAG, "handleSyncToCloudWithoutRank");
        // Builds the ranking query from the stored user's birthday and gender plus the bean's
        // per-item scores, then asks for the ranking on the background thread.
        SkinDetectionDataHandler.getInstance(mContext).getUserInfo(getUserId(mContext), new SkinDetectionDataHandler.UserInfoCallback() {
            @Override
            public void onSuccess(UserAccount account) {
                RankingQueryInfo rankInfo = new RankingQueryInfo(account.getBirthday(),
                        data.getComposite().getBlackHeadScore(),
                        data.getComposite().getBrownScore(),
                        data.getComposite().getCompositeScore(),
                        account.getGender(),
                        data.getComposite().getPoresScore(),
                        data.getComposite().getRedScore(),
                        data.getComposite().getSpotScore(),
                        getUserId(mContext),
                        data.getComposite().getWrinkleScore(),
                        data.getComposite().getNasolabialScore(),
                        data.getComposite().getPandaScore());

                getRanking(rankInfo, new IBaseResponseCallback() {
                    @Override
                    public <T> void onResponse(int internalErrorCode, T obj) {
                        if (0 == internalErrorCode) {
                            SkinExamRankInfo skinExamRankInfo = (SkinExamRankInfo) obj;
                            // A successful ranking is saved locally against the exam's timestamp.
                            SkinDetectionDataHandler.getInstance(mContext).updateRankingById(
                                    data.getComposite().getTimeStamp(), skinExamRankInfo);
                        }
                        // The callback gets 100 whether or not the ranking query succeeded.
                        callback.onResponse(NUM_100, "success");
                    }
                });
            }

            @Override
            public void onFailure(boolean error) {
                // When the account cannot be read no ranking is requested, and the callback gets
                // 100 with "failure".
                callback.onResponse(NUM_100, "failure");
            }
        });
    }

    /**
     * query ranking information.
     *
     * @param rankInfo ranking query information to be queried
     * @param callback result callback
     */
    public void getRanking(RankingQueryInfo rankInfo, IBaseResponseCallback callback) {
        if (rankInfo == null) {
            LogUtil.i(TAG, "rank input  err");
            if (callback != null) {
                callback.onResponse(NUM_100, null);
            }
            return;
        }
        // The start time travels with the message so the handler can drop a request that waited
        // more than ten seconds in the queue.
        Message message = getRankMsg(MSG_GET_RANKING, callback, rankInfo, System.currentTimeMillis());
        mCloudDatMgrHandler.sendMessage(message);
    }

    /**
     * Packs a ranking query into a message: the callback as obj, the query as Gson JSON under
     * "info", and the start time.
     */
    private Message getRankMsg(int msgType, IBaseResponseCallback callback, RankingQueryInfo rankInfo, long currentTime) {
        Message message = mCloudDatMgrHandler.obtainMessage();
        message.what = msgType;
        message.obj = callback;

        Bundle bundle = new Bundle();
        bundle.putString("info", new Gson().toJson(rankInfo, RankingQueryInfo.class));
        bundle.putLong(ACTION_START_TIME, currentTime);
        message.setData(bundle);
        return message;
    }

    private void queryRankingFromCloud(Message msg) {
        // A message without a callback is dropped with no response.
        if (!(msg.obj instanceof IBaseResponseCallback)) {
            return;
        }
        IBaseResponseCallback callback = (IBaseResponseCallback) msg.obj;
        // Example: a message stamped at t and handled at t + 10001 ms is answered with 100 and
        // null; ranking queries are not resent.
        if (System.currentTimeMillis() - msg.getData().getLong(ACTION_START_TIME) > MSG_TIMEOUT) {
            callback.onResponse(NUM_100, null);
            return;
        }
        // Rebuilds the query from its JSON; the cloud answer goes directly to the caller's
        // callback.
        RankingQueryInfo rankInfo = new Gson().fromJson(msg.getData().getString("info"), RankingQueryInfo.class);
        CloudAccessClient.getInstance().getRanking(rankInfo, callback);
    }

    /**
     * upload custom feedback information, including images.
     *
     * @param mContext    context
     * @param feedbackInfo feedback information
     * @param imgInfoMap   feedback images
     * @param callback     result callback
     */
    public void uploadCustomFeeling(final Context mContext, final CustomFeedbackInfo feedbackInfo,
                                    final HashMap<String, String> imgInfoMap, final IBaseResponseCallback callback) {
        // Chain of three steps: bucket lookup, text feedback with that bucket, then one upload per
        // image into the same bucket.
        CloudAccessClient.getInstance().getBucketIdByUserId(mContext, getUserId(mContext), new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int errorCode, T obj) {
                final String bucketId = (String) obj;
                CloudAccessClient.getInstance().sendCustomFeedback(mContext, feedbackInfo, bucketId, new IBaseResponseCallback() {
                    @Override
                    public <V> void onResponse(int rtnCode, V data) {
                        if (0 == rtnCode) {
                            // Counters restart for this batch before any image upload begins.
                            feedbackNum = 0;
                            feedbackSuccNum = 0;
                            // Feedback without images succeeds as soon as the text is accepted.
                            if (imgInfoMap.size() == 0) {
                                callback.onResponse(0, data);
                                return;
                            }
                            String fileName = FEEDBACK_PRE_PATH + feedbackInfo.getGender() + "/" + utcToDate(System.currentTimeMillis())
                                    + "/";
                            // Each image is read from the file path in the map value and stored
                            // under the folder path plus its map key.
                            for (Map.Entry<String, String> entry : imgInfoMap.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                File file = new File(value);
                                CloudFileAccessClient.getInstance().uploadFileToCloudRenamed(file, fileName + key, bucketId,
                                        new IBaseResponseCallback() {
                                            @Override
                                            public <E> void onResponse(int rtnCode, E data) {
                                                // Counts every finished upload. Example with two
                                                // images: success then failure gives succ 1 and
                                                // total 1, then total 2 with succ below 2, so the
                                                // callback gets 100; two successes give 0 on the
                                                // second.
                                                feedbackNum++;
                                                if (rtnCode == 0) {
                                                    feedbackSuccNum++;
                                                    if (feedbackSuccNum == imgInfoMap.size()) {
                                                        callback.onResponse(0, data);
                                                    } else if (feedbackNum == imgInfoMap.size()) {
                                                        // all uploads finished but some of them failed
                                                        callback.onResponse(NUM_100, "default_cloud_callback_object");
                                                    }
                                                } else {
                                                    if (feedbackNum == imgInfoMap.size()) {
                                                        callback.onResponse(NUM_100, "default_cloud_callback_object");
                                                    }
                                                }
                                            }
                                        });
                            }
                        } else {
                            callback.onResponse(NUM_100, "default_cloud_callback_object");
                        }
                    }
                });
            }
        });
    }

    /**
     * Formats the time as year and month, yyyyMM, in the default time zone; used as the monthly
     * folder in cloud paths.
     */
    private String utcToDate(long time) {
        return new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date(time));
    }

    private void syncDelCacheList(final List<Long> delTimestampList) {
        // Needs a non-empty user id and at least one timestamp.
        if (getUserId(mContext).isEmpty() || delTimestampList == null || delTimestampList.size() == 0) {
            LogUtil.i(TAG, "SyncDelCacheList input err");
            return;
        }
        // Timestamps leave the local pending list only when the cloud accepts the deletion, so
        // after a failure they are sent again on the next pass a minute later.
        deleteHistoryExam(delTimestampList, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int rtnCode, T obj) {
                if (0 == rtnCode) {
                    handleSyncDelTimeListOver(delTimestampList);
                }
            }
        });
    }

    /**
     * delete history exam results by deleted time list.
     *
     * @param delTimestampList deleted timestamp list
     * @param callback         result callback
     */
    public synchronized void deleteHistoryExam(List<Long> delTimestampList, final IBaseResponseCallback callback) {
        // Synchronized on the singleton, so requests from this method are sent one at a time; an
        // empty user id or list gets 100 at once.
        if (getUserId(mContext).isEmpty() || delTimestampList.isEmpty()) {
            LogUtil.i(TAG, "DeleteHistoryExam input err");
            if (callback != null) {
                callback.onResponse(NUM_100, "default_cloud_callback_object");
            }
            return;
        }
        CloudAccessClient.getInstance().sendDeletedDetectionTimestamps(getUserId(mContext), delTimestampList, callback);
    }

    private void handleSyncDelTimeListOver(List<Long> timestampList) {
        if (timestampList != null) {
            LogUtil.i(TAG, "handleSyncDelTimeListOver:" + timestampList.size());
        }
        // Removes the synced timestamps from the user's local deleted-record list.
        SkinDetectionDataHandler.getInstance(mContext).delDeletedRecordList(getUserId(mContext), timestampList);
    }

    private void syncCreateAccountOneByOne(final List<UserAccount> userList) {
        if (userList == null || userList.size() == 0) {
            LogUtil.i(TAG, "SyncCreateUserAccout input err");
            return;
        }
        // Each account is created by its own request; only those the cloud accepts with 0 leave
        // the local pending list, and the rest are sent again on the next pass.
        for (final UserAccount userAccount : userList) {
            saveUserAccount(userAccount, new IBaseResponseCallback() {
                @Override
                public <T> void onResponse(int rtnCode, T obj) {
                    if (0 == rtnCode) {
                        LogUtil.i(TAG, "sync create user succ " + userList.size());
                        SkinDetectionDataHandler.getInstance(mContext).delCreateUserAccount(userAccount);
                    }
                }
            });
        }
    }

    /**
     * save user account info.
     *
     * @param userAccount user account information
     * @param callback    result callback
     */
    public void saveUserAccount(UserAccount userAccount, IBaseResponseCallback callback) {
        // Passes straight to the cloud client, which answers the caller's callback directly.
        CloudAccessClient.getInstance().createUserAccount(userAccount, callback);
    }

    private void syncModifyAccountOneByOne(final List<UserAccount> modifyList) {
        if (modifyList == null || modifyList.size() == 0) {
            LogUtil.i(TAG, "SyncModifyAccountOneByOne input err");
            return;
        }
        // Same pattern as account creation: each modification that returns 0 is removed from the
        // local pending list, the rest wait for the next pass.
        for (final UserAccount userAccount : modifyList) {
            modifyUserAccount(userAccount, new IBaseResponseCallback() {
                @Override
                public <T> void onResponse(int rtnCode, T obj) {
                    if (0 == rtnCode) {
                        LogUtil.i(TAG, "modify success:" + modifyList.size());
                        SkinDetectionDataHandler.getInstance(mContext).delModifiedUserAccount(userAccount);
                    }
                }
            });
        }
    }

    /**
     * modify user account.
     *
     * @param userAccount user account be modified
     * @param callback    result callback
     */
    public void modifyUserAccount(UserAccount userAccount, IBaseResponseCallback callback) {
        CloudAccessClient.getInstance().modifyUserAccount(userAccount, callback);
    }

    /**
     * query user info by user id.
     *
     * @param userId   user id be queried
     * @param callback cloud callback
     */
    public void queryUserInfoById(String userId, IBaseResponseCallback callback) {
        // An empty id is answered at once with 100 and null. The query that is sent uses this
        // argument as the id.
        if (userId.isEmpty()) {
            LogUtil.e(TAG, "QueryUserInfoById input err");
            if (callback != null) {
                callback.onResponse(NUM_100, null);
            }
            return;
        }
        Message message = getQueryUserInfoMsg(MSG_GET_USER_INFO, callback, System.currentTimeMillis());
        message.getData().putString(USER_ID, userId);
        // Handled on the background thread by queryUserInfoFromCloud.
        mCloudDatMgrHandler.sendMessage(message);
    }

    private void queryUserInfoFromCloud(Message msg) {
        LogUtil.i(TAG, "enter QueryUserInfoFromCloud");
        if (!(msg.obj instanceof IBaseResponseCallback)) {
            return;
        }
        final IBaseResponseCallback callback = (IBaseResponseCallback) msg.obj;
        final String userId = msg.getData().getString(USER_ID);
        final long actionStartTime = msg.getData().getLong(ACTION_START_TIME);
        // The limit counts from the first send, because resent messages keep the original start
        // time; with one-second resend delays that allows roughly ten attempts, fewer when
        // requests are slow.
        if (System.currentTimeMillis() - actionStartTime > MSG_TIMEOUT) {
            LogUtil.e(TAG, "query user info time out");
            if (callback != null) {
                callback.onResponse(NUM_100, null);
            }
            return;
        }
        CloudAccessClient.getInstance().getUserAccountById(userId, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int rtnCode, T obj) {
                if (0 == rtnCode) {
                    // A success code with an object that is not a UserAccount ends the query
                    // without calling back.
                    if (!(obj instanceof UserAccount)) {
                        return;
                    }
                    UserAccount userAccount = (UserAccount) obj;
                    // The birthday is normalized by formatBirthday before the account is logged
                    // and returned.
                    userAccount.formatBirthday(userAccount.getBirthday());
                    LogUtil.i(TAG, "userAccount from cloud = " + new Gson().toJson(userAccount));
                    if (callback != null) {
                        callback.onResponse(0, userAccount);
                    }
                } else if (rtnCode == 1) {
                    if (callback != null) {
                        // Cloud code 1 is reported to the caller as 3, and the query is not
                        // resent.
                        callback.onResponse(3, null);
                    }
                } else {
                    // retry until the query times out
                    Message resendMsg = getQueryUserInfoMsg(MSG_GET_USER_INFO, callback, actionStartTime);
                    resendMsg.getData().putString(USER_ID, userId);
                    // Queued again after one second with the original start time, so the
                    // ten-second limit is not reset.
                    mCloudDatMgrHandler.sendMessageDelayed(resendMsg, MSG_RESEND_DELAY);
                }
            }
        });
    }

    /**
     * Builds a user-info query message with the callback as obj and the given start time in its
     * bundle.
     */
    private Message getQueryUserInfoMsg(int msgType, IBaseResponseCallback callback, long startTime) {
        Message message = mCloudDatMgrHandler.obtainMessage();
        message.what = msgType;
        message.obj = callback;
        Bundle bundle = new Bundle();
        bundle.putLong(ACTION_START_TIME, startTime);
        // The user id defaults to the one stored in preferences; callers querying a given id
        // replace it in the bundle.
        bundle.putString(USER_ID, getUserId(mContext));
        message.setData(bundle);
        return message;
    }

    /**
     * Answers with code 2 for any non-null bean, which handleSyncSubToCloudWithRank takes as
     * images not uploaded and then moves on to the metadata upload; a null bean returns without
     * calling back.
     */
    private void upLoadImage(UploadDataBean data, IBaseResponseCallback callback) {
        if (data == null) {
            return;
        }
        SkinDetectionDataHandler.getInstance(mContext).isAgreeSynSynBiData();
        LogUtil.i(TAG, "do not agree,no image up to cloud");
        callback.onResponse(2, data);
    }

    /**
     * cloud data manager handler.
     */
    private class CloudDataMgrHandler extends Handler {
        /**
         * Weak reference to the manager; a message handled after it is gone is dropped.
         */
        WeakReference<CloudDataManager> mCloudDataMgr;

        /**
         * constructor for cloud data manager handler.
         *
         * @param mgr    cloud data manager
         * @param looper looper
         */
        CloudDataMgrHandler(CloudDataManager mgr, Looper looper) {
            super(looper);
            mCloudDataMgr = new WeakReference<>(mgr);
        }

        @Override
        public void handleMessage(Message msg) {
            CloudDataManager manager = mCloudDataMgr.get();
            if (manager == null) {
                LogUtil.i(TAG, "mgr null");
                return;
            }
            switch (msg.what) {
                // Runs a pass and then re-posts itself one minute later, so a pass that stops
                // early because the app exited still schedules the next one.
                case MSG_SYNC_CACHE_TO_CLOUD:
                    syncCacheToCloud(mContext);
                    sendEmptyMessageDelayed(MSG_SYNC_CACHE_TO_CLOUD, MSG_SYNC_CACHE_TO_CLOUD_DELAY);
                    break;
                case MSG_GET_RANKING:
                    queryRankingFromCloud(msg);
                    break;
                // MSG_GET_USER_INFO falls through to default, which only breaks.
                case MSG_GET_USER_INFO:
                    queryUserInfoFromCloud(msg);
                default:
                    break;
            }
        }
    }
}
