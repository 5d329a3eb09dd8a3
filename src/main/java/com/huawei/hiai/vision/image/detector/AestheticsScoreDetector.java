package com.huawei.hiai.vision.image.detector;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.GsonUtil;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.image.detector.AEDetectVideoStatus;
import com.huawei.hiai.vision.visionkit.image.detector.AEModelConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.AEVideoResult;
import com.huawei.hiai.vision.visionkit.image.detector.AeVisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticVideoLiveCover;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticVideoSummerization;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.AestheticsScorePlus;
import com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel.VideoUtils;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides the APIs for aesthetics score, video cover and summary extract.
 *
 * The input frame for detect() function, must contain a valid input image with viewable data.
 * The input frame for getVideoCover() can contain a video.
 */
public class AestheticsScoreDetector extends VisionBase {
    private static final String TAG = "AestheticsScoreDetector";
    /**
     * Shared by every instance because it is static. The last detect type set here drives
     * getEngineType(), getAPIID() and getPluginRequest(), so a call on one detector changes what
     * another detector prepares next.
     */
    private static int sImageDetectType = 131074;
    private AEModelConfiguration mAeModelConfiguration = new AEModelConfiguration();
    private AeVisionConfiguration mVisionConfiguration;
    // total min video length, in millisecond
    private static final int VIDEO_LENGTH_LIMIT_MIN = 5000;
    // total max video length, in millisecond
    private static final int VIDEO_LENGTH_LIMIT_MAX = 10 * 60 * 1000;
    private static final int LENGTH_TEN = 10;
    // video width Max, in piexl
    private static final int VIDEO_WIDTH_MAX = 2160;
    // video width Min, in piexl
    private static final int VIDEO_WIDTH_MIN = 144;

    /**
     * Constructor
     *
     * @param context Application's context
     */
    public AestheticsScoreDetector(Context context) {
        super(context);
        mVisionConfiguration = new AeVisionConfiguration.Builder().build();
    }

    public AestheticsScoreDetector(Context context, AeVisionConfiguration aeVisionConfiguration) {
        super(context);
        mVisionConfiguration = aeVisionConfiguration;
    }

    /**
     * Set aesthetics score detect condition.
     *
     * @param config condition for aesthetics score detect;
     */
    public void setAEModelConfiguration(AEModelConfiguration config) {
        if (config == null) {
            mAeModelConfiguration = new AEModelConfiguration();
            CVLog.w(TAG, "setAEModelConfiguration: configuration is null, using default value");
            return;
        }
        mAeModelConfiguration = config;
    }

    @Override
    public int getEngineType() {
        return sImageDetectType;
    }

