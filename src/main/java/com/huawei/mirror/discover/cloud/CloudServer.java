/*
 * Builds and sends two kinds of card requests to the news cloud: recommended card lists and short
 * video lists related to a given card. Each public query fills a params object, serializes it to
 * JSON with ObjectToJson, and builds a URL from the domain given by NewsGrsClient plus fixed paths
 * and query parameters. It then hands the URL and body to HagCloudServer, which posts them and
 * reports back through the ReturnDataHandle. The static sUserId is shared by request building and
 * URL building: createShortVideoRequestParams writes it, and both URL builders read it, appending
 * "&uid=" only when it is non-empty.
 */
package com.huawei.mirror.discover.cloud;

import android.text.TextUtils;

import com.huawei.commonlib.analytic.CommonHiAnalyticUtils;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.cloud.grs.grsclients.clients.NewsGrsClient;
import com.huawei.mirror.discover.constant.BuildConstant;
import com.huawei.mirror.discover.model.RecommendDataParams;
import com.huawei.mirror.discover.model.RecommendParams;
import com.huawei.mirror.discover.model.ReturnDataHandle;
import com.huawei.mirror.discover.model.ShortVideoDataParams;
import com.huawei.mirror.discover.model.ShortVideoRequestParams;
import com.huawei.mirror.discover.util.DeviceManagerUtils;
import com.huawei.mirror.discover.util.DiscoverUtil;
import com.huawei.mirror.discover.util.ObjectToJson;

import java.util.Locale;

/**
 * 推荐卡包服务器请求类
 *
 */
public class CloudServer {
    private static final String TAG = "CloudServer";

    /**
     * 版本参数分隔符
     */
    private static final String URL_SEPARATOR = "&ver=";

    /**
     * 推荐卡包标识
     */
    private static final String RECOMMEND_BASE_URL2 = "/hiboard/channel/news/queryCardList.do?nsp_svc=huawei.hiboard" +
            ".channel.news.v2.getCardList";

    /**
     * 短视频卡包标识
     */
    private static final String QUERY_SHORT_VIDEO_URL = "channel/news/queryVideoCardList.do?";

    /**
     * 短视频服务名
     */
    private static final String QUERY_SHORT_VIDEO_NSP = "nsp_svc=huawei.hiboard.channel.news.v2.queryVideoCardList";
    /**
     * 命令版本
     */
    private static final String CMD_VERSION = "2.0";

    /**
     * hiboard 服务路径
     */
    private static final String HIBOARD_SERVER_URL = "/hiboard/";

    /**
     * deviceIdType
     */
    private static final String DEVICE_ID_UUID = "UUID";

    /**
     * netType
     */
    private static final String CLIENT_NET_TYPE = "1";
    /**
     * Written only by createShortVideoRequestParams and read by both URL builders; while it is
     * null or empty, the uid parameter is left out of the URL.
     */
    private static String sUserId = null;

    private CloudServer() {}

    /**
     * Does the same lookup as getGrsUrl; an empty result makes queryShortVideoList and
     * getRequestUrl stop before any request is sent.
     */
    private static String getServiceGrsUrl() {
        return NewsGrsClient.getInstance().getGrsUrl();
    }

    /**
     * 获取 Grs地址
     *
     * @return Grs地址
     */
    public static String getGrsUrl() {
        return NewsGrsClient.getInstance().getGrsUrl();
    }

    /**
     * queryShortVideoList
     *
     * @param handle       handle
     * @param relatecardId relatecardId
     * @param revision     revision
     * @param isBigUpFlip  isBigUpFlip
     */
    public static void queryShortVideoList(ReturnDataHandle handle, final String relatecardId,
                                           final String revision, boolean isBigUpFlip) {
        // Checks the domain before any params are built, so nothing is assembled when GRS has no
        // address; getRequestUrl checks again because it fetches the domain anew.
        if (TextUtils.isEmpty(getServiceGrsUrl())) {
            LogUtil.e(TAG, "queryShortVideoList GrsUrl is null");
            return;
        }
        // Must run before getRequestUrl, because it resets sUserId (here to null) and the URL
        // builder reads that value; the short video URL therefore carries no uid.
        ShortVideoRequestParams shortVideoRequestParams = createShortVideoRequestParams(null, null);
        ShortVideoDataParams shortVideoDataParams = getShortVideoDataParams(relatecardId, revision,
                isBigUpFlip);
        shortVideoRequestParams.setData(shortVideoDataParams);

        final String newRequestBody = ObjectToJson.toJsonString(shortVideoRequestParams, true);
        // "25" is the only command id getRequestUrl knows, and the same id is written into the
        // body; any other value yields "" and the request is dropped. HagCloudServer uses it only
        // in its failure log.
        String actContentUrl = getRequestUrl("25");
        if (TextUtils.isEmpty(actContentUrl)) {
            LogUtil.e(TAG, "queryShortVideoList NewsRequestUrl is null");
            return;
        }
        HagCloudServer.queryNewsModuleList(actContentUrl, newRequestBody, handle,
                "25");
    }

