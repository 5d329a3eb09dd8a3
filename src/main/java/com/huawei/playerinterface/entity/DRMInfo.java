/*
 * Holds one DRM license configuration and pushes it into a PEPlayer. Instances come from the
 * PlayReady-only public constructors, the static create* factories, the builder path through
 * createDRMInfo, or a Parcel. The factories check URLs with CommonUtil.isHttpUrlStrValid, return
 * null when a check fails, and bring the security level into range. caType decides which fields
 * matter, while licenseServer and licenseHttpHeader are shared by every type. setDRMInfo builds a
 * PEOttCaConfig for that caType and sends the CA type, then the config, to the player, returning 0
 * or -1. writeToParcel and the Parcel constructor move all thirteen fields in one fixed order.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.PEPlayerInterface.PEOttCaConfig;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * DRMInfo配置类
 *
 */
public class DRMInfo implements Parcelable {
    private static final String TAG = "DRMInfo";

    public static final String DRM_PLAYREADY = "PlayReady";

    private static final String WIDE_VINE = "WideVine";

    public static final String DRM_TYPE_CHINADRM_1_0_SW = "31";

    public static final String DRM_TYPE_CHINADRM_1_0_HW = "32";

    public static final String DRM_TYPE_CHINADRM_2_0_SW = "41";

    public static final String DRM_TYPE_CHINADRM_2_0_HW = "42";

    public static final String DRM_TYPE_CHINADRM_2_0_EH = "43";

    public static final String CHINA_DRM = "ChinaDrm";

    public static final String SOFT_CHINA_DRM = "SoftChinaDrm";

    public static final int PE_EOP_DRM_KEY_SET_ID = 255416147;

    public static final int PE_SET_DRM_TYPE = 440259486;

    public static final int CA_TYPE_PLAYREADY = 1; //Playready类型标识

    public static final int CA_TYPE_WIDEVINE = 2; //WideVine类型标识

    public static final int CA_TYPE_CHINADRM = 3; //中国版权保护联盟ChinaDRM类型描述符标识

    public static final int CA_TYPE_SOFT_CHINADRM = 4; //软证书ChinaDRM标识类型

    public static final int CA_TYPE_CHINADRM_2_0 = 5; //中国版权保护联盟ChinaDRM2.0类型描述符标识

    /**
     * These three values bound the accepted Widevine range. createWidevineDRMInfo with an int
     * level, and createWideVineInfo, replace anything below L1 or above L3 with L3. The
     * three-string overload uses L3 directly.
     */
    public static final int WIDEVINE_SECURITY_LEVEL_L1 = 1;

    public static final int WIDEVINE_SECURITY_LEVEL_L2 = 2;

    public static final int WIDEVINE_SECURITY_LEVEL_L3 = 3;

    /**
     * DRM类型名称与CA类型标识的对应关系
     */
    private static final Map<String, Integer> DRM_TYPE_MAP = new HashMap<String, Integer>() {{
        // Maps the four DRM type names to their CA_TYPE ids. CA_TYPE_CHINADRM_2_0 has no name
        // entry.
        put(DRMInfo.DRM_PLAYREADY, DRMInfo.CA_TYPE_PLAYREADY);
        put(DRMInfo.WIDE_VINE, DRMInfo.CA_TYPE_WIDEVINE);
        put(DRMInfo.CHINA_DRM, DRMInfo.CA_TYPE_CHINADRM);
        put(DRMInfo.SOFT_CHINA_DRM, DRMInfo.CA_TYPE_SOFT_CHINADRM);
    }};

    /**
     * CA类型
     */
    private int caType;

    /**
     * PlayReady 专用HttpHeader字段
     */
    private String licenseHttpHeader;

    /**
     * PlayReady 专用licenseCData字段
     */
    private String playReadyLicenseCData;

    /**
     * license服务器URL
     */
    private String licenseServer;

    /**
     * 微软DRM版权license请求白名单列表
     */
    private String playReadyWhiteList;

