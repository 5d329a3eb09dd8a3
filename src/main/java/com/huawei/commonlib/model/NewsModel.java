/*
 * Represents one news feed item on top of NewsItemBean, filled either from a card JSON object or
 * from a string parsed by Gson. jsonToNewsCardInfo reads the id, template, titles and nested video
 * info, and settles the stick flag from the category. It then hands off to setNewsInfo, which
 * reads the remaining keys, splits the image URLs and reads the top-level video keys. The display
 * type mType is computed by calcType whenever setNewsType runs, from the template and stick values
 * present at that moment, so those must be set first. Equality and hashing both key on mNewsId.
 */
package com.huawei.commonlib.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.request.bean.VodBriefInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GenericUtils;
import unnamed.PosterImageUtil;
import unnamed.MirrorUtils;
import unnamed.NewsItemBean;
import unnamed.VideoCardConfig;

/**
 * 新闻项
 */
public class NewsModel extends NewsItemBean implements Serializable {
    private static final long serialVersionUID = 191037234921638267L;
    public static final String TAG = "NewsModel";

    /**
     * JSON keys read both from the nested videoInfo object and from the card's top level.
     */
    private static final String VIDEO_URL = "videoUrl";

    private static final String VIDEO_DURATION = "videoDuration";

    private static final String VIDEO_FILE_SIZE = "videoFileSize";

    public static final String STRING_HTTP = "http";

    /**
     * Raw news type codes tested by calcType; isRightImg treats codes 2 and 5 alike as image news.
     */
    public static final int NEWS_TYPE_TEXT = 1;

    public static final int NEWS_TYPE_IMG = 2;

    public static final int NEWS_TYPE_VIDEO = 3;

    public static final int NEWS_TYPE_IMGS = 5;

    /**
     * Values of mStick; STATE_IS_STICKY makes calcType return 400 whatever the template.
     */
    public static final int STATE_NOT_STICKY = 0;

    public static final int STATE_IS_STICKY = 1;

    /**
     * The category value that setNewCategory maps to a stick flag of 1.
     */
    public static final String CATEGORY_STICKY = "topNews";

    public static final int TAG_NEWS = 1;

    public static final int TAG_AD = 2;

    protected int mVideoDuration; // 视频时长

    /**
     * Set to 1 at the end of every JSON parse, or taken from a NewsStyle by setStyle.
     */
    protected int mStyleType;

    protected int mStyleNo;

    /**
     * Reset to 0 by each JSON parse.
     */
    private int mCurrentDuration;

    protected String mPublishTime;

    protected String mTipsTitle;

    protected String mNewsUrl;

    protected String mNewsDigest;

    protected String mItemId;

    protected String mCategory;

    protected String mTag;

    protected String mSourceType;

    protected String mNewsSubtitle;

    protected String mCpName;

    protected String mExtInfo;

    protected int mVideoFileSize;

    protected String multiUrlDistribution;

    /**
     * 置顶栏位的新闻
     */
    protected int mStick;

    private String mHasText;

    private String pushFrom;

    private int mHeight;

    private int mWidth;

    private VodBriefInfo vodInfo;

    /**
     * Stays true until setListReport changes it.
     */
    private boolean mIsListReport = true;

    private List<NewsModel> mExtNewsList = new ArrayList<>();

    private List<NewsModel> mSmallVideoVisibleList = new ArrayList<>();

    @Override
    public String getNewsTitle() {
        return mNewsTitle;
    }

    @Override
    public void setNewsTitle(String newsTitle) {
        this.mNewsTitle = newsTitle;
    }

    public int getStyleType() {
        return mStyleType;
    }

    public void setStyleType(int styleType) {
        this.mStyleType = styleType;
    }

    public void setPublishTime(String pubTime) {
        this.mPublishTime = pubTime;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int duration) {
        mVideoDuration = duration;
    }

    public int getCurrentDuration() {
        return mCurrentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        mCurrentDuration = currentDuration;
    }

    public int getVideoFileSize() {
        return mVideoFileSize;
    }

    public void setVideoFileSize(int videoFileSize) {
        mVideoFileSize = videoFileSize;
    }

    public String getTipsTitle() {
        return mTipsTitle;
    }

    public void setTipsTitle(String tipsTitle) {
        this.mTipsTitle = tipsTitle;
    }

    public String getNewsUrl() {
        return mNewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.mNewsUrl = newsUrl;
    }

    public String getNewsDigest() {
        return mNewsDigest;
    }

