// Stand-in for the video kit's logger interface.
package com.huawei.hms.videokit.player;

public interface Logger2 {
    void debug(String tag, Object message);

    void info(String tag, Object message);

    void warn(String tag, Object message);

    void error(String tag, Object message);

    void error(String tag, Object message, Throwable throwable);

    void flush();
}
