/*
 * Decides whether the device can decode H.265/HEVC video. isSupportH265 is the entry point and
 * routes by device type. Non-Huawei devices scan the platform codec list for a hardware HEVC
 * decoder. Huawei devices check three configuration strings in a fixed order: a deny list, then an
 * allow list, then a numeric flag, falling back to an OS-version check when the flag is empty.
 */
package com.huawei.hvi.foundation.deviceinfo;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.CompareConfigUtils;
import com.huawei.hvi.foundation.utils.EmuiUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

public final class DeviceSupportUtil {
    private static final String TAG = "DeviceSupportUtil";

    private static final String CODEC_HEVC = "hevc";

    private static final String OMX = "OMX.";

    private static final String OMX_GOOGLE = "OMX.google.";

    private static final String DECODER = "decoder";

    /**
     * The value the flag string must parse to for HEVC support to be reported.
     */
    private static final int H265_FLAG_SUPPORT = 1;

    private DeviceSupportUtil() {}

    /**
     * check other terminal h265 is supported or not
     *
     * @return boolean
     */
    public static boolean isH265DecoderSupportInThird() {
        boolean isOtherTerminalSupportHevc = false;

        int codecKinds = MediaCodecList.REGULAR_CODECS;
        MediaCodecList mMediaCodecList = new MediaCodecList(codecKinds);
        MediaCodecInfo[] mediaCodecInfos = mMediaCodecList.getCodecInfos();

        // Scanning stops at the first matching decoder, so the list's order does not affect the
        // result.
        for (MediaCodecInfo codecInfo : mediaCodecInfos) {
            // A null entry ends the whole scan with false, even if later entries would have
            // matched.
            if (codecInfo == null) {
                Log.w(TAG, "codecInfo is null");
                return isOtherTerminalSupportHevc;
            }

            String codecName = codecInfo.getName();
            // Entries with empty names and all encoders are skipped, because only decoding matters
            // here.
            if (!StringUtils.isNotEmpty(codecName) || codecInfo.isEncoder()) {
                continue;
            }

            // The name must contain lowercase "hevc" and belong to a hardware OMX component; for
            // example, "OMX.x.hevc.decoder" returns true here.
            if (codecName.contains(CODEC_HEVC) && !isSWCodec(codecName)) {
                Log.i(TAG, "new version support h265");
                return true;
            }
        }

        Log.i(TAG, "isH265DecoderSupportInThird false");
        return isOtherTerminalSupportHevc;
    }

    /**
     * Treats as software any name that is empty, starts with "OMX.google.", or lacks the "OMX."
     * prefix. The order of checks matters, because "OMX.google." also starts with "OMX.". For
     * example, "c2.x.hevc" counts as software, while "OMX.x.hevc" does not.
     */
    private static boolean isSWCodec(String codecName) {
        if (StringUtils.isEmpty(codecName)) {
            return true;
        }

        if (codecName.startsWith(OMX_GOOGLE)) {
            return true;
        }

        if (!codecName.startsWith(OMX)) {
            return true;
        }

        return false;
    }

    /**
     * check whether support h265
     *
     * @param hevcSupport1080P black list of device models
     * @param hevcSupport2K list of device models supporting h265
     * @param hevcSupport4K terminal support flag
     * @return boolean
     */
    public static boolean isSupportH265(String hevcSupport1080P,
                                        String hevcSupport2K,
                                        String hevcSupport4K) {
        // Only non-Huawei devices use the codec scan; the three strings are ignored on them.
        if (!EmuiUtils.isHuaweiDevice()) {
            Log.d(TAG, "check h265 not in huawei device");
            return isH265DecoderSupportInThird();
        }

        return isSupportH265InHuaWei(hevcSupport1080P, hevcSupport2K, hevcSupport4K);
    }

    private static boolean isSupportH265InHuaWei(String hevcSupport1080P,
                                                 String hevcSupport2K,
                                                 String hevcSupport4K) {
        // A null string skips its check entirely, but the build model matching the first list
        // always wins over the later lists.
        if (hevcSupport1080P != null) {
            Log.d(TAG, "black list: " + hevcSupport1080P);
            if (CompareConfigUtils.isInList(hevcSupport1080P, DeviceInfoUtils.getBuildMode())) {
                return false;
            }
        }

        // Reached only when the model is not in the first list.
        if (hevcSupport2K != null) {
            Log.d(TAG, "SupportH265 devices list: " + hevcSupport2K);
            if (CompareConfigUtils.isInList(hevcSupport2K, DeviceInfoUtils.getBuildMode())) {
                return true;
            }
        }

        // With no flag value, the answer depends only on the OS version check.
        if (StringUtils.isEmpty(hevcSupport4K)) {
            Log.i(TAG, "terminalInfo is null");
            return BuildUtils.isOVersion();
        }

        // Only a value parsing to exactly 1 returns true; for example, "0" or "2" returns false.
        return MathUtils.parseInt(hevcSupport4K, 0) == DeviceSupportUtil.H265_FLAG_SUPPORT;
    }
}
