/*
 * Shows one frame group's skins in a RecyclerView, with the group id and flags read from the
 * fragment arguments in onCreate. A per-fragment FrameGroupViewModel supplies online frames,
 * default local frames and a loading flag, while the activity-scoped SkinViewModel is shared with
 * the adapter and signals resets. Observers are attached in onResume and removed in onPause, where
 * the group view model is also reset; the first resume loads the first page, and later resumes, or
 * scrolling near the end, load further pages. The list is vertical when the device reports folded
 * and horizontal otherwise, unless fold adaptation is switched off.
 */
package com.huawei.mirror.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.base.RecyclerBaseFragment;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.util.HorizontalLoadMoreListener;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.mirror.SkinViewModel;
import com.huawei.mirror.adapter.SkinBottomAdapter;
import com.huawei.mirror.adapter.LocalFrameData;
import com.huawei.mirror.app.R;

import java.util.List;

import unnamed.BundleReader;
import unnamed.AccountManager;
import unnamed.FeatureSwitch;

/**
 * 底部皮肤UI
 */
public class SkinFragment extends RecyclerBaseFragment implements FoldScreenControl {
    private static final String TAG = "SkinFragment";

    public String frameGroupId;

    public String logTag;

    public RecyclerView recyclerView;

    public SkinBottomAdapter bottomAdapter;

    /**
     * Set from arguments; the first group also loads default local frames, and their count pushes
     * back the load-more trigger.
     */
    public boolean isFirstFrameGroup;

    public boolean onlyShowDefault = false;

    /**
     * Kept as one instance so removeFrameObservers can detach exactly the observer added to the
     * activity-scoped LiveData.
     */
    public Observer<Boolean> resetObserver;

    public SkinViewModel skinViewModel;

    public FrameGroupViewModel frameGroupViewModel;

    /**
     * Distinguishes the first resume, which loads the first page, from later ones, which only
     * request the next page.
     */
    public boolean firstResumed = false;

    /**
     * Posture last read by updateLayout; refreshVisibleItems uses it to pick the matching layout
     * manager.
     */
    public boolean isFolded;

    public final boolean supportsFold = false;

    public final void addLocalData(List localData) {
        // Null or empty lists are skipped, so the adapter is not touched.
        if (ArrayUtils.isNotEmpty(localData)) {
            Logger.i(logTag, "add local data, num: " + ArrayUtils.getListSize(localData));
            bottomAdapter.addLocalData(localData);
        }
    }

    public final void onResetChanged(Boolean isReset) {
        // Acts only on an explicit false; true or null leave the list alone. After a reset, the
        // selection is re-synced and every row redrawn.
        if (bottomAdapter != null && isReset != null && !isReset) {
            Logger.i(logTag, "reset");
            bottomAdapter.syncSelection();
            bottomAdapter.notifyDataSetChanged();
        }
    }

    public final void observeFrameData() {
        if (frameGroupViewModel != null) {
            Logger.i(logTag, "observe frame data");
            // These three use the fragment as owner, while the enabled LiveData below uses the
            // activity, so that one must be removed by hand in removeFrameObservers.
            frameGroupViewModel.getFramesData().observe(this, this::onFrameItemsChanged);
            frameGroupViewModel.getLoadingData().observe(this, this::onLoadStateChanged);
            frameGroupViewModel.getDefaultFramesData().observe(this, this::addLocalData);

            if (resetObserver == null) {
                resetObserver = this::onResetChanged;
            }
            skinViewModel.getEnabledLiveData().observe(requireActivity(), resetObserver);
        }
    }

