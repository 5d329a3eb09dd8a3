/*
 * Checks SkinTipVideoActivity when it is opened for a video tip. The tip's own video comes first
 * and related videos from the replacement server follow it, and a recreated activity shows one
 * restored fragment. setUp prepares the app environment, marks the terms as signed, reports an
 * active Wi-Fi network and fills the server's content.vod records with 22 playable related videos.
 * await keeps the main looper running while background loads finish.
 */
package com.huawei.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.discover.R;
import com.huawei.mirror.discover.video.smallvideo.recycleview.SmallVideoPlayerAdapter;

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
import unnamed.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinTipVideoActivityTest {
    /**
     * Cleared in setUp before its records are added, so each test sees only the records it set up.
     */
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppEnvironment.getInstance().init();
        // The page is tested for a user who has already agreed to the terms.
        TermsManager.setHasSign(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = ReplacementServer.start();
        server.clear();
        // Records r0 to r21 make 22 in all. A page read from offset 20 returns only r20 and r21,
        // so the tip plus those two gives the three items the first test waits for.
        for (int i = 0; i < 22; i++) {
            String id = "r" + i;
            JsonObject source = new JsonObject();
            source.addProperty("spId", 1);
            // Each record gets one volume holding one source, the shape the other feed test counts
            // as playable.
            source.addProperty("spVolumeId", "sp-" + id);
            JsonArray sources = new JsonArray();
            sources.add(source);
            JsonObject volume = new JsonObject();
            volume.addProperty("volumeId", "vol-" + id);
            volume.add("volumeSourceInfos", sources);
            JsonArray volumes = new JsonArray();
            volumes.add(volume);
            JsonObject vod = new JsonObject();
            vod.addProperty("vodId", id);
            vod.addProperty("vodName", "related " + id);
            vod.add("volume", volumes);
            server.records("content.vod").add(vod);
        }
    }

    /**
     * Polls for up to five seconds. Each round sleeps 10 ms so background threads can progress,
     * then runs whatever is due on the paused main looper, because results posted back to the main
     * thread run only when it is idled. Fails with "timed out" if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A video tip opened from a skin column (SingleColumnFragment.onTipItemClick, mode 2). */
    private static Intent videoTip(String param) {
        // The tip travels as a JSON string in discover_video_param, and the component is named by
        // class-name string.
        Intent intent = new Intent();
        intent.putExtra("discover_related_info", "acne");
        intent.putExtra("discover_video_param", param);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.huawei.mirror.SkinTipVideoActivity"));
        return intent;
    }

    @Test
    public void aVideoTipPlaysFirstAndRelatedVideosFollowFromTheCloud() throws Exception {
        String tip = "{\"cardId\":\"tip-7\",\"title\":\"Clearing acne\",\"imgUrl\":\"https://mirror.example/tip-7.png\","
                + "\"videoInfo\":{\"videoUrl\":\"https://mirror.example/tip-7.mp4\",\"videoDuration\":60}}";
        // Closing the controller at the end of the block tears the activity down.
        try (ActivityController<SkinTipVideoActivity> c = Robolectric.buildActivity(SkinTipVideoActivity.class, videoTip(tip)).setup()) {
            // The list is found inside the activity's recommendFragment view, whose adapter holds
            // the videos.
            RecyclerView list = c.get().recommendFragment.rootView.findViewById(R.id.small_video_player_recycler_view);
            SmallVideoPlayerAdapter adapter = (SmallVideoPlayerAdapter) list.getAdapter();
            // The tip is the first page; the next one (offset 20) follows it.
            await(() -> adapter.getVideoCount() == 3);
            assertEquals("Clearing acne", adapter.getVideo(0).getNewsTitle());
            assertEquals("related r20", adapter.getVideo(1).getNewsTitle());
            assertEquals("related r21", adapter.getVideo(2).getNewsTitle());
        }
    }

    /** Turning the phone recreates the page: the restored list is the one shown, none is added over it. */
    @Test
    public void aRecreatedPageShowsOneList() {
        String tip = "{\"cardId\":\"tip-7\",\"title\":\"Clearing acne\",\"imgUrl\":\"https://mirror.example/tip-7.png\","
                + "\"videoInfo\":{\"videoUrl\":\"https://mirror.example/tip-7.mp4\",\"videoDuration\":60}}";
        try (ActivityController<SkinTipVideoActivity> c = Robolectric.buildActivity(SkinTipVideoActivity.class, videoTip(tip)).setup()) {
            // recreate saves state, destroys the activity and builds a new one. The fragment
            // manager restores the saved fragment, so a second one added in onCreate would make
            // the count two.
            c.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
            // assertSame ties the activity's recommendFragment field to the restored instance, not
            // to a fresh copy.
            assertSame(c.get().recommendFragment, c.get().getSupportFragmentManager().getFragments().get(0));
        }
    }
}
