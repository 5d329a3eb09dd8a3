// Stand-in for the PE player's per-play parameter record: decode types, URLs, play state and every property value set on the player.
package com.huawei.playerinterface.parameter;

import com.huawei.PEPlayerInterface.PEFontStyle;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerPara {
    private final Map<HASetParam, Object> objectProperties = new ConcurrentHashMap<>();

    private int decodeType;

    private int origenDecodeType;

    private String playUrl = "";

    private String[] playUrlArray;

    private boolean inPlayState;

    private boolean suspend;

    private boolean internalStart;

    private boolean hasFinished;

    private int playPosition;

    private int historyPlayPoint = -1;

    private int mediaDuration;

    private int errReportCnt;

    private String drmType = "";

    private String mcc = "";

    private String audioTrackName = "";

    private String captionTrackName = "";

    private String contentId = "";

    private int eopCaType;

    private String drmVideoKeySetIdId = "";

    private String drmAudioKeySetIdId = "";

    public void setObjectProperties(HASetParam key, Object value) {
        if (key != null && value != null) {
            objectProperties.put(key, value);
        }
    }

    public Object getObjectProperties(HASetParam key) {
        return key == null ? null : objectProperties.get(key);
    }

    public void removeObjectProperties(HASetParam key) {
        if (key != null) {
            objectProperties.remove(key);
        }
    }

    public int getContentType() {
        Object type = objectProperties.get(HASetParam.VIDEO_TYPE);
        return type instanceof Integer ? (Integer) type : 0;
    }

    public boolean isEncrypted() {
        return objectProperties.containsKey(HASetParam.DRM);
    }

    public Object getSmpteStatus() {
        return objectProperties.get(HASetParam.SWITCH_SMPTE_SUBTITLE);
    }

    public PEFontStyle getPEFontFromPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return new PEFontStyle(dot > 0 ? name.substring(0, dot) : name, path, new PEFontStyle().fontSize);
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public int getOrigenDecodeType() {
        return origenDecodeType;
    }

    public void setOrigenDecodeType(int origenDecodeType) {
        this.origenDecodeType = origenDecodeType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String[] getPlayUrlArray() {
        return playUrlArray;
    }

    public void setPlayUrlArray(String[] playUrlArray) {
        this.playUrlArray = playUrlArray;
    }

    public boolean isInPlayState() {
        return inPlayState;
    }

    public void setInPlayState(boolean inPlayState) {
        this.inPlayState = inPlayState;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public boolean isInternalStart() {
        return internalStart;
    }

    public void setInternalStart(boolean internalStart) {
        this.internalStart = internalStart;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getHistoryPlayPoint() {
        return historyPlayPoint;
    }

    public void setHistoryPlayPoint(int historyPlayPoint) {
        this.historyPlayPoint = historyPlayPoint;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public int getErrReportCnt() {
        return errReportCnt;
    }

    public void setErrReportCnt(int errReportCnt) {
        this.errReportCnt = errReportCnt;
    }

    public String getDrmType() {
        return drmType;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setMCC(String mcc) {
        this.mcc = mcc;
    }

    public String getAudioTrackName() {
        return audioTrackName;
    }

    public void setAudioTrackName(String audioTrackName) {
        this.audioTrackName = audioTrackName;
    }

    public String getCaptionTrackName() {
        return captionTrackName;
    }

    public void setCaptionTrackName(String captionTrackName) {
        this.captionTrackName = captionTrackName;
    }

    public String getContentId() {
        return contentId;
    }

    public int getEopCaType() {
        return eopCaType;
    }

    public String getDrmVideoKeySetIdId() {
        return drmVideoKeySetIdId;
    }

    public String getDrmAudioKeySetIdId() {
        return drmAudioKeySetIdId;
    }
}
