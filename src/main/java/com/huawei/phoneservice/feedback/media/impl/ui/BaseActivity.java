/*
 * Provides a common base for the media screens. onCreate applies the EMUI theme or a fallback
 * theme, styles the status bar and picks the orientation before super.onCreate. It then inflates
 * getLayoutResId and calls initViews, initListeners and initData in that order, so subclasses can
 * rely on views existing before data loads. On EMUI it moves the action bar's home icon to a fixed
 * start margin once layout has happened. onConfigurationChanged checks pad mode again and changes
 * the requested orientation only when pad mode flips.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.impl.utils.DisplayUtils;
import com.huawei.phoneservice.feedback.media.impl.utils.RomUtils;
import com.huawei.phoneservice.feedback.media.impl.utils.ViewMarginUtils;

/**
 * BaseActivity
 *
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String MEDIA_TAG = "model_medias";
    /**
     * This class never creates the dialog; it only dismisses one if it is set.
     */
    private ProgressDialog progressDialog;

    /**
     * Last known pad-mode value, compared against a fresh reading in onConfigurationChanged to
     * detect a flip.
     */
    private boolean isPadMode;
    /**
     * Set only by applyTheme when the EMUI theme is missing. applyTheme must therefore run before
     * setupWindow, which reads this flag.
     */
    private boolean useFallbackTheme = false;

    public abstract int getLayoutResId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();

    public void setupWindow() {
        final int osVersion = Build.VERSION.SDK_INT;
        final Window window = getWindow();
        // This flag is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.faq_emui_white_bg, null));
        // Under the EMUI theme only the bar colour is set; the light-status-bar flag is adjusted
        // only for the fallback theme.
        if (!useFallbackTheme) {
            return;
        }
        int visibility = window.getDecorView().getSystemUiVisibility();
        // On API 29 and later in night mode, the light-status-bar flag is cleared so the icons
        // draw light. In every other case, including night mode below API 29, it is set so the
        // icons draw dark.
        if ((osVersion >= 29) && isNightMode()) {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(visibility);
        } else {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both the theme and the window setup must run before super.onCreate and setContentView so
        // that inflation uses the chosen theme.
        applyTheme();
        setupWindow();
        // The activity locks to portrait when system auto-rotation is off and follows the sensor
        // otherwise. An IllegalStateException here is logged and creation continues.
        try {
            isPadMode = DisplayUtils.isPadMode(this);
            if (!DisplayUtils.isAutoRotationEnabled(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } catch (IllegalStateException exception) {
            FaqLogger.e(MEDIA_TAG, exception.getMessage());
        }

        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Views must exist before listeners attach, and both before initData runs.
        initViews();
        initListeners();
        // This is the platform ActionBar, not the AppCompat one, and it is null when the theme has
        // no action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // 设置返回图标
            actionBar.setHomeAsUpIndicator(R.drawable.feedback_sdk_ic_back_public);
        }
        // Looks up the framework's action_bar view by resource name. post defers the margin fix
        // until after layout, when the icon's margins are known.
        View homeMenu = findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        if (RomUtils.isEmui() && homeMenu != null) {
            homeMenu.post(() -> adjustHomeIcon(homeMenu));
        }
        initData();
    }

    /**
     * applyTheme
     */
    public void applyTheme() {
        // getIdentifier returns 0 when the style is absent, which switches to the app's own
        // MediaActivityTheme.
        int style = getResources().getIdentifier("androidhwext:style/Theme.Emui.NoActionBar", null, null);
        if (style == 0) {
            useFallbackTheme = true;
            style = R.style.MediaActivityTheme;
        }
        super.setTheme(style);
    }

    /**
     * onNewIntent
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * dismissProgressDialog
     */
    public void dismissProgressDialog() {
        // Safe to call repeatedly; it does nothing unless a dialog exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * onOptionsItemSelected
     *
     * @param item item
     * @return boolean
     */
    @Override
    @HAInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        // The Up arrow behaves like the back key, so subclasses' onBackPressed logic also runs for
        // it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }
        // Reports the menu click to analytics after handling, whichever branch was taken.
        ViewClickInstrumentation.clickOnMenuItem(this, item);
        return retValue;
    }

    // 判断当前是不是黑色模式
    public boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * isRotationLocked
     *
     * @return boolean
     */
    public boolean isRotationLocked() {
        // Always false here. A subclass can override it to keep portrait on pads in
        // onConfigurationChanged.
        return false;
    }

    /**
     * Hook called on every configuration change; the base version only logs.
     */
    public void updateViewSize() {
        FaqLogger.e(MEDIA_TAG, "BaseActivity setViewSize");
    }

    /**
     * onConfigurationChanged
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPad = DisplayUtils.isPadMode(this);
        FaqLogger.e("BaseActivity", "onConfigurationChanged newConfig.orientation:", newConfig.orientation);

        updateViewSize();
        // When the device switches into pad mode and rotation is not locked, free rotation is
        // allowed; every other flip forces portrait. Unlike onCreate, this path does not consult
        // the system auto-rotation setting.
        if (isPad != isPadMode) {
            isPadMode = isPad;
            if (isPadMode && !isRotationLocked()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void adjustHomeIcon(View actionView) {
        adjustHomeIconMargin(actionView, true);
    }

    /**
     * If the icon's start margin is still 0 on the first pass, the fix is retried once after 50 ms
     * with needDelay false, so the retry cannot schedule another. Otherwise the action view gets
     * the 4dp target minus the icon's current margin. For example, at density 3 the target is 12
     * px, so an icon margin of 16 px gives -4 px. Screen type 3 adds 8dp (24 px), giving 12 + 24 -
     * 16 = 20 px.
     */
    private void adjustHomeIconMargin(View actionView, boolean needDelay) {
        if (actionView == null) {
            return;
        }
        try {
            ViewGroup viewGroup = (ViewGroup) actionView;
            View childView = viewGroup.getChildAt(0);
            if (childView instanceof ImageView) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                if (params.getMarginStart() == 0 && needDelay) {
                    childView.postDelayed(() -> adjustHomeIconNoDelay(actionView), 50);
                } else {
                    // 返回键图标起始边界距离屏幕4点
                    final int arrowStartMargin = (int) getResources().getDimension(R.dimen.feedback_sdk_common_4_dip);
                    final int arrowStartMargin8Dp = (int) getResources().getDimension(R.dimen.feedback_sdk_common_8_dip);
                    int type = DisplayUtils.getScreenType();
                    int arrowStartMarginNeed = arrowStartMargin - params.getMarginStart();
                    if (type == 3) {
                        // screen type 3 gets an extra 8dp
                        ViewMarginUtils.setMargins(actionView, arrowStartMargin + arrowStartMargin8Dp - params.getMarginStart(),
                                arrowStartMargin + arrowStartMargin8Dp - params.getMarginStart());
                    } else {
                        ViewMarginUtils.setMargins(actionView, arrowStartMarginNeed, arrowStartMarginNeed);
                    }
                }
            }
        } catch (Throwable ex) {
            FaqLogger.e(MEDIA_TAG, "BaseActivityinitActionBat Ex" + ex.getMessage());
        }
    }

    private void adjustHomeIconNoDelay(View actionView) {
        adjustHomeIconMargin(actionView, false);
    }
}
