/*
 * Drives the mirror settings screens under Robolectric against ReplacementServer, whose named
 * record lists such as "me.cleared" show what the app sent. setUp starts and clears the server,
 * initialises the app context and environment, clears any signed-in profile and resets the click
 * guard, so each test starts as a guest. tearDown removes the activity-context property and passes
 * null to AccountAuthService.remember. The helpers sign a user in through AuthorizeManager's
 * activity-result path, tap or click a view after a second of main-looper time, look up dialog
 * fragments by tag, and poll a condition for up to five seconds.
 */
package com.huawei.mirror.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.view.CommonSwitch;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ClickUtils;
import unnamed.PreferenceUtil;
import unnamed.PushTokenUtil;

@RunWith(RobolectricTestRunner.class)
public class MirrorSetActivityTest {
    /**
     * Assigned in setUp and emptied there, so record lists hold only what the current test caused.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The dialogs size themselves from the activity's display.
        System.setProperty("robolectric.createActivityContexts", "true");
        server = ReplacementServer.start();
        // Drops records left by an earlier test, so assertions on empty or first-record lists see
        // only this test's requests.
        server.clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // The first test needs a guest, so any profile an earlier test signed in is removed here.
        AuthorizeManager.getInstance().clearProfile();
        // The app's click guard remembers the last click of an earlier test.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Feeds AuthorizeManager the result a successful sign-in would deliver: RESULT_OK with a
     * Bundle under EXTRA_AUTH_ACCOUNT holding the uid, a display name and an access token built
     * from the uid, e.g. "u1" gives "at-u1".
     */
    private static void signIn(String uid) {
        Bundle account = new Bundle();
        account.putString("uid", uid);
        account.putString("displayName", "Ann");
        account.putString("accessToken", "at-" + uid);
        AuthorizeManager.getInstance().onActivityResult(8888, Activity.RESULT_OK,
            new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account));
    }

    /**
     * Polls every 10 ms and idles the main looper on each pass so posted work runs, until the
     * condition holds or 5000 ms of wall-clock time pass; the final assert turns a timeout into a
     * "timed out" failure instead of a silent return.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Sends a down then an up event at (1,1), 10 ms apart, so the view goes through its touch
     * handling instead of only its click listener; the one-second idle first lets the click guard
     * see time pass since the previous click.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Same one-second pause as tap, then performClick, which runs the click listener without any
     * touch events.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static DialogFragment dialog(MirrorSetActivity activity, String tag) {
        // Draining the looper lets a pending show() commit before the lookup; the lookup returns
        // null when no fragment has the tag, which the guest case asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.createActivityContexts");
        // Resets what AccountAuthService.remember holds, so the next test does not start with this
        // test's value.
        AccountAuthService.remember(null);
    }

    @Test
    public void switchesAreKeptForTheMirrorAndStoppingClearsTheCloudDataOfTheSignedInUser() throws Exception {
        // A guest has no cloud data: the stop is only confirmed.
        MirrorSetActivity guest = Robolectric.buildActivity(MirrorSetActivity.class).setup().get();
        // A guest stopping the service gets only the confirm dialog; the choice dialog about cloud
        // data is never added.
        click(guest.findViewById(R.id.stop_mirror_service_layout));
        assertEquals(null, dialog(guest, "ClearCloudDataDialog"));
        click(dialog(guest, "ClearCloudDataMakeSureDialog").getView().findViewById(R.id.btn_confirm));
        await(guest::isFinishing);
        // After the guest confirms, the screen finishes and no clear request reaches the server.
        assertTrue(server.records("me.cleared").isEmpty());

        // Signed in before the second activity is built, so that screen is created for user "u1".
        signIn("u1");
        MirrorSetActivity activity = Robolectric.buildActivity(MirrorSetActivity.class).setup().get();

        CommonSwitch touchPhoto = activity.findViewById(R.id.switch_touch_photo);
        CommonSwitch keepOn = activity.findViewById(R.id.switch_keep_on);
        tap(touchPhoto);
        tap(keepOn);
        // Each default passed to getBoolean is the opposite of the expected value, so the
        // assertion holds only if the tap really stored it: touch photo reads false against
        // default true, keep-on reads true against default false.
        assertFalse(PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_touch_photo", true));
        assertTrue(PreferenceUtil.getBoolean("MirrorPreferenceFile", "mirror_keep_on_screen", false));

        // More settings: the cloud switch keeps the user's agreement to sync the skin records.
        click(activity.findViewById(R.id.rl_more_set));
        // Robolectric records the started intent without launching it, so the test checks its
        // target and then builds that activity from the intent.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MirrorSetMoreActivity.class.getName(), more.getComponent().getClassName());
        MirrorSetMoreActivity moreSettings = Robolectric.buildActivity(MirrorSetMoreActivity.class, more).setup().get();
        // The current agreement is read rather than assumed, so the check holds from either
        // starting state: one tap must flip it.
        boolean agreed = TestSkinHistoryFacadeRest.getInstance().isAgreeSynchronizeTestRecord();
        tap(moreSettings.findViewById(R.id.mirror_set_switchCloud));
        assertEquals(!agreed, TestSkinHistoryFacadeRest.getInstance().isAgreeSynchronizeTestRecord());

        click(activity.findViewById(R.id.stop_mirror_service_layout));
        DialogFragment choice = dialog(activity, "ClearCloudDataDialog");
        // Choosing "stop and clear" leads to the confirm dialog, which must be confirmed before
        // the clear request is sent.
        click(choice.getView().findViewById(R.id.tv_stop_and_clear_data));
        DialogFragment sure = dialog(activity, "ClearCloudDataMakeSureDialog");
        click(sure.getView().findViewById(R.id.btn_confirm));

        List<JsonObject> cleared = server.records("me.cleared");
        await(() -> !cleared.isEmpty());
        // The clear request carries the signed-in uid; the sign-out is awaited separately, since
        // it may finish after the request.
        assertEquals("u1", cleared.get(0).get("userId").getAsString());
        await(() -> !AuthorizeManager.getInstance().isLoggedIn());
    }

    /** With notifications off, the push switch asks for them: confirming its notice requests the notification permission. */
    @Test
    public void confirmingThePushNoticeAsksForTheNotificationPermission() {
        PushTokenUtil.setPushTokenRegisterResult(true);
        // With notifications disabled, turning the push switch on shows the permission notice
        // instead of changing the setting.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
            .setNotificationsEnabled(false);
        MirrorSetMoreActivity more = Robolectric.buildActivity(MirrorSetMoreActivity.class).setup().get();
        View push = more.findViewById(R.id.mirror_set_switchPush);
        push.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper is idled between down and up so work posted by the down event runs before the
        // up arrives.
        shadowOf(Looper.getMainLooper()).idle();
        push.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // The confirm button id belongs to the common module's R class, which holds the notice's
        // layout.
        click(more.permissionDialog.getView().findViewById(com.huawei.mirror.common.R.id.btn_confirmed));
        shadowOf(Looper.getMainLooper()).idle();
        // The requested array is wrapped in a List so assertEquals compares contents: exactly one
        // permission, POST_NOTIFICATIONS.
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS),
            List.of(shadowOf(more).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void theQuestionBeforeClearingTheCloudDataIsStillAskedAfterARotation() {
        signIn("u1");
        ActivityController<MirrorSetActivity> controller = Robolectric.buildActivity(MirrorSetActivity.class).setup();
        click(controller.get().findViewById(R.id.stop_mirror_service_layout));
        click(dialog(controller.get(), "ClearCloudDataDialog").getView().findViewById(R.id.tv_stop_and_clear_data));
        // recreate() destroys and rebuilds the activity, so the confirm dialog must come back
        // through the fragment manager under the same tag.
        controller.recreate();
        DialogFragment sure = dialog(controller.get(), "ClearCloudDataMakeSureDialog");
        // A visible title shows the restored fragment rebuilt its view as well as its state.
        assertEquals(View.VISIBLE, sure.getView().findViewById(R.id.tv_dialog_title).getVisibility());
    }
}
