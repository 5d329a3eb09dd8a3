package unnamed;

import android.os.Looper;

/**
 * 线程检查类
 */
public class ThreadChecker {
    /**
     * 判断是否为主线程
     * @return boolean true表示是主线程
     */
    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such threads are reported as non-main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
