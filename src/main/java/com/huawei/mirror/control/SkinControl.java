/*
 * Drives the skin (frame) picker overlay of a mirror screen. It binds the panel's views, loads
 * frame groups from the network into tabs, each backed by a SkinFragment in the host fragment's
 * child manager, and moves the panel between a bottom sheet and an expanded side column. Data
 * flows from requestFrameGroups through processFrameData into groupItems, then through
 * buildFragments and setupTabs, and tab selection writes the chosen group id into the shared
 * SkinViewModel. initViews must run before the panel methods, and showSkinAt opens a timed session
 * that closeSkin ends and reports. A second, smaller path cycles an older skin button through two
 * resource arrays.
 */
package com.huawei.mirror.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.base.CenterLinearLayoutManager;
import com.huawei.commonlib.control.VisibleControl;
import com.huawei.commonlib.decoration.TabItemDecoration;
import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.FrameCategory;
import com.huawei.commonlib.network.skinalbum.FrameGroupInfo;
import com.huawei.commonlib.network.skinalbum.FrameGroupItem;
import com.huawei.commonlib.network.skinalbum.QuerySkinAlbumsRspData;
import com.huawei.commonlib.network.skinalbum.SkinAlbum;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.widget.TabReportRecyclerView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.SkinViewModel;
import com.huawei.mirror.adapter.TabFrameAdapter;
import com.huawei.mirror.app.R;
import com.huawei.mirror.fragment.FrameLoadingFragment;
import com.huawei.mirror.fragment.OnBottomChangeSkinListener;
import com.huawei.mirror.fragment.SkinFragment;
import com.huawei.mirror.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils2;
import unnamed.AlbumRequestManager;
import unnamed.ErrorReporter;
import unnamed.ToastUtil;
import unnamed.NetworkUtils;
import unnamed.ActivityHelper;
import unnamed.BorderReportUtils;
import unnamed.OperationResult;
import unnamed.ViewVisibilityUtil;
import unnamed.SystemUiUtil;
import unnamed.DateUtils;

/**
 * 皮肤相关控制器
 *
 */
public class SkinControl implements VisibleControl, OnClickListener {

    private static final String TAG = "SkinControl";

    /**
     * Resolved once, when the class is first loaded, from the application context; it labels the
     * single fallback tab that processFrameData builds.
     */
    public static final String defaultTabName = AppContext.getContext().getString(R.string.mirror_change_skin_tab);

    /**
     * Used for resources, the status-bar inset and the ViewModel; initViews casts it to
     * AppCompatActivity, so for the panel path it must be one.
     */
    public final Activity activity;

    /**
     * Host whose child fragment manager holds the tab pages. The listener constructor leaves it
     * null, and switchFragment and showLoadingView read it without a null check, so that
     * constructor only suits the skin-button path.
     */
    public final Fragment fragment;
    /**
     * Static, so every instance shares it; initViews resets it to 0, and setSkinBackground asks
     * for a light status bar only when it equals 1.
     */
    public static int barStyle;
    // 皮肤选择面板
    public FrameLayout skinContainer;

    /**
     * The sliding panel with tabs and pages; most show and hide methods use its visibility as the
     * open or closed state.
     */
    public ConstraintLayout skinChangeLayout;

    /**
     * Collapsed bar that takes the panel's place while the panel is closed in bottom-sheet mode.
     */
    public ConstraintLayout skinBottomLayout;

    public TabReportRecyclerView tabRecyclerView;

    // Fragment容器
    public FrameLayout viewPagerContainer;
    /**
     * Both decorations are created lazily, and updateItemDecoration keeps only the one for the
     * current mode on the tabs.
     */
    public TabItemDecoration normalDecoration;
    public TabItemDecoration expandDecoration;

    /**
     * Loaded on first use and reused, so the panel and the bottom bar animate with the same
     * instances.
     */
    public Animation pushInAnim;
    public Animation pushOutAnim;
    public View downArrowView;
    public ImageView takePhotoIcon;
    public ImageView resetIcon;
    /**
     * Preview view that setSkinBackground paints and captureSkinBitmap reads first.
     */
    public View skinBackgroundView;
    public View statusPlaceholderView;
    /**
     * Second source for captureSkinBitmap, used when the skin background has no drawing cache.
     */
    public View fallbackView;

    /**
     * Tab pages in the same order as groupItems, so one tab position indexes both lists; every
     * processFrameData rebuilds it with new SkinFragment instances.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TabFrameAdapter tabAdapter;
    public SkinViewModel viewModel;
    public OnBottomChangeSkinListener skinChangeListener;
    /**
     * Frame groups shown as tabs: position i here is position i in fragments and in the tab
     * adapter. processFrameData clears it at the start, and clearGroups clears it too.
     */
    public final List<FrameGroupItem> groupItems = new ArrayList<>();

    /**
     * Main-thread handler shared by requestBackgroundLayout, scheduleDrawableUpdate and
     * cancelPendingCallbacks. Each of them clears all pending work on it, so a new request from
     * one replaces a pending request from another.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Page currently in the pager container. switchFragment compares against it to choose between
     * hide/show and add, and updates it after every switch.
     */
    public Fragment currentFragment;

    /**
     * Created once and reused, so each loading phase shows the same instance instead of adding a
     * new page.
     */
    public FrameLoadingFragment loadingFragment;

    /**
     * Group id handed to showSkinAt; it is sent with each exposure report, and clearGroups resets
     * it to an empty string.
     */
    public String groupId;
    /**
     * Built in initViews to slide the panel up from 224 dp below into place; its end handler shows
     * the take-photo icon.
     */
    public ObjectAnimator translationAnimator;

    /**
     * True while the side-column layout is applied. It decides between slide and push animations,
     * which decoration the tabs get, and whether the take-photo icon may be shown.
     */
    public boolean screenExpanded;
    public ConstraintLayout skinContentLayout;
    public View bottomLayoutLarge;
    public View downUpArrowLarge;
    public View topButtonView;
    public View brightnessBarBorder;

    public Animation slideLeftInAnim; // 从左边划入动画
    public Animation slideLeftOutAnim; // 从左边划出动画