    /**
     * 获取推荐卡包信息
     *
     * @param handle    请求结果回调
     * @param isRefresh isRefresh
     */
    public static void getRecommendData(ReturnDataHandle handle, boolean isRefresh) {
        LogUtil.i(TAG, "RecommendServer getRecommendData Start type ");
        RecommendParams recommendParams = new RecommendParams();
        recommendParams.setVersion(DiscoverUtil.getVersion());
        recommendParams.setDeviceId(CommonHiAnalyticUtils.getInstance().getUserUuid());
        recommendParams.setDeviceIdType(DEVICE_ID_UUID);
        // Tablets report device type 2 and all other devices report 0.
        recommendParams.setDeviceType(DeviceManagerUtils.isTablet() ? 2 : 0);
        recommendParams.setRegion("CN");
        recommendParams.setLanguage(DiscoverUtil.getLanguage());
        recommendParams.setPhoneType(DiscoverUtil.getPhoneType());
        recommendParams.setNet(CLIENT_NET_TYPE);
        recommendParams.setSysVer(BuildConstant.TRIMMED_EMUI_VERSION);
        recommendParams.setChannelId(String.valueOf(HagCloudServer.CHANNEL_NEWS));
        recommendParams.setCmdId("1");
        recommendParams.setCmdVer(CMD_VERSION);
        recommendParams.setUserGrant("111");
        recommendParams.setTs(String.valueOf(System.currentTimeMillis()));
        // Passing false serializes needHwVideo as "0"; isRefresh selects the refresh flag inside
        // the style.
        RecommendDataParams recommendDataParams = getRecommendDataParams(false,
                "Global_News", isRefresh);
        recommendParams.setData(recommendDataParams);

        final String newRequestBody = ObjectToJson.toJsonString(recommendParams, true);
        // Built after the body, and reads whatever sUserId the last short video request left
        // behind.
        final String reqUrl = getRecommendUrlParams();
        LogUtil.i(TAG, "getCardList.do deviceIdType is " + recommendParams.getDeviceIdType());
        HagCloudServer.getRecommendClient2(handle, reqUrl, newRequestBody);
    }

    /**
     * With domain D the result is D + RECOMMEND_BASE_URL2 + "&cmdVer=2.0&ver=<version>", and
     * "&uid=<sUserId>" is appended only when sUserId is non-empty.
     */
    private static String getRecommendUrlParams() {
        StringBuilder recommendUrl = new StringBuilder();
        recommendUrl.append(getGrsUrl() + RECOMMEND_BASE_URL2);
        recommendUrl.append("&cmdVer=");
        recommendUrl.append(CMD_VERSION);
        recommendUrl.append("&ver=");
        recommendUrl.append(DiscoverUtil.getVersion());

        if (!TextUtils.isEmpty(sUserId)) {
            recommendUrl.append("&uid=");
            recommendUrl.append(sUserId);
        }
        return recommendUrl.toString();
    }

    /**
     * isBigUpFlip picks both style values. For example, true gives style types "3" plus extra
     * style "20", and false gives "8" plus "18"; the single relate card carries the given id and
     * revision.
     */
    private static ShortVideoDataParams getShortVideoDataParams(String relatecardId, String revision,
                                                                boolean isBigUpFlip) {
        String styleTypes = isBigUpFlip ? "3" : "8";
        ShortVideoDataParams.Style style = new ShortVideoDataParams.Style(6, styleTypes);
        // 6为短视频卡包
        if (isBigUpFlip) {
            style.addStyle(String.valueOf(20));
        } else {
            style.addStyle(String.valueOf(18));
        }
        ShortVideoDataParams.RelateCard relateCard = new ShortVideoDataParams.RelateCard(relatecardId, revision);

        ShortVideoDataParams shortVideoDataParams = new ShortVideoDataParams(style);
        shortVideoDataParams.addRelateCard(relateCard);
        return shortVideoDataParams;
    }

