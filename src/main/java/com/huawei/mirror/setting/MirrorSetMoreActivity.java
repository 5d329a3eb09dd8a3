/*
 * A settings screen with switches for cloud sync, push notifications and the Discover tab.
 * initView finds the views and hides rows for child accounts and by feature mode; bindListeners
 * then wires the cloud and push switches, and onResume re-reads notification permission and push
 * registration into the push switch. The Discover switch state is kept in SPStoreUtil under
 * "mirror_bottom_tabs_perf" and broadcast as DiscoverSwitchEvent over EventBus. The activity
 * registers for EventBus in initStatusBarColors and unregisters in onDestroy. Turning Discover off
 * goes through a dialog whose dismissal decides the saved value.
 */
package com.huawei.mirror.setting;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.event.DiscoverSwitchEvent;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.commonlib.view.CommonSwitch;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.commonlib.view.dialog.CustomDialog;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.mirror.app.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.EasyPermissions;
import unnamed.AnalyticsReporter;
import unnamed.BenefitStatistics;
import unnamed.CloudSyncRecorder;
import unnamed.DeviceInfo;
import unnamed.DiscoverSwitchRefreshEvent;
import unnamed.FeatureSwitch;
import unnamed.FontSizeUtil;
import unnamed.PreferenceUtil;
import unnamed.PrivacyManager;
import unnamed.PushTokenUtil;
import unnamed.SystemUiUtil;
import unnamed.ViewUtils2;

/**
 * more SetActivity
 */
public class MirrorSetMoreActivity extends BaseActivity implements View.OnClickListener, CustomDialog.OnDialogClickListener {
    public CommonSwitch cloudSwitch;

    public LinearLayout pushLayout;

    public TextView pushTitle;

    public CommonSwitch pushSwitch;

    /**
     * Rewritten by refreshPushSwitch on every resume and read by the push switch touch listener to
     * decide between toggling and asking for permission.
     */
    public boolean notificationsEnabled;

    public CustomDialog permissionDialog;

    public MirrorCustomDialog closeDiscoverDialog;

    /**
     * Set by the close-Discover dialog buttons just before they dismiss it; onDismiss reads the
     * value left by the last button press.
     */
    public boolean closeDialogConfirmed;

    public CommonSwitch discoverSwitch;

    public View discoverLayout;

    public View discoverLine;

    /**
     * Holds AuthorizeManager's isChild result; when true the Discover rows stay hidden in
     * refreshDiscoverVisibility.
     */
    public boolean authorized;

    /**
     * Decided in initView and consulted by refreshDiscoverVisibility to show or hide the divider
     * above the Discover row.
     */
    public boolean lineDiscoverShown = false;

