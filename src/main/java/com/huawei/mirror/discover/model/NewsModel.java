/*
 * Holds one feed item and converts it between a server JSON card, a database row and the list UI.
 * jsonToNewsCardInfo fills a model from a JSON card through setNewCategory, setNewsInfo,
 * setImageUrl and setVideoInfo, while toValues and fromCursor write and read one shared column
 * set. The display type mType is derived by calcType from template, news type and stick state. It
 * is recomputed on load and whenever setNewsType runs, so template and stick have to be set before
 * the news type. Instances also supply unlike labels, sort by style number and compare equal by
 * news id.
 */
package com.huawei.mirror.discover.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.util.DiscoverUtil;
import com.huawei.mirror.discover.util.JsonToObject;
import com.huawei.mirror.discover.util.NewsUtil;
import com.huawei.mirror.discover.util.ResultUtils;
import com.huawei.mirror.discover.util.Utils;
import com.huawei.mirror.discover.video.UnlikeLabelProvider;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a UnlikeLabelProvider it splits its unlike reason into labels, and as a Comparable it orders
 * items by mStyleNo, so sorting a list of models sorts them by style number.
 */
public class NewsModel implements UnlikeLabelProvider, Comparable<NewsModel> {
    /**
     * Values for mStick; only STATE_IS_STICKY makes calcType return 400, and it is chosen when a
     * card's category equals CATEGORY_STICKY.
     */
    public static final int STATE_NOT_STICKY = 0;
    public static final int STATE_IS_STICKY = 1;
    public static final String CATEGORY_STICKY = "topNews";

    /**
     * Expected values of multiUrlDistribution; the field is stored and read as received and is not
     * checked against these here.
     */
    public static final String SINGLE_URL_DISTRIBUTION = "0";
    public static final String MULTI_URL_DISTRIBUTION = "1";

    /**
     * Slot indexes into mPics, mapped to the pic1, pic2 and pic3 columns and to the matching
     * getters and setters.
     */
    public static final int PICS_INDEX_ZERO = 0;
    public static final int PICS_INDEX_ONE = 1;
    public static final int PICS_INDEX_TWO = 2;
    /**
     * Split pattern for a comma-joined imgUrl value; it consumes the comma, any whitespace and the
     * leading http of each later URL, which fixUrlsValid then puts back.
     */
    private static final String REGEX_SPLIT_URLS = ",\\s*http";
    public static final int ZERO = 0;
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int READFLAG_READED = 1; // 已读
    /**
     * Values for mStyleType: jsonToNewsCardInfo marks every parsed card TAG_NEWS, and calAdCount
     * counts the items marked TAG_AD.
     */
    public static final int TAG_NEWS = 1;
    public static final int TAG_AD = 2;
    public static final String TAG = "NewsModel";
    public static final String STRING_HTTP = "http";
    /**
     * Keys read from a nested videoInfo object by jsonToVideoInfo; setVideoInfo reads the same
     * names at the card's top level.
     */
    private static final String VIDEO_URL = "videoUrl";
    private static final String VIDEO_DURATION = "videoDuration";
    private static final String VIDEO_FILE_SIZE = "videoFileSize";

    private boolean mIsPushNews;

    /**
     * Row id from the _id column; only fromCursor fills it, and toValues does not write it back.
     */
    protected int mTableColumId;
    protected String mNewsId;
    protected String mChannelId;
    protected String mNewsTitle;
    protected String mNewsSubtitle;
    protected String mNewsDigest;

    /**
     * News type values that calcBigImgType and calcRightImgType tell apart; 2 and 5 are both
     * handled as image items.
     */
    public static final int NEWS_TYPE_TEXT = 1;
    public static final int NEWS_TYPE_IMG = 2;
    public static final int NEWS_TYPE_VIDEO = 3;
    public static final int NEWS_TYPE_IMGS = 5;
    protected int mNewsType;
    /**
     * Three picture URL slots filled from imgUrl by setImageUrl; slots with no URL hold null.
     */
    protected String[] mPics = new String[3];

    protected String mSource;
    protected String mTag;
    protected String mNewsUrl;
    protected String mHorImgUrl;

    /**
     * Display type produced by calcType; it has no column, so it is recomputed in fromCursor and
     * in setNewsType.
     */
    protected int mType;
    protected int mTemplate;
    protected String mCategory;

