/*
 * Picks the decryption algorithm mode by probing a DRM scheme through MediaDrmShell.
 * getAlgorithmsMode gets an instance from createMediaDrm and reads its algorithms property. Only
 * if that property mentions SM4 does it try to open and close a session. A successful open yields
 * the SM4CBC value, every other path yields the AES128CTR value, and any instance created is
 * released before returning. Both methods are static and synchronized on the class, so concurrent
 * probes run one at a time.
 */
package com.huawei.ca;

import com.huawei.dmpbase.DmpLog;

import java.util.UUID;

public class ChinaDrmShell {
    // now support :"SM4CBC", "AES128CTR"
    public static final int ALGORITHMSMODE_AES128CTR = 1;
    public static final int ALGORITHMSMODE_SM4CBC = 2;
    private static final String CHINA_DRM_1_0_UUID = "866d6c6d-df3c-4cfd-b892-32d1768dd018";
    private static final String CHINA_DRM_2_0_UUID = "3d5e6d35-9b9a-41e8-b843-dd3c6e72c42c";
    private static final String TAG = "HAPlayer_ChinaDrmShell";

    private ChinaDrmShell() {
    }

    /**
     * Returns only 1 or 2, the values of ALGORITHMSMODE_AES128CTR and ALGORITHMSMODE_SM4CBC. For
     * example, a property containing SM4 plus openSession reporting 0 gives 2. A property without
     * SM4 returns 1 without opening any session.
     */
    public static synchronized int getAlgorithmsMode() {
        MediaDrmShell media = createMediaDrm(UUID.fromString(CHINA_DRM_2_0_UUID));
        if (media == null) {
            return 1;
        }
        String algo = media.getPropertyString("algorithms");
        DmpLog.dLogcat(TAG, "getAlgorithmsMode algo:" + algo);
        if (!algo.contains("SM4")) {
            media.release();
            return 1;
        }

        int ret = 1;
        try {
            MediaDrmShell.ResultCode result = new MediaDrmShell.ResultCode();
            byte[] session = media.openSession(result);
            if (result.getResultCode() == 0) {
                ret = 2;
            }

            media.closeSession(session);
        } catch (RuntimeException e) {
            DmpLog.dLogcat(TAG, "openSession RuntimeException, not support SM4C");
        } catch (Exception e2) {
            DmpLog.dLogcat(TAG, "openSession Exception, not support SM4C");
        }

        media.release();
        DmpLog.dLogcat(TAG, "getAlgorithmsMode ret:" + ret);
        return ret;
    }

    /**
     * Returns null when the scheme is unsupported or construction fails, so the caller has nothing
     * to release in those cases.
     */
    private static synchronized MediaDrmShell createMediaDrm(UUID uuid) {
        if (!MediaDrmShell.isCryptoSchemeSupported(uuid)) {
            DmpLog.wLogcat(TAG, "not support uuid:" + uuid);
            return null;
        }

        MediaDrmShell media = new MediaDrmShell();
        int ret = media.newMediaDrm(uuid);
        if (ret == 0) {
            return media;
        }
        DmpLog.wLogcat(TAG, "new media drm use china drm uuid failed! ret:" + ret);
        return null;
    }
}
