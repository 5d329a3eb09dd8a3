/*
 * Tests the period report screens against the server's exam and weekly-report records. setUp marks
 * a connected Wi-Fi network as active, stores a user id and display name, then runs AppStart. The
 * first test spreads exams over three weeks, opens the screen through PeriodReportShower and
 * checks the week list. It then checks the notice for a week with too few tests, the detail page
 * of a full week, and the failed share. The second test checks the empty state with no records,
 * then points the cloud client at a closed port and expects the network-error toast.
 */
package com.huawei.hwfairy.periodreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.periodreport.R;
import com.huawei.mirror.task.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ReplacementServer;
import unnamed.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private static final String USER = "report-user";

    /**
     * One hour in milliseconds. DAY is 24 of these, 86,400,000 ms.
     */
    private static final long HOUR = 60L * 60 * 1000;

    private static final long DAY = 24 * HOUR;

    private ReplacementServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ReplacementServer.start();
        server.clear();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The network counts as connected in both tests, so the failure in the second test comes
        // from the unreachable server and not from the device being offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A user signed in before the app's start, on a working network.
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", USER);
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "mirror_authorized_displayName", "Ann");
        AppStart.run();
    }

    /**
     * Adds one exam record for USER at the given time. No other fields are set.
     */
    private void exam(long time) {
        JsonObject exam = new JsonObject();
        exam.addProperty("userId", USER);
        exam.addProperty("examTimestamp", time);
        server.records("skinexam.results").add(exam);
    }

    /**
     * Gives local midnight of the Monday on or before time. DAY_OF_WEEK runs from Sunday = 1 to
     * Saturday = 7, and (d + 5) % 7 counts days since Monday: Monday 2 gives 0, Saturday 7 gives
     * 5, Sunday 1 gives 6. Adding a negative DAY_OF_MONTH rolls back across month ends.
     */
    private static long weekStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of about 10 ms each. Every round idles the main looper before
        // sleeping, and the final assert fails if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeeksWithTheirSkinTestsAreListedAndAFullWeekOpensItsReport() throws Exception {
        // The weeks are derived from the current time, so the data keeps the same shape on any run
        // date. lastWeek and twoWeeksAgo step back one day from a Monday and snap to that week's
        // Monday.
        long now = System.currentTimeMillis();
        long thisWeek = weekStart(now);
        long lastWeek = weekStart(thisWeek - DAY);
        long twoWeeksAgo = weekStart(lastWeek - DAY);
        // Three exams on the Tuesday of twoWeeksAgo, at 1, 2 and 3 hours past midnight, make that
        // week a full one.
        for (int i = 1; i <= 3; i++) {
            exam(twoWeeksAgo + DAY + i * HOUR);
        }
        // Last week gets a single exam, too few for a report.
        exam(lastWeek + 2 * DAY);
        // The halfway point between this week's Monday and now falls inside the running week and
        // never in the future.
        exam(thisWeek + (now - thisWeek) / 2);
        // The report is keyed by USER and by the same week start as twoWeeksAgo. The detail page
        // later shows its score 82, its pores item and its praise text.
        JsonObject report = new JsonObject();
        report.addProperty("user_id", USER);
        report.addProperty("time_stamp", twoWeeksAgo);
        JsonObject summary = new JsonObject();
        summary.addProperty("composite_score_this_month", 82);
        summary.addProperty("skin_age_this_month", 27);
        summary.addProperty("differenceNum", 4);
        summary.addProperty("singleItem", "pores_score");
        summary.addProperty("praise", "Pores are finer than last week");
        report.add("userSummary", summary);
        server.records("reports.weekly").add(report);

        // The three arguments are passed as they stand. The call only starts an activity through
        // the application, and the test then builds ReportActivity from that intent.
        PeriodReportShower.getInstance().startReportActivity(app.getPackageName(), "", "beta");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), open.getComponent().getClassName());
        try (ActivityController<ReportActivity> c = Robolectric.buildActivity(ReportActivity.class, open).setup()) {
            ReportActivity a = c.get();
            ViewPager pager = a.findViewById(R.id.report_viewPager);
            // Waits until the first page exists and its list holds exactly two rows, one per
            // finished week.
            await(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)
                    .findViewById(R.id.report_list_recycle_view)).getChildCount() == 2);
            // The running week is left out; the newest finished week comes first.
            RecyclerView weeks = pager.getChildAt(0).findViewById(R.id.report_list_recycle_view);
            View last = weeks.getChildAt(0);
            View full = weeks.getChildAt(1);
            assertEquals(com.huawei.fairy.history.utils.DateUtil.getWeekReportTitle(lastWeek),
                    text(last, R.id.data_range));
            assertEquals(com.huawei.fairy.history.utils.DateUtil.getWeekReportTitle(twoWeeksAgo),
                    text(full, R.id.data_range));
            // Only the full week's row shows tv_statistical.
            assertEquals(View.GONE, last.findViewById(R.id.tv_statistical).getVisibility());
            assertEquals(View.VISIBLE, full.findViewById(R.id.tv_statistical).getVisibility());

            // A week with fewer than three tests has no report: a notice says so.
            last.performClick();
            // Idling lets the dialog fragment commit, so the lookup by tag can find it.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(a).getNextStartedActivity());
            DialogFragment notice = (DialogFragment) a.getFragmentManager().findFragmentByTag("myDialogFragment");
            assertNotNull(notice);
            assertEquals(a.getString(R.string.week_data_less), text(notice.getView(), R.id.dialog_detail_01));

            full.performClick();
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
            // start_time carries the week start, the same value as the report's time_stamp.
            assertEquals(twoWeeksAgo, detail.getLongExtra("start_time", 0));
            try (ActivityController<ReportDetailActivity> d = Robolectric.buildActivity(ReportDetailActivity.class,
                    detail).setup()) {
                ViewPager pages = d.get().findViewById(R.id.report_detail_view_pager);
                await(() -> pages.getChildCount() > 0
                        && "Pores are finer than last week".equals(text(pages.getChildAt(0), R.id.tv_tip)));
                View first = pages.getChildAt(0);
                assertEquals("Ann", text(first, R.id.tv_name));
                // The summary names the single item pores_score through table_title_pore1 and
                // formats it with score 82 into report_detail_20.
                assertEquals(a.getString(R.string.report_detail_20, a.getString(R.string.table_title_pore1), 82),
                        text(first, R.id.tv_sum_1));
                // This report has its summary only: sharing it needs the other parts too, and says so.
                d.get().findViewById(R.id.report_share).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(a.getString(R.string.get_data_fail), ShadowToast.getTextOfLatestToast());
                // The share click must start nothing through the application.
                assertNull(shadowOf(app).getNextStartedActivity());
            }
        }
    }

    @Test
    public void withoutSkinTestsBothListsAreEmptyAndWithoutTheCloudTheScreenSaysSo() throws Exception {
        try (ActivityController<ReportActivity> c = Robolectric.buildActivity(ReportActivity.class).setup()) {
            ViewPager pager = c.get().findViewById(R.id.report_viewPager);
            // With no records, both pages must exist and both show rl_no_report.
            await(() -> pager.getChildCount() == 2
                    && pager.getChildAt(0).findViewById(R.id.rl_no_report).getVisibility() == View.VISIBLE
                    && pager.getChildAt(1).findViewById(R.id.rl_no_report).getVisibility() == View.VISIBLE);
        }

        // Binding port 0 lets the system pick a free port. Closing the socket right away leaves
        // that port with nothing listening, so requests to it fail.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        String nowhere = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        closed.close();
        // Retrofit callbacks are posted to the main looper, so await's idling is what delivers the
        // failure to the screen.
        PeriodReportShower.getInstance().setPeriodCloudClient(new Retrofit.Builder().baseUrl(nowhere)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build());
        try (ActivityController<ReportActivity> c = Robolectric.buildActivity(ReportActivity.class).setup()) {
            ReportActivity a = c.get();
            // The progress bar disappearing marks the end of the failed request.
            await(() -> a.findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE);
            assertEquals(a.getString(R.string.net_error_get_report_fail), ShadowToast.getTextOfLatestToast());
            // The data view stays hidden when loading fails.
            assertEquals(View.GONE, a.findViewById(R.id.ll_data_view).getVisibility());
        }
    }
}
