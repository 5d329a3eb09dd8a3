/*
 * Declares a single Object-to-Object decode that reports failure through DecoderException.
 */
package com.huawei.fairy.history.rsa;

import com.huawei.dg.encrypt.DecoderException;

public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
