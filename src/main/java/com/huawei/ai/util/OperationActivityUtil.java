package com.huawei.ai.util;

import com.huawei.ai.model.bean.ActivityJoinBean;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.util.network.CloudAccessClient;

/**
 * 用户操作活动入口
 */
public class OperationActivityUtil {
    private static class SingletonHolder {
        private static final OperationActivityUtil INSTANCE = new OperationActivityUtil();
    }

    public static OperationActivityUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 查询运营信息
     *
     * @param pageIndex pageIndex
     * @param pageSize  pageSize
     * @param callback  callback
     */
    public void getOperationalArticleList(int pageIndex, int pageSize, BaseResponseCallback callback) {
        // Pure delegation. The callback is invoked by CloudAccessClient, so its threading is set
        // there.
        CloudAccessClient.getInstance().getOperationalArticleList(pageIndex, pageSize, callback);
    }

    /**
     * 查询参加活动总人数
     *
     * @param id       id值
     * @param callback callback
     */
    public void getJoinActivityCount(String id, BaseResponseCallback callback) {
        CloudAccessClient.getInstance().getJoinActivityCount(id, callback);
    }

    /**
     * 查询用户点赞关注状态
     *
     * @param id       id值
     * @param callback callback
     */
    public void getUserJoinStatus(String id, BaseResponseCallback callback) {
        // Attaches the user id stored in preferences, so callers pass only the activity id.
        // Presumably this id is empty when no user is logged in.
        CloudAccessClient.getInstance().getUserJoinStatus(CommonUtil.getCurrentUserIdFromSp(), id, callback);
    }

    /**
     * 新增用户点赞关注信息
     *
     * @param bean     bean
     * @param callback callback
     */
    public void addUserJoinActivity(ActivityJoinBean bean, BaseResponseCallback callback) {
        // Adding and updating are separate server calls. The caller decides which one applies,
        // usually based on getUserJoinStatus.
        CloudAccessClient.getInstance().addUserJoinActivity(bean, callback);
    }

    /**
     * 更新用户点赞关注信息
     *
     * @param bean     bean
     * @param callback callback
     */
    public void updateUserJoinActivity(ActivityJoinBean bean, BaseResponseCallback callback) {
        CloudAccessClient.getInstance().updateUserJoinActivity(bean, callback);
    }
}
