/*
 * A full-width popup whose content is a bare TextView, sized to wrap its height. A tap anywhere on
 * it calls the OnRetryListener if one is set. The click handler reads the field on every tap, so
 * the listener can be set or replaced at any time, even while the popup is showing.
 */
package com.huawei.fairyapi.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The bar that tells the user the network is gone and lets them retry.
 */
public class NetworkStatusView extends PopupWindow {
    private OnRetryListener onRetryListener;

    public NetworkStatusView(Activity activity) {
        super(new TextView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().setOnClickListener(view -> {
            if (onRetryListener != null) {
                onRetryListener.onRetry();
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    /**
     * Called when the user asks to try the network again.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
