/*
 * Throttles access-token refreshes for two request modes, each through its own refresher in a
 * shared singleton. A refresher starts at most one refresh at a time, and no sooner than 3 seconds
 * after the previous start. It calls the authorize manager with itself as the listener, and the
 * listener's success or error callback clears the refreshing flag. The blocking variant returns a
 * waitFor mode and, when a refresh finishes, posts the matching action so waiting requests can
 * proceed.
 */
package unnamed;

import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tinyrequest.Interceptor;
import com.huawei.hvi.foundation.tinyrequest.TinyRequest;

/**
 * token 刷新管理类
 *
 */
public final class TokenRefreshManager {
    public static final TokenRefreshManager INSTANCE = new TokenRefreshManager();

    public final TokenRefresher asyncRefresher;

    public final TokenRefresher blockingRefresher;

    public TokenRefreshManager() {
        asyncRefresher = new NonBlockingRefresher();
        blockingRefresher = new BlockingRefresher();
    }

    public static TokenRefreshManager getInstance() {
        return INSTANCE;
    }

    /**
     * 触发异步刷新
     *
     * @param apiName 调用的接口
     * @return 拦截模式，阻塞拦截/不阻塞拦截/不进行拦截
     */
    public Interceptor.Mode refreshAsync(String apiName) {
        Logger.w("TokenRefreshManager", "trigger async refresh: " + apiName);
        return asyncRefresher.refresh();
    }

    /**
     * 触发同步刷新
     *
     * @param apiName 调用的接口
     * @return 拦截模式，阻塞拦截/不阻塞拦截/不进行拦截
     */
    public Interceptor.Mode refreshBlocking(String apiName) {
        Logger.w("TokenRefreshManager", "trigger block refresh: " + apiName);
        return blockingRefresher.refresh();
    }

    public static abstract class TokenRefresher implements AuthorizeManager.AuthorizeListener {
        /**
         * Starts at 0, so the first call always passes the interval check.
         */
        public volatile long lastRefreshTime;

        public volatile boolean isRefreshing;

        public abstract Interceptor.Mode getMode();

        /**
         * 执行刷新操作
         *
         * @return 拦截模式，阻塞拦截/不阻塞拦截/不进行拦截
         */
        public Interceptor.Mode refresh() {
            // The flags are checked and set under the lock, but the refresh call below runs
            // outside it.
            synchronized (this) {
                if (isRefreshing) {
                    Logger.i("TokenRefreshManager", "ignore refresh because isRefreshing is true");
                    return getMode();
                }

                long duration = System.currentTimeMillis() - lastRefreshTime;
                // A call that comes too soon returns null even for the blocking refresher. For
                // example, a start at 10000 ms followed by a call at 11500 ms gives a duration of
                // 1500 ms and is ignored.
                if (duration < 3 * 1000) {
                    Logger.i("TokenRefreshManager", "ignore refresh because duration is " + duration);
                    return null;
                }

                isRefreshing = true;
                lastRefreshTime = System.currentTimeMillis();
            }

            Logger.i("TokenRefreshManager", "start updateAccessTokenOnly");
            // This refresher is the listener, so onAuthorize or onError later ends the refresh.
            AuthorizeManager.getInstance().refreshAuthorization(this);

            return getMode();
        }

        /**
         * 完成刷新，刷新成功或失败后调用
         */
        public void finishRefresh() {
            synchronized (this) {
                isRefreshing = false;
            }
        }

        @Override
        public void onError() {
            Logger.w("TokenRefreshManager", "updateAccessTokenOnly onError");
            finishRefresh();
        }

        @Override
        public void onAuthorize() {
            Logger.i("TokenRefreshManager", "updateAccessTokenOnly onSuccess");
            finishRefresh();
        }
    }

    public static class BlockingRefresher extends TokenRefresher {
        @Override
        public Interceptor.Mode getMode() {
            // The action name must match the one posted in finishRefresh.
            return Interceptor.Mode.waitFor("hmsAT");
        }

        @Override
        public void finishRefresh() {
            super.finishRefresh();

            // 阻塞刷新，手动放开阻塞队列
            Logger.i("TokenRefreshManager", "post action hmsAT");
            // Posts the action after the flag is cleared, releasing requests that waited on the
            // mode returned by getMode.
            TinyRequest.postAction("hmsAT");
        }
    }

    public static class NonBlockingRefresher extends TokenRefresher {
        @Override
        public Interceptor.Mode getMode() {
            return null;
        }
    }
}
