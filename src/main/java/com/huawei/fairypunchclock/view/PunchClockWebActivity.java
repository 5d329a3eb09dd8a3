/*
 * Hosts the web page for one punch-clock plan, which arrives as a JSON intent extra, and links
 * that page to native screens. initWebData parses the plan and fills the shared fields: id, flag,
 * join state, skin values, selected days and minute-of-day time. initUrlParams, getNativeData2Html
 * and showAndroidView later read these fields. The page asks for native work through numeric tags:
 * join the plan, report the skin type, open the video or mid-plan screen, pick days and time,
 * close the page, or show a video dialog after network checks. A successful result from a launched
 * screen loads the finish URL and records completion, and chosen times go back through the stored
 * JS callback.
 */
package com.huawei.fairypunchclock.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.base.FairyBaseWebActivity;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.network.NetworkUtil;
import com.huawei.fairyapi.util.IntegralIncreaseManager;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.PunchClockConstants;
import com.huawei.fairypunchclock.R;
import com.huawei.fairypunchclock.bean.HideAddPlanRedDotEvent;
import com.huawei.fairypunchclock.bean.PlanBean;
import com.huawei.fairypunchclock.bean.PunchPlanStepDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * <打卡web>.
 */
public class PunchClockWebActivity extends FairyBaseWebActivity implements TimePickerDialog.OnDateTimeChooseListener {
    private static final String TAG = PunchClockWebActivity.class.getSimpleName();

    /**
     * Sent as skinType in the URL in place of the dry value whenever userSkinSen is 1.
     */
    private static final int USER_SKIN = 5;
    /**
     * Default hour for plans the user has not joined; initDefaultDayAndTime turns it into 21 * 60
     * = 1260 minutes.
     */
    private static final int DEFAULT_CLOCK = 21;
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Read from the "intent_join_type" extra (0 when absent) and passed into tracking calls and to
     * the video screen.
     */
    private int joinType;
    /**
     * Stops a second time picker from opening; onDateTimeSelected and onCancel clear it.
     */
    private boolean hasShow;
    /**
     * Day numbers preselected in the picker: copied from the plan, defaulted to 1 to 5, or
     * replaced by the user's last choice.
     */
    private List<Integer> selectDay;
    /**
     * Time of day in minutes after midnight; for example 1290 is shown as hour 21, minute 30.
     */
    private int actTime;
    private PlanBean planBean;

    /**
     * The plan's finish page, returned at once for a finished plan or loaded later by
     * onActivityResult.
     */
    private String endUrl;
    // 0:早睡；1:面膜；3：补水；4：去皱
    private int planFlag;
    /**
     * When empty, initUrlParams appends no query and completePlan does nothing.
     */
    private String planId;

    /**
     * True when the plan already holds at least one user-selected day; it also picks joinStatus in
     * the URL.
     */
    private boolean isJoinIn;
    /**
     * Both skin values come from apiWebCallback in initWebData and stay 0 if that callback is
     * null.
     */
    private int userSkinDry;
    private int userSkinSen;

    /**
     * JS callback from the latest showAndroidView call; time choices are reported through it and
     * dropped while it is null.
     */
    private AndroidCallJsMethod callback;
    /**
     * Raw plan JSON, kept so it can be forwarded unchanged to PunchPlanMidActivity.
     */
    private String planString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String initWebData() {
        Intent intent = getIntent();
        if (intent == null) {
            return "";
        }

        planString = intent.getStringExtra("intent_key_plan_json");
        if (TextUtils.isEmpty(planString)) {
            return "";
        }

        Gson gson = new Gson();
        String escapedPlan = StringEscapeUtils.escapeJson(planString);
        // The JSON is escaped and then unescaped before Gson parses it; a null plan ends setup
        // with an empty URL.
        planBean = gson.fromJson(StringEscapeUtils.unescapeJson(escapedPlan), PlanBean.class);
        if (planBean == null) {
            return "";
        }

        planId = planBean.getPlanId();
        planFlag = planBean.getPlanFlag();

        joinType = intent.getIntExtra("intent_join_type", 0);

        List<Integer> userSelectDays = planBean.getUserSelectDay();
        actTime = planBean.getActTime();
        isJoinIn = (userSelectDays != null && userSelectDays.size() > 0);
        if (apiWebCallback != null) {
            userSkinDry = apiWebCallback.getUserSkinDry();
            userSkinSen = apiWebCallback.getUserSkinSen();
        }
        boolean planFinish = intent.getBooleanExtra("intent_key_plan_finish", false);
        endUrl = planBean.getWebFinishUrl();
        // Completion is recorded before endUrl is returned, so every launch with this extra set
        // runs the finish tracking and points call.
        if (planFinish) {
            completePlan();
            return endUrl;
        }

        // A mask plan that is still in progress is not shown here. The mid page opens in a new
        // task, this activity finishes, and "" means nothing is loaded.
        if (planFlag == PunchClockConstants.USER_PLAN_TYPE_MASK && planBean.isPlaning()) {
            PunchPlanMidActivity.startActivity(planString);
            finish();
            return "";
        }

        // A joined plan keeps its stored actTime and copies its days; an unjoined one gets 21:00
        // and days 1 to 5.
        if (isJoinIn) {
            initDayAndTime(userSelectDays);
        } else {
            initDefaultDayAndTime();
        }
        HwApiManager.getInstance().biTracking(67108864, 1, planId, "");
        return planBean.getWebHeadUrl();
    }

