package com.huawei.ai.view.activity;

import android.content.Context;
import android.content.Intent;

import com.huawei.ai.view.base.BasePersonalInfoActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUtils;
import unnamed.ShowDialogEvent;

/**
 * Skin check personal info page for coexpression
 *
 */
public class AISkinPersonalInfoCoexActivity extends BasePersonalInfoActivity {
    /**
     * Enter personal info page
     *
     * @param context context
     * @param isOther value passed as the isOther extra
     */
    public static void startCoexPersonalInfo(Context context, boolean isOther) {
        Intent intent = new SafeIntent(new Intent(context, AISkinPersonalInfoCoexActivity.class));
        intent.putExtra("isOther", isOther);
        // The coexpression page always starts with justInfo false; only isOther varies with the
        // caller.
        intent.putExtra("justInfo", false);
        ActivityUtils.safeStartActivity(context, intent);
        // The dialog event is posted right after the start request, so subscribers see it before
        // the new page is shown.
        EventBus.getDefault().post(new ShowDialogEvent(false, true));
    }
}
