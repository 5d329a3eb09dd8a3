/*
 * Shows a paged list of main makeup looks, starting with a locally built "clean" entry at index 0.
 * Server pages are appended after it. It gets two activity-scoped view models: one fetches pages
 * and the other holds the applied makeup and the selected main id. Each page result appends items,
 * updates currentPage and re-applies the selection. Selection also changes whenever the observed
 * main id changes. A tap clears everything, clears when the tap hits the selected item, or applies
 * the look, the last possibly after a confirmation dialog that is shown once.
 */
package com.huawei.armakeup.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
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
import com.huawei.armakeup.ui.adapter.MainMakeUpContentAdapter;
import com.huawei.armakeup.viewmodel.MakeUpRequestViewModel;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.base.RecyclerBaseFragment;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.util.HorizontalLoadMoreListener;
import com.huawei.commonlib.view.MirrorCustomDialog;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.bean.MainMakeupBean;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.resp.QueryMainMakeupListResp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArMakeupReporter;
import unnamed.BundleReader;
import unnamed.ToastUtil;
import unnamed.ViewUtils2;
import unnamed.NetworkUtils;
import com.huawei.mirror.util.Util;
import unnamed.FeatureSwitch;

/**
 * 美妆列表界面
 *
 */
public class MainMakeUpListFragment extends RecyclerBaseFragment implements FoldScreenControl {
    public static final String TAG = "MainMakeUpListFragment";

    /**
     * 新建mainMakeUpListFragment实例需要传入的参数id
     */
    public static final String TYPE_ID_KEY = "typeId";

    /**
     * Read from the arguments in initView; in this class it is only logged.
     */
    public int makeTypeId;

    /**
     * Scoped to the hosting activity, so the same instance is shared with other fragments of that
     * activity.
     */
    public MakeUpViewModel viewModel;

    /**
     * 当前页码
     */
    public int currentPage = 0;

    /**
     * 当前选中的主类别ID
     */
    public long currentMainId = 0;

    public MainMakeUpContentAdapter contentAdapter;

    public RecyclerView recyclerView;

    /**
     * Shown only for a failure or empty result before any page has loaded.
     */
    public RelativeLayout loadErrorView;

    /**
     * Must be assigned before queryMainMakeupInfo runs, which dereferences it.
     */
    public MakeUpRequestViewModel requestViewModel;

    public final boolean fixedLayout = true;

