/*
 * Fetches promotional activity entries and launch entries from remote endpoints through the shared
 * API manager, and turns them into a home-page dialog, capsule banners and floating buttons for
 * each position, plus a paged activity list for callers. Responses from getActiveActivity or
 * getLaunchDialogInfo go to handlers that pick the first matching entry of each kind. When an
 * image URL is missing, the handler requests a download URL first, then posts view creation to the
 * API manager's handler and records which entry belongs to each position. Clicks come back through
 * the view manager's listener, are reported through biTracking and are forwarded to the registered
 * OnActivityClickListener. The single instance keeps one-way flags, so once a dialog of either
 * kind has been shown it is not shown again.
 */
package com.huawei.fairyactivity;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyactivity.bean.FairyActivityListBean;
import com.huawei.fairyactivity.bean.FairyBannerBean;
import com.huawei.fairyactivity.bean.LaunchBean;
import com.huawei.fairyactivity.view.FairyActivityDialog;
import com.huawei.fairyactivity.view.FairyLiveDialog;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.util.FairyApiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor registers this object as the listener of its own view manager, so capsule and
 * float clicks from every position arrive in onCapsuleViewClick and onFloatViewClick here.
 */
public class FairyActivityManager implements FairyActivityViewManager.OnActivityViewClickListener {
    private static final String TAG = "FairyActivityManager";

    private static final String HEAD_CONTENT_TYPE = "Content-Type";

    private static final String HEAD_JSON = "application/json";

    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Holds the latest entry list from getActiveActivity and is replaced on every non-null
     * response. handleActiveActivityData reads this field rather than a parameter, so a newer
     * response overwrites what a later pass will see.
     */
    private List<FairyBannerBean.Detail> details;

    /**
     * Maps a position string to the activity detail whose capsule was last shown there. A capsule
     * click checks this map before launchBeans.
     */
    private HashMap<String, FairyBannerBean.Detail> capsuleData;

    /**
     * Maps a position to the launch entry shown as its capsule. It is only filled when capsuleData
     * has no entry for that position.
     */
    private HashMap<String, LaunchBean> launchBeans;

    /**
     * Maps a position to the detail whose float button was last shown there. A later detail for
     * the same position overwrites the earlier one.
     */
    private HashMap<String, FairyBannerBean.Detail> floatData;

    private OnActivityClickListener onActivityClickListener;

    private OnLiveClickListener onLiveClickListener;

    private ShowLiveFloatButtonListener showLiveFloatButtonListener;

    /**
     * Cleared once an activity dialog is actually shown and never set back to true. After that,
     * checkNewestActivity stops requesting activity data and checkFrameActivityData returns at
     * once, for the life of the instance.
     */
    private boolean isShowActivityDialog = true;

    // 是否显示活动弹框
    private boolean isShowLiveDialog = true;

    /**
     * Set to true at the start of every handleActiveActivityData pass and cleared by the first
     * entry that qualifies for a dialog. A pass therefore picks at most one dialog entry, even
     * while that entry's image URL is still loading.
     */
    private boolean isFirstDialog = true;

    /**
     * Does the same job as isFirstDialog for type-1 launch entries: handleLive resets it and
     * checkFrameLiveData clears it.
     */
    private boolean isFirstLiveDialog = true;

    // 只展示第一个匹配到的活动胶囊
    private boolean isFirstCapsule = true;

    // 只展示第一个匹配到的活动悬浮球
    private boolean isFirstFloat = true;

    /**
     * Shared gateway for every network request, event report, context and main-thread handler used
     * in this class.
     */
    private final HwApiManager hwapiManager = HwApiManager.getInstance();

    private final FairyActivityViewManager viewManager = new FairyActivityViewManager();

