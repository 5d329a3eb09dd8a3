/*
 * Turns video query responses into NewsModel feed items that can be shared. transform walks each
 * recommended group's content list, and transformVodDetail walks a detail list of VodBriefInfo.
 * Both take a share URL base from preferences, falling back to a config property, and fill a
 * NewsModel with title, picture, first artist's name and share link. They keep an item only when
 * its first volume and first volume source exist, and they store the ids needed for playback as a
 * JSON string in the video URL. Picture URLs come from a chain of private overloads that prefer
 * some image kinds and sizes over others.
 */
package com.huawei.commonlib.model;

import com.huawei.mirror.common.R;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.request.bean.ArtistBriefInfo;
import com.huawei.mirror.request.bean.Content;
import com.huawei.mirror.request.bean.Picture;
import com.huawei.mirror.request.bean.PictureItem;
import com.huawei.mirror.request.bean.RecmVod;
import com.huawei.mirror.request.bean.VodBriefInfo;
import com.huawei.mirror.request.bean.VolumeInfo;
import com.huawei.mirror.request.bean.VolumeSourceInfo;
import com.huawei.mirror.request.resp.QueryRecmResp;
import com.huawei.mirror.request.resp.QueryVodInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.PathConstants;
import unnamed.PreferenceNames;

/**
 * All members are static and no state is kept besides the log tag, so the methods can be called
 * from anywhere without setup.
 */
public class TransformQueryRecm {
    private static final String TAG = "TransformQueryRecm";

    /**
     * Get artist's id
     *
     * @param vodBriefInfo VodBriefInfo
     * @return the artistId
     */
    public static String getArtiestId(VodBriefInfo vodBriefInfo) {
        // Only the first artist counts; a null input, an empty artist list or a null first entry
        // all give an empty string, never null.
        if (vodBriefInfo == null) {
            Logger.w(TAG, "getArtiestId, but vodBriefInfo is null");
            return "";
        }
        ArtistBriefInfo artistBriefInfo = ArrayUtils.getListElement(vodBriefInfo.getArtist(), 0);
        if (null != artistBriefInfo) {
            return artistBriefInfo.getArtistId();
        }
        return "";
    }

    /**
     * Get artist's name
     *
     * @param vodBriefInfo VodBriefInfo
     * @return the artistName
     */
    public static String getArtiestName(VodBriefInfo vodBriefInfo) {
        if (vodBriefInfo == null) {
            Logger.w(TAG, "getArtiestName, but vodBriefInfo is null");
            return "";
        }
        // Same first-artist lookup as getArtiestId; the returned name itself is not checked, so
        // whatever the artist holds is passed through.
        ArtistBriefInfo artistBriefInfo = ArrayUtils.getListElement(vodBriefInfo.getArtist(), 0);
        if (null != artistBriefInfo) {
            return artistBriefInfo.getArtistName();
        }
        return "";
    }

    @Nullable
    public static String getPictureUrl(Content content) {
        if (content == null) {
            return null;
        }
        // The content's own picture is tried first, and the VOD's picture is used only when that
        // yields a null or empty URL; the result is null when neither gives one.
        String url = getPictureUrl(content.getPicture());
        if (StringUtils.isNotEmpty(url)) {
            return url;
        }
        if (content.getVod() != null) {
            return getPictureUrl(content.getVod().getPicture());
        }
        return null;
    }

    public static String getShareHtml(String id, String url) {
        // The base URL fills the format's first placeholder and the VOD id the second, so
        // SHARE_HTML_FORMAT must expect them in that order.
        return String.format(PathConstants.SHARE_HTML_FORMAT, url, id);
    }

