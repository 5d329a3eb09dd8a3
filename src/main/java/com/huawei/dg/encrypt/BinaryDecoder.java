package com.huawei.dg.encrypt;

/**
 * Binary class decoder
 */
public interface BinaryDecoder extends Decoder {

    /**
     * decode
     * @param source source
     * @return naw byte
     * @throws DecoderException e
     */
    byte[] decode(byte[] source) throws DecoderException;
}
