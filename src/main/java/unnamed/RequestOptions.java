/*
 * Bundles the lifecycle and the executor that a request runs with.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;

/**
 * Groups a request's lifecycle with the executor that runs it; both may be null, as nothing is
 * checked.
 */
public class RequestOptions {

    /**
     * The fields are public and the getters read them directly, so a change made either way is
     * seen by both.
     */
    public RequestLifecycle lifecycle;
    public ListeningExecutorService executor;

    public RequestOptions(RequestLifecycle lifecycle, ListeningExecutorService executor) {
        this.lifecycle = lifecycle;
        this.executor = executor;
    }

    public ListeningExecutorService getExecutor() {
        return this.executor;
    }

    public RequestLifecycle getLifecycle() {
        return this.lifecycle;
    }
}
