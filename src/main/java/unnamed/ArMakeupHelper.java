/*
 * A singleton that passes chosen makeup items to the makeup SDK. The page must first hand over the
 * MakeupHelper and ArMakeupView; without them the apply calls only log, and the callback setters
 * do nothing. applySkus pairs each item with its recorded pattern position and intensity, changes
 * a clone, and passes it to applyMakeup. applyMakeup sends colour items straight to the SDK by
 * type, and sends eyeshadow, eyeline and eyelash to applyPattern. applyPattern needs the pattern
 * file that MakeupCloudManager keeps on disk.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.util.Pair;

import com.huawei.commonlib.db.dao.MakeupPatternBean;
import com.huawei.commonlib.util.MakeupCloudManager;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.request.bean.PatternBean;
import com.huawei.mirror.request.bean.SkuBeInfo;
import com.jd.lib.makeup.ArMakeupView;
import com.jd.lib.makeup.GLRender;
import com.jd.lib.makeup.MakeupHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 把选中的单品（口红、腮红、眉毛、眼影、眼线、睫毛、粉底）交给美妆SDK叠加到预览上
 */
public final class ArMakeupHelper {
    private static final String TAG = "ArMakeupHelper";

    /**
     * The values are the makeupType codes carried by SkuBeInfo. An unlisted code such as 3 reaches
     * the default branch of applyMakeup and is only logged.
     */
    private static final int TYPE_LIPSTICK = 1;

    private static final int TYPE_BLUSHER = 2;

    private static final int TYPE_EYEBROW = 4;

    private static final int TYPE_EYESHADOW = 7;

    private static final int TYPE_EYELINE = 8;

    private static final int TYPE_EYELASH = 9;

    private static final int TYPE_COMPLEXION = 10;

    private static final ArMakeupHelper INSTANCE = new ArMakeupHelper();

    private MakeupHelper makeupHelper;

    private ArMakeupView arMakeupView;

    private ArMakeupHelper() {
    }

    public static ArMakeupHelper getInstance() {
        return INSTANCE;
    }

    public void setMakeupHelper(MakeupHelper makeupHelper) {
        this.makeupHelper = makeupHelper;
    }

    public void setArMakeupView(ArMakeupView arMakeupView) {
        this.arMakeupView = arMakeupView;
    }

    public void setRenderCallback(GLSurfaceView.Renderer renderCallback) {
        // Both callback setters need setArMakeupView called first; otherwise the callback is
        // dropped with no log.
        if (arMakeupView != null) {
            arMakeupView.getGlRender().setGlRenderCallback(renderCallback);
        }
    }

    public void setLoadCallback(GLRender.OnReadyListener loadCallback) {
        if (arMakeupView != null) {
            arMakeupView.getGlRender().setOnReadyListener(loadCallback);
        }
    }

    /**
     * 眼影、眼线、睫毛使用下载的图案文件
     *
     * @param makeupType 单品类型
     * @return 是否是图案类型
     */
    public boolean isPatternType(int makeupType) {
        return makeupType == TYPE_EYESHADOW || makeupType == TYPE_EYELINE || makeupType == TYPE_EYELASH;
    }

    public void applyBeauty(boolean apply, float smooth, float brightens) {
        if (makeupHelper == null) {
            Logger.w(TAG, "applyBeauty makeupHelper is null");
            return;
        }
        makeupHelper.applyCustomBeauty(apply, smooth, brightens);
    }

    public void clear() {
        if (makeupHelper == null) {
            Logger.w(TAG, "clear makeupHelper is null");
            return;
        }
        makeupHelper.clearAllMakeup();
    }

