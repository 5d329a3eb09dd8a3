/*
 * Makes the resolvable future's set methods public, so outside code can complete it.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed from outside through set or setException.
 */
public abstract class SettableFutureBase<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        // Returns false when the future was already completed or cancelled.
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
