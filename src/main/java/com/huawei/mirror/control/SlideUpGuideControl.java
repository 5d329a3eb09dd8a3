/*
 * Shows a slide-up hint view with a Lottie animation and hides it again after 8 seconds.
 * showIfNeeded shows it only if it is not already visible, this instance has not shown it,
 * setSlided has not recorded a completed slide, and the stored show count is below three. Each
 * show raises that stored count by one, so the limit holds across instances. initialize must be
 * called first with the hint's root view.
 */
package com.huawei.mirror.control;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.mirror.R;
import com.huawei.mirror.discover.util.ViewUtils;
import com.huawei.mirror.util.MirrorPreference;

/**
 * 上推开关提示
 */
public class SlideUpGuideControl implements VisibleControl {
    private static final int SHOW_DURATION = 8000;
    private static final int MAX_SHOW_COUNT = 3;

    private View mSlideUpGuideView;
    private LottieAnimationView mLottieAnimationView;
    // 本实例是否已显示过
    private boolean hasShown = false;

    public void initialize(View root) {
        mSlideUpGuideView = root;
        mLottieAnimationView = root.findViewById(R.id.la_slide_animation);
    }

    public boolean showing() {
        return ViewUtils.isVisibility(mSlideUpGuideView);
    }

    @Override
    public void hide() {
        mSlideUpGuideView.setVisibility(View.GONE);
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void show() {
        mSlideUpGuideView.setVisibility(View.VISIBLE);
        // The count persists: for example, the third show stores 3, and from then on isNeedShow
        // returns false.
        int showCount = MirrorPreference.getInstance().getValue("sShowSlideCountKey", 0);
        MirrorPreference.getInstance().putValue("sShowSlideCountKey", showCount + 1);
        // The hide is scheduled on the view itself; an earlier manual hide leaves it pending,
        // which is harmless because hide can run twice.
        mSlideUpGuideView.postDelayed(this::hide, SHOW_DURATION);
        if (mLottieAnimationView != null) {
            mLottieAnimationView.playAnimation();
        }
        hasShown = true;
    }

    /**
     * 是否需要显示的
     */
    public boolean isNeedShow() {
        if (hasShown) {
            return false;
        }
        // 用户已完成上推操作
        if (MirrorPreference.getInstance().getValue("sHasSlideKey", false)) {
            return false;
        }
        // 提示次数
        int showCount = MirrorPreference.getInstance().getValue("sShowSlideCountKey", 0);
        if (showCount >= MAX_SHOW_COUNT) {
            return false;
        }
        return true;
    }

    public void showIfNeeded() {
        if (ViewUtils.isVisibility(mSlideUpGuideView)) {
            return;
        }
        if (!isNeedShow()) {
            return;
        }
        show();
    }

    public void setSlided() {
        MirrorPreference.getInstance().putValue("sHasSlideKey", true);
    }
}
