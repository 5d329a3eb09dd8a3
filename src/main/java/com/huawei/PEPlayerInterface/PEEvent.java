/*
 * Lists the int codes that identify player events, as public constants for comparison against
 * event values. No two constants share a value, so they can all serve as case labels in one
 * switch.
 */
package com.huawei.PEPlayerInterface;

/**
 * 播放器事件
 *
 */
public class PEEvent {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that uses it. A
     * changed number here takes effect there only after those classes are recompiled.
     */
    public static final int PE_EVENT_BANDWIDTH_UPDATE = 210105998;

    public static final int PE_EVENT_BANDWIDTH_SWITCHING = 210098257;

    public static final int PE_EVENT_PREPARING = 443152014;

    public static final int PE_EVENT_BUFFERING_UPDATE = 205649550;

    public static final int PE_EVENT_PREPARED = 443610766;

    public static final int PE_EVENT_PLAYPOS_CHANGE = 443864209;

    public static final int PE_EVENT_BUFFER_FINISH = 205587672;

    public static final int PE_EVENT_CODEC_TYPE = 702254464;

    /**
     * Some names, such as this one, TS_LOWBANDWIDTH, IS_CA_PROTECTED and CATCH_UP_TV, lack the
     * PE_EVENT_ prefix. When looking for every event code, search by value rather than by prefix.
     */
    public static final int EVENT_QUICK_SEEK_UPDATE = 460675022;

    public static final int PE_EVENT_TSPOS_UPDATE = 444192730;

    public static final int PE_EVENT_PLAYBACK_FINISH = 442041560;

    public static final int PE_EVENT_SCREENSHOT_GENERATED = 490067857;

    public static final int PE_EVENT_THUMBNAIL_GENERATED = 440140768;

    public static final int PE_EVENT_ERROR_PLUGIN = 442102867;

    public static final int PE_EVENT_SWITCH_DECODER = 259396495;

    public static final int PE_EVENT_ERROR = 259114588;

    public static final int PE_EVENT_RESUME_PLAY = 477472163;

    public static final int PE_EVENT_REFRESH_URL_OK = 291099548;

    public static final int PE_EVENT_AUDIO_INFO = 189629465;

    public static final int PE_EVENT_VIDEO_INFO = 541951001;

    public static final int PE_EVENT_RECORDING_UPDATE = 473749084;

    public static final int PE_EVENT_RENDER_SKIA = 477451467;

    public static final int TS_LOWBANDWIDTH = 511009569;

    public static final int PE_EVENT_LIVESTREAM_DISCONTINUE = 461453155;

    public static final int PE_EVENT_VIDEO_RESOLUTION = 440272640;

    public static final int PE_EVENT_VIDEO_TRACK_LAGGING = 542684224;

    public static final int PE_EVENT_OUTPUT_CONTROL = 427349782;

    public static final int PE_EVENT_CDN_INFO = 223183897;
    public static final int IS_CA_PROTECTED = 221095705;

    /**
     * 追看对时事件
     */
    public static final int CATCH_UP_TV = 221112224;

    /**
     * 字符串数据事件
     */
    public static final int PE_EVENT_STRING_DATA = 494519179;

    /**
     * smpte 字幕探测回调事件
     */
    public static final int PE_EVENT_SMPTETT_DETECTED = 492692446;

    /**
     * 视频开始渲染
     */
    public static final int PE_EVENT_VIDEO_RENDERING_START = 1448418024;
}
