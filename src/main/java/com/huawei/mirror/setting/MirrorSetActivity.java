/*
 * Runs the settings screen: initView binds two switches straight to preference keys, and onClick
 * routes the back, more-settings and stop-service rows. Stopping goes through dialogs.
 * showStopServiceDialog picks one by sign-in state, onStop receives the signed-in user's choice,
 * and every path ends in stopService, with cloud clearing put in front of it only on success.
 * stopService revokes the terms, clears the profile and restarts the app from its launcher in a
 * fresh task.
 */
package com.huawei.mirror.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.view.ClearCloudDataDialog;
import com.huawei.commonlib.view.CommonSwitch;
import com.huawei.commonlib.view.dialog.ClearCloudDataMakeSureDialog;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.app.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;
import unnamed.AlbumRequestManager;
import unnamed.ClickUtils;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;

/**
 * Settings: the mirror's switches (touch to take a photo, keep the screen on), the entry to more settings, and
 * stopping the service, optionally with the user's cloud data cleared first.
 */
public class MirrorSetActivity extends BaseActivity implements View.OnClickListener,
        ClearCloudDataDialog.StopServiceDialogClickListener {
    /**
     * The state the settings screen opens in.
     */
    public static final int DEFAULT_STATE = 0;

    private static final String TAG = "MirrorSetActivity";

    /**
     * One preference file holds both switches, each under its own key.
     */
    private static final String MIRROR_PREFERENCE_FILE = "MirrorPreferenceFile";

    private static final String KEY_TOUCH_PHOTO = "mirror_touch_photo";

    private static final String KEY_KEEP_ON_SCREEN = "mirror_keep_on_screen";

    @Override
    public int getLayoutId() {
        return R.layout.activity_mirror_set;
    }

    @Override
    public void initView() {
        findViewById(R.id.about_back).setOnClickListener(this);
        TextView title = findViewById(R.id.setting_title);
        title.setText(R.string.my_setting);
        CommonSwitch touchPhotoSwitch = findViewById(R.id.switch_touch_photo);
        // Touch photo defaults to on and keep-screen-on to off when nothing is stored yet; each
        // change is written as it happens, so the screen has no save step.
        touchPhotoSwitch.setOpen(PreferenceUtil.getBoolean(MIRROR_PREFERENCE_FILE, KEY_TOUCH_PHOTO, true));
        touchPhotoSwitch.setOnCheckedChangeListener(
            open -> PreferenceUtil.putBoolean(MIRROR_PREFERENCE_FILE, KEY_TOUCH_PHOTO, open));
        CommonSwitch keepOnSwitch = findViewById(R.id.switch_keep_on);
        keepOnSwitch.setOpen(PreferenceUtil.getBoolean(MIRROR_PREFERENCE_FILE, KEY_KEEP_ON_SCREEN, false));
        keepOnSwitch.setOnCheckedChangeListener(
            open -> PreferenceUtil.putBoolean(MIRROR_PREFERENCE_FILE, KEY_KEEP_ON_SCREEN, open));
        findViewById(R.id.rl_more_set).setOnClickListener(this);
        findViewById(R.id.stop_mirror_service_layout).setOnClickListener(this);
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A quick repeat tap is reported but ignored, so a double tap cannot open the stop dialog
        // twice.
        if (ClickUtils.isFastClick()) {
            ViewClickInstrumentation.clickOnView(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.about_back) {
            finish();
        } else if (id == R.id.rl_more_set) {
            Intent intent = new SafeIntent(new Intent());
            // Started by its full class name rather than a class reference, inside this app's
            // package.
            intent.setComponent(new ComponentName(this, "com.huawei.mirror.setting.MirrorSetMoreActivity"));
            ActivityUtils.safeStartActivity(this, intent);
        } else if (id == R.id.stop_mirror_service_layout) {
            showStopServiceDialog();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * A signed-in user chooses between stopping the service and stopping it with the cloud data cleared; a guest has
     * no cloud data and only confirms the stop.
     */
    private void showStopServiceDialog() {
        if (AuthorizeManager.getInstance().isLoggedIn()) {
            ClearCloudDataDialog dialog = new ClearCloudDataDialog();
            dialog.setClickListener(this);
            dialog.show(getSupportFragmentManager(), "ClearCloudDataDialog");
        } else {
            // The guest's confirm dialog gets false and stopService as its confirm action; the
            // clearing path in onStop passes true and clearCloudData.
            new ClearCloudDataMakeSureDialog(false, this::stopService)
                .show(getSupportFragmentManager(), "ClearCloudDataMakeSureDialog");
        }
    }

    @Override
    public void onStop(boolean clearContent) {
        // Clearing asks for a second confirmation before clearCloudData runs, while a plain stop
        // goes straight to stopService.
        if (clearContent) {
            new ClearCloudDataMakeSureDialog(true, this::clearCloudData)
                .show(getSupportFragmentManager(), "ClearCloudDataMakeSureDialog");
        } else {
            stopService();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only logs, and the settings stay as they were.
        Logger.i(TAG, "stop service canceled");
    }

    /**
     * The service is stopped only after the cloud confirmed the clearing; on failure the user stays and can retry.
     */
    private void clearCloudData() {
        AuthorizeManager account = AuthorizeManager.getInstance();
        // Uses the signed-in account's uid and token; the stop is reached only from onSuccess.
        AlbumRequestManager.getInstance().delDataByUserId(account.getUid(), account.getAccessToken(),
            new RequestCallback<ResponseStr<Object>>() {
                @Override
                public void onSuccess(ResponseStr<Object> data) {
                    // The toast uses the application context because stopService goes on to finish
                    // this activity.
                    ToastUtil.showToastResId(getApplicationContext(), R.string.mirror_clear_cloud_data_success);
                    stopService();
                }

                @Override
                public void onFailure(OperationResult result) {
                    // Failure leaves the screen open and the service running, with no automatic
                    // retry.
                    Logger.e(TAG, "clear cloud data failed");
                    ToastUtil.showToastResId(getApplicationContext(), R.string.mirror_clear_cloud_data_failed);
                }
            });
    }

    /**
     * Revokes the signed terms, signs out, and starts the app over from its launcher, where the terms are asked again.
     */
    private void stopService() {
        // Clearing the profile and restarting run inside the revoke callback, so they wait for the
        // revoke to answer.
        TermsManager.revokeSignRecord(result -> {
            AuthorizeManager.getInstance().clearProfile();
            // getLaunchIntentForPackage can return null when the package has no launcher activity;
            // the restart is then skipped and only this screen finishes.
            Intent launcher = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launcher != null) {
                // NEW_TASK with CLEAR_TASK drops every activity of the old task, so the launcher
                // starts alone and the terms are checked again.
                launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launcher);
            }
            finish();
        });
    }
}
