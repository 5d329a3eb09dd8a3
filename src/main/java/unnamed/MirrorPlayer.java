/*
 * Wraps one WisePlayer so that its callbacks can reach client listeners that are set late. The
 * constructor builds the native player through the factory and routes all seven of its callback
 * types to a ListenerDispatcher. The dispatcher records each callback in pendingEvents while no
 * ready listener is set, and forwards it to whichever client listener field is set at that moment.
 * prepare sets the URL once and calls readyPlayer. A later readyPlayer call replays the recorded
 * callbacks. release clears the player and the flags. checkPlayEnd, driven by zero-percent loading
 * updates, can also raise a play-end through the dispatcher.
 */
package unnamed;

import android.view.TextureView;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hms.videokit.player.VideoInfo;
import com.huawei.hms.videokit.player.WisePlayer;
import com.huawei.hms.videokit.player.WisePlayerFactory;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.util.LinkedList;

/**
 * <p>Player wrapper around WisePlayer</p>
 * <p>封装 WisePlayer 的播放器</p>
 */
public class MirrorPlayer {
    private static final String TAG = "PlayerMirror";
    /**
     * Stays null if the factory is missing or throws, and becomes null again after release. Every
     * forwarding method checks it, so calls then only log a warning.
     */
    public WisePlayer wisePlayer;
    /**
     * Holds the first URL or id given after construction or release; both setPlayUrl overloads
     * ignore later calls until release nulls it.
     */
    public String playUrl;
    public WisePlayer.ReadyListener readyListener;
    public WisePlayer.ErrorListener errorListener;
    public WisePlayer.EventListener eventListener;
    public WisePlayer.ResolutionUpdatedListener resolutionUpdatedListener;
    public WisePlayer.LoadingListener loadingListener;
    public WisePlayer.PlayEndListener playEndListener;
    public WisePlayer.SeekEndListener seekEndListener;
    /**
     * Only created when the native player exists, so notifyPlayEnd does nothing on a player that
     * failed to build.
     */
    public ListenerDispatcher dispatcher;
    /**
     * Set true by the native onReady and cleared by release.
     */
    public boolean started;
    /**
     * True once wisePlayer.ready() has been called; it switches readyPlayer from readying to
     * replaying.
     */
    public boolean prepared;
    public String tag;
    /**
     * Set by prepare before any null check on the player, and release leaves it set.
     */
    public boolean preReadied;

    /**
     * Callbacks seen while readyListener was null, in arrival order, kept for readyPlayer to
     * replay.
     */
    public final LinkedList<PlayerEvent> pendingEvents = new LinkedList<>();
    /**
     * Wall-clock time of the last synthesized play-end, used to space them at least 2000 ms apart.
     */
    public long lastPlayEndTime;
    /**
     * Wall-clock time of the previous checkPlayEnd; reset to 0 after a play-end is raised.
     */
    public long lastCheckTime;
    public long lastPosition;

    public MirrorPlayer() {
        try {
            WisePlayerFactory factory = ComponentFactory.getFactory();
            if (factory != null) {
                wisePlayer = factory.createWisePlayer();
            } else {
                Logger.w(TAG, "create wise player failed!");
            }
        } catch (Exception e) {
            Logger.e(TAG, "create wisePlayer error", e);
            ErrorReporter.reportOM101("2",
                    "", "create wisePlayer error!", "");
        }
        // Every callback type goes to the same dispatcher, so the client listener fields below can
        // change at any time without re-registering with the native player.
        if (wisePlayer != null) {
            wisePlayer.setCycleMode(1);
            dispatcher = new ListenerDispatcher();
            wisePlayer.setReadyListener(dispatcher);
            wisePlayer.setErrorListener(dispatcher);
            wisePlayer.setEventListener(dispatcher);
            wisePlayer.setResolutionUpdatedListener(dispatcher);
            wisePlayer.setLoadingListener(dispatcher);
            wisePlayer.setPlayEndListener(dispatcher);
            wisePlayer.setSeekEndListener(dispatcher);
        } else {
            Logger.w(TAG, "wise player is null!");
        }
    }

