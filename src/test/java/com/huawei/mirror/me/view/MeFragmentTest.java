/*
 * Drives the me tab's fragment inside a bare host activity. The tab starts as a guest, a cancelled
 * sign-in leaves it that way, and an accepted one shows the account's name and hides the sign-in
 * remark. The settings row then opens the mirror settings screen, and the help row opens the FAQ
 * categories once the fragment's FAQ setup has finished. The helpers idle the main looper because
 * the fragment's results arrive as posted messages. setUp empties the server's records and clears
 * the stored profile and the click guard, so each test starts signed out with no remembered click.
 */
package com.huawei.mirror.me.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.me.R;
import com.huawei.phoneservice.faq.ui.FaqCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.AppEnvironment;
import unnamed.ClickUtils;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Before
    public void setUp() throws Exception {
        // Empties the server's records so that data from an earlier test cannot reach this one.
        ReplacementServer.start().clear();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // Without this, a profile kept by an earlier test would make the tab start signed in, and
        // the guest assertions below would fail.
        AuthorizeManager.getInstance().clearProfile();
        // The app's click guard remembers the last click of an earlier test.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so an account this test handed to
        // the auth service does not carry into the next one.
        AccountAuthService.remember(null);
    }

    /**
     * Polls the condition every 10 ms for at most 5 seconds, idling the main looper each round so
     * that callbacks posted by background work get delivered. It asserts at the end, so a timeout
     * fails the test with "timed out" instead of returning quietly.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void click(View view) {
        // Moves the paused looper's clock one second forward so that consecutive clicks in one
        // test are spaced apart in time for the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs whatever the click posted, such as a started activity or a view update, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the result Intent a sign-in screen returns: an account Bundle under
     * EXTRA_AUTH_ACCOUNT whose token is derived from the uid, so uid u7 gives accessToken at-u7.
     */
    private static Intent account(String uid, String name) {
        Bundle account = new Bundle();
        account.putString("uid", uid);
        account.putString("displayName", name);
        account.putString("accessToken", "at-" + uid);
        return new Intent().putExtra(AccountAuthManager.EXTRA_AUTH_ACCOUNT, account);
    }

    @Test
    public void signInFromTheMeTabShowsTheAccountAndACancelledOneLeavesTheGuest() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = new MeFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the lines
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me, "MINE").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = me.getView().findViewById(R.id.mine_user_name);
        View remark = me.getView().findViewById(R.id.mine_login_remark);
        assertEquals(host.getString(R.string.not_logged_in), name.getText().toString());
        assertEquals(View.VISIBLE, remark.getVisibility());

        // The account screen is asked; a sign-in left without an account changes nothing.
        click(me.getView().findViewById(R.id.mine_login_layout));
        // The click must have started an activity for result; the shadow hands back its intent so
        // the test can answer it as the account screen would.
        ShadowActivity.IntentForResult signIn = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.huawei.hms.account.signIn", signIn.intent.getAction());
        // A cancelled result with no data goes through the host's result handling, and the name
        // must still read as not logged in.
        shadowOf(host).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.not_logged_in), name.getText().toString());

        click(me.getView().findViewById(R.id.mine_login_layout));
        signIn = shadowOf(host).getNextStartedActivityForResult();
        // This time an OK result carries the account for uid u7 with the display name Ann.
        shadowOf(host).receiveResult(signIn.intent, Activity.RESULT_OK, account("u7", "Ann"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", name.getText().toString());
        assertEquals(View.GONE, remark.getVisibility());
        // The sign-in is stored in the shared AuthorizeManager as well as shown on the tab.
        assertTrue(AuthorizeManager.getInstance().isLoggedIn());

        click(me.getView().findViewById(R.id.lt_option_set));
        assertEquals("com.huawei.mirror.setting.MirrorSetActivity",
            shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Help: once the FAQ SDK the tab set up is ready, the FAQ categories open in the service's language.
        await(() -> me.faqInitialized);
        // Drains every activity started so far, so the next one read is the activity the help
        // click opens.
        while (shadowOf(host).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(me.getView().findViewById(R.id.lt_option_help));
        // The FAQ screen is started after asynchronous work. peek waits without taking the intent
        // from the queue, so the following get still returns it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent faq = shadowOf(host).getNextStartedActivity();
        assertEquals(FaqCategoryActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("en", faq.getStringExtra("ISOLanguage"));
    }
}
