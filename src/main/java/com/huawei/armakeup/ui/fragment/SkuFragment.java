/*
 * Shows one makeup type's SKUs in a RecyclerView that grows page by page behind a fixed clean
 * entry, and keeps the highlighted item in step with the SKU chosen for that type. loadSkuData
 * asks the activity-scoped MakeUpRequestViewModel for page pageIndex + 1. Responses come back
 * through LiveData observed in onActivityCreated, are filtered by makeType and appended by
 * handleSuccessResult, which also passes their patterns to MakeUpViewModel. Item clicks write the
 * choice into MakeUpViewModel, and its SKU map returns through onCurrentSkuChanged into currentSku
 * and selectCurrentSku. Unless fold adaptation is switched off, updateLayout swaps the layout
 * manager and spacing decoration on each configuration change.
 */
package com.huawei.armakeup.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.armakeup.R;
import com.huawei.armakeup.ui.adapter.SkuContentAdapter;
import com.huawei.armakeup.viewmodel.MakeUpRequestViewModel;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.base.RecyclerBaseFragment;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.util.HorizontalLoadMoreListener;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.bean.SkuBeInfo;
import com.huawei.mirror.request.resp.QuerySkuMakeupInfoResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ArMakeupReporter;
import unnamed.BundleReader;
import unnamed.ToastUtil;
import unnamed.ViewUtils2;
import unnamed.NetworkUtils;
import com.huawei.mirror.util.Util;
import unnamed.FeatureSwitch;

public class SkuFragment extends RecyclerBaseFragment implements FoldScreenControl {
    public static final String TAG = "SkuFragment";

    public static final String KEY_TYPE_ID = "typeId";

    public RecyclerView recyclerView;

    public SkuContentAdapter adapter;

    /**
     * Makeup type read from the arguments in initView; it filters incoming responses, tags loaded
     * SKUs and keys this fragment's entry in the shared SKU map.
     */
    public int makeType;

    /**
     * Last page number reported by a response, 0 before any page arrives; the next request asks
     * for pageIndex + 1, and showLoadError uses it to tell a first-page failure from a later one.
     */
    public int pageIndex = 0;

    public MakeUpViewModel makeUpViewModel;

    public MakeUpRequestViewModel makeUpRequestViewModel;

    /**
     * SKU id chosen for makeType in MakeUpViewModel's map, or null when the map has no entry for
     * this type.
     */
    public String currentSku;

    public RelativeLayout failedView;

    public final boolean supportsFold = true;

    /**
     * Static bridge used by the scroll listener's onNearEnd to fetch the next page.
     */
    public static void reloadData(SkuFragment thiz) {
        thiz.loadSkuData();
    }

