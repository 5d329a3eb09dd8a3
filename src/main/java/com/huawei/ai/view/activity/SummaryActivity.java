/*
 * Entry point of the report summary page. start packs the test timestamp and the sub user id into
 * the intent as extras. Leaving the page only finishes it, which returns to the page below in the
 * back stack.
 */
package com.huawei.ai.view.activity;

import android.content.Context;
import android.content.Intent;

import com.huawei.ai.view.base.BaseSkinReportActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.ActivityUtils;

/**
 * Skin report summary page; the report itself is built by BaseSkinReportActivity.
 */
public class SummaryActivity extends BaseSkinReportActivity {
    /**
     * Enter summary page
     *
     * @param context context
     * @param timestamp time of the skin test to show
     * @param subId sub user id of the skin test
     */
    public static void start(Context context, long timestamp, String subId) {
        Intent intent = new SafeIntent(new Intent(context, SummaryActivity.class));
        // These extra keys are plain strings, so they must match exactly wherever the report page
        // reads them back.
        intent.putExtra("request_from_network_timestamps", timestamp);
        intent.putExtra("sub_id", subId);
        ActivityUtils.safeStartActivity(context, intent);
    }

    @Override
    public void onExitPage() {
        finish();
    }
}
