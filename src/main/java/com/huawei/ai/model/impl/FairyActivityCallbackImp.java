/*
 * Serves a hosted web page's requests for user, device, token and skin-preference values, read
 * from the shared cache, preferences and utility singletons, and turns page codes into native
 * actions. For the plan code it checks that both skin preferences are set, fetches the user's
 * joined and not-joined plan lists, and finds the plan whose id matches. A plan that is not joined
 * opens the punch-clock page at once. For a joined plan it asks the cloud whether the plan is
 * finished; if it is, a rejoin-or-exit dialog is shown on the main thread. The dialog and the
 * closing of the page both use the activity passed to setFairyBaseWebActivity, and nothing happens
 * while that activity is null.
 */
package com.huawei.ai.model.impl;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.huawei.ai.R;
import com.huawei.ai.comment.activity.CommentListFragment;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.UserPlanInfo;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.module.activity.SkinCarePlanRecord;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.LoadUrlCallBack;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.deviceidentity.Util;
import com.huawei.dg.tms.Cache;
import com.huawei.fairyapi.base.FairyBaseWebActivity;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.interfaces.WebParamsCallback;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import unnamed.GenderProvider;
import com.huawei.fairypunchclock.view.PlanRejoinChoiceDialog;
import com.huawei.fairypunchclock.view.PunchClockWebActivity;

import java.util.ArrayList;
import java.util.List;

public class FairyActivityCallbackImp implements ApiWebCallback {
    private static final String TAG = "FairyActivityCallbackImp";
    /**
     * Values of the code argument that getNativeData2Html acts on; any other code is only logged.
     */
    private static final int ACTIVITY_GO_CAMERA = 0;
    private static final int ACTIVITY_GO_28_PLAN = 1;
    /**
     * Returned by getNativeData2Html on every branch.
     */
    private static final String NULL = "";
    /**
     * Initial capacity of the id list in exitWrinklePlan, which only ever holds one id.
     */
    private static final int DEFAULT_CAPACITY = 2;


    /**
     * Null until setFairyBaseWebActivity runs; setWrinkleDialog and finishActivity return without
     * effect while it is null.
     */
    private FairyBaseWebActivity detailsActivity;

    @Override
    public void loadUrl(String url, final WebParamsCallback callback) {
        // Adapts CommonUtil's callback to the page's WebParamsCallback, passing both values
        // through unchanged.
        CommonUtil.loadUrl(url, new LoadUrlCallBack() {
            @Override
            public void isLoad(boolean success, String isLoad) {
                callback.loadUrl(success, isLoad);
            }
        });
    }

    @Override
    public String getUserId() {
        return Cache.getInstance().get("open_id");
    }

    @Override
    public int getUserSex() {
        return GenderProvider.getUserSex();
    }

    @Override
    public int getUserSkinSen() {
        // Unset preferences read as 1 here, while getNativeData2Html reads them with a default of
        // 0 so that it can tell they are missing.
        return PreferenceUtil.instance().getValue(CommonUtil.getContext(),
            "user_skin_sen_tol", 1);
    }

    @Override
    public int getUserSkinDry() {
        return PreferenceUtil.instance().getValue(CommonUtil.getContext(),
            "user_skin_dry_oily", 1);
    }

    @Override
    public String getToken() {
        return Cache.getInstance().get("access_token");
    }

    @Override
    public String getDeviceId() {
        return Util.getInstance().getUniqueId();
    }

    @Override
    public boolean isAgreeSyncBiData() {
        return CommonUtil.isAgreeSynSynBiData();
    }

