/*
 * Reads a weak reference, returning null when the reference is null or has been cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferences {
	public static <T> T get(WeakReference<T> wr) {
		return wr != null ? wr.get() : null;
	}
}
