/*
 * String codes "1" to "3" naming the landing page type, compared as text.
 */
package com.huawei.openalliance.ad.constant;

public interface LandingPageType {

    String PPS_TOOL_DOWNLOAD = "1";
    String PPS_TOOL_WEB = "2";
    String ADER_SELF_MAKE = "3";
}
