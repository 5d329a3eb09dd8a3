package com.huawei.dg.encrypt;

/**
 * Binary class encoder
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encode
     * @param source source
     * @return new byte
     * @throws EncoderException e
     */
    byte[] encode(byte[] source) throws EncoderException;
}
