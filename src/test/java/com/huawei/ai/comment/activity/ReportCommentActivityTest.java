/*
 * Tests the report page for a single comment under Robolectric. setUp starts and clears the
 * ReplacementServer, reports an active Wi-Fi connection, runs AppStart, stores user id reader-1
 * and posts a LoginSuccessEvent on the default EventBus. reportPage builds the activity with the
 * extras the page reads. Each test picks a reason through the radio buttons, may attach a picture
 * through a scripted gallery answer, taps send, and then checks the "fairy.report" records, the
 * latest toast and whether the page is finishing.
 */
package com.huawei.ai.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.mirror.task.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ReportCommentActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network through the ConnectivityManager shadow.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppStart.run();
        // A sign-in: what it stores, and the event the app posts for it.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "reader-1");
        EventBus.getDefault().post(new LoginSuccessEvent("comments"));
    }

    /**
     * Same polling as in the other tests: a 10 ms sleep and a drain of the main looper each round,
     * failing after 5000 ms.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** As the comment list opens the report page of a comment (CommentListActivity, type 10). */
    private static ReportCommentActivity reportPage(String commentId) {
        // Passes the bucket name, the comment id under "id_str" and type 1. setup runs create,
        // start and resume before the page is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportCommentActivity.class)
                .putExtra("bucket_name", "bucket-reader-1")
                .putExtra("id_str", commentId)
                .putExtra("type", 1);
        return Robolectric.buildActivity(ReportCommentActivity.class, intent).setup().get();
    }

    @Test
    public void aCommentIsReportedWithTheChosenReason() throws Exception {
        ReportCommentActivity page = reportPage("c1");
        // Send stays disabled until a reason is chosen.
        assertFalse(page.findViewById(R.id.sure_report_btn).isEnabled());
        // The own-words option needs words before it can be sent.
        ((RadioGroup) page.findViewById(R.id.report_radio_group)).check(R.id.rb4);
        // Choosing rb4 alone is not enough: the own-words option keeps send disabled while the
        // reason text is empty.
        assertFalse(page.findViewById(R.id.sure_report_btn).isEnabled());

        // Switching to rb1 enables send while the reason text stays empty. The stored reason is
        // then the report_comment_item_02 string, not the edit text.
        page.findViewById(R.id.rb1).performClick();
        assertTrue(page.findViewById(R.id.sure_report_btn).isEnabled());
        assertEquals("", ((EditText) page.findViewById(R.id.report_reason_edit_text)).getText().toString());
        page.findViewById(R.id.sure_report_btn).performClick();
        // Two separate waits, one for the server record and one for the success toast, since each
        // can arrive on its own round.
        await(() -> !server.records("fairy.report").isEmpty());
        await(() -> page.getString(R.string.report_comment_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject report = server.records("fairy.report").get(0);
        // The record's id is the comment id that was passed under "id_str".
        assertEquals("c1", report.get("id").getAsString());
        assertEquals(page.getString(R.string.report_comment_item_02), report.get("reason").getAsString());
        // Advances the main looper's clock by one second. The page is finishing afterwards, so its
        // close after success takes no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aReportWhosePictureIsGoneSaysItFailed() throws Exception {
        // The gallery answers the pick with the path of a picture that has been deleted since.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath();
        // Granted before the page is built, so tapping the add-image view goes on to start the
        // picker, which is taken below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportCommentActivity page = reportPage("c2");
        // The content URI the gallery returns. The content resolver shadow answers queries on it
        // with the cursor below.
        Uri picked = Uri.parse("content://gallery/images/7");
        shadowOf(page.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                // Every column name maps to index 0, and getString returns the missing file's path
                // for any index, so whichever column the page reads yields that path. moveToFirst
                // reports a row, and close does nothing.
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return gone;
            }

            @Override
            public void close() {
            }
        });
        page.findViewById(R.id.rb1).performClick();
        page.findViewById(R.id.add_image_view).performClick();
        // Takes the picker launch made by the add-image click and feeds back RESULT_OK with the
        // picked URI as the data.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        page.findViewById(R.id.sure_report_btn).performClick();
        await(() -> page.getString(R.string.report_comment_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one record reaches the server, even though the page reports failure and stays
        // open.
        assertEquals(1, server.records("fairy.report").size());
        assertFalse(page.isFinishing());
    }
}
