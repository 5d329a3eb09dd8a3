/*
 * Tests the bottom-sheet front skin report: its ranking line against other users, its share
 * action, and the case where no user is signed in. setUp repeats the app's start work on Wi-Fi and
 * points CloudAccessClient at a ReplacementServer through a Retrofit that answers on the main
 * looper. It also seeds four other users' results with scores 50, 60, 70 and 90. show builds a
 * fresh host activity per sheet, shows the FrontReportFragment made from report's JSON, and waits
 * for the expected text in the level description. The tests then read the dialog's views through
 * text and follow the share intent.
 */
package com.huawei.ai.module.front;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class FrontReportFragmentTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // What the application does at start, on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        server = ReplacementServer.start();
        server.clear();
        // The skin cloud client the host sets up at start, answering on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        CloudAccessClient.getInstance().setConfig(new Retrofit.Builder().baseUrl(server.url())
                .callbackExecutor(main::post).addConverterFactory(GsonConverterFactory.create()).build());
        // Skin tests of other users that the cloud ranks against.
        for (int score : new int[] {50, 60, 70, 90}) {
            // The user id and timestamp are derived from the score so that every record differs;
            // for example, 70 gives "user-70" and 1700000000070.
            JsonObject detail = new JsonObject();
            detail.addProperty("compositeScore", score);
            JsonObject exam = new JsonObject();
            exam.addProperty("userId", "user-" + score);
            exam.addProperty("examTimestamp", 1700000000000L + score);
            exam.add("skinExamResultDetail", detail);
            server.records("skinexam.results").add(exam);
        }
    }

    /**
     * Unlike the helpers in the other tests, this await never asserts. After 5000 ms it simply
     * returns, leaving any failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the report JSON the sheet receives. Only skinValue varies between calls, so it alone
     * sets where the report ranks.
     */
    private static String report(int score) {
        JsonObject bean = new JsonObject();
        bean.addProperty("title", "Front report");
        bean.addProperty("skinValue", score);
        bean.addProperty("skinLevel", "Good");
        bean.addProperty("skinLevelDesc", "Your skin is good");
        bean.addProperty("age", 28);
        bean.addProperty("textureLevel", 2);
        return bean.toString();
    }

    /** Shows the bottom sheet of this report over a screen, as its host does, and waits for the ranking. */
    private static FrontReportFragment show(String report, String expectedDesc) throws Exception {
        // A new host is built on each call, so two sheets shown in one test live in separate
        // activities with separate dialogs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrontReportFragment sheet = FrontReportFragment.newInstance(report);
        sheet.show(host.getSupportFragmentManager(), "front_report");
        // Runs the fragment transaction queued by show, so that getDialog() returns the created
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TextView desc = sheet.getDialog().findViewById(R.id.tv_skin_level_desc);
        await(() -> desc.getText().toString().contains(expectedDesc));
        return sheet;
    }

    private static String text(FrontReportFragment sheet, int id) {
        return ((TextView) sheet.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void eachReportShowsItsOwnRankingAndSharesIt() throws Exception {
        // A user id is stored before any sheet is shown. The last test checks that without one, no
        // ranking request is made.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "front-user");

        // Score 80 beats 50, 60 and 70 of the four seeded scores, and 3 of 4 is 75%. Score 55
        // beats only 50, and 1 of 4 is 25%. Each sheet keeps its own figure.
        FrontReportFragment first = show(report(80), "75%");
        FrontReportFragment second = show(report(55), "25%");

        assertEquals("Skin level: Good, better than 75% of people your age", text(first, R.id.tv_skin_level_desc));
        assertEquals("Skin level: Good, better than 25% of people your age", text(second, R.id.tv_skin_level_desc));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.front_report_good),
            text(first, R.id.tv_texture_level));

        first.getDialog().findViewById(R.id.iv_front_report_share).performClick();
        // The share intent carries the report JSON under "data" with skinValue 80, and the rank
        // text, containing 75%, as a CharSequence under "rank".
        Intent share = shadowOf(first.getActivity()).getNextStartedActivity();
        assertEquals(FrontShareSelectActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("data"), share.getStringExtra("data").contains("\"skinValue\":80"));
        assertTrue(String.valueOf(share.getCharSequenceExtra("rank")).contains("75%"));
    }

    @Test
    public void sharingTheFirstReportKeepsItsAddPictureButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrontShareSelectActivity.class)
            .putExtra("data", report(80));
        // setup followed by idle lets the page finish any work posted during creation before the
        // button is clicked.
        FrontShareSelectActivity page = Robolectric.buildActivity(FrontShareSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.front_share_report_btn).performClick();
        // The add-picture view is still visible after the report button is tapped.
        assertEquals(View.VISIBLE, page.findViewById(R.id.front_share_report_add_pic).getVisibility());
    }

    @Test
    public void withNoUserTheCloudIsNotAskedAndTheReportsOwnTextStays() throws Exception {
        // No user id is stored in this test, so the expected text is the report's own
        // skinLevelDesc.
        FrontReportFragment sheet = show(report(80), "Your skin is good");
        // Time for a ranking reply, were one asked for.
        Thread.sleep(300);
        // Runs anything that arrived on the main looper during the 300 ms sleep.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your skin is good", text(sheet, R.id.tv_skin_level_desc));
        // On failure, the message lists every request the server saw; none may end in the ranking
        // path.
        assertTrue(server.requests().toString(),
            server.requests().stream().noneMatch(r -> r.endsWith("/userrank/getFairySimilarRanking")));
    }
}