    protected String mCpId;
    protected String mCpName;
    protected String mRecReason;
    protected String mUnlikeReason;
    protected String mClickTimes;
    protected String mUpTimes;
    protected String mDownTimes;
    protected String mReplyCount;
    protected String mPublishTime;
    protected int mReadFlag;// 已读标记
    protected int mStick;// 新闻置顶状态 0：不置顶 1：置顶
    /**
     * mStyleType holds TAG_NEWS or TAG_AD, and mStyleNo is the position that compareTo sorts by.
     */
    protected int mStyleType;
    protected int mStyleNo;
    protected String mSytleAdid;
    private String mCpStyle;

    protected int mPageIndex;

    /**
     * 关于视频的字段
     */
    protected String mVideoUrl; // 视频URL
    private int mWidth; // 视频播放时所需宽度
    private int mHeight; // 视频播放时所需高度
    protected int mVideoDuration; // 视频播放时长
    private int mCurrentDuration; //当前播放的位置
    protected int mVideoFileSize; // 视频大小

    // 当前的item是否为广告位
    private boolean mIsAdPosition;
    // 广告实体类数据保存
    private HiAdModel mAfterAd;

    /**
     * Start as false and true respectively; only their setters change them here.
     */
    private boolean mIsMainReport = false;
    private boolean mIsListReport = true;
    // ExtInfo填充数据
    protected String mExtInfo;
    protected String multiUrlDistribution;

    protected String mItemId;
    private String tabNewsType;
    private String mHasText;

    /**
     * Neither list is reassigned; their setters clear and refill the same instance, so a list
     * obtained from a getter sees later updates.
     */
    private List<NewsModel> mExtNewsList = new ArrayList<>();

    private List<NewsModel> mSmallVideoVisibleList = new ArrayList<>();

    public NewsModel() {

    }

    /**
     * Returns null for a null model or one missing id, title or channel, so callers must check the
     * result before inserting.
     */
    public static ContentValues toValues(NewsModel news) {
        if (news == null) {
            LogUtil.e(TAG, "toValues model is null");
            return null;
        }
        // Each emptiness flag is logged separately so the missing field can be told apart, and no
        // partial row is built.
        if (TextUtils.isEmpty(news.mNewsId)
                || TextUtils.isEmpty(news.mNewsTitle)
                || TextUtils.isEmpty(news.mChannelId)) {
            LogUtil.e(TAG, "TextUtils.isEmpty(news.newsID):"
                    + TextUtils.isEmpty(news.mNewsId));
            LogUtil.e(TAG, "TextUtils.isEmpty(news.newsTitle):"
                    + TextUtils.isEmpty(news.mNewsTitle));
            LogUtil.e(TAG, "TextUtils.isEmpty(news.channelId):"
                    + TextUtils.isEmpty(news.mChannelId));
            return null;
        }
        // Keys must stay identical to those read in fromCursor, including the recReasion spelling
        // and data2 holding mExtInfo; width, height, hasText, item id, cp style and the derived
        // type are not written.
        ContentValues cv = new ContentValues();
        cv.put("newsID", news.mNewsId);
        cv.put("newsTitle", news.mNewsTitle);
        cv.put("newsSubtitle", news.mNewsSubtitle);
        cv.put("newsDigest", news.mNewsDigest);
        cv.put("newsUrl", news.mNewsUrl);
        cv.put("template", news.mTemplate);
        cv.put("newsType", news.mNewsType);
        cv.put("pic1", news.mPics[PICS_INDEX_ZERO]);
        cv.put("pic2", news.mPics[PICS_INDEX_ONE]);
        cv.put("pic3", news.mPics[PICS_INDEX_TWO]);
        cv.put("source", news.mSource);
        cv.put("tag", news.mTag);
        cv.put("cpId", news.mCpId);
        cv.put("recReasion", news.mRecReason);
        cv.put("unlikeReason", news.mUnlikeReason);
        cv.put("clickTimes", news.mClickTimes);
        cv.put("upTimes", news.mUpTimes);
        cv.put("downTimes", news.mDownTimes);
        cv.put("replyCount", news.mReplyCount);
        cv.put("publishTime", news.mPublishTime);
        cv.put("readFlag", news.mReadFlag);
        cv.put("pageIndex", news.mPageIndex);
        cv.put("channelID", news.mChannelId);
        cv.put("style_type", news.mStyleType);
        cv.put("style_no", news.mStyleNo);
        cv.put("cpName", news.mCpName);
        cv.put("category", news.mCategory);
        cv.put("video_url", news.mVideoUrl);
        cv.put("video_duration", news.mVideoDuration);
        cv.put("video_fileSize", news.mVideoFileSize);
        cv.put("stick_state", news.mStick);
        cv.put("data2", news.mExtInfo);
        cv.put("multiUrlDistribution", news.multiUrlDistribution);
        return cv;
    }