    public Animation slideRightInAnim; // 从右边划入动画
    public Animation slideRightOutAnim; // 从右边划出动画

    /**
     * Set by showSkinAt and cleared by closeSkin; while it is true, reopening the panel keeps the
     * same sessionId.
     */
    public boolean sessionStarted = false;
    public String sessionId;
    /**
     * Milliseconds since the epoch, refreshed on each showSkinAt; reportSessionDuration measures
     * from here.
     */
    public long startTime;

    /**
     * Constructor for the panel path; no views are bound until initViews runs.
     */
    public SkinControl(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Hears the older mirror's skin button (MirrorFragment): the index of the skin now shown.
     */
    public interface OnSkinChangedListener {
        /**
         * index is the new position after wrapping, always within the button drawables array.
         */
        void onSkinChanged(int index);
    }

    public OnSkinChangedListener skinChangedListener;
    public ImageView skinButton;
    public View skinViewInner;
    public View skinViewOuter;
    /**
     * Resource ids read from two arrays; skinIndex points into both and is kept within the length
     * of the button array.
     */
    public int[] skinButtonDrawables;
    public int[] skinDrawables;
    public int skinIndex;

    /**
     * Constructor for the skin-button path: fragment stays null, and skin changes go to the
     * listener.
     */
    public SkinControl(Activity activity, OnSkinChangedListener listener) {
        this(activity, (Fragment) null);
        this.skinChangedListener = listener;
    }

    /**
     * Reads the button drawables array once and caches it; initialize and each click use its
     * length as the number of skins.
     */
    public int[] getSkinButtonDrawables() {
        if (skinButtonDrawables == null) {
            skinButtonDrawables = DensityUtil.getResourceIds(R.array.skin_buttom_drawables, activity);
        }
        return skinButtonDrawables;
    }

    /**
     * The older skin button: each click shows the next skin, after the last one the first again;
     * an index out of range starts at the first.
     */
    public void initialize(ImageView button, View inner, View outer, int index) {
        // Keeps the three views so that applySkinIndex and showSkin can reach them later.
        skinButton = button;
        skinViewInner = inner;
        skinViewOuter = outer;
        skinDrawables = DensityUtil.getResourceIds(R.array.skin_drawables, activity);
        // With four button drawables, an index of 2 is kept, while -1 or 4 become 0.
        skinIndex = index >= 0 && index < getSkinButtonDrawables().length ? index : 0;
        applySkinIndex();
        skinButton.setOnClickListener(view -> {
            // Wraps with modulo: with four skins, index 3 goes to 0. The views are repainted
            // before the listener hears the new index.
            skinIndex = (skinIndex + 1) % getSkinButtonDrawables().length;
            applySkinIndex();
            if (skinChangedListener != null) {
                skinChangedListener.onSkinChanged(skinIndex);
            }
        });
    }

    public ImageView skinButton() {
        return skinButton;
    }

    /**
     * Shows or hides both skin layers together and leaves the button as it is.
     */
    public void showSkin(boolean show) {
        ViewUtils2.setVisibility(skinViewInner, show);
        ViewUtils2.setVisibility(skinViewOuter, show);
    }

    /**
     * The skin is drawn again 300 ms after the last request, once the preview's layout has
     * settled; cancelPendingCallbacks drops a pending one.
     */
    public void requestBackgroundLayout() {
        // Clears every pending job on the shared handler, including a pending applySkinDrawable,
        // so repeated calls within 300 ms collapse into one redraw.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::applySkinIndex, 300);
    }

    private void applySkinIndex() {
        // The button image always follows skinIndex. The backgrounds change only when the skin
        // array also has that index; otherwise both layers keep their previous background.
        skinButton.setImageResource(getSkinButtonDrawables()[skinIndex]);
        if (skinIndex < skinDrawables.length) {
            skinViewInner.setBackgroundResource(skinDrawables[skinIndex]);
            skinViewOuter.setBackgroundResource(skinDrawables[skinIndex]);
        }
    }

    public void initViews(FrameLayout skinContainer, View skinBackgroundView, View statusPlaceholderView,
                          View fallbackView) {
        // Resets the shared status-bar style for every instance, so a dark status bar is the
        // default after each bind.
        barStyle = 0;
        this.skinContainer = skinContainer;
        this.skinBackgroundView = skinBackgroundView;
        this.fallbackView = fallbackView;
        this.statusPlaceholderView = statusPlaceholderView;

        skinChangeLayout = this.skinContainer.findViewById(R.id.change_skin_layout);
        skinBottomLayout = this.skinContainer.findViewById(R.id.change_skin_bottom_layout);
        tabRecyclerView = this.skinContainer.findViewById(R.id.tab_biankuang);
        viewPagerContainer = this.skinContainer.findViewById(R.id.vp_biankuang);
        resetIcon = this.skinContainer.findViewById(R.id.icon_skin_reset);
        downArrowView = this.skinContainer.findViewById(R.id.icon_down_arr);
        takePhotoIcon = this.skinContainer.findViewById(R.id.icon_take_photo);
        skinContentLayout = this.skinContainer.findViewById(R.id.cl_skin_content);
        bottomLayoutLarge = this.skinContainer.findViewById(R.id.change_skin_bottom_layout_large);
        downUpArrowLarge = this.skinContainer.findViewById(R.id.icon_down_up_arr_large);
        topButtonView = this.skinContainer.findViewById(R.id.top_button_view);
        brightnessBarBorder = this.skinContainer.findViewById(R.id.brightness_bar_border);
        // Start offset of the slide-in: the panel begins this many pixels lower and animates
        // translationY to 0 over 350 ms.
        float height = activity.getResources().getDimensionPixelOffset(R.dimen.ui_224_dp);
        translationAnimator = ObjectAnimator.ofFloat(skinChangeLayout, "translationY", height, 0f);
        translationAnimator.setDuration(350);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The icon appears only after the panel has finished sliding, and
                // setTakePhotoIconVisible still ignores this in expanded mode.
                setTakePhotoIconVisible(true);
            }
        });

        // Every button wired here routes to onClick, which tells them apart by view id; the three
        // take-photo ids share one action.
        this.resetIcon.setOnClickListener(this);
        this.skinContainer.findViewById(R.id.icon_take_photo).setOnClickListener(this);
        this.skinContainer.findViewById(R.id.ic_take_photo).setOnClickListener(this);
        this.skinContainer.findViewById(R.id.ic_take_photo_large).setOnClickListener(this);
        this.skinContainer.findViewById(R.id.icon_down_arr).setOnClickListener(this);
        this.skinContainer.findViewById(R.id.icon_up_arr).setOnClickListener(this);
        this.downUpArrowLarge.setOnClickListener(this);

        // The adapter is attached empty; setupTabs fills it once groups are processed.
        tabAdapter = new TabFrameAdapter();
        tabRecyclerView.setAdapter(tabAdapter);

        // Reset starts at half opacity until a selection raises it.
        setResetIconEnabled(false);

        // Pushes the placeholder down by the status-bar height; the cast requires its parent to be
        // a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusPlaceholderView.getLayoutParams();
        layoutParams.setMargins(0, SystemUiUtil.getStatusBarHeight(activity), 0, 0);
        statusPlaceholderView.setLayoutParams(layoutParams);

        // Scoped to the activity, so other fragments of that activity that ask for SkinViewModel
        // the same way get this instance; tab selection writes the group id into it.
        viewModel = new ViewModelProvider((AppCompatActivity) activity).get(SkinViewModel.class);
    }

    public boolean isBottomLayoutShowing() {
        // True when the collapsed bottom bar is visible or the panel is hidden; only a visible
        // panel with a hidden bottom bar gives false.
        return ViewUtils2.isVisible(skinBottomLayout) || !ViewUtils2.isVisible(skinChangeLayout);
    }

    public boolean isSkinChangeLayoutShowing() {
        boolean isVisibility = ViewUtils2.isVisible(skinChangeLayout);
        Logger.i(TAG, "isSkinChangeLayoutShowing isVisibility =" + isVisibility);
        return isVisibility;
    }

    public boolean isSkinLayoutShowing() {
        boolean isVisibility = ViewUtils2.isVisible(skinContainer);
        Logger.i(TAG, "isSkinLayoutShowing isVisibility =" + isVisibility);
        return isVisibility;
    }

    public final void applySkinDrawable() {
        if (viewModel != null) {
            // Takes whatever drawable the ViewModel holds now; a null value clears the preview
            // background.
            setSkinBackground(viewModel.getDrawableLiveData().getValue());
        } else {
            setSkinBackground(null);
        }
    }

    public final void selectTab(int pos) {
        applyTabSelection(pos);
    }

    public final void loadFramesThenSelect(int pos) {
        // Loads the groups first and selects pos only in the completion callback, so the selection
        // applies to the freshly built tabs.
        requestFrameGroups(() -> selectTab(pos));
    }

    public void setResetIconEnabled(boolean enabled) {
        // Half alpha marks the icon as disabled, but clicks still reach onClick.
        ViewUtils2.setViewAlpha(resetIcon, enabled ? 1f : 0.5f);
    }

    public void cancelPendingCallbacks() {
        // Drops every pending job on the shared handler, whichever method posted it.
        handler.removeCallbacksAndMessages(null);
    }

    public final void processFrameData(List<SkinAlbum> skinAlbums) {
        Logger.i(TAG, "process frame data size: " + ArrayUtils.getListSize(skinAlbums));
        // Cleared first, so a failed or empty load never leaves stale groups next to new ones.
        groupItems.clear();
        SkinAlbum skinAlbum = ArrayUtils.getListElement(skinAlbums, 0);

        // Only the first album is read. The code falls back to one default tab with id "0" when
        // that album is missing, has no contents, or has a type other than "3", which is the type
        // requestFrameGroups asks for.
        if (skinAlbum == null || ArrayUtils.isEmpty(skinAlbum.getContents()) || !StringUtils.isEqual("3",
            skinAlbum.getType())) {
            groupItems.add(new FrameGroupItem("0", defaultTabName));
        } else {
            // One tab per content whose frame category is present. A null bean or category is
            // skipped, so if no entry has a category, groupItems stays empty and no pages or tabs
            // are set.
            for (ContentBean contentBean : skinAlbum.getContents()) {
                if (contentBean == null) {
                    continue;
                }
                FrameCategory frameCategory = contentBean.getFrameCategory();
                if (frameCategory != null) {
                    FrameGroupItem groupItem = new FrameGroupItem();
                    groupItem.setFrameGroupId(frameCategory.getId());
                    groupItem.setFrameName(frameCategory.getNameList());
                    groupItems.add(groupItem);
                }
            }
            Logger.i(TAG, "frame group num: " + ArrayUtils.getListSize(groupItems));
        }
        // only_show_default depends on the album list being empty, not on the fallback above: a
        // first album of another type still yields the default tab, but with the flag false.
        buildFragments(ArrayUtils.isEmpty(skinAlbums));
        setupTabs();
    }

    /**
     * Turns visible tab positions into report entries with 1-based positions. For example, visible
     * [0, 2] with three groups gives (1, id0) and (3, id2). Null or out-of-range positions are
     * dropped, and nothing is sent if none remain.
     */
    public final void reportExposure(List<Integer> exposureList) {
        if (ArrayUtils.isEmpty(exposureList)) {
            return;
        }

        List<FrameGroupInfo> list = new ArrayList<>();
        for (Integer index : exposureList) {
            if (index == null) {
                continue;
            }
            FrameGroupItem item = ArrayUtils.getListElement(groupItems, index);
            if (item == null) {
                continue;
            }
            list.add(new FrameGroupInfo(index + 1, item.getGroupId()));
        }
        if (ArrayUtils.isNotEmpty(list)) {
            // Sent together with the group id stored by showSkinAt.
            BorderReportUtils.reportGroupExpose(list, groupId);
        }
    }

    public final void scheduleReport() {
        if (tabRecyclerView != null) {
            // Waits 350 ms, the length of the slide-in animation, so the visible tabs are read
            // after the panel has settled.
            ThreadPoolUtil.postToMainDelayed(this::reportVisibleItems, 350);
        }
    }

    public void reportSessionDuration() {
        String currentDate = DateUtils.formatDate(startTime);
        // Whole seconds, truncated: 4,900 ms gives 4. The reported date comes from the start time,
        // not the end.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        BorderReportUtils.reportTransTime(sessionId, currentDate, duration);
    }

    public final void reportVisibleItems() {
        // Needs tabRecyclerView bound by initViews; scheduleReport checks for it, but direct
        // callers do not.
        reportExposure(tabRecyclerView.getVisibleChildIndex());
    }

    public void scheduleDrawableUpdate(boolean resetEmpty) {
        // Nothing is scheduled when resetEmpty is true. Otherwise any pending handler job is
        // replaced, and the ViewModel's drawable is applied 300 ms later.
        if (!resetEmpty) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::applySkinDrawable, 300);
        }
    }

    public final void applyTabSelection(int pos) {
        // An out-of-range pos falls back to the first group's id for the ViewModel; with no groups
        // at all, the id is left unchanged.
        FrameGroupItem item = ArrayUtils.getListElement(groupItems, pos);
        if (item == null) {
            item = ArrayUtils.getListElement(groupItems, 0);
        }

        if (item != null && viewModel != null) {
            viewModel.setCurrentGroupId(item.getGroupId());
        }
        if (tabAdapter != null) {
            // Moves the adapter's selection, then reports exposure for the tabs now on screen.
            tabAdapter.setPosition(pos);
            reportExposure(tabRecyclerView.getVisibleChildIndex());
        }
    }

    public final void rotateDownArrow(boolean show) {
        // 根据语言设置倒三角方向
        if (LanguageUtils.isRTL()) {
            // In left-to-right layouts, an open panel turns the large arrow to 90 degrees and a
            // closed one to -90. Right-to-left uses the opposite signs, so the arrow points the
            // mirrored way.
            ViewUtils2.setViewRotation(downUpArrowLarge, show ? -90F : 90F);
        } else {
            ViewUtils2.setViewRotation(downUpArrowLarge, show ? 90F : -90F);
        }
    }

    public void setSkinBackground(Drawable drawable) {
        // 设置皮肤预览图
        if (skinBackgroundView != null) {
            Logger.i(TAG, "skin drawable bounds: " + (drawable != null ? drawable.getBounds() : ""));
            if (drawable != null) {
                // Sized to the view's current width and height; before the first layout pass both
                // are 0, which gives empty bounds.
                drawable.setBounds(0, 0, skinBackgroundView.getWidth(), skinBackgroundView.getHeight());
            }
            skinBackgroundView.setBackground(drawable);
        }

        // 设置占位View
        if (statusPlaceholderView == null) {
            return;
        }

        // The placeholder is made transparent whether or not a drawable was given.
        statusPlaceholderView.setBackgroundColor(Color.TRANSPARENT);

        // The status-bar style goes to whichever activity the helper reports as current, which
        // need not be activity.
        Activity topActivity = ActivityHelper.INSTANCE.getCurrentActivity();
        if (topActivity != null) {
            Window window = topActivity.getWindow();
            boolean isLight = SkinControl.barStyle == 1;
            if (window != null) {
                SystemUiUtil.setLightStatusBar(window, isLight);
            }
        }
    }

    public final void showSkinContainer() {
        Logger.i(TAG, "show skinContainer anim");
        ViewUtils2.setVisible(skinContainer);
        // Panel and bottom bar are set gone first, so showSkinChangeLayout sees a hidden panel and
        // runs its slide-in.
        ViewUtils2.setGone(skinChangeLayout);
        ViewUtils2.setGone(skinBottomLayout);
        ViewUtils2.setGone(statusPlaceholderView);
        ViewVisibilityUtil.hideView(statusPlaceholderView);
        showSkinChangeLayout();
    }

    public void showBottomLayout() {
        Logger.i(TAG, "showBottomLayout");
        // Acts only when the panel is hidden. It reveals the panel and, in the collapsed layout,
        // hides the bottom bar. Expanded mode slides the panel in from the side, using the left
        // animation for right-to-left languages.
        if (!ViewUtils2.isVisible(skinChangeLayout)) {
            ViewUtils2.setVisible(skinChangeLayout);
            if (screenExpanded) {
                ViewUtils2.startViewAnimation(skinChangeLayout, LanguageUtils.isRTL() ? getSlideLeftInAnim() : getSlideRightInAnim());
            } else {
                ViewUtils2.startViewAnimation(skinChangeLayout, getPushInAnim());
                ViewUtils2.setGone(skinBottomLayout);
                ViewUtils2.startViewAnimation(skinBottomLayout, getPushOutAnim());
            }
            // Exposure is reported once the panel is visible, and the large arrow turns to its
            // open direction.
            scheduleReport();
            rotateDownArrow(true);
        }
    }

    public void showSkinChangeLayout() {
        // Guarded by visibility, so a second call while the panel is open does not restart the
        // slide.
        if (!ViewUtils2.isVisible(skinChangeLayout)) {
            ViewUtils2.setVisible(skinChangeLayout);
            translationAnimator.start();
            scheduleReport();
        }
    }

    public void showSkinAt(int pos, String groupId) {
        // Stored first, so exposure reports triggered by opening the panel carry it.
        this.groupId = groupId;
        showSkinContainer();
        // With at most one tab (only the default, or none), groups are loaded after 350 ms and pos
        // is selected when loading ends. Otherwise the existing tabs are reused and only the
        // adapter's position changes.
        if (tabAdapter.getItemCount() <= 1) {
            ThreadPoolUtil.postToMainDelayed(() -> loadFramesThenSelect(pos), 350);
        } else {
            tabAdapter.setPosition(pos);
        }
        // A new session id is created only on the first open after closeSkin; reopening keeps the
        // id but restarts the timer.
        if (!sessionStarted) {
            sessionId = BorderReportUtils.generateExposeId();
        }
        sessionStarted = true;
        markStartTime();
        rotateDownArrow(true);
    }

    public final void showLoadingView() {
        // Requires the Fragment constructor; a detached host skips the switch with a warning.
        if (fragment.isDetached()) {
            Logger.w(TAG, "showLoadingView Fragment is detached!");
            return;
        }
        switchFragment(getLoadingFragment());
    }

    public final void showNetworkErrorOnMain() {
        // The toast is shown from a main-thread post, so callers need not be on the main thread.
        ThreadPoolUtil.postToMain(SkinControl::showNetworkErrorToast);
    }

    public static void showNetworkErrorToast() {
        ToastUtil.showToastThrottled(AppContext.getContext(), AppContext.getContext().getString(R.string.network_exception));
    }

    public void closeSkin() {
        // Clearing the flag first makes the next showSkinAt start a new session id.
        sessionStarted = false;
        if (viewModel != null) {
            viewModel.clearSelection();
        }
        setResetIconEnabled(false);
        // Hides the views and empties the groups and groupId, then reports the duration since the
        // last markStartTime under the current sessionId.
        hide();
        clearGroups();
        reportSessionDuration();
        // Leaves the loading page in front, so a later open shows it until new groups arrive.
        switchFragment(getLoadingFragment());
    }

    /**
     * Keeps one page visible in the pager container: the current page is hidden, and the target is
     * shown if it is already added or added otherwise. Pages are never removed here, so switching
     * back is just a show. Passing the current page again commits nothing. commitAllowingStateLoss
     * lets the switch go through even after the host has saved its state.
     */
    public final void switchFragment(Fragment targetFragment) {
        if (targetFragment == null) {
            Logger.w(TAG, "switchFragment targetFragment is null!");
            return;
        }
        if (fragment.isDetached()) {
            Logger.w(TAG, "switchFragment Fragment is detached!");
            return;
        }
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();

        if (currentFragment != null && currentFragment != targetFragment) {
            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.vp_biankuang, targetFragment).commitAllowingStateLoss();
            }
        } else {
            if (currentFragment == null) {
                if (targetFragment.isAdded()) {
                    transaction.show(targetFragment).commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.vp_biankuang, targetFragment).commitAllowingStateLoss();
                }
            }
        }
        // Updated on every path that reaches here, including the one where no transaction was
        // committed.
        currentFragment = targetFragment;
    }

    /**
     * Rebuilds the panel for one of two layouts. Expanded places the content as a column along the
     * end of the preview placeholder, with vertical tabs. Collapsed anchors it to the parent's
     * bottom, with horizontal tabs above the pager and a row of three buttons. Nothing changes,
     * screenExpanded included, unless the panel, content and tab views are bound.
     */
    public void setScreenExpanded(boolean expandScreen) {
        if (activity == null) {
            Logger.w(TAG, "activity is null!");
            return;
        }
        if (skinChangeLayout != null && skinContentLayout != null && tabRecyclerView != null) {
            this.screenExpanded = expandScreen;
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloned from the live layout, so only the constraints touched below change.
            constraintSet.clone(skinChangeLayout);
            if (expandScreen) {
                // Expanded: the start side is freed and the content is pinned to the placeholder's
                // top, bottom and end, so it runs along the preview's end edge.
                constraintSet.clear(R.id.cl_skin_content, ConstraintSet.START);
                constraintSet.connect(R.id.cl_skin_content, ConstraintSet.TOP, R.id.preview_placeholder,
                    ConstraintSet.TOP);
                constraintSet.connect(R.id.cl_skin_content, ConstraintSet.BOTTOM, R.id.preview_placeholder,
                    ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.cl_skin_content, ConstraintSet.END, R.id.preview_placeholder,
                    ConstraintSet.END);
                ViewUtils2.setPadding(brightnessBarBorder, 0, 0, 0, 0);
                ViewUtils2.setPadding(topButtonView, activity.getResources().getDimensionPixelSize(R.dimen.ui_36_dp),
                    ScreenUiUtils.dpToPx(activity, 24.0F), 0, 0);
            } else {
                // Collapsed: the top is freed and the content sits on the parent's bottom.
                constraintSet.clear(R.id.cl_skin_content, ConstraintSet.TOP);
                constraintSet.connect(R.id.cl_skin_content, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
                ViewUtils2.setPadding(brightnessBarBorder,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_8_dp), 0,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_20_dp), 0);
                ViewUtils2.setPadding(topButtonView, 0, 0, 0, 0);
            }
            constraintSet.applyTo(skinChangeLayout);
            // Expanded mode drops the bottom-sheet background so the preview shows through.
            skinContentLayout.setBackgroundResource(
                expandScreen ? R.color.transparent : R.drawable.bg_bottom_makeup);
            ConstraintSet tabConstraint = new ConstraintSet();
            tabConstraint.clone(skinContentLayout);
            if (expandScreen) {
                // Expanded column: tabs to the start of the pager, the down arrow at the top, the
                // pager between that arrow and the reset icon, and reset near the parent's bottom,
                // with arrow and reset centred on the pager.
                tabConstraint.clear(R.id.tab_biankuang, ConstraintSet.TOP);
                tabConstraint.connect(R.id.tab_biankuang, ConstraintSet.END, R.id.vp_biankuang, ConstraintSet.START,
                    activity.getResources().getDimensionPixelSize(R.dimen.tab_biankuang_margin_end));
                tabConstraint.connect(R.id.tab_biankuang, ConstraintSet.BOTTOM, R.id.vp_biankuang,
                    ConstraintSet.BOTTOM);
                tabConstraint.connect(R.id.vp_biankuang, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, activity.getResources().getDimensionPixelSize(
                        R.dimen.vp_biankuang_margin_end_expand));
                tabConstraint.connect(R.id.vp_biankuang, ConstraintSet.TOP, R.id.icon_down_arr, ConstraintSet.BOTTOM);

                tabConstraint.connect(R.id.vp_biankuang, ConstraintSet.BOTTOM, R.id.icon_skin_reset, ConstraintSet.TOP,
                    0);

                tabConstraint.clear(R.id.icon_skin_reset, ConstraintSet.TOP);
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    activity.getResources().getDimensionPixelSize(R.dimen.icon_reset_margin_bottom_expand));
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.START, R.id.vp_biankuang, ConstraintSet.START,
                    0);
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.END, R.id.vp_biankuang, ConstraintSet.END);
                tabConstraint.clear(R.id.icon_down_arr, ConstraintSet.BOTTOM);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.START, R.id.vp_biankuang, ConstraintSet.START);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.END, R.id.vp_biankuang, ConstraintSet.END, 0);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    activity.getResources().getDimensionPixelSize(R.dimen.icon_down_arr_margin_top_expand));
                tabConstraint.connect(R.id.icon_take_photo, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END);
                tabConstraint.applyTo(skinContentLayout);
                // A height of 0 with top and bottom constraints means match-constraints in
                // ConstraintLayout, so these views fill the space between their anchors.
                ViewUtils2.setLayoutSize(skinContentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                ViewUtils2.setLayoutSize(viewPagerContainer,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_56_dp), 0);
                ViewUtils2.setLayoutSize(tabRecyclerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                // Raw pixel padding, not a dimension resource.
                ViewUtils2.setPadding(skinContentLayout, 0, 0, 40, 0);
                // Invisible rather than gone, so it keeps its size while the pager is anchored
                // below it.
                ViewUtils2.setInvisible(downArrowView);
            } else {
                // Collapsed: tabs sit on top of the pager, and the pager sits above the take-photo
                // button. Reset, take-photo and down arrow form a horizontal chain spread to the
                // edges.
                tabConstraint.clear(R.id.tab_biankuang, ConstraintSet.TOP);
                tabConstraint.clear(R.id.tab_biankuang, ConstraintSet.END);
                tabConstraint.connect(R.id.tab_biankuang, ConstraintSet.BOTTOM, R.id.vp_biankuang, ConstraintSet.TOP);
                tabConstraint.clear(R.id.vp_biankuang, ConstraintSet.END);
                tabConstraint.clear(R.id.vp_biankuang, ConstraintSet.TOP);
                tabConstraint.connect(R.id.vp_biankuang, ConstraintSet.BOTTOM, R.id.icon_take_photo, ConstraintSet.TOP,
                    activity.getResources().getDimensionPixelSize(R.dimen.vp_biankuang_margin_bottom));
                tabConstraint.addToHorizontalChain(R.id.icon_take_photo, R.id.icon_skin_reset, R.id.icon_down_arr);
                tabConstraint.setHorizontalChainStyle(R.id.icon_take_photo, ConstraintSet.CHAIN_SPREAD_INSIDE);
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, activity.getResources().getDimensionPixelSize(
                        R.dimen.icon_skin_reset_margin_start));
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.BOTTOM, R.id.icon_take_photo,
                    ConstraintSet.BOTTOM, 0);
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.TOP, R.id.icon_take_photo,
                    ConstraintSet.TOP);
                tabConstraint.connect(R.id.icon_skin_reset, ConstraintSet.END, R.id.icon_take_photo,
                    ConstraintSet.START);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    activity.getResources().getDimensionPixelSize(R.dimen.icon_down_arr_margin_end));
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.BOTTOM, R.id.icon_take_photo,
                    ConstraintSet.BOTTOM);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.TOP, R.id.icon_take_photo, ConstraintSet.TOP,
                    0);
                tabConstraint.connect(R.id.icon_down_arr, ConstraintSet.START, R.id.icon_take_photo, ConstraintSet.END);
                tabConstraint.connect(R.id.icon_take_photo, ConstraintSet.START, R.id.icon_skin_reset,
                    ConstraintSet.END);
                tabConstraint.connect(R.id.icon_take_photo, ConstraintSet.END, R.id.icon_down_arr, ConstraintSet.START);
                tabConstraint.connect(R.id.icon_take_photo, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
                tabConstraint.applyTo(skinContentLayout);
                ViewUtils2.setLayoutSize(skinContentLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewUtils2.setPadding(skinContentLayout, 0, 0, 0, 0);
                ViewUtils2.setLayoutSize(viewPagerContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_72_dp));
                ViewUtils2.setLayoutSize(tabRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_50_dp));
                ViewUtils2.setLayoutSize(tabRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(R.dimen.ui_50_dp));
                ViewUtils2.setVisible(downArrowView);
            }
            // Vertical tabs when expanded and horizontal otherwise; the same flag is passed as the
            // third argument.
            CenterLinearLayoutManager layoutManager = new CenterLinearLayoutManager(activity,
                expandScreen ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, expandScreen);
            tabRecyclerView.setLayoutManager(layoutManager);
            // Runs after the new layout manager is set, so updateItemDecoration does not stop at
            // its null-manager check.
            updateItemDecoration();
            ViewUtils2.setVisibility(bottomLayoutLarge, expandScreen);
            // The collapsed bottom bar shows only when the layout is not expanded and the panel is
            // closed, the same state hideBottomLayout leaves.
            ViewUtils2.setVisibility(skinBottomLayout, !expandScreen && !ViewUtils2.isVisible(skinChangeLayout));
            ViewUtils2.setVisibility(takePhotoIcon, !expandScreen);
            // 展开状态下清除底部图标着色
            ViewUtils2.setImageTint(resetIcon, expandScreen ? null :
                ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.makeup_bottom_icon_color)));
            // RecyclerView's VERTICAL and HORIZONTAL have the same values as LinearLayout's, 1 and
            // 0, so these orientations follow the mode.
            if (statusPlaceholderView instanceof LinearLayout) {
                ((LinearLayout) statusPlaceholderView).setOrientation(expandScreen
                    ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            }
            if (topButtonView instanceof LinearLayout) {
                ((LinearLayout) topButtonView).setOrientation(expandScreen
                    ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
            }
            if (tabAdapter != null) {
                tabAdapter.setForceWhiteText(expandScreen);
            }
            // Re-measures the large bottom layout after its visibility change.
            bottomLayoutLarge.requestLayout();
        } else {
            Logger.w(TAG, "view is null!");
        }
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void hide() {
        Logger.i(TAG, "hide skinContainer");
        // Also hides the skin button, so one call covers both the panel and the button path.
        ViewUtils2.setGone(skinContainer);
        setTakePhotoIconVisible(false);
        ViewUtils2.setGone(skinButton);
    }

    public void hideBottomLayout() {
        Logger.i(TAG, "hideBottomLayout");
        // Mirror of showBottomLayout: acts only when the panel is visible, slides or pushes it
        // out, and in collapsed mode brings back the bottom bar.
        if (ViewUtils2.isVisible(skinChangeLayout)) {
            ViewUtils2.setGone(skinChangeLayout);
            if (screenExpanded) {
                ViewUtils2.startViewAnimation(skinChangeLayout, LanguageUtils.isRTL() ? getSlideLeftOutAnim() : getSlideRightOutAnim());
            } else {
                ViewUtils2.startViewAnimation(skinChangeLayout, getPushOutAnim());
                ViewUtils2.setVisible(skinBottomLayout);
                ViewUtils2.startViewAnimation(skinBottomLayout, getPushInAnim());
            }
            rotateDownArrow(false);
        }
    }

    /**
     * Removes the other mode's decoration, then adds this mode's decoration only if none is left.
     * Entering expanded mode removes normal, the count becomes 0, and expand is added. Calling
     * again in the same mode removes nothing, the count is 1, and nothing is added, so a
     * decoration is never doubled.
     */
    public final void updateItemDecoration() {
        if (tabRecyclerView.getLayoutManager() == null) {
            Logger.w(TAG, "manager is null!");
            return;
        }
        tabRecyclerView.removeItemDecoration(
            screenExpanded ? getNormalDecoration() : getExpandDecoration());
        int itemDecorationCount = tabRecyclerView.getItemDecorationCount();
        if (itemDecorationCount == 0) {
            tabRecyclerView.addItemDecoration(
                screenExpanded ? getExpandDecoration() : getNormalDecoration());
        }
    }

    public void clearGroups() {
        // groupId is cleared along with the groups, so later exposure reports carry an empty id
        // until showSkinAt sets a new one.
        groupItems.clear();
        groupId = "";
    }

    public final void setupTabs() {
        if (tabRecyclerView == null) {
            Logger.e(TAG, "skin tab is null");
            return;
        }
        // An empty group list leaves the adapter's previous groups in place.
        if (ArrayUtils.isNotEmpty(groupItems)) {
            tabAdapter.setGroups(groupItems);
            Logger.i(TAG, "add tab num: " + ArrayUtils.getListSize(groupItems));
        }
        updateItemDecoration();
        // Both listeners are set again on each call, replacing the earlier ones.
        tabAdapter.setOnTabSelectedListener((pos, item) -> onTabSelected(pos, item));
        tabRecyclerView.setReportListener(this::reportExposure);
    }

    public final void buildFragments(boolean onlyShowDefault) {
        // Recreated if null, so the clear and the adds below always have a list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        if (ArrayUtils.isNotEmpty(groupItems)) {
            for (int i = 0; i < groupItems.size(); i++) {
                FrameGroupItem groupItem = groupItems.get(i);
                Fragment skinFragment = new SkinFragment();
                Bundle bundle = new Bundle();
                bundle.putString("frame_group_id", groupItem.getGroupId());
                // Keys read by each SkinFragment's arguments, spelled as they stand; only the page
                // at index 0 is marked first.
                bundle.putBoolean("is_first_frmae_group", i == 0);
                bundle.putBoolean("only_show_default", onlyShowDefault);
                skinFragment.setArguments(bundle);
                fragments.add(skinFragment);
            }
            // The first page is shown right away, replacing the current page, such as the loading
            // page from requestFrameGroups.
            switchFragment(ArrayUtils.getListElement(fragments, 0));
        }
    }

    public final void onTabSelected(int pos, Object item) {
        // The group comes from groupItems at pos. A click is reported only when both the group and
        // the ViewModel exist, but the page switch is attempted either way.
        FrameGroupItem groupItem = ArrayUtils.getListElement(groupItems, pos);
        Logger.i(TAG, "pos: " + pos + " group item is not null: " + (groupItem != null));
        if (groupItem != null && viewModel != null) {
            viewModel.setCurrentGroupId(groupItem.getGroupId());
            BorderReportUtils.reportGroupItemClick(groupItem.getGroupId());
        }
        switchFragment(ArrayUtils.getListElement(fragments, pos));
    }

    /**
     * Shows the loading page, then fills the tabs from the server or from the fallback. Each path
     * (offline, success and failure) calls listener.loadDown once, after processFrameData, so the
     * groups are built when it fires. The offline and failure paths also show the network-error
     * toast.
     */
    public final void requestFrameGroups(FrameGroupLoadListener listener) {
        Logger.i(TAG, "request frame group data");
        showLoadingView();
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            Logger.i(TAG, "oversea or no network");
            processFrameData(null);
            listener.loadDown();
            showNetworkErrorOnMain();
            return;
        }
        // Asks for albums of type "3", the only type processFrameData turns into tabs.
        AlbumRequestManager.getInstance().querySkinAlbums("3", 1, new RequestCallback<QuerySkinAlbumsRspData>() {
            @Override
            public void onSuccess(QuerySkinAlbumsRspData result) {
                Logger.i(TAG, "query frame succeed");
                updateFrameData(SkinControl.this, result.getSkinAlbums());
                listener.loadDown();
            }

            @Override
            public void onFailure(OperationResult exception) {
                Logger.w(TAG, "query frame failed, use default frame,error code:" + exception.getCode());
                // Reports the failure with its code and message; a missing message is sent as an
                // empty string.
                ErrorReporter.reportOM107WithData("8", String.valueOf(exception.getCode()), "net error code",
                    TextUtils.isEmpty(exception.getMessage()) ? "" : exception.getMessage());
                updateFrameData(SkinControl.this, null);
                listener.loadDown();
                showNetworkErrorFromCallback(SkinControl.this);
            }
        });
    }

    /**
     * Forwards to the instance method; the request callback uses it with SkinControl.this.
     */
    public static void updateFrameData(SkinControl control, List<SkinAlbum> albums) {
        control.processFrameData(albums);
    }

    public static void showNetworkErrorFromCallback(SkinControl control) {
        control.showNetworkErrorOnMain();
    }

    /**
     * Loaded on first use from the activity and reused for both the panel and the bottom bar.
     */
    public Animation getPushInAnim() {
        if (pushInAnim == null) {
            pushInAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_push_in);
        }
        return pushInAnim;
    }

    public Animation getPushOutAnim() {
        if (pushOutAnim == null) {
            pushOutAnim = AnimationUtils.loadAnimation(activity, R.anim.dialog_push_out);
        }
        return pushOutAnim;
    }

    public FrameLoadingFragment getLoadingFragment() {
        if (loadingFragment == null) {
            loadingFragment = new FrameLoadingFragment();
        }
        return loadingFragment;
    }

    /**
     * Decoration for the collapsed horizontal tabs: 12 dp for the first two spacing arguments and
     * 14 dp for the other two, built once.
     */
    public TabItemDecoration getNormalDecoration() {
        if (normalDecoration == null) {
            int decorationSpace = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_12_dp);
            int verticalSpace = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_14_dp);
            normalDecoration = new TabItemDecoration(decorationSpace, decorationSpace, verticalSpace, verticalSpace, false);
        }
        return normalDecoration;
    }

    /**
     * Decoration for the expanded vertical tabs: 0 for the first two spacing arguments and 24 dp
     * for the other two, built once.
     */
    public TabItemDecoration getExpandDecoration() {
        if (expandDecoration == null) {
            int verticalSpace = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ui_24_dp);
            expandDecoration = new TabItemDecoration(0, 0, verticalSpace, verticalSpace, true);
        }
        return expandDecoration;
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        // skinChangeListener and viewModel are used without null checks, so setListener and
        // initViews must run before any click arrives.
        if (v.getId() == R.id.icon_take_photo || v.getId() == R.id.ic_take_photo || v.getId() == R.id.ic_take_photo_large) {
            skinChangeListener.onTakePhoto();
        } else if (v.getId() == R.id.icon_skin_reset) {
            viewModel.resetSelection();
        } else if (v.getId() == R.id.icon_down_arr) {
            skinChangeListener.onDismissClick();
        } else if (v.getId() == R.id.icon_up_arr) {
            skinChangeListener.onShownClick();
        } else if (v.getId() == R.id.icon_down_up_arr_large) {
            // The large arrow toggles: it asks to dismiss while the panel is visible and to show
            // it otherwise; the listener decides what follows.
            if (ViewUtils2.isVisible(skinChangeLayout)) {
                skinChangeListener.onDismissClick();
            } else {
                skinChangeListener.onShownClick();
            }
        }
        // Passed to click instrumentation after the action, for every click, including ids not
        // matched above.
        ViewClickInstrumentation.clickOnView(v);
    }

    public Animation getSlideLeftInAnim() {
        if (slideLeftInAnim == null) {
            slideLeftInAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_left_in);
        }
        return slideLeftInAnim;
    }

    public Animation getSlideLeftOutAnim() {
        if (slideLeftOutAnim == null) {
            slideLeftOutAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_left_out);
        }
        return slideLeftOutAnim;
    }

    public Animation getSlideRightInAnim() {
        if (slideRightInAnim == null) {
            slideRightInAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_right_in);
        }
        return slideRightInAnim;
    }

    public Animation getSlideRightOutAnim() {
        if (slideRightOutAnim == null) {
            slideRightOutAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_right_out);
        }
        return slideRightOutAnim;
    }

    public void setListener(OnBottomChangeSkinListener listener) {
        this.skinChangeListener = listener;
    }

    @Override
    public void show() {
        Logger.i(TAG, "show skinContainer");
        // Unlike showSkinContainer, this leaves the panel alone and starts no slide-in; it brings
        // back the container, placeholder, skin button and take-photo icon.
        ViewUtils2.setVisible(skinContainer);
        ViewUtils2.setVisible(statusPlaceholderView);
        ViewUtils2.setVisible(skinButton);
        setTakePhotoIconVisible(true);
        if (bottomLayoutLarge != null) {
            bottomLayoutLarge.requestLayout();
        }
    }

    /**
     * Reads the preview from a view's drawing cache, trying the skin background first and the
     * fallback view when that yields no bitmap. The cached bitmap is copied into a mutable
     * ARGB_8888 bitmap before the cache is destroyed, so the result stays valid after the cache is
     * freed. Returns null when neither view gives a bitmap.
     */
    public Bitmap captureSkinBitmap() {
        if (skinBackgroundView != null) {
            // 临时开启绘图缓存以获取位图
            skinBackgroundView.setDrawingCacheEnabled(true);
            skinBackgroundView.buildDrawingCache();

            Bitmap cachedBitmap = skinBackgroundView.getDrawingCache();

            if (cachedBitmap == null && fallbackView != null) {
                // 皮肤背景没有缓存时，改用备用View
                fallbackView.setDrawingCacheEnabled(true);
                fallbackView.buildDrawingCache();
                cachedBitmap = fallbackView.getDrawingCache();

                if (cachedBitmap != null) {
                    Bitmap bitmap = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    fallbackView.destroyDrawingCache();
                    fallbackView.setDrawingCacheEnabled(false);
                    return bitmap;
                } else {
                    return null;
                }
            } else if (cachedBitmap != null) {
                Bitmap bitmap = cachedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // 清除缓存并禁用绘图缓存
                skinBackgroundView.destroyDrawingCache();
                skinBackgroundView.setDrawingCacheEnabled(false);
                return bitmap;
            }
        }
        return null;
    }

    public void setTakePhotoIconVisible(boolean visible) {
        // In expanded mode the icon stays as setScreenExpanded left it, hidden, whatever is asked.
        if (screenExpanded) {
            Logger.i(TAG, "iconTakePhotoShow, isScreenExpand");
            return;
        }
        if (visible) {
            ViewUtils2.setVisible(takePhotoIcon);
        } else {
            ViewUtils2.setGone(takePhotoIcon);
        }
    }

    /**
     * loadDown fires once per requestFrameGroups call, after the groups have been built from the
     * server or from the fallback.
     */
    public interface FrameGroupLoadListener {
        void loadDown();
    }
}
