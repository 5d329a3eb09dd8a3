/*
 * Tests DiscoverRecommendFragment's video feed. It lists only the cloud's playable videos, in
 * order. It takes audio focus when it opens and gives it back when its host is destroyed. Inside a
 * running MainActivity, a video deep link puts the linked video first. setUp prepares the app
 * environment, signed terms and Wi-Fi, clears the replacement server and makes the remote player
 * service unbindable. video adds content.vod records, and await polls while idling the main
 * looper.
 */
package com.huawei.mirror.discover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;
import com.huawei.mirror.main.MainActivity;
import com.huawei.remoteplayer.RemoteService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import unnamed.ActivityHelper;
import unnamed.AppEnvironment;
import unnamed.DeepLinkHandler;
import unnamed.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class DiscoverRecommendFragmentTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // What the application does at start, and a user who has agreed to the terms, on Wi-Fi.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        TermsManager.setHasSign(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = ReplacementServer.start();
        server.clear();
        // The player's preloader binds the app's remote player service, which this test does not run.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), RemoteService.class));
    }

    /**
     * A playable record carries one volume with one source. Without it the record is one the feed
     * leaves out, like v2 in the first test.
     */
    private void video(String id, String name, boolean playable) {
        JsonObject vod = new JsonObject();
        vod.addProperty("vodId", id);
        vod.addProperty("vodName", name);
        if (playable) {
            JsonObject source = new JsonObject();
            source.addProperty("spId", 1);
            source.addProperty("spVolumeId", "sp-" + id);
            JsonArray sources = new JsonArray();
            sources.add(source);
            JsonObject volume = new JsonObject();
            volume.addProperty("volumeId", "vol-" + id);
            volume.add("volumeSourceInfos", sources);
            JsonArray volumes = new JsonArray();
            volumes.add(volume);
            vod.add("volume", volumes);
        }
        server.records("content.vod").add(vod);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theFeedShowsThePlayableRecommendedVideosOfTheCloud() throws Exception {
        video("v1", "Morning routine", true);
        video("v2", "no volume yet", false);
        video("v3", "Night mask", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverRecommendFragment fragment = new DiscoverRecommendFragment();
        // commitNow creates the fragment's view at once, so rootView can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.rootView.findViewById(R.id.small_video_player_recycler_view);
        SmallVideoPlayerAdapter adapter = (SmallVideoPlayerAdapter) list.getAdapter();
        await(() -> adapter.getVideoCount() > 0);

        // Three records, two of them playable: v2 has no volume and is left out, and the others
        // keep their order.
        assertEquals(2, adapter.getVideoCount());
        assertEquals("Morning routine", adapter.getVideo(0).getNewsTitle());
        assertEquals("Night mask", adapter.getVideo(1).getNewsTitle());
        // The adapter holds the videos before the list lays out its rows, hence the second wait
        // for the holder at position 0.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_small_video_title);
        assertEquals("Morning routine", title.getText().toString());
    }

    /** Leaving the feed before any video played gives back the audio focus it took when it opened. */
    @Test
    public void leavingTheFeedGivesBackTheAudioFocus() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DiscoverRecommendFragment()).commitNow();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The focus request is made as the fragment opens, before any video has played.
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
        // pause, stop and destroy run the host's lifecycle down, and the fragment follows it.
        controller.pause().stop().destroy();
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }

    /** With the main page running, a video link opens the discover feed with the linked video first. */
    @Test
    public void aVideoLinkPutsItsVideoFirstInTheRunningMainPagesFeed() throws Exception {
        video("v1", "Morning routine", true);
        video("v2", "Night mask", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The package_name parameter is the app's package passed through HashUtil.hash.
        // push_type=2 with id=v2 makes up the video link.
        DeepLinkHandler.INSTANCE.handleDeepLink(main, Uri.parse("mirror://deep.com/toMirror?package_name="
                + HashUtil.hash("com.huawei.mirror") + "&push_type=2&id=v2"));
        // Waits until MainActivity has a discover fragment whose view exists.
        await(() -> main.discoverFragment != null && main.discoverFragment.rootView != null);
        RecyclerView list = main.discoverFragment.rootView.findViewById(R.id.small_video_player_recycler_view);
        SmallVideoPlayerAdapter adapter = (SmallVideoPlayerAdapter) list.getAdapter();
        await(() -> adapter.getVideoCount() > 0);
        // v2 was added second but shows first.
        assertEquals("Night mask", adapter.getVideo(0).getNewsTitle());
        ActivityHelper.finishActivity(MainActivity.class);
    }
}
