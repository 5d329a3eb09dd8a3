/*
 * Shows a page's full-screen view by adding it, sized to fill the window, to the activity's decor
 * view, and removes it when the page leaves full screen. Only one view is kept at a time: showing
 * another first hides the current one, and the page's callback is told whenever its view is
 * hidden.
 */
package com.huawei.commonlib.view.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Chrome client of the app's web pages: shows a page's full-screen view (a video) over the activity.
 */
public class BaseWebChromeClient extends WebChromeClient {
    /**
     * Held weakly, so the client does not keep a closed activity alive.
     */
    private final WeakReference<Activity> activityRef;

    private View customView;

    private CustomViewCallback customViewCallback;

    public BaseWebChromeClient(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            // With no activity the view cannot be shown, so the page is told at once that it is
            // hidden.
            callback.onCustomViewHidden();
            return;
        }
        if (customView != null) {
            onHideCustomView();
        }
        customView = view;
        customViewCallback = callback;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        }
        // The view is cleared before the callback runs, so a nested hide call returns early
        // instead of removing the view again.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