    /**
     * playReady会话共享标记(非必选字段)
     *
     * <p>0：不共享playReady License会话，每次播放单独新创会话
     *
     * <p>1：共享playReady License会话
     */
    private int playReadyReuseDecryptId = 0;

    /**
     * Widevine 专用license custom data
     */
    private String wideVineCustomData;

    /**
     * 中国版权保护联盟DRM provisionUrl参数
     */
    private String chinaDrmProvisionUrl;

    /**
     * 中国版权保护联盟DRM keyRequestUrl参数
     */
    private String chinaDrmKeyRequestUrl;

    /**
     * 中国版权保护联盟DRM 算法模式
     */
    private int algorithmsMode = 1;

    /**
     * license的最小安全级别
     */
    private int minSecurityLevel = 0;

    /**
     * 是否依赖播控平台，取值1或0，默认值1，不依赖：0，依赖：1
     */
    private int talkWithPlayServer = 1;

    /**
     * ChinaDRM 1.0/2.0切换, chinaDRMVersion：1：ChinaDRM 1.0  2：ChinaDRM 2.0；默认ChinaDRM 1.0
     */
    private int chinaDrmVersion = 1;

    /**
     * Every factory starts from this constructor. Fields keep their declared defaults
     * (algorithmsMode 1, minSecurityLevel 0, talkWithPlayServer 1, chinaDrmVersion 1,
     * playReadyReuseDecryptId 0) unless the factory overwrites them.
     */
    private DRMInfo() {
    }

    /**
     * Reading from the parcel
     *
     * @param in data in the parcel object
     */
    public DRMInfo(Parcel in) {
        // Reads the thirteen fields in exactly the order writeToParcel writes them; changing one
        // side without the other shifts every later value. caType is taken as read, so an unknown
        // id passes through here and is rejected later by setDRMInfo with -1.
        this.caType = in.readInt();
        this.licenseHttpHeader = in.readString();
        this.playReadyLicenseCData = in.readString();
        this.licenseServer = in.readString();
        this.playReadyWhiteList = in.readString();
        this.playReadyReuseDecryptId = in.readInt();
        this.wideVineCustomData = in.readString();
        this.chinaDrmProvisionUrl = in.readString();
        this.chinaDrmKeyRequestUrl = in.readString();
        this.algorithmsMode = in.readInt();
        this.minSecurityLevel = in.readInt();
        this.talkWithPlayServer = in.readInt();
        this.chinaDrmVersion = in.readInt();
    }

    /**
     * 构造函数
     *
     * @param drmType  DRM类型
     * @param licSever license服务器URL
     * @param header   license custom 数据
     * @param cData    消息认证码
     * @param wList    白名单
     */
    public DRMInfo(String drmType, String licSever, String header, String cData, String wList) {
        // drmType must be non-null, or equals throws NullPointerException. Any value other than
        // DRM_PLAYREADY leaves every field at its default, so caType stays 0, all four isX
        // predicates are false and setDRMInfo returns -1. Unlike the static factories, no URL
        // check is done here.
        if (drmType.equals(DRMInfo.DRM_PLAYREADY)) {
            caType = DRMInfo.CA_TYPE_PLAYREADY;
            licenseServer = licSever;
            licenseHttpHeader = header;
            playReadyLicenseCData = cData;
            playReadyWhiteList = wList;
            // Both PlayReady constructors fix the level at 1, the value PlayReadyBuilder calls
            // PLAYREADY_SECURITY_LEVEL_SW.
            minSecurityLevel = DRMInfo.WIDEVINE_SECURITY_LEVEL_L1;
        }
    }