    /**
     * The type id travels in the arguments Bundle and is read back under the same key in initView.
     */
    public static SkuFragment newInstance(int typeId) {
        SkuFragment fragment = new SkuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @HAInstrumented
    private void onLoadErrorClick(View v) {
        Logger.i(TAG, "loadErrorView click");
        loadSkuData();
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_layout;
    }

    @Override
    public void initView() {
        BundleReader argumentsReader = new BundleReader(getArguments());
        makeType = argumentsReader.getInt(KEY_TYPE_ID);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        failedView = rootView.findViewById(R.id.ar_loading_failed_view);
        failedView.setOnClickListener(this::onLoadErrorClick);

        adapter = new SkuContentAdapter((AppCompatActivity) getActivity());
        // The synthetic first entry carries only a display name and always sits at index 0, ahead
        // of every loaded page; selectCurrentSku falls back to this index when no SKU is chosen.
        SkuBeInfo skuBeInfo = new SkuBeInfo();
        skuBeInfo.setSkuName(getString(R.string.ar_makeup_sku_clean));
        adapter.addItems(Arrays.asList(skuBeInfo));
        adapter.setPosition(0);
        adapter.setOnItemClickListener(this::onSkuItemClick);
        // With adaptation off, one decoration is added here and never changed; otherwise
        // updateLayout chooses both the layout manager and the decoration.
        if (FeatureSwitch.isFoldAdaptationDisabled()) {
            recyclerView.addItemDecoration(getItemDecoration(true));
        } else {
            updateLayout();
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Logger.i(TAG, "initData makeType:" + makeType);
        loadSkuData();
    }

    @Override
    public void initListener() {
        // Reaching the end of the list loads the next page; reaching the start does nothing.
        recyclerView.addOnScrollListener(new HorizontalLoadMoreListener() {
            @Override
            public void onNearStart() {
            }

            @Override
            public void onNearEnd() {
                reloadData(SkuFragment.this);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so they are shared with its other
        // fragments; this is why responses for other makeup types can reach onSkuRequestChanged
        // and must be filtered.
        makeUpViewModel = new ViewModelProvider(getActivity()).get(MakeUpViewModel.class);
        makeUpRequestViewModel = new ViewModelProvider(getActivity()).get(MakeUpRequestViewModel.class);
        // Observing with the view lifecycle owner ties these observers to this fragment's view, not
        // to the activity.
        makeUpViewModel.getSkuTypeMapLiveData().observe(getViewLifecycleOwner(), this::onCurrentSkuChanged);
        makeUpRequestViewModel.getSkuMakeupLiveData().observe(getViewLifecycleOwner(), this::onSkuRequestChanged);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Folding or unfolding arrives as a configuration change, so the list layout is re-chosen
        // here.
        updateLayout();
    }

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

        // Folded full screen gets a vertical list with top spacing; any other state gets a
        // horizontal list with item spacing.
        boolean isFolded = Util.isFoldFullScreen();
        RecyclerView.LayoutManager targetLayoutManager = isFolded ? getVerticalLayoutManager() : getHorizontalLayoutManager();
        recyclerView.setLayoutManager(targetLayoutManager);

        RecyclerView.ItemDecoration targetItemDecoration = isFolded ? getItemDecoration(true) : getTopSpaceDecoration();
        // Removes the previous mode's decoration, then adds the new one only when none remain, so
        // repeated calls do not stack decorations.
        recyclerView.removeItemDecoration(targetItemDecoration);
        if (recyclerView.getItemDecorationCount() == 0) {
            Logger.i(TAG, "updateLayout, addItemDecoration");
            recyclerView.addItemDecoration(isFolded ? getTopSpaceDecoration() : getItemDecoration(true));
        }
    }

    /**
     * Needs makeUpRequestViewModel, which is assigned in onActivityCreated, and adapter, which is
     * created in initView.
     */
    public final void loadSkuData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger.w(TAG, "querySkuMakeupInfo getActivity() has finish!");
            return;
        }

        // Offline: a throttled toast plus the error view, which showLoadError reveals only while
        // no page has loaded.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtil.showToastThrottled(getContext(), getContext().getString(R.string.network_not_connection));
            showLoadError(true);
            return;
        }
        // Requests the page after the last one received, for example page 3 after page 2. The
        // footer is shown only when requestSkuData returns true and is hidden again in
        // handleSuccessResult.
        if (makeUpRequestViewModel.requestSkuData(makeType, pageIndex + 1)) {
            adapter.showFooter();
        }
    }

    public final void handleSuccessResult(QuerySkuMakeupInfoResp skuMakeupInfoResp) {
        // The page number is taken from the response instead of being incremented locally.
        pageIndex = skuMakeupInfoResp.getPage();
        List<SkuBeInfo> skuBeInfos = skuMakeupInfoResp.getList();
        Logger.i(TAG, "handleSuccessResult pageIndex:" + pageIndex + " | skuBeInfos:" + skuBeInfos.size());

        // Gathers the patterns of every SKU in the page, skipping empty lists, so checkSkuPatterns
        // is called once per page; each SKU is also tagged with this fragment's makeType.
        List<PatternBean> patternBeans = new ArrayList<>();
        for (SkuBeInfo skuBeInfo : skuBeInfos) {
            List<PatternBean> skuPatternList = skuBeInfo.getPattern();
            if (ArrayUtils.isNotEmpty(skuPatternList)) {
                patternBeans.addAll(skuPatternList);
            }
            skuBeInfo.setMakeupType(makeType);
        }
        makeUpViewModel.checkSkuPatterns(patternBeans);
        // New items are appended, keeping the clean entry and earlier pages, and the selection is
        // then reapplied because a chosen SKU may only now have arrived.
        adapter.addItems(skuBeInfos);
        selectCurrentSku();
        adapter.hideFooter();

        // An empty page shows the error view only when the response reported page 0, since
        // pageIndex was already updated above.
        showLoadError(skuBeInfos.isEmpty());
    }

    /**
     * No-op on an empty adapter. A null currentSku selects the clean entry at 0; otherwise the
     * first item whose SKU equals currentSku is selected, and if none matches, the current
     * selection is left as it is.
     */
    public final void selectCurrentSku() {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        if (currentSku == null) {
            adapter.setPosition(0);
            return;
        }

        List<SkuBeInfo> skuContentList = adapter.getItems();
        for (SkuBeInfo skuBeInfo : skuContentList) {
            if (StringUtils.isEqual(skuBeInfo.getSku(), currentSku)) {
                adapter.setPosition(skuContentList.indexOf(skuBeInfo));
                break;
            }
        }
    }

    /**
     * Tapping the already-selected item clears this type's SKU and skips scrolling. Any other item
     * scrolls into view, then an item with an empty SKU, such as the clean entry, clears the
     * choice, and a real SKU is added and reported.
     */
    private void onSkuItemClick(View v, int position, Object data) {
        Logger.i(TAG, "MirrorArMakeUp click sku");

        if (position == adapter.getPosition()) {
            Logger.i(TAG, "skuContentAdapter return has select:" + position);
            makeUpViewModel.clearSingleSku(makeType);
            return;
        }
        recyclerView.smoothScrollToPosition(position);

        Logger.i(TAG, "skuContentAdapter position:" + position);
        if (!(data instanceof SkuBeInfo)) {
            return;
        }

        SkuBeInfo skuBeInfo = (SkuBeInfo) data;
        if (StringUtils.isEmpty(skuBeInfo.getSku())) {
            makeUpViewModel.clearSingleSku(makeType);
        } else {
            makeUpViewModel.addSingleSku(skuBeInfo);
            ArMakeupReporter.reportSkuClick(skuBeInfo, makeUpViewModel.getCurrentKey(),
                String.valueOf(makeType));
        }
    }

    /**
     * A missing key sets currentSku to null, which moves the selection back to the clean entry.
     */
    private void onCurrentSkuChanged(Map<Integer, String> skuTypeMap) {
        if (skuTypeMap.containsKey(makeType)) {
            currentSku = skuTypeMap.get(makeType);
        } else {
            currentSku = null;
        }
        Logger.i(TAG, "onChanged: makeType = " + makeType + ", currentSku = " + currentSku);
        selectCurrentSku();
    }

    private void onSkuRequestChanged(Pair<Integer, QuerySkuMakeupInfoResp> skuMakeUpInfo) {
        // Ignores null values and responses for other makeup types arriving through the shared
        // LiveData.
        if (skuMakeUpInfo != null && skuMakeUpInfo.first.intValue() == makeType) {
            Logger.i(TAG, "getSkuRequestData onChanged: makeType = " + makeType);
            handleSuccessResult(skuMakeUpInfo.second);
        }
    }

    /**
     * Only a first-page failure (pageIndex below 1) can show the error view; once any page has
     * loaded it is always hidden so the loaded items stay visible.
     */
    public final void showLoadError(boolean show) {
        if (pageIndex < 1) {
            Logger.w(TAG, "first page load error");
            ViewUtils2.setVisibility(failedView, show);
        } else {
            ViewUtils2.setVisibility(failedView, false);
            Logger.w(TAG, "next page load error");
        }
    }
}
