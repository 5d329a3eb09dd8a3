/*
 * post retries, one by one on the caller's thread, each future that InterceptorHub.remove returns
 * for the action.
 */
package unnamed;

import com.huawei.hvi.foundation.tinyrequest.impl.ResultFutureImpl;

/**
 * Retries the requests that wait for an action once it is posted.
 */
public final class ActionNotifier {
    private ActionNotifier() {
    }

    public static void post(String action) {
        for (ResultFutureImpl<?> future : InterceptorHub.remove(action)) {
            future.retry();
        }
    }
}
