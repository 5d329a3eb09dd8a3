/*
 * Translates an error code from the playback engine, together with its extended code, into a
 * player-level code, either an ErrorCodeMapping value or a raw int. It first looks for a direct
 * entry in the PEErrorCode table. Only when that yields nothing positive does it branch on the
 * engine code, picking a more specific result from the extended code and falling back to the
 * matching ErrorCodeMapping code. The input and the result are both logged.
 */
package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEErrorCode;
import com.huawei.dmpbase.PlayerLog;

public class HSSPlayer {

    /**
     * Extended code that, under PE_ERROR_EXTERNAL, selects MEDIA_ERROR_ROOTED.
     */
    private static final int ROOT_DECRYPT_ERROR = 33583906;

    private static final String TAG = "HAPlayer_HSSPlayer";

    private HSSPlayer() {
    }

    /**
     * 把PE的错误码转换为HA的错误码
     *
     * @param extraCode 扩展码
     */
    public static int switchPEcode2Hacode(int peErrorCode, int extraCode) {
        PlayerLog.d("HAPlayer_HSSPlayer", "switchPEcode2Hacode:peErrorcode = " + peErrorCode);

        // Remains -1 when the engine code has no table entry and no branch below matches.
        int haErrorCode = -1;
        PEErrorCode[] peErrorCodes = PEErrorCode.values();
        // The loop does not break, so if several table entries share the engine code, the last one
        // wins.
        for (PEErrorCode code : peErrorCodes) {
            if (code.getPeErroCode() == peErrorCode) {
                haErrorCode = code.getDmpPlayerCode();
            }
        }

        // no direct mapping: derive the HA code from the extended code
        if (haErrorCode <= 0) {
            // Engine codes not tested here keep the value from the table lookup, even if it is
            // zero or negative.
            if (peErrorCode == PEErrorCode.PE_ERROR_EXTERNAL.getPeErroCode()) {
                if (extraCode == ROOT_DECRYPT_ERROR) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_ROOTED.getErrorCode();
                } else if (extraCode == 374134167) {
                    haErrorCode = 200001;
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_EXTERNAL.getErrorCode();
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_SEEK_FAILED.getPeErroCode()) {
                // Seek failures have no default branch, so any other extended code leaves the
                // earlier value, which is -1 when the table had no entry.
                if (extraCode == 490833501) {
                    haErrorCode = ErrorCodeMapping.MEDIA_SEEK_NO_AVAILABLE_SEGMENT.getErrorCode();
                } else if (extraCode == 490841693) {
                    haErrorCode = ErrorCodeMapping.MEDIA_SEEK_NO_AVAILABLE_FILE_POSITION.getErrorCode();
                } else if (extraCode == 490854283) {
                    haErrorCode = ErrorCodeMapping.MEDIA_SEEK_INVALID_SEEK_STATE.getErrorCode();
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_IO_TIMEOUT.getPeErroCode()) {
                // Extended codes 3001 to 3005 map to playlist timeout 126, TS timeout 129, RRS
                // timeout 118, RRS connect 119 and HMS connect 120; 3000 gives the raw 135, and
                // anything else gives the generic 104.
                switch (extraCode) {
                    case 3000:
                        haErrorCode = 135;
                        break;
                    case 3001:
                        haErrorCode = 126;
                        break;
                    case 3002:
                        haErrorCode = 129;
                        break;
                    case 3003:
                        haErrorCode = 118;
                        break;
                    case 3004:
                        haErrorCode = 119;
                        break;
                    case 3005:
                        haErrorCode = 120;
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_IO_TIMEOUT.getErrorCode();
                        break;
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_PROTOCOL_SPEC.getPeErroCode()) {
                // Protocol errors follow the same pattern: 4001 to 4004 give 127, 117, 121 and
                // 122, 4000 gives the raw 134, and others fall back to 105.
                switch (extraCode) {
                    case 4000:
                        haErrorCode = 134;
                        break;
                    case 4001:
                        haErrorCode = 127;
                        break;
                    case 4002:
                        haErrorCode = 117;
                        break;
                    case 4003:
                        haErrorCode = 121;
                        break;
                    case 4004:
                        haErrorCode = 122;
                        break;
                    default:
                        haErrorCode = ErrorCodeMapping.MEDIA_ERROR_PROTOCOL_SPEC.getErrorCode();
                        break;
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_INVALID_STREAM.getPeErroCode()) {
                if (extraCode == 206431262) {
                    haErrorCode = 124;
                } else if (extraCode == 410887070) {
                    haErrorCode = 128;
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_INVALID_STREAM.getErrorCode();
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_IO_FAILED.getPeErroCode()) {
                // These extended codes pick the HTTPS codes, 201002 for invalid server and 201001
                // for missing certificate; the decryptor branch below does the same with 21 and
                // 22.
                if (extraCode == 327276374) {
                    haErrorCode = 201002;
                } else if (extraCode == 409261854) {
                    haErrorCode = 201001;
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_IO_FAILED.getErrorCode();
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_DECRYPTOR_FAILED.getPeErroCode()) {
                if(extraCode == 21){
                    haErrorCode = 201001;
                } else if (extraCode == 22) {
                    haErrorCode = 201002;
                } else {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_DRM_FAILED.getErrorCode();
                }
            } else if (peErrorCode == PEErrorCode.PE_ERROR_SWITCH_FAILED.getPeErroCode()) {
                if (extraCode == 304026196) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_SET_PLAYMODE_AUDIO.getErrorCode();
                } else if (extraCode == 339899637) {
                    haErrorCode = ErrorCodeMapping.MEDIA_ERROR_SET_PLAYMODE_NORMAL.getErrorCode();
                } else {
                    // Unmatched switch failures get the raw 139.
                    haErrorCode = 139;
                }
            }
        }
        PlayerLog.d("HAPlayer_HSSPlayer", "switchPEcode2Hacode:haErrorCode = " + haErrorCode);
        return haErrorCode;
    }

}
