/*
 * Shows a guide bubble over a dimmed background and makes it bounce. The constructor makes the
 * background swallow taps and starts a bounce animation on the bubble. It also registers an
 * observer on the activity's lifecycle. When the activity is destroyed, that observer unregisters
 * itself and cancels any view animation set on the bubble.
 */
package com.huawei.ai.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.ai.R;
import com.huawei.fairyapi.base.FairyBaseActivity;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.ViewVisibilityUtil;

/**
 * 紫外线强度引导气泡辅助类
 *
 */
public class UVIntensityGuideHelper {
    public static final String TAG = "UVIntensityGuideHelper";

    public UVIntensityGuideHelper(FairyBaseActivity activity, View rootView) {
        // 拦截蒙版背景的点击
        rootView.setOnClickListener(view -> {
            Logger.i(TAG, "click guide bg");
            ViewClickInstrumentation.clickOnView(view);
        });

        View guideView = rootView.findViewById(R.id.guide_intensity_bubble);
        Interpolator sharpEaseInterpolator = ViewVisibilityUtil.loadInterpolator(activity, 34078892);
        // Moves the bubble up by 5 dp and back down; each run takes 400 ms and the repeat count of
        // 4 makes it play five times, about 2000 ms in all.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(guideView, "translationY",
                0.0F, -ViewVisibilityUtil.dpToPx(activity, 5F), 0.0F);
        // 气泡上下跳动
        translateAnimator.setInterpolator(sharpEaseInterpolator);
        translateAnimator.setDuration(400L);
        translateAnimator.setRepeatCount(4);
        translateAnimator.start();

        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            public void onDestroy(LifecycleOwner source) {
                if (source != null) {
                    source.getLifecycle().removeObserver(this);
                }
                Logger.i(TAG, "onClear()");
                if (guideView != null) {
                    if (guideView.getAnimation() != null) {
                        guideView.getAnimation().cancel();
                    }
                }
            }
        });
    }
}
