/*
 * Opens DeepLinkActivity with VIEW intents built on a mirror URI, then polls the main looper until
 * it records the next started activity. The page chosen depends on push_type and on whether the
 * terms are agreed: before agreement, links go to the splash page carrying the original URI, while
 * privacy types skip the check. revokeTerms runs around every test so terms state and a running
 * main page never carry over. The cloud-backed cases seed ReplacementServer records first, agree
 * the terms, and clear the server at the end.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.commonlib.protocol.PrivacyPersonalActivity;
import com.huawei.commonlib.protocol.PrivacyStatementActivity;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.mirror.fragment.NewMirrorFragment;
import com.huawei.mirror.main.MainActivity;
import com.huawei.mirror.main.SplashActivity;
import com.huawei.mirror.me.setting.MirrorAboutActivity;
import com.huawei.mirror.setting.MirrorSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ReplacementServer;
import unnamed.ActivityHelper;
import unnamed.HashUtil;
import unnamed.TermsInitHelper;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    /**
     * package_name holds the hashed app package; the link at the end of the first test uses a
     * different value to stand for another source.
     */
    private static final String MIRROR = "mirror://deep.com/toMirror?package_name=" + HashUtil.hash("com.huawei.mirror");

    /**
     * Null means the agree callback has not answered yet; JUnit builds a new instance per test, so
     * each test starts at null.
     */
    private Boolean agreed;

    /**
     * Each test starts and ends with the terms not agreed and no main page running; both are kept for
     * the process.
     */
    @Before
    @After
    public void revokeTerms() throws InterruptedException {
        ActivityHelper.finishActivity(MainActivity.class);
        // The one-element array lets the callback lambda store its answer; null still means no
        // answer.
        Boolean[] revoked = new Boolean[1];
        TermsManager.revokeSignRecord(result -> revoked[0] = result);
        // Polls up to 250 × 20 ms, about 5 s, idling the main looper each round so callbacks
        // posted there run; a missing answer simply ends the loop without failing.
        for (int i = 0; i < 250 && revoked[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the link the way the system does and returns the page it hands on to. */
    private static Intent open(String uri) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so routing starts inside this call and may finish
        // in work it posts.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        Intent next = null;
        // The terms check reads the database, and a video link asks the cloud, off the main thread.
        for (int i = 0; i < 750 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(next);
        return next;
    }

    private void agreeTerms() throws InterruptedException {
        TermsInitHelper.onAgree(false, TermsManager.createLocalSignInfo(), result -> agreed = result);
        // If the callback never answers, agreed stays null and assertTrue fails when it unboxes
        // it.
        for (int i = 0; i < 250 && agreed == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(agreed);
    }

    @Test
    public void linksOpenTheirPageOnceTheTermsAreAgreedAndTheSplashPageBefore() throws InterruptedException {
        // Even a settings link goes to the splash page before agreement, and the exact URI travels
        // as the deepLinkUri extra.
        Intent beforeTerms = open(MIRROR + "&push_type=7");
        assertEquals(SplashActivity.class.getName(), beforeTerms.getComponent().getClassName());
        assertEquals(Uri.parse(MIRROR + "&push_type=7"), beforeTerms.getParcelableExtra("deepLinkUri"));

        agreeTerms();
        assertEquals(MirrorSetActivity.class.getName(), open(MIRROR + "&push_type=7").getComponent().getClassName());
        assertEquals(MirrorAboutActivity.class.getName(), open(MIRROR + "&push_type=8").getComponent().getClassName());

        // push_type 4 opens the main page on the setting tab, while 7 and 8 open their own
        // settings and about pages.
        Intent settingTab = open(MIRROR + "&push_type=4");
        assertEquals(MainActivity.class.getName(), settingTab.getComponent().getClassName());
        assertEquals("setting", settingTab.getStringExtra("param_tab_name"));

        // A type the app does not know, and a link from another source, open the main page.
        Intent unknown = open(MIRROR + "&push_type=99");
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());
        // An unknown type still sets the tab extra, as an empty string rather than null.
        assertEquals("", unknown.getStringExtra("param_tab_name"));
        Intent other = open("mirror://deep.com/toMirror?package_name=other&push_type=2");
        assertEquals("discover", other.getStringExtra("param_tab_name"));
    }

    @Test
    public void privacyLinksSkipTheTermsCheck() throws InterruptedException {
        // No terms were agreed in this test, because revokeTerms ran before it, yet types 21 and
        // 22 still reach the privacy pages.
        assertEquals(PrivacyPersonalActivity.class.getName(),
                open(MIRROR + "&push_type=21").getComponent().getClassName());
        Intent statement = open(MIRROR + "&push_type=22");
        assertEquals(PrivacyStatementActivity.class.getName(), statement.getComponent().getClassName());
        // The type is handed on as a string extra.
        assertEquals("22", statement.getStringExtra("push_type"));
    }

    @Test
    public void aDiscoverVideoLinkOpensTheDiscoverTabWithTheVideoTheCloudDescribes() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        // One content.vod record: the video id, its title, and one volume with one source, the
        // nested shape the link lookup is expected to find.
        JsonObject vod = new JsonObject();
        vod.addProperty("vodId", "v7");
        vod.addProperty("vodName", "Morning routine");
        JsonObject source = new JsonObject();
        source.addProperty("spId", 1);
        source.addProperty("spVolumeId", "sp-v7");
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject volume = new JsonObject();
        volume.addProperty("volumeId", "vol-v7");
        volume.add("volumeSourceInfos", sources);
        JsonArray volumes = new JsonArray();
        volumes.add(volume);
        vod.add("volume", volumes);
        server.records("content.vod").add(vod);
        agreeTerms();

        // type=2 with id=v7 makes the activity look the video up in the cloud; the from value is
        // passed through to the main page.
        Intent found = open(MIRROR + "&push_type=2&type=2&from=push1&id=v7");
        assertEquals(MainActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("discover", found.getStringExtra("param_tab_name"));
        assertEquals("Morning routine", ((NewsModel) found.getSerializableExtra("discover_vodid_param")).getNewsTitle());
        assertEquals("push1", found.getStringExtra("from"));

        // A video the cloud does not know still opens the discover tab, without a video.
        Intent unknown = open(MIRROR + "&push_type=2&type=2&id=v8");
        assertEquals("discover", unknown.getStringExtra("param_tab_name"));
        assertNull(unknown.getStringExtra("discover_vodid_param"));
        server.clear();
    }

    /** With the main page running, a frame link opens the mirror's frame panel at the link's (1-based) position. */
    @Test
    public void aFrameLinkOpensTheRunningMirrorsFramePanelAtItsPosition() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        // Three frame categories, g1 to g3, in one album record; pos=3 is 1-based, so the panel
        // should land on tab index 2.
        JsonArray contents = new JsonArray();
        for (String id : new String[] {"g1", "g2", "g3"}) {
            JsonObject category = new JsonObject();
            category.addProperty("id", id);
            JsonObject content = new JsonObject();
            content.addProperty("type", "3");
            content.add("frameCategory", category);
            contents.add(content);
        }
        JsonObject album = new JsonObject();
        album.addProperty("type", "3");
        album.add("contents", contents);
        server.records("mirror.album").add(album);
        agreeTerms();
        // The main page is started before the link so the link reaches a running mirror fragment.
        NewMirrorFragment mirror = Robolectric.buildActivity(MainActivity.class).setup().get().newMirrorFragment;

        Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(MIRROR + "&push_type=20&pos=3"))).setup();
        // idleFor advances the looper clock by 100 ms each round so delayed work runs, unlike a
        // plain idle; this gives up to 250 rounds.
        for (int i = 0; i < 250 && mirror.skinControl.tabAdapter.getPosition() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // inSkin shows the frame panel is open, not just that the tab position moved.
        assertTrue(mirror.inSkin);
        assertEquals(2, mirror.skinControl.tabAdapter.getPosition());
        server.clear();
    }
}
