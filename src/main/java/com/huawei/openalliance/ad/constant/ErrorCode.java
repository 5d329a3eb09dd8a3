/*
 * Integer result codes shared as constants, with each ad format's failures kept in its own numeric
 * block. The negatives, the 200 to 500 block, and the 600s, 700s and later hundreds hold distinct
 * values, so one int can be reported and compared without a separate category field.
 */
package com.huawei.openalliance.ad.constant;

import com.huawei.openalliance.ad.annotations.OuterVisible;

@OuterVisible
public interface ErrorCode {

    /**
     * This is the only code below -9, set apart from the contiguous run -1 to -9.
     */
    int ERROR_CODE_USER_PROTOCOL_NOT_CONFIRMED = -100;
    int ERROR_CODE_INVALID_CREATIVE = -8;
    int ERROR_CODE_MATERIAL_LOAD_FAILED = -9;
    int ERROR_CODE_NULL_CONTENTRECORD = -7;
    int ERROR_LINK_LOADED_WITHOUT_PLAY = -6;
    int ERROR_CODE_FAIL_TO_FIND_DESTVIEW = -5;
    int ERROR_CODE_EMPTY_REQ_PARAM = -4;
    int ERROR_CODE_FAIL_TO_DISPLAY_AD = -3;
    int ERROR_CODE_AD_LOAD_TIMEOUT = -2;
    int ERROR_CODE_FAIL = -1;
    /**
     * The only codes under 400 are this one, ERROR_CODE_NO_AD and ERROR_CODE_PART_AD, so success
     * must be tested by equality with 200. A test for a non-negative value would also accept every
     * failure code from 400 upward.
     */
    int ERROR_CODE_SUCCESS = 200;
    int ERROR_CODE_NO_AD = 204;
    int ERROR_CODE_PART_AD = 206; //请求广告返回部分多广告位有广告
    int ERROR_CODE_NO_ID = 402;
    int ERROR_CODE_WRONG_TYPE = 401;
    int ERROR_CODE_WRONG_FRMATE = 400;
    int ERROR_CODE_WRONG_VERSION = 403;
    int ERROR_CODE_NO_ADID = 421;
    int ERROR_CODE_NO_MATCH = 424;
    int ERROR_CODE_NO_SDKVERSION = 407;
    int ERROR_CODE_WRONG_SDKVERSION = 408;
    int ERROR_CODE_NO_PACKAGE = 432;
    int ERROR_CODE_NO_USERINFO = 442;
    int ERROR_CODE_ONLY_TEST = 425;
    int ERROR_CODE_WRONG_ADID = 423;
    int ERROR_CODE_NO_CACHE_AD = 498;
    int ERROR_CODE_NULL_AD_VIEW = 497;
    int ERROR_CODE_NO_AD_RECORD = 494;
    int ERROR_CODE_TRIGGER_DISTURB = 496;
    int ERROR_CODE_NO_AD_WHEN_SLOGAN_END = 495;
    int ERROR_CODE_INNER = 500;
    int ERROR_CODE_OTHER = 499;
    int ERROR_CODE_PARAMS = 1000;
    int ERROR_CODE_LOW_API = 1001;

    /**
     * The signing codes 610 to 612 share the 600 hundred with 600 and 601, and 602 to 609 stay
     * unassigned.
     */
    int ERROR_SIGTOOL_FAIL = 610;
    int ERROR_SIGN_FAIL = 611;
    int ERROR_WRITE_FAIL = 612;

    int ERROR_INVALID_FORMAT = 600;
    int ERROR_INVALID_PARAM = 601;

    /**
     * From here most ad formats take their own hundred, and within a block 00 means no ad and 01
     * means loading. For example, 700/701 are native, 800/801 placement, 900/901 reward, 1100/1101
     * interstitial and 1300/1301 search.
     */
    int ERROR_NATIVE_AD_NO = 700;
    int ERROR_NATIVE_AD_LOADING = 701;
    int ERROR_EMPTY_AD_IDS = 702;
    int ERROR_INVALID_AD_IDS = 703;

    int ERROR_BANNER_AD_EXPIRE = 704;
    int ERROR_BANNER_AD_CANCEL = 705;

    int ERROR_PLACEMENT_AD_NO = 800;
    int ERROR_PLACEMENT_AD_LOADING = 801;
    int ERROR_PLACEMENT_EMPTY_AD_IDS = 802;
    int ERROR_PLACEMENT_INVALID_PARAM = 804;

    int ERROR_REWARD_AD_NO = 900;
    int ERROR_REWARD_AD_LOADING = 901;
    int ERROR_REWARD_EMPTY_AD_IDS = 902;

    int ERROR_INTERSTITIAL_AD_NO = 1100;
    int ERROR_INTERSTITIAL_AD_LOADING = 1101;

    int ERROR_SEARCH_AD_NO = 1300;
    int ERROR_SEARCH_AD_LOADING = 1301;
    int ERROR_SEARCH_AD_EMPTY_KEYWORDS = 1302;

    int ERROR_LINKED_SPLASH_AD_PARAM = 1200;
    int ERROR_LINKED_SPLASH_AD_INITIATIVE = 1201;
    int ERROR_LINKED_SPLASH_AD_PASSIVE = 1202;

}