    /**
     * 按记录的强度与图案位置叠加全部单品
     *
     * @param skuList 单品列表
     * @param skuIntensityMap sku -> (图案位置, 强度)
     */
    public void applySkus(List<SkuBeInfo> skuList, Map<String, Pair<Integer, String>> skuIntensityMap) {
        if (ArrayUtils.isEmpty(skuList)) {
            return;
        }
        for (SkuBeInfo skuBeInfo : skuList) {
            // A null map, or an item with no entry, is applied as it stands with pattern position
            // 0.
            Pair<Integer, String> intensity = skuIntensityMap == null ? null : skuIntensityMap.get(skuBeInfo.getSku());
            if (intensity == null) {
                applyMakeup(skuBeInfo, 0);
                continue;
            }
            SkuBeInfo applied = skuBeInfo;
            try {
                // The recorded values are written into the clone. If cloning fails, the item in
                // the list itself is changed and applied.
                applied = (SkuBeInfo) skuBeInfo.clone();
            } catch (CloneNotSupportedException e) {
                Logger.e(TAG, "CloneNotSupportedException", e);
            }
            List<PatternBean> patterns = applied.getPattern();
            if (isPatternType(applied.getMakeupType())) {
                // For pattern types the intensity text goes to the pattern at the recorded
                // position, and only when that position is within the list; an out-of-range
                // position leaves all patterns untouched.
                if (ArrayUtils.isNotEmpty(patterns) && intensity.first < patterns.size()) {
                    patterns.get(intensity.first).setIntensity(intensity.second);
                }
            } else {
                // For colour types the text is parsed, and on failure the current value is kept:
                // "60" sets 60, while "abc" keeps the existing intensity.
                applied.setIntensity(MathUtils.parseInt(intensity.second, applied.getIntensity()));
            }
            applyMakeup(applied, intensity.first);
        }
    }

    /**
     * 叠加一个单品；图案类型使用第position个图案，其文件需已下载
     *
     * @param skuBeInfo 单品
     * @param position 图案位置
     */
    public void applyMakeup(SkuBeInfo skuBeInfo, int position) {
        if (makeupHelper == null || skuBeInfo == null) {
            Logger.w(TAG, "applyMakeup makeupHelper or skuBeInfo is null");
            return;
        }
        String color = skuBeInfo.getSkuColor();
        // Colour types pass the item's colour and its own intensity to the SDK. Pattern types pass
        // the position through, because their intensity sits on the chosen pattern.
        switch (skuBeInfo.getMakeupType()) {
            case TYPE_LIPSTICK:
                makeupHelper.applyLipstick(color, skuBeInfo.getTexture(), skuBeInfo.getIntensity());
                break;
            case TYPE_BLUSHER:
                makeupHelper.applyBlusher(color, skuBeInfo.getIntensity());
                break;
            case TYPE_EYEBROW:
                makeupHelper.applyEyebrow(color, skuBeInfo.getIntensity());
                break;
            case TYPE_COMPLEXION:
                makeupHelper.applyFoundation(color, skuBeInfo.getIntensity());
                break;
            case TYPE_EYESHADOW:
            case TYPE_EYELINE:
            case TYPE_EYELASH:
                applyPattern(skuBeInfo, position);
                break;
            default:
                Logger.w(TAG, "applyMakeup unknown makeupType " + skuBeInfo.getMakeupType());
                break;
        }
    }

    private void applyPattern(SkuBeInfo skuBeInfo, int position) {
        List<PatternBean> patterns = skuBeInfo.getPattern();
        // A missing list or an absent position gives null here, and nothing is applied.
        PatternBean patternBean = ArrayUtils.getListElement(patterns, position);
        if (patternBean == null) {
            Logger.w(TAG, "applyPattern no pattern at " + position);
            return;
        }
        // The false argument is passed through to MakeupCloudManager; a null result means no
        // usable pattern file, so the item is skipped until the pattern is available.
        MakeupPatternBean pattern = MakeupCloudManager.getInstance().getPattern(patternBean.getPatternName(), false);
        if (pattern == null) {
            Logger.w(TAG, "applyPattern pattern file not ready " + patternBean.getPatternName());
            return;
        }
        File patternDir = MakeupCloudManager.getInstance().getPatternDir(pattern);
        // The SDK takes the parent directory and the folder name separately: a pattern directory
        // /a/patterns/p1 gives basePath /a/patterns and folder p1.
        String basePath = patternDir.getParent();
        String folder = patternDir.getName();
        String color = skuBeInfo.getSkuColor();
        String intensity = patternBean.getIntensity();
        // Only eyeshadow also passes the shimmer value. The last branch can only be eyelash, since
        // applyMakeup sends just the three pattern types here.
        if (skuBeInfo.getMakeupType() == TYPE_EYESHADOW) {
            makeupHelper.applyEyeShadow(color, skuBeInfo.getShimmer(), intensity, folder, basePath);
        } else if (skuBeInfo.getMakeupType() == TYPE_EYELINE) {
            makeupHelper.applyEyeLine(color, intensity, folder, basePath);
        } else {
            makeupHelper.applyEyeLash(color, intensity, folder, basePath);
        }
    }
}