    /**
     * The setters only store the listener. The dispatcher reads these fields when each callback
     * arrives, so a late listener receives later callbacks directly and earlier ones only through
     * readyPlayer's replay.
     */
    public void setLoadingListener(WisePlayer.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setErrorListener(WisePlayer.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setEventListener(WisePlayer.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setReadyListener(WisePlayer.ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setResolutionUpdatedListener(WisePlayer.ResolutionUpdatedListener resolutionUpdatedListener) {
        this.resolutionUpdatedListener = resolutionUpdatedListener;
    }

    public void setPlayEndListener(WisePlayer.PlayEndListener playEndListener) {
        this.playEndListener = playEndListener;
    }

    public void setSeekEndListener(WisePlayer.SeekEndListener seekEndListener) {
        this.seekEndListener = seekEndListener;
    }

    /**
     * Returns this for chaining; the tag prefixes every log line, printed as -1 when null.
     */
    public MirrorPlayer setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void prepare(NewsModel model) {
        // A second prepare only logs the repeat, because readying twice would call
        // wisePlayer.ready() again.
        if (prepared) {
            logState("preReady", "repeat " + tag + "," + hashOf(model.getVideoUrl()));
            return;
        }

        preReadied = true;
        String playUrl = model.getVideoUrl();
        logCall("preReady", hashOf(playUrl));
        // Models whose cpId is "901" pass the URL to the three-argument overload with category
        // "116" and style 0; others use the plain URL form.
        if ("901".equals(model.getCpId())) {
            setPlayUrl(playUrl, "116", 0);
        } else {
            setPlayUrl(playUrl);
        }
        readyPlayer();
    }

    public void setVideoView(TextureView view) {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoInfo wise player is null!");
            return;
        }
        logState("setView", "");
        wisePlayer.setView(view);
    }

    /**
     * On the first call this readies the native player. Once prepared, further calls instead
     * replay the recorded callbacks, and only if a ready listener is now set.
     */
    public void readyPlayer() {
        if (wisePlayer == null) {
            Logger.w(TAG, "ready wise player is null!");
            return;
        }
        if (prepared) {
            logState("ready", String.format("[%s - %s]", started, pendingEvents.size()));
            // Each recorded event is replayed only if its listener is set.
            if (readyListener != null && pendingEvents.size() > 0) {
                // replay the callbacks recorded before a ready listener was set
                for (PlayerEvent event : pendingEvents) {
                    // Replays in recorded order. Return values from the error and event listeners
                    // are dropped here, and each kind is skipped if its own listener is still
                    // null.
                    logState("readyEvent", String.format("[%s]", PlayerEvent.getName(event)));
                    switch (PlayerEvent.getName(event)) {
                        case "onReady":
                            readyListener.onReady(wisePlayer);
                            break;
                        case "onError":
                            if (errorListener != null) {
                                errorListener.onError(wisePlayer, PlayerEvent.getCode(event),
                                        PlayerEvent.getExtraCode(event));
                            }
                            break;
                        case "onEvent":
                            if (eventListener != null) {
                                eventListener.onEvent(wisePlayer, PlayerEvent.getCode(event),
                                        PlayerEvent.getExtraCode(event), PlayerEvent.getPayload(event));
                            }
                            break;
                        case "onResolutionUpdated":
                            if (resolutionUpdatedListener != null) {
                                resolutionUpdatedListener.onResolutionUpdated(wisePlayer, PlayerEvent.getWidth(event),
                                        PlayerEvent.getHeight(event));
                            }
                            break;
                        case "onStartPlaying":
                            if (loadingListener != null) {
                                loadingListener.onStartPlaying(wisePlayer);
                            }
                            break;
                        case "onLoadingUpdate":
                            if (loadingListener != null) {
                                loadingListener.onLoadingUpdate(wisePlayer, PlayerEvent.getCode(event));
                            }
                            break;
                        case "onPlayEnd":
                            if (playEndListener != null) {
                                playEndListener.onPlayEnd(wisePlayer);
                            }
                            break;
                        case "onSeekEnd":
                            if (seekEndListener != null) {
                                seekEndListener.onSeekEnd(wisePlayer);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Cleared only after a replay, so a call made while readyListener is still null
                // keeps the events for a later call.
                pendingEvents.clear();
            }
            return;
        }

        logState("ready", "");
        wisePlayer.ready();
        // Set after ready() returns; if ready() throws, the flag stays false and the next call
        // tries again.
        prepared = true;
    }

    /**
     * A null url stores null, so a later call is not blocked by it.
     */
    public void setPlayUrl(String url) {
        if (playUrl != null) {
            return;
        }

        if (wisePlayer == null) {
            Logger.w(TAG, "setPlayerUrl wise player is null!");
            return;
        }
        playUrl = url;
        logState("setPlayUrl", "");
        wisePlayer.setPlayUrl(url);
    }

    public void setPlayUrl(String id, String category, int style) {
        if (playUrl != null) {
            return;
        }

        if (wisePlayer == null) {
            Logger.w(TAG, "setPlayUrl wise player is null!");
            return;
        }
        playUrl = id;
        logState("setPlayUrl", String.format(" %s,%s", category, style));
        wisePlayer.setPlayUrl(id, category, style);
    }

    /**
     * The control and query methods below forward to the native player and only log a warning when
     * it is absent. The getters then return 0, or null for getVideoInfo.
     */
    public void startPlayback() {
        if (wisePlayer == null) {
            Logger.w(TAG, "start wise player is null!");
            return;
        }

        logState("start", "");
        wisePlayer.start();
    }

    public void pausePlayback() {
        if (wisePlayer == null) {
            Logger.w(TAG, "pause wise player is null!");
            return;
        }

        logState("pause", "");
        wisePlayer.pause();
    }

    public void stopPlayback() {
        if (wisePlayer == null) {
            Logger.w(TAG, "stop wise player is null!");
            return;
        }

        logState("stop", "");
        wisePlayer.stop();
    }

    public void hideLogo() {
        if (wisePlayer == null) {
            Logger.w(TAG, "closeLogo wise player is null!");
            return;
        }
        wisePlayer.closeLogo();
    }

    /**
     * True from the native onReady until release.
     */
    public boolean isStarted() {
        return started;
    }

    public boolean isPreReadied() {
        return preReadied;
    }

    /**
     * State, including the player reference, is reset right away, but the native release runs on
     * a pool thread.
     */
    public void release() {
        logState("release", "start");
        started = false;
        prepared = false;
        playUrl = null;
        // The local copy lets the pool task release the old instance, while the field is nulled at
        // once so calls made after this return become no-ops. pendingEvents is not cleared.
        final WisePlayer player = wisePlayer;
        wisePlayer = null;
        ThreadPoolUtil.submit(() -> {
            if (player != null) {
                player.release();
            }
            logState("release", "end");
        });
    }

    /**
     * Unlike release, this runs on the caller's thread and leaves started, prepared and playUrl
     * untouched.
     */
    public final void releasePlayer() {
        if (wisePlayer != null) {
            wisePlayer.release();
            wisePlayer = null;
        }
        logState("release", "end");
    }

    public void seekTo(int time) {
        if (wisePlayer == null) {
            Logger.w(TAG, "seek wise player is null!");
            return;
        }
        wisePlayer.seek(time);
    }

    public int getCurrentTime() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getCurrentTime wise player is null!");
            return 0;
        }
        return wisePlayer.getCurrentTime();
    }

    public int getDuration() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getDuration wise player is null!");
            return 0;
        }
        return wisePlayer.getDuration();
    }

    public boolean isPlaying() {
        return wisePlayer != null && wisePlayer.isPlaying();
    }

    public int getVideoHeight() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoHeight wise player is null!");
            return 0;
        }
        return wisePlayer.getVideoHeight();
    }