    public final void refreshVisibleItems(boolean isFolded) {
        // Uses the manager that matches the current posture; positions can be
        // RecyclerView.NO_POSITION when nothing is visible and are passed on unchanged.
        LinearLayoutManager layoutManager = isFolded ? getVerticalLayoutManager() : getHorizontalLayoutManager();
        if (layoutManager == null || bottomAdapter == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        bottomAdapter.reportExposure(firstVisibleItem, lastVisibleItem);
    }

    public final void removeFrameObservers() {
        if (frameGroupViewModel != null) {
            Logger.i(logTag, "remove observe frame data");
            // 清理相框数据的 LiveData 观察者
            frameGroupViewModel.getFramesData().removeObservers(this);
            frameGroupViewModel.getDefaultFramesData().removeObservers(this);
            frameGroupViewModel.getLoadingData().removeObservers(this);

            frameGroupViewModel.reset();
        }
        if (skinViewModel != null) {
            // Needed because this observer was registered with the activity as owner, which the
            // fragment's pause does not end.
            skinViewModel.getEnabledLiveData().removeObserver(resetObserver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_layout;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        frameGroupViewModel = new ViewModelProvider(this).get(FrameGroupViewModel.class);
        frameGroupViewModel.setGroupId(frameGroupId);
        frameGroupViewModel.setDefaultOnly(!onlyShowDefault);

        bottomAdapter = new SkinBottomAdapter(getContext(), skinViewModel);
        recyclerView.setAdapter(bottomAdapter);

        // 加载更多的触发位置：第一个分组时为本地数据总数+5，其他分组为5
        int startLoadMorePosition = isFirstFrameGroup ? LocalFrameData.getFrameCount() : 0;
        int multiplier = 5;
        recyclerView.addOnScrollListener(new HorizontalLoadMoreListener(startLoadMorePosition + multiplier) {
            @Override
            public void onNearEnd() {
                // 加载下一页数据
                frameGroupViewModel.loadNextPage();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported when the user starts dragging, for the items visible at
                // that moment.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    refreshVisibleItems(isFolded);
                }
            }
        });
        // With adaptation off the list is always horizontal, and updateLayout returns early
        // anyway.
        if (FeatureSwitch.isFoldAdaptationDisabled()) {
            recyclerView.addItemDecoration(getItemDecoration(false));
            recyclerView.setLayoutManager(getHorizontalLayoutManager());
        } else {
            updateLayout();
        }
    }

    /**
     * Android configuration changes callback
     *
     * @param newConfig 参数
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the fold state so a posture change swaps layout manager and decoration.
        updateLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinViewModel = new ViewModelProvider(requireActivity()).get(SkinViewModel.class);
        BundleReader bundleReader = new BundleReader(getArguments());
        frameGroupId = bundleReader.getString("frame_group_id");
        logTag = "SkinFragment_" + frameGroupId;
        // When the arguments lack these keys, the group counts as non-first and not default-only.
        isFirstFrameGroup = bundleReader.getBoolean("is_first_frmae_group", false);
        onlyShowDefault = bundleReader.getBoolean("only_show_default", false);

        Logger.i(logTag, "on create, group id: " + frameGroupId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 去掉底下滤镜相框观察者
        removeFrameObservers();
        Logger.i(logTag, "on pause");
        // The list stays hidden while paused and is shown again at the end of onResume.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(logTag, "on resume" + frameGroupId);
        // 加入-底部滤镜相框观察者
        observeFrameData();
        // On the first resume, the first group also refreshes default frames before loading the
        // first page; any later resume asks for the next page.
        if (!firstResumed) {
            firstResumed = true;
            if (isFirstFrameGroup) {
                Logger.i(logTag, "first group, first load data");
                frameGroupViewModel.refreshDefaultFrames();
                frameGroupViewModel.loadFirstPage();
            } else {
                Logger.i(logTag, "other group, first load data");
                frameGroupViewModel.loadFirstPage();
            }
        } else {
            Logger.i(logTag, "try load more data");
            frameGroupViewModel.loadNextPage();
        }

        // Selection and download state may have changed while paused, so both are re-synced before
        // the list is shown.
        if (bottomAdapter != null) {
            bottomAdapter.syncSelection();
            bottomAdapter.refreshDownloadedState();
        }
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * fold screen update layout
     *
     * @see FoldScreenControl#updateLayout()
     */
    @Override
    public void updateLayout() {
        if (FeatureSwitch.isFoldAdaptationDisabled()) {
            Logger.i(TAG, "updateLayout, adaptation is not supported!");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.w(TAG, "updateLayout, activity is null!");
            return;
        }
        if (recyclerView == null) {
            Logger.w(TAG, "updateLayout,recyclerView is null!");
            return;
        }

        // Folded uses the vertical manager with the top-space decoration; unfolded uses the
        // horizontal manager with the item decoration.
        isFolded = AccountManager.getInstance().isFolded();
        recyclerView.setLayoutManager(isFolded ? getVerticalLayoutManager() : getHorizontalLayoutManager());
        // The other posture's decoration is removed, and one is added only when none is left, so
        // repeated calls do not stack decorations.
        recyclerView.removeItemDecoration(isFolded ? getItemDecoration(false) : getTopSpaceDecoration());
        if (recyclerView.getItemDecorationCount() == 0) {
            Logger.i(TAG, "updateLayout, addItemDecoration");
            recyclerView.addItemDecoration(isFolded ? getTopSpaceDecoration() : getItemDecoration(false));
        }
    }

    public final void onFrameItemsChanged(List skinEntityList) {
        // Null updates are ignored; any list, even an empty one, goes to the adapter.
        if (skinEntityList == null) {
            Logger.i(logTag, "null data");
            return;
        }
        Logger.i(logTag, "new frame item, num: " + ArrayUtils.getListSize(skinEntityList));
        if (bottomAdapter != null) {
            bottomAdapter.updateOnlineData(skinEntityList);
        }
    }

    public final void onLoadStateChanged(Boolean loadFlag) {

        if (bottomAdapter == null) {
            Logger.w(logTag, "adapter is null, do nothing");
            return;
        }

        // True pins the loading item; false or null removes it.
        if (loadFlag != null && loadFlag) {
            // 加载更多
            bottomAdapter.pinLoadingItem();
        } else {
            bottomAdapter.removeLoadingItem();
        }
    }

}
