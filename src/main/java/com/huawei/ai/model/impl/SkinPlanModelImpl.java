/*
 * Asks the data handler for skin-plan info and turns the joined and not-joined plan lists into
 * list-item beans for a SkinPlanModelCallback. The object itself is the handler's callback.
 * getSkinPlan stores the type and callback in fields that the later list callbacks read, so
 * calling it again before results arrive replaces both. Type 3 passes the raw UserPlanInfo lists
 * through untouched. Other types build beans that each carry the whole plan serialized by Gson.
 */
package com.huawei.ai.model.impl;

import com.google.gson.Gson;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.model.bean.PlanAddedListBean;
import com.huawei.ai.model.bean.PlanNotAddedListBean;
import com.huawei.ai.model.bean.UserPlanInfo;
import com.huawei.ai.model.interfaces.SkinPlanModelCallback;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.bean.CompositeBean;

import java.util.ArrayList;
import java.util.List;

public class SkinPlanModelImpl implements SkinDetectionDataHandler.SkinPlanCallback {
    private static final String TAG = SkinPlanModelImpl.class.getSimpleName();

    /**
     * The request type from the latest getSkinPlan call. It decides between raw pass-through (3)
     * and bean building, and whether the start string is shown.
     */
    private int type;

    /**
     * Only the starting capacity of the result lists; a longer plan list grows them as needed.
     */
    private static final int DEFAULT_CAPACITY = 10;

    private SkinPlanModelCallback callback;

    public void getSkinPlan(int type, SkinPlanModelCallback callback) {
        this.type = type;
        this.callback = callback;
        SkinDetectionDataHandler.getInstance().getSkinPlanInfo(this);
    }

    /**
     * Same flow as the first overload, but asks for the summed plan info for the given composite.
     */
    public void getSkinPlan(int type, SkinPlanModelCallback callback, CompositeBean compositeBean) {
        this.type = type;
        this.callback = callback;
        SkinDetectionDataHandler.getInstance().getSumSkinPlanInfo(this, compositeBean);
    }

    @Override
    public void joinedPlanList(List<UserPlanInfo> userPlanInfo, int errorValue) {
        LogUtil.i(TAG, "UserPlanInfo userPlanInfo34 == NULL ? " + (userPlanInfo == null));
        // With no callback stored, results are dropped without any report.
        if (null == callback) {
            return;
        }
        // type 3 passes the raw plan list through
        if (3 == type) {
            callback.joinedPlanList2(userPlanInfo, errorValue);
            return;
        }
        // A null list is passed on as null, while an empty list produces an empty bean list.
        if (userPlanInfo == null) {
            callback.joinedPlanList(null, errorValue);
            return;
        }
        List<PlanAddedListBean> list = new ArrayList<>(DEFAULT_CAPACITY);
        PlanAddedListBean joinedListBean;
        int planFlag;
        for (UserPlanInfo info : userPlanInfo) {
            joinedListBean = new PlanAddedListBean();
            planFlag = info.getPlanFlag();
            joinedListBean.setBucketName(info.getBucketName());
            joinedListBean.setPicId(info.getHeaderPicId());
            joinedListBean.setEndFrameUrl(info.getEndFrameUrl());
            joinedListBean.setPlanFlag(planFlag);
            joinedListBean.setPlanName(info.getTitle());
            joinedListBean.setPlanedTime(info.getPersevereDays());
            // The start string is shown for every type except 1.
            joinedListBean.setStartStrShow(type != 1);
            joinedListBean.setActTime(info.getActTime());
            joinedListBean.setUserSelectDays(info.getUserSelectDay());
            joinedListBean.setTodayFinish(info.isTodayFinish());
            joinedListBean.setPlanId(info.getPlanId());

            // The planning state is copied only for plan flag 1; other flags keep the bean's
            // default.
            if (1 == planFlag) {
                joinedListBean.setPlaning(info.isPlaning());
            }

            // The full UserPlanInfo is kept as JSON on the item, using a new Gson instance for
            // each plan.
            String json = new Gson().toJson(info);
            joinedListBean.setDetailJsonStr(json);
            list.add(joinedListBean);
        }
        callback.joinedPlanList(list, errorValue);
    }

    @Override
    public void notJoinedPlanList(List<UserPlanInfo> userPlanInfo, int errorValue) {
        LogUtil.i(TAG, "notJoinedPlanList userPlanInfo85 == NULL ? " + (userPlanInfo == null));
        if (null == callback) {
            return;
        }
        // Same rules as the joined list: raw pass-through for type 3, and null passed on as null.
        if (3 == type) {
            callback.notJoinedPlanList2(userPlanInfo, errorValue);
            return;
        }
        if (userPlanInfo == null) {
            callback.notJoinedPlanList(null, errorValue);
            return;
        }
        List<PlanNotAddedListBean> list = new ArrayList<>(DEFAULT_CAPACITY);
        PlanNotAddedListBean notAddedListBean;
        int planFlag;
        for (UserPlanInfo info : userPlanInfo) {
            notAddedListBean = new PlanNotAddedListBean();
            planFlag = info.getPlanFlag();
            // Not-joined items use the not-joined picture id, not the header picture id used for
            // joined plans.
            notAddedListBean.setPicId(info.getNotJoinPicId());
            notAddedListBean.setBucketName(info.getBucketName());
            notAddedListBean.setPlanFlag(planFlag);
            notAddedListBean.setPlanName(info.getTitle());
            notAddedListBean.setPlanId(info.getPlanId());
            String json = new Gson().toJson(info);
            notAddedListBean.setDetailJsonStr(json);
            list.add(notAddedListBean);
        }
        callback.notJoinedPlanList(list, errorValue);
    }

    @Override
    public void onFailed() {
        // Failures are likewise dropped when no callback has been stored.
        if (null == callback) {
            return;
        }
        callback.onFailed();
    }
}
