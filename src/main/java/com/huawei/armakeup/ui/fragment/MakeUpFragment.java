/*
 * Hosts an AR makeup camera preview inside a card, with a beauty-intensity slider, a bottom panel
 * held as a child fragment, and a snapshot view for captured photos. The preview view is built in
 * onViewCreated, and its GL renderer is then passed to a MakeupHelper shared through the
 * ArMakeupHelper singleton. When the renderer reports ready, the persisted beauty level is applied
 * and the bottom panel is shown. updateLayout switches everything between a fold full-screen mode
 * (side column, horizontal swipes) and a normal mode (bottom bar, vertical swipes). A main-looper
 * Handler drives a 90-second sleep timer that keeps the screen on while the fragment is resumed
 * and touched.
 */
package com.huawei.armakeup.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.armakeup.R;
import com.huawei.armakeup.control.ArMakeupBeautyControl;
import com.huawei.armakeup.interfaces.OnArFragmentVisibleListener;
import com.huawei.armakeup.interfaces.OnBottomMakeUpListener;
import com.huawei.armakeup.ui.view.MakeUpSnapshotView;
import com.huawei.armakeup.ui.view.MyArMakeupView;
import com.huawei.armakeup.viewmodel.MakeUpViewModel;
import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.control.FoldScreenControl;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.HttpLoadView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.jd.aibdp.jface.bean.FaceResult;
import com.jd.lib.makeup.ArMakeupView;
import com.jd.lib.makeup.CameraManager;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EasyPermissions;
import unnamed.ArMakeupHelper;
import unnamed.ArMakeupReporter;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtil;
import unnamed.DisplayMetricsHelper;
import com.huawei.mirror.util.Util;
import unnamed.FeatureSwitch;

/**
 * Make Up home fragment of camera
 */
public class MakeUpFragment extends BaseFragment implements View.OnClickListener, FoldScreenControl {
    public static final String TAG = "MakeUpFragment";

    /**
     * delay before the screen goes to sleep, in milliseconds
     */
    public static final long SLEEP_DELAY_MS = 90000L;

    /**
     * default beauty value
     */
    public static final float DEFAULT_BEAUTY_VALUE = 0.11f;

    /**
     * Bound to the looper of the thread that builds the fragment; every sleep-timer post goes
     * through it, and onDestroy clears everything still queued on it.
     */
    public final android.os.Handler mHandler = new android.os.Handler();

    /**
     * One shared Runnable instance, so that removeCallbacks in cancelSleepTimer and resetScreenOn
     * can match and cancel the exact pending timeout; a fresh lambda on each post would never be
     * removed.
     */
    public final Runnable mSleepRunnable = this::onSleepTimeout;

    public RelativeLayout mMakeupLayout;

    public FrameLayout mMakeupContainer;

    public HttpLoadView mLoadView;

    public CardView mCardView;

    public Animation mSlideInAnimation;

    public Animation mSlideOutAnimation;

    /**
     * iconUpArrow is visible only in normal mode and opens the panel; iconUpDownArrow is visible
     * only in fold mode, toggles the panel and is rotated to show its state.
     */
    public View iconUpArrow, iconUpDownArrow;

    public View whiteningSeekContainer;

    public ArMakeupBeautyControl mBeautyControl;

    public RelativeLayout mBottomBtnLayout;

    /**
     * Loaded from shared preferences in onViewCreated (default 0.11); pushed to the slider in
     * onActivityCreated and applied to the renderer in onRenderReady.
     */
    public float mBeautyValue;


    public MyArMakeupView mArMakeupView;

    public MakeUpSnapshotView mSnapshotView;

    public MakeUpBottomFragment mBottomDialogFragment;

    /**
     * Refreshed on every updateLayout call; decides the swipe axis, the slide animations and
     * whether the bottom button bar may be hidden.
     */
    public boolean mIsFoldScreen;

    public MakeUpViewModel mUiViewModel;