    /**
     * 构造函数
     *
     * @param drmType  DRM类型
     * @param licSever license服务器URL
     * @param header   license custom 数据
     * @param cData    消息认证码
     * @param wList    白名单
     * @param reuse    playReady会话共享标记（非必填项）：0不共享，1共享
     */
    public DRMInfo(String drmType, String licSever, String header, String cData, String wList, int reuse) {
        if (drmType.equals(DRMInfo.DRM_PLAYREADY)) {
            caType = DRMInfo.CA_TYPE_PLAYREADY;
            licenseServer = licSever;
            licenseHttpHeader = header;
            playReadyLicenseCData = cData;
            playReadyWhiteList = wList;
            // Only exactly 1 turns session sharing on; 2 or -1, for example, become 0.
            playReadyReuseDecryptId = (reuse == 1) ? 1 : 0;
            minSecurityLevel = DRMInfo.WIDEVINE_SECURITY_LEVEL_L1;
        }
    }

    /**
     * 创建DRMInfo
     *
     * @param builder DrmInfoBuilder
     * @return DRMInfo
     */
    public static DRMInfo createDRMInfo(DrmInfoBuilder builder) {
        // The builder is checked against the three subclasses in this order. A null builder fails
        // every instanceof and, like any other DrmInfoBuilder, yields null, so callers of build
        // must check the result.
        if (builder instanceof PlayReadyBuilder) {
            PlayerLog.i(TAG, "call createPlayReadyInfo.");
            return createPlayReadyInfo((PlayReadyBuilder) builder);
        }
        if (builder instanceof ChinaDrmBuilder) {
            PlayerLog.i(TAG, "call createChinaDrmInfo.");
            return createChinaDrmInfo((ChinaDrmBuilder) builder);
        }
        if (builder instanceof WideVineBuilder) {
            PlayerLog.i(TAG, "call createWideVineInfo.");
            return createWideVineInfo((WideVineBuilder) builder);
        }
        return null;
    }

    /**
     * 设备厂商使用的创建中国版权保护联盟DRM对象的工厂函数
     *
     * @param provisionUrl  ProvisionUrl地址
     * @param keyRequestUrl KeyRequestUrl地址
     * @param licenseServer License服务器URL
     * @param licenseHeader License自定义Header
     *                      eg:CUSTOM_LIC_DATA:customData;CUSTOM_LIC_CHALLENGE_FORCE_GET_LINK:0
     */
    public static DRMInfo createChinaDRMInfo(String provisionUrl, String keyRequestUrl,
        String licenseServer, String licenseHeader) {
        // All three URLs must pass CommonUtil.isHttpUrlStrValid; if any fails, the error is logged
        // and null is returned. licenseHeader is not checked.
        if (!(CommonUtil.isHttpUrlStrValid(provisionUrl) && CommonUtil.isHttpUrlStrValid(keyRequestUrl)
            && CommonUtil.isHttpUrlStrValid(licenseServer))) {
            PlayerLog.e(TAG, "createChinaDRMInfo() error invalid argument");
            return null;
        }

        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_CHINADRM;
        info.chinaDrmProvisionUrl = provisionUrl;
        info.chinaDrmKeyRequestUrl = keyRequestUrl;
        info.licenseServer = licenseServer;
        info.licenseHttpHeader = licenseHeader;
        // Level 2 matches the fallback that createChinaDrmInfo uses for out-of-range levels;
        // algorithm mode and version are both set to 1.
        info.minSecurityLevel = 2;
        info.algorithmsMode = 1;
        info.chinaDrmVersion = 1;
        return info;
    }

    /**
     * 设备厂商使用的创建中国版权保护联盟DRM对象(软证书版本)的工厂函数
     *
     * @param provisionUrl ProvisionUrl地址
     * @param licenseServer License服务器URL
     * @param licenseHeader License自定义Header
     *                      eg:CUSTOM_LIC_DATA:customData;CUSTOM_LIC_CHALLENGE_FORCE_GET_LINK:0
     */
    public static DRMInfo createSoftChinaDRMInfo(String provisionUrl, String licenseServer,
        String licenseHeader) {
        // Only the provision and license URLs are checked. chinaDrmKeyRequestUrl stays null, and
        // setDRMInfo passes null in that slot for this type.
        if (!(CommonUtil.isHttpUrlStrValid(provisionUrl) && CommonUtil.isHttpUrlStrValid(licenseServer))) {
            PlayerLog.e(TAG, "createSoftChinaDRMInfo() error invalid argument");
            return null;
        }

        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_SOFT_CHINADRM;
        info.chinaDrmProvisionUrl = provisionUrl;
        info.licenseServer = licenseServer;
        info.licenseHttpHeader = licenseHeader;
        // This sets level 1, lower than the 2 used by createChinaDRMInfo. chinaDrmVersion is
        // stored, but setDRMInfo does not forward it for the soft type.
        info.minSecurityLevel = 1;
        info.algorithmsMode = 1;
        info.chinaDrmVersion = 1;

        return info;
    }

