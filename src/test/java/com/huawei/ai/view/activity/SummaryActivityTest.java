/*
 * Drives the skin-test report pages under Robolectric by storing finished tests through the same
 * history database and result cache the analysis uses, then opening a report either from a history
 * row or with the extras the analysis passes, and checking the texts, visibilities and started
 * intents. setUp boots the shared singletons and stores the signed-in user id that every stored
 * test carries. Background saves are awaited with idle and main-looper work with settle before any
 * view is read. ClickUtils keeps its last accepted click statically, so setUp resets it and each
 * click is preceded by moving the clock ahead.
 */
package com.huawei.ai.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.sharelib.Preview2Activity;
import com.huawei.ai.view.fragmentfortab.TabAcneFragment;
import com.huawei.fairy.history.HistoryDetectionDataManager;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.activity.HistoryActivity;
import com.huawei.fairy.history.bean.AcneInfo;
import com.huawei.fairy.history.bean.CompositeBean;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ClickUtils;
import unnamed.PreferenceUtil;
import unnamed.SingleThreadRunner;
import walk.Gallery;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What the app's start does for this part (BaseApplication.initModules / initSkinHistory).
        AppContext.init(app);
        // AppEnvironment is initialised before the two setters below read its handler and package
        // name from the same instance.
        AppEnvironment.getInstance().init();
        TestSkinHistoryFacadeRest.getInstance().setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance().setPackageName(AppEnvironment.getInstance().getPackageName());
        // Called only to create the manager singleton before any row is saved; the returned
        // instance is not kept.
        HistoryDetectionDataManager.getInstance();
        // Waits for work the initialisation queued on the runner before the user id is written.
        idle();
        // What a successful sign-in stores (AuthorizeManager.saveUserInfo).
        PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", "report-user");
        // The last accepted click of an earlier test is kept in a static field.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Blocks on the future of an empty task submitted to the runner's executor; with tasks run in
     * order on one thread, everything queued earlier has finished when get returns, so saves are
     * in place before a page reads them.
     */
    private static void idle() throws Exception {
        SingleThreadRunner.getInstance().runnerThread.submit(() -> { }).get();
    }

    private static void settle() throws Exception {
        // Forty passes of draining the main looper with 20 ms sleeps, about 800 ms in all, so
        // results other threads post back in that window are handled; a post arriving later is
        // missed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A finished skin test as the analysis stores it: the history row and the full result. */
    private static void skinTest(long timestamp, int score, int skinAge) throws Exception {
        skinTest(timestamp, score, skinAge, 0, 0);
    }

    /**
     * Stores one test twice: as a CompositeBean row in the history database, which the history
     * list shows, and as the full UploadDataBean detail in the result cache, which the reports
     * load. Both carry user "report-user", sub id "0", exam type 1 and the same timestamp, so a
     * report opened by that timestamp finds the detail for the row.
     */
    private static void skinTest(long timestamp, int score, int skinAge, int acne, int pores) throws Exception {
        CompositeBean row = new CompositeBean();
        row.setUserId("report-user");
        row.setUserSubID("0");
        row.setTimeStamp(timestamp);
        row.setCompositeScore(score);
        row.setSkinAge(skinAge);
        row.setExamType(1);
        HistoryDetectionDataManager.getInstance().saveHistoryData2DB(row);
        UploadDataBean bean = new UploadDataBean();
        // DetailBean is an inner class, so it is created through bean.new against its enclosing
        // bean.
        UploadDataBean.DetailBean detail = bean.new DetailBean();
        detail.setUserId("report-user");
        detail.setUserSubId("0");
        detail.setTimeStamp(timestamp);
        detail.setCompositeScore(score);
        detail.setSkinAge(skinAge);
        detail.setExamType(1);
        AcneInfo acneInfo = new AcneInfo();
        // Only the acne and pores item scores are set; the tip-order test compares them to find
        // the weakest item.
        acneInfo.setAcneScoreShow(acne);
        detail.setAcneInfo(acneInfo);
        PoresInfo poresInfo = new PoresInfo();
        poresInfo.setPoresScoreShow(pores);
        detail.setPoresInfo(poresInfo);
        bean.setDetail(detail);
        SkinDetectionDataHandler.getDefault().saveUploadData(bean, false);
        idle();
    }

    /**
     * Collects the text of every visible TextView depth-first, each followed by '|', e.g. a row
     * showing 71 then 29 yields "71|29|". Only the view's own visibility is checked, so a visible
     * TextView inside a hidden parent is still collected. The trailing '|' keeps contains("71|")
     * from matching "715", though it still matches the end of "171".
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Clicks the history row with this score and opens the report it starts. */
    private Intent openFromHistory(String score) throws Exception {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(app.getPackageName(), "com.huawei.fairy.history.activity.HistoryActivity"));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        settle();
        RecyclerView list = history.findViewById(com.huawei.fairy.history.R.id.summary_history_recycleView);
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 1080 by 4000 px, room for the few rows stored here, before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose texts contain the score is clicked, and the clock moves 2 s ahead
            // before each click so ClickUtils does not drop it as too close to the last one.
            if (texts(list.getChildAt(i)).contains(score + "|")) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
                list.getChildAt(i).performClick();
            }
        }
        // Yields null when nothing was started, e.g. no row matched the score or the click was
        // dropped.
        return shadowOf(app).getNextStartedActivity();
    }

    private static SummaryActivity report(Intent intent) throws Exception {
        // setup drives create, start and resume; settle then lets the report load its stored test
        // before views are read.
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The composite score and skin age that the report shows. */
    private static String shown(SummaryActivity report) {
        return ((TextView) report.findViewById(R.id.sub_user_composite_score_text)).getText() + ", "
            + ((TextView) report.findViewById(R.id.sub_user_skin_age_score_text)).getText();
    }

    @Test
    public void eachReportFromTheHistoryShowsItsOwnTestAndOpensItsItems() throws Exception {
        // Two tests 600000000 ms apart, just under seven days, with different scores and ages so
        // each report can be told apart.
        skinTest(1700000000000L, 71, 29);
        skinTest(1700600000000L, 83, 24);

        Intent first = openFromHistory("71");
        assertEquals(SummaryActivity.class.getName(), first.getComponent().getClassName());
        SummaryActivity firstReport = report(first);

        assertEquals("71 points, 29 years", shown(firstReport));
        // A fresh history page and report for 83 must show that test, not the first report's
        // values.
        assertEquals("83 points, 24 years", shown(report(openFromHistory("83"))));

        // "Details" opens the item tabs of the same test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The first report is still alive after the second one opened, so its Details must still
        // pass its own timestamp; the extra reads 0 when absent.
        firstReport.findViewById(R.id.tv_detail).performClick();
        Intent items = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(1700000000000L, items.getLongExtra("request_from_network_timestamps", 0));
    }

    /**
     * The report as the analysis opens it when a skin test ends (AnalysisActivity.navigateToSummary): the
     * coexpression one, as FeatureSwitch has it on.
     */
    private static SummaryCoexpressionActivity openAfterAnalysis(long timestamp, int errorCode) throws Exception {
        // Carries the extras the analysis passes: sub id "0" matching the stored rows, the
        // timestamp as the lookup key, the error code, type 1 and the analysis entry marker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummaryCoexpressionActivity.class);
        intent.putExtra("sub_id", "0");
        intent.putExtra("request_from_network_timestamps", timestamp);
        intent.putExtra("analysis_err_code", errorCode);
        intent.putExtra("type", 1);
        intent.putExtra("page_enter", "analysis_enter");
        SummaryCoexpressionActivity activity = Robolectric.buildActivity(SummaryCoexpressionActivity.class, intent)
            .setup().get();
        settle();
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterATestSharesTheReportsOwnScoreButNotABlurredPhotoAndLeavesToTheMainScreen() throws Exception {
        skinTest(1700000000000L, 71, 29);
        skinTest(1700600000000L, 83, 24);

        // Opened for the later test, so the share must carry 83 and 24, not the earlier test's 71
        // and 29.
        SummaryCoexpressionActivity report = openAfterAnalysis(1700600000000L, 0);
        // Clicks closer together than ClickUtils allows are dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        report.findViewById(R.id.result_share).performClick();
        // The share page is started from the report itself, so it is read from that activity's
        // shadow.
        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Preview2Activity.class.getName(), share.getComponent().getClassName());
        assertEquals(83, share.getIntExtra("score", 0));
        assertEquals(24, share.getIntExtra("skin_age", 0));
        Preview2Activity sharePage = Robolectric.buildActivity(Preview2Activity.class, share).setup().get();
        // The gallery provider is registered under the "media" authority before the share click,
        // so the saved image lands there; exactly one file must result.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        sharePage.findViewById(R.id.go_to_share).performClick();
        assertEquals(1, gallery.files().size());

        // 151193857: the analysis found the photo blurred.
        SummaryCoexpressionActivity blurred = openAfterAnalysis(1700000000000L, 151193857);
        // The blurred notice is shown, and a share click must start nothing.
        assertEquals(View.VISIBLE, blurred.findViewById(R.id.integral_blurred_ll).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        blurred.findViewById(R.id.result_share).performClick();
        assertNull(shadowOf(blurred).getNextStartedActivity());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        blurred.findViewById(R.id.result_exit).performClick();
        assertEquals("com.huawei.mirror.main.MainActivity",
            shadowOf(blurred).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blurred.isFinishing());
    }

    /** A mirror's test whose eleven items (with its sunburn) all score below 90 lists ten of them in its report. */
    @Test
    public void aTestWithElevenItemsToCareForListsTenInItsReport() throws Exception {
        // Sets the reported device model for the rest of this test, before the result is parsed
        // and the report built.
        ShadowBuild.setModel("BAL");
        UploadDataBean bean = new UploadDataBean();
        // Eleven item scores, all 70: wrinkles count twice, eye and forehead, and sunburn makes
        // the eleventh; every one is below 90.
        bean.parseResultFromNetwork("0", "{\"compositeScore\":70,\"skinAge\":29,\"examType\":1,"
            + "\"poresInfo\":{\"poresScoreShow\":70},\"blackHeadInfo\":{\"blackHeadScoreShow\":70},"
            + "\"redInfo\":{\"redScoreShow\":70},\"spotInfo\":{\"spotScoreShow\":70},"
            + "\"wrinkleInfo\":{\"wrinkleScoreEye\":70,\"wrinkleScoreForehead\":70},"
            + "\"nasolabialInfo\":{\"nasolabialFoldScoreShow\":70},\"pandaInfo\":{\"pandaScoreShow\":70},"
            + "\"acneInfo\":{\"acneScoreShow\":70},\"eyeBagsInfo\":{\"eyeBagsScoreShow\":70},"
            + "\"sunburnInfo\":{\"score\":70}}");
        // The parsed detail lacks user and timestamp, so both are set to match the signed-in user
        // and the timestamp the report is opened with.
        bean.getDetail().setUserId("report-user");
        bean.getDetail().setTimeStamp(1703000000000L);
        SkinDetectionDataHandler.getDefault().saveUploadData(bean, false);
        idle();

        SummaryCoexpressionActivity report = openAfterAnalysis(1703000000000L, 0);
        TextView tenth = report.findViewById(R.id.tv_score_10);
        // The tenth score slot must exist and hold text, so at least ten items are listed.
        assertTrue(tenth != null && tenth.getText().length() > 0);
    }

    private static void tip(ReplacementServer server, String title, int skinFeature) {
        // The title serves as both id and title, with a single skin-feature tag, so two tips with
        // one title would share an id.
        JsonObject tip = new JsonObject();
        tip.addProperty("id", title);
        tip.addProperty("titleCn", title);
        JsonArray tags = new JsonArray();
        tags.add(skinFeature);
        tip.add("tags", tags);
        server.records("skin.tips").add(tip);
    }

    /** The texts of the recommended tip cards, in their order. */
    private static String tipTitles(SummaryCoexpressionActivity activity) {
        RecyclerView list = activity.findViewById(R.id.skin_tip_recommend_list);
        // AT_MOST lets the list take only the height its rows need, up to 4000 px; layout at that
        // height creates the rows that texts reads in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    @Test
    public void recommendsTheCloudsTipsForTheTestsWeakestItemFirst() throws Exception {
        // On Wi-Fi, with the stand-in cloud holding one tip about acne (8) and one about pores (1).
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the legacy NetworkInfo and the capabilities of the active network are set, so
        // either way of checking connectivity sees Wi-Fi with internet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        tip(server, "Calm the breakouts", 8);
        tip(server, "Tighten the pores", 1);
        // First test: acne 40, pores 90, so acne is weaker; second: acne 95, pores 35, so pores is
        // weaker.
        skinTest(1702000000000L, 71, 29, 40, 90);
        skinTest(1702600000000L, 83, 24, 95, 35);

        String first = tipTitles(openAfterAnalysis(1702000000000L, 0));
        String second = tipTitles(openAfterAnalysis(1702600000000L, 0));

        // indexOf gives -1 for a missing title, so this check alone would pass without the acne
        // tip; the last check makes sure the acne tip is present, and not first, in the second
        // list.
        assertTrue(first, first.indexOf("Calm the breakouts") < first.indexOf("Tighten the pores"));
        assertTrue(second, second.indexOf("Tighten the pores") < second.indexOf("Calm the breakouts"));
        assertTrue(second, second.indexOf("Calm the breakouts") > 0);
    }

    /** Picking a night test in a daytime test's report shows the night care steps, seven of them. */
    @Test
    public void aNightTestPickedInTheReportsHistoryShowsTheNightSteps() throws Exception {
        // set leaves the current milliseconds in place, so the timestamps are not whole seconds;
        // the report is opened with the same getTimeInMillis value, so it still matches. Both
        // hours are in the default time zone.
        Calendar day = Calendar.getInstance();
        day.set(2023, Calendar.NOVEMBER, 14, 10, 0, 0);
        Calendar night = Calendar.getInstance();
        night.set(2023, Calendar.NOVEMBER, 14, 21, 0, 0);
        skinTest(night.getTimeInMillis(), 83, 24);
        skinTest(day.getTimeInMillis(), 71, 29);

        SummaryCoexpressionActivity report = openAfterAnalysis(day.getTimeInMillis(), 0);
        View seventhStep = report.findViewById(R.id.tv_skin_process_step7);
        assertEquals(View.GONE, seventhStep.getVisibility());
        RecyclerView history = report.findViewById(R.id.integral_layout_recycler);
        // Laid out 400 px tall so history rows exist to search; rows beyond that height are not
        // created.
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 1080, 400);
        for (int i = 0; i < history.getChildCount(); i++) {
            View row = history.getChildAt(i);
            if (texts(row).contains("83")) {
                row.findViewById(R.id.item_history_layout).performClick();
            }
        }
        settle();
        assertEquals(View.VISIBLE, seventhStep.getVisibility());
    }

    /** The acne tab of a test with no valid acne score (below 60) shows empty counts, with no loading spinner left. */
    @Test
    public void theAcneTabOfATestWithNoAcneScoreStopsLoading() throws Exception {
        // Acne 40 is below 60, so the test has no valid acne score.
        skinTest(1700000000000L, 71, 29, 40, 80);

        SummaryCoexpressionActivity report = openAfterAnalysis(1700000000000L, 0);
        TabAcneFragment acneTab = null;
        // Searches only fragments attached to the activity's own manager and keeps the last
        // TabAcneFragment found.
        for (Fragment fragment : report.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabAcneFragment) {
                acneTab = (TabAcneFragment) fragment;
            }
        }
        assertEquals(View.GONE, acneTab.mProgressBar.getVisibility());
    }
}
