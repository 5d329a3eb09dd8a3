/*
 * Switches between a loading indicator and a no-network panel, and tells a RetryListener when a
 * reload should happen. The panel is inflated only the first time showNoNet runs. A retry comes
 * either from a click on the panel, when the device reports a connection, or from the
 * WlanListener's connected callback while the panel is visible. The WlanListener is created in the
 * constructor and unregistered when the view is detached.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.commonlib.listener.WlanListener;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import unnamed.ClickUtils;
import unnamed.ViewUtils;
import unnamed.ViewUtils2;
import unnamed.DimenUtils;
import unnamed.ActivityUtils;
import unnamed.NetworkUtils;

/**
 * 网络加载父view
 *
 */
public class HttpLoadView extends FrameLayout {

    public final View loadingView;

    public View noNetView;

    public TextView netTipText;

    public TextView netSettingButton;

    public RetryListener retryListener;

    public int netViewHeight;

    public final WlanListener wlanListener;

    /**
     * Pushes the loading view down by ui_180_dp, but only when its layout params support margins.
     */
    public HttpLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_loading, this);
        loadingView = findViewById(R.id.layout_loading);
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayout = (MarginLayoutParams) layoutParams;
            marginLayout.topMargin = DimenUtils.getDimensionPixelSize(context, R.dimen.ui_180_dp);
            loadingView.setLayoutParams(layoutParams);
        }
        wlanListener = new WlanListener(context);
        // A connection event causes a retry only through onNetRetry, which requires the no-network
        // panel to be visible.
        wlanListener.setConnectedListener(() -> onNetRetry());
    }

    /**
     * 隐藏view
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Connection changes while the loading view or content is showing do not cause a reload.
     */
    public final void onNetRetry() {
        if (ViewUtils2.isVisible(noNetView) && retryListener != null) {
            Logger.i("HttpLoadView", "net retry!");
            retryListener.onRetry();
        }
    }

    /**
     * 刷新按钮点击事件,加入按钮防抖
     */
    @HAInstrumented
    public final void onRetryClick(View view) {
        if (!ClickUtils.isFastClick() && NetworkUtils.isNetworkConnected(getContext())) {
            noNetView.setVisibility(View.GONE);
            if (retryListener != null) {
                Logger.i("HttpLoadView", "Retry click!");
                retryListener.onRetry();
            }
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 无网络界面 去设置点击事件,加入按钮防抖
     */
    @HAInstrumented
    public final void onNetSettingClick(View view) {
        if (!ClickUtils.isFastClick()) {
            Logger.i("HttpLoadView", "set network click");
            // 直接去网络设置界面
            ActivityUtils.openWifiOrDataSettingsDefault(getContext());
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 显示错误信息
     *
     * @param errorId 显示的错误信息
     */
    public void showError(int errorId) {
        Context context = getContext();
        if (context != null) {
            showNoNet(context.getString(errorId));
        } else {
            Logger.w("HttpLoadView", "showError context is null!");
        }
    }

    /**
     * netViewHeight is applied only when the panel is first inflated, so setNetViewHeight has to
     * be called before the first showNoNet. Later calls reuse the existing views and only update
     * the text and the settings button.
     */
    public final void showNoNet(String msg) {
        // 显示无网界面时，加载界面直接消失
        setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (noNetView == null) {
            // 延迟加载无网布局文件
            LayoutInflater.from(getContext()).inflate(R.layout.layout_no_net, this);
            noNetView = findViewById(R.id.no_net_click_to_load);
            ViewGroup.LayoutParams layoutParams = noNetView.getLayoutParams();
            if (netViewHeight > 0 && layoutParams != null) {
                layoutParams.height = netViewHeight;
                noNetView.setLayoutParams(layoutParams);
            }
            // The whole panel acts as the retry target.
            noNetView.findViewById(R.id.no_net_click_to_load).setOnClickListener(v -> onRetryClick(v));
            netTipText = noNetView.findViewById(R.id.tv_net_tip);
            netSettingButton = noNetView.findViewById(R.id.tv_net_setting);
            netSettingButton.setOnClickListener(v -> onNetSettingClick(v));
        }
        noNetView.setVisibility(View.VISIBLE);
        netTipText.setText(msg);
        // 已连接网络隐藏按钮
        netSettingButton.setVisibility(NetworkUtils.isNetworkConnected(getContext()) ? GONE : VISIBLE);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        // noNetView is null until showNoNet has run, which is why it is checked here.
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops connection callbacks once the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wlanListener != null) {
            wlanListener.unregisterListener();
        }
    }

    public void setNetViewHeight(int netViewHeight) {
        this.netViewHeight = netViewHeight;
    }

    /**
     * 设置监听
     *
     * @param listener 监听器对象
     */
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * 定义网络重试监听
     */
    public interface RetryListener {
        /**
         * 重试操作
         */
        void onRetry();
    }
}
