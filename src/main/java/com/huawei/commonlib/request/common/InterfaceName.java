/*
 * Holds the relative endpoint paths used by the request layer, grouped by backend in nested
 * interfaces: the agreement service, the mirror management, skincare, skin exam, product and user
 * data services, the video system and content servers, and one weather ability query. Every value
 * starts with "/" and has no host. It is meant to be appended to a base URL, for example with
 * RequestUtils.joinUrl, which removes a doubled slash at the join.
 */
package com.huawei.commonlib.request.common;

/**
 * 接口名定义
 */
public interface InterfaceName {

    /**
     * TMS协议接口名
     */
    interface TMS {
        /**
         * QUERY, SIGN and REVOKE_ALL hold the same path string, so the path alone does not tell
         * these three operations apart.
         */
        String QUERY = "/agreementservice/user";
        String SIGN = "/agreementservice/user";
        String REVOKE_ALL = "/agreementservice/user";
        String GET_VERSION = "/agreementservice/common/user/getVersion";
    }

    /**
     * mirror端侧接口名称
     */
    interface Mirror {
        String QUERY_WELFARE_CENTER = "/mirror/management/v1/queryWelfareCenter";
        String QUERY_ALBUM_CONTENT = "/mirror/management/v1/queryAlbumContent";
        String QUERY_FRAME_CATEGORY_CONTENT = "/mirror/management/v1/queryFrameCategoryContent";
        String QUERY_MIRROR_TABS = "/mirror/management/v1/queryMirrorTabs";
        String QUERY_SKIN_ALBUMS = "/mirror/management/v1/querySkinAlbums";
        String QUERY_SKIN_TIP_DETAIL_BY_ID = "/mirror/management/v1/querySkinTipDetailById";
        String QUERY_SYS_CONFIG = "/mirror/management/v1/querySysConfig";
        String SKIN_TIP_RECOMMEND = "/mirror/management/v1/skinTipRecommend";
        String RECOMMEND = "/mirror/skincare/v1/recommend";
        String CUSTOM_RECOMMEND = "/mirror/skincare/v1/customRecommend";
        String SYNC_SKIN_EXAM_RESULT = "/mirror/skinexam/v1/syncSkinExamResult";
        String CONVERT_URL = "/mirror/product/v1/convertUrl";
        String GET_SKIN_EXAM_RESULTS_BY_TIME = "/mirror/skinexam/v1/getSkinExamResultsByTime";
        String DEL_EXAM_BY_TS_LIST = "/mirror/skinexam/v1/delExamByTsList";
        String DEL_DATA_BY_USER_ID = "/mirror/userData/v1/delDataByUserId";
        /**
         * This path differs from DEL_DATA_BY_USER_ID only in its version segment.
         */
        String DEL_DATA_BY_USER_ID_V2 = "/mirror/userData/v2/delDataByUserId";
    }

    /**
     * 视频播控接口名称
     */
    interface Video {
        String GET_BE_INFO = "/sysserver/getBeInfo";
        String GET_CONFIG_INFO = "/sysserver/getConfigInfo";
        String GET_VOD_DETAIL = "/contentserver/vod/getVodDetail";
        String QUERY_RECM_CONTENT = "/contentserver/vod/queryRecmContent";
    }

    /**
     * hiboard接口名称
     */
    interface HiBoard {
        String GET_WEATHER_INFO = "/hiboard/channel/queryAbilityDetail.do";
    }
}