    /**
     * Private, so SingletonHolder is the only place that builds the instance. The three maps start
     * with an initial capacity of 10 and grow as needed.
     */
    private FairyActivityManager() {
        viewManager.setOnClickListener(this);
        capsuleData = new HashMap<>(DEFAULT_CAPACITY);
        launchBeans = new HashMap<>(DEFAULT_CAPACITY);
        floatData = new HashMap<>(DEFAULT_CAPACITY);
    }

    public void setOnActivityClickListener(OnActivityClickListener onActivityClickListener) {
        this.onActivityClickListener = onActivityClickListener;
    }

    public OnActivityClickListener getOnActivityClickListener() {
        return this.onActivityClickListener;
    }

    public OnLiveClickListener getOnLiveClickListener() {
        return this.onLiveClickListener;
    }

    public void setOnLiveClickListener(OnLiveClickListener onLiveClickListener) {
        this.onLiveClickListener = onLiveClickListener;
    }

    public ShowLiveFloatButtonListener getShowLiveFloatButtonListener() {
        return showLiveFloatButtonListener;
    }

    public void setShowLiveFloatButtonListener(ShowLiveFloatButtonListener showLiveFloatButtonListener) {
        this.showLiveFloatButtonListener = showLiveFloatButtonListener;
    }

    /**
     * SingletonHolder is initialized on the first call, so the JVM's class-initialization rules
     * build the instance lazily and exactly once.
     */
    public static FairyActivityManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Activity details take precedence over launch entries at the same position because
     * capsuleData is checked first. A position found in neither map is only logged and produces no
     * report.
     */
    @Override
    public void onCapsuleViewClick(String position) {
        if (capsuleData.containsKey(position)) {
            String positionType = getPositionType(position, true);
            FairyBannerBean.Detail detail = capsuleData.get(position);
            biTracking(FairyActivityConstants.TYPE_BANNER_JOIN, getUserSexFromSp(), detail.getId(), positionType);
            showActivityDetail(detail);
        } else if (launchBeans.containsKey(position)) {
            String positionType = getPositionType(position, true);
            LaunchBean bean = launchBeans.get(position);
            biTracking(FairyActivityConstants.TYPE_BANNER_JOIN, getUserSexFromSp(), bean.getEventId(), positionType);
            showArticleDetail(bean);
        } else {
            LogUtil.e(TAG, "类型错误  " + position);
        }
    }

    /**
     * Matches by substring in the order home, my, report. For example, "home_page" gives
     * home_capsule for a capsule and home_dialog for a float, a position containing "my" gives
     * my_capsule either way, and a position matching none gives the empty string.
     */
    private String getPositionType(String position, boolean isCapsule) {
        if (position.contains("home")) {
            return isCapsule ? "home_capsule" : "home_dialog";
        } else if (position.contains("my")) {
            return "my_capsule";
        } else if (position.contains("report")) {
            return "report_capsule";
        }
        return "";
    }

    @Override
    public void onFloatViewClick(String position, boolean isClosed) {
        if (!isClosed && floatData.containsKey(position)) {
            String positionType = getPositionType(position, false);
            FairyBannerBean.Detail detail = floatData.get(position);
            biTracking(FairyActivityConstants.TYPE_BANNER_JOIN, getUserSexFromSp(), detail.getId(), positionType);
            showActivityDetail(detail);
        }
    }

    /**
     * Does nothing when no activity click listener is registered.
     */
    private void showActivityDetail(FairyBannerBean.Detail detail) {
        if (onActivityClickListener != null) {
            onActivityClickListener.showActivityDetail(detail);
        }
    }

    /**
     * Does nothing when no activity click listener is registered, in the same way as
     * showActivityDetail.
     */
    private void showArticleDetail(LaunchBean bean) {
        if (onActivityClickListener != null) {
            onActivityClickListener.showArticleDetail(bean);
        }
    }

    /**
     * Returns 0 when no web callback is registered; otherwise it returns whatever value the
     * callback reports.
     */
    public int getUserSexFromSp() {
        ApiWebCallback activityCallback = this.getActivityCallback();
        if (activityCallback == null) {
            return 0;
        }
        return activityCallback.getUserSex();
    }

