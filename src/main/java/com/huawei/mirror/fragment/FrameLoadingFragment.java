/*
 * Shows the skin list holding only a pinned loading placeholder while frames are fetched. initView
 * builds the adapter, and then updateLayout sets the layout manager and spacing; updateLayout runs
 * again on every configuration change. With adaptation switched off, the list only gets the plain
 * item decoration once, in initView.
 */
package com.huawei.mirror.fragment;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.base.RecyclerBaseFragment;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.adapter.SkinBottomAdapter;
import com.huawei.mirror.app.R;

import unnamed.AccountManager;
import unnamed.FeatureSwitch;

/**
 * 负责给涟漪框列表骨架屏
 *
 */
public class FrameLoadingFragment extends RecyclerBaseFragment
        implements FoldScreenControl {
    private static final String TAG = "FrameLoadingFragment";

    public final boolean foldEnabled = false;

    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_layout;
    }

    @Override
    public void initView() {
        // Without an inflated root view, recyclerView stays null, and every later updateLayout
        // call returns early.
        if (rootView == null) {
            Logger.e(TAG, "root view is null");
            return;
        }

        recyclerView = rootView.findViewById(R.id.recycler_view);

        // The adapter is created without data; pinLoadingItem makes it show the placeholder item.
        SkinBottomAdapter bottomAdapter = new SkinBottomAdapter(requireActivity(), null);
        recyclerView.setAdapter(bottomAdapter);
        bottomAdapter.pinLoadingItem();

        if (FeatureSwitch.isAdaptationDisabled()) {
            recyclerView.addItemDecoration(getItemDecoration(false));
        } else {
            updateLayout();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    @Override
    public void updateLayout() {
        if (FeatureSwitch.isAdaptationDisabled()) {
            Logger.i(TAG, "updateLayout, adaptation is not supported!");
            return;
        }
        FragmentActivity rootActivity = getActivity();
        if (rootActivity == null) {
            Logger.w(TAG, "updateLayout, activity is null!");
            return;
        }
        if (recyclerView == null) {
            Logger.w(TAG, "updateLayout,recyclerView is null!");
            return;
        }
        // The expanded state picks the vertical manager with top spacing, and any other state
        // picks the horizontal manager with item spacing.
        boolean expand = AccountManager.getInstance().isAGExpand(rootActivity);
        RecyclerView.LayoutManager manager = expand ? getVerticalLayoutManager() : getHorizontalLayoutManager();
        recyclerView.setLayoutManager(manager);
        //移除原先可能存在的边框
        recyclerView.removeItemDecoration(expand ? getItemDecoration(false)
                : getTopSpaceDecoration());
        // A decoration is added only when none remain, so a call that leaves the current
        // decoration in place adds nothing.
        if (recyclerView.getItemDecorationCount() == 0) {
            Logger.i(TAG, "updateLayout, addItemDecoration");
            recyclerView.addItemDecoration(expand ? getTopSpaceDecoration()
                    : getItemDecoration(false));
        }
    }
}
