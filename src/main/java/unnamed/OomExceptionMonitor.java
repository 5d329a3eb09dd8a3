/*
 * Recognizes crashes caused by OutOfMemoryError and collects diagnostics for them. canHandle and
 * doHandle both search the cause chain with findOutOfMemoryError. doHandle then returns either the
 * thread names or the activity dump, depending on the error message. getName supplies TAG as this
 * monitor's name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.crash.monitor.ActivityMonitor;
import com.huawei.hvi.foundation.crash.monitor.exception.IExceptionMonitor;

import java.util.Set;

public class OomExceptionMonitor implements IExceptionMonitor {

    private static final String TAG = "OOMExceptionMonitor";

    /**
    * 在异常链上向上查找前十个异常如果有OutOfMemoryError返回，否则返回null
    *
    * @param throwable 异常
    * @return OutOfMemoryError
    */
    @Nullable
    public final OutOfMemoryError findOutOfMemoryError(Throwable throwable) {
        // Checks at most ten links, so a cause chain that loops back on itself still ends. A
        // RuntimeException wrapping an OutOfMemoryError matches on the second link, while one
        // nested eleven deep is missed.
        for (int i = 10; throwable != null && i > 0; throwable = throwable.getCause(),
                i--) {
            if (throwable instanceof OutOfMemoryError) {
                return (OutOfMemoryError) (throwable);
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * 返回当前进程中线程名称列表
     *
     * @return 当前进程中线程名称列表
     */
    public final String getAllThreadNames() {
        // Snapshot of the threads alive at call time; names are joined with a trailing comma, for
        // example main,worker, .
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();

        StringBuilder stringBuilder = new StringBuilder();
        for (Thread thread : threadSet) {
            if (thread != null) {
                stringBuilder.append(thread.getName()).append(",");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean canHandle(@NonNull Throwable throwable) {
        return findOutOfMemoryError(throwable) != null;
    }

    /**
    * 如果OutOfMemoryError是因为创建线程失败导致的，返回当前进程中的线程名称列表；
    * 其它情况返回Activity管理器上的Activity栈信息
    *
    * @param throwable 崩溃异常
    * @return 诊断信息
    */
    @Override
    public String doHandle(@NonNull Throwable throwable) {
        final OutOfMemoryError outOfMemoryError = findOutOfMemoryError(throwable);
        if (outOfMemoryError != null) {
            String threadCreateFail = "pthread_create";
            //创建线程失败导致的OutOfMemoryError返回所有线程名称
            final String errorMessage = outOfMemoryError.getMessage();
            // Messages containing pthread_create return the thread list. A null message or any
            // other text falls through to the activity dump, as does a throwable with no
            // OutOfMemoryError in its first ten links.
            if (errorMessage != null && errorMessage.contains(threadCreateFail)) {
                return getAllThreadNames();
            }
        }
        return ActivityMonitor.dumpActivities();
    }
}
