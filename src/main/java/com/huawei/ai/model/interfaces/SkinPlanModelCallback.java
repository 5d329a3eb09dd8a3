/*
 * Callback for skin plan results: one failure signal and four list deliveries, joined or not
 * joined, in two element types, each with an int tracker.
 */
package com.huawei.ai.model.interfaces;

import com.huawei.ai.model.bean.PlanAddedListBean;
import com.huawei.ai.model.bean.PlanNotAddedListBean;
import com.huawei.ai.model.bean.UserPlanInfo;

import java.util.List;

/**
 * 类 描 述：SkinPlanModelCallback
 */

public interface SkinPlanModelCallback {
    void onFailed();

    void notJoinedPlanList(List<PlanNotAddedListBean> planList1, int tracker);

    void joinedPlanList(List<PlanAddedListBean> planList, int tracker);

    void joinedPlanList2(List<UserPlanInfo> planList2, int tracker);

    void notJoinedPlanList2(List<UserPlanInfo> planList2, int tracker);
}