    public VideoInfo getVideoInfo() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoInfo wise player is null!");
            return null;
        }

        return wisePlayer.getVideoInfo();
    }

    public int getVideoWidth() {
        if (wisePlayer == null) {
            Logger.w(TAG, "getVideoWidth wise player is null!");
            return 0;
        }
        return wisePlayer.getVideoWidth();
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Same as release, including the asynchronous native release.
     */
    public void resetPlayer() {
        release();
    }

    public void setSurfaceChange() {
        if (wisePlayer == null) {
            Logger.w(TAG, "setSurfaceChange wise player is null!");
            return;
        }
        wisePlayer.setSurfaceChange();
    }

    /**
     * Recording stops as soon as readyListener is set, because from then on the dispatcher
     * forwards each callback directly.
     */
    public final void addPendingEvent(PlayerEvent event) {
        if (readyListener == null) {
            pendingEvents.add(event);
        }
    }

    /**
     * Detects a loop restart by position alone. It fires when the position drops to 0 right after
     * it was near the end. c1 and c3 are wall-clock milliseconds, and c2 is the distance from the
     * last seen position to the duration.
     */
    public void checkPlayEnd() {
        if (wisePlayer == null) {
            Logger.w(TAG, "checkPlayEnd wise player is null!");
            return;
        }

        long curTime = System.currentTimeMillis();
        int position = wisePlayer.getCurrentTime();

        if (position == 0) {
            long c1 = curTime - lastCheckTime;
            long c2 = wisePlayer.getDuration() - lastPosition;
            long c3 = curTime - lastPlayEndTime;
            logState(TAG, String.format("%s last=%s, c1=%s, c2=%s, c3=%s",
                    "checkPlayEnd", lastPosition, c1, c2, c3));
            // Example: lastPosition 9800, duration 10000, previous check 300 ms ago, last play-end
            // 5000 ms ago. Then c1=300<400, c2=200<400 and c3=5000>2000, so a play-end is posted.
            // A first check with lastPosition 0 never fires.
            if (lastPosition != 0 && c1 < 400 && c2 < 400 && c3 > 2000) {
                lastPlayEndTime = System.currentTimeMillis();
                ThreadPoolUtil.postToMain(this::notifyPlayEnd);
                // Storing 0 as lastCheckTime makes c1 on the next check equal to the full current
                // time, so that check cannot fire again straight away.
                curTime = 0;
            }
        }

        lastCheckTime = curTime;
        // Recorded on every call, so the next check compares against this position and time.
        lastPosition = position;
    }

    /**
     * Posted to the main thread by checkPlayEnd. Going through the dispatcher means it is also
     * recorded while no ready listener is set. It passes the current field, which is null after
     * release.
     */
    public final void notifyPlayEnd() {
        if (dispatcher != null) {
            dispatcher.onPlayEnd(wisePlayer);
        }
    }

    /**
     * Logs carry the URL's hash instead of the URL itself; null gives 0.
     */
    public final int hashOf(String url) {
        return url == null ? 0 : url.hashCode();
    }

    public final void logCall(String method, int value) {
        // Takes the hash explicitly, for prepare, which logs before playUrl is stored.
        Logger.i(TAG, String.format("[%s]:[%s] %s => %s", tag == null ? -1 : tag, value, method, hashCode()));
    }

    public final void logState(String method, String message) {
        // Includes the instance hashCode so lines from different players can be told apart.
        Logger.i(TAG, String.format("[%s]:[%s] %s %s => %s",
                tag == null ? -1 : tag, hashOf(playUrl), method, message, hashCode()));
    }

    /**
     * an inner class for listener
     * <p>
     * 内部类，用于监听
     * </p>
     */
    public class ListenerDispatcher implements WisePlayer.ReadyListener, WisePlayer.ErrorListener,
            WisePlayer.EventListener, WisePlayer.ResolutionUpdatedListener, WisePlayer.LoadingListener,
            WisePlayer.PlayEndListener, WisePlayer.SeekEndListener {
        /**
         * Each callback below first records itself through addPendingEvent, then forwards to the
         * matching client listener if one is set.
         */
        @Override
        public void onReady(WisePlayer player) {
            logState("onReady", "");
            addPendingEvent(new PlayerEvent("onReady"));
            // started becomes true even when no ready listener exists yet.
            started = true;
            if (readyListener != null) {
                readyListener.onReady(player);
            }
        }

        @Override
        public boolean onError(WisePlayer player, int what, int extra) {
            addPendingEvent(new PlayerEvent("onError").setCodes(what, extra));
            if (errorListener != null) {
                // Returns the client's result, or false when no error listener is set; onEvent
                // does the same.
                return errorListener.onError(player, what, extra);
            }
            return false;
        }

        @Override
        public boolean onEvent(WisePlayer player, int what, int extra, Object payload) {
            addPendingEvent(new PlayerEvent("onEvent").setCodesAndPayload(what, extra, payload));
            if (eventListener != null) {
                return eventListener.onEvent(player, what, extra, payload);
            }
            return false;
        }

        @Override
        public void onResolutionUpdated(WisePlayer player, int width, int height) {
            addPendingEvent(new PlayerEvent("onResolutionUpdated").setSize(width, height));
            if (resolutionUpdatedListener != null) {
                resolutionUpdatedListener.onResolutionUpdated(player, width, height);
            }
        }

        @Override
        public void onStartPlaying(WisePlayer player) {
            addPendingEvent(new PlayerEvent("onStartPlaying"));
            if (loadingListener != null) {
                loadingListener.onStartPlaying(player);
            }
        }

        @Override
        public void onLoadingUpdate(WisePlayer player, int percent) {
            addPendingEvent(new PlayerEvent("onLoadingUpdate").setCode(percent));
            // A zero-percent loading update is the only caller of checkPlayEnd shown here.
            if (percent == 0) {
                checkPlayEnd();
            }
            if (loadingListener != null) {
                loadingListener.onLoadingUpdate(player, percent);
            }
        }

        @Override
        public void onPlayEnd(WisePlayer player) {
            addPendingEvent(new PlayerEvent("onPlayEnd"));
            if (playEndListener != null) {
                playEndListener.onPlayEnd(player);
            }
        }

        @Override
        public void onSeekEnd(WisePlayer player) {
            addPendingEvent(new PlayerEvent("onSeekEnd"));
            if (seekEndListener != null) {
                seekEndListener.onSeekEnd(player);
            }
        }
    }


    /**
     * a recorded player callback event
     * <p>
     * 记录的播放器回调事件
     * </p>
     */
    public static class PlayerEvent {
        /**
         * Must match one of the strings switched on in readyPlayer, or the replay skips the event;
         * fields a setter did not fill stay 0 or null.
         */
        public final String name;
        public int code;
        public int extraCode;
        public Object payload;
        public int width;
        public int height;

        public PlayerEvent(String name) {
            this.name = name;
        }

        /**
         * Static accessors read the fields of the given event; a null event throws.
         */
        public static String getName(PlayerEvent event) {
            return event.name;
        }

        public static int getCode(PlayerEvent event) {
            return event.code;
        }

        public static int getExtraCode(PlayerEvent event) {
            return event.extraCode;
        }

        public static Object getPayload(PlayerEvent event) {
            return event.payload;
        }

        public static int getWidth(PlayerEvent event) {
            return event.width;
        }

        public static int getHeight(PlayerEvent event) {
            return event.height;
        }

        /**
         * Each setter returns this so an event can be built and recorded in one expression.
         */
        public PlayerEvent setCode(int code) {
            this.code = code;
            return this;
        }

        public PlayerEvent setCodes(int code, int extraCode) {
            this.code = code;
            this.extraCode = extraCode;
            return this;
        }

        public PlayerEvent setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PlayerEvent setCodesAndPayload(int code, int extraCode, Object payload) {
            this.code = code;
            this.extraCode = extraCode;
            this.payload = payload;
            return this;
        }
    }
}
