package com.huawei.dg.encrypt;

/**
 * encoder
 */
public interface Encoder {

    /**
     * encode
     * @param source source
     * @return object
     * @throws EncoderException e
     */
    Object encode(Object source) throws EncoderException;
}
