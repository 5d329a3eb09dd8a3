/*
 * String names for the creative media types, here image and GIF.
 */
package com.huawei.openalliance.ad.constant;

public interface MetaCreativeType {

    String IMG = "img";
    String GIF = "gif";
}
