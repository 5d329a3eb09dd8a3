/*
 * Runs OAuth requests as OauthTask instances on one shared thread pool, reached through the
 * INSTANCE singleton.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在专用线程池中执行Oauth请求
 */
public final class OauthTaskRunner {
    public static final OauthTaskRunner INSTANCE = new OauthTaskRunner();

    /**
     * Shared by every request. It is built with 1, 2, a 10-second keep-alive, an unbounded
     * LinkedBlockingQueue and a thread-name label, so waiting requests queue up instead of being
     * rejected.
     */
    public static final ThreadPoolExecutor executor = new NamedThreadPool(
            1, 2, 10L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            "Picker-Oauth-Pool");

    /**
     * getInstance
     *
     * @return 单例
     */
    public static OauthTaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * requestOauth
     *
     * @param context  context
     * @param keyValue keyValue
     * @param result   result
     * @param callback callback
     */
    public void requestOauth(final Context context, final String keyValue, BaseResult result,
                             com.huawei.hwidauth.c.j callback) {
        // Each call builds a new task and passes result both to the task's constructor and as its
        // execution argument.
        new OauthTask(context, keyValue, result, callback).executeOnExecutor(executor, result);
    }
}
