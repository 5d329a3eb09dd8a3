package com.huawei.wisevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.wisevideo.entity.InitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WisePlayerTest {
    @Test
    public void explore() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        server.clear();
        JsonObject vod = new JsonObject();
        vod.addProperty("playParam", "vid-1");
        JsonArray urls = new JsonArray();
        urls.add("http://127.0.0.1/v/one.mp4");
        vod.add("playURLs", urls);
        server.records("player.vod").add(vod);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.huawei.himovie.activation");
        InitParam param = new InitParam();
        param.setLogLevel(0);
        param.setLogPath("");
        WisePlayer.init(app, param, null, null);
        WisePlayer player = new WisePlayer();
        List<String> events = new ArrayList<>();
        player.setOnPreparedListener(mp -> events.add("prepared"));
        player.setOnErrorListener((mp, what, extra) -> { events.add("error " + what + " " + extra); return true; });
        player.setOnCompletionListener(mp -> events.add("completed"));
        player.setOnSeekCompleteListener(mp -> events.add("seeked"));
        player.setDataSource("vid-1", "914", 0);
        player.prepareAsync();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("EVENTS1 " + events + " requests " + server.requests());
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PLAYING " + player.isPlaying() + " pos " + player.getCurrentPosition() + " dur " + player.getDuration());
        player.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idle();
        player.pause();
        System.out.println("EVENTS2 " + events + " playing " + player.isPlaying());
        player.stop();
        player.release();
    }
}
