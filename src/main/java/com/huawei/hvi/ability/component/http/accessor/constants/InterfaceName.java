package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * Define server interface name.
 */
public interface InterfaceName {
    /**
     * The interface name of get user address.
     */
    String INF_GET_USER_ADDRESS = "/rest.root/campaign/getUserAddress";

    /**
     * The interface name of set user address.
     */
    String INF_SET_USER_ADDRESS = "/rest.root/campaign/setUserAddress";

    /**
     * The interface name of clear user address.
     */
    String INF_CLEAR_USER_ADDRESS = "/rest.root/campaign/clearUserAddress";

    /**
     * Sns agree join campaign interface.
     */
    String INF_SNS_AGREE_JOIN_CAMP = "/rest.root/campaign/agreeJoinCamp";

    /**
     * Sns get campaign args interface.
     */
    String INF_SNS_GET_ARGS = "/rest.root/campaign/getArgs";

    /**
     * Sns get AT interface.
     */
    String INF_SNS_GET_AT = "/rest.root/campaign/getAT";

    /**
     * Sns get campaign list interface.
     */
    String INF_SNS_GET_CAMPLIST = "/rest.root/campaign/getCampList";

    /**
     * Sns get campaign info interface.
     */
    String INF_SNS_GET_CAMP_INFO = "/rest.root/campaign/getCampInfo";

    /**
     * Authenticate interface.
     */
    String INF_USER_AUTHENTICATE = "/userservice/user/authenticate";

    /**
     * Check stop service interface.
     */
    String INF_CHECK_STOP_SERVICE = "/userservice/user/checkStopService";

    /**
     * Exchange By Code interface.
     */
    String INF_EXCHANGE_BY_CODE = "/poservice/exchangeByCode";

    /**
     * ActivateVoucher interface.
     */
    String INF_ACTIVATE_VOUCHER = "/poservice/activateVoucher";

    /**
     * Device SignIn interface.
     */
    String INF_DEVICE_SIGN_IN = "/userservice/device/deviceSignIn";

    /**
     * Log-In-Auth-By-Ext User-Interface.
     */
    String INF_LOGIN_AUTH_BY_EXT_USER = "/userservice/user/loginAuthByExtUser";

    /**
     * Set Control-Level Interface.
     */
    String INF_SET_CONTROL_LEVEL = "/userservice/user/setControlLevel";

    /**
     * Get Control-Level Interface.
     */
    String INF_GET_CONTROL_LEVEL = "/userservice/user/getControlLevel";

    /**
     * PIN Code Authentication Interface.
     */
    String INF_PIN_CODE_AUTH = "/userservice/user/pinCodeAuth";

    /**
     * Get Point Record Interface.
     */
    String INF_GET_POINT_RECORDS = "/points/pointRecords/getPointRecords";

    /**
     * Get Balance Interface.
     */
    String INF_GET_BALANCE = "/points/getBalance";

    /**
     * Sign Protocol Interface.
     */
    String INF_SIGN_PROTOCOL = "/userservice/user/addSignRecord";

    /**
     * Generate Auth-Code Interface.
     */
    String INF_GENERATE_AUTH_CODE = "/userservice/user/generateAuthCode";

    /**
     * generate Verify-Code Interface.
     */
    String INF_GENERATE_VERIFY_CODE = "/userservice/user/generateVerifyCode";

    /**
     * unbind sp user.
     */
    String INF_UNBIND_SP_USER = "/userservice/user/unBindSpUser";

    /**
     * record report play event.
     */
    String INF_REPORT_PLAY_EVENT = "/cloudservice/record/addPlayEvent";

    /**
     * get feed back list.
     */
    String INF_GET_REPORT_REASON = "/contentserver/vod/getReportReason";

    /**
     * add play comment to server.
     */
    String INF_COMMENTS_ADD_COMMENT = "/comments/addComment";

    /**
     * . add play comment report to server.
     */
    String INF_COMMENTS_ADD_REPORT = "/comments/addReport";

    /**
     * a list of comment from server.
     */
    String INF_COMMENTS_GET_COMMENTS = "/comments/getComments";

    /**
     * Transform vod ID Interface.
     */
    String INF_TRANS_VOD_ID = "/contentserver/vod/transVodId";

    /**
     * Get_Video_Rating_Interface.
     */
    String INF_GET_VIDEO_RATING = "/contentserver/vod/getVideoRating";

    /**
     * transform cover pic id intrface.
     */
    String INF_TRANS_COVER_ID = "/contentserver/vod/transCoverId";

