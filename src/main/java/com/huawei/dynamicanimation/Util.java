/*
 * Singleton facade over the JNI wrapper: its three methods forward the pitch read, the log switch
 * and the JSON status query to JNI.getInstance(), so the first of these calls loads the native
 * library.
 */
package com.huawei.dynamicanimation;

public final class Util {
    /**
     * 私有化构造方法
     */
    private Util() {

    }

    /**
     * 静态内部类, jvm保证了单例
     */
    public static class UtilHolder {
        public  static final  Util INSTANCE = new Util();

        public static Util getInstance() {
            return INSTANCE;
        }
    }

    public static synchronized Util getInstance() {
        return UtilHolder.getInstance();
    }

    public float getPitch() {
        return JNI.getInstance().getNativePitch();
    }

    public void setLog(boolean isOpen) {
        JNI.getInstance().setLog(isOpen);
    }

    public int getTransTurnStatusByJson(String uiInfoForOneB , int h , int curPos , int exis) {
        return JNI.getInstance().getTransTurnStatusByJson(uiInfoForOneB ,h ,curPos ,exis);
    }

}
