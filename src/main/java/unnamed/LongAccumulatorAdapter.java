package unnamed;

import java.util.function.ObjLongConsumer;

/**
 * Raw ObjLongConsumer; the first argument must be a com.google.common.math.StatsAccumulator or the cast throws
 * ClassCastException.
 */
public final class LongAccumulatorAdapter
        implements ObjLongConsumer {
    @Override
    public final void accept(Object instance, long value) {
        ((com.google.common.math.StatsAccumulator) instance).add(value);
    }
}