    /**
     * get play auth.
     */
    String INF_PLAY_VOD = "/playserver/vod/playVOD";

    /**
     * get play auth for down load.
     */
    String INF_AUTH_DOWNLOAD = "/VSP/V3/DownloadVOD";

    /**
     * get play auth for down load by cse.
     */
    String CSE_DOWNLOAD_AUTH = "/playserver/vod/downloadVOD";

    /**
     * get play record.
     */
    String INF_PLAY_RECORD = "/EPG/JSON/PlayRecord";

    /**
     * get AD url.
     */
    String INF_GET_ADVERT = "/contentserver/vod/getAdvert";

    /**
     * get product info.
     */
    String INF_GET_PRODUCT_INFO = "/productservice/product/getProductInfo";

    /**
     * get artist info.
     */
    String INF_GET_ARTIST_INFO = "/contentserver/vod/getArtistInfo";

    /**
     * get user tvod right.
     */
    String INF_GET_USER_T_VOD_RIGHT = "/rightservice/userRights/getUserTvodRight";

    /**
     * get user tvods.
     */
    String INF_GET_USER_T_VODS = "/rightservice/userRights/getUserTvods";

    /**
     * get user svod rights.
     */
    String INF_GET_USER_S_VOD_RIGHTS = "/rightservice/userRights/getUserSvodRights";

    /**
     * get tvod products.
     */
    String INF_GET_T_VOD_PRODUCTS = "/productservice/product/getTvodProducts";

    /**
     * get SEARCH list.
     */
    String INF_GET_SEARCH = "/contentserver/search/search";

    /**
     * hcoin pay.
     */
    String INF_HCION_PAY = "/poservice/hcoinpay.do";

    /**
     * add order.
     */
    String INF_ORDER_ADD = "/poservice/addorder.do";

    /**
     * confirm order.
     */
    String INF_ORDER_CONFIRM = "/poservice/confirmOrder";

    /**
     * unsign sp Contract.
     */
    String INF_UN_SIGN_CONTRACT = "/poservice/unSignContract";

    /**
     * get user contracts.
     */
    String INF_GET_USER_CONTRACTS = "/poservice/getUserContracts";

    /**
     * query order.
     */
    String INF_QUERY_ORDER_CLOUD = "/poservice/queryorder.do";

    /**
     * get user tasks.
     */
    String INF_GET_COMPLETE_TASK = "/taskBox/userTasks";

    /**
     * get user task list.
     */
    String INF_GET_USER_TASKS = "/taskBox/getUserTasks";

    /**
     * batch obtain rights of task.
     */
    String INF_BATCH_OBTAIN_RIGHTS = "/taskBox/userTasks/batchObtainRights";

    /**
     * get user vouchers.
     */
    String INF_GET_USER_VOUCHERS = "/voucherWallet/getUserVouchers";

    /**
     * get tvod products by voucher.
     */
    String INF_GET_PRODUCTS_BY_VOUCHER = "/productservice/product/getProductsByVoucher";

    /**
     * query order list.
     */
    String INF_ORDER_LIST_QUERY = "/poservice/queryorderlist.do";

    /**
     * query produce zone.
     */
    String INF_QUERY_PRODUCE_ZONE = "/EPG/JSON/QueryProduceZone";

    /**
     * get home column.
     */
    String INF_GET_COLUMNS = "/productservice/product/getColumns";

    /**
     * upload favorite to server.
     */
    String INF_ADD_COLLECTION = "/behaviorservice/collect/addCollection";

    /**
     * share.
     */
    String INF_GET_SHORT_SHARE_URL = "/rest.root/share/shortUrl";

    /**
     * second share.
     */
    String INF_GET_SECOND_SHARE_URL = "/rest.root/share/getOriginalUrl";

    /**
     * cancel collection.
     */
    String INF_CANCEL_COLLECTION = "/behaviorservice/collect/cancelCollection";

    /**
     * delete play record on server.
     */
    String INF_DEL_PLAYRECORD = "/behaviorservice/record/delPlayRecord";

    /**
     * . get favorite list from server.
     */
    String INF_GET_COLLECTIONS = "/behaviorservice/collect/getCollections";

    /**
     * . get hot keys from cloud.
     */
    String INF_GET_HOTKEYS = "/contentserver/search/getHotKeys";

    /**
     * get recommend keys from cloud.
     */
    String INF_GET_RECOMMEND_KEYS = "/contentserver/search/getRecommendKeys";

    /**
     * get InterestInfo.
     */
    String INF_GET_INTERESTINFO = "/contentserver/vod/getInterestInfo";

