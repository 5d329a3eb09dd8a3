/*
 * Opens the skin check personal info screen through a static helper that passes the justInfo flag
 * as an intent extra. After the base class applies a configuration change, any open dialogs are
 * dismissed.
 */
package com.huawei.ai.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.huawei.ai.view.base.BasePersonalInfoActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;

public class AISkinPersonalInfoActivity extends BasePersonalInfoActivity {
    /**
     * Enter personal info page
     *
     * @param context context
     * @param justInfo true if just info
     */
    public static void startPersonalInfo(Context context, boolean justInfo) {
        Intent intent = new SafeIntent(new Intent(context, AISkinPersonalInfoActivity.class));
        intent.putExtra("justInfo", justInfo);
        ActivityUtils.safeStartActivity(context, intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calls the inherited dismissDialogs only after the base class has handled the new
        // configuration.
        dismissDialogs();
    }
}
