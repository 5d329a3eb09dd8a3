/*
 * Callbacks that a view implements to receive skin-plan lists, split into plans the user has
 * joined and plans the user has not joined. Each list comes with a total count, in one of two bean
 * formats, and there is a separate failure signal.
 */
package com.huawei.ai.view.interfaces;

import com.huawei.ai.model.bean.PlanAddedListBean;
import com.huawei.ai.model.bean.PlanNotAddedListBean;
import com.huawei.ai.model.bean.UserPlanInfo;

import java.util.List;

public interface SkinPlanListView {
    void notJoinedPlanList2(List<UserPlanInfo> userPlanInfoList, int totalCount);

    void joinedPlanList2(List<UserPlanInfo> userPlanInfoList, int totalCount);

    void notJoinedPlanList(List<PlanNotAddedListBean> planNotAddedList, int totalCount);

    void joinedPlanList(List<PlanAddedListBean> userPlanInfoList, int totalCount);

    void onFailed();
}
