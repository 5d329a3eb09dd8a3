package com.huawei.hvi.ability.component.log;

/**
 * 各业务模块的tag的前缀
 *
 */
public interface LogPrefix {

    /**
     * APLG前缀
     */
    String TAG_PREFIX_APLG = "APLG_";

    /**
     * BICM前缀
     */
    String TAG_PREFIX_BICM = "BICM_";

    /**
     * CMMT前缀
     */
    String TAG_PREFIX_CMMT = "CMMT_";

    /**
     * DBCM前缀
     */
    String TAG_PREFIX_DBCM = "DBCM_";

    /**
     * FDBK前缀
     */
    String TAG_PREFIX_FDBK = "FDBK_";

    /**
     * GDPR前缀
     */
    String TAG_PREFIX_GDPR = "GDPR_";

    /**
     * GRAD前缀
     */
    String TAG_PREFIX_GRAD = "GRAD_";

    /**
     * HCON前缀
     */
    String TAG_PREFIX_HCON = "HCON_";

    /**
     * HTTP前缀
     */
    String TAG_PREFIX_HTTP = "HTTP_";

    /**
     * MSG前缀
     */
    String TAG_PREFIX_MSG = "MSG_";

    /**
     * MULT前缀
     */
    String TAG_PREFIX_MULT = "MULT_";

    /**
     * MYCT前缀
     */
    String TAG_PREFIX_MYCT = "MYCT_";

    /**
     * NOTI前缀
     */
    String TAG_PREFIX_NOTI = "NOTI_";

    /**
     * OOBE前缀
     */
    String TAG_PREFIX_OOBE = "OOBE_";

    /**
     * PCMD前缀
     */
    String TAG_PREFIX_PCMD = "PCMD_";

    /**
     * PRES前缀
     */
    String TAG_PREFIX_PRES = "PRES_";

    /**
     * PUSH前缀
     */
    String TAG_PREFIX_PUSH = "PUSH_";

    /**
     * RDDT前缀
     */
    String TAG_PREFIX_RDDT = "RDDT_";

    /**
     * SET前缀
     */
    String TAG_PREFIX_SET = "SET_";

    /**
     * SHAR前缀
     */
    String TAG_PREFIX_SHAR = "SHAR_";

    /**
     * UPGR前缀
     */
    String TAG_PREFIX_UPGR = "UPGR_";

    /**
     * WEB前缀
     */
    String TAG_PREFIX_WEB = "WEB_";

    /**
     * ADDG 前缀
     */
    String TAG_PREFIX_ADDG = "ADDG_";
}
