/*
 * Java front for the TransTurn native library. Each public method checks its arguments and
 * forwards them to a private native method, returning the native int or float unchanged. The
 * shared instance lives in a holder class, so getInstance loads the library on its first call
 * rather than when JNI itself is loaded.
 */
package com.huawei.dynamicanimation;

public class JNI {
    private static final int PT_CNT = 4;

    /**
     * Each construction calls System.loadLibrary; repeat loads of the same library in one class
     * loader return without reloading.
     */
    public JNI() {
        System.loadLibrary("TransTurn");
    }

    /**
     * 静态内部类单例
     */
    public static class JniHolder {
        public static final JNI INSTANCE = new JNI();

        public static JNI getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The holder's static initializer already makes creation happen once; synchronized only adds a
     * lock around each lookup.
     */
    public static synchronized JNI getInstance() {
        return JniHolder.getInstance();
    }

    public float getNativePitch() {
        return getPitch();
    }

    public void setLog(boolean isOpen) {
        setOpenLogFlg(isOpen);
    }

    /**
     *
     * @param xyz:标定四点的坐标
     */
    public int getTransStatus(int[] xyz , int w , int h , int modemode , int flag) {
        if (xyz == null) { throw new IllegalArgumentException(); }

        // The array must hold at least w entries, and w must be at least PT_CNT (4). Example: w =
        // 3 throws, as does w = 6 with a 5-element array, while w = 4 with 4 entries passes. h,
        // modemode and flag are not checked.
        if (xyz.length < w || w < PT_CNT) { throw new IllegalArgumentException(); }

        return nativeGetTransStatus(xyz ,w ,h ,modemode ,flag);
    }

    /**
     * @param curPos ： 从0-0-0-0开始计算 1-1-1-1……后面类推
     * @param h ：屏幕的高
     */
    public int getTurnStatus(int[] curPos, int curPoint,int h) {
        if (curPos == null) {
            throw new IllegalArgumentException();
        }
        // Same rule as getTransStatus: curPoint must be at least 4 and no larger than the array
        // length, while h passes through unchecked.
        if (curPos.length < curPoint || curPoint < PT_CNT) {
            throw new IllegalArgumentException();
        }
        return nativeGetTrunStatus(curPos,curPoint,h);
    }

    /**
     * 根据json返回标定的时候九点转向状态
     * @param uiInfoForOneC :转换为Json字符串
     * @param h ：屏幕的高：像素
     * @param mCurPoint：从0-0-0-0开始计算 1-1-1-1……后面类推
     * @param exist:是否存在
     */
    public int getTransStatusByJson(String uiInfoForOneC , int h  , int mCurPoint , int exist) {
        // Only null is rejected; any other string, however formed, reaches the native call as is.
        if (uiInfoForOneC == null) { throw new IllegalArgumentException(); }
        return nativeGetTransStatusByJson(uiInfoForOneC ,h ,mCurPoint ,exist);
    }

    /**
     * 根据存入字符串的json信息获取数据
     * @param h:h ：屏幕的高
     */
    public int getTransTurnStatusByJson(String uiInfoForOneB , int h , int curPos , int exis) {
        if (uiInfoForOneB == null) { throw new IllegalArgumentException(); }
        return nativeGetTransTurnStatusByJson(uiInfoForOneB ,h ,curPos ,exis);
    }

    public int getTurnStatusByJson(String uiInfoForOneUnit , int h) {
        if (uiInfoForOneUnit == null) { throw new IllegalArgumentException(); }
        return nativeGetTrunStatusByJson(uiInfoForOneUnit ,h);
    }

    private native float getPitch();
    private native int nativeGetTransStatus(int[] xyz , int w , int h , int modemode , int flag);

    private native int nativeGetTrunStatus(int[] curPos, int curPoint, int h);

    private native int nativeGetTransStatusByJson(String uiInfoForOneC , int h , int mCurPoint , int exist);

    private native int nativeGetTransTurnStatusByJson(String uiInfoForOneB , int h , int curPos , int exis);

    private native int nativeGetTrunStatusByJson(String uiInfoForOneUnit , int h);

    private static native void setOpenLogFlg(boolean isOpen);
}
