// Stand-in for the video kit's log formatter: the message followed by the throwable's stack trace.
package com.huawei.hms.videokit.player;

import android.util.Log;

final class LogFormatter {
    private LogFormatter() {
    }

    static String format(Object message, Throwable throwable) {
        String text = String.valueOf(message);
        return throwable == null ? text : text + '\n' + Log.getStackTraceString(throwable);
    }
}