    /**
     * 新建fragment实例
     *
     * @param typeId 美妆类型Id
     * @return MainMakeUpListFragment
     */
    public static MainMakeUpListFragment newInstance(int typeId) {
        // The type id goes into the arguments so it survives fragment recreation.
        MainMakeUpListFragment mainMakeUpListFragment = new MainMakeUpListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ID_KEY, typeId);
        mainMakeUpListFragment.setArguments(bundle);
        return mainMakeUpListFragment;
    }

    @Override
    public void initView() {
        makeTypeId = new BundleReader(getArguments()).getInt(TYPE_ID_KEY);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that item changes do not resize the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadErrorView = rootView.findViewById(R.id.ar_loading_failed_view);
        loadErrorView.setOnClickListener(this::onLoadErrorClick);

        // The cast throws if the host activity is not an AppCompatActivity.
        contentAdapter = new MainMakeUpContentAdapter((AppCompatActivity) getActivity());
        // The clean entry only has a name, and clicks recognize it by comparing that name with the
        // same string resource.
        MainMakeupBean cleanMakeupBean = new MainMakeupBean();
        cleanMakeupBean.setName(getString(R.string.ar_makeup_sku_clean));
        List<MainMakeupBean> makeupList = new ArrayList<>();
        makeupList.add(cleanMakeupBean);
        // Index 0, the clean entry, starts selected before any server data arrives.
        contentAdapter.setPosition(0);
        contentAdapter.addItems(makeupList);
        contentAdapter.setOnItemClickListener((view, position, item) -> onMakeupItemClick(view, position, item));
        // With adaptation disabled, updateLayout returns at once, so the decoration is added here
        // instead.
        if (FeatureSwitch.isAdaptationDisabled()) {
            // 不支持自适应处理
            recyclerView.addItemDecoration(getItemDecoration(true));
        } else {
            updateLayout();
        }
        recyclerView.setAdapter(contentAdapter);
    }

    private void onMakeupItemClick(View view, int position, Object item) {
        Logger.i(TAG, "MirrorArMakeUp click MainMakeupBean");
        if (!(item instanceof MainMakeupBean)) {
            return;
        }
        // The tapped item is scrolled into view before any of the branches below run.
        recyclerView.smoothScrollToPosition(position);
        MainMakeupBean mainMakeupBean = (MainMakeupBean) item;
        // 判断是卸妆还是非卸妆
        if (StringUtils.isEqual(getString(R.string.ar_makeup_sku_clean), mainMakeupBean.getName())) {
            // 是卸妆，清除所有妆容
            viewModel.clearAll();
            return;
        }
        // 如果已选中当前妆容，再次点击应取消选中或应清除所有妆容
        if (position == contentAdapter.getPosition()) {
            viewModel.clearAll();
            return;
        }
        // Once this stored flag is true, the change-makeup dialog never appears again.
        boolean dialogShowedChangeMakeup = SPStoreUtil.getBoolean("sp_name_ar_make_up", "dialogShowedChangeMakeup",
                false);
        // 是否有非卸妆项
        List<Integer> makeupTypes = viewModel.getMakeupTypesLiveData().getValue();
        // The dialog appears only if makeup types are already applied, none of them is 0, and the
        // dialog was never shown. For example, types [1, 3] show it, while [0, 1] apply directly.
        if (!ArrayUtils.isEmpty(makeupTypes) && !makeupTypes.contains(0) && !dialogShowedChangeMakeup) {
            showChangeMakeupDialog(mainMakeupBean);
            return;
        }

        // Reached directly or through the dialog's confirm button; both paths apply and report the
        // look the same way.
        viewModel.addMainMakeupBean(mainMakeupBean);
        ArMakeupReporter.reportMainMakeup(mainMakeupBean, viewModel.getCurrentKey());
    }

    /**
     * Keeps the highlighted item in step with the shared main id, even when it is changed outside
     * this list.
     */
    private void onMainIdChanged(Long currentMainId) {
        this.currentMainId = currentMainId;
        selectSkuPosition();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_layout;
    }

    private void onLoadErrorClick(View view) {
        Logger.i(TAG, "loadErrorView click");
        queryMainMakeupInfo();
    }

    public final void queryMainMakeupInfo() {
        // Skips the request when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger.w(TAG, "queryMainMakeupInfo getActivity() has finish!");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtil.showToastThrottled(getContext(), getContext().getString(R.string.network_not_connection));
            // Offline counts as a load error; handleLoadError shows the error view only if no page
            // has loaded yet.
            handleLoadError(true);
            return;
        }
        // Asks for the page after the last one received; for example, after page 2 it requests
        // page 3. The returned flag decides whether the loading footer appears.
        boolean isNeedDialog = requestViewModel.requestMainMakeUpData(currentPage + 1);
        if (isNeedDialog) {
            contentAdapter.showFooter();
        }
    }

    @Override
    public void initListener() {
        if (recyclerView == null) {
            return;
        }
        // Reaching the end of the list asks for the next page; the same query is used for the
        // first load and for retries.
        recyclerView.addOnScrollListener(new HorizontalLoadMoreListener() {
            @Override
            public void onNearStart() {
            }

            @Override
            public void onNearEnd() {
                queryMainMakeupInfo();
            }
        });
    }

    private void onMainListResult(QueryMainMakeupListResp resp) {
        // A null response is ignored, leaving the list and error view as they are.
        if (resp != null) {
            handleSuccessResult(resp);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models come from the activity, so state survives this fragment and is shared
        // with the rest of the screen.
        requestViewModel = new ViewModelProvider(requireActivity()).get(MakeUpRequestViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(MakeUpViewModel.class);
        // Both observers are bound to the fragment's view lifecycle, so they are removed when the
        // view is destroyed.
        viewModel.getMainMakeupIdLiveData().observe(getViewLifecycleOwner(), mainId -> onMainIdChanged(mainId));
        requestViewModel.getMainMakeupLiveData().observe(getViewLifecycleOwner(), resp -> onMainListResult(resp));
    }

    @Override
    public void initData() {
        Logger.i(TAG, "initData makeType:" + makeTypeId);
        queryMainMakeupInfo();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout when the configuration changes, such as folding or unfolding.
        updateLayout();
    }

    @Override
    public void updateLayout() {
        if (FeatureSwitch.isAdaptationDisabled()) {
            Logger.i(TAG, "updateLayout, adaptation is not supported!");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.w(TAG, "updateLayout, activity is null!");
            return;
        }
        if (recyclerView == null) {
            Logger.w(TAG, "updateLayout, recyclerView is null!");
            return;
        }
        boolean isFoldScreen = Util.isFoldFullScreen();

        // 按屏幕类型切换布局管理器与分割线
        recyclerView.setLayoutManager(isFoldScreen ? getVerticalLayoutManager() : getHorizontalLayoutManager());
        // Removes the other mode's decoration. RecyclerView removes decorations by reference, so
        // this works only if these getters return the instances added earlier.
        recyclerView.removeItemDecoration(isFoldScreen ? getItemDecoration(true) : getTopSpaceDecoration());

        // Adding only when no decoration is left stops repeated calls in the same mode from
        // stacking decorations. For example, going from flat to fold removes the item decoration
        // and then adds the top-space one.
        if (recyclerView.getItemDecorationCount() == 0) {
            Logger.i(TAG, "updateLayout, addItemDecoration");
            recyclerView.addItemDecoration(isFoldScreen ? getTopSpaceDecoration() : getItemDecoration(true));
        }
    }

    /**
     * 请求主分类列表成功的处理
     *
     */
    public final void handleSuccessResult(QueryMainMakeupListResp response) {
        // currentPage follows the page number the server returned, not the requested one.
        currentPage = response.getPage();
        Logger.i(TAG, "handleSuccessResult sumPage:" + response.getSumPage() + " |currentPage:" + response.getPage());
        List<MainMakeupBean> list = response.getList();
        List<PatternBean> allPatternBeanList = new ArrayList<>();
        // Each bean checks its own patterns first, then all patterns from the page go to the view
        // model in one call.
        for (MainMakeupBean mainMakeupBean : list) {
            mainMakeupBean.checkPattern();
            allPatternBeanList.addAll(mainMakeupBean.getPatternBeanList());
        }
        viewModel.checkSkuPatterns(allPatternBeanList);
        contentAdapter.addItems(list);
        // Reselecting after appending lets a main id whose item was on a later page become
        // highlighted.
        selectSkuPosition();
        contentAdapter.hideFooter();
        // currentPage has already been updated, so an empty page shows the error view only when
        // the returned page is below 1; an empty page 1 hides it.
        handleLoadError(list.isEmpty());
    }

    public final void selectSkuPosition() {
        Logger.i(TAG, "selectSkuPosition currentMainId = " + currentMainId);
        if (contentAdapter == null || contentAdapter.getItemCount() <= 0) {
            return;
        }
        // An id of 0 selects the clean entry. A non-zero id missing from the loaded items leaves
        // the selection unchanged.
        if (currentMainId != 0) {
            List<MainMakeupBean> makeupBeans = contentAdapter.getItems();
            for (MainMakeupBean makeupBean : makeupBeans) {
                if (makeupBean.getId() == currentMainId) {
                    int index = makeupBeans.indexOf(makeupBean);
                    contentAdapter.setPosition(index);
                    break;
                }
            }
        } else {
            contentAdapter.setPosition(0);
        }
    }

    public final void showChangeMakeupDialog(MainMakeupBean makeupBean) {
        MirrorCustomDialog dialog = MirrorCustomDialog.newInstance();
        dialog.setTitle(getString(R.string.ar_makeup_clean_note_title));
        dialog.setContentText(getString(R.string.ar_makeup_clean_note_content));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setConfirmText(getResources().getString(R.string.ar_makeup_clean_note_confirm));
        dialog.setConfirmBackground(R.color.common_blue);
        dialog.setConfirmTextColor(R.color.white);
        dialog.setMessageCentered(false);
        // Not cancelable, so the user must press a button to close it.
        dialog.setCancelable(false);
        dialog.setOnDialogClickListener(new MirrorCustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmed() {
                dialog.dismiss();
                viewModel.addMainMakeupBean(makeupBean);
                ArMakeupReporter.reportMainMakeup(makeupBean, viewModel.getCurrentKey());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show(getChildFragmentManager(), "ARMakeUp_tip");
        // The flag is stored as soon as the dialog is shown, whichever button is pressed later.
        SPStoreUtil.put("sp_name_ar_make_up", "dialogShowedChangeMakeup", true);
    }

    public final void handleLoadError(boolean error) {
        // Before any page has loaded, the error view reflects the error flag. After that it stays
        // hidden because items are already on screen.
        if (currentPage < 1) {
            Logger.w(TAG, "first page load error");
            ViewUtils2.setVisibility(loadErrorView, error);
        } else {
            Logger.w(TAG, "next page load error");
            ViewUtils2.setVisibility(loadErrorView, false);
        }
    }
}
