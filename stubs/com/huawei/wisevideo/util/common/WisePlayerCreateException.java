// Stand-in for the wise player SDK's failure to build a player (no context yet, or no engine).
package com.huawei.wisevideo.util.common;

public class WisePlayerCreateException extends RuntimeException {
    public WisePlayerCreateException(String message) {
        super(message);
    }
}
