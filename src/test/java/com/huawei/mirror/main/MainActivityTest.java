/*
 * Robolectric tests of MainActivity's bottom tabs: which page a launch shows, what tab clicks
 * switch to, how tab names from intent extras and EventBus MainPageEvents pick a page, and how a
 * cloud tab list renames the tabs. Every activity made by launch is recorded in started.
 * revokeTerms runs before and after each test: it destroys those activities and then revokes the
 * sign record, polling the main looper while it waits. Tests that need agreed terms sign them
 * themselves through TermsInitHelper, and they launch a new activity to see the result.
 */
package com.huawei.mirror.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.commonlib.bottomtab.BottomTabBase;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.mirror.R;
import com.huawei.mirror.discover.view.DiscoverRecommendFragment;
import com.huawei.mirror.fragment.NewMirrorFragment;
import com.huawei.mirror.me.view.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;
import unnamed.MainPageEvent;
import unnamed.TermsInitHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static so that both the launch helper and revokeTerms reach it; it only holds controllers
     * from the current test, since revokeTerms clears it.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** The main page as the launcher's splash page (once the terms are signed) and deep links start it. */
    private static ActivityController<MainActivity> launch(String tabName) throws Exception {
        Intent launcher = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (tabName != null) {
            launcher.putExtra("param_tab_name", tabName);
        }
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // whatever the page posted while starting.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        started.add(controller);
        return controller;
    }

    /** Each test starts and ends with the terms not agreed; the sign state is kept for the process. */
    @Before
    @After
    public void revokeTerms() throws InterruptedException {
        // The pages end as the system ends them, so none stays on the event bus for later tests.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        // A one-element array lets the lambda hand back its answer; null means the revoke has not
        // answered yet.
        Boolean[] revoked = new Boolean[1];
        TermsManager.revokeSignRecord(result -> revoked[0] = result);
        // Polls for at most 250 × 20 ms = 5 s; unlike SplashActivityTest's await, it does not fail
        // on a timeout and simply goes on.
        for (int i = 0; i < 250 && revoked[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds one record of the cloud tab list with a single en_US name, e.g. tab("discover", 2,
     * "Explore") gives
     * {"tabId":"discover","sortNum":2,"nameList":[{"lang":"en_US","name":"Explore"}]}.
     */
    private static JsonObject tab(String id, int sort, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tabId", id);
        tab.addProperty("sortNum", sort);
        JsonArray names = new JsonArray();
        JsonObject english = new JsonObject();
        english.addProperty("lang", "en_US");
        english.addProperty("name", name);
        names.add(english);
        tab.add("nameList", names);
        return tab;
    }

    /**
     * A tab counts as selected when its text colour equals the resolved tab_purple colour int;
     * this is the only selection signal the test reads.
     */
    private static boolean selected(MainActivity activity, TextView tab) {
        return tab.getCurrentTextColor() == activity.getResources().getColor(R.color.tab_purple);
    }

    @Test
    public void launcherOpensTheMirrorPageAndTheTabsSwitchPages() throws Exception {
        MainActivity activity = launch(null).get();
        assertTrue(activity.currentFragment instanceof NewMirrorFragment);
        assertTrue(activity.newMirrorFragment.isVisible());
        assertTrue(selected(activity, activity.mirrorTab));

        // The click is followed by an idle so the fragment switch has been committed before
        // visibility is checked.
        activity.findViewById(R.id.discover_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof DiscoverRecommendFragment);
        assertTrue(activity.discoverFragment.isVisible());
        assertFalse(activity.newMirrorFragment.isVisible());
        assertTrue(selected(activity, activity.discoverTab));
        assertFalse(selected(activity, activity.mirrorTab));

        activity.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.meFragment.isVisible());
        assertFalse(activity.discoverFragment.isVisible());
        assertTrue(selected(activity, activity.mineTab));

        // Back on the mirror tab the page made at start is shown again, not a new one.
        NewMirrorFragment mirror = activity.newMirrorFragment;
        activity.findViewById(R.id.mirror_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(mirror, activity.currentFragment);
        assertTrue(mirror.isVisible());
        assertFalse(activity.meFragment.isVisible());
    }

    @Test
    public void tabNamesFromCallersPickThePageAndUnknownNamesGiveTheMirror() throws Exception {
        // The tab name "setting" selects the me page.
        MainActivity activity = launch("setting").get();
        assertTrue(activity.currentFragment instanceof MeFragment);
        assertTrue(selected(activity, activity.mineTab));

        // A deep link or push posts the tab by name.
        EventBus.getDefault().post(new MainPageEvent("discover", "", null, "", "push"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof DiscoverRecommendFragment);

        // A name that matches no tab falls back to the mirror page and selects the mirror tab.
        EventBus.getDefault().post(new MainPageEvent("no-such-tab", "", null, "", "push"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof NewMirrorFragment);
        assertTrue(selected(activity, activity.mirrorTab));
    }

    @Test
    public void theCloudsTabListNamesTheTabsFromTheNextStartOnceTheTermsAreAgreed() throws Exception {
        // clear() drops records left by earlier runs; the network is then marked as reaching the
        // internet so the app will fetch the tab list.
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // Three records with sortNum 1, 2 and 5; the test checks their names, not their order.
        server.records("mirror.tabs").add(tab("mirror", 1, "Looking glass"));
        server.records("mirror.tabs").add(tab("discover", 2, "Explore"));
        server.records("mirror.tabs").add(tab("setting", 5, "Profile"));

        // The first launch only fetches and stores the list; the loop waits up to 5 s for
        // BottomTabBase to hold data.
        launch(null);
        for (int i = 0; i < 250 && new BottomTabBase().getTabsData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new BottomTabBase().getTabsData().contains("Explore"));

        // Before the terms are agreed only the mirror and me tabs show, under their own names.
        MainActivity unsigned = launch(null).get();
        assertEquals(View.GONE, unsigned.discoverTab.getVisibility());
        assertEquals(unsigned.getString(R.string.mirror_tab_name), unsigned.mirrorTab.getText().toString());

        Boolean[] agreed = new Boolean[1];
        // Agrees with locally built sign info, then waits up to 5 s for the callback's result.
        TermsInitHelper.onAgree(false, TermsManager.createLocalSignInfo(), result -> agreed[0] = result);
        for (int i = 0; i < 250 && agreed[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only a launch after signing shows discover and takes all three names from the stored
        // list.
        MainActivity signed = launch(null).get();
        assertEquals(View.VISIBLE, signed.discoverTab.getVisibility());
        assertEquals("Explore", signed.discoverTab.getText().toString());
        assertEquals("Looking glass", signed.mirrorTab.getText().toString());
        assertEquals("Profile", signed.mineTab.getText().toString());
        // Leaves the server empty so later tests do not see these records.
        server.clear();
    }
}