    /**
     * 设备厂商创建Widevine DRM对象的工厂函数
     *
     * @param licenseServer License服务器URL
     * @param licenseHeader License自定义Header
     * @param wideVineData  Widevine license custom data
     */
    public static DRMInfo createWidevineDRMInfo(String licenseServer, String licenseHeader,
        String wideVineData) {
        // Only the license URL is validated; wideVineData is stored as given.
        if (!CommonUtil.isHttpUrlStrValid(licenseServer)) {
            PlayerLog.e(TAG, "createWidevineDRMInfo() error invalid argument");
            return null;
        }
        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_WIDEVINE;
        info.licenseServer = licenseServer;
        info.licenseHttpHeader = licenseHeader;
        info.wideVineCustomData = wideVineData;
        // This overload always uses level L3 and sets talkWithPlayServer to 0, overriding the
        // field default of 1.
        info.minSecurityLevel = WIDEVINE_SECURITY_LEVEL_L3;
        info.talkWithPlayServer = 0;
        return info;
    }

    /**
     * 设备厂商创建Widevine DRM对象的工厂函数
     *
     * @param licenseServer      License服务器URL
     * @param licenseHeader      License自定义Header
     * @param securityLevel      最小安全级别
     * @param talkWithPlayServer 是否依赖播控
     */
    public static DRMInfo createWidevineDRMInfo(String licenseServer, String licenseHeader, int securityLevel,
        boolean talkWithPlayServer) {
        if (!CommonUtil.isHttpUrlStrValid(licenseServer)) {
            PlayerLog.e(TAG, "createWidevineDRMInfo() error invalid argument");
            return null;
        }
        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_WIDEVINE;
        info.licenseServer = licenseServer;
        info.licenseHttpHeader = licenseHeader;
        // Out-of-range levels fall back to L3: securityLevel 0 or 4 gives 3, while 2 stays 2. This
        // overload does not set wideVineCustomData, so it stays null.
        info.minSecurityLevel =
            (securityLevel < WIDEVINE_SECURITY_LEVEL_L1 || securityLevel > WIDEVINE_SECURITY_LEVEL_L3) ?
                WIDEVINE_SECURITY_LEVEL_L3 : securityLevel;
        info.talkWithPlayServer = talkWithPlayServer ? 1 : 0;
        return info;
    }

