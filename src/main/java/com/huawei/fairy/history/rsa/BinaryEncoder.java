/*
 * Adds a byte-array encode beside the inherited Object encode, so an implementer must supply both.
 */
package com.huawei.fairy.history.rsa;

import com.huawei.dg.encrypt.EncoderException;

public interface BinaryEncoder extends Encoder {

    byte[] encode(byte[] argOne) throws EncoderException;

}
