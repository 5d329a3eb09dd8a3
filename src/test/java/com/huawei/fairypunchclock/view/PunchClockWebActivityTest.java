/*
 * Drives the skin-care plan screens end to end against a local replacement server: joining a plan
 * with a chosen reminder, playing its punch-in videos, finish and rejoin pages, sleep and mask
 * plans, network prompts and which addresses a page may reach. Setup stores a signed-in user and
 * skin type, seeds the server with an allowed-page rule, runs the app start task and waits until
 * the server's address passes the allow-list check, then switches the network notice off and marks
 * wifi connected. Tests open plan screens through open(), act as the page by calling the
 * JavaScript interface the activity registers, and read the app's answers from the last script it
 * evaluated. Much of the work finishes on other threads, so await() polls with a looper drain and
 * a short sleep.
 */
package com.huawei.fairypunchclock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.fairyapi.JsInterface;
import com.huawei.fairypunchclock.PlanService;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.R;
import com.huawei.dg.checkurl.WhiteUrlUtil;
import com.huawei.fairyactivity.view.FairyActivityDetailsActivity;
import com.huawei.mirror.task.AppStart;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PunchClockWebActivityTest {
    /**
     * Stored at setup and expected back in the openid header, in records the server stores and in
     * the page's user-id query.
     */
    private static final String USER = "plan-user";

    /**
     * Path prefix of the plan endpoints a page calls through the bridge; used bare or after a host
     * address.
     */
    private static final String PLAN = "/microuserinfomgtserver/SkinCarePlan/";

    /**
     * Started and cleared before each test; its named record lists seed what it answers and
     * collect what it is sent.
     */
    private ReplacementServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // clear empties the record lists, so counts checked later, such as exactly one plan
        // record, start from nothing.
        server = ReplacementServer.start();
        server.clear();
        // A user signed in before the app's start, with the skin type set, and the cloud's pages allowed.
        unnamed.PreferenceUtil.putString("SkinDetectionDataPreferenceFile", "user_id", USER);
        // Both skin values are 2; the opened plan page's address is expected to carry skinType=2.
        PreferenceUtil.instance().putValue(app, "user_skin_dry_oily", 2);
        PreferenceUtil.instance().putValue(app, "user_skin_sen_tol", 2);
        // The allow-list rule served under start.whiteurl pairs the server's own address with the
        // match value start.
        JsonObject pages = new JsonObject();
        pages.addProperty("url", server.url());
        pages.addProperty("match", "start");
        server.records("start.whiteurl").add(pages);
        // The await after this polls until checkStart accepts the server address, for up to about
        // 3 s, since the check does not pass at once.
        AppStart.run();
        await(() -> WhiteUrlUtil.getInstance().checkStart(server.url()));
        // These manager flags are singleton state shared by all tests; the mask timer test sets
        // the mid-activity flag false and back to true.
        PunchClockManager.getInstance().setShowNetworkNotice(false);
        PunchClockManager.getInstance().setPlanMidActivityFinish(true);
        // Every test starts connected on wifi; tests needing no network or mobile data call
        // network() again.
        network(ConnectivityManager.TYPE_WIFI, true);
    }

    /**
     * Fakes what ConnectivityManager reports as the active network: a connected NetworkInfo of the
     * given type when connected.
     */
    private void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected ? NetworkInfo.State.CONNECTED
                : NetworkInfo.State.DISCONNECTED);
        // When disconnected the active network is set to null, so getActiveNetworkInfo returns
        // nothing at all.
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
    }

    /**
     * Builds plan JSON by concatenation; extra must be empty or start with a comma.
     * plan("moist-1", 3, "") gives title Plan moist-1, head page <server>/plans/moist-1/head.html
     * and finish page <server>/plans/moist-1/Finish.html.
     */
    private String plan(String id, int flag, String extra) {
        return "{\"plan_id\":\"" + id + "\",\"plan_flag\":" + flag + ",\"title\":\"Plan " + id + "\","
                + "\"web_head_url\":\"" + server.url() + "/plans/" + id + "/head.html\","
                + "\"web_finish_url\":\"" + server.url() + "/plans/" + id + "/Finish.html\"" + extra + "}";
    }

    /** The way the host opens a plan (FairyActivityCallbackImp.startUserPlanActivity). */
    private ActivityController<PunchClockWebActivity> open(String planJson, boolean finished) {
        // The plan JSON and join type 2 are the extras the plan screen reads; finished adds the
        // flag that opens it on the finish page.
        Intent intent = new Intent(app, PunchClockWebActivity.class)
                .putExtra("intent_key_plan_json", planJson)
                .putExtra("intent_join_type", 2);
        if (finished) {
            intent.putExtra("intent_key_plan_finish", true);
        }
        // setup runs create, start, resume and makes the activity visible, so the first page load
        // has been issued when this returns.
        return Robolectric.buildActivity(PunchClockWebActivity.class, intent).setup();
    }

    private static WebView web(Activity a) {
        // The web view id belongs to the shared web API module's resources, not this module's R.
        return a.findViewById(com.huawei.fairyapi.R.id.fairy_web_view);
    }

    private static JsInterface page(Activity a) {
        // This is the object registered on the web view under JsInterface.NAME; tests call its
        // methods as the page's scripts would.
        return (JsInterface) shadowOf(web(a)).getJavascriptInterface(JsInterface.NAME);
    }

    private static void idle() {
        // Runs everything on the main looper that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a looper drain plus a 10 ms sleep, about 3 s; the final assertTrue
        // fails the test if the condition is still false.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The argument of the last call the app made into the page, when it called the given function. */
    private static String called(WebView web, String function) {
        // Only the most recent evaluated script is kept, so a later call to another function hides
        // an earlier one and this returns null.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Scripts are matched in the form javascript:function(argument).
        String prefix = "javascript:" + function + "(";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // Strips the prefix and the closing parenthesis, then decodes the JSON string literal with
        // Gson: javascript:onRemind("[6, 7]:1350") yields [6, 7]:1350, and javascript:onRemind()
        // yields an empty string.
        String argument = js.substring(prefix.length(), js.length() - 1);
        return argument.isEmpty() ? "" : new Gson().fromJson(argument, String.class);
    }

    private static String awaitCall(WebView web, String function) throws InterruptedException {
        // Never returns null: await fails the test first if the call never comes.
        await(() -> called(web, function) != null);
        return called(web, function);
    }

    private static View pickerView(PunchClockWebActivity a) {
        // The picker is a support fragment tagged timePicker; requireView throws until its view
        // exists, so callers idle first.
        Fragment picker = a.getSupportFragmentManager().findFragmentByTag("timePicker");
        assertNotNull(picker);
        return picker.requireView();
    }

    /**
     * The video screen's loading spinner repeats without end: its frames (and the messages queued behind a frame)
     * run only when a test moves the clock.
     */
    private static void videoFramesOnlyWhenTheClockMoves() {
        // The pause is global on the choreographer shadow, so it also holds for every screen built
        // later in the same test.
        ShadowChoreographer.setPaused(true);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanIsJoinedAtTheChosenTimePunchedThroughItsVideosAndItsRecordComesBack() throws Exception {
        String head = server.url() + "/plans/moist-1/head.html";
        try (ActivityController<PunchClockWebActivity> c = open(plan("moist-1", 3, ""), false)) {
            PunchClockWebActivity a = c.get();
            WebView web = web(a);
            // The title bar view comes from the shared module and shows the plan's title field.
            assertEquals("Plan moist-1", text(a.getWindow().getDecorView(), com.huawei.fairyapi.R.id.api_custom_title));
            // joinStatus=0 here, where the plan JSON has no chosen days or time; a plan with them
            // loads with joinStatus=1 in the next test.
            assertEquals(head + "?planId=moist-1&skinType=2&joinStatus=0", shadowOf(web).getLastLoadedUrl());
            // The first load carries the stored user id in an openid header.
            assertEquals(USER, shadowOf(web).getLastAdditionalHttpHeaders().get("openid"));
            JsInterface page = page(a);
            assertEquals(a.getString(R.string.visitor_str_11) + a.getString(R.string.skin_type_tolerable_type),
                    page.getNativeData2Html("", 5, ""));

            // The page asks for the reminder: the picker starts on Monday to Friday at 21:00.
            page.showAndroidView("", 3, "onRemind");
            idle();
            View picker = pickerView(a);
            // Days are numbered 1 to 7 in the picker ids; 5 selected and 6 not is the Monday to
            // Friday default.
            assertTrue(picker.findViewById(R.id.tv_week_5).isSelected());
            assertFalse(picker.findViewById(R.id.tv_week_6).isSelected());
            picker.findViewById(R.id.tv_week_6).performClick();
            ((HourPicker) picker.findViewById(R.id.hour_picker)).setSelectedHour(7, false);
            ((MinutePicker) picker.findViewById(R.id.minute_picker)).setSelectedMinute(30, false);
            picker.findViewById(R.id.btn_confirm).performClick();
            // Adding day 6 at 07:30 sends days and minutes of the day: 7 × 60 + 30 = 450, giving
            // [1, 2, 3, 4, 5, 6]:450.
            assertEquals("[1, 2, 3, 4, 5, 6]:450", awaitCall(web, "onRemind"));

            // The page joins with that reminder.
            page.asyncGetNetworkData2Html(PLAN + "joinNewSeasonSkinCarePlan", "", "{\"user_id\":\"" + USER
                    + "\",\"plan_id\":\"moist-1\",\"act_time\":450,\"user_select_day\":[1,2,3,4,5,6]}", "onJoined");
            // The bridge sends the request to the server and passes its JSON answer to onJoined;
            // resultCode 0 is the expected success.
            JsonObject joined = JsonParser.parseString(awaitCall(web, "onJoined")).getAsJsonObject();
            assertEquals("0", joined.get("resultCode").getAsString());
            // Native data code 9 is sent after joining; nothing below checks its result directly.
            page.getNativeData2Html("", 9, "");

            // Punching in plays the plan's videos one after the other; the last one ends the punch.
            page.showAndroidView("[{\"title\":\"Cleanse\",\"videoUrl\":\"" + server.url() + "/v/1.mp4\",\"videoLength\":75},"
                    + "{\"title\":\"Moisturize\",\"videoUrl\":\"" + server.url() + "/v/2.mp4\",\"videoLength\":135}]",
                    2, "");
            // Code 2 with the steps array starts the video screen for a result; Robolectric
            // records that start instead of running it, so the recorded intent is used to build
            // the screen by hand.
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            // Paused before the video screen is built, so its spinner's frames cannot keep the
            // looper busy.
            videoFramesOnlyWhenTheClockMoves();
            assertEquals(PunchClockVideoActivity.class.getName(), started.intent.getComponent().getClassName());
            try (ActivityController<PunchClockVideoActivity> v = Robolectric.buildActivity(PunchClockVideoActivity.class,
                    started.intent).setup()) {
                PunchClockVideoActivity video = v.get();
                VideoView player = video.findViewById(R.id.punch_videoView);
                assertEquals(server.url() + "/v/1.mp4", shadowOf(player).getVideoPath());
                // The shadow player never prepares on its own, so onPrepared is fired by hand;
                // step 1 of 2 then shows with its 75 s formatted as 01:15, position and title
                // joined by an ideographic space.
                shadowOf(player).getOnPreparedListener().onPrepared(null);
                View screen = video.getWindow().getDecorView();
                assertEquals("1/2\u3000Cleanse", text(screen, R.id.punch_tv_video_step));
                assertEquals("01:15", text(screen, R.id.punch_tv_video_duration));
                // Completing the first video moves the player to the second video's path.
                shadowOf(player).getOnCompletionListener().onCompletion(null);
                assertEquals(server.url() + "/v/2.mp4", shadowOf(player).getVideoPath());
                shadowOf(player).getOnPreparedListener().onPrepared(null);
                assertEquals("2/2\u3000Moisturize", text(screen, R.id.punch_tv_video_step));
                shadowOf(player).getOnCompletionListener().onCompletion(null);
                // After the last completion, one second of looper time lets the screen finish with
                // result code 100.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertTrue(video.isFinishing());
                assertEquals(100, shadowOf(video).getResultCode());
            }
            // Handing result 100 back to the plan screen by hand makes it load the plan's finish
            // page, whose address may carry a query.
            shadowOf(a).receiveResult(started.intent, 100, null);
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/plans/moist-1/Finish.html"));

            // The page records the punch and shows the plan's record.
            page.asyncGetNetworkData2Html(PLAN + "reportUserSkinCarePlanInfo", "",
                    "{\"user_id\":\"" + USER + "\",\"plan_id\":\"moist-1\"}", "onPunched");
            // The report is awaited before the record query, so the server has stored the punch
            // when asked.
            awaitCall(web, "onPunched");
            page.asyncGetNetworkData2Html(PLAN + "getSkinCarePlanByUserId", "", "", "onRecord");
            // The record shows one plan with one punch and the reminder chosen above: 450 minutes
            // and six days.
            JsonArray record = JsonParser.parseString(awaitCall(web, "onRecord")).getAsJsonObject()
                    .getAsJsonArray("data");
            assertEquals(1, record.size());
            JsonObject mine = record.get(0).getAsJsonObject();
            assertEquals("moist-1", mine.get("plan_id").getAsString());
            assertEquals(1, mine.get("total_sign_num").getAsInt());
            assertEquals(450, mine.get("act_time").getAsInt());
            assertEquals(6, mine.getAsJsonArray("user_select_day").size());
        }
    }

    @Test
    public void aJoinedPlanOpensWithItsOwnDaysAFinishedOneOnItsEndPageAndARunningMaskPlanOnItsTimer() throws Exception {
        try (ActivityController<PunchClockWebActivity> c = open(plan("sleep-1", 0,
                ",\"user_select_day\":[6,7],\"act_time\":1350"), false)) {
            PunchClockWebActivity a = c.get();
            // A plan whose JSON has chosen days and a time loads with joinStatus=1.
            assertEquals(server.url() + "/plans/sleep-1/head.html?planId=sleep-1&skinType=2&joinStatus=1",
                    shadowOf(web(a)).getLastLoadedUrl());
            page(a).showAndroidView("", 3, "onRemind");
            idle();
            View picker = pickerView(a);
            // The picker starts from the plan's own days, not the weekday default: day 1 off, day
            // 7 on.
            assertFalse(picker.findViewById(R.id.tv_week_1).isSelected());
            assertTrue(picker.findViewById(R.id.tv_week_7).isSelected());
            picker.findViewById(R.id.btn_confirm).performClick();
            // Confirming unchanged sends back the stored choice; 1350 minutes is 22 × 60 + 30,
            // 22:30.
            assertEquals("[6, 7]:1350", awaitCall(web(a), "onRemind"));
            // Back on the joined page leaves the plan screen.
            shadowOf(web(a)).pushEntryToHistory(server.url() + "/plans/sleep-1/joined.html");
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
        // Opened with the finish flag, the plan goes straight to its finish page; only the start
        // is compared because a query may follow.
        try (ActivityController<PunchClockWebActivity> c = open(plan("sleep-2", 0, ""), true)) {
            assertTrue(shadowOf(web(c.get())).getLastLoadedUrl()
                    .startsWith(server.url() + "/plans/sleep-2/Finish.html"));
        }
        // Drops activities started by earlier steps, so the next getNextStartedActivity returns
        // the one from the mask plan.
        shadowOf(app).clearNextStartedActivities();
        // With flag 1 and isPlaning true the plan screen does not stay: it finishes and starts the
        // mid activity with FLAG_ACTIVITY_NEW_TASK.
        try (ActivityController<PunchClockWebActivity> c = open(plan("mask-1", 1, ",\"isPlaning\":true"), false)) {
            assertTrue(c.get().isFinishing());
            Intent mid = shadowOf(app).getNextStartedActivity();
            assertEquals(PunchPlanMidActivity.class.getName(), mid.getComponent().getClassName());
            assertTrue((mid.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void theVideosAskBeforeUsingMobileDataRefuseWithoutNetworkAndAskBeforeQuitting() throws Exception {
        String steps = "[{\"title\":\"Cleanse\",\"videoUrl\":\"" + server.url() + "/v/1.mp4\",\"videoLength\":75}]";
        // The video screen reads its steps from key_current_media and the plan id from
        // intent_join_id.
        Intent intent = new Intent(app, PunchClockVideoActivity.class).putExtra("key_current_media", steps)
                .putExtra("intent_join_id", "moist-1");
        videoFramesOnlyWhenTheClockMoves();

        // With no active network the screen shows the no-network notice and sets no video path;
        // cancel finishes it.
        network(ConnectivityManager.TYPE_WIFI, false);
        try (ActivityController<PunchClockVideoActivity> v = Robolectric.buildActivity(PunchClockVideoActivity.class,
                intent).setup()) {
            DialogFragment notice = (DialogFragment) v.get().getFragmentManager()
                    .findFragmentByTag("no_network_notice_dialog");
            assertNull(shadowOf((VideoView) v.get().findViewById(R.id.punch_videoView)).getVideoPath());
            notice.getView().findViewById(R.id.punch_tv_dialog_cancel).performClick();
            assertTrue(v.get().isFinishing());
        }

        // On mobile data the screen asks first and sets the video path only after sure is tapped.
        network(ConnectivityManager.TYPE_MOBILE, true);
        try (ActivityController<PunchClockVideoActivity> v = Robolectric.buildActivity(PunchClockVideoActivity.class,
                intent).setup()) {
            DialogFragment notice = (DialogFragment) v.get().getFragmentManager()
                    .findFragmentByTag("network_notice_dialog");
            notice.getView().findViewById(R.id.punch_tv_dialog_sure).performClick();
            assertEquals(server.url() + "/v/1.mp4",
                    shadowOf((VideoView) v.get().findViewById(R.id.punch_videoView)).getVideoPath());
            // Leaving before the last video ends asks first; staying keeps the screen.
            v.get().onBackPressed();
            // Moves the clock by exactly one frame delay, so queued work runs under the paused
            // choreographer before the quit dialog is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            DialogFragment quit = (DialogFragment) v.get().getFragmentManager()
                    .findFragmentByTag("tag_quit_plan_dialog");
            quit.getView().findViewById(R.id.punch_tv_dialog_cancel).performClick();
            // Cancelling the quit dialog keeps the screen open.
            assertFalse(v.get().isFinishing());
        }
        // Once mobile data was accepted the next plan plays without asking.
        try (ActivityController<PunchClockVideoActivity> v = Robolectric.buildActivity(PunchClockVideoActivity.class,
                intent).setup()) {
            // The network is still mobile here, so the missing notice can come only from the
            // acceptance remembered from the screen before.
            assertNull(v.get().getFragmentManager().findFragmentByTag("network_notice_dialog"));
            assertEquals(server.url() + "/v/1.mp4",
                    shadowOf((VideoView) v.get().findViewById(R.id.punch_videoView)).getVideoPath());
        }
    }

    @Test
    public void tapsInTheLastVideosClosingSecondLeaveThePunchToFinish() throws Exception {
        String steps = "[{\"title\":\"Cleanse\",\"videoUrl\":\"" + server.url() + "/v/1.mp4\",\"videoLength\":75}]";
        Intent intent = new Intent(app, PunchClockVideoActivity.class).putExtra("key_current_media", steps)
                .putExtra("intent_join_id", "moist-1");
        videoFramesOnlyWhenTheClockMoves();
        network(ConnectivityManager.TYPE_WIFI, true);
        try (ActivityController<PunchClockVideoActivity> v = Robolectric.buildActivity(PunchClockVideoActivity.class,
                intent).setup()) {
            PunchClockVideoActivity video = v.get();
            VideoView player = video.findViewById(R.id.punch_videoView);
            shadowOf(player).getOnPreparedListener().onPrepared(null);
            shadowOf(player).getOnCompletionListener().onCompletion(null);
            // Next, previous and detail are tapped after the last completion; one second later the
            // screen must still finish with result 100, so none of the taps may stop that.
            video.findViewById(R.id.punch_iv_next).performClick();
            video.findViewById(R.id.punch_iv_pre).performClick();
            video.findViewById(R.id.punch_iv_detail).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(video.isFinishing());
            assertEquals(100, shadowOf(video).getResultCode());
        }
    }

    @Test
    public void theReminderKeepsAtLeastOneDay() throws Exception {
        try (ActivityController<PunchClockWebActivity> c = open(plan("sleep-1", 0,
                ",\"user_select_day\":[7],\"act_time\":1350"), false)) {
            PunchClockWebActivity a = c.get();
            page(a).showAndroidView("", 3, "onRemind");
            idle();
            View picker = pickerView(a);
            // Deselecting the only chosen day is refused: day 7 stays selected and the
            // at-least-one toast appears.
            picker.findViewById(R.id.tv_week_7).performClick();
            assertTrue(picker.findViewById(R.id.tv_week_7).isSelected());
            assertEquals(a.getString(R.string.str_at_least_choose_one), ShadowToast.getTextOfLatestToast());
            // Selecting day 1 first lets day 7 be deselected, leaving [1] with the plan's stored
            // 1350 minutes.
            picker.findViewById(R.id.tv_week_1).performClick();
            picker.findViewById(R.id.tv_week_7).performClick();
            picker.findViewById(R.id.btn_confirm).performClick();
            assertEquals("[1]:1350", awaitCall(web(a), "onRemind"));
        }
    }

    @Test
    public void theMaskTimerFinishesThePlanInTheCloudAndNotifiesOnlyOnceTheMaskScreenIsClosed() throws Exception {
        String mask = plan("mask-1", 1, "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A stored facial plan progress of 900 is the starting state for both service runs below.
        PreferenceUtil.instance().putValue(app, "key_facial_plan_progress", 900);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);

        // While the mask screen is open the timer stops without reporting.
        PunchClockManager.getInstance().setPlanMidActivityFinish(false);
        // startMyService only records a start intent under Robolectric; the service is then built
        // from that intent and given a start command by hand.
        PlanService.startMyService(host, mask, "mask-1");
        ServiceController<PlanService> running = Robolectric.buildService(PlanService.class,
                shadowOf(app).getNextStartedService()).create();
        running.startCommand(0, 1);
        await(() -> shadowOf(running.get()).isStoppedBySelf());
        assertTrue(server.records("plans.user").isEmpty());
        running.destroy();

        // With the mid activity marked finished the same start reports: one notification with the
        // finish title and one user record with one punch.
        PunchClockManager.getInstance().setPlanMidActivityFinish(true);
        PlanService.startMyService(host, mask, "mask-1");
        ServiceController<PlanService> service = Robolectric.buildService(PlanService.class,
                shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        // The notification count is polled, since the timer posts it after startCommand returns.
        await(() -> shadowOf(notifications).size() == 1);
        assertEquals(app.getString(R.string.mask_clock_finish),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        JsonObject record = server.records("plans.user").get(0);
        assertEquals(USER, record.get("user_id").getAsString());
        assertEquals("mask-1", record.get("plan_id").getAsString());
        assertEquals(1, record.get("total_sign_num").getAsInt());
        // The manager's running flag is cleared once the timer has finished the plan.
        assertFalse(PunchClockManager.getInstance().getIsPlaning());
        service.destroy();
    }

    @Test
    public void aSleepPlanIsPunchedOnItsMidPageWhichThenLeadsToTheFinishPage() throws Exception {
        try (ActivityController<PunchClockWebActivity> c = open(plan("sleep-1", 0,
                ",\"prompt\":\"Lights out by 23:00\",\"user_select_day\":[1,2,3,4,5,6,7],\"act_time\":1380"), false)) {
            PunchClockWebActivity a = c.get();
            // Code 0 on showAndroidView starts the mid activity for a result.
            page(a).showAndroidView("", 0, "");
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(PunchPlanMidActivity.class.getName(), started.intent.getComponent().getClassName());
            try (ActivityController<PunchPlanMidActivity> m = Robolectric.buildActivity(PunchPlanMidActivity.class,
                    started.intent).setup()) {
                PunchPlanMidActivity mid = m.get();
                View screen = mid.getWindow().getDecorView();
                assertEquals("Plan sleep-1", text(screen, com.huawei.fairyapi.R.id.api_custom_title));
                // The prompt field of the plan JSON is shown on the mid page.
                assertEquals("Lights out by 23:00", text(screen, R.id.tv_prompt));
                // Holding the circle fills it; once full the plan is punched and the page closes.
                View circle = mid.findViewById(R.id.sleepPlanCircle);
                // A single down with no up holds the circle: after 1 s the page is still open, and
                // after 4 s in all it has finished with result 100.
                circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertFalse(mid.isFinishing());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                assertTrue(mid.isFinishing());
                assertEquals(100, shadowOf(mid).getResultCode());
            }
            // As after the videos, result 100 makes the plan screen load the finish page.
            shadowOf(a).receiveResult(started.intent, 100, null);
            assertTrue(shadowOf(web(a)).getLastLoadedUrl().startsWith(server.url() + "/plans/sleep-1/Finish.html"));
        }
    }

    @Test
    public void aFinishedPlanOffersToRejoinOnItsEndFrameWhichShowsTheUsersPicture() throws Exception {
        // The stored head image key is expected at the end of the picture address that code 13
        // returns.
        PreferenceUtil.instance().putValue(app, "user_head_img_key", "head-1");
        try (ActivityController<PunchClockWebActivity> c = open(plan("wrinkle-1", 4, ""), false)) {
            PunchClockWebActivity a = c.get();
            // What the host does for a plan the cloud reports finished (FairyActivityCallbackImp.checkPlanIsEnd).
            boolean[] choice = new boolean[2];
            PlanRejoinChoiceDialog dialog = PlanRejoinChoiceDialog.newInstance(
                    server.url() + "/plans/wrinkle-1/end.html", "wrinkle-1");
            // The two-slot array lets the anonymous listener write into the test: slot 0 holds the
            // continue argument, slot 1 whether cancel was called.
            dialog.setClickListener(new PlanRejoinChoiceDialog.DialogClickListener() {
                @Override
                public void onContinueClick(boolean isClick) {
                    choice[0] = isClick;
                }

                @Override
                public void onCancelClick(boolean isClick) {
                    choice[1] = true;
                }
            });
            dialog.show(a.getFragmentManager(), "FairyActivityCallbackImp");
            idle();
            ViewGroup frame = (ViewGroup) dialog.getView();
            // The end page's web view is the last child of the dialog's root layout.
            WebView end = (WebView) frame.getChildAt(frame.getChildCount() - 1);
            idle();
            // The end page is loaded with the plan id as its query.
            assertEquals(server.url() + "/plans/wrinkle-1/end.html?planId=wrinkle-1", shadowOf(end).getLastLoadedUrl());
            JsInterface page = (JsInterface) shadowOf(end).getJavascriptInterface(JsInterface.NAME);
            // Code 6 returns the stored user id directly; code 13 answers through the onHead
            // callback instead.
            assertEquals(USER, page.getNativeData2Html("", 6, ""));
            page.getNativeData2Html("", 13, "onHead");
            String head = awaitCall(end, "onHead");
            // The failure message is the address itself, so a mismatch shows what came back.
            assertTrue(head, head.startsWith(server.url()) && head.endsWith("/head-1"));
            // The page's "join again" closes the frame and hands the choice to the host.
            page.showAndroidView("", 7, "");
            idle();
            // Continue was reported true, cancel never, and the dialog has been removed from the
            // fragment manager.
            assertTrue(choice[0]);
            assertFalse(choice[1]);
            assertNull(a.getFragmentManager().findFragmentByTag("FairyActivityCallbackImp"));
        }
    }

    @Test
    public void aStepsPreviewRefusesWithoutNetworkAndPlaysOnMobileDataOnceAccepted() throws Exception {
        String step = "{\"title\":\"Cleanse\",\"description\":\"Warm water, then foam\","
                + "\"previewSquareVideoUrl\":\"" + server.url() + "/v/1-square.mp4\"}";
        try (ActivityController<PunchClockWebActivity> c = open(plan("moist-1", 3, ""), false)) {
            PunchClockWebActivity a = c.get();
            network(ConnectivityManager.TYPE_WIFI, false);
            page(a).showAndroidView(step, 1, "");
            idle();
            // Network notices are platform fragments, while the preview and the picker are support
            // fragments, so each lookup uses the matching manager.
            DialogFragment none = (DialogFragment) a.getFragmentManager().findFragmentByTag("no_network_notice_dialog");
            none.getView().findViewById(R.id.punch_tv_dialog_cancel).performClick();
            idle();
            assertNull(a.getSupportFragmentManager().findFragmentByTag("VideoDialogFragment"));

            // On mobile data the preview appears only after the notice is accepted, showing the
            // step's title, description and square video.
            network(ConnectivityManager.TYPE_MOBILE, true);
            page(a).showAndroidView(step, 1, "");
            idle();
            DialogFragment notice = (DialogFragment) a.getFragmentManager().findFragmentByTag("network_notice_dialog");
            notice.getView().findViewById(R.id.punch_tv_dialog_sure).performClick();
            idle();
            View preview = a.getSupportFragmentManager().findFragmentByTag("VideoDialogFragment").requireView();
            assertEquals("Cleanse", text(preview, R.id.punch_tv_title));
            assertEquals("Warm water, then foam", text(preview, R.id.punch_tv_detail));
            assertEquals(server.url() + "/v/1-square.mp4",
                    shadowOf((VideoView) preview.findViewById(R.id.punch_videoView)).getVideoPath());
        }
    }

    /** A campaign page asks the host for its plan (FairyActivityCallbackImp, code 1): one not joined yet opens. */
    @Test
    public void aCampaignPageOpensItsPlanNotJoinedYetOnThePlanPage() throws Exception {
        // A catalog entry the server answers for id moist-1; the campaign's code 1 request is
        // expected to find it.
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "moist-1");
        plan.addProperty("title", "Plan moist-1");
        plan.addProperty("web_head_url", server.url() + "/plans/moist-1/head.html");
        server.records("plans.catalog").add(plan);
        Intent campaign = new Intent(app, FairyActivityDetailsActivity.class)
                .putExtra("activity_key_url", server.url() + "/campaigns/c1.html");
        try (ActivityController<FairyActivityDetailsActivity> c =
                Robolectric.buildActivity(FairyActivityDetailsActivity.class, campaign).setup()) {
            // Code 1 with the plan id is the campaign page's request; the plan screen starts
            // later, so the test polls for it.
            page(c.get()).getNativeData2Html("moist-1", 1, "");
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(PunchClockWebActivity.class.getName(), opened.getComponent().getClassName());
            // The started intent carries plan JSON built from the catalog entry: id comes back as
            // plan_id, and web_head_url keeps its value.
            JsonObject json = JsonParser.parseString(opened.getStringExtra("intent_key_plan_json")).getAsJsonObject();
            assertEquals("moist-1", json.get("plan_id").getAsString());
            assertEquals(server.url() + "/plans/moist-1/head.html", json.get("web_head_url").getAsString());
        }
    }

    /** A page's requests carry the user's headers, so they go to the app's own server only. */
    @Test
    public void aPageReachesOnlyTheAppsServerThroughTheBridge() throws Exception {
        try (ActivityController<PunchClockWebActivity> c = open(plan("moist-1", 3, ""), false)) {
            String otherHost = server.url().replace("127.0.0.1", "localhost");
            assertEquals("", page(c.get()).getActivityData2Html(otherHost + PLAN + "getSkinCarePlanByUserId", "", ""));
        }
    }

    /** A tap on a link to the address, as the web engine hands it to the page's client. */
    private static WebResourceRequest link(String address) {
        // A main-frame GET with a user gesture, no redirect and no headers, enough for the request
        // form of shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(address);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** The mask plan's page, whose first address is checked, follows links to the allowed addresses only. */
    @Test
    public void theMaskPageFollowsLinksToAllowedAddressesOnly() throws Exception {
        // One step page with time 15 under step_url, passed to the mid activity under
        // intent_key_argument.
        String steps = ",\"step_url\":[{\"url\":\"" + server.url() + "/plans/mask-1/step.html\",\"time\":15}]";
        Intent intent = new Intent(app, PunchPlanMidActivity.class).putExtra("intent_key_argument",
                plan("mask-1", 1, steps));
        try (ActivityController<PunchPlanMidActivity> c =
                Robolectric.buildActivity(PunchPlanMidActivity.class, intent).setup()) {
            WebView web = c.get().findViewById(R.id.plan_webView);
            // false lets the web view load the allowed address; true means the client handles the
            // link and the page does not follow it.
            assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, link(server.url() + "/plans/mask-1/tips.html")));
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link("https://other.example/tips.html")));
        }
    }

    /** A campaign opened with its title and its page: the title shows and the page loads. */
    @Test
    public void aCampaignOpenedWithATitleLoadsItsPage() throws Exception {
        Intent campaign = new Intent(app, FairyActivityDetailsActivity.class)
                .putExtra("activity_key_title", "Spring campaign")
                .putExtra("activity_key_url", server.url() + "/campaigns/c1.html");
        try (ActivityController<FairyActivityDetailsActivity> c =
                Robolectric.buildActivity(FairyActivityDetailsActivity.class, campaign).setup()) {
            // The campaign screen's load is polled for before the address and title are compared.
            await(() -> shadowOf(web(c.get())).getLastLoadedUrl() != null);
            assertEquals(server.url() + "/campaigns/c1.html", shadowOf(web(c.get())).getLastLoadedUrl());
            assertEquals("Spring campaign",
                    text(c.get().getWindow().getDecorView(), com.huawei.fairyapi.R.id.api_custom_title));
        }
    }
}
