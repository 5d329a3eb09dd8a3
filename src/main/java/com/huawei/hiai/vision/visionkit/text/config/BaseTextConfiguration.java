/*
 * Settings for a text recognition request: an optional region of interest, a result level, an
 * engine type and the original image size, each serialized by Gson under its annotated key.
 * setROI, setLevel and setEngineType check their input; when it is out of range they log a warning
 * and return false, and the field keeps its old value. The image size setters accept any value.
 */
package com.huawei.hiai.vision.visionkit.text.config;

import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.image.entity.BasicConfiguration;

public class BaseTextConfiguration extends BasicConfiguration {
    private static final String TAG = "TextConfiguration";
    /**
     * Both constant sets carry the same values 0, 1 and 2, so either set can be passed to
     * setLevel.
     */
    public static final int TEXT_LEVAL_BLOCK = 0;
    public static final int TEXT_LEVAL_LINE = 1;
    public static final int TEXT_LEVAL_CHAR = 2;
    public static final int TEXT_LEVEL_BLOCK = 0;
    public static final int TEXT_LEVEL_LINE = 1;
    public static final int TEXT_LEVEL_CHAR = 2;

    @SerializedName("roi")
    private Rect mROI = null; // region of interest

    @SerializedName("level")
    private int mLevel = TEXT_LEVAL_LINE; // text block, text line or char

    @SerializedName("width")
    private int mOriImageWidth;

    @SerializedName("height")
    private int mOriImageHeight;

    @SerializedName("engine_type")
    private int mEngineType;

    public Rect getROI() {
        return mROI;
    }

    /**
     * 校验进来的roi是否有问题，left、right、top、bottom 等参数是否合法。
     *
     * @param roi roi区域，可能为null
     */
    private boolean checkInvalidROI(Rect roi) {
        // Null counts as valid, so setROI(null) clears the region. Otherwise left and top must be
        // at least 0, and right and bottom must be strictly greater. Rect(0, 0, 100, 50) passes;
        // Rect(10, 20, 10, 40) fails because right equals left.
        return roi != null && (roi.left < 0 || roi.right <= roi.left || roi.top < 0 || roi.bottom <= roi.top);
    }

    /**
     * set roi
     *
     * @param roi roi
     * @return true 正常设置 false 数据错误，未设置roi
     */
    public boolean setROI(Rect roi) {
        if (checkInvalidROI(roi)) {
            CVLog.w(TAG, "roi is invalid.");
            return false;
        }
        // Keeps the caller's Rect object itself, so later edits to that object also change this
        // configuration.
        mROI = roi;
        return true;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * 设置能力调用层级
     *
     * @param level level
     * @return true 正常设置 false 数据错误，未设置level
     */
    public boolean setLevel(int level) {
        // Accepts only 0 to 2; a value such as 3 or -1 leaves the current level, by default the
        // line level, in place.
        if (level < TEXT_LEVAL_BLOCK || level > TEXT_LEVAL_CHAR) {
            CVLog.w(TAG, "level is invalid.");
            return false;
        } else {
            mLevel = level;
            return true;
        }
    }

    /**
     * 获取能力的引擎类型
     */
    public int getEngineType() {
        return mEngineType;
    }

    /**
     * 设置能力的引擎类型
     */
    public boolean setEngineType(int engineType) {
        // Accepts only values from 196609 to 196614 inclusive; until a valid value is set, the
        // field stays 0.
        if (engineType < 196609 || engineType > 196614) {
            CVLog.w(TAG, "engineType is invalid.");
            return false;
        } else {
            mEngineType = engineType;
            return true;
        }
    }

    /**
     * get original image width
     */
    public int getOriImageWidth() {
        return mOriImageWidth;
    }

    /**
     * set original image width
     */
    public void setOriImageWidth(int width) {
        mOriImageWidth = width;
    }

    /**
     * get original image height
     */
    public int getOriImageHeight() {
        return mOriImageHeight;
    }

    /**
     * set original image height
     */
    public void setOriImageHeight(int height) {
        mOriImageHeight = height;
    }
}
