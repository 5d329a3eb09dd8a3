/*
 * Gives every page a fixed onCreate order: the content view from getLayoutId, the bar setup hooks,
 * initView, the listener hooks, initData, onViewsReady and checkNetworkAndLoad. onPageStarted runs
 * on every resume. Subclasses override only the hooks they need, and each hook can rely on the
 * ones before it; for example, initData sees the views found in initView.
 */
package com.huawei.commonlib;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.commonlib.util.SystemUiUtil;

/**
 * Base of the pages: sets the layout from getLayoutId() and runs the init steps in order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so every later hook can find its views.
        setContentView(getLayoutId());
        initImmersiveBar();
        initStatusBarColors();
        initSystemBars();
        initView();
        initListener();
        bindListeners();
        initData();
        onViewsReady();
        checkNetworkAndLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStarted();
    }

    public void initImmersiveBar() {
    }

    public void initStatusBarColors() {
    }

    public void initSystemBars() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    public void onViewsReady() {
    }

    public void checkNetworkAndLoad() {
    }

    public void onPageStarted() {
    }

    /**
     * Moves the title bar below the status bar.
     *
     * @param headView title bar
     */
    public void setHeadViewTopMargin(RelativeLayout headView) {
        // Requires the head view's layout params to be MarginLayoutParams, or this cast throws.
        // Any earlier top margin is replaced, not added to.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        params.topMargin = SystemUiUtil.getStatusBarHeight(this);
        headView.setLayoutParams(params);
    }
}