    /**
     * Detects aesthetics score and convert the result to JSONObject.
     *
     * @param frame The input frame to be processed.
     * @param callback The callback function.
     * @param detectType The type of detect.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     */
    private JSONObject detectInner(final Frame frame, final IVisionCallback callback,
                                   final  int detectType) {
        CVLog.d(TAG, "detectInner");
        Bitmap bitmap;
        int errorCode = checkFrame(frame);
        // checkFrame returns 210 when the plain bitmap is used and 211 when the target bitmap is
        // used. Any other code is an error and ends the call before the engine is prepared.
        switch (errorCode) {
            case 210:
                bitmap = frame.getBitmap();
                break;
            case 211:
                bitmap = frame.getTargetBitmap();
                break;
            default:
                onDetectedError(errorCode, callback);
                return assemblerResultCode(errorCode);
        }

        errorCode = prepare();
        if (errorCode != 0) {
            CVLog.e(TAG, "detectInner Can't start engine, try restart app, status " + errorCode);
            onDetectedError(errorCode, callback);
            // Every exit after a bitmap is obtained recycles it.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(errorCode);
        }
        if (null == service) {
            // can not use new interface when plugin service not exist
            if (sPluginServiceFlag) {
                recyclerBitmap(frame, bitmap);
                return detectNew(frame);
            } else {
                HiAILog.e(TAG, "detectInner null == service");
                recyclerBitmap(frame, bitmap);
                return assemblerResultCode(500);
            }
        }

        Gson gson = getGson();
        try {
            Feature ft = new Feature();
            ft.addDetectType(detectType);
            ft.setParameters(gson.toJson(mAeModelConfiguration));
            // The configuration is sent as JSON in the Feature parameters, so the fields of
            // AEModelConfiguration are the wire format.
            final AnnotateResult annotateResult = service.visionDetectImage(bitmap, ft, callback);
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "detectInner detect error: result is null");
                recyclerBitmap(frame, bitmap);
                return assemblerResultCode(101);
            }
            recyclerBitmap(frame, bitmap);
            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException re) {
            CVLog.e(TAG, "detectInner detect error: " + re.getMessage());
        } catch (JSONException je) {
            CVLog.e(TAG, "detectInner convert json error: " + je.getMessage());
        }

        recyclerBitmap(frame, bitmap);
        onDetectedError(101, callback);
        return assemblerResultCode(101);
    }

    /**
     * Detects aesthetics score of the video cover and convert the result to JSONObject.
     *
     * @param frame The input frame to be processed.
     * @param callback The callback function.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     */
    @Deprecated
    public JSONObject detect(final Frame frame, final IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        // Records the image type before prepare(). Otherwise the engine could stay prepared for a
        // video type that an earlier call left in sImageDetectType.
        setPrepareState(131074);
        return detectInner(frame, callback, sImageDetectType);
    }

    /**
     * convert json object to AestheticsScore object.
     *
     * @param jsonObject input json object.
     * @return A aesthetic score object form the {@code jsonObject}.
     * @see AestheticsScore
     */
    public AestheticsScore convertResult(JSONObject jsonObject) {
        if (null == jsonObject) {
            CVLog.e(TAG,  "convertResult: Input JSONObject is null");
            return null;
        }
        String sKey = "aestheticsScoreList";
        // Prefers the list key over the single-score key. This matches convertAeScoreResult, which
        // writes both keys with the same content.
        if(!jsonObject.has(sKey)) {
            sKey = "aestheticsScore";
            if(!jsonObject.has(sKey)) {
                CVLog.e(TAG,  "convertResult no aesthetics score result ");
                return null;
            }
        }

        Gson gson = getGson();
        try {
            String jsonStr= jsonObject.getString(sKey);
            if (null != jsonStr) {
                // The value is parsed as a single object. When "aestheticsScoreList" holds a JSON
                // array, Gson throws instead of returning null.
                return gson.fromJson(jsonStr, AestheticsScore.class);
            } else {
                CVLog.d(TAG,  "There is no value in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * convert json object to AEDetectVideoStatus object.
     *
     * @param jsonObject input json object.
     * @return the status of video detecting for the {@code jsonObject}.
     * @see AEDetectVideoStatus
     */
    public AEDetectVideoStatus convertDetectVideoStatusResult(JSONObject jsonObject) {
        if (null == jsonObject) {
            CVLog.e(TAG,  "convertDetectVideoStatusResult: Input JSONObject is null");
            return null;
        }

        try {
            int processingStatus = jsonObject.getInt("processingStatus");
            int processPercent = jsonObject.getInt("processPercent");

            return new AEDetectVideoStatus(processingStatus, processPercent);
        } catch (JSONException e) {
            CVLog.e(TAG, "convertDetectVideoStatusResult get json string error: " + e.getMessage());
        }

        return null;
    }

    /**
     * convert json object to a array of AestheticsScore object list.
     *
     * @param jsonObject input json object.
     * @return none-null array of AestheticsScore object for the {@code jsonObject}.
     * @see AestheticsScore
     */
    public List<AestheticsScore> convertVideoScoreResult(JSONObject jsonObject) {
        String sKey = "aestheticsScoreList";
        if (null == jsonObject) {
            CVLog.e(TAG,  "Input JSONObject is null");
            // Returns an empty fixed-size list instead of null on every failure, as the javadoc
            // promises. Callers can iterate without a null check but cannot add to the result.
            return Arrays.asList(new AestheticsScore[0]);
        }

        if(!jsonObject.has(sKey)) {
            CVLog.e(TAG,  "convertResult no AestheticsScore[] result ");
            return Arrays.asList(new AestheticsScore[0]);
        }

        Gson gson = getGson();

        try {
            String jsonStr= jsonObject.getString(sKey);
            if (null != jsonStr) {
                // Parses into an array. If the value is the JSON literal null, Gson returns null
                // and Arrays.asList throws.
                return Arrays.asList(gson.fromJson(jsonStr, AestheticsScore[].class));
            } else {
                CVLog.d(TAG,  "There is no value in the object(result)");
            }
        } catch (JSONException e) {
            CVLog.e(TAG, "convertVideoScoreResult: get json string error: " + e.getMessage());
        }

        return Arrays.asList(new AestheticsScore[0]);
    }

    /**
     * Check if the input video array is null
     *
     * @param videos video array
     * @return true if video array is not null, false if video array is null
     */
    private boolean checkVideosNotNull(Video[] videos) {
        if (videos == null || videos.length == 0) {
            CVLog.e(TAG, "getVideoCover no videos");
            return false;
        }
        return true;
    }

    /**
     * Check if the input video container path is null
     *
     * @param video video container
     * @return true if video container is not null, false if video container is null
     */
    private boolean checkVideoNotNull(Video video) {
        if (video == null || video.getPath() == null) {
            CVLog.e(TAG, "Input frame or bitmap is null");
            return false;
        }
        return true;
    }

    /**
     * Check input path array
     *
     * @param videos array of video path
     * @return result code
     */
    private int checkVideos(String[] videos) {
        List<Video> inputVideoList = new ArrayList<>();
        // Throws NullPointerException if videos is null. getCover checks for null before calling
        // this.
        for (int i = 0; i < videos.length; i++) {
           Video video = new Video();
           video.setPath(videos[i]);
           inputVideoList.add(video);
        }

        Video [] inVideos = inputVideoList.toArray(new Video[inputVideoList.size()]);
        return checkVideos(inVideos);
    }

    /**
     * Check input video array
     *
     * @param videos array pf video container
     * @return result code, 210 if the videos are valid
     */
    @TargetApi(10)
    private int checkVideos(Video[] videos) {
        // Returns 201 for a null or empty array and 200 for limit violations. 210 is the success
        // code, which callers compare against instead of 0.
        if (!checkVideosNotNull(videos)) {
            return 201;
        }

        // at most process 10 videos
        if (videos.length > 10) {
            CVLog.e(TAG, "getVideoCover too many videos, larger than " + 10);
            return 200;
        }

        long duration = 0;
        for (Video video : videos) {
            if (!checkVideoNotNull(video)) {
                return 201;
            }
            int width;
            String duraStr = "";
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(VideoUtils.getFileDescriptor(video.getPath(), getContext()));
                duraStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                CVLog.v(TAG, "duration of the video selected, onActivityResult: " + duraStr);

                // The limits apply to the total across all videos, not to each video, so the
                // minimum is checked after the loop. A missing duration string makes parseLong
                // throw NumberFormatException, which is reported as 200.
                duration += Long.parseLong(duraStr);
                if (duration > VIDEO_LENGTH_LIMIT_MAX) {
                    CVLog.e(TAG, "Invalid video length, larger than 10min");
                    return 200;
                }
                // Takes the smaller of height and width, so both portrait and landscape clips are
                // checked on their short side. For example, 1920x1080 gives 1080, which is inside
                // the range 144..2160.
                if (Integer.parseInt(heightStr) > Integer.parseInt(widthStr)) {
                    width = Integer.parseInt(widthStr);
                } else {
                    width = Integer.parseInt(heightStr);
                }
                if (width < VIDEO_WIDTH_MIN || width > VIDEO_WIDTH_MAX) {
                    CVLog.e(TAG, "Video is smaller than 144 or larger than 2160");
                    return 200;
                }
            } catch (NumberFormatException e) {
                CVLog.e(TAG, e.getMessage());
                return 200;
            } catch (IllegalArgumentException e) {
                CVLog.e(TAG, "IllegalArgumentException");
                return 201;
            } catch (IllegalStateException e) {
                CVLog.e(TAG, e.getMessage());
                return 201;
            } finally {
                // Runs for every video, including on an early return, so each retriever and the
                // shared descriptor opened through VideoUtils are released before the next video
                // or the exit.
                VideoUtils.close();
                try {
                    retriever.release();
                } catch (IOException e) {
                    CVLog.e(TAG, e.getMessage());
                }
            }
        }
        if (duration < VIDEO_LENGTH_LIMIT_MIN) {
            CVLog.e(TAG, "Invalid video length, less than 5s");
            return 200;
        }

        return 210;
    }

    /**
     * Detects aesthetics score from video and convert the result to JSONObject.
     *
     * @param video The input video to be processed.
     * @param callback The callback function.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    @Deprecated
    public JSONObject detectVideo(final Video video, final IVisionCallback callback) {
        CVLog.d(TAG, "detectVideo");

        int errorCode = checkVideos(new Video[]{video});
        if (errorCode != 210) {
            onDetectedError(errorCode, callback);
            return assemblerResultCode(errorCode);
        }

        setPrepareState(131092);
        errorCode = prepare();
        if (errorCode != 0) {
            CVLog.e(TAG, "detectVideo Can't start engine, try restart app, status " + errorCode);
            onDetectedError(errorCode, callback);
            return assemblerResultCode(errorCode);
        }
        if (null == service) {
            // can not use new interface when plugin service not exist
            if (sPluginServiceFlag) {
                return detectVideoNew(video);
            } else {
                HiAILog.e(TAG, "detectVideo null == service");
                return assemblerResultCode(500);
            }
        }

        Gson gson = getGson();
        try {
            Feature ft = new Feature();
            ft.setParameters(gson.toJson(mAeModelConfiguration));

            // Writes straight to the shared type instead of going through setPrepareState, so
            // mIsPrepared is not cleared here. The same value was already set by
            // setPrepareState(131092) above.
            sImageDetectType = 131092;
            ft.addDetectType(sImageDetectType);

            final AnnotateResult annotateResult = service.visionDetectVideoScore(video.getPath(), ft, callback);
            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "detectVideo detect error: result is null");
                return assemblerResultCode(101);
            }
            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException re) {
            CVLog.e(TAG, "detect error: " + re.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "detectVideo: convert json error: " + e.getMessage());
        }
        onDetectedError(101, callback);
        return assemblerResultCode(101);
    }

    /**
     * api for plugin financial interface
     * Detects aesthetics score from video and convert the result to JSONObject.
     *
     * @param videos The input videos to be processed.
     * @param resultList list for output.
     * @param callback The callback for async mode.
     * @return result code of the operation.
     * @see Video
     * @see AestheticsScore
     */
    public int detectVideo(final Video videos, List<AestheticsScore> resultList, VisionCallback<List<AestheticsScore>> callback) {
        setPrepareState(131092);
        HiAILog.i(TAG, "AestheticsScore detector detectVideo using plugin interface");
        // Validation runs before the null check below, so a null video reports 200 instead of 201.
        int errorCode = checkVideos(new Video[]{videos});
        if (errorCode != 210) {
            return 200;
        }
        if (videos == null || (resultList == null && callback == null)) {
            return 201;
        }
        // Without the plugin service the call goes through the deprecated JSON path, which has
        // already prepared the engine.
        if (!sPluginServiceFlag) {
            return detectVideoOld(videos, resultList, callback);
        }
        errorCode = prepare();
        if (errorCode != 0) {
            return errorCode;
        }
        // if callback != null,async mode,else sync mode
        boolean bAsync = (null != callback);
        // A fresh lock and condition are created per call, so concurrent sync calls never wake
        // each other. asyncResultCode records the answer, so one that comes before await is kept.
        final Lock keyLock = new ReentrantLock();
        final Condition keyCondition = keyLock.newCondition();
        final int[] asyncResultCode = new int[] {-1};
        final List<AestheticsScore> asyncAeResult = new ArrayList<>();
        IHiAIVisionCallback aeCallback = getDetectVideoCallback(bAsync, asyncAeResult, callback, keyLock, keyCondition, asyncResultCode);
        Bundle paramBundle = mVisionConfiguration.getParam();
        // Process mode 1 runs the engine through mEngine. Any other mode calls it through mReflect
        // in the same process. In both cases the input paths travel under "video_input".
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "detectVideo: out mode detect");
            String pathInput[] = {videos.getPath()};
            // Writes into the Bundle returned by getParam(). If that Bundle is the shared
            // configuration instance, the keys remain for later calls.
            paramBundle.putStringArray("video_input", pathInput);
            try {
                mEngine.run(paramBundle,aeCallback);
            } catch (RemoteException er) {
                HiAILog.e(TAG, "detectVideo: out-built run error" + er.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "detectVideo: in mode detect");
            String pathInput[] = {videos.getPath()};
            paramBundle.putStringArray("video_input", pathInput);
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(paramBundle, aeCallback);
            } catch (ReflectiveOperationException er) {
                HiAILog.e(TAG, "detectVideo: mix-built run error" + er.getMessage());
                return 101;
            }
        }
        // In async mode the result arrives later through callback, and 700 tells the caller that
        // the request is pending. In sync mode this thread blocks until aeCallback signals
        // keyCondition.
        if (bAsync) {
            return 700;
        } else {
            keyLock.lock();
            try {
                // Waits for at most 5000 ms unless the engine has already answered. A timeout
                // returns 102, and an engine error returns its code.
                if (asyncResultCode[0] == -1) {
                    keyCondition.await(5000L, TimeUnit.MILLISECONDS);
                }
                if (asyncResultCode[0] == -1) {
                    HiAILog.e(TAG, "detectVideo: time out for running");
                    return 102;
                }
                if (asyncResultCode[0] != 0) {
                    return asyncResultCode[0];
                }
            } catch (InterruptedException er) {
                HiAILog.e(TAG, "detectVideo: time out for running");
                return 102;
            } finally {
                keyLock.unlock();
            }
            for (AestheticsScore aeScore : asyncAeResult) {
                resultList.add(aeScore);
            }
            return 0;
        }
    }

    /**
     * Detects video cover or summary by providing an array of videos and convert the result
     * (best video frames) to JSONObject.
     * If only one video is provided in the videos array, it would get the best video static cover for the video.
     * If more than one video is provided in the videos array, it would get the best video short clip
     * for the videos series, and the short clip may come from one or several videos.
     *
     * @param videos The input videos array to be processed.
     * @param callback The callback function.
     * @param detectType Select static cover, video cover, or summary.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    private JSONObject getVideoCover(final Video[] videos, final IVisionCallback callback, final int detectType) {
        CVLog.d(TAG, "getVideoCover");

        int errorCode = checkVideos(videos);
        if (errorCode != 210) {
            onDetectedError(errorCode, callback);
            return assemblerResultCode(errorCode);
        }
        // Only the plugin service path resets the prepared state here, because detectCoverOld
        // already set the default type before reaching this method.
        if(sPluginServiceFlag) {
            setPrepareState(131095);
        }

        /// Construct input file path list
        String videoPath[] = new String[videos.length];
        for (int i = 0; i < videos.length; i++) {
            videoPath[i] = videos[i].getPath();
        }

        errorCode = prepare();
        if (errorCode != 0) {
            CVLog.e(TAG, "getVideoCover Can't start engine, try restart app, status " + errorCode);
            onDetectedError(errorCode, callback);
            return assemblerResultCode(errorCode);
        }
        if (null == service) {
            // can not use new interface when plugin service not exist
            if (sPluginServiceFlag) {
                // Returns through getCover, which sets the prepare state to detectType again.
                return getCoverNew(videoPath, detectType);
            } else {
                HiAILog.e(TAG, "getVideoCover null == service");
                return assemblerResultCode(500);
            }
        }

        Gson gson = getGson();
        try {
            Feature ft = new Feature();
            ft.setParameters(gson.toJson(mAeModelConfiguration));
            ft.addDetectType(detectType);
            final AnnotateResult annotateResult = service.visionGetVideoCover(videoPath, ft, callback);

            if (annotateResult == null || annotateResult.getResult() == null) {
                CVLog.e(TAG, "getVideoCover detect error: result is null");
                return assemblerResultCode(101);
            }

            return new JSONObject(annotateResult.getResult());
        } catch (RemoteException re) {
            CVLog.e(TAG, "detect error: " + re.getMessage());
        } catch (JSONException je) {
            CVLog.e(TAG, "convert json error: " + je.getMessage());
        }

        onDetectedError(101, callback);
        return assemblerResultCode(101);
    }

    /**
     * Detects video static cover and convert the result to JSONObject.
     *
     * @param video The input video to be processed.
     * @param callback The callback function.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    @Deprecated
    public JSONObject getVideoStaticCover(Video video, final IVisionCallback callback) {
        // 131093, 131094 and 131095 select the static cover, live cover and summary. All three map
        // to plugin request 656387.
        return getVideoCover(new Video[]{video}, callback, 131093);
    }

    /**
     * Detects video short clip and convert the result to JSONObject.
     *
     * @param video The input video to be processed.
     * @param callback The callback function.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    @Deprecated
    public JSONObject getVideoLiveCover(Video video, final IVisionCallback callback) {
        return getVideoCover(new Video[]{video}, callback, 131094);
    }

    /**
     * Detects video summary and convert the result to JSONObject.
     *
     * @param videos The input video to be processed.
     * @param callback The callback function.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    @Deprecated
    public JSONObject getVideoSummerization(Video[] videos, final IVisionCallback callback) {
        return getVideoCover(videos, callback, 131095);
    }

    /**
     * convert json object to AEVideoResult object.
     *
     * @param jsonObject input json object.
     * @return A aesthetic score object form the {@code jsonObject}.
     * @see AEVideoResult
     */
    @TargetApi(5)
    public AEVideoResult convertVideoSummaryResult(JSONObject jsonObject) {
        if (null == jsonObject) {
            CVLog.e(TAG,  "Input JSONObject is null");
            return null;
        }
        else if (!jsonObject.has("videoStaticCover") && !jsonObject.has("videoLiveCover")
                && !jsonObject.has("videoSummerization")) {
            CVLog.e(TAG,  "convertResult no AEVideoResult result ");
            return null;
        }

        AEVideoResult aeVideoResult = new AEVideoResult();
        Gson gson = getGson();
        try {
            if (jsonObject.has("videoStaticCover")) {
                // getLong throws JSONException when the key is present but holds JSON null.
                // convertAeResult writes exactly that for a missing cover, so the whole conversion
                // then returns null.
                Long staticCover = jsonObject.getLong("videoStaticCover");
                aeVideoResult.setVideoStaticCover(staticCover);
            }

            if (jsonObject.has("videoLiveCover")) {
                AestheticVideoLiveCover liveCover = gson.fromJson(jsonObject.getString("videoLiveCover"), AestheticVideoLiveCover.class);
                if (null != liveCover) {
                    Pair<Long, Long> frameTimeStamp = new Pair<>(liveCover.getStartFrameTimeStamp(), liveCover.getEndFrameTimeStamp());
                    aeVideoResult.setVideoLiveCover(frameTimeStamp);
                }
            }

            if (jsonObject.has("videoSummerization")) {
                List<AestheticVideoSummerization> summary = Arrays.asList(gson.fromJson(jsonObject.getString("videoSummerization"), AestheticVideoSummerization[].class));
                aeVideoResult.setVideoSummerization(summary);
            }

            return aeVideoResult;
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }

        return null;
    }

    /**
     * Stop video detect
     *
     * @param videos The input videos to be processed.
     * @param detectType Select static cover, or video cover.
     * @return True if success，else false.
     * @see Video
     */
    public boolean stopDetectVideo(final Video[] videos, final int detectType) {
        int errorCode = checkVideos(videos);
        if (errorCode != 210) {
            return false;
        }

        errorCode = prepareService();
        if (errorCode != 0) {
            return false;
        }
        /// Construct input file path list
        String videoPath[] = new String[videos.length];
        for (int i = 0; i < videos.length; i++) {
            videoPath[i] = videos[i].getPath();
        }

        try {
            Feature ft = new Feature();
            ft.addDetectType(detectType);

            // Only needs the service binding, not a prepared model, so prepareService() is used
            // instead of prepare().
            return service.visionStopDetectVideo(videoPath, ft);
        } catch (RemoteException re) {
            CVLog.e(TAG, "stopDetectVideo error: " + re.getMessage());
        }

        CVLog.e(TAG, "stopDetectVideo: does not supported now");
        return false;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        PluginRequest request;
        // The request must match getAPIID() for the same type. Any type not listed falls back to
        // the image request 656385.
        switch (sImageDetectType) {
            case 131092:
                request = new PluginRequest(656386);
                break;
            case 131093:
            case 131094:
            case 131095:
                request = new PluginRequest(656387);
                break;
            default:
                request = new PluginRequest(656385);
                break;
        }
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

    @Override
    public AeVisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        // Each branch must agree with getPluginRequest(). A type added in one switch but not the
        // other would send mismatched IDs.
        switch (sImageDetectType) {
            case 131074:
                HiAILog.d(TAG, "case1: getAPIID is 656385");
                return 656385;
            case 131092:
                HiAILog.d(TAG, "case2: getAPIID is 656386");
                return 656386;
            case 131093:
            case 131094:
            case 131095:
                HiAILog.d(TAG, "case3: getAPIID is 656387");
                return 656387;
            default:
                HiAILog.d(TAG, "case4: getAPIID is 656385");
                return 656385;
        }
    }

    /**
     * detect image for plugin financial interface
     *
     * @param image The input image to be processed.
     * @param aestheticsScore aesthetics information for output.
     * @param callback The callback function.
     * @return Api result code.
     * @see VisionImage
     * @see AestheticsScore
     */
    public int detectImage(final VisionImage image, AestheticsScore aestheticsScore, VisionCallback<AestheticsScore> callback) {
        // plugin financial interface image detect
        setPrepareState(131074);

        HiAILog.i(TAG, "AestheticsScore detector detectImage using plugin interface");
        // Either an output object for sync mode or a callback for async mode is required.
        if (image == null || (aestheticsScore == null && callback == null)) {
            return 201;
        }
        if (!sPluginServiceFlag) {
            return detectOld(image, aestheticsScore, callback);
        }

        int errorCode = prepare();
        if (errorCode != 0) {
            return errorCode;
        }
        Bitmap inBitmap = getTargetBitmap(image);
        // if callback != null,async mode
        boolean bAsync = (null != callback);
        final Lock keyLock = new ReentrantLock();
        final Condition keyCondition = keyLock.newCondition();
        final int[] asyncResultCode = new int[] {-1};
        final AestheticsScore asyncAeResult = new AestheticsScore();
        IHiAIVisionCallback aeCallback= getDetectImageCallback(bAsync, asyncAeResult, callback, keyLock,keyCondition, asyncResultCode);
        Bundle paramBundle = mVisionConfiguration.getParam();
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "detectImage: out mode detect");
            // getTargetBitmap could return null, and this log line would then throw before the
            // engine runs.
            HiAILog.d(TAG, "target bitmap is" + inBitmap.getWidth() + " * " + inBitmap.getHeight());
            paramBundle.putParcelable("bitmap_input", inBitmap);
            try {
                mEngine.run(paramBundle,aeCallback);
            } catch (RemoteException er) {
                HiAILog.e(TAG, "detectImage: out-built run error" + er.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "detectImage: in mode detect");
            paramBundle.putParcelable("bitmap_input",inBitmap);
            try {
                mReflect.call("run",Bundle.class,Object.class).invoke(paramBundle,aeCallback);
            } catch (ReflectiveOperationException er) {
                HiAILog.e(TAG, "detectImage: mix-built run error" + er.getMessage());
                return 101;
            }
        }
        if (bAsync) {
            return 700;
        } else {
            keyLock.lock();
            try {
                // Same wait as in detectVideo.
                if (asyncResultCode[0] == -1) {
                    keyCondition.await(5000L, TimeUnit.MILLISECONDS);
                }
                if (asyncResultCode[0] == -1) {
                    HiAILog.e(TAG, "detectImage: time out for running");
                    return 102;
                }
                if (asyncResultCode[0] != 0) {
                    return asyncResultCode[0];
                }
            } catch (InterruptedException er) {
                HiAILog.e(TAG, "detectImage: time out for running");
                return 102;
            } finally {
                keyLock.unlock();
            }
            // Copies the fields one by one because aestheticsScore is the caller's object and
            // cannot be replaced.
            aestheticsScore.setScore(asyncAeResult.getScore());
            aestheticsScore.setFrameTimeStamp(asyncAeResult.getFrameTimeStamp());
            aestheticsScore.setHFSCore(asyncAeResult.getHFSCore());
            aestheticsScore.setOSPScores(asyncAeResult.getOSPScores());
            return 0;
        }
    }

    /**
     * Get cover api for plugin financial interface
     *
     * @param inputFilesPath The input videos to be processed.
     * @param outPutResult aesthetics information for output.
     * @param aeType get cover TYPE.
     * @param callback the result async callback.
     * @return result code for plugin financial interface.
     */
    public int getCover(String[] inputFilesPath, AEVideoResult outPutResult, int aeType, VisionCallback<AEVideoResult> callback) {
        if (null == inputFilesPath) {
            return 201;
        }
        // Without the plugin service, the shared type is forced back to the image default, and
        // mIsPrepared is cleared so the next prepare() starts again.
        if (sPluginServiceFlag) {
            setPrepareState(aeType);
        } else {
            mIsPrepared = false;
            sImageDetectType = 131074;
            HiAILog.i(TAG,"old getCover set default mImageType!");
        }
        HiAILog.i(TAG, "AestheticsScore detector getCover using plugin interface" + aeType);
        int errorCode = checkVideos(inputFilesPath);
        if (errorCode != 210) {
            return 200;
        }
        if (outPutResult == null && callback == null) {
            return 201;
        }
        if (!sPluginServiceFlag) {
            return detectCoverOld(inputFilesPath, outPutResult, aeType, callback);
        }

        errorCode = prepare();
        if (errorCode != 0) {
            return errorCode;
        }
        // if callback != null,async mode
        boolean bAsync = (null != callback);
        final Lock keyLock = new ReentrantLock();
        final Condition keyCondition = keyLock.newCondition();
        final int[] asyncResultCode = new int[] {-1};
        final AEVideoResult asyncAeResult = new AEVideoResult();
        IHiAIVisionCallback aeCallback = getCoverCallback(bAsync, asyncAeResult, callback, keyLock, keyCondition, asyncResultCode);
        Bundle paramBundle = mVisionConfiguration.getParam();
        // "ae_type" tells the engine which cover kind to compute. The same aeType was used to
        // select the plugin.
        paramBundle.putInt("ae_type", aeType);
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "getCover: out mode detect");
            paramBundle.putStringArray("video_input",inputFilesPath);
            try {
                mEngine.run(paramBundle, aeCallback);
            } catch (RemoteException er) {
                HiAILog.e(TAG, "getCover: out-built run error" + er.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "getCover: in mode detect");
            paramBundle.putStringArray("video_input",inputFilesPath);
            try {
                mReflect.call("run",Bundle.class,Object.class).invoke(paramBundle,aeCallback);
            } catch (ReflectiveOperationException er) {
                HiAILog.e(TAG, "getCover: mix-built run error" + er.getMessage());
                return 101;
            }
        }
        if (bAsync) {
            return 700;
        } else {
            keyLock.lock();
            try {
                // Same wait as in detectVideo.
                if (asyncResultCode[0] == -1) {
                    keyCondition.await(5000L, TimeUnit.MILLISECONDS);
                }
                if (asyncResultCode[0] == -1) {
                    HiAILog.e(TAG, "getCover: time out for running");
                    return 102;
                }
                if (asyncResultCode[0] != 0) {
                    return asyncResultCode[0];
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "getCover: time out for running");
                return 102;
            } finally {
                keyLock.unlock();
            }
            if (asyncAeResult.getVideoStaticCover() != null) {
                outPutResult.setVideoStaticCover(asyncAeResult.getVideoStaticCover());
            } else {
                outPutResult.setVideoStaticCover(null);
            }
            outPutResult.setVideoLiveCover(asyncAeResult.getVideoLiveCover());
            outPutResult.setVideoSummerization(asyncAeResult.getVideoSummerization());
            return 0;
        }
    }

    /**
     * Detects aesthetics score and convert the result to JSONObject.
     *
     * @param frame The input frame to be processed.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     */
    private JSONObject detectNew(final Frame frame) {
        AestheticsScore aestheticsScore = new AestheticsScore();
        // Sync call with a null callback, so detectImage blocks and fills aestheticsScore before
        // returning.
        int detectError = detectImage(VisionImage.fromBitmap(frame.getBitmap()), aestheticsScore, null);
        if (detectError == 0) {
            AnnotateResult asyncAeResult = convertAeScoreResult(aestheticsScore);
            try {
                HiAILog.i(TAG, "detect from plugin interface successfully");
                return new JSONObject(asyncAeResult.getResult());
            }
            catch (JSONException e) {
                HiAILog.e(TAG, "detect from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        }
        else {
            HiAILog.e(TAG, "detect from plugin interface failed. result: " + detectError);
            return assemblerResultCode(detectError);
        }
    }

    /**
     * Detects aesthetics score and convert the result to a result code.
     *
     * @param image The input image to be processed.
     * @param aestheticsScore Aesthetic object for the output.
     * @param callback The callback function for async mode.
     * @return If success，return 0, or a result code for plugin financial interface.
     */
    private int detectOld(final VisionImage image, AestheticsScore aestheticsScore, VisionCallback<AestheticsScore> callback) {
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        // Goes through the deprecated detect, which sets the image type and prepares the engine
        // itself.
        JSONObject result = detect(frame, null);
        int detectError = getResultCode(result);
        if (detectError != 0) {
            HiAILog.e(TAG, "detectOld: detect from non-plugin interface failed. result: " + detectError);
            // With a callback, an error is reported and the code then continues. It also calls
            // onResult with a null or partial conversion, so the callback can see onError followed
            // by onResult.
            if(callback == null){
                return detectError;
            } else {
                callback.onError(detectError);
            }
        }

        HiAILog.i(TAG, "detectOld: detect from non-plugin interface successfully");
        if (callback == null) {
            AestheticsScore aeScore =convertResult(result);
            if (aeScore != null) {
                aestheticsScore.setScore(aeScore.getScore());
                aestheticsScore.setFrameTimeStamp(aeScore.getFrameTimeStamp());
                aestheticsScore.setHFSCore(aeScore.getHFSCore());
                aestheticsScore.setOSPScores(aeScore.getOSPScores());
            }
            // detectError is 0 here, because nonzero codes with no callback returned above.
            return detectError;
        } else {
            callback.onResult(convertResult(result));
            return 0;
        }
    }

    /**
     * aestheticsScore convert to AnnotateResult.
     *
     * @param aeScore The aesthetics score to be processed.
     * @see AestheticsScore
     * @return A AnnotateResult convert from aesthetics score.
     */
    public AnnotateResult convertAeScoreResult(AestheticsScore aeScore) {
        AnnotateResult annotateResult = new AnnotateResult();
        Gson gson = GsonUtil.getGson();

        try {
            JSONObject jsonObject = new JSONObject();
            // Both keys carry the same string, so convertResult accepts it under either name. The
            // value is a JSON string, not a nested object.
            jsonObject.put("aestheticsScore", gson.toJson(aeScore));
            jsonObject.put("aestheticsScoreList", gson.toJson(aeScore));
            jsonObject.put("resultCode", 0);
            annotateResult.setResult(jsonObject.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convert json error");
            annotateResult.setResult(null);
        }

        return annotateResult;
    }

    /**
     * Detects video aesthetics score and convert the result to JSONObject.
     *
     * @param video The input video to be processed.
     * @return If success，return a JSONObject containing the result, or a JSONObject containing the error code.
     * @see Video
     */
    private JSONObject detectVideoNew(Video video) {
        List<AestheticsScore> resultList = new ArrayList<>();
        // The recursion ends because detectVideo takes this path only when sPluginServiceFlag is
        // true, and the flag sends it to the engine, not back here.
        int detectError = detectVideo(video,resultList,null);
        if (detectError == 0) {
            AnnotateResult asyncAeResult = convertAeScoreListResult(resultList);
            try {
                HiAILog.i(TAG, "detectVideoNew from plugin interface successfully");
                return new JSONObject(asyncAeResult.getResult());
            }
            catch (JSONException e) {
                HiAILog.e(TAG, "detectVideoNew from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        }
        else {
            HiAILog.e(TAG, "detectVideoNew from plugin interface failed. result: " + detectError);
            return assemblerResultCode(detectError);
        }
    }

    /**
     * Detects video aesthetics score and convert the result to int value.
     *
     * @param video The input video to be processed.
     * @param resultList result output list.
     * @param callback the async callback.
     * @return If success，return 0, or error code.
     * @see Video
     */
    private int detectVideoOld(Video video, List<AestheticsScore> resultList, VisionCallback<List<AestheticsScore>> callback) {
        JSONObject result = detectVideo(video,null);
        int detectError = getResultCode(result);
        if (detectError != 0) {
            HiAILog.e(TAG, "detectVideoOld: detect from non-plugin interface failed. result: " + detectError);
            if(callback == null){
                return detectError;
            } else {
                callback.onError(detectError);
            }
        }
        HiAILog.i(TAG, "detectVideoOld: detect from non-plugin interface successfully");
        if(callback == null){
            List<AestheticsScore> aeList = convertVideoScoreResult(result);
            for (AestheticsScore aeScore : aeList) {
                resultList.add(aeScore);
            }
            return detectError;
        } else {
            callback.onResult(convertVideoScoreResult(result));
            return 0;
        }
    }

    /**
     * detect cover by plugin interface.
     *
     * @param inputFilesPath The video path list to be processed.
     * @see Video
     * @param detectType - cover TYPE
     * @see Feature
     * @return the result json object
     * @see JSONObject
     */
    // call new interface for video cover, summi & live
    private JSONObject getCoverNew(String[] inputFilesPath, int detectType) {
        // Sets the shared type directly. getCover then calls setPrepareState with the same value,
        // so mIsPrepared is not cleared by that call.
        sImageDetectType = detectType;
        AEVideoResult aeVideoResult = new AEVideoResult();
        int detectError = getCover(inputFilesPath, aeVideoResult, detectType, null);
        if (detectError == 0) {
            AnnotateResult asyncAeResult = convertAeResult(aeVideoResult);
            try {
                HiAILog.i(TAG, "getCoverNew from plugin interface successfully");
                return new JSONObject(asyncAeResult.getResult());
            }
            catch (JSONException e) {
                HiAILog.e(TAG, "getCoverNew from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        }
        else {
            HiAILog.e(TAG, "getCoverNew from plugin interface failed. result: " + detectError);
            return assemblerResultCode(detectError);
        }
    }

    /**
     * Detects video cover and convert the result to a result code.
     *
     * @param inputFilesPath The input file path list to be processed.
     * @param aeVideoResult aesthetics result object for the output.
     * @param detectType The type of detect.
     * @param callback The callback function for async mode.
     * @see VisionCallback
     * @return If success，return 0, or a result code for plugin financial interface.
     */
    private int detectCoverOld(String[] inputFilesPath, AEVideoResult aeVideoResult,int detectType,VisionCallback<AEVideoResult> callback) {
        List<Video> inputVideoList = new ArrayList<>();
        for (String path:inputFilesPath) {
            Video video = new Video();
            video.setPath(path);
            inputVideoList.add(video);
        }
        Video [] inVideos = inputVideoList.toArray(new Video[inputVideoList.size()]);
        JSONObject result = getVideoCover(inVideos,null,detectType);
        int detectError = getResultCode(result);
        if (detectError != 0) {
            HiAILog.e(TAG, "detectCoverOld: detect from non-plugin interface failed. result: " + detectError);
            if(callback == null){
                return detectError;
            } else {
                callback.onError(detectError);
            }
        }
        HiAILog.i(TAG, "detectCoverOld: detect from non-plugin interface successfully");
        if(callback == null) {
            AEVideoResult outResult = convertVideoSummaryResult(result);
            if (outResult != null) {
                if (outResult.getVideoStaticCover() != null) {
                    aeVideoResult.setVideoStaticCover(outResult.getVideoStaticCover());
                } else {
                    aeVideoResult.setVideoStaticCover(null);
                }
                aeVideoResult.setVideoLiveCover(outResult.getVideoLiveCover());
                aeVideoResult.setVideoSummerization(outResult.getVideoSummerization());
            } else {
                // When nothing could be converted, only the static cover is cleared. The live
                // cover and summary keep whatever the caller's object already held.
                aeVideoResult.setVideoStaticCover(null);
            }
            return detectError;
        } else {
            callback.onResult(convertVideoSummaryResult(result));
            return 0;
        }
    }

    /**
     * convert aesthetics score list to vision result.
     *
     * @param aeScoreList The input aesthetic list to be processed.
     * @return the result object
     * @see AnnotateResult
     */
    public AnnotateResult convertAeScoreListResult(List<AestheticsScore> aeScoreList) {
        AnnotateResult annotateResult = new AnnotateResult();
        Gson gson = GsonUtil.getGson();

        try {
            JSONObject jsonObject = new JSONObject();
            // Both keys hold the serialized list, so convertVideoScoreResult reads the list key
            // and convertResult also finds it.
            jsonObject.put("aestheticsScore", gson.toJson(aeScoreList));
            jsonObject.put("aestheticsScoreList", gson.toJson(aeScoreList));
            jsonObject.put("resultCode", 0);
            annotateResult.setResult(jsonObject.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertAeScoreListResult json error");
            annotateResult.setResult(null);
        }

        return annotateResult;
    }

    /**
     * convert AEVideoResult to vision result.
     *
     * @param aeVideoResult The input aesthetic result to be processed.
     * @return the result object
     * @see AnnotateResult
     */
    // convert result to AnnotateResult
    public AnnotateResult convertAeResult(AEVideoResult aeVideoResult) {
        AnnotateResult annotateResult = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        JSONObject jsonObject = new JSONObject();
        try {
            if (aeVideoResult.getVideoStaticCover() != null) {
                jsonObject.put("videoStaticCover", aeVideoResult.getVideoStaticCover());
            } else {
                // JSONObject.put with a null value removes the key instead of storing it, so a
                // missing static cover means the key is absent.
                jsonObject.put("videoStaticCover", null);
            }
            // Stored as JSON strings. convertVideoSummaryResult and getCoverCallback read them
            // back with getString and Gson.
            jsonObject.put("videoLiveCover", gson.toJson(aeVideoResult.getVideoLiveCover()));
            jsonObject.put("videoSummerization", gson.toJson(aeVideoResult.getVideoSummerization()));
            jsonObject.put("resultCode", 0);
            annotateResult.setResult(jsonObject.toString());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
            annotateResult.setResult(null);
        }

        return annotateResult;
    }

    /**
     * reset prepare model state flag and model detect type.
     *
     * @param detectType The input detect type.
     * @see Feature
     */
    private void setPrepareState(int detectType) {
        // Changing the detect type clears mIsPrepared only when the plugin service is used, so the
        // next prepare() reloads the engine for the new type. Without the plugin service the type
        // is still recorded, but the prepared state is kept.
        if (sImageDetectType != detectType) {
            sImageDetectType = detectType;
            if (sPluginServiceFlag) {
                HiAILog.d(TAG, "prepare state changed! " + detectType);
                mIsPrepared = false;
            } else {
                HiAILog.i(TAG, "prepare state not changed! " + detectType);
            }
        } else {
            HiAILog.i(TAG, "detectType not changed! " + detectType);
        }
    }

    /**
     * get video callback.
     *
     * @param bAsync whether async mode.
     * @param asyncAeResult result.
     * @param callback async callback.
     * @param keyLock lock for condition.
     * @param keyCondition condition for sync mode.
     * @param asyncResultCode -1 until the engine answers, then 0 or its error code.
     * @see IHiAIVisionCallback
     * @return IHiAIVisionCallback
     */
    private IHiAIVisionCallback getDetectVideoCallback(final boolean bAsync, final List<AestheticsScore> asyncAeResult, final VisionCallback<List<AestheticsScore>> callback, final Lock keyLock,final Condition keyCondition, final int[] asyncResultCode) {
        IHiAIVisionCallback aeCallback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                HiAILog.d(TAG, "onResult video");
                // A missing result is turned into error 101, so a sync caller is still woken
                // through onError.
                if (result.getString("ae_result") == null) {
                    HiAILog.d(TAG, "detectVideo: BundleKey.AE_RESULT string is null!!");
                    onError(101);
                    return;
                }
                String jsonStr = result.getString("ae_result");
                Gson gson = GsonUtil.getGson();
                TypeToken<List<AestheticsScorePlus>> typeToken = new TypeToken<List<AestheticsScorePlus>>(){};
                List<AestheticsScorePlus> readResult = gson.fromJson(jsonStr, typeToken.getType());
                // Each AestheticsScorePlus is stored through its AestheticsScore type. The loop
                // throws if readResult is null, which happens when "ae_result" is an empty or
                // "null" JSON string.
                for (AestheticsScorePlus AestheticsScorePlus : readResult) {
                    asyncAeResult.add((AestheticsScore)AestheticsScorePlus);
                }
                // Results append to a list shared with the caller, so onResult arriving twice
                // would duplicate entries.
                if (bAsync) {
                    callback.onResult(asyncAeResult);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = 0;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                HiAILog.d(TAG, "detectVideo: onError");
                if (bAsync) {
                    callback.onError(error);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = error;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle info) throws RemoteException {
                HiAILog.d(TAG, "onError");

            }
        };
        return aeCallback;
    }

    /**
     * get image callback.
     *
     * @param bAsync whether async mode.
     * @param asyncAeResult result.
     * @param callback async callback.
     * @param keyLock lock for condition.
     * @param keyCondition condition for sync mode.
     * @param asyncResultCode -1 until the engine answers, then 0 or its error code.
     * @see IHiAIVisionCallback
     * @return IHiAIVisionCallback
     */
    private IHiAIVisionCallback getDetectImageCallback(final boolean bAsync, final AestheticsScore asyncAeResult, final VisionCallback<AestheticsScore> callback, final Lock keyLock,final Condition keyCondition, final int[] asyncResultCode) {
        IHiAIVisionCallback aeCallback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                HiAILog.d(TAG, "onResult image");
                if (result.getString("ae_result") == null) {
                    HiAILog.d(TAG, "detectImage: BundleKey.AE_RESULT string is null!!");
                    onError(101);
                    return;
                }
                String jsonStr = result.getString("ae_result");
                Gson gson = GsonUtil.getGson();
                // readResult is dereferenced without a check, so an "ae_result" that parses to
                // JSON null throws here.
                AestheticsScore readResult = gson.fromJson(jsonStr,AestheticsScore.class);
                asyncAeResult.setScore(readResult.getScore());
                asyncAeResult.setFrameTimeStamp(readResult.getFrameTimeStamp());
                asyncAeResult.setHFSCore(readResult.getHFSCore());
                asyncAeResult.setOSPScores(readResult.getOSPScores());
                if (bAsync) {
                    callback.onResult(asyncAeResult);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = 0;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                HiAILog.d(TAG, "detectImage: onError");
                if (bAsync) {
                    callback.onError(error);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = error;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle info) throws RemoteException {
                HiAILog.d(TAG, "onInfo: onError");
            }
        };
        return aeCallback;
    }

    /**
     * get cover callback.
     *
     * @param bAsync whether async mode.
     * @param asyncAeResult result.
     * @param callback async callback.
     * @param keyLock lock for condition.
     * @param keyCondition condition for sync mode.
     * @param asyncResultCode -1 until the engine answers, then 0 or its error code.
     * @see IHiAIVisionCallback
     * @return IHiAIVisionCallback
     */
    private IHiAIVisionCallback getCoverCallback(final boolean bAsync, final AEVideoResult asyncAeResult, final VisionCallback<AEVideoResult> callback, final Lock keyLock,final Condition keyCondition, final int[] asyncResultCode) {
        IHiAIVisionCallback aeCallback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                HiAILog.d(TAG, "onResult cover");
                 if (result.getString("ae_result") == null) {
                     HiAILog.d(TAG, "getCover: BundleKey.AE_RESULT string is null!!");
                     onError(101);
                     return;
                 }
                String jsonStr = result.getString("ae_result");

                Gson gson = GsonUtil.getGson();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    if (jsonObject.has("videoStaticCover")) {
                        Long staticCover = jsonObject.getLong("videoStaticCover");
                        asyncAeResult.setVideoStaticCover(staticCover);
                    }

                    if (jsonObject.has("videoLiveCover")) {
                        AestheticVideoLiveCover liveCover = gson.fromJson(jsonObject.getString("videoLiveCover"), AestheticVideoLiveCover.class);
                        if (null != liveCover) {
                            Pair<Long, Long> frameTimeStamp = new Pair<>(liveCover.getStartFrameTimeStamp(), liveCover.getEndFrameTimeStamp());
                            asyncAeResult.setVideoLiveCover(frameTimeStamp);
                        }
                    }

                    if (jsonObject.has("videoSummerization")) {
                        List<AestheticVideoSummerization> summary = Arrays.asList(gson.fromJson(jsonObject.getString("videoSummerization"), AestheticVideoSummerization[].class));
                        asyncAeResult.setVideoSummerization(summary);
                    }
                } catch (JSONException e) {
                    CVLog.e(TAG, "get json string error: " + e.getMessage());
                }

                if (bAsync) {
                    callback.onResult(asyncAeResult);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = 0;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                HiAILog.d(TAG, "getCover: onError");
                if (bAsync) {
                    callback.onError(error);
                } else {
                    keyLock.lock();
                    try {
                        asyncResultCode[0] = error;
                        keyCondition.signalAll();
                    } finally {
                        keyLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle info) throws RemoteException {
                HiAILog.d(TAG, "onError");

            }
        };
        return aeCallback;
    }

}
