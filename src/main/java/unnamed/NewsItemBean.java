/*
 * Mutable holder for one news or ad item, accessed through plain getters and setters. Each new
 * instance starts with an id formed from "ad" plus the hex form of eight secure random bytes, and
 * setNewsId can replace it. Pictures sit in a three-slot array exposed as pic1 to pic3. Each pic
 * accessor checks the array length before indexing. Several accessors pass values through
 * GenericUtils.identity.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * NewsItemBean
 *
 */
public class NewsItemBean {
    /**
     * ZERO, ONE and TWO index the picture slots, and THREE sets the array size, so the constants
     * are array positions rather than string lengths.
     */
    public static final int STRING_LENGTH_ZERO = 0;
    public static final int STRING_LENGTH_ONE = 1;
    public static final int STRING_LENGTH_TWO = 2;
    public static final int STRING_LENGTH_THREE = 3;
    private static final String PREFIX_ID = "ad";
    /**
     * Number of random bytes drawn for each generated id.
     */
    private static final int BYTE_SIZE = 8;

    protected String mChannelId;

    protected String mCpId;

    /**
     * Field initializers run on every construction, so each bean gets a fresh random id even if
     * setNewsId is never called.
     */
    protected String mNewsId = getSecureRandomAdId();

    protected String mNewsTitle;

    protected int mNewsType;

    /**
     * The array is protected, so a subclass can replace it with a shorter one. The pic getters
     * then return an empty string, and the pic setters ignore the value.
     */
    protected String[] mPics = new String[STRING_LENGTH_THREE];

    protected String mSource;

    protected int mTemplate;

    protected int mType;

    protected String mUnlikeReason;

    protected String mVideoUrl;

    /**
     * 根据取随机数机制生成ad标识id
     *
     * @return adId
     */
    private String getSecureRandomAdId() {
        // Draws from the SecureRandom that RandomStringUtil provides, then fills BYTE_SIZE bytes.
        SecureRandom secureRandom = RandomStringUtil.getSecureRandom();
        byte[] bytes = new byte[BYTE_SIZE];
        secureRandom.nextBytes(bytes);
        // The id is the fixed "ad" prefix followed by the hex text of the eight random bytes.
        return PREFIX_ID + HexUtil.bytesToHex(bytes);
    }

    /**
     * getChannelId
     *
     * @return String
     */
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * getCpId
     *
     * @return String
     */
    public String getCpId() {
        return mCpId;
    }

    /**
     * getNewsId
     *
     * @return String
     */
    public String getNewsId() {
        return GenericUtils.identity(mNewsId);
    }

    /**
     * getNewsTitle
     *
     * @return String
     */
    public String getNewsTitle() {
        return mNewsTitle;
    }

    /**
     * getNewsType
     *
     * @return int
     */
    public int getNewsType() {
        return GenericUtils.identity(mNewsType);
    }

    /**
     * getPic1
     *
     * @return String
     */
    public String getPic1() {
        // An empty string is returned only when the array has no slot 0. A slot that exists but
        // was never set is passed to identity as null.
        if (mPics.length <= STRING_LENGTH_ZERO) {
            return "";
        }
        return GenericUtils.identity(mPics[STRING_LENGTH_ZERO]);
    }

    /**
     * getPic2
     *
     * @return String
     */
    public String getPic2() {
        // Same guard for slot 1. With the default three-slot array, the check never fires.
        if (mPics.length <= STRING_LENGTH_ONE) {
            return "";
        }
        return GenericUtils.identity(mPics[STRING_LENGTH_ONE]);
    }

    /**
     * getPic3
     *
     * @return String
     */
    public String getPic3() {
        // Same guard for slot 2, the last slot of the default array.
        if (mPics.length <= STRING_LENGTH_TWO) {
            return "";
        }
        return GenericUtils.identity(mPics[STRING_LENGTH_TWO]);
    }

    /**
     * getSource
     *
     * @return String
     */
    public String getSource() {
        return GenericUtils.identity(mSource);
    }

    /**
     * getTemplate
     *
     * @return int
     */
    public int getTemplate() {
        return mTemplate;
    }

    /**
     * getType
     *
     * @return int
     */
    public int getType() {
        return mType;
    }

    /**
     * getUnlikeReason
     *
     * @return String
     */
    public String getUnlikeReason() {
        return mUnlikeReason;
    }

    /**
     * getVideoUrl
     *
     * @return String
     */
    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * setChannelId
     *
     * @param channelId String
     */
    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    /**
     * setCpId
     *
     * @param cpId String
     */
    public void setCpId(String cpId) {
        this.mCpId = cpId;
    }

    /**
     * setNewsId
     *
     * @param newsId String
     */
    public void setNewsId(String newsId) {
        // Overwrites the random id assigned at construction.
        this.mNewsId = GenericUtils.identity(newsId);
    }

    /**
     * setNewsTitle
     *
     * @param newsTitle String
     */
    public void setNewsTitle(String newsTitle) {
        this.mNewsTitle = newsTitle;
    }

    /**
     * setNewsType
     *
     * @param newsType int
     */
    public void setNewsType(int newsType) {
        this.mNewsType = GenericUtils.identity(newsType);
    }

    /**
     * setPic1
     *
     * @param pic1 String
     */
    public void setPic1(String pic1) {
        // If the array has no slot 0, the value is silently dropped.
        if (mPics.length <= STRING_LENGTH_ZERO) {
            return;
        }
        mPics[STRING_LENGTH_ZERO] = GenericUtils.identity(pic1);
    }

    /**
     * setPic2
     *
     * @param pic2 String
     */
    public void setPic2(String pic2) {
        // Silently drops the value when slot 1 is missing.
        if (mPics.length <= STRING_LENGTH_ONE) {
            return;
        }
        mPics[STRING_LENGTH_ONE] = GenericUtils.identity(pic2);
    }

    /**
     * setPic3
     *
     * @param pic3 String
     */
    public void setPic3(String pic3) {
        // Silently drops the value when slot 2 is missing.
        if (mPics.length <= STRING_LENGTH_TWO) {
            return;
        }
        mPics[STRING_LENGTH_TWO] = GenericUtils.identity(pic3);
    }

    /**
     * setSource
     *
     * @param source String
     */
    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * setTemplate
     *
     * @param template int
     */
    public void setTemplate(int template) {
        this.mTemplate = template;
    }

    /**
     * setType
     *
     * @param type int
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * setUnlikeReason
     *
     * @param unlikeReason String
     */
    public void setUnlikeReason(String unlikeReason) {
        this.mUnlikeReason = unlikeReason;
    }

    /**
     * setVideoUrl
     *
     * @param videoUrl String
     */
    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }
}
