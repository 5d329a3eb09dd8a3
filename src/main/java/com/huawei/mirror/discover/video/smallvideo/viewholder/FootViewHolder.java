/*
 * A list footer that shows one of three panels: loading, network error, or a tap-to-retry panel.
 * The constructor finds the panels and wires both settings buttons to open the Wi-Fi or mobile
 * data settings. Each click goes through a static method that also reports it to the analytics
 * click instrumentation. showClickToLoad attaches the retry task to the whole retry panel and
 * picks its text from the network state. When connected and available, it shows a server-error
 * message. Otherwise it shows a weak-network message with a settings button.
 */
package com.huawei.mirror.discover.video.smallvideo.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.R;

import unnamed.ActivityUtils;
import unnamed.NetworkUtils;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup loadingView;
    public ViewGroup networkErrorView;
    public Button networkSettingButton;
    public ViewGroup clickToLoadView;
    public Button clickToLoadSettingButton;
    public TextView clickToLoadText;

    /**
     * 构造函数
     *
     * @param itemView footItemView
     */
    public FootViewHolder(View itemView) {
        super(itemView);
        loadingView = (ViewGroup) itemView.findViewById(R.id.footer_loading);
        networkErrorView = (ViewGroup) itemView.findViewById(R.id.footer_network_error);
        networkSettingButton = (Button) itemView.findViewById(R.id.bt_network_setting);
        // A layout without this button leaves it unwired instead of failing here.
        if (networkSettingButton != null) {
            networkSettingButton.setOnClickListener((v) -> onNetworkSettingClick(this, v));
        }

        clickToLoadView = (ViewGroup) itemView.findViewById(R.id.footer_click_to_load);
        clickToLoadSettingButton =
                (Button) itemView.findViewById(R.id.bt_click_to_load_network_setting);
        clickToLoadText = (TextView) itemView.findViewById(R.id.tv_click_to_load);
        // Only the button is null-checked here. showClickToLoad uses the button and
        // clickToLoadText directly, so it needs both views to be present.
        if (clickToLoadSettingButton != null) {
            clickToLoadSettingButton.setOnClickListener((v) -> onClickToLoadSettingClick(this, v));
        }
    }

    /**
     * Does nothing for a null view. Otherwise it opens the settings from the clicked view's own
     * context.
     */
    public final void openNetworkSettings(View view) {
        if (view != null) {
            ActivityUtils.openWifiOrDataSettingsDefault(view.getContext());
        }
    }

    /**
     * 显示重试UI
     *
     * @param runnable 重试任务
     */
    public void showClickToLoad(Runnable runnable) {
        // Each show method makes exactly one of the three panels visible and hides the other two.
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        clickToLoadView.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so a tap runs only the latest retry task.
        clickToLoadView.setOnClickListener((v) -> onClickToLoadClick(runnable, v));
        // Both checks must pass before the failure is blamed on the server. If either fails, the
        // weak-network text appears together with the settings button.
        if (NetworkUtils.isNetworkConnected(AppContext.getContext())
                && NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            clickToLoadSettingButton.setVisibility(View.GONE);
            clickToLoadText.setText(R.string.connect_to_server_error);
        } else {
            clickToLoadSettingButton.setVisibility(View.VISIBLE);
            clickToLoadText.setText(R.string.network_weak_retry);
        }
    }

    /**
     * 显示无网络
     */
    public void showNetworkError() {
        loadingView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
        clickToLoadView.setVisibility(View.GONE);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        clickToLoadView.setVisibility(View.GONE);
    }

    /**
     * Opens the settings first, then reports the click to the analytics instrumentation.
     */
    @HAInstrumented
    public static void onNetworkSettingClick(FootViewHolder holder, View view) {
        holder.openNetworkSettings(view);
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public static void onClickToLoadSettingClick(FootViewHolder holder, View view) {
        holder.openNetworkSettings(view);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * A null task is skipped, but the click is still reported.
     */
    @HAInstrumented
    public static void onClickToLoadClick(Runnable runnable, View view) {
        if (runnable != null) {
            runnable.run();
        }
        ViewClickInstrumentation.clickOnView(view);
    }
}
