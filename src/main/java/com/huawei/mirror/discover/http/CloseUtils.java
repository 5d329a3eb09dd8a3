/*
 * Closes a resource without throwing. Null is ignored, and any exception from close is logged and
 * swallowed, so the call can sit in a finally block without replacing the error that led there.
 */
package com.huawei.mirror.discover.http;

import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;

/**
 * 关闭工具类
 *
 */
public class CloseUtils {

    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    public static <T extends AutoCloseable> void closeStream(T stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "closeStream IOException");
        } catch (Exception e) {
            LogUtil.e(TAG, "closeStream Exception");
        }
    }
}
