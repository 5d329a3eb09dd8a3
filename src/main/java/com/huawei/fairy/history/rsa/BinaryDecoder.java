/*
 * Declares a byte-array decode alongside the generic Object decode it inherits.
 */
package com.huawei.fairy.history.rsa;

import com.huawei.dg.encrypt.DecoderException;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] argOne) throws DecoderException;
    
}
