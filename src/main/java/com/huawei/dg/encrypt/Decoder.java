package com.huawei.dg.encrypt;

/**
 * decode
 */
public interface Decoder {

    /**
     * decode
     * @param source source
     * @return object
     * @throws DecoderException eDecoder
     */
    Object decode(Object source) throws DecoderException;
}
