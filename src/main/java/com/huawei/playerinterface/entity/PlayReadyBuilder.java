package com.huawei.playerinterface.entity;

/**
 * PlayReadyBuilder构造器
 *
 */
public class PlayReadyBuilder extends DrmInfoBuilder {
    public static final int PLAYREADY_SECURITY_LEVEL_SW = 1;

    public static final int PLAYREADY_SECURITY_LEVEL_HW = 2;

    public static final int PLAYREADY_SECURITY_LEVEL_EH = 3;

    private String customData;

    private String whiteList;

    private int reuseDecryptId = 0;

    /**
     * The default is SW, so a builder with no explicit level produces SW in DRMInfo.
     */
    public PlayReadyBuilder() {
        super();
        minSecurityLevel = PLAYREADY_SECURITY_LEVEL_SW;
    }

    public PlayReadyBuilder setCustomData(String cData) {
        customData = cData;
        return this;
    }

    /**
     * PlayReady白名单
     *
     * @param wList the whiteList for PlayReady to set
     * @return The object of PlayReadyBuilder
     */
    public PlayReadyBuilder setWhiteList(String wList) {
        whiteList = wList;
        return this;
    }

    /**
     * playReady会话共享标记
     *
     * @param value reuseDecryptId flag value
     * @return The object of PlayReadyBuilder
     * @note 参数为非必填项；
     * @note value的取值：0：不共享playReady License会话，每次播放单独新创会话；
     * @note 1：共享playReady License会话；
     * @note 未作标记情况下,视为0处理
     */
    public PlayReadyBuilder setReuseDecryptIdFlag(int value) {
        // The value is stored unchecked; DRMInfo treats anything other than 1 as 0.
        reuseDecryptId = value;
        return this;
    }

    public String getCustomData() {
        return customData;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public int getReuseDecryptIdFlag() {
        return reuseDecryptId;
    }
}
