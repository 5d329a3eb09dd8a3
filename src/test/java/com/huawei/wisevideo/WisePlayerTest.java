/*
 * Exercises WisePlayer and the layers beneath it under Robolectric. setUp stores two videos in
 * ReplacementServer's "player.vod" records, gives every ShadowMediaPlayer source a 10000 ms
 * duration with no preparation delay, makes the activation action unbindable, and calls
 * WisePlayer.init. player() builds a WisePlayer whose prepared, error, completion and seek
 * listeners append strings to the events list, and the tests compare that list. awaitEvent waits
 * for the first event. Other tests call PowerPlayer, WiseMediaPlayer over a DmpPlayer built with
 * java.lang.reflect.Proxy, SharedPreferencesUtils and OkHttpRetryInterceptor directly.
 */
package com.huawei.wisevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Surface;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.wisevideo.entity.InitParam;
import com.huawei.wisevideo.entity.OP001Param;
import com.huawei.wisevideo.util.common.OkHttpRetryInterceptor;
import com.huawei.wisevideo.util.common.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WisePlayerTest {
    /**
     * JUnit builds a new test instance for each method, so the list starts empty in each test; the
     * order of its entries is the order of the callbacks.
     */
    private final List<String> events = new ArrayList<>();

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.clear();
        // Each record maps a playParam to its URL list; "vid-404" is not stored, which the error
        // test relies on.
        addVideo("vid-1", "http://127.0.0.1/v/one.mp4");
        addVideo("vid-2", "http://127.0.0.1/v/two.mp4");
        // MediaInfo(10000, 0) gives a 10000 ms duration and a 0 ms preparation delay, so prepare
        // completes on the next idle, and a seek to 9000 leaves 1000 ms to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Binding to this action then fails under Robolectric instead of connecting to a service.
        shadowOf(app).declareActionUnbindable("com.huawei.himovie.activation");
        InitParam param = new InitParam();
        param.setLogPath("");
        WisePlayer.init(app, param, null, null);
    }

    private void addVideo(String playParam, String url) {
        JsonObject vod = new JsonObject();
        vod.addProperty("playParam", playParam);
        JsonArray urls = new JsonArray();
        urls.add(url);
        vod.add("playURLs", urls);
        server.records("player.vod").add(vod);
    }

    private WisePlayer player() {
        WisePlayer player = new WisePlayer();
        player.setOnPreparedListener(mp -> events.add("prepared"));
        // Errors are written as "error <what> <extra>", so a test can assert both codes in one
        // string.
        player.setOnErrorListener((mp, what, extra) -> events.add("error " + what + " " + extra));
        player.setOnCompletionListener(mp -> events.add("completed"));
        player.setOnSeekCompleteListener(mp -> events.add("seeked"));
        return player;
    }

    /**
     * Waits at most 200 passes of 20 ms, about 4 s, and stops at the first event; it asserts
     * nothing, so callers check the list themselves.
     */
    private void awaitEvent() throws InterruptedException {
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playInfoFromTheServerThenPlayPauseSeekToTheEnd() throws Exception {
        WisePlayer player = player();
        player.setDataSource("vid-2", "914", 0);
        player.prepareAsync();
        awaitEvent();
        assertEquals(List.of("prepared"), events);
        // The server's request log shows the play info was fetched with a POST before preparing.
        assertTrue(server.requests().contains("POST /playserver/vod/getPlayInfo"));
        assertEquals(10000, player.getDuration());

        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        // Seeking to 9000 of 10000 ms means the next 2 s of looper time passes the remaining 1000
        // ms, so both "seeked" and "completed" follow "prepared" in that order.
        player.seekTo(9000);
        shadowOf(Looper.getMainLooper()).idle();
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("prepared", "seeked", "completed"), events);
        player.stop();
        player.release();
    }

    @Test
    public void unknownVideoAndUnreachableServerAreReportedAsErrors() throws Exception {
        WisePlayer player = player();
        player.setDataSource("vid-404", "914", 0);
        player.prepareAsync();
        awaitEvent();
        // For an unknown playParam exactly one event arrives: an error with what 201 and extra
        // 404.
        assertEquals(List.of("error 201 404"), events);

        events.clear();
        String url = System.getProperty(ReplacementServer.URL_PROPERTY);
        // Port 1 on localhost has nothing listening, so the play info request fails to connect;
        // the finally block restores the URL even if prepare throws, so later tests still reach
        // the server.
        System.setProperty(ReplacementServer.URL_PROPERTY, "http://127.0.0.1:1");
        try {
            WisePlayer offline = player();
            offline.setDataSource("vid-1", "914", 0);
            offline.prepareAsync();
            awaitEvent();
        } finally {
            System.setProperty(ReplacementServer.URL_PROPERTY, url);
        }
        assertEquals(1, events.size());
        // Only the what code is fixed here; the extra depends on how the connection failed, so
        // just the prefix is checked.
        assertTrue(events.get(0).startsWith("error 201 "));
    }

    @Test
    public void removingOneCachedPlayKeepsTheOtherCachedPlays() {
        SharedPreferencesUtils cache = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        for (String id : new String[] {"p1", "p2", "p3"}) {
            OP001Param param = new OP001Param();
            param.setPlayEventId(id);
            cache.updateData(param);
        }
        assertEquals(3, cache.getShareData().size());
        cache.removeData("p1");
        // A second SharedPreferencesUtils is read, so the count of 2 reflects the stored data and
        // not the first instance's state.
        assertEquals(2, new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getShareData().size());
    }

    @Test
    public void retriesThatAllFailOfflineEndInTheNetworkError() {
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new OkHttpRetryInterceptor.Builder().executionCount(1).build())
            .build();
        Request request = new Request.Builder().url("http://127.0.0.1:1/").build();
        assertThrows(ConnectException.class, () -> client.newCall(request).execute());
    }

    @Test
    public void dependPluginsAreListedWithTheirInstallState() {
        // Each name in the ";"-separated list becomes "name::-1", joined again with ";"; an empty
        // list gives an empty string.
        assertEquals("a::-1;b::-1", PowerPlayer.getDependPlugin("a;b"));
        assertEquals("", PowerPlayer.getDependPlugin(""));
    }

    @Test
    public void theSameSurfaceSetAgainStaysValid() {
        PowerPlayer power = new PowerPlayer(RuntimeEnvironment.getApplication(), 1, null);
        Surface surface = new Surface(new SurfaceTexture(0));
        power.setSurface(surface);
        // Setting the same Surface a second time must not release it.
        power.setSurface(surface);
        assertTrue(surface.isValid());
    }

    @Test
    public void aSurfaceAfterAudioOnlyModeTurnsVideoBackOn() {
        int[] mode = {0};
        DmpPlayer dmp = (DmpPlayer) Proxy.newProxyInstance(DmpPlayer.class.getClassLoader(),
            new Class<?>[] {DmpPlayer.class}, (proxy, method, args) -> {
                // The proxy records the value passed with SET_PLAY_MODE and returns it for
                // GET_PLAY_MODE, so mode[0] always holds the last mode the player set.
                if (method.getName().equals("setProperties") && args[0] == HASetParam.SET_PLAY_MODE) {
                    mode[0] = (Integer) args[1];
                }
                if (method.getName().equals("getProperties") && args[0] == HAGetParam.GET_PLAY_MODE) {
                    return mode[0];
                }
                // Any other method returns 0 when it returns int and null otherwise.
                return method.getReturnType() == int.class ? 0 : null;
            });
        WiseMediaPlayer player = new WiseMediaPlayer(RuntimeEnvironment.getApplication(), new WisePlayer(), dmp);
        // Removing the surface sets play mode 1; a real surface afterwards must set it back to 0.
        player.setSurface(null);
        assertEquals(1, mode[0]);
        player.setSurface(new Surface(new SurfaceTexture(0)));
        assertEquals(0, mode[0]);
    }

    @Test
    public void turningTheScreenOnWhilePlayingFreesTheWakeLockItReplaces() {
        DmpPlayer dmp = (DmpPlayer) Proxy.newProxyInstance(DmpPlayer.class.getClassLoader(),
            new Class<?>[] {DmpPlayer.class}, (proxy, method, args) ->
                method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null);
        WiseMediaPlayer player = new WiseMediaPlayer(RuntimeEnvironment.getApplication(), new WisePlayer(), dmp);
        player.setWakeMode(RuntimeEnvironment.getApplication(), PowerManager.PARTIAL_WAKE_LOCK);
        // Captured before the switch, so this is the partial wake lock that setWakeMode acquired.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        player.setScreenOnWhilePlaying(true);
        // Turning the screen on replaces the wake lock: the old one must be released and the
        // newest one held.
        assertFalse(first.isHeld());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRedNv21FrameStaysRed() {
        // 4x2 luma of 76, then two V,U pairs (255, 85): a pure red in NV21
        byte[] nv21 = {76, 76, 76, 76, 76, 76, 76, 76, (byte) 255, 85, (byte) 255, 85};
        // Index 0 is the top-left pixel; ARGB8888 keeps red in bits 16–23 and blue in the low
        // byte.
        int pixel = PowerPlayer.convertYUV420NV21ToARGB8888(nv21, 4, 2)[0];
        assertTrue(((pixel >> 16) & 0xff) > 240);
        assertEquals(0, pixel & 0xff);
    }
}