    @Override
    public String getNativeData2Html(String planId, int code, AndroidCallJsMethod androidCallJsMethod) {
        switch (code) {
            case ACTIVITY_GO_CAMERA:
                LogUtil.i(TAG, "open camera to test skin");
                break;
            case ACTIVITY_GO_28_PLAN:
                // Default 0 is the "not set" marker: if either preference is still 0, a toast is
                // shown and no plan lookup starts.
                int skinType = PreferenceUtil.instance().getValue(CommonUtil.getContext(),
                        "user_skin_dry_oily", 0);
                int skinSen = PreferenceUtil.instance().getValue(CommonUtil.getContext(),
                        "user_skin_sen_tol", 0);
                if (skinType == 0 || skinSen == 0) {
                    ToastUtil.showToast(CommonUtil.getContext(),
                            CommonUtil.getContext().getString(R.string.skin_type_setting_notify));
                    break;
                }
                // Asynchronous; the outcome arrives later through SkinPlanCallback, not through
                // this method's return value.
                get28PlanInfo(planId);
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }
        return NULL;
    }

    @Override
    public void setFairyBaseWebActivity(FairyBaseWebActivity fairyBaseWebActivity) {
        this.detailsActivity = fairyBaseWebActivity;
    }

    @Override
    public Fragment getLiveFragment(String liveId) {
        return CommentListFragment.getInstance(liveId);
    }

