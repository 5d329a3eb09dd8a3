package unnamed;

import androidx.annotation.Nullable;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Future completed by hand: it makes AbstractFuture's protected set and setException public.
 */
public final class SettableFuture<V> extends AbstractFuture<V> {
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(@Nullable V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
