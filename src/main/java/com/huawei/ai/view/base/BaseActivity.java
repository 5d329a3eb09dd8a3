/*
 * Activity base that keeps two lifecycle flags for other code to read: whether instance state has
 * been saved since the last restore or resume, and whether the activity is between onResume and
 * onStop.
 */
package com.huawei.ai.view.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.fairyapi.base.FairyBaseActivity;

import unnamed.ViewVisibilityUtil;

/**
 * BaseActivity
 *
 */
public class BaseActivity extends FairyBaseActivity {
    /**
     * If savedInstance has been called.
     */
    public boolean isInstanceStateSaved = false;

    /**
     * Activity is running on foreground.
     */
    public boolean isResumed = false;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        this.isInstanceStateSaved = true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.isInstanceStateSaved = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // Cleared on resume as well, since a returning instance is not always restored.
        this.isInstanceStateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so isResumed stays true while the activity is
        // paused but still visible.
        this.isResumed = false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass handling on every configuration change the activity receives
        // itself.
        ViewVisibilityUtil.setSensorOrientation(this);
    }
}
