/*
 * A plain settable future that is made only through create.
 */
package unnamed;

/**
 * A settable future with nothing to add.
 */
public final class SimpleSettableFuture<V> extends SettableFutureBase<V> {
    /**
     * Private, so that create is the only way to make one.
     */
    private SimpleSettableFuture() {
    }

    public static <V> SimpleSettableFuture<V> create() {
        return new SimpleSettableFuture<>();
    }
}
