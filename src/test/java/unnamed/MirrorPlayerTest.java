/*
 * Drives MirrorPlayer against the replacement server, which is given a vod record whose play URL
 * points back at the server itself. ComponentFactory is set up, and the player is prepared,
 * started and paused while the main looper's clock is advanced by hand. The test expects a single
 * ready event, a getPlayInfo request, a position near the two simulated seconds of playback, and a
 * position that stays put while paused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * The feed's player as the feed makes it: the video kit's factory, set up as the discover module does, hands out the
 * project's own engine, which fetches the play URL of a cloud video and plays it on the device's media player.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorPlayerTest {
    /**
     * Used both as the server record's playParam and as the video URL the player is prepared with.
     */
    private static final String PLAY_PARAM = "{\"mvId\":\"v1\",\"volumeId\":\"vol-v1\",\"spVolumeId\":\"sp-v1\",\"spId\":1}";

    @Test
    public void aCloudVideoPlaysPausesAndReportsItsPosition() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        JsonObject vod = new JsonObject();
        vod.addProperty("playParam", PLAY_PARAM);
        JsonArray urls = new JsonArray();
        urls.add(server.url() + "/v/v1.mp4");
        vod.add("playURLs", urls);
        server.records("player.vod").add(vod);
        AppContext.init(RuntimeEnvironment.getApplication());

        ComponentFactory.init(RuntimeEnvironment.getApplication());
        assertTrue(ComponentFactory.isReady());
        MirrorPlayer player = new MirrorPlayer();
        List<String> events = new ArrayList<>();
        player.setReadyListener(p -> events.add("ready"));
        player.setErrorListener((p, what, extra) -> events.add("error " + what));
        NewsModel video = new NewsModel();
        video.setCpId("901");
        video.setVideoUrl(PLAY_PARAM);
        player.prepare(video);
        // Waits up to 5 s of real time for the first event, moving the main looper 50 ms per round
        // so that callbacks posted there run.
        for (long end = System.currentTimeMillis() + 5000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(List.of("ready"), events);
        assertTrue(server.requests().contains("POST /playserver/vod/getPlayInfo"));

        player.startPlayback();
        // Two simulated seconds of playback; the position check that follows allows 1500 to 2500
        // ms around that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());
        int position = player.getCurrentTime();
        assertTrue("at " + position, position >= 1500 && position <= 2500);
        player.pausePlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
        // While paused, one more simulated second must leave the position unchanged.
        assertEquals(position, player.getCurrentTime());
        player.releasePlayer();
    }
}
