/*
 * Static registry mapping an action name to the list of ResultFutureImpl objects waiting for it.
 * register appends to that list, and remove takes the whole list out in one step, so each waiting
 * future is handed to exactly one remove call. Both paths lock on WAITING, so calls from different
 * threads never interleave.
 */
package unnamed;

import com.huawei.hvi.foundation.tinyrequest.impl.ResultFutureImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests held back by an interceptor until an action is posted, keyed by that action.
 */
public final class InterceptorHub {
    /**
     * A HashMap has no locking of its own, so every access below synchronizes on it.
     */
    private static final Map<String, List<ResultFutureImpl<?>>> WAITING = new HashMap<>();

    private InterceptorHub() {
    }

    public static void register(String action, ResultFutureImpl<?> future) {
        if (action == null || future == null) {
            // A null action or future is dropped without being stored or logged.
            return;
        }
        synchronized (WAITING) {
            List<ResultFutureImpl<?>> futures = WAITING.get(action);
            if (futures == null) {
                futures = new ArrayList<>();
                WAITING.put(action, futures);
            }
            // Duplicates are kept, so registering the same future twice makes it appear twice in
            // the list that remove returns.
            futures.add(future);
        }
    }

    /**
     * Takes out every request waiting for the action; empty when none waits.
     */
    static List<ResultFutureImpl<?>> remove(String action) {
        synchronized (WAITING) {
            List<ResultFutureImpl<?>> futures = WAITING.remove(action);
            // The returned list is no longer in the map, so the caller owns it; an action nobody
            // registered for gives a new empty list.
            return futures == null ? new ArrayList<>() : futures;
        }
    }
}
