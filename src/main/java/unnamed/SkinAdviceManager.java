/*
 * Prepares on-device analysis data and native modules. It copies a glasses model, an eye-bags
 * model and a skin-advice tips file out of the app assets, doing so when a copy is missing or its
 * size differs from the asset, and then passes their canonical paths to native libraries.
 * openAdvice sets the native log switches from storage readiness and runs initAllModules on a
 * background executor. That method copies both model files before initializing the modules that
 * read them, and loads the tips file last. toTipsVideoBean is a separate static mapper that turns
 * a tip set bean into a video card bean, choosing fallbacks for the id, image, share link and
 * digest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.TipsVideoBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.model.VideoInfo;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.dg.glasses.Util;
import com.huawei.hms.framework.network.util.HttpUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.mirror.jni.GetTipsJNI;
import com.huawei.mirror.jni.HistorMonitor;
import com.huawei.mirror.jni.SkinProcessJNI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SkinAdviceManager {

    private static final String TAG = "SkinAdviceUtil";

    private static final String BEAUTY_PREFERENCES_NAME = "SkinDetectionDataPreferenceFile";

    private static final String TIPS_FILE_NAME = "skin_advice.txt";

    /**
     * Asset name of the eye-bags model; the copy in internal storage uses the shorter
     * EYE_BAGS_FILE_NAME instead.
     */
    private static final String EYE_BAGS_NAME = "d_semultinet0875.pb";

    /**
     * Asset name of the glasses model; its copy is stored as GLASS_FILE_NAME.
     */
    private static final String GLASS_NAME = "glass_modify_output_fp16.pb";

    private static final String EYE_BAGS_FILE_NAME = "eyeBags.pb";

    private static final String GLASS_FILE_NAME = "glass.pb";

    public SkinAdviceManager() {
    }

    /**
     * Returns the instance held by SingletonHolder, which is created when the holder class is
     * first used.
     */
    public static SkinAdviceManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Model copies live in internal storage, while the tips file goes to external storage.
     */
    public static File getEyeBagsFile() {
        return FileUtil.getInternalFile(EYE_BAGS_FILE_NAME);
    }

    public static File getGlassFile() {
        return FileUtil.getInternalFile(GLASS_FILE_NAME);
    }

    public static TipsVideoBean toTipsVideoBean(SkinTipSetBean skinTipSetBean) {
        String localShareUrl = SPStoreUtil.getString(PreferenceNames.DEFAULT_PREFERENCES_NAME,
                "video_share_url");
        TipsVideoBean tipsVideoBean = new TipsVideoBean();
        // The video doc id becomes the card id; when it is null or empty, the tip's own id is used
        // instead.
        String cardId = TextUtils.isEmpty(skinTipSetBean.getVideoDocid()) ?
                skinTipSetBean.getId() : skinTipSetBean.getVideoDocid();
        tipsVideoBean.setCardId(cardId);

        String pubTime = "" + skinTipSetBean.getCreateTime();
        tipsVideoBean.setPubTime(pubTime);
        tipsVideoBean.setTitle(skinTipSetBean.getVideoTitle());
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVideoUrl(skinTipSetBean.getVideoUrl());
        videoInfo.setVideoDuration(0);
        videoInfo.setVideoFileSize(0);
        tipsVideoBean.setVideoInfo(videoInfo);
        // The source text is the subtitle of the name entry matching the current language-country
        // string from LanguageUtil.
        tipsVideoBean.setSource(NameTipList.getLocalTip(
                skinTipSetBean.getNameList(), LanguageUtil.getLanguageCountryUnderscore()).getSubtitle());

        // Image priority: the video image if it is an HTTP URL, otherwise the banner picture if it
        // is one, otherwise an empty string.
        if (HttpUtils.isHttpUrl(skinTipSetBean.getVideoImageUrl())) {
            tipsVideoBean.setImgUrl(skinTipSetBean.getVideoImageUrl());
        } else if (HttpUtils.isHttpUrl(skinTipSetBean.getBannerPicUrl())) {
            tipsVideoBean.setImgUrl(skinTipSetBean.getBannerPicUrl());
        } else {
            tipsVideoBean.setImgUrl("");
        }
        // A share URL stored in preferences overrides the configured VIDEO_SHARE_URL. Either one
        // is formatted with the video doc id, not with the card id fallback chosen above.
        if (TextUtils.isEmpty(localShareUrl)) {
            tipsVideoBean.setDetailUrl(String.format(PathConstants.SHARE_URL_FORMAT,
                    ConfigManager.getInstance().getProperty("VIDEO_SHARE_URL"),
                    skinTipSetBean.getVideoDocid()));
        } else {
            tipsVideoBean.setDetailUrl(String.format(PathConstants.SHARE_URL_FORMAT,
                    localShareUrl, skinTipSetBean.getVideoDocid()));
        }
        tipsVideoBean.setTipTitle(skinTipSetBean.getTitleCn());
        tipsVideoBean.setSourceType("tips");
        // A null or empty digest falls back to the localized default share description.
        if (TextUtils.isEmpty(skinTipSetBean.getVideoDigest())) {
            tipsVideoBean.setDigest(AppContext.getContext().getString(R.string.hw_mirror_share_default_description));
        } else {
            tipsVideoBean.setDigest(skinTipSetBean.getVideoDigest());
        }
        tipsVideoBean.setViewNum(skinTipSetBean.getViewNum());
        return tipsVideoBean;
    }

    /**
     * Removes a same-named file from the external cache if there is one; the delete result is only
     * logged.
     */
    public static void deleteExternalFile(String fileName) {
        File file = FileUtil.getExternalCacheFile(fileName);
        if (file.exists()) {
            Logger.i(TAG, "remove external " + fileName + " result: " + FileUtils.deleteFile(file));
        }
    }

    /**
     * Decides whether to copy again by comparing the stored file's length with available() on the
     * freshly opened asset stream, which is treated as the asset size. A copy of a different size
     * triggers a rewrite; a same-size copy with different content does not. If the asset cannot be
     * opened, the result is false and the existing file is kept.
     */
    public final boolean needWriteAgain(File file, String assertName) {
        try {
            InputStream inputStream = AppContext.getContext().getAssets().open(assertName);
            return file.length() != inputStream.available();
        } catch (IOException e) {
            Logger.e(TAG, "checkNeedWriteAgain failed", e);
        }
        return false;
    }

    /**
     * load skin advice file
     */
    public void loadSkinAdvice() {
        // The tips file is placed in external storage via getEncodedExternalFile, unlike the two
        // models.
        File file = FileUtil.getEncodedExternalFile("advice_file");
        boolean fileExist = file.exists();
        // The file is copied when it is missing or when needWriteAgain reports a size difference
        // from the bundled asset.
        if (fileExist) {
            if (needWriteAgain(file, TIPS_FILE_NAME)) {
                copySkinAdvice(file);
            }
        } else {
            copySkinAdvice(file);
        }
        // call openTips
        try {
            // The native reader gets the canonical path. On success, the tips version it reports
            // is stored under the app's version name, so each app version keeps its own entry.
            boolean openTipsRes = GetTipsJNI.openTips(file.getCanonicalPath());
            if (openTipsRes) {
                String version = GetTipsJNI.getTipsVersionChecked();
                PreferenceUtil.putString(BEAUTY_PREFERENCES_NAME, PackageUtils.getVersionName(), version);
            } else {
                Logger.i(TAG, "skin advice file load fail!");
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.e(TAG, "openTipsFileWrapper failed", e);
        }
    }

    public void initEyeBagsModule() {
        try {
            // Clears any same-named copy from the external cache. The internal copy is passed to
            // the native module only if it exists; a missing model is skipped without error.
            SkinAdviceManager.deleteExternalFile(EYE_BAGS_FILE_NAME);
            File eyeBagsFile = SkinAdviceManager.getEyeBagsFile();
            if (eyeBagsFile.exists()) {
                Logger.i(TAG, "begin init eyeBags module in alg");
                SkinProcessJNI.setEyeBagsModelPath(eyeBagsFile.getCanonicalPath());
            }
        } catch (IOException e) {
            Logger.e(TAG, "eyeBags init failed", e);
        }
    }

    public void initGlassModule() {
        try {
            // Same pattern as the eye-bags module: clear the external cache copy, then initialize
            // from the internal file only when it exists.
            SkinAdviceManager.deleteExternalFile(GLASS_FILE_NAME);
            File glassFile = SkinAdviceManager.getGlassFile();
            if (glassFile.exists()) {
                Logger.i(TAG, "begin init glasses module in alg");
                Util.getInstance().init(glassFile.getCanonicalPath());
            }
        } catch (IOException e) {
            Logger.e(TAG, "glassFile init failed", e);
        }
    }

    /**
     * Order matters: the model files are copied before the modules that read them are initialized,
     * and the tips file is handled last. runInitAsync calls this on the background executor.
     */
    public final void initAllModules() {
        prepareGlassFile();
        prepareEyeBagsFile();
        initGlassModule();
        initEyeBagsModule();
        loadSkinAdvice();
    }

    /**
     * A null or empty userId returns here, so neither the log switches nor module setup run;
     * otherwise the userId is only logged.
     */
    public void openAdvice(String userId, Context context) {
        Logger.d(TAG, "openAdvice userId : " + userId);
        if (TextUtils.isEmpty(userId)) {
            Logger.e(TAG, "openAdvice userId empty");
            return;
        }
        applyLogSwitch(context);
        runInitAsync();
    }

    public final void runInitAsync() {
        // Runs initAllModules off the calling thread, so openAdvice returns before any file is
        // copied or module loaded.
        BackgroundExecutor.getInstance().execute(() -> initAllModules());
    }

    public void prepareEyeBagsFile() {
        File file = getEyeBagsFile();
        if (file.exists()) {
            if (needWriteAgain(file, EYE_BAGS_NAME)) {
                copyEyeBagsAsset(file);
            }
        } else {
            copyEyeBagsAsset(file);
        }
    }

    public void prepareGlassFile() {
        File file = getGlassFile();
        if (file.exists()) {
            if (needWriteAgain(file, GLASS_NAME)) {
                copyGlassAsset(file);
            }
        } else {
            copyGlassAsset(file);
        }
    }

    /**
     * Sets one flag in every listed native and helper module: true when CommonUtil reports storage
     * ready, false otherwise.
     */
    public final void applyLogSwitch(Context context) {
        if (CommonUtil.isStorageReady(context)) {
            GetTipsJNI.setOpenLog(true);
            SkinProcessJNI.setLogEnabled(true);
            com.huawei.dg.closeeye.Util.getInstance().setLog(true);
            Util.getInstance().setLog(true);
            com.huawei.dg.illumination.Util.getInstance().setLog(true);
            com.huawei.dg.motion.Util.getInstance().setLog(true);
            com.huawei.dynamicanimation.Util.getInstance().setLog(true);
            HistorMonitor.setOpenLog(true);
        } else {
            GetTipsJNI.setOpenLog(false);
            SkinProcessJNI.setLogEnabled(false);
            com.huawei.dg.closeeye.Util.getInstance().setLog(false);
            Util.getInstance().setLog(false);
            com.huawei.dg.illumination.Util.getInstance().setLog(false);
            com.huawei.dg.motion.Util.getInstance().setLog(false);
            com.huawei.dynamicanimation.Util.getInstance().setLog(false);
            HistorMonitor.setOpenLog(false);
        }
    }

    /**
     * Copies the bundled asset to the file's canonical path; the copy's boolean result is ignored
     * here.
     */
    public final void copySkinAdvice(File file) {
        FileUtils.copyAssetsFile(AppContext.getContext(), TIPS_FILE_NAME, FileUtils.getCanonicalPath(file));
    }

    public final void copyEyeBagsAsset(File file) {
        FileUtils.copyAssetsFile(AppContext.getContext(), EYE_BAGS_NAME, FileUtils.getCanonicalPath(file));
    }

    public final void copyGlassAsset(File file) {
        FileUtils.copyAssetsFile(AppContext.getContext(), GLASS_NAME, FileUtils.getCanonicalPath(file));
    }

    /**
     * Holder class whose static field creates the shared instance on first access to getInstance.
     */
    public static class SingletonHolder {
        public static final SkinAdviceManager INSTANCE = new SkinAdviceManager();

        public static SkinAdviceManager getInstance() {
            return SkinAdviceManager.SingletonHolder.INSTANCE;
        }
    }
}
