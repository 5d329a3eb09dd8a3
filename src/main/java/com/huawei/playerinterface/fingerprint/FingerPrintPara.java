/*
 * Holds mutable settings for a fingerprint overlay: an on/off flag that is 0 by default, an
 * interval of 30, a duration of 5, and a user ID that stays null until set. Setters store whatever
 * they are given without checks, and toString prints all four values under their field names.
 */
package com.huawei.playerinterface.fingerprint;

/**
 * 指纹参数
 */
public class FingerPrintPara {
    private int FIGPRT_ENABLE = 0; //指纹开关
    private int FIGPRT_INTERVAL = 30; //所插入指纹之间的间隔时间
    private float FIGPRT_DURATION = 5; //每次指纹的显示时长
    /**
     * Null until setFingerPrintUserId is called, and toString then prints it as the text null.
     */
    private String FIGPRT_USERID; //用户ID

    public int getFingerPrintEnable(){
        return FIGPRT_ENABLE;
    }

    /**
     * No range check is made, so any int, including negative values, is stored as given.
     */
    public void setFingerPrintEnable(int enable){
        FIGPRT_ENABLE = enable ;
    }

    public int getFingerPrintInterval(){
        return FIGPRT_INTERVAL;
    }

    public void setFingerPrintInterval(int interval){
        FIGPRT_INTERVAL = interval ;
    }

    public float getFingerPrintDuration(){
        return FIGPRT_DURATION;
    }

    public void setFingerPrintDuration(float duration){
        FIGPRT_DURATION = duration ;
    }

    public String getFingerPrintUserId(){
        return FIGPRT_USERID;
    }

    public void setFingerPrintUserId(String userId){
        FIGPRT_USERID = userId ;
    }

    @Override
    public String toString() {
        return "FIGPRT_ENABLE:" + FIGPRT_ENABLE + " FIGPRT_INTERVAL:" + FIGPRT_INTERVAL +" FIGPRT_DURATION:" + FIGPRT_DURATION + " FIGPRT_USERID:" + FIGPRT_USERID;
    }

}
