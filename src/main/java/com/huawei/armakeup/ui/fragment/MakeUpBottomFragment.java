/*
 * Drives the bottom makeup panel of an AR makeup screen. It loads makeup types through a shared
 * request view model, builds one child fragment per type, and shows the fragment whose tab is
 * picked in the vp_sku container. Activity-scoped view models deliver the selected SKU, the SKU
 * list and the selected type ids as LiveData, observed from onActivityCreated. Each delivery
 * refreshes the tab highlights, pattern list, texture hint and intensity seek bar, and a SKU list
 * change reapplies all SKUs to the makeup helper. The seek bar writes intensity back to the view
 * model and moves a number hint over its thumb. updateLayout rebuilds constraints, rotations and
 * layout managers for the folded full-screen and normal layouts.
 */
package com.huawei.armakeup.ui.fragment;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.armakeup.R;
import com.huawei.armakeup.interfaces.OnBottomMakeUpListener;
import com.huawei.armakeup.ui.adapter.PatternsAdapter;
import com.huawei.armakeup.ui.adapter.TabAdapter;
import com.huawei.armakeup.viewmodel.MakeUpRequestViewModel;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.base.BaseRecyclerViewAdapter;
import com.huawei.commonlib.base.CenterLinearLayoutManager;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.decoration.TabItemDecoration;
import com.huawei.commonlib.util.BeInfoClient;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.request.bean.MakeupTypeBean;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.bean.SkuBeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DeviceOrientationUtils;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;
import unnamed.ToastUtil;
import unnamed.OnViewClickListener;
import unnamed.ArMakeupHelper;
import unnamed.ArMakeupReporter;
import unnamed.NetworkUtils;
import unnamed.SystemUiUtil;
import com.huawei.mirror.util.Util;
import unnamed.FeatureSwitch;

public class MakeUpBottomFragment extends BaseFragment implements View.OnClickListener, FoldScreenControl {
    public static final String TAG = "MakeUpBottomFragment";

    /**
     * Milliseconds the texture text stays visible after a texture-type SKU is picked, before
     * hideHintRunnable hides it.
     */
    public static final int HINT_DELAY_MS = 5000;

    /**
     * The four dp sizes below feed the seek hint position: the thumb width, the thumb offset, the
     * track length and the track padding on each side.
     */
    public static final int THUMB_SIZE_DP = 30;

    public static final int THUMB_OFFSET_DP = 10;

    public static final int TRACK_LENGTH_DP = 266;

    public static final int TRACK_PADDING_DP = 6;

    /**
     * True while the current SKU wants the intensity seek bar. showSkuInfo sets it, resetSkuViews
     * clears it, and setIntensityShown(false) uses it to decide whether to show the bar again.
     */
    public boolean seekBarShown;

    /**
     * Last value passed to setIntensityShown. While it is true, showSkuInfo leaves the seek bar
     * hidden but still records seekBarShown.
     */
    public boolean intensityVisible;

    public TextView loadingText;

    public RelativeLayout loadingErrorView;

    public FrameLayout skuContainer;

    public ConstraintLayout skuContentLayout;

    public TextView textureText;

    public TextView seekHintText;

    public ImageView resetIcon;

    public ImageView downArrowIcon;

    public View takePhotoView;

    public SeekBar intensitySeekBar;

    public RecyclerView tabRecyclerView;

    public RecyclerView patternsRecyclerView;

    public PatternsAdapter patternsAdapter;

    public TabAdapter tabAdapter;

    public OnBottomMakeUpListener listener;

    public MakeUpViewModel makeUpViewModel;

    public MakeUpRequestViewModel requestViewModel;

    /**
     * SKU last shown by showSkuInfo. Seek bar changes and pattern downloads apply to this SKU.
     */
    public SkuBeInfo currentSku;

    /**
     * Pattern click handler kept as a field so handleSingleSkuInfo can replay a click on the
     * selected pattern.
     */
    public BaseRecyclerViewAdapter.OnItemClickListener patternClickListener;

    /**
     * Child fragment now shown in vp_sku. switchFragment hides it when another tab's fragment is
     * chosen.
     */
    public Fragment currentFragment;

    public final Runnable hideHintRunnable = () -> ViewUtils2.setGone(textureText);

    /**
     * Handler on the creating thread's looper, used only to schedule and cancel hideHintRunnable.
     */
    public final Handler handler = new Handler();

    /**
     * One child fragment per makeup type, in the same order as the tab adapter's types, so a tab
     * index also indexes this list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Fold full-screen state from the last updateLayout call. It picks the tab decoration, colors,
     * rotations and constraints.
     */
    public boolean folded;

    public TabItemDecoration defaultDecoration;

    public TabItemDecoration foldDecoration;

    public View seekHintLayout;

