/*
 * Tracks when a result page becomes visible or hidden and calls onVisibilityChanged, which
 * subclasses override. loadDataRealDone records that a visible call was delivered, so a hidden
 * call is made only after one.
 */
package com.huawei.ai.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.log.Logger;

public class BaseResultFragment extends BaseFragment {

    private static final String TAG = "BaseResultFragment";

    public View rootView;

    /**
     * Set after each visible callback and cleared after the matching hidden one or when the
     * fragment is created.
     */
    public boolean loadDataRealDone;

    public void onVisibilityChanged(boolean isVisible) {

    }

    public final void resetLoadState() {
        loadDataRealDone = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate: ");
        resetLoadState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View savedInstanceState, @Nullable Bundle bundle) {
        super.onViewCreated(savedInstanceState, bundle);
        Logger.i(TAG, "onViewCreated: start ");
        // The first visible call happens when the view is created, independent of any visibility
        // hint.
        onVisibilityChanged(true);
        loadDataRealDone = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        Logger.i(TAG, "setUserVisibleHint() -> isVisible: " + isVisible);
        // 界面未被创建时，rootView为空
        if (rootView == null) {
            return;
        }
        if (isVisible) {
            // 每次切换到当前页面时都会调用
            onVisibilityChanged(true);
            loadDataRealDone = true;
        } else if (loadDataRealDone) {
            onVisibilityChanged(false);
            // 将状态置为false，等待第二次加载
            loadDataRealDone = false;
        }
    }
}
