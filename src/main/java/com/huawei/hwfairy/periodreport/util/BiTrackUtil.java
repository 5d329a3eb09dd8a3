/*
 * Wraps the BI analytics library behind a lazily created singleton. init copies the context, user
 * id, a device unique id and the BI-sync consent flag into the shared ParamsAndConstants, then
 * starts the library. setProtocol installs the Retrofit-built upload interface. The setEvent
 * overloads forward events to the library's upload, and delDatabase clears its local store.
 */
package com.huawei.hwfairy.periodreport.util;

import com.huawei.dg.bi.IProtocol;
import com.huawei.dg.bi.ParamsAndConstants;
import com.huawei.dg.deviceidentity.Util;
import com.huawei.hwfairy.periodreport.PeriodReportShower;

import retrofit2.Retrofit;

public class BiTrackUtil {

    private static final String TAG = "BiTrackUtil";

    private BiTrackUtil() {
    }

    public static BiTrackUtil getInstance() {
        return BiTrackUtil.Single.INSTANCE;
    }

    /**
     * Values are read from PeriodReportShower once at call time, so PeriodReportShower must
     * already hold its context and user id, and later changes to either take effect only if init
     * runs again.
     */
    public void init() {
        ParamsAndConstants.getInstance().setCtx(PeriodCommonUtil.getContext());
        ParamsAndConstants.getInstance().setUserId(getUserId());
        ParamsAndConstants.getInstance().setMac(Util.getInstance().getUniqueId());
        ParamsAndConstants.getInstance().setSynBiData(PeriodReportShower.getInstance().isAgreeSynSynBiData());

        com.huawei.dg.bi.Util.getInstance().init();
    }

    public void setProtocol(Retrofit retrofit) {
        IProtocol protocol = retrofit.create(IProtocol.class);
        ParamsAndConstants.getInstance().setProtocol(protocol);
    }

    /**
     * When they are omitted, value and ext are passed as empty strings, not null.
     */
    public void setEvent(int module, int eventCode) {
        setEvent(module, eventCode, "");
    }

    public void setEvent(int module, int eventCode, String value) {
        setEvent(module, eventCode, value, "");
    }

    public void setEvent(int module, int eventCode, String value, String ext) {
        com.huawei.dg.bi.Util.getInstance().upload(module, eventCode, value, ext);
    }

    public void delDatabase() {
        com.huawei.dg.bi.Util.getInstance().delDatabase();
    }


    private String getUserId() {
        return PeriodReportShower.getInstance().getUserId();
    }

    private static class Single {
        private static final BiTrackUtil INSTANCE = new BiTrackUtil();
    }
}
