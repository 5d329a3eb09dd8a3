/*
 * Starts the pre-skin check from a bare host and then drives it only through
 * SkinAnalysisResultEvent objects posted on the default EventBus and through its own views. A
 * failed result shows a dialog with the failed-analysis message. A successful one starts
 * PreSkinReportActivity with the event's timestamp as record_timestamp, while the check screen
 * stays open. The second test sets support_AI_exam to 0 and toggles the fill light twice, and the
 * AI entry must still be hidden.
 */
package com.huawei.preskindetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.ai.R;

import unnamed.CloudConfigParameters;
import unnamed.SkinAnalysisResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J18, the quick pre-skin check: opened the way the mirror page opens it; the analysis of its photo ends in an
 * event (the skin engine posts it); a failed analysis offers a retry, a finished one opens its report.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSkinDetectActivityTest {
    @Test
    public void aFailedAnalysisOffersARetryAndAFinishedOneOpensItsReport() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page is launched for result, so its intent is read with
        // getNextStartedActivityForResult.
        PreSkinDetectActivity.startPreSkinDetectActivity(host, "mirror", "mirror");
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PreSkinDetectActivity.class.getName(), open.getComponent().getClassName());

        // Built from the very intent the launcher made, so its extras reach onCreate as they would
        // in a real launch.
        ActivityController<PreSkinDetectActivity> page = Robolectric.buildActivity(PreSkinDetectActivity.class, open)
                .setup();
        PreSkinDetectActivity activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog exists before any event, so the failure check below cannot pick up an older
        // one.
        assertNull(ShadowDialog.getLatestDialog());

        // The event reaches the activity only if it subscribed to the default EventBus during
        // setup; the idle runs any delivery posted to the main thread.
        EventBus.getDefault().post(new SkinAnalysisResultEvent(false, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals(activity.getString(R.string.pre_skin_failed_analysis),
                ((TextView) failed.findViewById(R.id.tv_dialog_message)).getText().toString());

        // Clears earlier starts, so the next started activity is the report.
        shadowOf(activity).clearNextStartedActivities();
        EventBus.getDefault().post(new SkinAnalysisResultEvent(true, 1701000000000L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreSkinReportActivity.class.getName(), report.getComponent().getClassName());
        // The report receives the event's timestamp unchanged.
        assertEquals(1701000000000L, report.getLongExtra("record_timestamp", 0L));
        assertFalse(activity.isFinishing());
        // Takes the activity through its closing lifecycle so it does not stay alive after the
        // test.
        page.pause().stop().destroy();
    }

    @Test
    public void theFillLightTurnedOffKeepsTheAiEntryHiddenWhereAiIsNotSupported() {
        // Set before the activity is created, so the screen reads it when it starts.
        CloudConfigParameters.getInstance().setParam("support_AI_exam", "0");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreSkinDetectActivity.startPreSkinDetectActivity(host, "mirror", "mirror");
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        PreSkinDetectActivity activity = Robolectric.buildActivity(PreSkinDetectActivity.class, open).setup().get();
        View light = activity.findViewById(R.id.ll_light);
        // Toggles the fill light twice; the AI entry must be GONE afterwards whatever state the
        // light started in.
        light.performClick();
        light.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.start_ai_skin).getVisibility());
    }
}