    /**
     * transform
     *
     * @param respMessage RespMessage
     * @return the list of NewsModel
     */
    public static List<NewsModel> transform(QueryRecmResp respMessage) {
        // The preference value video_share_url wins, and the VIDEO_SHARE_URL config property is
        // read only when that value is empty.
        String webUrl = SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME, "video_share_url");
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = ConfigManager.getInstance().getProperty("VIDEO_SHARE_URL");
        }
        ArrayList<NewsModel> newsModels = new ArrayList<>();
        // A null response or a null vod list skips all conversion and returns an empty list, never
        // null.
        if (null != respMessage && null != respMessage.getVods()) {
            Logger.i(TAG, "Recommend data for net size: " + respMessage.getVods().size());
            for (RecmVod vod : respMessage.getVods()) {
                // Groups with no contents are skipped after logging, so one empty group does not
                // stop the rest.
                if (ArrayUtils.isEmpty(vod.getContentList())) {
                    Logger.i(TAG, vod.getTitle() + " content is null!");
                    continue;
                }
                Logger.i(TAG, vod.getTitle() + " content size: " + vod.getContentList().size());
                for (Content content : vod.getContentList()) {
                    // Only content of type 1 that carries VOD info is converted; all other entries
                    // are dropped without a log.
                    if (content.getType() != 1) {
                        continue;
                    }
                    VodBriefInfo vodInfo = content.getVod();
                    if (vodInfo == null) {
                        continue;
                    }
                    NewsModel model = new NewsModel();
                    // Here the item id is the content id, while transformVodDetail uses the VOD id
                    // for the same field.
                    String id = content.getContentId();
                    String title = vodInfo.getVodName();
                    String imgUrl = getPictureUrl(vodInfo.getPicture());
                    String urlContent = getShareHtml(vodInfo.getVodId(), webUrl);
                    Logger.d(TAG, "transform->" + id + " |" + title + " |" + imgUrl + " |" + urlContent);
                    // Every item gets the same localized default share text, read through the
                    // application context, which must therefore be available before this runs.
                    model.setNewsDigest(AppContext.getContext().getString(R.string.hw_mirror_share_default_description));
                    model.setSource(getArtiestName(vodInfo));
                    // Type 18 and cp id 901 are the same fixed values for every model built here
                    // and in transformVodDetail.
                    model.setType(18);
                    model.setNewsId(id);
                    model.setNewsTitle(title);
                    model.setPic1(imgUrl);
                    model.setCpId("901");
                    model.setNewsUrl(urlContent);
                    model.setVodInfo(vodInfo);
                    // The model is filled before this check, but without a first volume and a
                    // first volume source the continue discards it and it never reaches the
                    // result.
                    VolumeInfo volumeInfo = ArrayUtils.getListElement(vodInfo.getVolume(), 0);
                    if (null == volumeInfo) {
                        continue;
                    }
                    VolumeSourceInfo volumeSourceInfo = ArrayUtils.getListElement(volumeInfo.getVolumeSourceInfos(), 0);
                    if (null == volumeSourceInfo) {
                        continue;
                    }
                    // The video URL holds JSON rather than a link, with keys mvId, volumeId,
                    // spVolumeId and spId. If any put throws, the item is logged and left out.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("mvId", vodInfo.getVodId());
                        jsonObj.put("volumeId", volumeInfo.getVolumeId());
                        jsonObj.put("spVolumeId", volumeSourceInfo.getSpVolumeId());
                        jsonObj.put("spId", volumeSourceInfo.getSpId());
                        model.setVideoUrl(jsonObj.toString());
                        newsModels.add(model);
                    } catch (JSONException exception) {
                        Logger.e(TAG, "generate video url fail", exception);
                    }
                }
            }
            Logger.i(TAG, "Recommend data transform size: " + newsModels.size());
            return newsModels;
        } else {
            Logger.i(TAG, "Recommend data for net is null!");
        }
        return newsModels;
    }

    /**
     * transformVodDetail
     *
     * @param resp QueryVodInfoResp
     * @return the list of NewsModel
     */
    public static List<NewsModel> transformVodDetail(QueryVodInfoResp resp) {
        String webUrl = SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME, "video_share_url");
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = ConfigManager.getInstance().getProperty("VIDEO_SHARE_URL");
        }
        ArrayList<NewsModel> newsModels = new ArrayList<>();
        // A null resp or VOD list gives an empty list, as in transform; null entries
        // inside the list are skipped.
        if (null == resp || null == resp.getVodInfo()) {
            return newsModels;
        }
        for (VodBriefInfo vodInfo : resp.getVodInfo()) {
            if (vodInfo == null) {
                continue;
            }
            NewsModel model = new NewsModel();
            // Unlike transform, the item id is the VOD id and no content type filter applies,
            // since the response already lists VODs directly.
            String id = vodInfo.getVodId();
            String title = vodInfo.getVodName();
            String imgUrl = getPictureUrl(vodInfo.getPicture());
            String urlContent = getShareHtml(vodInfo.getVodId(), webUrl);
            Logger.i(TAG, "transformVodDetail->" + id + " |" + title + " |" + imgUrl + " |" + urlContent);
            // Default shared summary information
            model.setNewsDigest(AppContext.getContext().getString(R.string.hw_mirror_share_default_description));
            model.setType(18);
            model.setNewsId(id);
            model.setNewsTitle(title);
            model.setPic1(imgUrl);
            model.setCpId("901");
            model.setNewsUrl(urlContent);
            model.setVodInfo(vodInfo);
            model.setSource(getArtiestName(vodInfo));
            // As in transform, only a VOD with a first volume and a first volume source ends up in
            // the list.
            VolumeInfo volumeInfo = ArrayUtils.getListElement(vodInfo.getVolume(), 0);
            if (null == volumeInfo) {
                continue;
            }

            VolumeSourceInfo volumeSourceInfo = ArrayUtils.getListElement(volumeInfo.getVolumeSourceInfos(), 0);
            if (null == volumeSourceInfo) {
                continue;
            }

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("mvId", vodInfo.getVodId());
                jsonObj.put("volumeId", volumeInfo.getVolumeId());
                jsonObj.put("spVolumeId", volumeSourceInfo.getSpVolumeId());
                jsonObj.put("spId", volumeSourceInfo.getSpId());
                String videoUrl = jsonObj.toString();
                Logger.i(TAG, "videoUrl:" + videoUrl);
                model.setVideoUrl(videoUrl);
                newsModels.add(model);
            } catch (JSONException exception) {
                Logger.e("generate video url fail", exception);
            }
        }
        return newsModels;
    }

    @Nullable
    private static String getPictureUrl(Picture picture) {
        // Image kinds are tried in the order on-play image, vertical poster, then title; the first
        // non-empty URL wins, and otherwise the title lookup's result, which may be null, is
        // returned.
        if (picture == null) {
            return null;
        }
        String url = getPictureUrl(picture.getOnPlayImg());
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getPictureUrl(picture.getVerticalPoster());
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getPictureUrl(picture.getTitle());
        return url;
    }

    @Nullable
    private static String getPictureUrl(List<PictureItem> items) {
        // Within one image kind, sizes are tried in the order M, F, S, and S is returned as is,
        // even when null.
        if (ArrayUtils.isEmpty(items)) {
            return null;
        }
        String url = getPictureUrl(items, "M");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = getPictureUrl(items, "F");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return getPictureUrl(items, "S");
    }

    @Nullable
    private static String getPictureUrl(List<PictureItem> items, String size) {
        if (ArrayUtils.isEmpty(items)) {
            return null;
        }
        // Items are scanned in list order, and an item of the right size whose URLs are all empty
        // does not end the search. For example, for size M the items [M with [""], M with ["a"]]
        // give "a", while [F with ["b"]] gives null.
        for (PictureItem item : items) {
            if (!StringUtils.isEqual(item.getSize(), size)) {
                continue;
            }
            List<String> urls = item.getUrl();
            if (ArrayUtils.isEmpty(urls)) {
                continue;
            }
            for (String url : urls) {
                if (StringUtils.isNotEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }
}
