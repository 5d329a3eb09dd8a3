package com.huawei.playerinterface;

/**
 * Trace event codes. The 4xx codes are user or playback actions, 6xx network or buffering, 8xx
 * resource usage and 9xx errors.
 */
public enum TraceEventType {
    /**
     * trace begin.
     */
    TRACE_EVENT_TYPE_BEGIN(1),
    /**
     * trace end
     */
    TRACE_EVENT_TYPE_END(2),
    /**
     * media info
     */
    TRACE_EVENT_MEDIA_INFO(3),
    /**
     * switch bit rate
     */
    TRACE_EVENT_SWITCH_BANDWIDTH(401),
    /**
     * seek
     */
    TRACE_EVENT_SEEK(402),
    /**
     * switch audio
     */
    TRACE_EVENT_SWITCH_AUDIO(403),
    /**
     * switch subtitle
     */
    TRACE_EVENT_SWITCH_SBUTITLE(404),
    /**
     * pause
     */
    TRACE_EVENT_PAUSE(406),
    /**
     * play
     */
    TRACE_EVENT_PLAY(407),
    /**
     * suspend
     */
    TRACE_EVENT_SUSPEND(408),
    /**
     * resume
     */
    TRACE_EVENT_RESUME(409),
    /**
     * smooth switch
     */
    TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH(410),
    /**
     * video bitrate range
     */
    TRACE_EVENT_BITRATE_RANGE(411),

    TRACE_EVENT_TYPE_BUFFER(601),
    /**
     * network adaptive bit rate switching
     */
    TRACE_EVENT_BANDWIDTH_CHANGE(602),

    TRACE_EVENT_CPU_MEM(801),

    TRACE_EVENT_ON_EERROR(901);

    private int keyValue;

    /**
     * Returns the numeric code sent with the event. It differs from ordinal(), so codes must not
     * be derived from declaration order.
     */
    public int getKeyValue() {
        return this.keyValue;
    }

    TraceEventType(int keyValue) {
        this.keyValue = keyValue;
    }
}
