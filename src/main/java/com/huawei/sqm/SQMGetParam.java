/*
 * Lists the parameters that SQMManager.getParamThroughSQM and batchGetParamThroughSQM accept. Each
 * constant pairs a numeric key with the Java type its value is expected to have, so callers know
 * how to cast the returned Object.
 */
package com.huawei.sqm;

/**
 *
 * SQM获取参数的KEY值<br>
 *
 */
public enum SQMGetParam {
    /**
     *
     * ABR播放成功的平均播放时长<br>
     *
     */
    SQM_CDN_SWITCH_PLAYDURATION(-1, int.class),

    /**
     *
     * HLS，HTTP类型的平均播放时长<br>
     *
     */
    SQM_PLAYDURATION(-1, int.class),

    /**
     *
     * HLS，HTTP类型的收到开始播放事件到点播结束事件或者close接口的时长一次性值<br>
     *
     */
    SQM_PLAYDURATION_ONCE(-1, int.class),

    /**
     *
     * HLS，HTTP类型的所有播放结果序列<br>
     *
     */
    SQM_GET_RESULT_CYCLE(-1, int.class),

    /**
     *
     * HLS直播平均卡顿时长<br>
     *
     */
    SQM_STALLINGDURATION_TIME(-1, int.class),

    /**
     *
     * HLS直播收到开始播放事件到点播结束事件或者close接口的卡顿时长一次性值<br>
     *
     */
    SQM_STALLINGDURATION_TIME_ONCE(-1, int.class),

    /**
     *
     * HLS直播平均卡顿次数<br>
     *
     */
    SQM_STALLINGCOUNT_NUMBER(-1, int.class),

    /**
     *
     * HLS直播收到开始播放事件到点播结束事件或者close接口的卡顿次数<br>
     *
     */
    SQM_STALLINGCOUNT_NUMBER_ONCE(-1, int.class),

    /**
     *
     * 启动事件<br>
     *
     */
    SQM_GET_STARTUP_EVENT(5, char.class),

    /**
     *
     * 视频接收端IP地址<br>
     *
     */
    RECEIVER_IP(6, char.class),

    /**
     *
     * 视频接收端端口<br>
     *
     */
    RECEIVER_PORT(7, int.class),

    /**
     *
     * 重定向次数<br>
     *
     */
    SQM_REDIRECTIMES_ONCE(8, int.class),

    /**
     *
     * 获取卡顿音/视频轨号, 使用,分割<br>
     *
     */
    SQM_GET_STALLING_TRACK(-1, String.class),

    /**
     *
     * 获取卡顿起止时间及下载速率<br>
     *
     */
    SQM_EFFECTIVE_TIME_DOWNLOAD_SPEED(9, String.class);

    /**
     * Several constants share -1, so a key does not identify a single constant. Look values up by
     * constant, as the batch Map does, not by key.
     */
    private int key;

    /**
     * Only int.class, char.class and String.class are used here. The class only describes the
     * value; nothing in this enum converts or checks it.
     */
    private Class<?> valueClass;

    /**
     *
     * 获取key<br>
     *
     * @return key
     */
    public int getKey() {
        return key;
    }

    /**
     *
     * 获取key对应的value类型<br>
     *
     * @return valueClass
     */
    public Class<?> getValueClass() {
        return valueClass;
    }

    SQMGetParam(int key, Class<?> valueClass) {
        this.key = key;
        this.valueClass = valueClass;
    }
}
