/*
 * Hands out MirrorPlayer instances to video pages. It first reuses a player already prepared for
 * the same video URL, then a spare idle one, and only then builds a new one. Two static pools back
 * this: preReadyPool holds players that addPreReadyPlayer has created and prepared for an item,
 * and cachePool holds unprepared spares that fillCache builds on a worker thread. createPlayer
 * checks the pools in that order, and whenever it gets past the pre-ready pool it schedules a
 * refill of the spare pool. Each pool is guarded only by its own lock, and no method holds both
 * locks at once.
 */
package com.huawei.mirror.discover.video.smallvideo.player;

import androidx.annotation.NonNull;

import com.huawei.commonlib.model.NewsModel;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.util.Objects;

import unnamed.MirrorPlayer;

/**
 * VideoPlayerCache
 *
 */
public class VideoPlayerCache {
    private static final String TAG = "PlayerCache";

    private static final int SIZE_CACHE = 1;
    private static final int SIZE_PRE_READY = 2;

    /**
     * Every access to cachePool in this class happens under this lock; preReadyLock plays the same
     * part for preReadyPool.
     */
    public static final Object cacheLock = new Object();

    public static final Object preReadyLock = new Object();

    /**
     * The override resets each player the list passes to it.
     */
    public static LimitLinkedList<MirrorPlayer> cachePool = new LimitLinkedList<MirrorPlayer>(SIZE_CACHE) {
        @Override
        public void willRemoveEntry(MirrorPlayer entry) {
            entry.resetPlayer();
        }
    };

    public static LimitLinkedList<MirrorPlayer> preReadyPool = new LimitLinkedList<MirrorPlayer>(SIZE_PRE_READY) {
        @Override
        public void willRemoveEntry(MirrorPlayer entry) {
            entry.resetPlayer();
        }
    };

    /**
     * preparePlayersAsync
     *
     * @param count count
     */
    public static void preparePlayersAsync(int count) {
        if (count <= 0) {
            return;
        }

        ThreadPoolUtil.submit(() -> fillCache(count));
    }

    /**
     * clearPool
     */
    public static void clearPool() {
        Logger.i(TAG, "clearPool");
        synchronized (preReadyLock) {
            preReadyPool.clear();
        }

        synchronized (cacheLock) {
            cachePool.clear();
        }
    }

    /**
     * createPlayer
     *
     * @param player player
     * @param newsItem newsItem
     * @return MirrorPlayer
     */
    public static MirrorPlayer createPlayer(String player, NewsModel newsItem) {
        long startTime = System.currentTimeMillis();

        // Only the URL's hash code goes into the log lines below, or 0 when there is no item or
        // URL.
        int hashUrl = hashOfUrl((newsItem != null) ? newsItem.getVideoUrl() : null);

        MirrorPlayer mirrorPlayer = null;

        if (newsItem != null) {
            synchronized (preReadyLock) {
                // Matching is by exact play URL, and the first match is removed from the pool, so
                // createPlayer cannot hand that same player out a second time.
                for (int i = 0; i < preReadyPool.size(); i++) {
                    if (Objects.equals(preReadyPool.get(i).getPlayUrl(), newsItem.getVideoUrl())) {
                        mirrorPlayer = preReadyPool.remove(i);
                        Logger.i(TAG, String.format("[%s]:[%s] createPlayer from preReadyPlayer ", player, hashUrl));
                        break;
                    }
                }
            }
        }

        if (mirrorPlayer == null) {
            int remainCount;
            synchronized (cacheLock) {
                int oldSize = cachePool.size();
                remainCount = oldSize;

                if (oldSize > 0) {
                    remainCount = oldSize - 1;
                    mirrorPlayer = cachePool.removeFirst();
                    Logger.i(TAG, String.format("[%s]:[%s] createPlayer from cache ", player, hashUrl));
                }
            }
            // Example with SIZE_CACHE 1: one spare leaves remainCount 0, so one replacement is
            // scheduled. An empty cache also gives remainCount 0 and schedules one, while this
            // call goes on to build a new player below.
            preparePlayersAsync(SIZE_CACHE - remainCount);
        }

        if (mirrorPlayer == null) {
            mirrorPlayer = new MirrorPlayer();
            Logger.i(TAG, String.format("[%s]:[%s] createPlayer from new ", player, hashUrl));
        }

        mirrorPlayer.setTag(player);

        long costTime = System.currentTimeMillis() - startTime;
        Logger.i(TAG, String.format("[%s]:[%s] createPlayer cost %s ", player, hashUrl, costTime));

        return mirrorPlayer;
    }

    public static int hashOfUrl(String url) {
        if (url == null) {
            return 0;
        }
        return url.hashCode();
    }

    /**
     * Each player is built outside the lock and cacheLock is held only for the add, so
     * createPlayer is not blocked while a player is being constructed.
     */
    public static void fillCache(int count) {
        int newCount = 0;
        while (newCount < count) {
            MirrorPlayer player = new MirrorPlayer();
            synchronized (cacheLock) {
                cachePool.add(player);
                ++newCount;
            }
        }
    }

    /**
     * addPreReadyPlayer
     *
     * @param index index
     * @param newsItem newsItem
     */
    public static void addPreReadyPlayer(int index, @NonNull NewsModel newsItem) {
        // If preReadyPool already holds a player for this URL, createPlayer takes that same player
        // out, and it is prepared again and put back.
        MirrorPlayer mirrorPlayer = createPlayer(String.valueOf(index), newsItem);
        mirrorPlayer.prepare(newsItem);

        synchronized (preReadyLock) {
            preReadyPool.add(mirrorPlayer);
        }
    }
}
