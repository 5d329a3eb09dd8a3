// Stand-in for the PE player's settable keys: binder code, engine key and the value class each key takes.
package com.huawei.playerinterface.parameter;

import android.graphics.Rect;
import com.huawei.PEPlayerInterface.PEBitrateInfo;
import com.huawei.PEPlayerInterface.PEBitrateRange;
import com.huawei.PEPlayerInterface.PELocalCache;
import com.huawei.PEPlayerInterface.PEPlayInfo;
import com.huawei.PEPlayerInterface.PEPlayLoopParam;
import com.huawei.PEPlayerInterface.PEVideoDecoderParam;
import com.huawei.PEPlayerInterface.PEVisualization;
import com.huawei.PEPlayerInterface.PEVolume;
import com.huawei.PEPlayerInterface.ViewMargin;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.vr.VRPosition;

public enum HASetParam {
    RENDER_MODE(0, 500000000, Integer.class),
    SET_SMPTE_LANGUAGE(1, 500000001, String.class),
    SWITCH_SMPTE_SUBTITLE(2, 500000002, String.class),
    SET_SUBSCRIBE_ID(3, 500000003, String.class),
    SET_CONTENT_CODE(4, 500000004, String.class),
    SET_PHYSICAL_DEVICE_ID(5, 500000005, String.class),
    VIDEO_BLACK_BORDER(6, 500000006, Integer.class),
    DEFAULT_BITRATE(7, 500000007, Integer.class),
    SET_LOG_LEVEL(8, 500000008, Integer.class),
    SET_DOLBY_DAA_DIALOG_ENHANCEMENT(9, 500000009, Integer.class),
    SET_DOLBY_DAA_DAP_ONOFF(10, 500000010, Integer.class),
    SET_DOLBY_DAA_END_POINT(11, 500000011, Integer.class),
    SET_QP_FOR_UVMOS_ENABLE(12, 500000012, Integer.class),
    SET_HDR_START(13, 500000013, Integer.class),
    SYNC_AUDIO_VIDEO(14, 500000014, Integer.class),
    AUDIO_SEND_AFTER_VIDEO(15, 500000015, Integer.class),
    HTTP_MONITOR(16, 500000016, Integer.class),
    SEGMENT_MONITOR(17, 500000017, Integer.class),
    PERFORMANCE_ADAPTIVE(18, 500000018, Integer.class),
    BWSWITCH_MONITOR(19, 500000019, Integer.class),
    SET_LOCALCACHE(20, 500000020, Integer.class),
    SET_LOCALCACHE_PARAM(21, 500000021, PELocalCache.class),
    SET_LOCALCACHE_THREAD_NUM(22, 500000022, Integer.class),
    SET_LOG_OUTPUT_DIR(23, 500000023, String.class),
    SET_AUDIO_FADE_OUT(24, 500000024, Integer.class),
    SET_BUFFERING_SIZE_LIMIT(25, 500000025, Integer.class),
    SET_VIDEO_SCALING(26, 500000026, Integer.class),
    PLAY_LOOP_RANGE(27, 500000027, PEPlayLoopParam.class),
    EXTERNAL_SUBTITLES_PARAM(28, 500000028, String.class),
    SET_PE_SELECT(29, 500000029, String.class),
    PLAY_INFO(30, 500000030, PEPlayInfo.class),
    VOD_INFO(31, 500000031, String.class),
    HISTORY_PLAY_POINT(32, 500000032, Integer.class),
    SWITCH_SUBTITLES_TRACK(33, 500000033, String.class),
    SWITCH_EXTERNAL_SUBTITLES_TRACK(34, 500000034, String.class),
    TSTV_LENGTH(35, 500000035, Integer.class),
    HTTP_PROTOCOL(36, 500000036, Integer.class),
    SET_VISUALIZATION(37, 500000037, PEVisualization.class),
    SET_PLAY_MODE(38, 500000038, Integer.class),
    SET_PLAY_SPEED(39, 500000039, Double.class),
    PROTOCOL_MODE(40, 500000040, Integer.class),
    HLS_LIVE_PLAYLIST_SIZE_LIMIT(41, 500000041, Integer.class),
    PLAY_RATE(42, 500000042, Float.class),
    SET_COOKIE(43, 500000043, String.class),
    SET_X_ONLINE(44, 500000044, String.class),
    SET_USER_AGENT(45, 500000045, String.class),
    SET_NO_CACHE(46, 500000046, Integer.class),
    SET_CLOSE_IPV6(47, 500000047, Integer.class),
    SET_CDN_DISASTER_RECOVERY(48, 500000048, Integer.class),
    VIDEO_DETECT(49, 500000049, Integer.class),
    VIDEO_DECODER_PARAM(50, 500000050, PEVideoDecoderParam.class),
    ASPECT_RATIO_USER(51, 500000051, Float.class),
    SET_BLACK_SWITCH(52, 500000052, Integer.class),
    SET_HTTP_LONG_CONNECTION(53, 500000053, Integer.class),
    SET_PLAY_BUFFER_PARA(54, 500000054, String.class),
    SET_SURFACE_SIZE(55, 500000055, Rect.class),
    TRACE_HEADER(56, 500000056, String.class),
    SET_CC_ONOFF(57, 500000057, Integer.class),
    PROXY_ON(58, 500000058, Integer.class),
    SUBTITLE_FONT_FILE_PATH(59, 500000059, String.class),
    SET_CC_SUBITITLE(60, 500000060, String.class),
    SET_VOLUME(61, 500000061, PEVolume.class),
    DRM(62, 500000062, DRMInfo.class),
    VIDEO_TYPE(63, 500000063, Integer.class),
    AUDIO_PREFER_LANG(64, 500000064, String.class),
    TEXT_PREFER_LANG(65, 500000065, String.class),
    SWITCH_BANDWIDTH_MODE(66, 500000066, Integer.class),
    SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD(67, 500000067, Integer.class),
    SCALE_MODE(68, 500000068, Integer.class),
    SWITCH_BANDWIDTH_SMOOTH(69, 500000069, Integer.class),
    SWITCH_AUDIO_TRACK(70, 500000070, String.class),
    REFRESH_URL(71, 500000071, String.class),
    SET_ABILITY_TYPE(72, 500000072, Integer.class),
    RANGE_PLAYER_BITRATE(73, 500000073, PEBitrateRange.class),
    MAX_PLAYER_BITRATE(74, 500000074, Integer.class),
    MIN_PLAYER_BITRATE(75, 500000075, Integer.class),
    PRELOAD_BITRATE(76, 500000076, Integer.class),
    INIT_BITRATE(77, 500000077, PEBitrateInfo.class),
    QDS_ABTEST_PARAM(78, 500000078, String.class),
    SET_VIDEO_RENDER_FIRST_FRAME(79, 500000079, Integer.class),
    STOP_REQUEST_STREAM(80, 500000080, Integer.class),
    TIME_DIFF_UTC(81, 500000081, Long.class),
    DESIGNATED_BITRATE(82, 500000082, Integer.class),
    SET_AAC_MAX_OUT_CHANNEL(83, 500000083, Integer.class),
    PUSH_BLANK_BUFFERS_ON_STOP(84, 500000084, Integer.class),
    SET_BUFFERING_TIME(85, 500000085, String.class),
    LOAD_PLAY_CACHE(86, 500000086, Integer.class),
    FINGER_PRINT(87, 500000087, Integer.class),
    ONE_KEY_SWITCH(88, 500000088, Integer.class),
    SET_SHOW_HARD_SUBTITLE(89, 500000089, Integer.class),
    VIEW_MARGINS(90, 500000090, ViewMargin.class),
    VR_CONTROLLER_GYROSCOPE(91, 500000091, Integer.class),
    VR_CONTROLLER_RESET(92, 500000092, Integer.class),
    VR_CONTROLLER_TOUCH(93, 500000093, VRPosition.class);

    private final int value;

    private final int peKey;

    private final Class<?> valueType;

    HASetParam(int value, int peKey, Class<?> valueType) {
        this.value = value;
        this.peKey = peKey;
        this.valueType = valueType;
    }

    public int getValue() {
        return value;
    }

    public int getPeKey() {
        return peKey;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    public static HASetParam valueOf(int value) {
        for (HASetParam param : values()) {
            if (param.value == value) {
                return param;
            }
        }
        return null;
    }
}
