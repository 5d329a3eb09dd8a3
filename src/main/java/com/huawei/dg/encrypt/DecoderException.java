package com.huawei.dg.encrypt;

/**
 * Thrown when a Decoder cannot decode its input.
 */
public class DecoderException extends Exception {
}
