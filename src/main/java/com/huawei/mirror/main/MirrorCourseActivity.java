/*
 * Shows the tutorial menu with two entries: one opens MirrorUsingTutorialsActivity, the other
 * opens PreciseTestActivity by class name. initView hides the skin entry and its divider unless
 * the account is not a child and DeviceInfo.checkAiSupport(true) passes. initSystemBars colors the
 * status and navigation bars for light or dark mode.
 */
package com.huawei.mirror.main;

import com.huawei.mirror.app.R;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.commonlib.BaseActivity;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.view.NavigationBarView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;
import unnamed.DeviceInfo;
import unnamed.FeatureSwitch;
import unnamed.SystemUiUtil;

/**
 * 微镜使用教程页面
 */
public class MirrorCourseActivity extends BaseActivity {

    @HAInstrumented
    private void openTutorials(View view) {
        SafeIntent intent = new SafeIntent(new Intent());
        // Passing true makes MirrorUsingTutorialsActivity hide its confirm button.
        intent.putExtra("form_me_tab", true);
        intent.setComponent(new ComponentName(this,
                "com.huawei.mirror.main.MirrorUsingTutorialsActivity"));
        ActivityUtils.safeStartActivity(this, intent);
        // The click is reported to analytics after the launch request.
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void initView() {
        NavigationBarView navigationBarView = findViewById(R.id.navigation_bar);
        View line = findViewById(com.huawei.mirror.app.R.id.line_mirror_divider);
        View skinLayout = findViewById(com.huawei.mirror.app.R.id.rl_ai_skin_layout);
        // Both conditions must hold; for a child account the skin entry and divider are GONE and
        // take no layout space.
        boolean isShowMirrorDetect = !AuthorizeManager.getInstance().isChild()
                && DeviceInfo.checkAiSupport(true);
        skinLayout.setVisibility(isShowMirrorDetect ? View.VISIBLE : View.GONE);
        line.setVisibility(isShowMirrorDetect ? View.VISIBLE : View.GONE);
        navigationBarView.setBackTitle(getString(R.string.using_tutorials));
        navigationBarView.setOnBackClickListener(view -> {
            finish();
            ViewClickInstrumentation.clickOnView(view);
        });
        findViewById(com.huawei.mirror.app.R.id.rl_mirror_layout).setOnClickListener(this::openTutorials);
        // The listener is set even when the layout is hidden, but a GONE view receives no clicks.
        skinLayout.setOnClickListener(this::openPreciseTest);
    }

    @HAInstrumented
    public final void openPreciseTest(View view) {
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setComponent(new ComponentName(this,
                "com.huawei.ai.view.activity.PreciseTestActivity"));
        ActivityUtils.safeStartActivity(this, intent);
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void initSystemBars() {
        super.initSystemBars();
        // The light-status-bar flag is the inverse of dark mode.
        SystemUiUtil.setLightStatusBar(getWindow(), !FeatureSwitch.isDarkMode());
        SystemUiUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.setting_bg_color));
        // The navigation bar is black in dark mode and tab_bg otherwise, while the status bar
        // always uses setting_bg_color.
        SystemUiUtil.setNavigationBarColor(getWindow(), ContextCompat.getColor(this,
                FeatureSwitch.isDarkMode() ? R.color.black : R.color.tab_bg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }
}