    /**
     * The request is sent once, and both outcomes are only logged, so the caller is never told
     * whether the count went up.
     */
    public void increaseSubjectReadingCount(String subjectId) {
        Map<String, Object> headers = new HashMap<>(DEFAULT_CAPACITY);
        headers.put(HEAD_CONTENT_TYPE, HEAD_JSON);
        // Like getUserSexFromSp, a missing web callback is tolerated; the request is then skipped.
        ApiWebCallback activityCallback = getActivityCallback();
        if (activityCallback == null) {
            LogUtil.e(TAG, "increaseSubjectReadingCount without web callback");
            return;
        }
        // The user id comes from the web callback at call time, so it reflects whoever is signed
        // in when the request is built.
        headers.put("userid", activityCallback.getUserId());
        Map<String, Object> body = new HashMap<>(DEFAULT_CAPACITY);
        body.put("subject_id", subjectId);
        hwapiManager.getFairyData("/microuserinfomgtserver/subject/readSubjectById", headers, body,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.i(TAG, "increaseSubjectReadingCount success");
                    }

                    @Override
                    public void onFailure(int status) {
                        LogUtil.e(TAG, "increaseSubjectReadingCount failed");
                    }
                },
                String.class);
    }


    /**
     * Passes the event straight to the API manager. The click handlers call it with
     * TYPE_BANNER_JOIN, the user's sex and a position label from getPositionType.
     */
    public void biTracking(int eventId, int userSex, String id, String position) {
        hwapiManager.biTracking(eventId, userSex, id, position);
    }

    public Context getContext() {
        return hwapiManager.getContext();
    }

    /**
     * Both requests use "home_page", which is the only position for which handleActiveActivityData
     * considers a dialog. Each request is skipped once its own kind of dialog has been shown.
     */
    public void checkNewestActivity(final FragmentManager fragmentManager) {
        if (isShowActivityDialog) {
            this.getActiveActivity(fragmentManager, "home_page");
        }
        if (isShowLiveDialog) {
            getLaunchDialogInfo(fragmentManager, "home_page");
        }
    }

    /**
     * Always asks for the first page of 10 entries with an empty condition. A null response or a
     * failure leaves details and any views already shown unchanged.
     */
    public void getActiveActivity(final FragmentManager fragmentManager, final String position) {
        Map<String, Object> headers = new HashMap<>(1);
        headers.put(HEAD_CONTENT_TYPE, HEAD_JSON);
        Map<String, Object> body = new HashMap<>(DEFAULT_CAPACITY);
        body.put("condition", "");
        body.put("page", 0);
        body.put("size", 10);
        hwapiManager.getFairyData("/microuserinfomgtserver/subject/getSubjectByCondition", headers, body,
                new ApiCallback<FairyBannerBean>() {
            @Override
            public void onSuccess(FairyBannerBean data) {
                if (data == null) {
                    return;
                }
                details = data.getList();
                // Runs inside the response callback, so the dialog, capsule and float decisions
                // always work on the list just stored in details.
                handleActiveActivityData(fragmentManager, position);
            }

            @Override
            public void onFailure(int status) {
                LogUtil.e(TAG, "can not get active activity!");
            }
        }, FairyBannerBean.class);
    }

    /**
     * Builds one list item per entry, then requests each item's image path separately.
     * callback.onSuccess fires once, after every request has answered with success or failure, and
     * the items stay in server order. A null response never calls back, and an empty list is
     * answered at once.
     */
    public void getActivityList(int pageNo, int pageSize, final ResponseCallback<List<FairyActivityListBean>> callback) {
        Map<String, Object> headers = new HashMap<>(1);
        headers.put(HEAD_CONTENT_TYPE, HEAD_JSON);
        Map<String, Object> body = new HashMap<>(DEFAULT_CAPACITY);
        body.put("condition", "");
        body.put("page", pageNo);
        body.put("size", pageSize);
        // The image-URL completions are counted per response below, so answers for an earlier
        // page that is still pending do not mix with this page.
        hwapiManager.getFairyData("/microuserinfomgtserver/subject/getSubjectByCondition", headers, body,
                new ApiCallback<FairyBannerBean>() {
            @Override
            public void onSuccess(FairyBannerBean data) {
                if (data == null) {
                    return;
                }
                final List<FairyBannerBean.Detail> detailList = data.getList();
                final List<FairyActivityListBean> activityList = new ArrayList<>(10);
                if (detailList.isEmpty()) {
                    callback.onSuccess(activityList);
                    return;
                }
                // A one-element array lets the anonymous callbacks increment a count they capture
                // as final. For example, with 3 entries the list is delivered on the third answer,
                // whichever request gives it.
                final int[] answered = new int[1];
                for (FairyBannerBean.Detail detail : detailList) {
                    String localUrl = detail.getLocalUrl();
                    String defaultUrl = detail.getUrl();
                    String chooseUrl = FairyApiUtil.chooseUrl(localUrl, defaultUrl);
                    // Only the title, the chosen URL, the id and the time range are filled here.
                    // The other text fields are empty strings, and the image path is set later.
                    final FairyActivityListBean activityListBean = new FairyActivityListBean("", detail.getTitle(), "",
                            "", chooseUrl, detail.getId(), detail.getStartTime(), detail.getEndTime());
                    activityList.add(activityListBean);
                    String pictureObjectId = detail.getPictureObjectId();
                    String bucketName = detail.getBucketName();
                    getNspFileDownloadUrl(pictureObjectId, bucketName, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // An item whose download-URL request fails is delivered without this
                            // assignment.
                            activityListBean.setImagePath(data);
                            answered[0] = answered[0] + 1;
                            if (answered[0] == detailList.size()) {
                                callback.onSuccess(activityList);
                            }
                        }

                        @Override
                        public void onFailure(int status) {
                            answered[0] = answered[0] + 1;
                            if (answered[0] == detailList.size()) {
                                callback.onSuccess(activityList);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status) {
                callback.onFailure(status);
            }
        }, FairyBannerBean.class);
    }

    /**
     * Asks the server for the download URL of a stored picture, identified by bucket name and
     * object id. The caller's callback is passed straight through, so its onSuccess receives the
     * response as a String.
     */
    private void getNspFileDownloadUrl(String objectId, String bucketName, ApiCallback<String> callback) {
        Map<String, Object> headers = new HashMap<>(DEFAULT_CAPACITY);
        headers.put(HEAD_CONTENT_TYPE, HEAD_JSON);
        Map<String, Object> body = new HashMap<>(DEFAULT_CAPACITY);
        body.put("bucketName", bucketName);
        body.put("objectId", objectId);
        hwapiManager.getFairyData("/microuserinfomgtserver/user/getNspDownLoadUrl", headers, body, callback,
                String.class);
    }

    private ApiWebCallback getActivityCallback() {
        return hwapiManager.getApiWebCallback();
    }

    /**
     * Resets the three first-match flags, then walks the entries in server order. A dialog is only
     * considered for "home_page" and only until one entry qualifies. The capsule and float checks
     * run for every entry, but each returns early once it has found a match for this position.
     */
    private void handleActiveActivityData(FragmentManager fragmentManager, String position) {
        isFirstDialog = true;
        isFirstCapsule = true;
        isFirstFloat = true;
        for (final FairyBannerBean.Detail detail : details) {
            LogUtil.d(TAG, "handleActiveActivityData() " + detail.getTitle());
            if ("home_page".equals(position) && isFirstDialog) {
                // 处理活动Dialog
                checkFrameActivityData(fragmentManager, detail);
            }
            // 处理活动胶囊
            checkCapsuleActivityData(position, detail);
            // 处理活动悬浮球
            checkFloatActivityData(position, detail);
        }
    }

    /**
     * An entry qualifies when its frame status is 1, it has a frame image id, and the current time
     * lies strictly between its start and end times. A URL already stored on the detail shows the
     * dialog at once; otherwise the URL is fetched and stored on that detail object first.
     */
    private void checkFrameActivityData(FragmentManager fragmentManager, FairyBannerBean.Detail bean) {
        if (!isShowActivityDialog || fragmentManager == null) {
            return;
        }
        String frameImgId = bean.getFrameImgId();
        long currentTime = System.currentTimeMillis();
        if (bean.getFrameStatus() == 1 && isValidString(frameImgId)
                && currentTime > bean.getStartTime() && currentTime < bean.getEndTime()) {
            // Cleared before the image fetch, so later entries in the same pass are skipped even
            // if that fetch fails.
            isFirstDialog = false;
            String frameImgUrl = bean.getFrameImgUrl();
            if (isValidString(frameImgUrl)) {
                // 展示活动弹框
                showActivityDialog(fragmentManager, bean);
                return;
            }
            getNspFileDownloadUrl(frameImgId, bean.getBucketName(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    bean.setFrameImgUrl(data);
                    // 展示活动弹框
                    showActivityDialog(fragmentManager, bean);
                }

                @Override
                public void onFailure(int status) {
                    LogUtil.e(TAG, "Can not download the frame activity picture");
                }
            });
        }
    }

    /**
     * An entry qualifies when its capsule status is 1 and it has a capsule position and image id;
     * unlike the dialog, no time range is checked. An entry for another position returns without
     * using up the first-match flag, so a later entry can still match.
     */
    private void checkCapsuleActivityData(String position, FairyBannerBean.Detail bean) {
        if (!isFirstCapsule) {
            return;
        }
        final String bannerPosition = bean.getCapsulePosition();
        String capsuleImgId = bean.getCapsuleImgId();
        if (bean.getCapsuleStatus() == 1 && isValidString(bannerPosition)
                && isValidString(capsuleImgId)) {
            // For example, during a pass for "my_page", an entry whose capsule position is
            // "home_page" is skipped here and the flag stays true.
            if (!bannerPosition.equals(position)) {
                return;
            }
            isFirstCapsule = false;
            String capsuleImgUrl = bean.getCapsuleImgUrl();
            if (isValidString(capsuleImgUrl)) {
                // 展示活动胶囊
                showCapsuleActivityView(position, bannerPosition, capsuleImgUrl, bean);
                return;
            }
            getNspFileDownloadUrl(capsuleImgId, bean.getBucketName(), new ApiCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    bean.setCapsuleImgUrl(data);
                    // 展示活动胶囊
                    showCapsuleActivityView(position, bannerPosition, data, bean);
                }

                @Override
                public void onFailure(int status) {
                    LogUtil.e(TAG, "Can not download the capsule activity picture");
                }
            });
        }
    }

    /**
     * No status value is tested here; a float position and a float image id are enough. Otherwise
     * it follows the same first-match and URL-caching rules as the capsule check.
     */
    private void checkFloatActivityData(String position, FairyBannerBean.Detail bean) {
        if (!isFirstFloat) {
            return;
        }
        final String bannerPosition = bean.getFloatPosition();
        String floatImgId = bean.getFloatImgId();
        if (isValidString(bannerPosition) && isValidString(floatImgId)) {
            if (!bannerPosition.equals(position)) {
                return;
            }
            isFirstFloat = false;
            String floatImgUrl = bean.getFloatImgUrl();
            if (isValidString(floatImgUrl)) {
                // 展示活动悬浮球
                showFloatActivityView(position, bannerPosition, floatImgUrl, bean);
                return;
            }
            getNspFileDownloadUrl(floatImgId, bean.getBucketName(), new ApiCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    bean.setFloatImgUrl(data);
                    // 展示活动悬浮球
                    showFloatActivityView(position, bannerPosition, data, bean);
                }

                @Override
                public void onFailure(int status) {
                    LogUtil.e(TAG, "Can not download the float activity picture");
                }
            });
        }
    }

    /**
     * The flag is cleared only when the dialog is actually shown. If the fragment manager is
     * already destroyed, a later check can still try again. setCancelable(false) keeps the user
     * from dismissing the dialog with back or an outside touch.
     */
    private void showActivityDialog(FragmentManager fragmentManager, FairyBannerBean.Detail detail) {
        // 判断是否Activity是否被销毁
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            String chooseUrl = FairyApiUtil.chooseUrl(detail.getLocalUrl(), detail.getUrl());
            String id = detail.getId();
            FairyActivityDialog dialog = FairyActivityDialog.newInstance(chooseUrl, id, detail.getFrameImgUrl(),
                    detail.getStartTime(), detail.getEndTime());
            dialog.show(fragmentManager, "activityDialog");
            dialog.setCancelable(false);
            isShowActivityDialog = false;
        }
    }

    /**
     * The position check is repeated because this method is also reached from an asynchronous
     * callback. The detail is stored even when no handler exists, but the view is built only on
     * the handler's looper.
     */
    private void showCapsuleActivityView(final String position, final String bannerPosition,
                                         final String imgUrl, FairyBannerBean.Detail bean) {
        if (!bannerPosition.equals(position)) {
            return;
        }
        // The detail last shown for a position is stored; onCapsuleViewClick reports and
        // opens that detail.
        capsuleData.put(position, bean);
        Handler handler = hwapiManager.getHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewManager.showBannerView(getContext(), position, imgUrl);
            }
        });
    }

    /**
     * Returns when an activity capsule already holds the position, so launch entries only fill
     * positions that are still free. handleLive always passes "home_page" as the banner position,
     * so only that position can show one.
     */
    private void showCapsuleArticleView(final String position, final String bannerPosition,
                                        final String imgUrl, LaunchBean bean) {
        if (!bannerPosition.equals(position)) {
            return;
        }
        if (capsuleData.containsKey(position)) {
            return;
        }
        // Keeps the launch bean last shown per position; a click on the capsule looks up
        // capsuleData first and only then this map.
        launchBeans.put(position, bean);
        Handler handler = hwapiManager.getHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewManager.showBannerView(getContext(), position, imgUrl);
            }
        });
    }

    /**
     * The detail is stored before the handler check, so a click can still find it even if the view
     * is never posted.
     */
    private void showFloatActivityView(final String position, final String bannerPosition,
                                       final String imgUrl, FairyBannerBean.Detail bean) {
        if (!bannerPosition.equals(position)) {
            return;
        }
        floatData.put(position, bean);
        Handler handler = hwapiManager.getHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                viewManager.showFloatView(getContext(), position, imgUrl);
            }
        });
    }

    /**
     * Returns false for null, for the empty string and for the literal text "null". For example,
     * "null" gives false and "abc" gives true.
     */
    private boolean isValidString(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? false : true;
    }

    /**
     * Creates the capsule view for a position from the shared context. showBannerView later fills
     * it with an image once the data for that position arrives.
     */
    public View getCapsuleView(String position) {
        return viewManager.initActivityBannerView(getContext(), position);
    }

    /**
     * Creates the float view for a position, which showFloatView later fills when a matching entry
     * is found.
     */
    public View getFloatView(String position) {
        return viewManager.initActivityFloatView(getContext(), position);
    }

    /**
     * Sends an empty body. A null or empty result is ignored, and each title is logged before the
     * entries are handled.
     */
    public void getLaunchDialogInfo(final FragmentManager fragmentManager, final String position) {
        Map<String, Object> headers = new HashMap<>(1);
        headers.put(HEAD_CONTENT_TYPE, HEAD_JSON);
        HashMap<String, Object> body = new HashMap<>(DEFAULT_CAPACITY);
        hwapiManager.getFairyListData("/microuserinfomgtserver/launch/getLaunchDialogInfo", headers, body,
                new ApiCallback<List<LaunchBean>>() {
            @Override
            public void onSuccess(List<LaunchBean> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                for (LaunchBean bean : data) {
                    LogUtil.e(TAG, bean.getTitle());
                }
                handleLive(fragmentManager, position, data);
            }

            @Override
            public void onFailure(int status) {
                LogUtil.e(TAG, "请求失败...");
            }
        }, LaunchBean.class);
    }

    /**
     * Handles each entry by type: type 1 is a candidate for the live dialog, and only the first
     * one that qualifies in a pass is used. Type 2 fetches its picture URL and shows it as a
     * home_page capsule, type 3 goes to the float-button listener if one is set, and any other
     * type is ignored.
     */
    private void handleLive(final FragmentManager fragmentManager, final String position, List<LaunchBean> data) {
        isFirstLiveDialog = true;
        for (final LaunchBean launchBean : data) {
            int type = launchBean.getType();
            switch (type) {
                case 1:
                    if (isFirstLiveDialog) {
                        checkFrameLiveData(fragmentManager, launchBean);
                    }
                    break;
                case 2:
                    // Every type-2 entry makes its own request. If several answer, each one shows
                    // its image, and the last to answer is the one stored in launchBeans.
                    getNspFileDownloadUrl(launchBean.getPictureObjectid(), launchBean.getBucketname(),
                            new ApiCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    showCapsuleArticleView(position, "home_page", data,
                                            launchBean);
                                }

                                @Override
                                public void onFailure(int status) {
                                    LogUtil.e(TAG, "Can not download the capsule activity picture");
                                }
                            });
                    break;
                case 3:
                    if (showLiveFloatButtonListener != null) {
                        showLiveFloatButtonListener.showLiveFloatButton(launchBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An entry qualifies when its state is 1, it has a picture object id, and the current time is
     * strictly inside its start and end times. The same picture object id is used to fetch the
     * frame image when no frame URL is stored.
     */
    private void checkFrameLiveData(FragmentManager fragmentManager, LaunchBean bean) {
        if (!isShowLiveDialog || fragmentManager == null) {
            return;
        }
        String pictureObjectId = bean.getPictureObjectid();
        long currentTime = System.currentTimeMillis();
        if (bean.getState() == 1 && isValidString(pictureObjectId)
                && currentTime > bean.getStartTime() && currentTime < bean.getEndTime()) {
            // Cleared before the fetch, so one entry uses up the pass even if its picture URL
            // cannot be obtained.
            isFirstLiveDialog = false;
            String frameImgUrl = bean.getFrameImgUrl();
            if (isValidString(frameImgUrl)) {
                // 展示活动弹框
                showLiveDialog(fragmentManager, bean);
                return;
            }
            getNspFileDownloadUrl(pictureObjectId, bean.getBucketname(), new ApiCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    bean.setFrameImgUrl(data);
                    // 展示活动弹框
                    showLiveDialog(fragmentManager, bean);
                }

                @Override
                public void onFailure(int status) {
                    LogUtil.e(TAG, "Can not download the frame activity picture");
                }
            });
        }
    }

    /**
     * The whole launch entry is serialized to JSON with Gson and passed to the dialog, which is
     * shown under an empty tag. The one-way flag is cleared only when the dialog is actually
     * shown.
     */
    private void showLiveDialog(FragmentManager fragmentManager, LaunchBean bean) {
        // 判断是否Activity是否被销毁
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FairyLiveDialog dialog = FairyLiveDialog.newInstance(new Gson().toJson(bean));
            dialog.show(fragmentManager, "");
            dialog.setCancelable(false);
            isShowLiveDialog = false;
        }
    }

    /**
     * Holder class for the single FairyActivityManager instance that getInstance returns.
     */
    private static class SingletonHolder {
        private static final FairyActivityManager INSTANCE = new FairyActivityManager();
    }
}