    /**
     * Card type 12 always carries style "18" and cached count 0. isRefresh true sets refresh "001"
     * and false sets "003"; recomendType and the needHwVideo flag are copied into the data object.
     */
    private static RecommendDataParams getRecommendDataParams(boolean needHwVideo, String recomendType,
                                                              boolean isRefresh) {
        // cardtype取值规则：12为推荐卡包卡片
        RecommendDataParams.Style style = new RecommendDataParams.Style(12);
        style.addStyle(String.valueOf(18));
        style.setCachedCount(0);
        style.setRefresh(isRefresh ? "001" : "003");
        RecommendDataParams recommendDataParams = new RecommendDataParams(style);
        recommendDataParams.setNeedHwVideo(String.valueOf(needHwVideo ? 1 : 0));
        recommendDataParams.setCpType("news");
        recommendDataParams.setRecommendType(recomendType);
        return recommendDataParams;
    }

    /**
     * Returns "" both when no domain is known and for any cmdId other than "25", and callers treat
     * "" as a reason to skip the request. For "25" with domain D and a null sUserId, the result is
     * D + "/hiboard/" + QUERY_SHORT_VIDEO_URL + QUERY_SHORT_VIDEO_NSP + "&ver=<version>".
     */
    private static String getRequestUrl(String cmdId) {
        String serviceDomain = getServiceGrsUrl();
        LogUtil.i(TAG, String.format(Locale.ENGLISH, "%s Request Domain %s", cmdId, serviceDomain));
        if (TextUtils.isEmpty(serviceDomain)) {
            return "";
        }
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append(serviceDomain);
        if ("25".equals(cmdId)) {
            baseUrl.append(HIBOARD_SERVER_URL);
            baseUrl.append(QUERY_SHORT_VIDEO_URL);
            baseUrl.append(QUERY_SHORT_VIDEO_NSP);
            baseUrl.append(getShortVideoUrlParams(sUserId));
            return baseUrl.toString();
        }
        return "";
    }

    /**
     * A null or empty uid gives "&ver=<version>", and any other uid gives
     * "&uid=<uid>&ver=<version>", so ver is always the last parameter.
     */
    private static String getShortVideoUrlParams(String stringIdIsFix) {
        StringBuilder shortVideoUrl = new StringBuilder();
        String ver = DiscoverUtil.getVersion();
        if (TextUtils.isEmpty(stringIdIsFix)) {
            shortVideoUrl.append(URL_SEPARATOR).append(ver);
            LogUtil.i(TAG, "News Request URL UID is empty");
        } else {
            shortVideoUrl.append("&uid=").append(stringIdIsFix).append(URL_SEPARATOR).append(ver);
        }
        return shortVideoUrl.toString();
    }

    /**
     * Has a side effect: it overwrites the shared sUserId with uniqueId, and the URL built
     * afterwards depends on that value. userGrant, serviceToken, refreshTimes and topNewsPubTime
     * are explicitly set to null.
     */
    private static ShortVideoRequestParams createShortVideoRequestParams(String uniqueId, String userToken) {
        //设置uid
        sUserId = uniqueId;
        ShortVideoRequestParams shortVideoRequestParams = new ShortVideoRequestParams();
        shortVideoRequestParams.setVersion(DiscoverUtil.getVersion());
        shortVideoRequestParams.setDeviceId(CommonHiAnalyticUtils.getInstance().getUserUuid());
        shortVideoRequestParams.setDeviceIdType(DEVICE_ID_UUID);
        shortVideoRequestParams.setUserId(uniqueId);
        shortVideoRequestParams.setAccessToken(userToken);
        shortVideoRequestParams.setPhoneType(DiscoverUtil.getPhoneType());
        shortVideoRequestParams.setNet(CLIENT_NET_TYPE);
        shortVideoRequestParams.setSysVer(BuildConstant.TRIMMED_EMUI_VERSION);
        shortVideoRequestParams.setChannelId(String.valueOf(HagCloudServer.CHANNEL_NEWS));
        shortVideoRequestParams.setCmdId("25");
        shortVideoRequestParams.setRegion("CN");
        shortVideoRequestParams.setLanguage(DiscoverUtil.getLanguage());
        shortVideoRequestParams.setCmdVer(CMD_VERSION);
        shortVideoRequestParams.setTs(String.valueOf(System.currentTimeMillis()));
        shortVideoRequestParams.setUserGrant(null);
        shortVideoRequestParams.setServiceToken(null);
        shortVideoRequestParams.setRefreshTimes(null);
        shortVideoRequestParams.setTopNewsPubTime(null);
        shortVideoRequestParams.setRecommendFlag(String.valueOf(1));
        shortVideoRequestParams.setRecommendType("Global_News");
        LogUtil.i(TAG, "Short Video Request parameters country "
                + shortVideoRequestParams.getRegion() + " language "
                + shortVideoRequestParams.getLanguage());
        return shortVideoRequestParams;
    }
}