    // 新闻摘要
    public void setNewsDigest(String newsDigest) {
        this.mNewsDigest = newsDigest;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String itemId) {
        this.mItemId = itemId;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        // Null or empty tags become "Feed", so a tag stored through this setter is never empty;
        // for example setTag("") stores "Feed".
        if (TextUtils.isEmpty(tag)) {
            this.mTag = "Feed"; // feed流的推荐设置
        } else {
            this.mTag = tag;
        }
    }

    public String getSourceType() {
        return mSourceType;
    }

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    public void setNewsSubtitle(String newsSubtitle) {
        this.mNewsSubtitle = newsSubtitle;
    }

    public String getCpName() {
        return mCpName;
    }

    public void setCpName(String cpName) {
        this.mCpName = cpName;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * 计算客户端流中展示type
     *
     * @param originType 服务后台给的type
     * @param newsType   数据中原始的新闻类型
     * @param stick      是否置顶
     * @return 客户端流中展示type
     */
    public static int calcType(int originType, int newsType, int stick) {
        // A stick flag of 1 returns 400 before anything else. Template 15 goes through
        // calcBigImgType and template 4 through calcRightImgType; any other template comes back
        // unchanged. For example calcType(4, 1, 0) gives 16, calcType(15, 2, 0) stays 15,
        // calcType(15, 3, 0) gives 19 or 90 depending on the mirror and video-card checks, and
        // calcType(7, 3, 0) gives 7.
        if (stick == STATE_IS_STICKY) {
            return 400;
        }
        int type = originType;
        if (type == 15) {
            type = calcBigImgType(type, newsType);
        } else if (type == 4) {
            type = calcRightImgType(type, newsType);
        }
        return type;
    }

    /**
     * Text news gives 16 and video gives 91; image news and any unknown news type keep the
     * incoming template.
     */
    private static int calcRightImgType(int originType, int newsType) {
        int type = originType;
        if (newsType == NEWS_TYPE_TEXT) {
            type = 16;
        } else if (isRightImg(newsType)) {
            type = 4;
        } else if (newsType == NEWS_TYPE_VIDEO) {
            type = 91;
        }
        return type;
    }

    /**
     * Video news gives 19 only when MirrorUtils.isSupported() and
     * VideoCardConfig.isVideoCardEnabled() are both true, otherwise 90; every other news type
     * keeps the incoming template, so the image branch leaves 15 as it is.
     */
    private static int calcBigImgType(int originType, int newsType) {
        int type = originType;
        if (newsType == NEWS_TYPE_VIDEO) {
            if (MirrorUtils.isSupported() && VideoCardConfig.isVideoCardEnabled()) {
                type = 19;
            } else {
                type = 90;
            }
        } else if (isRightImg(newsType)) {
            type = 15;
        }
        return type;
    }

    private static boolean isRightImg(int newsType) {
        return newsType == NEWS_TYPE_IMG || newsType == NEWS_TYPE_IMGS;
    }

    public int getStick() {
        return mStick;
    }

    public void setStick(int stick) {
        mStick = stick;
    }

    @Override
    public void setNewsType(int newsType) {
        super.setNewsType(newsType);
        // mType is recomputed only here, so a template or stick value set after the news type
        // leaves the display type out of date.
        mType = calcType(mTemplate, newsType, mStick);
    }

    public boolean getListReport() {
        return mIsListReport;
    }

    public void setListReport(boolean listReport) {
        mIsListReport = listReport;
    }

    @Override
    public String getPic1() {
        return GenericUtils.identity(mPics[0]);
    }

    @Override
    public void setPic1(String pic) {
        mPics[0] = GenericUtils.identity(pic);
    }

    @Override
    public String getPic2() {
        return GenericUtils.identity(mPics[1]);
    }

    @Override
    public void setPic2(String pic) {
        mPics[1] = GenericUtils.identity(pic);
    }

    @Override
    public String getPic3() {
        return GenericUtils.identity(mPics[2]);
    }

    @Override
    public void setPic3(String pic) {
        mPics[2] = GenericUtils.identity(pic);
    }

    /**
     * A null style is ignored and both style fields keep their values.
     */
    public void setStyle(NewsStyle newsStyle) {
        if (newsStyle != null) {
            mStyleType = newsStyle.getType();
            mStyleNo = newsStyle.getOrder();
        }
    }

    public String getHasText() {
        return mHasText;
    }

    public void setHasText(String hasText) {
        this.mHasText = hasText;
    }

    @Override
    public String getSource() {
        return GenericUtils.identity(mSource);
    }

    /**
     * 获取媒资内容
     *
     * @return vodInfo
     */
    public VodBriefInfo getVodInfo() {
        return vodInfo;
    }

    /**
     * 设置媒资内容
     *
     * @param briefInfo 视频信息
     */
    public void setVodInfo(VodBriefInfo briefInfo) {
        this.vodInfo = briefInfo;
    }

    public String getMultiUrlDistribution() {
        return multiUrlDistribution;
    }

    public void setMultiUrlDistribution(String multiUrlDistribution) {
        this.multiUrlDistribution = multiUrlDistribution;
    }

    public String getExtInfo() {
        return mExtInfo;
    }

    public void setExtInfo(String extInfo) {
        this.mExtInfo = extInfo;
    }

    public String getPushFrom() {
        return pushFrom;
    }

    public void setPushFrom(String pushFrom) {
        this.pushFrom = pushFrom;
    }

    @Override
    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * 获取 mUnlikeReason
     *
     * @return String
     */
    @Override
    public String getUnlikeReason() {
        return mUnlikeReason;
    }

    /**
     * 设置 mUnlikeReason
     *
     * @param param 传入参数
     */
    @Override
    public void setUnlikeReason(String param) {
        this.mUnlikeReason = param;
    }

    /**
     * Builds a hash code for this object. By default,
     * it's built with the maker for the internal primary key in the bean object,
     * and if there is no such primary key, it is built with the hash code of its super method.
     *
     * @return the hash code for this object
     */
    @Override
    public int hashCode() {
        // Hashes only the news id when it is non-empty, so items that equals treats as equal (same
        // id) get the same hash code.
        if (!TextUtils.isEmpty(mNewsId)) {
            return mNewsId.hashCode();
        } else {
            return super.hashCode();
        }
    }

    /**
     * 视频元素有效性
     *
     * @return 视频是否有效
     */
    public boolean isValidVideo() {
        // Valid only when the video URL, news id, title and first picture are all non-empty; each
        // emptiness flag is logged to show which check failed.
        boolean isEmptyUrl = TextUtils.isEmpty(getVideoUrl());
        boolean isEmptyNewsId = TextUtils.isEmpty(getNewsId());
        boolean isEmptyNewsTitle = TextUtils.isEmpty(getNewsTitle());

        boolean isEmptyPic = TextUtils.isEmpty(getPic1());
        Logger.i(TAG, "isEmptyUrl:" + isEmptyUrl + " |isEmptyNewsId:" + isEmptyNewsId + " |isEmptyNewsTitle:"
        + isEmptyNewsTitle + " |isEmptyPic1:" + isEmptyPic);
        return !(isEmptyUrl || isEmptyNewsId || isEmptyNewsTitle || isEmptyPic);
    }

    /**
     * 读取属性并转换为int，缺失或解析失败时返回0
     *
     * @param jObject json对象
     * @param name 属性名
     * @return 属性值
     */
    public static int getAttrValue(JSONObject jObject, String name) {
        // Needs a non-null jObject. getString also returns JSON numbers as text before parsing.
        // For example {"template":"15"} gives 15, while a missing key, an empty string or
        // unparsable text gives 0.
        int value = 0;
        if (jObject.has(name)) {
            try {
                String attr = jObject.getString(name);
                if (!TextUtils.isEmpty(attr)) {
                    value = MathUtils.parseInt(attr, 0);
                }
            } catch (JSONException err) {
                Logger.e(TAG, "getNameValue failed: ", err);
            } catch (NumberFormatException err) {
                Logger.e(TAG, "getAttrValue: parse name property to int from jObject failed:", err);
            }
        }
        return value;
    }

    /**
     * Null arguments return silently. cardId is required: getString throws JSONException when it
     * is missing, and the exception propagates before any field is set. A missing pubTime, title,
     * tipTitle or sourceType becomes an empty string through optString.
     */
    public static void jsonToNewsCardInfo(JSONObject jObject, NewsModel news) throws JSONException {
        if (jObject == null || news == null) {
            return;
        }
        news.setNewsId(jObject.getString("cardId")); // 卡片ID
        news.setTemplate(getAttrValue(jObject, "template")); // 模板类型
        news.setPublishTime(jObject.optString("pubTime")); // 发布时间
        // 标题
        String newsTitle = PosterImageUtil.unescapeHtml(jObject.optString("title"));
        news.setNewsTitle(newsTitle);
        // 二级标题
        String tipsTitle = PosterImageUtil.unescapeHtml(jObject.optString("tipTitle"));
        news.setTipsTitle(tipsTitle);
        news.setSourceType(jObject.optString("sourceType"));
        if (jObject.has("cpName")) {
            news.setCpName(jObject.getString("cpName"));
        }
        // Nested video values are copied first; setNewsInfo later reads the same keys at the top
        // level and overwrites them when present.
        if (jObject.has("videoInfo")) {
            VideoInfo videoInfo = new VideoInfo();
            jsonToVideoInfo(jObject.getJSONObject("videoInfo"), videoInfo);
            news.setVideoUrl(videoInfo.getVideoUrl());
            news.setVideoDuration(videoInfo.getVideoDuration());
            news.setVideoFileSize(videoInfo.getVideoFileSize());
        }
        // The stick flag must be settled here, before setNewsInfo calls setNewsType, because
        // calcType reads it.
        if (jObject.has("category")) {
            setNewCategory(jObject, news);
        } else {
            news.setStick(0);
        }
        setNewsInfo(jObject, news);
    }

    private static void setNewsInfo(JSONObject news, NewsModel newsItem) throws JSONException {
        // The digest falls back from digest to text to an empty string, so a parse never leaves it
        // null.
        if (news.has("hasText")) {
            newsItem.setHasText(news.getString("hasText"));
        }
        if (news.has("subtitle")) {
            newsItem.setNewsSubtitle(news.getString("subtitle"));
        }
        if (news.has("digest")) {
            newsItem.setNewsDigest(news.getString("digest"));
        } else if (news.has("text")) {
            newsItem.setNewsDigest(news.getString("text"));
        } else {
            newsItem.setNewsDigest("");
        }
        if (news.has("source")) {
            newsItem.setSource(news.getString("source"));
        }
        // Only a present type triggers setNewsType and with it the display type computation;
        // without it mType keeps its earlier value.
        if (news.has("type")) { // 新闻类型
            newsItem.setNewsType(getAttrValue(news, "type"));
        }
        setImageUrl(news, newsItem);

        if (news.has("detailUrl")) { // 新闻链接
            newsItem.setNewsUrl(news.getString("detailUrl"));
        }
        if (news.has("tag")) { // 新闻标签
            newsItem.setTag(news.getString("tag"));
        }

        if (news.has("unlikeReason")) { // 负反馈区域
            newsItem.setUnlikeReason(news.getString("unlikeReason"));
        }

        if (news.has("cpId")) { // 页面CP信息
            newsItem.setCpId(news.getString("cpId"));
        }
        if (news.has("multiUrlDistribution")) { // 多链接分发
            newsItem.setMultiUrlDistribution(news.getString("multiUrlDistribution"));
        }
        if (news.has("extInfo")) { // 扩展信息
            newsItem.setExtInfo(news.getString("extInfo"));
        }
        setVideoInfo(news, newsItem);
        // Applied after every other field, so each parse resets the style type to 1 and the
        // current duration to 0.
        newsItem.setStyleType(1);
        newsItem.setCurrentDuration(0);
    }

    /**
     * Width, height, duration and size use getInt, which throws JSONException when a present value
     * is not numeric; the exception propagates out of jsonToNewsCardInfo.
     */
    private static void setVideoInfo(JSONObject news, NewsModel newsItem) throws JSONException {
        if (news.has("width")) {
            newsItem.setWidth(news.getInt("width"));
        }
        if (news.has("height")) {
            newsItem.setHeight(news.getInt("height"));
        }
        if (news.has(VIDEO_URL)) { // 视频下载地址
            newsItem.setVideoUrl(news.getString(VIDEO_URL));
        }
        if (news.has(VIDEO_DURATION)) { // 视频时长
            newsItem.setVideoDuration(news.getInt(VIDEO_DURATION));
        }
        if (news.has(VIDEO_FILE_SIZE)) { // 视频文件大小
            newsItem.setVideoFileSize(news.getInt(VIDEO_FILE_SIZE));
        }
    }

    private static void setImageUrl(JSONObject news, NewsModel newsItem) throws JSONException {
        if (news.has("imgUrl")) { // 图片链接
            String tempImgUrl = news.getString("imgUrl");
            if (!TextUtils.isEmpty(tempImgUrl)) {
                tempImgUrl = tempImgUrl.trim();
                String splitUrls = REGEX_SPLIT_URLS;
                String[] urls = tempImgUrl.split(splitUrls);
                urls = fixUrlsValid(urls);
                newsItem.setPic1(urls.length >= 1 ? urls[0] : null);
                newsItem.setPic2(urls.length >= 2 ? urls[1] : null);
                newsItem.setPic3(urls.length >= 3 ? urls[2] : null);
            } else {
                Logger.e(TAG, "tempImgUrl is null");
            }
        }
    }

    /**
     * The first element keeps its own scheme because no separator precedes it; every later element
     * lost its leading http to the separator and gets it back. The array is changed in place and
     * returned.
     */
    private static String[] fixUrlsValid(String[] imgUrls) {
        if (isImgUrlsEmpty(imgUrls)) {
            return new String[0];
        }
        for (int i = 0; i < imgUrls.length; i++) {
            if (i == 0) {
                continue;
            }
            String url = imgUrls[i];
            if (!url.startsWith(STRING_HTTP)) {
                imgUrls[i] = STRING_HTTP + url;
            }
        }
        return imgUrls;
    }

    private static boolean isImgUrlsEmpty(String[] imgUrls) {
        return imgUrls == null || imgUrls.length == 0;
    }

    /**
     * A comma, optional whitespace and the http that follows form one separator, so only commas
     * that start a new http URL split the string.
     */
    private static final String REGEX_SPLIT_URLS = ",\\s*http";

    /**
     * Only the exact value topNews marks the item as stuck; any other category sets the flag to 0.
     */
    private static void setNewCategory(JSONObject news, NewsModel newsItem) throws JSONException {
        String category = news.getString("category");
        newsItem.setCategory(category);
        if (category != null && category.equals(CATEGORY_STICKY)) {
            newsItem.setStick(1);
        } else {
            newsItem.setStick(0);
        }
    }

    /**
     * Missing keys leave the matching VideoInfo values as they were.
     */
    private static void jsonToVideoInfo(JSONObject videoInfo, VideoInfo target) throws JSONException {
        if (videoInfo.has(VIDEO_URL)) {
            target.setVideoUrl(videoInfo.getString(VIDEO_URL));
        }
        if (videoInfo.has(VIDEO_DURATION)) {
            target.setVideoDuration(videoInfo.getInt(VIDEO_DURATION));
        }
        if (videoInfo.has(VIDEO_FILE_SIZE)) {
            target.setVideoFileSize(videoInfo.getInt(VIDEO_FILE_SIZE));
        }
    }

    /**
     * Returns null for empty input or any Gson failure, after logging the whole response. Gson
     * fills fields directly, so setters such as setNewsType and setTag do not run, and mType and
     * mTag hold whatever the JSON supplied.
     */
    public static NewsModel transformJson(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        NewsModel newsModel;
        try {
            Logger.i(TAG, "newsModel:" + response);
            Gson gson = new Gson();
            newsModel = gson.fromJson(response, NewsModel.class);
        } catch (Exception err) { // 这里直接处理异常，返回空值
            Logger.e(TAG, "transformJson", err);
            newsModel = null;
        }
        return newsModel;
    }

    /**
     * Indicates whether some other object is "equal to" this one. The {@code equals} method
     * implements an equivalence relation on non-null object references:
     * <ul>
     * <li>It is <i>reflexive</i>: for any non-null reference value {@code x},
     * {@code x.equals(x)} should return {@code true}.</li>
     * <li>It is <i>symmetric</i>: for any non-null reference values {@code x} and {@code y},
     * {@code x.equals(y)} should return {@code true} if and only if {@code y.equals(x)} returns
     * {@code true}.</li>
     * <li>It is <i>transitive</i>: for any non-null reference values {@code x}, {@code y},
     * and {@code z}, if {@code x.equals(y)} returns {@code true} and {@code y.equals(z)} returns
     * {@code true}, then {@code x.equals(z)} should return {@code true}.</li>
     * <li>It is <i>consistent</i>: for any non-null reference values {@code x} and {@code y},
     * multiple invocations of {@code x.equals(y)} consistently return
     * {@code true} or consistently return {@code false}, provided no information used in {@code equals} comparisons on
     * the objects is modified.</li>
     * <li>For any non-null reference value {@code x}, {@code x.equals(null)} should return
     * {@code false}.</li>
     * </ul>
     * <p>
     * Note that it is generally necessary to override the {@code hashCode}
     * method whenever this method is overridden, so as to maintain the
     * general contract for the {@code hashCode} method, which states
     * that equal objects must have equal hash codes.
     * <p>
     *
     * @param other the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object other) {
        // Two items are equal only when they are of the same class and the other item's news id is
        // non-null and matches this one; an item without an id equals only itself.
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        if (!(other instanceof NewsModel)) {
            return false;
        }
        NewsModel another = (NewsModel) other;
        String otherNewsId = another.mNewsId;
        if (otherNewsId == null || !otherNewsId.equals(this.mNewsId)) {
            return false;
        }
        return true;
    }
}