    /**
     * Set by onSleepTimeout and cleared by wakeUp; onTouchDown uses it to choose between waking
     * and just restarting the timer.
     */
    public boolean mIsSleeping;

    public ImageView imageView;

    /**
     * Default in raw pixels, replaced in initView by 8dp converted to pixels.
     */
    public int gestureThreshold = 5;
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to classify a swipe
     * or a tap.
     */
    public float mTouchY = 0;
    public float mTouchX = 0;
    /**
     * Re-read from preferences on each onResume (default true); when true, a tap on the preview
     * takes a photo.
     */
    public boolean mTouchPhotoEnabled;

    /**
     * Assigned in onActivityCreated; takePicture checks it for null because it is unset before
     * that.
     */
    public GLRender gl;

    public OnArFragmentVisibleListener mListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_makeup;
    }

    @Override
    public void initView() {
        // Swipes must move further than this many pixels; on a density of 3, 8dp gives 24 px.
        gestureThreshold = getResources().getDimensionPixelOffset(R.dimen.ui_8_dp);
        mMakeupLayout = rootView.findViewById(R.id.rl_makup);
        mMakeupContainer = rootView.findViewById(R.id.makeup_container);
        mLoadView = rootView.findViewById(R.id.load_view);
        mBeautyControl = new ArMakeupBeautyControl(rootView);
        mBottomBtnLayout = rootView.findViewById(R.id.ar_bottom_btn);
        mSnapshotView = rootView.findViewById(R.id.makeup_snapshot_view);
        mCardView = rootView.findViewById(R.id.makeup_card_view);
        iconUpArrow = rootView.findViewById(R.id.icon_up_arr);
        whiteningSeekContainer = rootView.findViewById(R.id.whitening_seek_container);
        iconUpDownArrow = rootView.findViewById(R.id.icon_up_down_arr);
        mSnapshotView.setCurrentFragment(this);
        // When the snapshot view is dismissed, the preview resumes and the loading flag is
        // cleared.
        mSnapshotView.setListener(this::onSnapshotDismissed);
        // Runs last because updateLayout returns early if the card, snapshot or button views are
        // still null.
        updateLayout();
    }

    @Override
    public void checkNetwork() {
        // The load view shows a spinner when a network is connected, and an error message
        // otherwise.
        if (NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            mLoadView.showLoading();
        } else {
            mLoadView.showError(R.string.network_not_connection);
        }
    }

    @Override
    public void setupListeners() {
        iconUpArrow.setOnClickListener(this);
        iconUpDownArrow.setOnClickListener(this);
        rootView.findViewById(R.id.icon_take_photo).setOnClickListener(this);
        // Only gets a listener if setImageView was called before listeners are set up.
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        mBeautyControl.setListener(new ArMakeupBeautyControl.OnBeautyChangedListener() {
            @Override
            public void onSeekHide() {
                if (mBottomDialogFragment != null) {
                    mBottomDialogFragment.setIntensityShown(false);
                }
            }

            @Override
            public void onSeekShow() {
                if (mBottomDialogFragment != null) {
                    mBottomDialogFragment.setIntensityShown(true);
                }
            }

            @Override
            public void onBeautyChange(float value) {
                // The live slider value goes in as the third argument, with the fixed default as
                // the second, matching the call in onRenderReady.
                ArMakeupHelper.getInstance().applyBeauty(true, DEFAULT_BEAUTY_VALUE, value);
            }

            @Override
            public void onStopSeekChange(float progress) {
                // Persisted only when dragging stops, under the same key onViewCreated reads back.
                SPStoreUtil.put("accessibility_sp",
                        "sp_key_ar_makeup_beauty", progress);
            }
        });

        FragmentActivity currentActivity = getActivity();
        if (currentActivity != null) {
            // Needs mUiViewModel, which onAttach creates; it is observed with the activity as
            // lifecycle owner.
            mUiViewModel.getLoadingLiveData().observe(currentActivity, this::onSnapshotStateChanged);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mArMakeupView from onViewCreated, which the fragment lifecycle runs before
        // onActivityCreated.
        gl = mArMakeupView.getGlRender();
        gl.setOnReadyListener(this::onRenderReady);
        mArMakeupView.setOnFocusListener(MakeUpFragment::onFaceFocus);
        // The helper and view are stored in the singleton so that applyBeauty calls from anywhere
        // act on this fragment's renderer.
        MakeupHelper makeupHelper = new MakeupHelper(gl);
        ArMakeupHelper.getInstance().setMakeupHelper(makeupHelper);
        ArMakeupHelper.getInstance().setArMakeupView(mArMakeupView);

        if (mBeautyControl != null) {
            mBeautyControl.setBeautyProgress(mBeautyValue);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the host activity through the context cast, so other components of the same
        // activity share this view model; the cast fails for a context that is not a
        // ViewModelStoreOwner.
        mUiViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MakeUpViewModel.class);
    }

    @Override
    @HAInstrumented
    public void onClick(View v) {
        // Dispatches by view id; ids not matched here fall through to the instrumentation call
        // only.
        if (v.getId() == R.id.icon_take_photo) {
            takePicture();
            ArMakeupReporter.report("TAKE_PHOTO");
        } else if (v.getId() == R.id.icon_up_arr) {
            showBottomFragment();
        } else if (v.getId() == R.id.ar_beauty_btn) {
            mBeautyControl.show();
            // Shows the intensity slider and schedules it to hide again on its own.
            mBeautyControl.scheduleAutoHide();
        } else if (v.getId() == R.id.icon_up_down_arr) {
            switchBottomFragment();
        }
        // Runs after every click, whichever branch was taken.
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newCfg) {
        super.onConfigurationChanged(newCfg);
        // Rotation or folding changes the screen, so the fold or normal layout is recomputed.
        this.updateLayout();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        // Drops the pending sleep timeout so it cannot fire after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause");
        super.onPause();
        // While paused, the timer is stopped and the screen may turn off.
        resetScreenOn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen on and starts a fresh sleep timer once the fragment is resumed.
        wakeUp();
        mTouchPhotoEnabled = PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_touch_photo", true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The preview is built in code and added full size to the container; without an
            // activity it is never created.
            mArMakeupView = new MyArMakeupView(getActivity());
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMakeupContainer.addView(mArMakeupView, params);
            Point screenSize = DisplayMetricsHelper.getScreenSize(AppContext.getContext());
            mArMakeupView.setScreenWidthHeight(screenSize.x, screenSize.y);
        }
        // Same preferences key that onStopSeekChange writes.
        mBeautyValue = SPStoreUtil.getFloat("accessibility_sp", "sp_key_ar_makeup_beauty", DEFAULT_BEAUTY_VALUE);
        // These animations are for the bottom button bar; the child fragment uses its own
        // transaction animations.
        mSlideInAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_bottom_in);
        mSlideOutAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.slide_bottom_out);
    }

    @Override
    public void updateLayout() {
        if (FeatureSwitch.isNewLayoutDisabled()) {
            Logger.i(TAG, "updateLayout, not supported!");
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            Logger.w(TAG, "onConfigurationChanged, activity is null!");
            return;
        }

        if (mCardView == null || mSnapshotView == null || mBottomBtnLayout == null) {
            Logger.w(TAG, "updateLayout,view is null!");
            return;
        }

        if (mBeautyControl == null) {
            Logger.w(TAG, "updateLayout,beautyControl is null!");
            return;
        }

        // Every layout decision below follows from this one check.
        mIsFoldScreen = Util.isFoldFullScreen();

        ViewVisibilityUtil.setViewVisible(iconUpDownArrow, mIsFoldScreen);
        // In fold mode the button bar is always shown; in normal mode it is hidden only while the
        // bottom panel is visible, and otherwise left as it is.
        if (mIsFoldScreen) {
            ViewVisibilityUtil.showView(mBottomBtnLayout);
        } else {
            if (mBottomDialogFragment != null && mBottomDialogFragment.isAdded() && mBottomDialogFragment.isVisible()) {
                ViewVisibilityUtil.hideView(mBottomBtnLayout);
            }
        }
        if (mIsFoldScreen) {
            mCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.ui_24_dp));
            // Card width is the screen width minus two margins, and its height is 4:3 of that; a
            // 1000 px screen with 40 px margins gives 920 x 1226, with integer division
            // truncating.
            int rawPlanSize = ScreenUiUtils.getScreenWidth()
                    - (getResources().getDimensionPixelSize(R.dimen.ar_makeup_camera_expand_margin) * 2);
            ViewUtils2.setLayoutSize(mCardView, rawPlanSize, rawPlanSize * 4 / 3);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMakeupLayout.getLayoutParams();
            // This top offset is 80 raw pixels, not dp.
            params.setMargins(0, 80, 0, 0);
            mMakeupLayout.setLayoutParams(params);
        } else {
            mCardView.setRadius(0);
            ViewUtils2.setLayoutSize(mCardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMakeupLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mMakeupLayout.setLayoutParams(params);
        }


        mSnapshotView.updateSnapLayout(mIsFoldScreen);
        mBeautyControl.adjustLayoutPosition(mIsFoldScreen);

        ViewVisibilityUtil.setViewVisible(iconUpArrow, !mIsFoldScreen);
        // The same LayoutParams object is reused across calls, so each branch removes the other
        // mode's rules first; otherwise the bar would be anchored both to the bottom and beside
        // the card.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBottomBtnLayout.getLayoutParams();
        if (mIsFoldScreen) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Fold mode turns the bar into a 68dp-wide, full-height column to the end side of the
            // card.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, R.id.ar_bottom_btn);
            layoutParams.addRule(RelativeLayout.END_OF, R.id.makeup_card_view);
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ui_68_dp);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.bottomMargin = 0;
            ViewUtils2.setMargins(whiteningSeekContainer, getResources().getDimensionPixelSize(R.dimen.ui_28_dp),
                    getResources().getDimensionPixelSize(R.dimen.ui_360_dp), 0, 0);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.END_OF);
            // Normal mode makes the bar a full-width, 68dp-high strip, lifted 50dp off the bottom.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ar_bottom_btn);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ui_68_dp);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ui_50_dp);
            ViewUtils2.setMargins(whiteningSeekContainer, 0,
                    getResources().getDimensionPixelSize(R.dimen.ui_307_dp),
                    getResources().getDimensionPixelSize(R.dimen.ui_negative_104_dp),
                    0);
        }
        // Setting the params again makes the rule and size changes take effect.
        mBottomBtnLayout.setLayoutParams(layoutParams);
    }


    /**
     * Only logs the detected face count; no focus action is taken.
     */
    public static void onFaceFocus(FaceResult faceResult, CameraManager cameraManager) {
        Logger.d(TAG, "onFocus face number = " + faceResult.getFaceNumber());
    }

    private void onSnapshotDismissed() {
        // Restarts the preview stopped in saveBitmap and clears the loading flag, which in turn
        // triggers onSnapshotStateChanged.
        mArMakeupView.onViewResume();
        mUiViewModel.getLoadingLiveData().setValue(false);
    }

    private void onSnapshotStateChanged(Boolean showing) {
        // Acts only when loading becomes false; null and true are ignored.
        if (mSnapshotView != null && showing != null && !showing) {
            mSnapshotView.updateSnapLayout(mIsFoldScreen);
        }
    }

    public final void cancelSleepTimer() {
        Logger.i(TAG, "cancelSleepTimer");
        mHandler.removeCallbacks(mSleepRunnable);
    }

    public final void hideBottomButton() {
        // Never hides the bar in fold mode; the visibility check keeps the slide-out animation
        // from replaying on an already hidden bar.
        if (!mIsFoldScreen && ViewVisibilityUtil.isViewVisible(mBottomBtnLayout)) {
            ViewUtils2.setGone(mBottomBtnLayout);
            mBottomBtnLayout.startAnimation(mSlideOutAnimation);
        }
    }

    /**
     * Returns true only if the panel was added and is now hidden; the arrow is rotated back even
     * when false is returned after that point.
     */
    public final boolean hideBottomFragment() {
        if (getActivity() == null || getChildFragmentManager().isDestroyed()) {
            Logger.w(TAG, "FragmentManager is destroyed");
            return false;
        }

        if (mBottomDialogFragment == null) {
            Logger.w(TAG, "hideFragment bottomDialogFragment is null");
            return false;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        rotateUpArrow(false);
        setSlideAnimations(transaction);

        if (mBottomDialogFragment.isAdded()) {
            // commitAllowingStateLoss keeps the commit from throwing if the activity state has
            // already been saved.
            transaction.hide(mBottomDialogFragment).commitAllowingStateLoss();
            showBottomButton();
            return true;
        }

        return false;
    }

    public void pauseArMakeup() {
        if (mArMakeupView != null) {
            // Tells the AR view to exit; nothing happens if it was never created.
            mArMakeupView.notifyExit();
        }
    }

    public void onTouchDown() {
        // Touches count only while resumed: a sleeping screen is woken, and otherwise the
        // 90-second countdown starts over.
        if (isResumed()) {
            Logger.i(TAG, "onTouchDown in");
            if (mIsSleeping) {
                wakeUp();
            } else {
                restartSleepTimer();
            }
        } else {
            Logger.i(TAG, "onTouchDown else");
        }
    }

    /**
     * Returns true when the gesture was used. In normal mode, a down at y=800 and an up at y=700
     * with a 24 px threshold is a 100 px upward swipe, so the panel opens. In fold mode the x axis
     * is used, and RTL swaps the directions. Moves within the threshold count as taps. Actions
     * other than down and up return false.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchY = event.getY();
            mTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mIsFoldScreen) {
                if (mTouchX - event.getX() > gestureThreshold) {
                    return LanguageUtils.isRTL() ? hideBottomFragment() : showBottomFragment();
                } else if (event.getX() - mTouchX > gestureThreshold) {
                    return LanguageUtils.isRTL() ? showBottomFragment() : hideBottomFragment();
                }
                handleTap();
                return true;
            } else {
                if (mTouchY - event.getY() > gestureThreshold) {
                    return showBottomFragment();
                } else if (event.getY() - mTouchY > gestureThreshold) {
                    return hideBottomFragment();
                }
                handleTap();
                return true;
            }
        }
        return false;
    }

    public final void resetScreenOn() {
        Logger.i(TAG, "resetScreenOn");
        mHandler.removeCallbacks(mSleepRunnable);
        // Unlike onSleepTimeout, this does not set mIsSleeping.
        ScreenUiUtils.allowScreenOff(getActivity());
    }

    public final void restartSleepTimer() {
        Logger.i(TAG, "restartSleepTimer");
        // Cancelling first leaves at most one pending timeout from this path.
        cancelSleepTimer();
        startSleepTimer();
    }

    public final void setSlideAnimations(FragmentTransaction transaction) {
        // Fold mode slides the panel sideways, mirrored for RTL; normal mode slides it from the
        // bottom.
        if (mIsFoldScreen) {
            if (LanguageUtils.isRTL()) {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
            } else {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        } else {
            transaction.setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    public final void rotateUpArrow(boolean rotate) {
        if (LanguageUtils.isRTL()) {
            // true marks the panel as open; RTL negates both angles, so open is -90 there and 90
            // in LTR.
            ViewUtils2.setViewRotation(iconUpDownArrow, rotate ? -90 : 90);
        } else {
            ViewUtils2.setViewRotation(iconUpDownArrow, rotate ? 90 : -90);
        }
    }

    public final void showBottomButton() {
        // The animation plays only when the bar actually goes from hidden to shown.
        if (!ViewVisibilityUtil.isViewVisible(mBottomBtnLayout)) {
            ViewVisibilityUtil.showView(mBottomBtnLayout);
            mBottomBtnLayout.startAnimation(mSlideInAnimation);
        }
    }

    /**
     * Creates the panel lazily and returns false if it is already added and not hidden; the
     * listener is set again on each successful call.
     */
    public final boolean showBottomFragment() {
        if (getActivity() == null || getChildFragmentManager().isDestroyed()) {
            Logger.w(TAG, "FragmentManager is destroyed");
            return false;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (mBottomDialogFragment == null) {
            mBottomDialogFragment = new MakeUpBottomFragment();
        }

        if (mBottomDialogFragment.isAdded() && !mBottomDialogFragment.isHidden()) {
            Logger.w(TAG, "FragmentManager is already show!");
            return false;
        }

        mBottomDialogFragment.setListener(new OnBottomMakeUpListener() {

            @Override
            public void onTakePhoto() {
                takePicture();
                ArMakeupReporter.report("TAKE_PHOTO");
            }

            @Override
            public void onDismissClick() {
                hideBottomFragment();
            }
        });

        rotateUpArrow(true);

        setSlideAnimations(transaction);

        // The add gives the fragment its tag, so a fragment that was once added goes through show
        // instead.
        if (!mBottomDialogFragment.isAdded() && TextUtils.isEmpty(mBottomDialogFragment.getTag())) {
            transaction.add(R.id.fragment_container, mBottomDialogFragment, "bottomDialogFragment").commitAllowingStateLoss();
        } else {
            transaction.show(mBottomDialogFragment).commitAllowingStateLoss();
        }
        // Called after the commit; in fold mode it leaves the bar visible.
        hideBottomButton();
        return true;
    }

    public final void onSleepTimeout() {
        // Lets the screen turn off only while resumed with a host activity; the next touch then
        // wakes it through onTouchDown.
        if (isResumed() && getHostActivity() != null) {
            Logger.i(TAG, "sleep time out, do sleep");
            ScreenUiUtils.allowScreenOff(getActivity());
            mIsSleeping = true;
        } else {
            Logger.w(TAG, "sleep return");
        }
    }

    public final void startSleepTimer() {
        Logger.i(TAG, "startSleepTimer");
        // Does not cancel any earlier post; restartSleepTimer cancels before calling this.
        mHandler.postDelayed(mSleepRunnable, SLEEP_DELAY_MS);
    }

    /**
     * Toggles the panel, but does nothing until showBottomFragment has created it once; unlike
     * showBottomFragment, it sets no listener.
     */
    public final void switchBottomFragment() {
        if (getActivity() == null || getChildFragmentManager().isDestroyed()) {
            Logger.w(TAG, "switchFragment FragmentManager is destroyed");
            return;
        }

        if (mBottomDialogFragment == null) {
            Logger.w(TAG, "switchFragment bottomDialogFragment is null");
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        setSlideAnimations(transaction);

        if (mBottomDialogFragment.isAdded() && mBottomDialogFragment.isVisible()) {
            transaction.hide(mBottomDialogFragment).commitAllowingStateLoss();
            Logger.i(TAG, "switchFragment");
            showBottomButton();
            rotateUpArrow(false);
        } else {
            if (mBottomDialogFragment.isAdded()) {
                Logger.i(TAG, "switchFragment show");
                transaction.show(mBottomDialogFragment).commitAllowingStateLoss();
            } else {
                Logger.i(TAG, "switchFragment add");
                transaction.add(R.id.fragment_container, mBottomDialogFragment, "bottomDialogFragment").commitAllowingStateLoss();
            }
            hideBottomButton();
            rotateUpArrow(true);
        }
    }

    private void onRenderReady() {
        Logger.i(TAG, "MirrorArMakeUp glRender ready");
        // Camera readiness and showing the panel are posted to the main thread, since they touch
        // views; the beauty call below runs directly in this callback.
        ThreadPoolUtil.postToMain(this::notifyReadyForCamera);
        //打开进场默认妆容
        ArMakeupHelper.getInstance().applyBeauty(true, DEFAULT_BEAUTY_VALUE, mBeautyValue);

    }

    private void notifyReadyForCamera() {
        // The listener is optional; the panel is shown whether or not one is set.
        if (mListener != null) {
            mListener.onReadyForCamera();
        }
        // 显示底部布局
        showBottomFragment();
    }

    /**
     * Stored for notifyReadyForCamera.
     */
    public void setOnFragmentVisibleListener(OnArFragmentVisibleListener listener) {
        mListener = listener;
    }


    public final void takePicture() {
        // The capture needs both the renderer and the view; otherwise it is only logged.
        if (gl != null && mArMakeupView != null) {
            gl.takPicture(btimap -> onTakePictureToken(btimap));
        } else {
            Logger.d(TAG, "takePicture - RLRender or ArMakeupView is null");
        }
    }

    private void onTakePictureToken(Bitmap btimap) {
        // The snapshot is sized to the card's current measured width before it is displayed.
        mSnapshotView.setSnapWidth(mCardView.getMeasuredWidth());
        Logger.d(TAG, "takePicture, onToken");
        postTakePicture(btimap);
    }

    public final void postTakePicture(Bitmap btimap) {
        // saveBitmap updates views, so it is posted to the main thread.
        ThreadPoolUtil.postToMain(() -> saveBitmap(btimap));
    }

    private void saveBitmap(Bitmap bitmap) {
        // With storage permission: the loading flag goes true, the snapshot view appears, the
        // slider hides, the preview stops and the bitmap is shown. Without it: permission is
        // requested, this bitmap is not shown, and the preview resumes whatever the result.
        if (EasyPermissions.hasPermission(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mUiViewModel.getLoadingLiveData().setValue(true);
            ViewVisibilityUtil.showView(mSnapshotView);
            mBeautyControl.hide();
            if (mSnapshotView != null) {
                mArMakeupView.onViewStop();
                mSnapshotView.setSnapshot(bitmap);
            }
        } else {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EasyPermissions.createForFragment(MakeUpFragment.this).requestPermissions(permissionList,
                    (success, grantedList, forbiddenList)
                            -> mArMakeupView.onViewResume());
        }
    }

    /**
     * get arMakeupView
     *
     * @return ArMakeupView
     */
    public ArMakeupView getArMakeupView() {
        return mArMakeupView;
    }

    /**
     * set ImageView
     *
     * @param imageView ImageView
     */
    public void setImageView(ImageView imageView) {
        // Only gets its click listener if set before setupListeners runs.
        this.imageView = imageView;
    }

    public final void handleTap() {
        // A tap takes a photo when touch photos are on and the button bar is visible, which in
        // fold mode hideBottomButton never changes; otherwise the tap toggles the panel.
        if (mTouchPhotoEnabled && mBottomBtnLayout != null && mBottomBtnLayout.getVisibility() == View.VISIBLE) {
            takePicture();
            ArMakeupReporter.report("TAKE_PHOTO_TOUCH");
        } else {
            switchBottomFragment();
        }
    }

    public final void wakeUp() {
        Logger.i(TAG, "wakeUp");
        // Ignored unless resumed with a host activity; otherwise clears the sleeping flag, keeps
        // the screen on and starts a new countdown.
        if (isResumed() && getHostActivity() != null) {
            mIsSleeping = false;
            ScreenUiUtils.keepScreenOn(getActivity());
            startSleepTimer();
        } else {
            Logger.w(TAG, "wakeUp return");
        }
    }
}