    @Override
    public String initTitle() {
        if (planBean == null) {
            return "";
        }
        return planBean.getTitle();
    }

    @Override
    public String initUrlParams(String url, int hasData) {
        if (!url.contains("?") && !TextUtils.isEmpty(planId)) {
            int skinType = userSkinSen == 1 ? USER_SKIN : userSkinDry;
            url = url + "?planId=" + planId + "&skinType=" + skinType + "&joinStatus=" + (isJoinIn ? 1 : 0);
        }
        LogUtil.d(TAG, "initUrlParams: url = " + url);
        return url;
    }

    @Override
    public String getNativeData2Html(String data, int tag, AndroidCallJsMethod action) {
        // Tag 5 returns a readable skin description and tag 9 records the join and returns "";
        // every other tag goes to the base class.
        switch (tag) {
            case 5:
                return getSkinType();
            case 9:
                joinPlanAndAddExp();
                return "";
            default:
        }
        return super.getNativeData2Html(data, tag, action);
    }

    /**
     * Sends join tracking with planFlag, and joinType as text, then calls the points method for
     * the plan type. A mask plan also resets the planning state and stores 0 as facial plan
     * progress, and flag 5 also posts HideAddPlanRedDotEvent.
     */
    private void joinPlanAndAddExp() {
        LogUtil.e(TAG, "加入计划  " + planFlag);
        HwApiManager.getInstance().biTracking(67174400, planFlag, planId, joinType + "");
        if (PunchClockConstants.USER_PLAN_TYPE_SLEEP == planFlag) {
            IntegralIncreaseManager.getInstance().planEarlySleepJoin();
        } else if (PunchClockConstants.USER_PLAN_TYPE_MASK == planFlag) {
            IntegralIncreaseManager.getInstance().planMaskJoin();
            PunchClockManager.getInstance().setIsPlaning(false);
            PreferenceUtil.instance().putValue(this, "key_facial_plan_progress", 0);
        } else if (PunchClockConstants.USER_PLAN_TYPE_MOISTURIZING == planFlag) {
            IntegralIncreaseManager.getInstance().planMoisturizingJoin();
        } else if (4 == planFlag) {
            IntegralIncreaseManager.getInstance().planReduceWrinkleJoin();
        } else if (5 == planFlag) {
            EventBus.getDefault().post(new HideAddPlanRedDotEvent());
            IntegralIncreaseManager.getInstance().planReduceWrinkleJoin();
        } else {
            IntegralIncreaseManager.getInstance().planReduceWrinkleJoin();
        }
    }

