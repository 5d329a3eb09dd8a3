/*
 * Shows an update-reminder dialog and reports a behaviour event under one key for showing,
 * confirming and cancelling. Confirming prepares the remote face detector with the application
 * context. Cancelling first notifies the registered DismissCallBack and then sends the activity
 * back. Any dismissal releases the available-adapter manager. The helper is one shared instance,
 * and each setDismissCallBack call replaces its single callback field.
 */
package com.huawei.ai.util;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.R;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.face.internal.client.RemoteFaceDetector;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.BehaviorReporter;

public class HMSRemindHelper {
    private static final String TAG = "HMSRemindHelper";

    private static final String BEHAVIOR_HMS_CORE_UPDATE_REMIND = "HMS_CORE_UPDATE_REMIND";

    /**
     * Event values 1, 2 and 3 under the same behaviour key distinguish show, confirm and cancel.
     */
    private static final String HMS_UPDATE_EVENT_SHOW = "1";

    private static final String HMS_UPDATE_EVENT_CONFIRMED = "2";

    private static final String HMS_UPDATE_EVENT_CANCEL = "3";

    private DismissCallBack dismissCallBack;

    public static HMSRemindHelper getInstance() {
        return HMSRemindHelperHolder.getInstance();
    }

    /**
     * Only one callback is kept. A later call replaces the earlier one, and null stops the cancel
     * notice.
     */
    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    public void showRemindDialog(final FragmentActivity activity) {
        if (activity == null) {
            Logger.w(TAG, "activity is null!");
            return;
        }
        Logger.i(TAG, "showRemindDialog");
        final MirrorCustomDialog dialog = MirrorCustomDialog.newInstance();
        dialog.setCancelable(false);
        dialog.setCancelTextColor(R.color.emui_accent);
        dialog.setConfirmTextColor(R.color.emui_accent);
        dialog.setConfirmBackground(-1);
        dialog.setTitle(activity.getString(R.string.mirror_hms_update_remind_title));
        dialog.setContentText(activity.getString(R.string.mirror_hms_update_remind_des));
        dialog.setCancelText(activity.getResources().getString(R.string.btn_reject));
        dialog.setConfirmText(activity.getResources().getString(R.string.btn_update));
        dialog.setCancelVisible(true);
        dialog.setSplitVisible(true);
        dialog.setOnDialogClickListener(new MirrorCustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                dialog.dismiss();
                Logger.i(TAG, "click update dialog confirmed");
                BehaviorReporter.report(BEHAVIOR_HMS_CORE_UPDATE_REMIND, HMS_UPDATE_EVENT_CONFIRMED, "");
                // Unlike cancel, confirm leaves the activity open and does not call the dismiss
                // callback.
                RemoteFaceDetector.getInstance().prepare(MLApplication.getInstance().getAppContext());
            }

            @Override
            public void onCancel() {
                // Runs before dismiss and onBackPressed, so the callback sees the activity while
                // the dialog is still showing.
                if (dismissCallBack != null) {
                    dismissCallBack.onHMSDismiss();
                }
                dialog.dismiss();
                Logger.i(TAG, "click update dialog cancel");
                BehaviorReporter.report(BEHAVIOR_HMS_CORE_UPDATE_REMIND, HMS_UPDATE_EVENT_CANCEL, "");
                activity.onBackPressed();
            }

            @Override
            public void onDismiss() {
                Logger.i(TAG, "dismiss");
                // Runs for every dismissal, including those from confirm and cancel, since both
                // buttons call dismiss.
                AvailableAdapterManager.getInstance().release(MLApplication.getInstance().getAppContext());
            }
        });
        // The show event is reported before the dialog is shown, so it is sent even if showing
        // fails.
        BehaviorReporter.report(BEHAVIOR_HMS_CORE_UPDATE_REMIND, HMS_UPDATE_EVENT_SHOW, "");
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public interface DismissCallBack {
        void onHMSDismiss();
    }

    private static class HMSRemindHelperHolder {
        private static final HMSRemindHelper instance = new HMSRemindHelper();

        public static HMSRemindHelper getInstance() {
            return instance;
        }
    }
}