    /**
     * A null list returns and leaves the views unchanged. An empty list shows the error view.
     * Otherwise, type 0 gets a MainMakeUpListFragment and every other type gets a SkuFragment, in
     * list order.
     */
    public void onMakeupTypesChanged(final List<MakeupTypeBean> list) {
        if (getActivity() == null || getContext() == null) {
            Logger.i(TAG, "refreshTabsView getActivity or getContext is null");
            return;
        }
        if (list == null) {
            Logger.i(TAG, "refreshTabsView makeupTypeBeanList is null");
            return;
        }
        if (ArrayUtils.isEmpty(list)) {
            Logger.i(TAG, "refreshTabsView makeupTypeBeanList is isEmpty");
            showErrorView();
            return;
        }

        Logger.i(TAG, "MirrorArMakeUp refreshTabsView");
        // Cleared first so repeated deliveries do not append a second set of fragments and break
        // the index match with the tabs.
        fragments.clear();
        tabAdapter.setTypes(list);
        for (MakeupTypeBean bean : list) {
            int typeId = bean.getType();
            if (typeId == 0) {
                fragments.add(MainMakeUpListFragment.newInstance(typeId));
            } else {
                SkuFragment skuFragment = SkuFragment.newInstance(typeId);
                fragments.add(skuFragment);
            }
        }
        showContentView();
        updateItemDecoration();
        // Posted so the default tab is picked after the tab list has bound its new items.
        tabRecyclerView.post(MakeUpBottomFragment.this::resetTabPosition);
    }

    /**
     * Offline, shows a throttled toast and the error view. Online, asks for the makeup types,
     * which return through onMakeupTypesChanged, and syncs the SKU enabled status.
     */
    public void requestData() {
        boolean isConnected = NetworkUtils.isNetworkConnected(getContext());
        if (isConnected) {
            requestViewModel.loadMakeupTypeData();
            makeUpViewModel.syncSkuEnableStatus();
        } else {
            ToastUtil.showToastThrottled(getContext(), getContext().getString(R.string.network_not_connection));
            showErrorView();
        }
    }

    public void showErrorView() {
        ViewUtils2.setVisible(loadingErrorView);
        ViewUtils2.setGone(tabRecyclerView);
        // Invisible rather than gone, so the container keeps its space in the constraint layout.
        ViewUtils2.setInvisible(skuContainer);
    }

    public void showContentView() {
        ViewUtils2.setGone(loadingErrorView);
        ViewUtils2.setVisible(tabRecyclerView);
        ViewUtils2.setVisible(skuContainer);
    }

