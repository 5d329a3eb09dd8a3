/*
 * A single thread runs the tasks in submission order, so pictures are delivered one at a time.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The thread still pictures of the skin camera are delivered on.
 */
public class CaptureExecutors {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
}
