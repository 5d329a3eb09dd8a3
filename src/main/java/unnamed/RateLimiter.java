/*
 * Fixed-window limiter: tryAcquire allows up to maxCount calls per window of windowMillis and
 * refuses the rest until that window has passed.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 频率限制器.
 *
 */
public class RateLimiter {

    // 时间窗口内的最大操作数量
    public final int maxCount;

    // 窗口时间，单位毫秒
    public final long windowMillis;

    // 当前时间窗口的开始时间
    public long lastWindowStart;

    // 当前时间窗口内的操作计数
    public int count;

    /**
     * Constructor
     *
     * @param maxCount      时间窗口内的最大操作数量
     * @param windowMillis  时间窗，单位毫秒
     */
    public RateLimiter(int maxCount, long windowMillis) {
        this.maxCount = maxCount;
        this.windowMillis = windowMillis;
    }

    /**
     * 尝试获取访问控制权限
     *
     * @return 是否有权限执行操作
     */
    public boolean tryAcquire() {
        long nowTimeMillis = SystemClock.uptimeMillis();
        // A zero start means no window has begun yet, and uptimeMillis counts monotonically from
        // boot. With maxCount 3 and a window of 1000, calls at 100, 200 and 300 pass, the call at
        // 400 fails, and 1100 opens a new window.
        if (lastWindowStart == 0 || nowTimeMillis - lastWindowStart >= windowMillis) {
            lastWindowStart = nowTimeMillis;
            count = 0;
        }

        // A maxCount of 0 or less refuses every call.
        if (count < maxCount) {
            count++;
            return true;
        }

        return false;
    }

}
