/*
 * Lets Guava's StatsAccumulator act as an ObjIntConsumer by adding each int value to the
 * accumulator passed as target.
 */
package unnamed;

import java.util.function.ObjIntConsumer;

public final class ObjIntConsumerAdapter implements ObjIntConsumer {
  @Override
  public final void accept(Object target, int value) {
    ((com.google.common.math.StatsAccumulator) target).add(value);
  }
}
