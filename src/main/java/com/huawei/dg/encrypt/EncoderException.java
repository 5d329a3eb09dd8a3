package com.huawei.dg.encrypt;

/**
 * Thrown when an Encoder cannot encode its input.
 */
public class EncoderException extends Exception {
}