    /**
     * 播放器内部使用的函数，用以配置DRM信息
     *
     * @param playerClient pe播放器对象
     */
    public int setDRMInfo(PEPlayer playerClient) {
        PlayerLog.d(TAG, "setDRMInfo()");
        // Returns -1 without touching the player when no player object is given.
        if (playerClient == null) {
            PlayerLog.e(TAG, "setDRMInfo(): fail, invalid playerClient");
            return -1;
        }

        PEOttCaConfig player = null;
        // Each case builds the config from the fields its CA type uses. The default case returns
        // before player is used, so player is non-null after the switch.
        switch (caType) {
            case DRMInfo.CA_TYPE_PLAYREADY:
                // Only this branch forwards playReadyReuseDecryptId.
                player = new PEOttCaConfig(licenseHttpHeader, playReadyLicenseCData, licenseServer, playReadyWhiteList);
                player.setReuseDecryptIdFlag(playReadyReuseDecryptId);
                break;

            case DRMInfo.CA_TYPE_WIDEVINE:
                // The ChinaDRM branches also use this five-argument form and put the provision and
                // key request URLs in the first two slots; Widevine leaves those slots null and
                // puts its custom data last. Only this branch forwards talkWithPlayServer.
                player = new PEOttCaConfig(null, null, licenseServer, licenseHttpHeader, wideVineCustomData);
                player.setTalkWithPlayServerFlag(talkWithPlayServer);
                break;

            case DRMInfo.CA_TYPE_CHINADRM:
                player = new PEOttCaConfig(chinaDrmProvisionUrl, chinaDrmKeyRequestUrl,
                    licenseServer, licenseHttpHeader, "");
                player.setAlgorithmsMode(algorithmsMode);
                // Only the non-soft ChinaDRM branch forwards chinaDrmVersion.
                player.setChinaDrmVersion(chinaDrmVersion);
                break;

            case DRMInfo.CA_TYPE_SOFT_CHINADRM:
                // The soft type has no key request URL, so that slot is null, and no version is
                // forwarded.
                player = new PEOttCaConfig(chinaDrmProvisionUrl, null,
                    licenseServer, licenseHttpHeader, "");
                player.setAlgorithmsMode(algorithmsMode);
                break;

            default:
                PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca type");
                return -1;
        }

        // Security level and the player's HTTP trace id apply to every CA type, so they are set
        // once after the switch.
        player.setMinSecurityLevel(minSecurityLevel);
        player.setHttpTraceId(playerClient.getHttpTraceId());

        // The CA type is sent before the config. A nonzero return from either pePlayerSetParam
        // call ends with -1, and when the type call fails the config is never sent.
        PlayerLog.d(TAG, "setDRMInfo():" + player);
        /* Set CA type */
        if (playerClient.pePlayerSetParam(244181210, Integer.valueOf(caType)) != 0) {
            PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca type");
            return -1;
        }

        /* Set CA config */
        if (playerClient.pePlayerSetParam(244163292, player) != 0) {
            PlayerLog.e(TAG, "setDRMInfo(): fail, wrong ca config");
            return -1;
        }

        // Returns 0 only when both parameter calls returned 0.
        return 0;
    }

    /**
     * Each predicate compares caType alone; caType 0, left by a non-PlayReady constructor call,
     * makes all four false.
     */
    public boolean isPlayReady() {
        return caType == DRMInfo.CA_TYPE_PLAYREADY;
    }

    public boolean isWidevine() {
        return caType == DRMInfo.CA_TYPE_WIDEVINE;
    }

    public boolean isChinaDrm() {
        return caType == DRMInfo.CA_TYPE_CHINADRM;
    }

    public boolean isSoftChinaDrm() {
        return caType == DRMInfo.CA_TYPE_SOFT_CHINADRM;
    }

    /**
     * 获取 PlayReady的服务器地址
     *
     * @return 服务器地址
     */
    public String getPlayReadyServer() {
        // licenseServer is shared by every CA type, so this getter and getChinaDrmLicenseUrl
        // return the same field whatever the type.
        return licenseServer;
    }

    /**
     * 获取 PlayReady的头数据
     *
     * @return 头数据
     */
    public String getPlayReadyLicenseHeader() {
        // Returns licenseHttpHeader, the same field that getChinaDrmCustomHeader returns.
        return licenseHttpHeader;
    }

    /**
     * 获取PlayReady的授权文本数据
     *
     * @return 授权文本数据
     */
    public String getPlayReadyLicenseCData() {
        return playReadyLicenseCData;
    }

    public String getChinaDrmProvisionUrl() {
        return chinaDrmProvisionUrl;
    }

    public String getChinaDrmKeyRequestUrl() {
        return chinaDrmKeyRequestUrl;
    }

    public String getChinaDrmLicenseUrl() {
        return licenseServer;
    }

    public String getChinaDrmCustomHeader() {
        return licenseHttpHeader;
    }

