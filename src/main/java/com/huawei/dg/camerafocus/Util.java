/*
 * Exposes a lazily created singleton that passes log switching and JSON focus queries straight
 * through to JNI's single instance, returning its JSON text.
 */
package com.huawei.dg.camerafocus;

/**
 * 人脸对焦模块对外接口
 */
public class Util {

    /**
     * 获取单例操作入口
     */
    public static synchronized Util getInstance() {
        // The holder class loads on first call, so the instance is built once.
        return Util.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }

    /**
     * 设置是否打印日志
     *
     * @param isDebug true：打印，false：不打印
     */
    public void setLog(boolean isDebug) {
        JNI.getInstance().setLog(isDebug);
    }

    /**
     * 根据json信息获取对焦结果
     *
     * @param json json数据
     * @return 面焦点的json
     */
    public String getCameraFacus(String json) {
        return JNI.getInstance().getCameraFacus(json);
    }

}