    /**
     * A new target hides the current fragment, then shows the target if it is already added or
     * adds it to vp_sku. With no current fragment it only shows or adds. Picking the current
     * fragment again commits nothing. The commit allows state loss, so a switch after state save
     * does not throw.
     */
    public void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != targetFragment) {
            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.vp_sku, targetFragment).commitAllowingStateLoss();
            }
        } else if (currentFragment == null) {
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.add(R.id.vp_sku, targetFragment).commitAllowingStateLoss();
            }
        }
        // Updated in every case, so the next switch hides the right fragment.
        currentFragment = targetFragment;
    }

    @Override
    public void initView() {
        Logger.i(TAG, "initView");
        loadingErrorView = rootView.findViewById(R.id.ar_makeup_loading_error_view);
        tabRecyclerView = rootView.findViewById(R.id.tab_sku_type);
        skuContentLayout = rootView.findViewById(R.id.cl_sku_content);
        skuContainer = rootView.findViewById(R.id.vp_sku);
        resetIcon = rootView.findViewById(R.id.icon_ar_reset);
        downArrowIcon = rootView.findViewById(R.id.icon_down_arr);
        textureText = rootView.findViewById(R.id.sku_texture);
        intensitySeekBar = rootView.findViewById(R.id.sku_intensity);
        takePhotoView = rootView.findViewById(R.id.icon_take_photo);
        loadingText = rootView.findViewById(R.id.tv_loading_content);
        patternsRecyclerView = rootView.findViewById(R.id.patterns_recyclerview);
        seekHintText = rootView.findViewById(R.id.sku_seek_hint);
        seekHintLayout = rootView.findViewById(R.id.ll_seek_hint);

        initPatternsRecycler(patternsRecyclerView);

        SimpleItemAnimator animator = new DefaultItemAnimator();
        // Item changes on the tab list redraw in place, with no cross-fade, when highlights
        // refresh.
        animator.setSupportsChangeAnimations(false);
        tabRecyclerView.setItemAnimator(animator);

        tabAdapter = new TabAdapter();
        tabRecyclerView.setAdapter(tabAdapter);
        // Starting state: all per-SKU controls hidden and the reset icon dimmed until a non-empty
        // SKU list arrives.
        resetSkuViews();
        setResetIconEnabled(false);

        // With the new layout switched off, the tabs get a fixed horizontal centering manager.
        // Otherwise updateLayout picks the manager from the fold state.
        if (FeatureSwitch.isNewLayoutDisabled()) {
            CenterLinearLayoutManager layoutManager =
                new CenterLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            tabRecyclerView.setLayoutManager(layoutManager);
        } else {
            updateLayout();
        }
    }

    public void setResetIconEnabled(boolean enabled) {
        // Only the alpha changes, so the reset icon still takes clicks while dimmed.
        float alpha = enabled ? 1.0f : 0.5f;
        ViewUtils2.setViewAlpha(resetIcon, alpha);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom;
    }

    @Override
    public void initData() {
        Logger.i(TAG, "initData");
        requestData();
    }

    @Override
    public void setListeners() {
        // A retry tap on the error view first fetches the info when BeInfoClient holds no valid
        // info, then reloads in the callback whatever the result. Otherwise it reloads at once.
        ViewUtils2.setClickListener(loadingErrorView, new OnViewClickListener() {
            @Override
            public void onViewClick(View errorView) {
                Logger.i(TAG, "requestMakeupType again");
                if (!BeInfoClient.beInfoValid) {
                    BeInfoClient.getBeInfo((result, errorMsg, requestCodeDesc) -> {
                        requestData();
                    });
                } else {
                    requestData();
                }
            }
        });

        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so the setProgress calls in showSkuInfo and
                // downloadPattern also push the intensity to the view model, with the selected
                // pattern index.
                makeUpViewModel.adjustIntensity(currentSku, progress, patternsAdapter.getPosition());
                seekHintText.setText(String.valueOf(progress));
                float thumbWidth = ViewVisibilityUtil.dpToPx(MakeUpBottomFragment.this.getContext(), THUMB_SIZE_DP);
                float thumbOffset = ViewVisibilityUtil.dpToPx(MakeUpBottomFragment.this.getContext(), THUMB_OFFSET_DP);
                float seekBarMax = Math.abs(seekBar.getMax());
                float padding = ViewVisibilityUtil.dpToPx(MakeUpBottomFragment.this.getContext(), TRACK_PADDING_DP);
                // Usable track width is the track length minus padding on both ends.
                float width =
                    ViewVisibilityUtil.dpToPx(MakeUpBottomFragment.this.getContext(), TRACK_LENGTH_DP) - 2 * padding;
                float per = width / seekBarMax;
                // Hint x is the track start plus the progress share of the track, centred on the
                // thumb. Example in dp, with max 100: width 266 - 12 = 254, per 2.54, progress 40
                // gives 10 + 6 + 101.6 - 15 = 102.6 (converted to px).
                float pivotX = thumbOffset + padding + per * progress - thumbWidth / 2;
                // In RTL the track runs the other way, so the hint x is mirrored around the middle
                // of the track.
                if (SystemUiUtil.isRtlLayout()) {
                    float x = computeThumbX(pivotX, per, thumbOffset, padding, thumbWidth);
                    seekHintText.setX(x);
                } else {
                    seekHintText.setX(pivotX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The number hint shows only during a drag. onStopTrackingTouch hides it again.
                ViewUtils2.setVisible(seekHintText);
            }

            @Override
            @HAInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewUtils2.setGone(seekHintText);
                ViewClickInstrumentation.clickOnView(seekBar);
            }
        });

        tabAdapter.setOnTabSelectedListener((typeIndex, typeBean) -> {
            // Scrolls to the tab and shows the fragment at the same index. It clears the per-SKU
            // controls before restoreSkuSelection, so only the new type's SKU brings them back.
            tabRecyclerView.smoothScrollToPosition(typeIndex);
            switchFragment(fragments.get(typeIndex));
            resetSkuViews();
            refreshTabSelection();
            restoreSkuSelection(typeBean.getType());
        });

        skuContentLayout.setOnClickListener(this);
        rootView.findViewById(R.id.icon_down_arr).setOnClickListener(this);
        rootView.findViewById(R.id.icon_take_photo).setOnClickListener(this);
        resetIcon.setOnClickListener(this);
    }

    // Mirrors the hint position around the thumb position at progress 50
    public float computeThumbX(float pivotX, float per, float thumbOffset, float padding, float thumbWidth) {
        // Equals 2 * c - pivotX, where c is the pivot at progress 50. With per 2.54 dp, c = 10 + 6
        // + 127 - 15 = 128, so pivotX 102.6 (progress 40) becomes 153.4, the LTR spot for progress
        // 60.
        float newMinIndex = 50;
        return pivotX + 2 * (thumbOffset + padding + newMinIndex * per - thumbWidth / 2 - pivotX);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to the activity, so other fragments of that activity share
        // them. The observers below follow the activity lifecycle, not this fragment's view.
        makeUpViewModel = new ViewModelProvider(requireActivity()).get(MakeUpViewModel.class);
        requestViewModel = new ViewModelProvider(requireActivity()).get(MakeUpRequestViewModel.class);
        requestViewModel.getMakeupTypeLiveData()
            .observe(requireActivity(), MakeUpBottomFragment.this::onMakeupTypesChanged);
        makeUpViewModel.getSelectedSkuLiveData()
            .observe(requireActivity(), MakeUpBottomFragment.this::onSingleSkuChanged);
        makeUpViewModel.getMakeupTypesLiveData()
            .observe(requireActivity(), MakeUpBottomFragment.this::onTabSelectionChanged);
        makeUpViewModel.getSkuListLiveData()
            .observe(requireActivity(), MakeUpBottomFragment.this::onSkuListChanged);
    }

    private void onPatternClick(View view, int position, Object object) {
        // Position is stored first, because downloadPattern's setProgress and the view model call
        // read the selected index from the adapter.
        patternsAdapter.setPosition(position);
        PatternBean patternBean = (PatternBean) object;
        downloadPattern(patternBean, position);
    }

    private void onSingleSkuChanged(SkuBeInfo singleSkuInfo) {
        Logger.w(TAG, "getCurrentSingleSkuInfo onChanged");
        // Controls are cleared before showing the new SKU, so a null SKU leaves them all hidden.
        resetSkuViews();
        handleSingleSkuInfo(singleSkuInfo);
    }

    private void onSkuListChanged(List<SkuBeInfo> skuList) {
        Logger.w(TAG, "getCurrentSkuList onChanged " + skuList.size());
        if (ArrayUtils.isNotEmpty(skuList)) {
            Logger.i(TAG, "ArMakeupHelper start time:" + System.currentTimeMillis());
        }
        // The helper is cleared and then gets the whole list with the stored pattern position and
        // intensity per SKU, so removed SKUs stop showing.
        ArMakeupHelper.getInstance().clear();
        Map<String, Pair<Integer, String>> skuIntensityMap = makeUpViewModel.getSkuIntensityMap();
        ArMakeupHelper.getInstance().applySkus(skuList, skuIntensityMap);
        if (ArrayUtils.isNotEmpty(skuList)) {
            Logger.i(TAG, "ArMakeupHelper end time:" + System.currentTimeMillis());
        }

        // The reset icon is fully opaque only while some SKU is applied.
        setResetIconEnabled(ArrayUtils.isNotEmpty(skuList));
    }

    /**
     * Reports the tab. It stops for type 0, for a non-zero main makeup id (null counts as 0) or
     * for an empty SKU list. Otherwise it shows the first SKU of this type. Example: type 3, id 0,
     * list [A type 2, B type 3, C type 3] shows B.
     */
    public void restoreSkuSelection(final int makeupType) {
        ArMakeupReporter.reportTabSelected(String.valueOf(makeupType));
        LiveData<Long> mainMakeupIdLiveData = makeUpViewModel.getMainMakeupIdLiveData();
        long mainMakeupId = mainMakeupIdLiveData.getValue() == null ? 0 : mainMakeupIdLiveData.getValue();
        List<SkuBeInfo> skuList = makeUpViewModel.getSkuListLiveData().getValue();
        if (makeupType == 0 || mainMakeupId != 0 || !ArrayUtils.isNotEmpty(skuList)) {
            return;
        }
        for (SkuBeInfo info : skuList) {
            if (info.getMakeupType() == makeupType) {
                showSkuInfo(info);
                return;
            }
        }
    }

    private void onTabSelectionChanged(List<Integer> integers) {
        refreshTabSelection();
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // Dispatches by view id. The content layout is a click target too but matches no id, so
        // only the instrumentation below runs for it.
        int viewId = v.getId();
        if (viewId == R.id.icon_take_photo) {
            listener.onTakePhoto();
        } else if (viewId == R.id.icon_ar_reset) {
            // Clearing is left to the view model. The icon's alpha updates once the cleared SKU
            // list arrives in onSkuListChanged.
            makeUpViewModel.clearAll();
        } else if (viewId == R.id.icon_down_arr) {
            listener.onDismissClick();
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-checks the fold state on each configuration change, since the same instance may move
        // between folded and normal layouts.
        updateLayout();
    }

    @Override
    public void updateLayout() {
        if (FeatureSwitch.isNewLayoutDisabled()) {
            Logger.i(TAG, "updateLayout, not supported!");
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.w(TAG, "resetLayout,activity is null!");
            return;
        }
        // Read again on every call. All later branches depend on this value.
        this.folded = Util.isFoldFullScreen();
        if (tabAdapter != null) {
            tabAdapter.setFullWidth(folded);
        }
        if (loadingText != null) {
            loadingText.setTextColor(
                ContextCompat.getColor(activity, folded ? R.color.white : R.color.ar_type_tab_text_color));
        }
        ConstraintSet set;
        // The constraint and style changes below run only when the root view is a
        // ConstraintLayout. Other roots keep only the tab width and loading color updates above.
        if (rootView instanceof ConstraintLayout) {
            skuContentLayout.setBackgroundResource(folded ? R.color.transparent : R.drawable.bg_bottom_makeup);
            ViewVisibilityUtil.setViewVisible(takePhotoView, !folded);
            int tintColor = ContextCompat.getColor(getActivity(), R.color.makeup_bottom_icon_color);
            resetIcon.setImageTintList(folded ? null : ColorStateList.valueOf(tintColor));
            downArrowIcon.setImageTintList(
                folded ? ColorStateList.valueOf(Color.WHITE) : ColorStateList.valueOf(tintColor));
            if (folded) {
                // Folded, the seek bar and its hint layout turn by -90 (90 in RTL) to run
                // vertically. The hint text turns the other way, so the net rotation is 0 and the
                // number stays upright.
                boolean rtl = LanguageUtils.isRTL();
                ViewUtils2.setViewRotation(downArrowIcon, 90);
                ViewUtils2.setViewRotation(seekHintLayout, rtl ? 90 : -90);
                ViewUtils2.setViewRotation(seekHintText, rtl ? -90 : 90);
                ViewUtils2.setViewRotation(intensitySeekBar, rtl ? 90 : -90);
                ViewVisibilityUtil.setMargin(seekHintText,
                    rtl ? getResources().getDimensionPixelSize(R.dimen.ui_22_dp) : 0);
            } else {
                ViewUtils2.setViewRotation(downArrowIcon, 180);
                ViewUtils2.setViewRotation(seekHintLayout, 0);
                ViewUtils2.setViewRotation(seekHintText, 0);
                ViewUtils2.setViewRotation(intensitySeekBar, 0);
                ViewVisibilityUtil.setMargin(seekHintText, 0);
            }
            ConstraintLayout parent = (ConstraintLayout) rootView;
            set = new ConstraintSet();
            set.clone(parent);
            // Folded: the content sits at the end of the preview placeholder, the seek bar is
            // centred on the guide line, and the texture text and pattern list sit on its start
            // side.
            if (folded) {
                set.clear(R.id.cl_sku_content, ConstraintSet.START);
                set.connect(R.id.cl_sku_content, ConstraintSet.TOP, R.id.preview_placeholder, ConstraintSet.TOP);
                set.connect(R.id.cl_sku_content, ConstraintSet.BOTTOM, R.id.preview_placeholder, ConstraintSet.BOTTOM);
                set.connect(R.id.cl_sku_content, ConstraintSet.END, R.id.preview_placeholder, ConstraintSet.END);
                set.connect(R.id.sku_intensity, ConstraintSet.BOTTOM, R.id.seek_guide_line, ConstraintSet.BOTTOM);
                set.connect(R.id.sku_intensity, ConstraintSet.TOP, R.id.seek_guide_line, ConstraintSet.TOP);
                set.connect(R.id.sku_intensity, ConstraintSet.START, R.id.seek_guide_line, ConstraintSet.START);
                set.connect(R.id.sku_intensity, ConstraintSet.END, R.id.seek_guide_line, ConstraintSet.END);
                set.clear(R.id.sku_texture, ConstraintSet.START);
                set.connect(R.id.sku_texture, ConstraintSet.END, R.id.seek_guide_line, ConstraintSet.START,
                    getResources().getDimensionPixelSize(R.dimen.ui_18_dp));
                set.connect(R.id.sku_texture, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                set.connect(R.id.sku_texture, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                set.clear(R.id.patterns_recyclerview, ConstraintSet.START);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.TOP, 0, ConstraintSet.TOP);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.END, R.id.cl_sku_content, ConstraintSet.START);
                set.applyTo(parent);
                // Vertical and reversed, so the first pattern is at the bottom next to the seek
                // bar.
                LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getContext(),
                    LinearLayoutManager.VERTICAL, true);
                patternsRecyclerView.setLayoutManager(layoutManager);
                ViewVisibilityUtil.setViewInvisible(downArrowIcon);
            } else {
                // Normal: the content is pinned to the bottom, the seek bar spans the width above
                // it, and the texture text sits 12dp above the seek bar with the patterns over the
                // seek bar.
                set.clear(R.id.cl_sku_content, ConstraintSet.TOP);
                set.connect(R.id.cl_sku_content, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                set.clear(R.id.sku_intensity, ConstraintSet.TOP);
                set.connect(R.id.sku_intensity, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(R.id.sku_intensity, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(R.id.sku_intensity, ConstraintSet.BOTTOM, R.id.cl_sku_content, ConstraintSet.TOP);
                set.clear(R.id.sku_texture, ConstraintSet.TOP);
                set.connect(R.id.sku_texture, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(R.id.sku_texture, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(R.id.sku_texture, ConstraintSet.BOTTOM, R.id.sku_intensity, ConstraintSet.TOP,
                    getResources().getDimensionPixelSize(R.dimen.ui_12_dp));
                set.clear(R.id.patterns_recyclerview, ConstraintSet.TOP);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.BOTTOM, R.id.sku_intensity, ConstraintSet.TOP);
                set.connect(R.id.patterns_recyclerview, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.applyTo(parent);
                LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
                patternsRecyclerView.setLayoutManager(layoutManager);
                ViewVisibilityUtil.showView(downArrowIcon);
            }

            // A second constraint set for the inner content layout, cloned after the outer set was
            // applied.
            set = new ConstraintSet();
            set.clone(skuContentLayout);
            if (folded) {
                // Folded: the tabs sit on the start side of vp_sku, the down arrow goes above it
                // and the reset icon below it.
                set.clear(R.id.tab_sku_type, ConstraintSet.TOP);
                set.connect(R.id.tab_sku_type, ConstraintSet.END
                    , R.id.vp_sku, ConstraintSet.START
                    , getResources().getDimensionPixelSize(R.dimen.ui_8_dp));
                set.connect(R.id.tab_sku_type, ConstraintSet.BOTTOM, R.id.vp_sku, ConstraintSet.BOTTOM);

                set.connect(R.id.vp_sku, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
                    , getResources().getDimensionPixelSize(R.dimen.vp_sku_margin_end_expand));
                set.connect(R.id.vp_sku, ConstraintSet.TOP, R.id.icon_down_arr, ConstraintSet.BOTTOM);
                set.connect(R.id.vp_sku, ConstraintSet.BOTTOM, R.id.icon_ar_reset, ConstraintSet.TOP
                    , 0);
                set.clear(R.id.icon_ar_reset, ConstraintSet.TOP);
                set.connect(R.id.icon_ar_reset, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                    , getResources().getDimensionPixelSize(R.dimen.icon_reset_margin_bottom_expand));
                set.connect(R.id.icon_ar_reset, ConstraintSet.START, R.id.vp_sku, ConstraintSet.START
                    , 0);
                set.connect(R.id.icon_ar_reset, ConstraintSet.END, R.id.vp_sku, ConstraintSet.END);
                set.clear(R.id.icon_down_arr, ConstraintSet.BOTTOM);
                set.connect(R.id.icon_down_arr, ConstraintSet.START, R.id.vp_sku, ConstraintSet.START);
                set.connect(R.id.icon_down_arr, ConstraintSet.END, R.id.vp_sku, ConstraintSet.END
                    , 0);
                set.connect(R.id.icon_down_arr, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
                    , getResources().getDimensionPixelSize(R.dimen.icon_down_arr_margin_top_expand));
                set.connect(R.id.icon_take_photo, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.applyTo(skuContentLayout);
                // A dimension of 0 in a ConstraintLayout means match constraints, so the content
                // height and the vp_sku height come from the top and bottom links set above.
                ViewUtils2.setLayoutSize(skuContentLayout
                    , ConstraintSet.WRAP_CONTENT, 0);
                ViewUtils2.setLayoutSize(skuContainer
                    , getResources().getDimensionPixelSize(R.dimen.ui_56_dp)
                    , 0);
                ViewUtils2.setLayoutSize(this.tabRecyclerView
                    , ConstraintSet.WRAP_CONTENT
                    , ConstraintSet.WRAP_CONTENT);
                ViewUtils2.setLayoutSize(this.tabRecyclerView
                    , ConstraintSet.WRAP_CONTENT
                    , ConstraintSet.WRAP_CONTENT);
            } else {
                // Normal: the tabs sit over vp_sku, and vp_sku sits over the take-photo icon with
                // a bottom margin.
                set.clear(R.id.tab_sku_type, ConstraintSet.TOP);
                set.clear(R.id.tab_sku_type, ConstraintSet.END);
                set.connect(R.id.tab_sku_type, ConstraintSet.BOTTOM, R.id.vp_sku, ConstraintSet.TOP);

                set.clear(R.id.vp_sku, ConstraintSet.END);
                set.clear(R.id.vp_sku, ConstraintSet.TOP);
                set.connect(R.id.vp_sku, ConstraintSet.BOTTOM, R.id.icon_take_photo, ConstraintSet.TOP
                    , getResources().getDimensionPixelSize(R.dimen.vp_sku_margin_bottom));

                // Take-photo is chained between the reset icon and the down arrow with
                // spread-inside. The links below pin the outer icons to the parent edges with
                // margins.
                set.addToHorizontalChain(R.id.icon_take_photo, R.id.icon_ar_reset, R.id.icon_down_arr);
                set.setHorizontalChainStyle(R.id.icon_take_photo, ConstraintSet.CHAIN_SPREAD_INSIDE);

                set.connect(R.id.ar_makeup_loading_error_view, ConstraintSet.BOTTOM, R.id.icon_take_photo, ConstraintSet.TOP);
                set.connect(R.id.icon_ar_reset, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
                    , getResources().getDimensionPixelSize(R.dimen.icon_ar_reset_margin_start));
                set.connect(R.id.icon_ar_reset, ConstraintSet.BOTTOM, R.id.icon_take_photo, ConstraintSet.BOTTOM
                    , 0);
                set.connect(R.id.icon_ar_reset, ConstraintSet.TOP, R.id.icon_take_photo, ConstraintSet.TOP);
                set.connect(R.id.icon_ar_reset, ConstraintSet.END, R.id.icon_take_photo, ConstraintSet.START);
                set.connect(R.id.icon_down_arr, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
                    , getResources().getDimensionPixelSize(R.dimen.icon_down_arr_margin_end));
                set.connect(R.id.icon_down_arr, ConstraintSet.BOTTOM, R.id.icon_take_photo, ConstraintSet.BOTTOM);
                set.connect(R.id.icon_down_arr, ConstraintSet.TOP, R.id.icon_take_photo, ConstraintSet.TOP
                    , 0);
                set.connect(R.id.icon_down_arr, ConstraintSet.START, R.id.icon_take_photo, ConstraintSet.END);
                set.connect(R.id.icon_take_photo, ConstraintSet.START, R.id.icon_ar_reset, ConstraintSet.END);
                set.connect(R.id.icon_take_photo, ConstraintSet.END, R.id.icon_down_arr, ConstraintSet.START);
                set.connect(R.id.icon_take_photo, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                set.applyTo(skuContentLayout);
                ViewUtils2.setLayoutSize(skuContentLayout
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , ConstraintSet.WRAP_CONTENT);
                ViewUtils2.setLayoutSize(skuContainer
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.ui_72_dp));
                ViewUtils2.setLayoutSize(this.tabRecyclerView
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.ui_50_dp));
                ViewUtils2.setLayoutSize(this.tabRecyclerView
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.ui_50_dp));
            }

            // The tab manager is vertical and reversed when folded, else horizontal. The
            // decoration is swapped after it because it depends on the fold state.
            CenterLinearLayoutManager layoutManager
                = new CenterLinearLayoutManager(getActivity(), folded ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, folded);
            tabRecyclerView.setLayoutManager(layoutManager);
            updateItemDecoration();
        }
    }

    private void resetTabPosition() {
        // Selects the second tab unless only one tab exists
        int selectTabIndex = 1;
        // fragments is non-empty here, because empty type lists return earlier. One fragment gives
        // index 0, and five fragments give index 1.
        int size = fragments.size();
        if (size == 1) {
            selectTabIndex = 0;
        }
        tabAdapter.setPosition(selectTabIndex);
        tabRecyclerView.smoothScrollToPosition(selectTabIndex);
        refreshTabSelection();
    }

    public void refreshTabSelection() {
        // Pushes the selected type ids from the view model to the adapter and rebinds every tab to
        // redraw its highlight.
        List<Integer> mainMakeupTypeList = makeUpViewModel.getMakeupTypesLiveData().getValue();
        tabAdapter.setTypeIds(mainMakeupTypeList);
        tabAdapter.notifyDataSetChanged();
    }

    public void showSkuInfo(SkuBeInfo skuBeInfo) {
        if (skuBeInfo == null) {
            Logger.w(TAG, "onShowSkuInfo skuBeInfo is null");
            return;
        } else {
            Logger.i(TAG, "onShowSkuInfo");
        }

        // Intensity comes from a stored map entry of (pattern position, intensity) if one exists.
        // Failing that, a pattern type with patterns uses pattern 0's intensity. Otherwise the
        // SKU's own intensity is used with position 0.
        int position = 0;
        String inTensity = String.valueOf(skuBeInfo.getIntensity());

        Map<String, Pair<Integer, String>> skuIntensityMap = makeUpViewModel.getSkuIntensityMap();

        if (!skuIntensityMap.containsKey(skuBeInfo.getSku())) {
            Logger.w(TAG, "onShowSkuInfo selectSkuInfo not containsKey sku[" + skuBeInfo.getSku() + "]");
            if (ArMakeupHelper.getInstance().isPatternType(skuBeInfo.getMakeupType())
                    && ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
                inTensity = skuBeInfo.getPattern().get(position).getIntensity();
            }
        } else {
            Pair<Integer, String> pair = skuIntensityMap.get(skuBeInfo.getSku());
            position = pair.first;
            inTensity = pair.second;
        }

        Logger.i(TAG, "position:" + position + ",intensity:" + inTensity);

        // Set before setProgress, so onProgressChanged applies the intensity to this SKU.
        currentSku = skuBeInfo;

        // The pattern list is refilled on each call. It is shown only for a pattern type with more
        // than one pattern.
        patternsAdapter.clearItems();
        if (ArMakeupHelper.getInstance().isPatternType(skuBeInfo.getMakeupType())) {
            if (ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
                patternsAdapter.addItems(skuBeInfo.getPattern());
                patternsAdapter.setPosition(position);
                if (skuBeInfo.getPattern().size() > 1) {
                    Logger.i(TAG, "setVisibility patternsRecyclerView");
                    ViewUtils2.setVisible(patternsRecyclerView);
                }
            }
        } else if (skuBeInfo.getMakeupType() == 1) {
            // Only the text is set here. handleSingleSkuInfo shows it and schedules its hiding.
            textureText.setText(skuBeInfo.getTexture());
        }
        // Type 7 never gets the seek bar. For the other types, seekBarShown becomes true even
        // while intensityVisible keeps the bar hidden.
        if (skuBeInfo.getMakeupType() != 7) {
            if (!intensityVisible) {
                ViewUtils2.setVisible(intensitySeekBar);
            }
            seekBarShown = true;
            intensitySeekBar.setProgress(MathUtils.parseInt(inTensity, 0));
        }
    }

    public void handleSingleSkuInfo(SkuBeInfo skuBeInfo) {
        Logger.i(TAG, "onSingleSkuInfoChange");
        if (skuBeInfo == null) {
            Logger.w(TAG, "onSingleSkuInfoChange skuBeInfo is null!");
            return;
        }
        // After showing the SKU, a pattern type replays a click on the selected pattern, which
        // leads to downloadPattern through onPatternClick. Type 1 shows the texture text.
        showSkuInfo(skuBeInfo);
        if (ArMakeupHelper.getInstance().isPatternType(skuBeInfo.getMakeupType())) {
            if (ArrayUtils.isNotEmpty(skuBeInfo.getPattern())) {
                int currentPosition = patternsAdapter.getPosition();
                patternClickListener.onItemClick(null, patternsAdapter.getPosition(),
                    skuBeInfo.getPattern().get(currentPosition));
            }
        } else if (skuBeInfo.getMakeupType() == 1) {
            ViewUtils2.setVisible(textureText);
            // The pending hide is cancelled first, so each new selection restarts the full delay
            // instead of hiding early.
            handler.removeCallbacks(hideHintRunnable);
            handler.postDelayed(hideHintRunnable, HINT_DELAY_MS);
        }
    }

    public void updateItemDecoration() {
        // Returns before any layout manager is set. This method runs after types load and after
        // updateLayout replaces the manager.
        if (tabRecyclerView.getLayoutManager() == null) {
            Logger.w(TAG, "manager is null!");
            return;
        }

        // Removes the decoration for the other fold state, then adds the current one only when
        // none is left. This keeps this method from stacking several decorations on the tab list.
        tabRecyclerView.removeItemDecoration(folded ? getDefaultDecoration() : getFoldDecoration());
        if (tabRecyclerView.getItemDecorationCount() == 0) {
            tabRecyclerView.addItemDecoration(folded ? getFoldDecoration() : getDefaultDecoration());
        }
    }

    public TabItemDecoration getFoldDecoration() {
        // Built lazily once and reused, so the remove call in updateItemDecoration finds the same
        // instance later. It uses 12dp spacing and 14dp outer margins from the app context
        // resources.
        if (foldDecoration == null) {
            int space = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_12_dp);
            int otherMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_14_dp);
            foldDecoration = new TabItemDecoration(space, space, otherMargin, otherMargin, false);
        }

        return foldDecoration;
    }

    public TabItemDecoration getDefaultDecoration() {
        // Built lazily once and reused, with zero spacing and 24dp outer margins.
        if (defaultDecoration == null) {
            int margin = getResources().getDimensionPixelSize(R.dimen.ui_24_dp);
            defaultDecoration = new TabItemDecoration(0, 0, margin, margin, true);
        }

        return defaultDecoration;
    }

    public void downloadPattern(PatternBean patternBean, int position) {
        String intensity = patternBean.getIntensity();
        Logger.i(TAG, "downloadPattern position:" + position + ",inTensity =" + intensity);
        if (currentSku != null) {
            // Type 7 keeps the seek bar untouched. For other types, setProgress triggers
            // onProgressChanged, which applies the pattern's intensity to the view model.
            if (currentSku.getMakeupType() != 7) {
                intensitySeekBar.setProgress(MathUtils.parseInt(intensity, 0));
            }
            // A null currentSku only logs, so a pattern click before any SKU is shown does
            // nothing.
            makeUpViewModel.downloadSkuPattern(currentSku, position, false);
        } else {
            Logger.w(TAG, "downloadPattern showSkuBeInfo is null!");
        }
    }

    public void resetSkuViews() {
        ViewUtils2.setGone(patternsRecyclerView);
        ViewUtils2.setGone(intensitySeekBar);
        // Cleared so a later setIntensityShown(false) does not show the seek bar with no SKU.
        seekBarShown = false;
        ViewUtils2.setGone(textureText);
        ViewUtils2.setGone(seekHintText);
    }

    public void setListener(OnBottomMakeUpListener listener) {
        // The host callback for take-photo and dismiss clicks. onClick calls it without a null
        // check, so it must be set before those icons are tapped.
        this.listener = listener;
    }

    public void initPatternsRecycler(@NonNull RecyclerView recyclerView) {
        // Casts the host activity to AppCompatActivity, so this fragment must be hosted by one.
        patternsAdapter = new PatternsAdapter((AppCompatActivity) getActivity());
        patternClickListener = this::onPatternClick;
        patternsAdapter.setOnItemClickListener(patternClickListener);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(patternsAdapter);
    }

    public void setIntensityShown(boolean shown) {
        // Passing true hides the seek bar and, if not already set, records whether it was visible.
        // Passing false shows it only when the current SKU wants it. Example: a SKU is shown, true
        // hides the bar, false shows it again. After resetSkuViews, false leaves it hidden.
        intensityVisible = shown;
        if (shown) {
            if (!seekBarShown) {
                seekBarShown = ViewVisibilityUtil.isViewVisible(intensitySeekBar);
            }
            ViewVisibilityUtil.hideView(intensitySeekBar);
        } else {
            if (seekBarShown) {
                ViewVisibilityUtil.showView(intensitySeekBar);
            }
        }
    }
}
