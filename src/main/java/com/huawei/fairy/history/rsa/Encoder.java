/*
 * Declares a single Object-to-Object encode that reports failure through EncoderException.
 */
package com.huawei.fairy.history.rsa;

import com.huawei.dg.encrypt.EncoderException;

public interface Encoder {

    Object encode(Object source) throws EncoderException;
    
}