    /**
     * The meaning depends on caType. For factory-built instances it is 1 to 3 for Widevine and for
     * ChinaDRM from the builder, 1 or 2 for PlayReady, and 0 only when no branch set it.
     */
    public int getSecurityLevel() {
        return minSecurityLevel;
    }

    public int getAlgorithmsMode() {
        return algorithmsMode;
    }

    public int getChinaDrmVersion() {
        return chinaDrmVersion;
    }

    /**
     * 获取描述信息
     *
     * @return 描述信息
     */
    @Override
    public String toString() {
        StringBuilder drmInfo = new StringBuilder("DRMInfo:");
        // Builds one log line per CA type. The PlayReady branch prints asterisks instead of the
        // header and custom data; the other branches print their fields as stored.
        switch (caType) {
            case DRMInfo.CA_TYPE_PLAYREADY:
                drmInfo.append(" drmType= playready");
                drmInfo.append("    server=" + licenseServer);
                drmInfo.append("    header=*****");
                drmInfo.append("    licenseCData=*****");
                drmInfo.append("    whilelist=" + playReadyWhiteList);
                break;

            case DRMInfo.CA_TYPE_WIDEVINE:
                drmInfo.append(" drmType= widevine");
                drmInfo.append("    widevineUrl=" + licenseServer);
                drmInfo.append("    widevineHeader=" + licenseHttpHeader);
                drmInfo.append("    widevineCustomData=" + wideVineCustomData);
                drmInfo.append("    widevineMinSecurityLevel=" + minSecurityLevel);
                drmInfo.append("    widevineTalkWithPlayServer=" + talkWithPlayServer);
                break;

            case DRMInfo.CA_TYPE_CHINADRM:
                drmInfo.append(" drmType= chinadrm");
                drmInfo.append("    ChinaDrmProvisonUrl=" + chinaDrmProvisionUrl);
                drmInfo.append("    ChinaDrmKeyRequestUrl=" + chinaDrmKeyRequestUrl);
                drmInfo.append("    ChinaDrmLicRequestUrl=" + licenseServer);
                break;

            case DRMInfo.CA_TYPE_SOFT_CHINADRM:
                drmInfo.append(" drmType= SoftChinadrm");
                drmInfo.append("    SoftChinaDrmProvisonUrl=" + chinaDrmProvisionUrl);
                drmInfo.append("    SoftChinaDrmLicRequestUrl=" + licenseServer);
                break;

            // An unknown caType, such as 0, yields just the prefix "DRMInfo:".
            default:
                break;
        }
        return drmInfo.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Writing to the parcel
     *
     * @param out   parcel required when writing
     * @param flags flag bit required in parcel writing
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order defines the layout that DRMInfo(Parcel) reads back: six ints and seven
        // strings, interleaved as listed.
        out.writeInt(caType);
        out.writeString(licenseHttpHeader);
        out.writeString(playReadyLicenseCData);
        out.writeString(licenseServer);
        out.writeString(playReadyWhiteList);
        out.writeInt(playReadyReuseDecryptId);
        out.writeString(wideVineCustomData);
        out.writeString(chinaDrmProvisionUrl);
        out.writeString(chinaDrmKeyRequestUrl);
        out.writeInt(algorithmsMode);
        out.writeInt(minSecurityLevel);
        out.writeInt(talkWithPlayServer);
        out.writeInt(chinaDrmVersion);
    }

    /**
     * Android uses this CREATOR to rebuild instances through DRMInfo(Parcel) and to allocate typed
     * arrays.
     */
    public static final Creator<DRMInfo> CREATOR = new Creator<DRMInfo>() {
        @Override
        public DRMInfo[] newArray(int size) {
            return new DRMInfo[size];
        }

        @Override
        public DRMInfo createFromParcel(Parcel in) {
            return new DRMInfo(in);
        }
    };