    /**
     * get TvSp.
     */
    String INF_GET_TVSP = "/contentserver/vod/getTvSp";

    /**
     * get card list.
     */
    String INF_GET_CARD_LIST = "/ccrecommend/ccrservice/getExtCon.do";

    /**
     * get reply list from cloud.
     */
    String INF_COMMENT_GET_REPLIES = "/comments/getReplies";

    /**
     * . comment add reply.
     */
    String INF_COMMENT_ADD_REPLY = "/comments/addReply";

    /**
     * . delete reply.
     */
    String INF_COMMENT_DELETE_REPLY = "/comments/deleteReply";

    /**
     * . Like a comment.
     */
    String INF_COMMENT_LIKE = "/comments/like";

    /**
     * . get a list of comment from server.
     */
    String INF_COMMENT_GET_COMMENTS = "/comments/getComments";

    /**
     * . delete Like a comment.
     */
    String INF_COMMENT_DELETE_LIKE = "/comments/deleteLike";

    /**
     * . add play comment to server.
     */
    String INF_COMMENT_ADD_COMMENT = "/comments/addComment";

    /**
     * . delete comment from server.
     */
    String INF_COMMENT_DELETE_COMMENT = "/comments/deleteComment";

    /**
     * . add play comment report to server.
     */
    String INF_COMMENT_ADD_REPORT = "/comments/addReport";

    /**
     * get BE information Interface.
     */
    String INF_GET_BE_INFO = "/sysserver/getBeInfo";

    /**
     * Query spInfo Interface.
     */
    String INF_GET_SPINFO = "/contentserver/vod/getSpInfo";

    /**
     * Query_Recm_Content_Interface.
     */
    String INF_QUERY_RECMCONTENT = "/contentserver/vod/queryRecmContent";

    /**
     * Query_Recm_Subject_Interface.
     */
    String INF_QUERY_RECMSUBJECT = "/contentserver/vod/queryRecmSubject";

    /**
     * get up subscription list.
     */
    String INF_GET_SUB_UPLOADER = "/contentserver/vod/getSubUploader";

    /**
     * follow up.
     */
    String INF_UP_FOLLOW = "/behaviorservice/userFollow/follow";

    /**
     * get sub svod.
     */
    String INF_GET_SUB_SVOD = "/contentserver/vod/getSubSvod";

    /**
     * Report_content_Interface.
     */
    String INF_REPORT_CONTENT = "/contentserver/vod/reportContent";

    /**
     * . Like a danmu.
     */
    String INF_LIKE_DANMU = "/danmus/likeDanmu";

    /**
     * . add play danmu to server.
     */
    String INF_ADD_DANMU = "/danmus/addDanmu";

    /**
     * . get danmu list from cloud.
     */
    String INF_QUERY_DANMU_LIST = "/danmus/queryDanmuList";

    /**
     * . add play danmu report to server.
     */
    String INF_REPORT_DANMU = "/danmus/reportDanmu";

    /**
     * mark content as uninterested.
     */
    String INF_UN_INTERESTED = "/contentserver/vod/uninterested";

    /**
     * get ranking.
     */
    String INF_GET_RANKING = "/contentserver/vod/getRanking";

    /**
     * get category info.
     */
    String INF_GET_CATALOG_INFO = "/contentserver/vod/getCatalogInfo";

    /**
     * get vod list by column id.
     */
    String INF_GET_COLUMN_VOD_LIST = "/contentserver/vod/getColumnVodList";

    /**
     * terms of services.
     */
    String TERMS_SERVICES = "/agreementservice/user";

    /**
     * get detail recommend columns.
     */
    String INF_CLOUD_GET_DETAIL_COLUMNS = "/contentserver/vod/getDetailColumns";

    /**
     * get vod detail.
     */
    String INF_CLOUD_GET_VOD_DETAIL = "/contentserver/vod/getVodDetail";

    /**
     * get Appointment.
     */
    String GET_APPOINTMENT = "/contentserver/vod/getAppointment";

    /**
     * get UserInfo interface.
     */
    String INF_GET_USER_INFO = "/userservice/user/getUserInfo";

    /**
     * get catalog list interface.
     */
    String INF_GET_CATALOG_LIST = "/contentserver/vod/getCatalogList";

    /**
     * play record.
     */
    String INF_ADD_PLAYRECORD = "/behaviorservice/record/addPlayRecord";

    /**
     * upload sp historyRecord to Server.
     */
    String INF_ADD_SP_RECORD = "/behaviorservice/spRecord/sync";

