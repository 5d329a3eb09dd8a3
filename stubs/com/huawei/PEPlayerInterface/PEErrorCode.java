// Stand-in for the PE player's error codes: the engine's code and the player error code it maps to (-1 when the extra code decides).
package com.huawei.PEPlayerInterface;

public enum PEErrorCode {
    PE_ERROR_UNKNOWN(1, 108),
    PE_ERROR_EXTERNAL(2, -1),
    PE_ERROR_SEEK_FAILED(3, -1),
    PE_ERROR_IO_TIMEOUT(4, -1),
    PE_ERROR_PROTOCOL_SPEC(5, -1),
    PE_ERROR_INVALID_STREAM(6, -1),
    PE_ERROR_IO_FAILED(7, -1),
    PE_ERROR_DECRYPTOR_FAILED(8, -1),
    PE_ERROR_SWITCH_FAILED(9, -1),
    PE_ERROR_EXTRACT_FAILED(10, 108);

    private final int peErroCode;
    private final int dmpPlayerCode;

    PEErrorCode(int peErroCode, int dmpPlayerCode) {
        this.peErroCode = peErroCode;
        this.dmpPlayerCode = dmpPlayerCode;
    }

    public int getPeErroCode() {
        return peErroCode;
    }

    public int getDmpPlayerCode() {
        return dmpPlayerCode;
    }
}