    @Override
    public void initStatusBarColors() {
        super.initStatusBarColors();
        // Registration is needed for refreshDiscoverSwitchEvent to receive events and is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        SystemUiUtil.setLightStatusBar(getWindow(), !FeatureSwitch.isDarkMode());
        SystemUiUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.setting_bg_color));
        // Dark mode gives a black navigation bar, otherwise tab_bg.
        int color = FeatureSwitch.isDarkMode() ? R.color.black : R.color.tab_bg;
        SystemUiUtil.setNavigationBarColor(getWindow(), ContextCompat.getColor(this, color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mirror_set_more;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // cloudSwitch and pushSwitch must already be assigned by initView, or these listener calls
        // throw NullPointerException.
        cloudSwitch.setOnCheckedChangeListener(open -> {
            clearSyncHideFlag();
            // Records 1 when the switch is turned off and 0 when it is turned on.
            CloudSyncRecorder.record(!open ? 1 : 0);
            CommonUtil.setSyncTestRecordAgreed(open);
        });
        pushSwitch.setOnTouchListener((view, event) -> {
            // Without notification permission the touch opens the permission dialog instead of toggling
            if (!notificationsEnabled) {
                showPermissionDialog();
                // Returning true consumes the touch so the switch keeps its state; returning false
                // lets it toggle normally.
                return true;
            }
            return false;
        });
        // On: marks the push switch on and refreshes the HMS push token. Off: marks it off and
        // deletes the token asynchronously. Both paths then report the new state to
        // BenefitStatistics.
        pushSwitch.setOnCheckedChangeListener(open -> {
            if (open) {
                PushTokenUtil.setPushSwitchHandleOn(true);
                PushTokenUtil.refreshHmsPushToken();
            } else {
                PushTokenUtil.setPushSwitchHandleOn(false);
                PushTokenUtil.deleteHmsPushTokenAsync();
            }
            applyMirrorState(open);
        });
    }

    @Override
    public void initView() {
        authorized = AuthorizeManager.getInstance().isChild();
        findViewById(R.id.about_back).setOnClickListener(this);
        cloudSwitch = findViewById(R.id.mirror_set_switchCloud);
        discoverLayout = findViewById(R.id.lt_option_discover);
        discoverLine = findViewById(R.id.mirror_set_line_discover);
        discoverSwitch = findViewById(R.id.mirror_set_discover_switch);
        pushSwitch = findViewById(R.id.mirror_set_switchPush);
        pushLayout = findViewById(R.id.ll_push);
        pushTitle = findViewById(R.id.tv_push_title);
        TextView mirrorSetLLTitle = findViewById(R.id.mirror_set_ll_title);
        LinearLayout mirrorSetLL = findViewById(R.id.mirror_set_ll);
        LinearLayout linearSyncCloud = findViewById(R.id.linear_sync_cloud);
        // When loadBasicService returns true the cloud switch is forced into the
        // setCloudSwitchState(true) state (40% alpha, shown closed); otherwise it mirrors the
        // stored sync agreement.
        if (PrivacyManager.getInstance().loadBasicService()) {
            setCloudSwitchState(true);
        } else {
            cloudSwitch.setOpen(CommonUtil.isSyncTestRecordAgreed());
        }
        // Full-feature mode hides only the title, list and Discover rows for a child, keeping the
        // push rows. The other mode also hides the push rows for a child, and for others shows the
        // divider and sync row only when AI or front exam is supported.
        if (FeatureSwitch.isFullFeatureMode()) {
            if (authorized) {
                ViewUtils2.setGone(mirrorSetLLTitle);
                ViewUtils2.setGone(mirrorSetLL);
                ViewUtils2.setGone(discoverLayout);
                ViewUtils2.setGone(discoverLine);
            }
            lineDiscoverShown = !authorized;
        } else {
            if (authorized) {
                ViewUtils2.setGone(mirrorSetLLTitle);
                ViewUtils2.setGone(mirrorSetLL);
                ViewUtils2.setGone(discoverLayout);
                ViewUtils2.setGone(discoverLine);
                ViewUtils2.setGone(pushTitle);
                ViewUtils2.setGone(pushLayout);
                lineDiscoverShown = false;
            } else {
                lineDiscoverShown = DeviceInfo.checkAiSupport(true) || DeviceInfo.isFrontExamSupported();
                if (lineDiscoverShown) {
                    ViewUtils2.setVisible(linearSyncCloud);
                    ViewUtils2.setVisible(discoverLine);
                } else {
                    ViewUtils2.setGone(discoverLine);
                    ViewUtils2.setGone(linearSyncCloud);
                }
            }
        }
        // Must run after lineDiscoverShown is set above, since it reads that flag.
        refreshDiscoverVisibility();
        applyTitleFontSize();
    }

    private void applyTitleFontSize() {
        TextView titleView = findViewById(R.id.setting_title);
        View backView = findViewById(R.id.about_back);
        // Title size and back button change only under the super-big font scale.
        if (FontsUtils.isSuperBigFontScale()) {
            FontSizeUtil.setTextSizeFromDimen(titleView, R.dimen.action_bar_title_super_big_font_size);
            FontsUtils.prepareBackButtonDialog(backView);
        }
    }

    /**
     * Example: privacyAgree true gives alpha 0.4, setEnableClick(true) and a closed switch; false
     * gives full opacity, setEnableClick(false) and an open switch.
     */
    public final void setCloudSwitchState(boolean privacyAgree) {
        cloudSwitch.setAlpha(privacyAgree ? 0.4F : 1);
        cloudSwitch.setEnableClick(privacyAgree);
        cloudSwitch.setOpen(!privacyAgree);
    }

    public final void showPermissionDialog() {
        // Built once on first use and reused for later taps.
        if (permissionDialog == null) {
            permissionDialog = CustomDialog.newInstance();
            permissionDialog.setCheckBoxVisible(false);
            permissionDialog.setCancelText(getString(com.huawei.ai.R.string.permission_cancel));
            permissionDialog.setConfirmText(getString(com.huawei.ai.R.string.permission_setting));
            permissionDialog.setOnDialogClickListener(this);
            permissionDialog.setTitle(getString(com.huawei.ai.R.string.str_deleted_dialog_title));
            permissionDialog.setMessage(getResources().getString(com.huawei.mirror.app.R.string.notice_text));
        }
        // The isAdded and isVisible checks keep repeated taps from adding the same dialog fragment
        // twice.
        if (permissionDialog != null && !permissionDialog.isAdded()
            && !permissionDialog.isVisible()) {
            permissionDialog.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    @Override
    public void onCancel() {
        permissionDialog.dismiss();
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.about_back) {
            finish();
        }
        // Every clicked view is passed to the analytics instrumentation, including the back button
        // after finish.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfirmed() {
        permissionDialog.dismiss();
        // Confirming the notice dialog requests the notification permission; onResume then reads the
        // new state into the push switch. The result callback has an empty body.
        EasyPermissions.createForActivity(this)
            .requestPermissions(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), (isAllGranted, grantedPermissions, deniedPermissions) ->
                onPermissionResult(isAllGranted, grantedPermissions, deniedPermissions));
    }

    /**
     * Receives the permission request result, which is not used here.
     */
    public static void onPermissionResult(boolean isAllGranted, List<String> grantedPermissions,
                                          List<String> deniedPermissions) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPushSwitch();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Dismissing the Discover dialog before super saves state keeps it from being restored;
        // dismissAllowingStateLoss avoids an exception if state is already being committed.
        if (closeDiscoverDialog != null && closeDiscoverDialog.isAdded() && closeDiscoverDialog.isVisible()) {
            closeDiscoverDialog.dismissAllowingStateLoss();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void refreshDiscoverSwitchEvent(DiscoverSwitchRefreshEvent discover) {
        boolean enabled = SPStoreUtil.getBoolean("mirror_bottom_tabs_perf",
            "mirror_bottom_tab_discover_checked", true);
        discoverSwitch.setOpen(enabled);
    }

    public final void refreshDiscoverVisibility() {
        boolean cloudEnabled = SPStoreUtil.getBoolean("mirror_bottom_tabs_perf",
            "discover_cloud_switch", true);
        // Discover is hidden for a child account or when "discover_cloud_switch" is false (default
        // true).
        if (authorized || !cloudEnabled) {
            ViewUtils2.setGone(discoverLayout);
            ViewUtils2.setGone(discoverLine);
            return;
        }
        ViewUtils2.setVisible(discoverLayout);
        if (lineDiscoverShown) {
            ViewUtils2.setVisible(discoverLine);
        } else {
            ViewUtils2.setGone(discoverLine);
        }
        boolean discoverChecked = SPStoreUtil.getBoolean("mirror_bottom_tabs_perf",
            "mirror_bottom_tab_discover_checked", true);
        discoverSwitch.setOpen(discoverChecked);
        // Reassigning replaces any earlier listener, so repeated calls do not stack handlers.
        discoverSwitch.setOnCheckedChangeListener(checked -> showCloseDiscoverDialog(checked));
    }

    /**
     * Example: turning the switch on saves true and posts DiscoverSwitchEvent(true) with no
     * dialog. Turning it off shows the dialog: its cancel button (close_now text) leaves
     * closeDialogConfirmed false, so onDismiss saves false and posts the event; its confirm button
     * (close_later text) sets it true, so onDismiss reopens the switch and nothing is saved.
     */
    public final synchronized void showCloseDiscoverDialog(boolean checked) {
        if (checked) {
            saveDiscoverChecked(true);
            EventBus.getDefault().post(new DiscoverSwitchEvent(true));
            return;
        }
        // The dialog and its listener are created once and reused on later calls.
        if (closeDiscoverDialog == null) {
            closeDiscoverDialog = MirrorCustomDialog.newInstance();
            closeDiscoverDialog.setTitle(getResources().getString(com.huawei.mirror.me.R.string.close_title));
            closeDiscoverDialog.setContentText(getResources().getString(com.huawei.mirror.me.R.string.close_tips));
            closeDiscoverDialog.setCancelText(getResources().getString(com.huawei.mirror.me.R.string.close_now));
            closeDiscoverDialog.setConfirmText(getResources().getString(com.huawei.mirror.me.R.string.close_later));
            closeDiscoverDialog.setCancelTextColor(com.huawei.mirror.me.R.color.theme_common_official_color);
            closeDiscoverDialog.setConfirmBackground(com.huawei.mirror.me.R.drawable.bg_close_discover_ensure_btn);
            closeDiscoverDialog.setSplitVisible(true);
            closeDiscoverDialog.setOnDialogClickListener(new MirrorCustomDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    closeDialogConfirmed = false;
                    closeDiscoverDialog.dismiss();
                }

                @Override
                public void onConfirmed() {
                    closeDialogConfirmed = true;
                    closeDiscoverDialog.dismiss();
                }

                @Override
                public void onDismiss() {
                    if (!closeDialogConfirmed) {
                        saveDiscoverChecked(false);
                        EventBus.getDefault().post(new DiscoverSwitchEvent(false));
                    } else {
                        // Confirming keeps Discover on, so the switch is set back to open.
                        discoverSwitch.setOpen(true);
                    }
                }
            });
        }
        closeDiscoverDialog.show(getSupportFragmentManager(), "Switch_tab");
    }

    public final void reportSwitchEvent(int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", String.valueOf(type));
        // Sends analytics event "3020" with the given type as its single parameter.
        AnalyticsReporter.recordMapEvent("3020", map);
    }

    public final void applyMirrorState(boolean open) {
        BenefitStatistics.INSTANCE.onPushSwitchChanged(open);
    }

    public final void refreshPushSwitch() {
        // Read again on each resume because the user may change notification permission in system
        // settings while away.
        notificationsEnabled = PushTokenUtil.isNotificationEnabled();
        // This local shadows the field and reads the child state fresh.
        boolean authorized = AuthorizeManager.getInstance().isChild();
        // The push row stays only when a push token is registered and the account is not a child;
        // otherwise both push views are hidden.
        if (PushTokenUtil.isPushTokenRegistered() && !authorized) {
            if (notificationsEnabled) {
                boolean isPushSwitchOn = PushTokenUtil.isPushSwitchHandleOn();
                pushSwitch.setOpen(isPushSwitchOn);
                Logger.i("MirrorSetMoreActivity", "setOpen: " + isPushSwitchOn);
            } else {
                pushSwitch.setOpen(false);
                Logger.i("MirrorSetMoreActivity", "isNotificationsEnabled: " + notificationsEnabled);
            }
        } else {
            ViewUtils2.setGone(pushLayout);
            ViewUtils2.setGone(pushTitle);
            Logger.i("MirrorSetMoreActivity", "push register failed, hide push switch.");
        }
    }

    public final void clearSyncHideFlag() {
        // Every cloud switch toggle clears the "keep_sync_hide" flag.
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile", "keep_sync_hide", false);
    }

    public final void saveDiscoverChecked(boolean checked) {
        SPStoreUtil.put("mirror_bottom_tabs_perf", "mirror_bottom_tab_discover_checked", checked);
        // Reports type 1 when Discover is turned off and 0 when turned on.
        reportSwitchEvent(!checked ? 1 : 0);
    }
}
