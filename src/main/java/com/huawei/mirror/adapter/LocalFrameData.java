/*
 * Builds frame entries from frame and poster images bundled in the app assets. loadLocalFrames
 * lists the common folders plus either the right-to-left or the left-to-right special folders,
 * chosen by the current layout direction, and buildFrameList turns each file name present in both
 * a frame folder and its poster folder into a local entry marked as available. getFrameCount
 * counts frame files on its own and caches the total in a static field.
 */
package com.huawei.mirror.adapter;

import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FrameInfo;

/**
 * 本地画框数据源
 */
public class LocalFrameData {
    private static final String TAG = "LocalFrameData";

    /**
     * Ends with a separator, so the derived paths read like "default_frame/frame/common" when the
     * separator is "/".
     */
    public static final String defaultFrameDir = "default_frame" + File.separator;

    public static final String commonFrameDir =
            defaultFrameDir + "frame" + File.separator + "common";

    public static final String specialLtrFrameDir =
            defaultFrameDir + "frame" + File.separator + "special_ltr";

    public static final String specialRtlFrameDir =
            defaultFrameDir + "frame" + File.separator + "special_rtl";

    public static final String commonPosterDir =
            defaultFrameDir + "poster" + File.separator + "common";

    public static final String specialLtrPosterDir =
            defaultFrameDir + "poster" + File.separator + "special_ltr";

    public static final String specialRtlPosterDir =
            defaultFrameDir + "poster" + File.separator + "special_rtl";

    /**
     * -1 means not yet counted; getFrameCount replaces it after a successful listing.
     */
    public static int frameCount = -1;

    /**
     * 加载本地画框数据
     *
     * @return java.util.List<FrameInfo>
     */
    public static List<FrameInfo> loadLocalFrames() {
        List<FrameInfo> result = new ArrayList<>();

        // An IOException from any listing ends loading early, and entries already added, such as
        // the common ones, are still returned.
        try {
            AssetManager manager = AppContext.getContext().getAssets();

            String[] commonFrameNames = manager.list(commonFrameDir);
            String[] commonPosterNames = manager.list(commonPosterDir);
            List<FrameInfo> commonDataInfos = buildFrameList(commonFrameDir, commonPosterDir, commonFrameNames, commonPosterNames);
            result.addAll(commonDataInfos);

            if (LanguageUtils.isRTL()) {
                String[] specialRtlFrameNames = manager.list(specialRtlFrameDir);
                String[] specialRtlPosterNames = manager.list(specialRtlPosterDir);
                List<FrameInfo> specialRtlDataInfos = buildFrameList(specialRtlFrameDir, specialRtlPosterDir, specialRtlFrameNames, specialRtlPosterNames);
                result.addAll(specialRtlDataInfos);
            } else {
                String[] specialLtrFrameNames = manager.list(specialLtrFrameDir);
                String[] specialLtrPosterNames = manager.list(specialLtrPosterDir);
                List<FrameInfo> specialLtrDataInfos = buildFrameList(specialLtrFrameDir, specialLtrPosterDir, specialLtrFrameNames, specialLtrPosterNames);
                result.addAll(specialLtrDataInfos);
            }
        } catch (IOException exception) {
            Logger.w(TAG, "get local data failed");
        }

        return result;
    }

    public static List<FrameInfo> buildFrameList(final String frameDir,
                                                     final String posterDir,
                                                     String[] frameFiles,
                                                     String[] posterFiles) {
        List<FrameInfo> result = new ArrayList<>();
        // A null or empty list on either side yields an empty result, since no pairs can form.
        if (ArrayUtils.isEmpty(posterFiles)
                || ArrayUtils.isEmpty(frameFiles)) {
            Logger.i(TAG, "null name list");
            return result;
        }
        for (String posterFile : posterFiles) {
            for (String frameFile : frameFiles) {
                // 根据poster文件名获取对应相框
                if (StringUtils.isEqual(posterFile, frameFile)) {
                    FrameInfo dataInfo = new FrameInfo();
                    dataInfo.setFrameType(FrameData.FrameType.LOCAL_DATA);
                    dataInfo.setLabel(stripExtension(frameFile));
                    dataInfo.setKey("file:///android_asset/" + posterDir + File.separator + posterFile);
                    // Bundled assets need no download, so the flag that marks an entry as
                    // available starts true.
                    dataInfo.setSelected(true);
                    dataInfo.setValue("file:///android_asset/" + frameDir + File.separator + frameFile);
                    result.add(dataInfo);
                }
            }
        }

        return result;
    }

    /**
     * 获取所有相框文件数量
     *
     * @return int
     */
    public static int getFrameCount() {
        // Cached after the first success; after a failure the field stays -1, so the next call
        // lists the folders again.
        if (frameCount != -1) {
            return frameCount;
        }

        try {
            AssetManager manager = AppContext.getContext().getAssets();

            String[] commonFrameFiles = manager.list(commonFrameDir);
            String[] specialLtrFrameFiles = manager.list(specialLtrFrameDir);

            // Counts common plus left-to-right frame files whatever the current direction, and
            // counts files rather than matched pairs; a null listing counts as zero.
            frameCount = (commonFrameFiles == null ? 0 : commonFrameFiles.length)
                    + (specialLtrFrameFiles != null ? specialLtrFrameFiles.length : 0);
        } catch (IOException exception) {
            Logger.e(TAG, "get frame count failed", exception);
        }

        return frameCount;
    }

    public static String stripExtension(@NonNull String assetFileName) {
        Logger.d(TAG, "frame name: " + assetFileName);
        // Keeps the text before the last dot, so "gold.frame.png" becomes "gold.frame"; an empty
        // name gives "".
        return !TextUtils.isEmpty(assetFileName)
                ? assetFileName.substring(0, assetFileName.lastIndexOf("."))
                : "";
    }
}
