/*
 * Wraps a native ad as a NewsModel so ads can sit in the news list. It goes to the database
 * through toValues, which serializes the ad into column data1, and comes back through
 * fromAdCursor, which deserializes it and refills title, source and images. setNativeAd does the
 * same refill for a live ad.
 */
package com.huawei.mirror.discover.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.encrypt.HexConver;
import com.huawei.mirror.discover.util.ResultUtils;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class HiAdModel extends NewsModel {
    private static final String TAG = "HiAdModel";
    private static final String PREFIX_ID = "ad";
    private static final int BYTE_SIZE = 8;

    private static final int CHANNEL_ID = 3;
    private static final String LOCAL_AD_CHANNEL_ID = "3";

    private static final int IMG_SIZE = 2;
    private String mAdId;

    private INativeAd mNativeAd;

    /**
     * Every new model gets a random "ad"-prefixed ID and news type 0; fromAdCursor later
     * overwrites the ID with the stored one.
     */
    public HiAdModel() {
        mNewsId = getSecureRandomAdId();
        mNewsType = 0;
    }

    /**
     * 将广告Model转为ContentValues存入数据库
     *
     * @param model
     * @return ContentValues
     */
    public static ContentValues toValues(HiAdModel model) {
        // Returns null for a null model or a model without an ad, so callers must skip a null
        // result. The channel is written as the int 3, the ad goes through the library's
        // serializer, and stick_state is fixed at 0.
        ContentValues contentValues = null;
        if (model == null) {
            LogUtil.e(TAG, "toValues model is null");
            return null;
        } else if (model.mNativeAd == null) {
            LogUtil.e(TAG, "toValues model.mNativeAd is null");
            return null;
        }
        contentValues = new ContentValues();
        contentValues.put("style_type", model.mStyleType);
        contentValues.put("newsID", model.mNewsId);
        contentValues.put("newsTitle", model.mNativeAd.getTitle());
        contentValues.put("template", model.mTemplate);
        contentValues.put("newsType", model.mNewsType);
        contentValues.put("channelID", CHANNEL_ID);
        contentValues.put("data1", INativeAd.Converter.serialization(model.mNativeAd));
        contentValues.put("stick_state", 0);
        LogUtil.i(TAG, "toValues HiAd serialization");
        return contentValues;
    }

    /**
     * 将数据从Cursor中取出，并转成 HiAdModel
     *
     * @param cursor {@link Cursor}
     * @return HiAdModel
     */
    public static HiAdModel fromAdCursor(Cursor cursor) {
        // Every column read here must exist, since getColumnIndex returns -1 for a missing column
        // and the read then fails. mType copies the template value.
        if (cursor == null) {
            LogUtil.e(TAG, "fromCursor cursor is null");
            return null;
        }
        HiAdModel newsModel = new HiAdModel();
        newsModel.mStyleType = cursor.getInt(cursor.getColumnIndex("style_type"));
        newsModel.mTableColumId = cursor.getInt(cursor.getColumnIndex("_id"));
        newsModel.mNewsId = cursor.getString(cursor.getColumnIndex("newsID"));
        newsModel.mNewsTitle = cursor.getString(cursor.getColumnIndex("newsTitle"));
        newsModel.mTemplate = cursor.getInt(cursor.getColumnIndex("template"));
        newsModel.mType = newsModel.mTemplate;
        newsModel.mNativeAd =
            INativeAd.Converter.deserialization(cursor.getString(cursor.getColumnIndex("data1")));
        // If deserialization fails, the model keeps its stored ID and title but gets no source or
        // images.
        if (newsModel.mNativeAd == null) {
            LogUtil.e(TAG, newsModel.mNewsTitle + " fromCursor mNativeAd is null");
        } else {
            newsModel.mSource = newsModel.mNativeAd.getLabel();
            newsModel.setImages();
        }
        return newsModel;
    }

    /**
     * 生成一个随机的ID
     *
     * @return String 随机生成的ID
     */
    private String getSecureRandomAdId() {
        // Builds the ID from 8 fresh SecureRandom bytes: "ad" followed by their HexConver hex
        // form.
        SecureRandom secureRandom = new SecureRandom();
        byte[] byteData = new byte[8];
        secureRandom.nextBytes(byteData);
        return PREFIX_ID + HexConver.toHex(byteData);
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getAdId() {
        return mAdId;
    }

    @Override
    public ArrayList<UnlikeLabel> provider() {
        // Returns null when there is no ad or the ad gives no close keywords. Otherwise it builds
        // one UnlikeLabel per keyword, so an empty keyword list gives an empty list.
        if (null == mNativeAd) {
            LogUtil.e(TAG, "provider mNativeAd is null");
            return null;
        }
        ArrayList<UnlikeLabel> unlikeLabelList = null;
        List<String> stringList = mNativeAd.getAdCloseKeyWords();
        if (stringList != null) {
            unlikeLabelList = new ArrayList<>(16);
            for (String str : stringList) {
                UnlikeLabel unlikeLabel = new UnlikeLabel();
                unlikeLabel.setLabelName(str);
                unlikeLabelList.add(unlikeLabel);
            }
        }
        return unlikeLabelList;
    }

    @Override
    public String getPic1() {
        // Reads slot 0 of mPics; getPic2 and getPic3 read slots 1 and 2, so mPics must hold at
        // least three entries.
        return ResultUtils.commonSetFunction(mPics[0]);
    }

    @Override
    public String getPic2() {
        return ResultUtils.commonSetFunction(mPics[1]);
    }

    @Override
    public String getPic3() {
        return ResultUtils.commonSetFunction(mPics[2]);
    }

    public void setNativeAd(INativeAd nativeAd) {
        mNativeAd = nativeAd;
        // A null ad is stored as is and leaves title, source, channel and images unchanged.
        if (mNativeAd != null) {
            mNewsTitle = mNativeAd.getTitle();
            mSource = mNativeAd.getLabel();
            mChannelId = LOCAL_AD_CHANNEL_ID;
            setImages();
        }
    }

    /**
     * Needs a non-null mNativeAd; both callers check this first. It copies at most mPics.length
     * URLs, so a list with one image replaces only mPics[0] and leaves the other slots as they
     * were.
     */
    private void setImages() {
        List<ImageInfo> imgList = mNativeAd.getImageInfos();
        if (imgList != null) {
            int len = Math.min(imgList.size(), mPics.length);
            for (int i = 0; i < len; i++) {
                ImageInfo info = imgList.get(i);
                mPics[i] = info.getUrl();
            }
        }
    }

    @Override
    public INativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * 广告是否可用，当广告返回空时，模型无效
     *
     * @return boolean
     */
    public boolean isValid() {
        // Needs a present ad that also reports itself valid.
        return mNativeAd != null && mNativeAd.isValid();
    }

    /**
     * 是否过期
     *
     * @return boolean
     */
    @Override
    public boolean isExpired() {
        // A model without an ad counts as expired.
        return mNativeAd != null ? mNativeAd.isExpired() : true;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is identity only. It stays consistent with hashCode, since the same object
        // always has the same mNewsId.
        if (this == obj) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        String value = mNewsId;
        // Uses the news ID's hash when the ID is non-empty, otherwise the inherited hash.
        if (!TextUtils.isEmpty(value)) {
            result = value.hashCode();
            return result;
        }
        return super.hashCode();
    }

    @Override
    public boolean isAd() {
        return true;
    }
}