    /**
     * Only the license URL is validated; custom data and the white list are copied as given.
     */
    private static DRMInfo createPlayReadyInfo(PlayReadyBuilder builder) {
        if (!CommonUtil.isHttpUrlStrValid(builder.getLicenseUrl())) {
            PlayerLog.e(TAG, "createPlayReadyInfo() error invalid LicenseUrl");
            return null;
        }
        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_PLAYREADY;
        info.licenseServer = builder.getLicenseUrl();
        info.licenseHttpHeader = builder.getCustomHeader();
        int level = builder.getSecurityLevel();
        // Levels are reduced to two values. HW (2) and EH (3) both become 2, and every other
        // value, such as 0 or 1, becomes SW (1).
        info.minSecurityLevel =
            (level == PlayReadyBuilder.PLAYREADY_SECURITY_LEVEL_HW
                || level == PlayReadyBuilder.PLAYREADY_SECURITY_LEVEL_EH)
                ? PlayReadyBuilder.PLAYREADY_SECURITY_LEVEL_HW : PlayReadyBuilder.PLAYREADY_SECURITY_LEVEL_SW;
        info.playReadyLicenseCData = builder.getCustomData();
        info.playReadyWhiteList = builder.getWhiteList();
        // Same rule as the six-argument constructor: only 1 enables sharing.
        info.playReadyReuseDecryptId = (builder.getReuseDecryptIdFlag() == 1) ? 1 : 0;
        return info;
    }

    /**
     * As in createChinaDRMInfo, all three URLs must pass the check; otherwise null is returned.
     */
    private static DRMInfo createChinaDrmInfo(ChinaDrmBuilder builder) {
        if (!(CommonUtil.isHttpUrlStrValid(builder.getProvisionUrl())
            && CommonUtil.isHttpUrlStrValid(builder.getKeyRequestUrl())
            && CommonUtil.isHttpUrlStrValid(builder.getLicenseUrl()))) {
            PlayerLog.e(TAG, "createChinaDrmInfo() error invalid argument");
            return null;
        }
        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_CHINADRM;
        info.licenseServer = builder.getLicenseUrl();
        info.licenseHttpHeader = builder.getCustomHeader();
        int level = builder.getSecurityLevel();
        // Out-of-range levels fall back to 2: 0 or 4 gives 2, while 3 stays 3.
        info.minSecurityLevel = (level < 1 || level > 3) ? 2 : level;
        info.chinaDrmProvisionUrl = builder.getProvisionUrl();
        info.chinaDrmKeyRequestUrl = builder.getKeyRequestUrl();
        // Algorithm mode and ChinaDRM version are copied from the builder as given.
        info.algorithmsMode = builder.getAlgorithmsMode();
        info.chinaDrmVersion = builder.getChinaDrmVersion();
        return info;
    }

    /**
     * Uses the same level rule as the four-argument createWidevineDRMInfo, so any value outside 1
     * to 3 becomes L3. wideVineCustomData is not assigned here and stays null.
     */
    private static DRMInfo createWideVineInfo(WideVineBuilder builder) {
        if (!CommonUtil.isHttpUrlStrValid(builder.getLicenseUrl())) {
            PlayerLog.e(TAG, "createWideVineInfo() error invalid LicenseUrl");
            return null;
        }
        DRMInfo info = new DRMInfo();
        info.caType = DRMInfo.CA_TYPE_WIDEVINE;
        info.licenseServer = builder.getLicenseUrl();
        info.licenseHttpHeader = builder.getCustomHeader();
        int level = builder.getSecurityLevel();
        info.minSecurityLevel =
            (level < DRMInfo.WIDEVINE_SECURITY_LEVEL_L1 || level > DRMInfo.WIDEVINE_SECURITY_LEVEL_L3)
                ? WIDEVINE_SECURITY_LEVEL_L3 : level;
        // The boolean is stored as 1 or 0, the form setDRMInfo forwards to the config.
        info.talkWithPlayServer = builder.getTalkWithPlayServer() ? 1 : 0;
        return info;
    }
}