    /**
     * get video history.
     */
    String INF_GET_PLAYRECORD_LIST = "/behaviorservice/record/getPlayRecords";

    /**
     * get vip product list.
     */
    String INF_VIP_PRODUCTS_GET = "/productservice/product/getVipProducts";

    /**
     * get filter condition from cloud.
     */
    String INF_GET_FILTER_CONDITION = "/contentserver/vod/getSearchFilters";

    /**
     * get filtered content from cloud.
     */
    String INF_GET_FILTERED_CONTENT = "/contentserver/search/conditionSearch";

    /**
     * get search filter page info from cloud.
     */
    String INF_GET_SEARCH_PAGE_FILTERS = "/contentserver/search/getSearchPageFilters";

    /**
     * get tab list from cloud.
     */
    String INF_GET_TABBRIEF = "/contentserver/vod/getTabList";

    /**
     * get vod brief list.
     */
    String INF_GET_VOD_BRIEF_LIST = "/contentserver/vod/getVodBriefList";

    /**
     * get search mv vod list.
     */
    String INF_GET_SEARCH_MV_VOD_LIST = "/contentserver/vod/getMvList";

    /**
     * get search CardVod List.
     */
    String INF_GET_SEARCH_CARD_VOD_LIST = "/contentserver/search/getSearchCardVodList";

    /**
     * get album list.
     */
    String INF_GET_ALBUM = "/contentserver/vod/getAlbum";

    /**
     * Query_Album_Content_Interface.
     */
    String INF_GET_ALBUM_CONTENT = "/contentserver/vod/getAlbumContent";

    /**
     * Query_Related_Search_Interface.
     */
    String INF_GET_RELEVANCE = "/contentserver/search/getRelevance";

    /**
     * get_Match_Score_Interface.
     */
    String INF_GET_MATCH_SCORE = "/contentserver/live/getMatchScore";

    /**
     * get_Competition_List_Interface.
     */
    String INF_GET_COMPETITION_LIST = "/contentserver/live/getCompetitionList";

    /**
     * get_Live_Channel_Detail_Interface.
     */
    String INF_GET_LIVE_CHANNE_DETAIL = "/contentserver/live/getLiveChannelDetail";

    /**
     * get_Live_TV_Playbill_List_Interface.
     */
    String INF_LIVE_TV_PLAYBILL_LIST_URL = "/contentserver/live/getPlayBillList";

    /**
     * get_Live_Channel_Play_URL_Interface.
     */
    String INF_GET_LIVE_CHANNE_PLAY_URL = "/playserver/live/playLiveChannel";

    /**
     * get_Live_Channel_List_Interface.
     */
    String INF_GET_LIVE_CHANNEL_LIST = "/contentserver/live/getLiveChannelList";

    /**
     * get_Offline_Vod_Interface.
     */
    String INF_GET_OFFLINE_VOD = "/contentserver/vod/getOfflineVod";

    /**
     * apply cast info interface.
     */
    String INF_APPLY_CAST_INFO = "/playserver/vod/applyCastInfo";

    /**
     * set_Common_Attributes_Interface.
     */
    String INF_SET_COMMON_ATTRS = "/behaviorservice/commonattr/setCommonAttrs";

    /**
     * delete_Common_Attributes_Interface.
     */
    String DELETE_COMMON_ATTRS = "/behaviorservice/commonattr/deleteCommonAttrs";

    /**
     * get_Common_Attributes_Interface.
     */
    String INF_GET_COMMON_ATTRS = "/behaviorservice/commonattr/getCommonAttrs";

    /**
     * get AB strategy test info interface.
     */
    String GET_AB_STRATEGY_TEST_INFO = "/contentserver/vod/getABStrategy";

    /**
     * delete unread interface.
     */
    String DELETE_UNREAD = "/contentserver/vod/deleteUnread";

    /**
     * get_Facedetect_Interface.
     */
    String INF_FACE_IMG_RECOG = "/contentserver/vod/faceImgRecog";

    /**
     * get_Add User Events_Interface.
     */
    String ADD_USER_EVENTS = "/behaviorservice/commonattr/addUserEvents";

    /**
     * get guest sp at.
     */
    String GET_GUEST_SP_AT = "/userservice/user/getGuestSpAt";

    /**
     * get Volume interface.
     */
    String INF_GET_VOLUME = "/contentserver/vod/getVolume";

    /**
     * set personal recommend switch.
     */
    String INF_SET_PERSONAL_REC_SWITCH = "/userservice/user/setPersonalRecSwitch";
}