    /**
     * Reads the cursor's current row without moving it; the projection is expected to contain _id
     * and every column that toValues writes.
     */
    public static NewsModel fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        // The new model starts from the no-argument constructor, so fields without a column keep
        // their defaults, such as the list report flag set to true.
        NewsModel newsListItemModel = new NewsModel();
        newsListItemModel.mTableColumId = cursor.getInt(cursor
                .getColumnIndex("_id"));
        newsListItemModel.mNewsId = cursor.getString(cursor
                .getColumnIndex("newsID"));
        newsListItemModel.mCpName = cursor.getString(cursor
                .getColumnIndex("cpName"));
        newsListItemModel.mNewsTitle = cursor.getString(cursor
                .getColumnIndex("newsTitle"));
        newsListItemModel.mCategory = cursor.getString(cursor
                .getColumnIndex("category"));
        newsListItemModel.mNewsSubtitle = cursor.getString(cursor
                .getColumnIndex("newsSubtitle"));
        newsListItemModel.mNewsDigest = cursor.getString(cursor
                .getColumnIndex("newsDigest"));
        newsListItemModel.mNewsUrl = cursor.getString(cursor
                .getColumnIndex("newsUrl"));
        newsListItemModel.mTemplate = cursor
                .getInt(cursor.getColumnIndex("template"));
        newsListItemModel.mNewsType = cursor.getInt(cursor
                .getColumnIndex("newsType"));
        newsListItemModel.mPics[PICS_INDEX_ZERO] = cursor.getString(cursor
                .getColumnIndex("pic1"));
        newsListItemModel.mPics[PICS_INDEX_ONE] = cursor.getString(cursor
                .getColumnIndex("pic2"));
        newsListItemModel.mPics[PICS_INDEX_TWO] = cursor.getString(cursor
                .getColumnIndex("pic3"));
        newsListItemModel.mSource = cursor.getString(cursor
                .getColumnIndex("source"));
        newsListItemModel.mTag = cursor.getString(cursor.getColumnIndex("tag"));
        newsListItemModel.mCpId = cursor.getString(cursor
                .getColumnIndex("cpId"));
        newsListItemModel.mRecReason = cursor.getString(cursor
                .getColumnIndex("recReasion"));
        newsListItemModel.mUnlikeReason = cursor.getString(cursor
                .getColumnIndex("unlikeReason"));
        newsListItemModel.mClickTimes = cursor.getString(cursor
                .getColumnIndex("clickTimes"));
        newsListItemModel.mUpTimes = cursor.getString(cursor
                .getColumnIndex("upTimes"));
        newsListItemModel.mDownTimes = cursor.getString(cursor
                .getColumnIndex("downTimes"));
        newsListItemModel.mReplyCount = cursor.getString(cursor
                .getColumnIndex("replyCount"));
        newsListItemModel.mPublishTime = cursor.getString(cursor
                .getColumnIndex("publishTime"));
        newsListItemModel.mReadFlag = cursor.getInt(cursor
                .getColumnIndex("readFlag"));
        newsListItemModel.mPageIndex = cursor.getInt(cursor
                .getColumnIndex("pageIndex"));
        newsListItemModel.mChannelId = cursor.getString(cursor
                .getColumnIndex("channelID"));
        newsListItemModel.mStyleType = cursor.getInt(cursor
                .getColumnIndex("style_type"));
        newsListItemModel.mStyleNo = cursor.getInt(cursor
                .getColumnIndex("style_no"));
        newsListItemModel.mVideoUrl = cursor.getString(cursor
                .getColumnIndex("video_url"));
        newsListItemModel.mVideoDuration = cursor.getInt(cursor
                .getColumnIndex("video_duration"));
        newsListItemModel.mVideoFileSize = cursor.getInt(cursor
                .getColumnIndex("video_fileSize"));
        newsListItemModel.mStick = cursor.getInt(cursor
                .getColumnIndex("stick_state"));
        newsListItemModel.mExtInfo = cursor.getString(cursor
                .getColumnIndex("data2"));
        newsListItemModel.multiUrlDistribution = cursor.getString(cursor
                .getColumnIndex("multiUrlDistribution"));
        // The display type is not a column, so it is derived again from the loaded template, news
        // type and stick state.
        newsListItemModel.mType = calcType(newsListItemModel.mTemplate,
                newsListItemModel.mNewsType, newsListItemModel.mStick);
        return newsListItemModel;
    }

    /**
     * Copies only the keys present in the JSON; absent keys leave the VideoInfo values as they
     * were.
     */
    private static void jsonToVideoInfo(JSONObject json, VideoInfo vi) throws JSONException {
        if (json.has(VIDEO_URL)) {
            vi.setVideoUrl(json.getString(VIDEO_URL));
        }
        if (json.has(VIDEO_DURATION)) {
            vi.setVideoDuration(json.getInt(VIDEO_DURATION));
        }
        if (json.has(VIDEO_FILE_SIZE)) {
            vi.setVideoFileSize(json.getInt(VIDEO_FILE_SIZE));
        }
    }

    /**
     * Returns without change if either argument is null; otherwise fields are set in sequence, so
     * a JSONException from a required or mistyped key leaves the model partly filled.
     */
    public static void jsonToNewsCardInfo(JSONObject jCard, NewsModel news) throws JSONException {
        if (null == jCard || null == news) {
            return;
        }
        // cardId is required: getString throws JSONException when it is missing, before any field
        // is set.
        news.setNewsId(jCard.getString("cardId"));
        // Template and stick state are set before setNewsInfo because setNewsType, called there,
        // computes mType from both.
        news.setTemplate(getAttrValue(jCard, "template"));
        String publishTime = jCard.optString("pubTime");
        news.setPublishTime(publishTime);
        // optString yields an empty string when title is missing, so the stored title is not null
        // after this step.
        String title = jCard.optString("title");
        title = DiscoverUtil.unEscapeCharacter(title);
        news.setNewsTitle(title);
        if (jCard.has("cpName")) {
            news.setCpName(jCard.getString("cpName"));
        }
        // Values from a nested videoInfo object are copied first; setVideoInfo later overwrites
        // them with any top-level videoUrl, videoDuration or videoFileSize.
        if (jCard.has("videoInfo")) {
            VideoInfo vi = new VideoInfo();
            jsonToVideoInfo(jCard.getJSONObject("videoInfo"), vi);
            news.setVideoUrl(vi.getVideoUrl());
            news.setVideoDuration(vi.getVideoDuration());
            news.setVideoFileSize(vi.getVideoFileSize());
        }
        // Without a category the stick state is explicitly set to not sticky, so a model passed in
        // with a sticky state loses it.
        if (jCard.has("category")) {
            setNewCategory(jCard, news);
        } else {
            news.setStick(STATE_NOT_STICKY);
        }
        setNewsInfo(jCard, news);
    }

    /**
     * 搜索热词
     */
    public static boolean hasHotWords(JSONObject jsonObject) throws JSONException {
        // True only when extInfo exists and JsonToObject parses it into a non-empty hot-word list.
        if (!jsonObject.has("extInfo")) {
            return false;
        }
        // getString throws JSONException if extInfo is present but JSON null, which propagates to
        // the caller.
        String extInfo = jsonObject.getString("extInfo");
        List<HotSearchExtInfo.HotWordsBean> hotWordsList = JsonToObject.getHotWordsList(extInfo);
        if (hotWordsList == null) {
            return false;
        }
        return hotWordsList != null && hotWordsList.size() > 0;
    }

    /**
     * Only the exact, case-sensitive value topNews marks the item sticky; any other category
     * leaves it not sticky.
     */
    private static void setNewCategory(JSONObject jCard, NewsModel news) throws JSONException {
        String category = jCard.getString("category");
        news.setCategory(category);
        if (category != null && category.equals(CATEGORY_STICKY)) {
            news.setStick(STATE_IS_STICKY);
        } else {
            news.setStick(STATE_NOT_STICKY);
        }
    }

    private static void setNewsInfo(JSONObject jCard, NewsModel news) throws JSONException {
        if (jCard.has("hasText")) {
            news.setHasText(jCard.getString("hasText"));
        }
        if (jCard.has("subtitle")) {
            news.setNewsSubtitle(jCard.getString("subtitle"));
        }
        // The digest falls back to the text field and then to an empty string, so it is never null
        // after this step.
        if (jCard.has("digest")) {
            news.setNewsDigest(jCard.getString("digest"));
        } else if (jCard.has("text")) {
            news.setNewsDigest(jCard.getString("text"));
        } else {
            news.setNewsDigest("");
        }
        if (jCard.has("source")) {
            news.setSource(jCard.getString("source"));
        }
        // Without a type key setNewsType is not called, so mType keeps whatever value it already
        // had.
        if (jCard.has("type")) {
            news.setNewsType(getAttrValue(jCard, "type"));
        }
        setImageUrl(jCard, news);
        if (jCard.has("detailUrl")) {
            news.setNewsUrl(jCard.getString("detailUrl"));
        }
        if (jCard.has("tag")) {
            news.setTag(jCard.getString("tag"));
        }
        if (jCard.has("unlikeReason")) {
            news.setUnlikeReason(jCard.getString("unlikeReason"));
        }
        if (jCard.has("cpId")) {
            news.setCpId(jCard.getString("cpId"));
        }
        if (jCard.has("multiUrlDistribution")) {
            news.setMultiUrlDistribution(jCard.getString("multiUrlDistribution"));
        }
        if (jCard.has("extInfo")) {
            news.setExtInfo(jCard.getString("extInfo"));
        }
        setVideoInfo(jCard, news);
        // Every parsed card is marked as news and its playback position is reset to zero.
        news.setStyleType(TAG_NEWS);
        news.setCurrentDuration(0);
    }

    private static void setVideoInfo(JSONObject jCard, NewsModel news) throws JSONException {
        if (jCard.has("width")) {
            news.setWidth(jCard.getInt("width"));
        }
        if (jCard.has("height")) {
            news.setHeight(jCard.getInt("height"));
        }
        if (jCard.has("videoUrl")) {
            news.setVideoUrl(jCard.getString("videoUrl"));
        }
        if (jCard.has("videoDuration")) {
            news.setVideoDuration(jCard.getInt("videoDuration"));
        }
        if (jCard.has("videoFileSize")) {
            news.setVideoFileSize(jCard.getInt("videoFileSize"));
        }
    }

    /**
     * A missing or empty imgUrl leaves the pic slots unchanged; an empty one is also logged. URLs
     * beyond the third are dropped, and slots past the URL count are set to null.
     */
    private static void setImageUrl(JSONObject jCard, NewsModel news) throws JSONException {
        if (jCard.has("imgUrl")) {
            String tempImgUrl = jCard.getString("imgUrl");
            if (!TextUtils.isEmpty(tempImgUrl)) {
                // Trimming first keeps surrounding whitespace off the first and last URLs, since
                // fixUrlsValid never alters the first piece.
                tempImgUrl = tempImgUrl.trim();
                String[] spliturl = tempImgUrl.split(REGEX_SPLIT_URLS);
                String[] fixedUrls = fixUrlsValid(spliturl);
                news.setPic1(fixedUrls.length >= 1 ? fixedUrls[0] : null);
                news.setPic2(fixedUrls.length >= 2 ? fixedUrls[1] : null);
                news.setPic3(fixedUrls.length >= 3 ? fixedUrls[2] : null);
            } else {
                LogUtil.e(TAG, "tempImgUrl is null");
            }
        }
    }


    private static String[] fixUrlsValid(String[] urls) {
        if (isImgUrlsEmpty(urls)) {
            return new String[0];
        }
        for (int i = 0; i < urls.length; i++) {
            if (i != 0) {
                String img = urls[i];
                // The startsWith check keeps a piece that still begins with http from getting the
                // prefix twice.
                if (!img.startsWith(STRING_HTTP)) {
                    urls[i] = "http" + img;
                }
            }
        }
        return urls;
    }

    private static boolean isImgUrlsEmpty(String[] urls) {
        return urls == null || urls.length == 0;
    }

    /**
     * Reads an integer attribute that may arrive as a JSON number or string: getString gives its
     * text, which is then parsed. A missing, empty or unparsable value gives 0, so "15" gives 15
     * and "abc" gives 0 with a warning logged.
     */
    public static int getAttrValue(JSONObject jCard, String name) {
        int num = 0;
        if (jCard.has(name)) {
            try {
                String str = jCard.getString(name);
                if (!TextUtils.isEmpty(str)) {
                    num = Integer.parseInt(str);
                }
            } catch (JSONException e) {
                LogUtil.w(TAG, "getNameValue Exception: " + e.getMessage());
            } catch (NumberFormatException e) {
                LogUtil.w(TAG, "getAttrValue: "
                        + "parse name property to int from jObject failed:"
                        + e.getMessage());
            }
        }
        return num;
    }

    /**
     * 计算新闻列表中包含的广告的数量
     *
     * @param newsList 新闻列表
     * @return 广告数量
     */
    public static int calAdCount(List<NewsModel> newsList) {
        if ((newsList == null) || (newsList.size() == 0)) {
            return 0;
        }
        int count = 0;
        int size = newsList.size();
        for (int i = 0; i < size; ++i) {
            NewsModel news = newsList.get(i);
            // Counting goes by style type alone, so exactly the items set to TAG_AD through
            // setStyle or setStyleType are counted.
            if (news.getStyleType() == TAG_AD) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Sticky items always get 400, whatever the template. Templates 15 and 4 are refined by news
     * type, and any other template is returned as is, so template 7 gives 7 for every news type.
     */
    public static int calcType(int template, int newsType, int stickState) {
        int type;
        if (stickState == STATE_IS_STICKY) {
            type = 400;
        } else {
            if (template == 15) {
                // 大图模版
                type = calcBigImgType(template, newsType);
            } else if (template == 4) {
                // 右图模版
                type = calcRightImgType(template, newsType);
            } else {
                type = template;
            }
        }
        return type;
    }

    /**
     * For template 4: text gives 16, image or images give 4, video gives 91, and any other news
     * type keeps 4.
     */
    private static int calcRightImgType(int template, int newsType) {
        int calcTemplate = template;
        if (newsType == NEWS_TYPE_TEXT) {
            calcTemplate = 16;
        } else if (isRightImg(newsType)) {
            calcTemplate = 4;
        } else if (newsType == NEWS_TYPE_VIDEO) {
            calcTemplate = 91;
        }
        return calcTemplate;
    }

    private static boolean isRightImg(int newsType) {
        return (newsType == NEWS_TYPE_IMG)
                || (newsType == NEWS_TYPE_IMGS);
    }

    /**
     * For template 15: image or images give 15, and video gives 19 when Utils.isChinaRegion and
     * NewsUtil.isShortVideoSupport both hold, otherwise 90. Any other news type, text included,
     * keeps 15.
     */
    private static int calcBigImgType(int template, int newsType) {
        int calcTemplate = template;
        if ((newsType == NEWS_TYPE_IMG) || (newsType == NEWS_TYPE_IMGS)) {
            calcTemplate = 15;
        } else if (newsType == NEWS_TYPE_VIDEO) {
            if (Utils.isChinaRegion()&&NewsUtil.isShortVideoSupport()) {
                calcTemplate = 19;
            } else {
                calcTemplate = 90;
            }
        }
        return calcTemplate;
    }

    public int getStick() {
        return mStick;
    }

    public void setStick(int stick) {
        this.mStick = stick;
    }

    public boolean isAdPosition() {
        return mIsAdPosition;
    }

    public void setAdPosition(boolean adPosition) {
        this.mIsAdPosition = adPosition;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public int getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.mVideoDuration = videoDuration;
    }

    public int getVideoFileSize() {
        return mVideoFileSize;
    }

    public void setVideoFileSize(int videoFileSize) {
        this.mVideoFileSize = videoFileSize;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCpName() {
        return mCpName;
    }

    public void setCpName(String cpName) {
        mCpName = cpName;
    }

    /**
     * The base model always reports itself as not an ad and not expired, and it has no native ad
     * to return.
     */
    public boolean isAd() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }

    public INativeAd getNativeAd() {
        return null;
    }

    public String getExtInfo() {
        return mExtInfo;
    }

    public void setExtInfo(String extInfo) {
        mExtInfo = extInfo;
    }

    public String getMultiUrlDistribution() {
        return multiUrlDistribution;
    }

    public void setMultiUrlDistribution(String multiUrlDistribution) {
        this.multiUrlDistribution = multiUrlDistribution;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * A null style is ignored and leaves the current values; otherwise type, order and ad id are
     * copied together.
     */
    public void setStyle(NewsStyle style) {
        if (style != null) {
            mStyleType = style.getType();
            mStyleNo = style.getOrder();
            mSytleAdid = style.getStyleAdid();
        }
    }

    public int getStyleNo() {
        return mStyleNo;
    }

    public void setStyleNo(int styleNo) {
        mStyleNo = styleNo;
    }

    public int getStyleType() {
        return mStyleType;
    }

    public void setStyleType(int styleType) {
        mStyleType = styleType;
    }

    public String getSytleAdid() {
        return mSytleAdid;
    }

    public void setSytleAdid(String sytleAdid) {
        mSytleAdid = sytleAdid;
    }

    public int getTemplate() {
        return mTemplate;
    }

    public void setTemplate(int template) {
        mTemplate = template;
    }

    public int getTableColumId() {
        return mTableColumId;
    }

    public void setTableColumId(int f) {
        mTableColumId = f;
    }

    /**
     * Getter and setter both pass the id through ResultUtils.commonSetFunction, while hashCode,
     * equals and toValues read mNewsId directly.
     */
    public String getNewsId() {
        return ResultUtils.commonSetFunction(mNewsId);
    }

    public void setNewsId(String f) {
        mNewsId = ResultUtils.commonSetFunction(f);
    }
    public String getHasText() {
        return mHasText;
    }

    public void setHasText(String hasText) {
        mHasText = hasText;
    }

    public String getNewsTitle() {
        return mNewsTitle;
    }

    public void setNewsTitle(String f) {
        mNewsTitle = f;
    }

    public String getNewsSubtitle() {
        return mNewsSubtitle;
    }

    public void setNewsSubtitle(String f) {
        mNewsSubtitle = f;
    }

    public String getNewsDigest() {
        return mNewsDigest;
    }

    public void setNewsDigest(String f) {
        mNewsDigest = f;
    }

    public String getHorImgUrl() {
        return mHorImgUrl;
    }

    public void setHorImgUrl(String horImgUrl) {
        this.mHorImgUrl = horImgUrl;
    }

    public String getNewsUrl() {
        return mNewsUrl;
    }

    public void setNewsUrl(String f) {
        mNewsUrl = f;
    }

    public int getNewsType() {
        return ResultUtils.commonSetFunction(mNewsType);
    }

    public boolean isPushNews() {
        return mIsPushNews;
    }

    public void setPushNews(boolean isPushNews) {
        this.mIsPushNews = isPushNews;
    }

    /**
     * Recomputes mType from the current template and stick state, so those must be set first;
     * setTemplate and setStick alone do not update mType.
     */
    public void setNewsType(int f) {
        mNewsType = ResultUtils.commonSetFunction(f);
        mType = calcType(mTemplate, f, mStick);
    }

    public String getPic1() {
        return ResultUtils.commonSetFunction(mPics[PICS_INDEX_ZERO]);
    }

    public void setPic1(String f) {
        mPics[PICS_INDEX_ZERO] = ResultUtils.commonSetFunction(f);
    }

    public String getPic2() {
        return ResultUtils.commonSetFunction(mPics[PICS_INDEX_ONE]);
    }

    public void setPic2(String f) {
        mPics[PICS_INDEX_ONE] = ResultUtils.commonSetFunction(f);
    }

    public String getPic3() {
        return ResultUtils.commonSetFunction(mPics[PICS_INDEX_TWO]);
    }

    public void setPic3(String f) {
        mPics[PICS_INDEX_TWO] = ResultUtils.commonSetFunction(f);
    }

    public String getSource() {
        return ResultUtils.commonSetFunction(mSource);
    }

    public void setSource(String f) {
        mSource = f;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * A null or empty tag is stored as Feed, so after this call the tag is never empty.
     */
    public void setTag(String f) {
        if (TextUtils.isEmpty(f)) {
            mTag = "Feed";
            return;
        }
        mTag = f;
    }

    public String getCpId() {
        return mCpId;
    }

    public void setCpId(String f) {
        mCpId = f;
    }

    public String getRecReason() {
        return mRecReason;
    }

    public void setRecReason(String f) {
        mRecReason = f;
    }

    public String getUnlikeReason() {
        return mUnlikeReason;
    }

    public void setUnlikeReason(String f) {
        mUnlikeReason = f;
    }

    public String getClickTimes() {
        return mClickTimes;
    }

    public void setClickTimes(String f) {
        mClickTimes = f;
    }

    public String getUpTimes() {
        return mUpTimes;
    }

    public void setUpTimes(String f) {
        mUpTimes = f;
    }

    public String getDownTimes() {
        return mDownTimes;
    }

    public void setDownTimes(String f) {
        mDownTimes = f;
    }

    public String getReplyCount() {
        return mReplyCount;
    }

    public void setReplyCount(String f) {
        mReplyCount = f;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String f) {
        mPublishTime = f;
    }

    public int getReadFlag() {
        return mReadFlag;
    }

    public void setReadFlag(int f) {
        mReadFlag = f;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String f) {
        mChannelId = f;
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }


    public boolean getMainReport() {
        return mIsMainReport;
    }

    public void setMainReport(boolean mainReport) {
        mIsMainReport = mainReport;
    }

    public boolean getListReport() {
        return mIsListReport;
    }

    public void setListReport(boolean listReport) {
        mIsListReport = listReport;
    }

    public int getCurrentDuration() {
        return mCurrentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.mCurrentDuration = currentDuration;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getTabNewsType() {
        return tabNewsType;
    }

    public void setTabNewsType(String tabNewsType) {
        this.tabNewsType = tabNewsType;
    }

    /**
     * Hashes by news id when it is non-empty, otherwise by identity, in line with equals for items
     * that carry an id.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(mNewsId)) {
            return mNewsId.hashCode();
        }
        return super.hashCode();
    }

    /**
     * Equal only for the exact same runtime class and an equal non-null news id, so an instance of
     * a subclass never equals a plain NewsModel.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if ((that == null) || (getClass() != that.getClass())) {
            return false;
        }
        if (!(that instanceof NewsModel)) {
            return false;
        }
        NewsModel newsModel = (NewsModel) that;
        String thatNewsId = newsModel.mNewsId;
        return (thatNewsId != null) && thatNewsId.equals(this.mNewsId);
    }

    @Override
    public ArrayList<UnlikeLabel> provider() {
        String unlikeReason = getUnlikeReason();

        if (TextUtils.isEmpty(unlikeReason)) {
            return null;
        }
        int initialCapacity = 16;

        ArrayList<UnlikeLabel> newsUnlikeLabels = new ArrayList<>(initialCapacity);
        for (String itemUnlikeLabel : unlikeReason.split(",")) {
            if (!TextUtils.isEmpty(itemUnlikeLabel)) {
                UnlikeLabel newsUnlikeLabel = new UnlikeLabel();
                newsUnlikeLabel.setLabelName(itemUnlikeLabel);
                newsUnlikeLabels.add(newsUnlikeLabel);
            }
        }
        return newsUnlikeLabels;
    }

    @Override
    public int compareTo(NewsModel newsModel) {
        return (mStyleNo < newsModel.mStyleNo) ? -1 : ((mStyleNo == newsModel.mStyleNo) ? 0 : 1);
    }

    public HiAdModel getAfterAd() {
        return mAfterAd;
    }

    public void setAfterAd(HiAdModel afterAd) {
        mAfterAd = afterAd;
    }

    public String getCpStyle() {
        // A null cp style reads as "0"; the stored field stays null.
        return mCpStyle == null ? "0" : mCpStyle;
    }

    public void setCpStyle(String cpStyle) {
        mCpStyle = cpStyle;
    }

    public List<NewsModel> getExtNewsList() {
        return mExtNewsList;
    }

    /**
     * Clears and then copies into the same instance, and null or empty input just clears. The list
     * returned by getExtNewsList must not be passed in, because clear runs before addAll.
     */
    public void setExtNewsList(List<NewsModel> mExtNewsList) {
        this.mExtNewsList.clear();
        if (mExtNewsList == null || mExtNewsList.isEmpty()) {
            return;
        }
        this.mExtNewsList.addAll(mExtNewsList);
    }

    public List<NewsModel> getSmallVideoVisibleList() {
        return mSmallVideoVisibleList;
    }

    /**
     * Follows the same clear-then-copy rule as setExtNewsList, including not passing in the list
     * this class's getter returned.
     */
    public void setSmallVideoVisibleList(List<NewsModel> mSmallVideoVisibleList) {
        this.mSmallVideoVisibleList.clear();
        if (mSmallVideoVisibleList == null || mSmallVideoVisibleList.isEmpty()) {
            return;
        }
        this.mSmallVideoVisibleList.addAll(mSmallVideoVisibleList);
    }
}