    /**
     * The joined list leads to go2UserPlanView with isJoined true and the not-joined list with
     * false; null lists and onFailed end the flow silently.
     */
    private void get28PlanInfo(String planId) {
        final SkinDetectionDataHandler dataHandler = SkinDetectionDataHandler.SingletonHolder.getInstance();
        dataHandler.getSkinPlanInfo(new SkinDetectionDataHandler.SkinPlanCallback() {
            @Override
            public void joinedPlanList(List<UserPlanInfo> mList, int from) {
                if (mList == null) {
                    return;
                }
                go2UserPlanView(mList, planId, true);
            }

            @Override
            public void notJoinedPlanList(List<UserPlanInfo> mList, int from) {
                if (mList == null) {
                    return;
                }
                go2UserPlanView(mList, planId, false);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Linear search by plan id; only the first matching entry is acted on, and if no entry matches
     * nothing happens.
     */
    private void go2UserPlanView(List<UserPlanInfo> mList, String planId, boolean isJoined) {
        for (UserPlanInfo info : mList) {
            LogUtil.d(TAG, "go2UserPlanView getPlanFlag = " + info.getPlanFlag());
            // id 相同则进入打卡页面
            if (info.getPlanId().equals(planId)) {
                // 将 bean 转成 json 字符串，通过 intent 传给打卡页面
                String detailJsonStr = new Gson().toJson(info);
                LogUtil.d(TAG, "isJoined = " + isJoined);
                // 如果没加入，则 intent 到打卡页面
                if (!isJoined) {
                    startUserPlanActivity(detailJsonStr, planId);
                } else {
                    // 否者检查皱纹计划是否结束
                    checkPlanIsEnd(info);
                }
                // 找到后无需继续遍历
                return;
            }
        }
    }

    /**
     * Records a tracking event with the plan id, then opens the punch-clock page with the plan
     * JSON and join type 2 as extras.
     */
    private void startUserPlanActivity(String detailJsonStr, String planId) {
        LogUtil.d(TAG, "startUserPlanActivity detailJsonStr = " + detailJsonStr);
        BITrackUtil.getInstance().setEvent(419430657, 4, planId);
        // Started from the shared context rather than an activity, so in a task of its own.
        Context context = CommonUtil.getContext();
        Intent intent = new Intent(context, PunchClockWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 进入打卡页面
        intent.putExtra("intent_key_plan_json", detailJsonStr);
        intent.putExtra("intent_join_type", 2);
        context.startActivity(intent);
    }

    /**
     * Builds a record from the plan's fields, the current time and the stored user id, then asks
     * the cloud whether the plan is finished. A non-zero retCode drops the response.
     */
    private void checkPlanIsEnd(UserPlanInfo planBean) {
        SkinCarePlanRecord record = new SkinCarePlanRecord(planBean.getActTime(),
            planBean.getCurrentMonthTimes(), planBean.getJoinTimestamp(), planBean.getPlanId(),
            System.currentTimeMillis(), CommonUtil.getCurrentUserIdFromSp(),
            planBean.getUserSelectDay().toString());
        LogUtil.d(TAG, "record  " + record);
        // 进入皱纹计划检查是否执行完成，未完成，进入打卡，完成则判断再次加入
        CloudAccessClient.getInstance().isSkinCarePlanFinished(record, new BaseResponseCallback() {
            @Override
            public void onResponse(int retCode, Object result) {
                if (retCode != 0) {
                    return;
                }
                // On retCode 0 the result is expected to be a Boolean; another type would throw
                // here.
                boolean isFinished = (Boolean) result;
                LogUtil.d(TAG, "onResponse: " + isFinished);
                if (!isFinished) {
                    // 未完成，进入打卡页面
                    String detailJsonStr = new Gson().toJson(planBean);
                    startUserPlanActivity(detailJsonStr, planBean.getPlanId());
                } else {
                    // Posted to the main thread because the dialog must be shown on the UI thread,
                    // and this callback is not guaranteed to run there.
                    CommonUtil.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 已完成则需要判断进行二次加入还是退出
                            setWrinkleDialog(planBean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Continue with isClick true rejoins the plan, and with false opens the punch-clock page.
     * Cancel with isClick true deletes the plan, and with false only closes the page.
     */
    private void setWrinkleDialog(final UserPlanInfo planBean) {
        if (detailsActivity == null) {
            return;
        }

        PlanRejoinChoiceDialog dialog =
            PlanRejoinChoiceDialog.newInstance(planBean.getEndFrameUrl(), planBean.getPlanId());
        dialog.setClickListener(new PlanRejoinChoiceDialog.DialogClickListener() {
            @Override
            public void onContinueClick(boolean isClick) {
                // 再参加
                if (isClick) {
                    joinWrinklePlan(planBean);
                } else {
                    String detailJsonStr = new Gson().toJson(planBean);
                    startUserPlanActivity(detailJsonStr, planBean.getPlanId());
                }
            }

            @Override
            public void onCancelClick(boolean isClick) {
                // 退出
                if (isClick) {
                    exitWrinklePlan(planBean.getPlanId());
                } else {
                    finishActivity();
                }
            }
        });
        // Shown through the activity's framework fragment manager, tagged with this class's TAG.
        dialog.show(detailsActivity.getFragmentManager(), TAG);
    }

    /**
     * The null check runs inside the posted task, so an activity cleared after posting is not
     * touched.
     */
    private void finishActivity() {
        CommonUtil.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (detailsActivity == null) {
                    return;
                }
                detailsActivity.finish();
            }
        });
    }

    /**
     * Sends the same kind of record as checkPlanIsEnd to join a new season. Only retCode 0 opens
     * the punch-clock page; any failure is ignored.
     */
    private void joinWrinklePlan(UserPlanInfo planBean) {
        SkinCarePlanRecord record = new SkinCarePlanRecord(planBean.getActTime(),
            planBean.getCurrentMonthTimes(), planBean.getJoinTimestamp(), planBean.getPlanId(),
            System.currentTimeMillis(), CommonUtil.getCurrentUserIdFromSp(),
            planBean.getUserSelectDay().toString());
        // 重新加入新一季计划
        CloudAccessClient.getInstance().joinNewSeasonSkinCarePlan(record,
            new BaseResponseCallback() {
                @Override
                public void onResponse(int retCode, Object result) {
                    if (retCode != 0) {
                        return;
                    }

                    // 加入成功，进入打卡页面
                    String detailJsonStr = new Gson().toJson(planBean);
                    startUserPlanActivity(detailJsonStr, planBean.getPlanId());
                }
            });
    }

    /**
     * The page is closed whether the delete succeeds or fails.
     */
    private void exitWrinklePlan(String id) {
        List<String> idList = new ArrayList<>(DEFAULT_CAPACITY);
        idList.add(id);
        SkinDetectionDataHandler.SingletonHolder.getInstance().deleteUserPlan(idList,
                new SkinDetectionDataHandler.OperateSkinPlanCallback() {
            @Override
            public void onOperateSuccess() {
                LogUtil.d(TAG, "delete plan successfully");
                finishActivity();
            }

            @Override
            public void onOperateFailure() {
                LogUtil.d(TAG, "delete plan failed");
                finishActivity();
            }
        });
    }
}
