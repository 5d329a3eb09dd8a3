package com.huawei.commonlib.share;

import android.content.Context;

/**
 * ShareDialog事件回调接口
 *
 */
public interface ShareDialogActionCallBack {
    /**
     * 点击分享弹窗选项触发
     *
     * @param context    context
     * @param dialog     dialog
     * @param dialogInfo dialogInfo
     */
    void onDialogItemAction(Context context, ShareDialog dialog, ShareDialogInfo dialogInfo);

    /**
     * 显示分享列表触发
     *
     * @param context    context
     * @param dialog     dialog
     * @param dialogInfo dialogInfo
     */
    void onDialogShow(Context context, ShareDialog dialog, ShareDialogInfo dialogInfo);

    /**
     * 取消分享弹窗触发
     *
     * @param dialog     dialog
     * @param dialogInfo dialogInfo
     */
    void onDialogDismiss(ShareDialog dialog, ShareDialogInfo dialogInfo);
}
