/*
 * Logs how long each later playback step takes after the feed moves to a page. Separately, it
 * holds one playback record whose fluent setters return this so they can be chained.
 * onPageSelected sets the shared static timestamp, and the three step methods log the milliseconds
 * elapsed since it. A record is exported through toMap for key-value reporting in a fixed key
 * order, or through toString as a text dump.
 */
package unnamed;

import com.huawei.hvi.foundation.log.Logger;

import java.util.LinkedHashMap;

public class PlaybackStats {
    private static final String TAG = "PlaybackStats";

    /** When the feed last moved to a page; the later steps of starting its video are timed from it. */
    private static long pageSelectedTime;

    public static void onPageSelected() {
        pageSelectedTime = System.currentTimeMillis();
    }

    public static void onPlayTaskRun() {
        Logger.i(TAG, "play task runs " + sincePageSelected() + " ms after page select");
    }

    public static void onMatchPreload() {
        Logger.i(TAG, "preload matched " + sincePageSelected() + " ms after page select");
    }

    public static void onFirstFrame() {
        Logger.i(TAG, "first frame " + sincePageSelected() + " ms after page select");
    }

    private static long sincePageSelected() {
        // Before any page is selected the field is still 0, so this returns -1 rather than the
        // time since the epoch.
        return pageSelectedTime == 0L ? -1L : System.currentTimeMillis() - pageSelectedTime;
    }

    /**
     * The record fields are boxed, so an unset value stays null and is printed as "null" by toMap
     * and toString.
     */
    public String vodId;

    public String url;

    public Integer net;

    public Long startTime;

    public Long playNewPlayer;

    public Long playReadyDelay;

    public Long playingDelay;

    public Integer err;

    public Integer isFirst;

    public Integer isPreSet;

    public Integer isPreBuff;

    /**
     * ready is read by neither toMap nor toString; it is reachable only through getReady and
     * setReady.
     */
    public Boolean ready;

    //常用getter
    public Integer getErr() {
        return err;
    }

    public Integer getIsPreBuff() {
        return isPreBuff;
    }

    public Long getPlayNewPlayer() {
        return playNewPlayer;
    }

    public Long getPlayReadyDelay() {
        return playReadyDelay;
    }


    public Long getPlayingDelay() {
        return playingDelay;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Boolean getReady() {
        return ready;
    }

    //常用setter
    public PlaybackStats setErr(Integer err) {
        this.err = err;
        return this;
    }

    public PlaybackStats setIsFirst(Integer isFirst) {
        this.isFirst = isFirst;
        return this;
    }

    public PlaybackStats setIsPreBuff(Integer isPreBuff) {
        this.isPreBuff = isPreBuff;
        return this;
    }

    public PlaybackStats setIsPreSet(Integer isPreSet) {
        this.isPreSet = isPreSet;
        return this;
    }

    public PlaybackStats setNet(Integer net) {
        this.net = net;
        return this;
    }

    public PlaybackStats setPlayNewPlayer(Long playNewPlayer) {
        this.playNewPlayer = playNewPlayer;
        return this;
    }

    public PlaybackStats setPlayReadyDelay(Long playReadyDelay) {
        this.playReadyDelay = playReadyDelay;
        return this;
    }

    public PlaybackStats setPlayingDelay(Long playingDelay) {
        this.playingDelay = playingDelay;
        return this;
    }

    public PlaybackStats setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public PlaybackStats setReady(Boolean ready) {
        this.ready = ready;
        return this;
    }

    public PlaybackStats setUrl(String url) {
        this.url = url;
        return this;
    }

    public PlaybackStats setVodId(String vodId) {
        this.vodId = vodId;
        return this;
    }

    /**
     * LinkedHashMap keeps insertion order, so keys come out from VODID to IS_PRE_BUFF.
     * String.valueOf turns a null boxed field into the text "null", while a null vodId or url is
     * stored as a null value.
     */
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("VODID", vodId);
        map.put("URL", url);
        map.put("NET", String.valueOf(net));
        map.put("START", String.valueOf(startTime));
        map.put("PLAY_READY_DELAY", String.valueOf(playReadyDelay));
        map.put("PLAYING_DELAY", String.valueOf(playingDelay));
        map.put("ERR", String.valueOf(err));
        map.put("IS_FIRST", String.valueOf(isFirst));
        map.put("IS_PRE_SET", String.valueOf(isPreSet));
        map.put("IS_PRE_BUFF", String.valueOf(isPreBuff));
        return map;
    }

    @Override
    public String toString() {
        // Unlike toMap, this also prints PLAY_NEW_PLAYER. Every entry, the last included, ends
        // with a newline.
        return String.format(
                "VODID=%s\n" +
                        "URL=%s\n" +
                        "NET=%s\n" +
                        "PLAY_NEW_PLAYER=%s\n" +
                        "START=%s\n" +
                        "PLAY_READY_DELAY=%s\n" +
                        "PLAYING_DELAY=%s\n" +
                        "ERR=%s\n" +
                        "IS_FIRST=%s\n" +
                        "IS_PRE_SET=%s\n" +
                        "IS_PRE_BUFF=%s\n"
                , vodId, url, net, playNewPlayer, startTime, playReadyDelay, playingDelay, err, isFirst, isPreSet, isPreBuff);
    }
}