    @Override
    public void showAndroidView(String paramJson, int tag, AndroidCallJsMethod action) {
        // The callback is stored before dispatch so a later time choice can answer the page; the
        // default branch hands this same stored callback to the base class.
        this.callback = action;
        switch (tag) {
            case PunchClockConstants.PUNCH_28_VIDEO_ACTIVITY:
                LogUtil.e(TAG, "去打卡");
                HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_WRINKLE_START, joinType, planId, "");
                // Launched for a result; an OK result comes back to onActivityResult, which loads
                // the finish page and completes the plan.
                PunchClockVideoActivity.startActivityForResult(this, paramJson, joinType, planId, planBean.getTitle());
                break;
            case PunchClockConstants.PUNCH_PLAN_MIDDLE_ACTIVITY:
                LogUtil.i(TAG, "this is other plan middle step view");
                HwApiManager.getInstance().biTracking(PunchClockConstants.TYPE_PLAN_START, joinType, planId, "");
                PunchPlanMidActivity.startActivityForResult(this, planString);
                break;
            case PunchClockConstants.PUNCH_TIME_PICKER:
                timePickerDialog(paramJson);
                break;
            // Tag 8 closes this page.
            case 8:
                finish();
                break;
            case PunchClockConstants.PUNCH_28_VIDEO_DIALOG:
                showVideoDialog(paramJson);
                break;
            default:
                super.showAndroidView(paramJson, tag, callback);
                break;
        }
    }

    /**
     * Does nothing without a planId; otherwise it sends completion tracking and calls the finish
     * points method that matches planFlag. It is reached from initWebData for finished plans and
     * from onActivityResult.
     */
    private void completePlan() {
        LogUtil.i("planFinish", "complete plan");
        if (TextUtils.isEmpty(planId)) {
            return;
        }
        HwApiManager.getInstance().biTracking(67239936, joinType, planId, "");
        if (planFlag == PunchClockConstants.USER_PLAN_TYPE_SLEEP) {
            IntegralIncreaseManager.getInstance().planEarlySleepFinish();
        } else if (planFlag == PunchClockConstants.USER_PLAN_TYPE_MASK) {
            IntegralIncreaseManager.getInstance().planMaskJoinFinish();
        } else if (planFlag == PunchClockConstants.USER_PLAN_TYPE_MOISTURIZING) {
            IntegralIncreaseManager.getInstance().planMoisturizingFinish();
        } else if (planFlag == 4) {
            IntegralIncreaseManager.getInstance().planReduceWrinkleJoinFinish();
        } else {
            IntegralIncreaseManager.getInstance().planReduceWrinkleJoinFinish();
        }
    }

    @Override
    protected boolean needReloadOnResume() {
        return false;
    }

    @Override
    public boolean onGoBackClick(String backUrl) {
        boolean flag = TextUtils.isEmpty(backUrl) || backUrl.contains("end.html")
                || backUrl.contains("joined.html") || backUrl.contains("Finish.html");
        if (flag) {
            finish();
        }
        return flag;
    }

    /**
     * Builds the dry part first; values 1 to 4 map to strings, and any other value is logged and
     * left out. The sensitive or tolerable part is then appended in every case. Example:
     * userSkinDry 4 and userSkinSen 0 gives the mixed string followed by the tolerable string.
     */
    private String getSkinType() {
        StringBuilder skin = new StringBuilder(DEFAULT_CAPACITY);
        if (userSkinDry == 1) {
            skin.append(getString(R.string.visitor_str_13));
        } else if (userSkinDry == 2) {
            skin.append(getString(R.string.visitor_str_11));
        } else if (userSkinDry == 3) {
            skin.append(getString(R.string.visitor_str_12));
        } else if (userSkinDry == 4) {
            skin.append(getString(R.string.skin_type_mixed));
        } else {
            LogUtil.e(TAG, "userSkinDry  " + userSkinDry);
        }
        if (userSkinSen == 1) {
            skin.append(getString(R.string.skin_type_sensitive_type));
        } else {
            skin.append(getString(R.string.skin_type_tolerable_type));
        }
        return skin.toString();
    }

    /**
     * Empty input does nothing, and no connection shows the no-network dialog. Otherwise the step
     * detail is parsed and the video fragment opens at once on Wi-Fi or while
     * isShowNetworkNotice() is true; on other networks the user is asked first.
     */
    private void showVideoDialog(String paramJson) {
        if (TextUtils.isEmpty(paramJson)) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(PunchClockWebActivity.this)) {
            showNoNetworkNoticeDialog();
            return;
        }
        Gson gson = new Gson();
        paramJson = StringEscapeUtils.escapeJson(paramJson);
        final PunchPlanStepDetail planStepDetail = gson.fromJson(StringEscapeUtils.unescapeJson(paramJson),
                PunchPlanStepDetail.class);
        if (planStepDetail == null) {
            return;
        }
        LogUtil.d(TAG, "showVideoDialog PunchPlanStepDetail = " + planStepDetail.toString());
        if (NetworkUtil.isWifiConnected(PunchClockWebActivity.this) ||
                PunchClockManager.getInstance().isShowNetworkNotice()) {
            PunchVideoDialogFragment.newInstance(StringEscapeUtils.unescapeJson(paramJson))
                    .show(getSupportFragmentManager(), "VideoDialogFragment");
        } else {
            showNetworkNoticeDialog(planStepDetail);
        }
    }

    /**
     * The dialog cannot be cancelled, so its cancel button, which only dismisses it, is the only
     * way out.
     */
    private void showNoNetworkNoticeDialog() {
        final PunchNoNetworkNoticeDialog noNetworkNoticeDialog = new PunchNoNetworkNoticeDialog();
        noNetworkNoticeDialog.show(getFragmentManager(),
                PunchNoNetworkNoticeDialog.NETWORK_NOTICE_DIALOG);
        noNetworkNoticeDialog.setCancelable(false);
        noNetworkNoticeDialog.setDialogClickListener(new PunchNoNetworkNoticeDialog.OnDialogClickListener() {
            @Override
            public void dialogCancel() {
                noNetworkNoticeDialog.dismiss();
            }
        });
    }

    /**
     * Cancel stores false and ensure stores true through setShowNetworkNotice, which is the flag
     * showVideoDialog checks. Ensure then plays the video, passing planStepDetail serialized again
     * by Gson.
     */
    private void showNetworkNoticeDialog(final PunchPlanStepDetail planStepDetail) {
        final PunchNetworkNoticeDialog networkNoticeDialog = new PunchNetworkNoticeDialog();
        networkNoticeDialog.show(getFragmentManager(),
                PunchNetworkNoticeDialog.NETWORK_NOTICE_DIALOG);
        networkNoticeDialog.setCancelable(false);
        networkNoticeDialog.setDialogClickListener(new PunchNetworkNoticeDialog.OnDialogClickListener() {
            @Override
            public void dialogCancel() {
                networkNoticeDialog.dismiss();
                PunchClockManager.getInstance().setShowNetworkNotice(false);
            }

            @Override
            public void dialogEnsure() {
                networkNoticeDialog.dismiss();
                PunchClockManager.getInstance().setShowNetworkNotice(true);
                PunchVideoDialogFragment.newInstance(new Gson().toJson(planStepDetail))
                        .show(getSupportFragmentManager(), "VideoDialogFragment");
            }
        });
    }

    /**
     * hasShow allows only one picker at a time. The preset is split from actTime as hour = actTime
     * / 60 and minute = actTime % 60, so 1260 gives 21 and 0. The time layout is shown only when
     * paramJson is empty.
     */
    private void timePickerDialog(String paramJson) {
        if (hasShow) {
            return;
        }
        hasShow = true;
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setShowType(2);

        dialog.setOnDateTimeChooseListener(this);
        int defaultTime = actTime;
        int defaultHour = actTime / 60;

        dialog.setDefaultValues(selectDay, 0, defaultHour, defaultTime % 60);
        dialog.show(getSupportFragmentManager(), "timePicker");
        dialog.setShowTimeLayout(TextUtils.isEmpty(paramJson));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != PunchClockConstants.RESULT_CODE_OK) {
            return;
        }
        loadNewUrl(endUrl, 1);
        completePlan();
    }

    @Override
    protected void onDestroy() {
        // Sends the same tracking id as initWebData, but with 0 where initWebData passes 1.
        HwApiManager.getInstance().biTracking(67108864, 0, planId, "");
        super.onDestroy();
    }

    @Override
    public void onDateTimeSelected(ArrayList<Integer> day, int defaultD, int defaultH, int defaultM) {
        hasShow = false;
        if (callback == null) {
            return;
        }
        selectDay = day;
        actTime = 60 * defaultH + defaultM;
        callback.callJsMethod(day.toString() + ":" + actTime);
    }

    @Override
    public void onCancel() {
        hasShow = false;
    }

    /**
     * Copies the plan's days into a new list and leaves actTime as the plan set it.
     */
    private void initDayAndTime(List<Integer> userSelectDays) {
        selectDay = new ArrayList<>(DEFAULT_CAPACITY);
        selectDay.addAll(userSelectDays);
    }

    /**
     * Default is 21:00 (1260 minutes) on days 1 to 5.
     */
    private void initDefaultDayAndTime() {
        actTime = DEFAULT_CLOCK * 60;

        selectDay = new ArrayList<>(DEFAULT_CAPACITY);
        selectDay.add(1);
        selectDay.add(2);
        selectDay.add(3);
        selectDay.add(4);
        selectDay.add(5);
    }
}
