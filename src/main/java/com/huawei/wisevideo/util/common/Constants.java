/*
 * Holds shared constant values for the player SDK: preference file and key names, directory and
 * file names for the packaged native core, log level numbers and init result codes. Small nested
 * groups and enums cover scenario, play end, play mode, URL, video and SDK types. The class has a
 * private constructor and only static members, so it is only referenced and never instantiated.
 */
package com.huawei.wisevideo.util.common;

/**
 * 常量
 */
public final class Constants {
    /**
     * declared length max
     */
    public static final long DECLARED_LENGTH_MAX = 0x07FFFFFFFFFFFFFFL;
    /**
     * external subtitle id
     */
    public static final int EXTERNAL_SUBTITLE_ID = 100000;
    /**
     * 检查日期
     */
    public static final String CHECK_VIDEO_SERVICE_DATE = "check_date";
    /**
     * SDK初始化成功
     */
    public static final int INIT_SUCCESS = 0;
    /**
     * SDK初始化成功，Api不匹配
     */
    public static final int INIT_SUCCESS_API_NOT_MATCH = 1;
    /**
     * SDK初始化失败
     */
    public static final int INIT_FAIL = 2;
    /**
     * playend存储
     */
    public static final String SP_PLAY_END = "play_end";
    /**
     * key for playend
     */
    public static final String SP_KEY_PLAY_END = "key_play_end";
    /**
     * 播放器 key:wiseplayer_uuid
     */
    public static final String SP_KEY_UUID = "wiseplayer_uuid";
    /**
     * 播放器参数文件路径
     */
    public static final String SETTING_PROPERT = "/setting.properties";
    /**
     * 在线视频类型
     */
    public static final String TYPE_COMPLETE_VIDEO = "0";
    /**
     * 试看视频类型
     */
    public static final String TYPE_PREVIEW_VIDEO = "1";
    // 路径
    public static final String PATH = "path";
    // 播放器关键字
    public static final String TAG = "Wisevideo:";
    // appid
    public static final String APPID = "App-ID";
    /**
     * appid value
     */
    public static final String APPIDNAME = "WisePlayerSDK";
    // 日志级别：调试
    public static final int LEVEL_DEBUG = 0;
    // 日志级别：信息
    public static final int LEVEL_INFO = 1;
    // 日志级别：警告
    public static final int LEVEL_WARN = 2;
    // 日志级别：错误
    public static final int LEVEL_ERROR = 3;
    // 日志级别：关闭
    public static final int LEVEL_CLOSE = 10;
    // 安装状态
    public static final String INSTALLSTATE = "installstate";
    // 版本控制
    public static final String APK_FILE_VERSION = "apkversion";

    /**
     * dmpbase存储
     */
    public static final String SP_DMPBASE = "dmpbase";
    public static final String FILE_DESCRIPTOR_NOT_FOUND = "get file descriptor failed";

    /**
     * 封装so
     */
    public static final String WISEPLAYERCORE = "wiseplayercore";
    /**
     * 定制的FPK包
     */
    public static final String WISEPLAYERCORE_FPK = WISEPLAYERCORE + ".fpk";
    /**
     * apk文件存放位置
     */
    public static final String APKFILEPATH = "/WisePlayerCore/";
    /**
     * 封装so临时文件夹
     */
    public static final String APKFILETMPPATH = "/WisePlayerCoreTmp/";
    /**
     * 封装so备份文件夹
     */
    public static final String APKFILEPATH_BACKUP = "/WisePlayerCoreBackUp/";

    /**
     * DmpBase open fail info
     */
    public static final String DMPBASE_OPEN_FAIL = "DmpBase open fail";

    /**
     * Private so this holder cannot be created; all access goes through the static fields and
     * nested types.
     */
    private Constants() {
    }

    /**
     * 场景类型
     */
    public static class ScenarioType {
        /**
         * ONLINE, value 0, is the only scenario constant defined in this group.
         */
        public static final int ONLINE = 0;
    }

    /**
     * play end action
     */
    public static class PlayEndAction {
        /**
         * The two play end codes are 1 and 2, so zero is not one of the defined actions.
         */
        public static final int PLAY_END_NORMAL = 1;
        public static final int PLAY_END_EXCEPTION = 2;
    }

    /**
     * play mode
     */
    public static class PlayModeConst {
        /**
         * Normal playback is 0 and audio-only is 1. These are plain ints rather than an enum, so
         * the compiler accepts any int where they are expected.
         */
        public static final int PLAY_MODE_NORMAL = 0;
        public static final int PLAY_MODE_AUDIO_ONLY = 1;
    }

    /**
     * Url type
     */
    public enum UrlType {
        URL, URL_STRING, URL_JSON
    }

    /**
     * 视频类型
     */
    public enum VideoType {
        /**
         * Ordinals follow declaration order, with UNKNOWN at 0; reordering the constants changes
         * ordinal() and compareTo for any code that relies on them.
         */
        UNKNOWN, MP4, DASH, HLS, FLV, OFFLINE
    }


    /**
     * sdk 类型
     * base，full，ffmpeg
     */
    public enum SdkType {
        /**
         * Each constant carries the lowercase text returned by getVal; for example FFMPEG.getVal()
         * returns "ffmpeg".
         */
        BASE("base"), FULL("full"), FFMPEG("ffmpeg");

        /**
         * Assigned only in the constructor, and no setter exists here, so each constant keeps the
         * string it was declared with.
         */
        private String val;

        SdkType(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * 界面刷新时间
     */
    public static final int UPDATE_SEEK_BAR_DELAY = 500;

}
