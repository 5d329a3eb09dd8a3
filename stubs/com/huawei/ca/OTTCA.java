// Stand-in for the native content-protection (CA/DRM) library: it is unavailable here, so it has no version and takes no events.
package com.huawei.ca;

import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.entity.DrmCertReq;

public final class OTTCA {
    private static final String TAG = "OTTCA";

    private OTTCA() {
    }

    public static String getVer() {
        return "";
    }

    public static void setPrDevCertReqParam(DrmCertReq req) {
        DmpLog.iLogcat(TAG, "CA library unavailable, certificate request not sent");
    }

    public static void processDrmOnEvent(int channelId, int drmType, byte[] data, int event) {
        DmpLog.iLogcat(TAG, "CA library unavailable, drm event " + event + " dropped");
    }
}
