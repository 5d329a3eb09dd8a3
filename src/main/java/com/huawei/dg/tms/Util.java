/*
 * Facade that forwards sign calls and the first-sign check to the AgreementManager singleton and
 * shuts down shared state on close.
 */
package com.huawei.dg.tms;

import java.util.List;

public class Util {
    public static final String TAG = "HMSUtil";

    public static Util getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final Util INSTANCE = new Util();
    }

    private Util() {
        // Forces AgreementManager to be created when Util is first obtained.
        AgreementManager.getInstance();
    }

    public void setUserSignInfo(List<Integer> agrList, boolean isAgree, String country, String language, ICallback onResult) {
        AgreementManager.getInstance().setUserSignInfo(agrList, isAgree, country, language, onResult);
    }

    public boolean getIfFirstUserSign() {
        return AgreementManager.getInstance().getIfFirstUserSign();
    }

    /**
     * App主动调用,通知Util进行相关回收
     */
    public void onClose() {
        // ParamsAndConstants is stopped before AgreementManager.
        ParamsAndConstants.getInstance().onStop();
        AgreementManager.getInstance().onStop();
    }
}
