package com.huawei.fairy.history.rsa;

/**
 * Generic encoder taking and returning any object; callers cast the result.
 */
public interface Encoder {

    Object encode(Object source) throws EncoderException;
    
}
