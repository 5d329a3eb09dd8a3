/*
 * Runs label detection on images and theme detection on videos through one of two paths, chosen by
 * the static VisionBase.sPluginServiceFlag. With the flag off, requests go to the service with a
 * Feature built from mLabelConfiguration, and results come back as JSON. With the flag on, a
 * Bundle from mVisionConfiguration goes to mEngine.run or to a reflected "run" method, and answers
 * arrive through an IHiAIVisionCallback. The int-returning and deprecated JSONObject methods
 * bridge into each other: detect(VisionImage) falls back to detectOld, which calls detect(Frame),
 * and in plugin mode detect(Frame) goes through detectNew back to detect(VisionImage); the video
 * theme pair mirrors this. Synchronous plugin calls block on a lock and condition until the
 * callback stores a result code, and mPath keeps the last video so stopDetect can name it.
 */
package com.huawei.hiai.vision.image.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.Video;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.Label;
import com.huawei.hiai.vision.visionkit.image.detector.LabelConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.VisionLabelConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Take a picture and detect the content in the picture
 */
public class LabelDetector extends VisionBase {
    private static final String TAG = "LabelDetector";
    // image detect min width and height
    private static final int IMAGE_MIN_WIDTH = 12;
    /**
     * checkImage rejects a bitmap when either side is below its minimum, so 12 by 12 passes while
     * 12 wide by 11 high fails.
     */
    private static final int IMAGE_MIN_HEIGHT = 12;

    // If a video is detected for more than 300 seconds, it is abnormal.
    private static final int VIDEO_THEME_MAX_DETECT_TIME = 300;

    //当前的检测模式
    private static final int DETECT_LABEL_280_CLASS = 0;
    /**
     * These three values are matched against mVisionConfiguration.getDetectType() in getAPIID to
     * pick the API id.
     */
    private static final int DETECT_LABEL_OBJECT = 1;
    private static final int DETECT_VIDEO_THEME = 2;

    /**
     * Read by the non-plugin paths, by getEngineType, by stopDetect and, when non-null in plugin
     * mode, by getAPIID; the first entry of its detect type list is taken as the engine type.
     */
    private LabelConfiguration mLabelConfiguration;

    /**
     * Supplies the Bundle parameters, the process mode and the detect type for the plugin path,
     * and is what getConfiguration returns.
     */
    private VisionLabelConfiguration mVisionConfiguration;

    /**
     * Set by each video detection before the engine or service call and never cleared in this
     * class, so stopDetect() targets the most recent video even after it finished.
     */
    private String mPath = null;

    /**
     * Construction
     * @param context Context
     */
    public LabelDetector(Context context) {
        super(context);
        // The default configuration comes from an empty builder, so detect type and process mode
        // take the builder's defaults.
        mVisionConfiguration = new VisionLabelConfiguration.Builder().build();
        // mLabelConfiguration is created only when the plugin service is off. Otherwise it stays
        // null until setLabelConfiguration is called.
        if (!VisionBase.sPluginServiceFlag) {
            mLabelConfiguration = new LabelConfiguration();
        }
    }

    /**
     * Construction
     * @param context Context
     * @param visionConfiguration
     */
    public LabelDetector(Context context, VisionLabelConfiguration visionConfiguration) {
        super(context);
        // The given configuration is stored as is, even null; only the plugin detectVideoTheme
        // checks it for null.
        this.mVisionConfiguration = visionConfiguration;
        if (!VisionBase.sPluginServiceFlag) {
            mLabelConfiguration = new LabelConfiguration();
        }
    }

    /**
     * get vision type from label
     * @return
     */
    @Override
    public int getEngineType() {
        // Returns the first configured detect type, or 131073 when the list is null or empty;
        // mLabelConfiguration itself is read without a null check, so it must have been created by
        // the constructor or setLabelConfiguration first.
        List<Integer> list = mLabelConfiguration.getDetectTypes();
        return (list != null && list.size() > 0)
            ? mLabelConfiguration.getDetectTypes().get(0) : 131073;
    }

    /**
     * Detect image type, please from {@link com.huawei.hiai.vision.visionkit.common.Constants}
     *
     * @param visionImage it is image convert to {@link VisionImage} class
     * @param label       result of detected {@link Label}
     * @param callback    Callback for Async
     * @return
     */
    public int detect(VisionImage visionImage, Label label, VisionCallback<Label> callback){
        HiAILog.i(TAG,"label detector unsing plugin interface");
        // At least one of label or callback is required: label receives the result of a
        // synchronous call, callback the result of an asynchronous one.
        if (visionImage == null || (label == null && callback == null)) {
            // empty image or result, exit!
            return 201;
        }

        // 校验输入图片是否符合标准
        if (!checkImage(visionImage)) {
            // invalid issue for image
            return 200;
        }
        // prepare() must succeed before either path runs; its non-zero status is returned
        // unchanged.
        int ret = prepare();
        if (0 != ret) {
            return ret;
        }
        if (!VisionBase.sPluginServiceFlag) {
            // detect use old interface
            return detectOld(visionImage, label, callback);
        }
        // detect use plugin interface
        // set async detect flag and callback lock
        boolean isAsync = false;
        if (null != callback) {
            isAsync = true;
        }
        // The lock, condition, result holder and one-element code array are shared with the
        // callback built below; the array form lets the anonymous class write the code, and its
        // start value 101 is what an unanswered call reports.
        final Lock callbackLock = new ReentrantLock();
        final Condition condition = callbackLock.newCondition();
        final Label asyncLabelResult = new Label();
        // set default result status
        final int[] resultCodeArr = {101};
        // build async callback
        final boolean finalIsAsync = isAsync;
        final VisionCallback<Label> visionLabelCallback = callback;
        IHiAIVisionCallback visionCallback = createVisionCallback(
            finalIsAsync, callbackLock,condition,
            asyncLabelResult, visionLabelCallback, resultCodeArr);
        // The input bitmap and the source width and height are put into the Bundle returned by
        // getParam, in both process modes.
        Bundle bundle = mVisionConfiguration.getParam();
        // process mode 1: out-built engine
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");
            // originX and originY always carry the size of the source bitmap, not of the target
            // bitmap sent as "bitmap_input".
            Bitmap bitmap = getTargetBitmap(visionImage);
            HiAILog.d(TAG,"target bitmap is "+bitmap.getWidth()+" * "+bitmap.getHeight());
            bundle.putParcelable("bitmap_input", bitmap);
            HiAILog.d(TAG,"originX "+visionImage.getBitmap().getWidth()+" originY "+visionImage.getBitmap().getHeight());
            bundle.putInt("originX",visionImage.getBitmap().getWidth());
            bundle.putInt("originY",visionImage.getBitmap().getHeight());
            try {
                // A RemoteException is only logged; the code then stays 101 unless the callback
                // already wrote it, so a synchronous call waits out its 5000 ms and returns 101.
                mEngine.run(bundle, visionCallback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            //call plugin interface
            Bitmap bitmap = getTargetBitmap(visionImage);
            HiAILog.d(TAG,"target bitmap is"+bitmap.getWidth()+" * "+bitmap.getHeight());
            bundle.putParcelable("bitmap_input", bitmap);

            HiAILog.d(TAG,"originX "+visionImage.getBitmap().getWidth()+" originY "+visionImage.getBitmap().getHeight());
            bundle.putInt("originX",visionImage.getBitmap().getWidth());
            bundle.putInt("originY",visionImage.getBitmap().getHeight());
            try {
                // In the other process mode the "run" method is found by reflection on mReflect,
                // taking the Bundle and the callback as an Object; a reflective failure is logged
                // and ends the same way as the remote failure above.
                mReflect.call("run", Bundle.class, Object.class).invoke(bundle, visionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
            }
        }
        if (!isAsync) {
            callbackLock.lock();
            try {
                // The await result is ignored. If no callback arrives within 5000 ms,
                // resultCodeArr still holds its default 101 and that code is returned. The code is
                // read after the wait. A result delivered before the wait begins skips the wait.
                if (resultCodeArr[0] == 101) {
                    condition.await(5000L, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                // An interrupted wait returns 102 and leaves label untouched.
                return 102;
            }finally {
                callbackLock.unlock();
            }
            // Both a code stored by onError and the untouched 101 after a timeout are returned
            // here, again without touching label.
            if (0 != resultCodeArr[0]) {
                return resultCodeArr[0];
            }
            // Only on code 0 are the four fields copied from the holder that onResult filled.
            label.setCategory(asyncLabelResult.getCategory());
            label.setCategoryProbability(asyncLabelResult.getCategoryProbability());
            label.setObjectRects(asyncLabelResult.getObjectRects());
            label.setLabelContent(asyncLabelResult.getLabelContent());
        }else{
            // With a callback the method returns 700 right after starting the engine; the outcome
            // is then delivered only through callback.onResult or callback.onError.
            return 700;
        }
        return 0;
    }

    /**
     * detect image type, please from {@link Constants}
     *
     * @param frame    it is image convert to {@link com.huawei.hiai.vision.visionkit.common.Frame} class
     * @param callback Listening to detect, if not listen, it can be null
     * @return JSONObject result
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "detect");
        // A check result of 211 selects frame.getTargetBitmap() and 210 selects frame.getBitmap();
        // any other value is returned as a JSON result code.
        int ret = checkFrame(frame);
        Bitmap bitmap = null;
        if (ret == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (ret == 210) {
            bitmap = frame.getBitmap();
        } else {
            return assemblerResultCode(ret);
        }

        ret = prepare();
        if (0 != ret) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + ret);
            // The chosen bitmap goes to recyclerBitmap on prepare failure and on every exit of the
            // service branch; the plugin branch returns through detectNew without that call.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(ret);
        }
        if (sPluginServiceFlag) {
            // detectNew runs the synchronous plugin detect on frame.getBitmap(), so the callback
            // argument is not used on this branch; since the flag is on there, detect(VisionImage)
            // does not call back into this method.
            return detectNew(frame);
        } else {
            try {
                Feature feature = new Feature();
                feature.addDetectType(getEngineType());
                // The service receives the whole mLabelConfiguration serialized by Gson as the
                // Feature parameters.
                feature.setParameters(getGson().toJson(mLabelConfiguration));
                AnnotateResult result = service.visionDetectImage(bitmap, feature, callback);
                recyclerBitmap(frame, bitmap);
                if (null != result && result.getResult() != null) {
                    float scale = frame.getScale();
                    // The frame scale is undone on the result boxes: for a scale of 0.5 every
                    // coordinate is multiplied by 2, while a scale of 1 or one at or below 0
                    // returns the service JSON unchanged.
                    if(scale != 1.0f && scale > 0.0f){
                        return scaleResult(new JSONObject(result.getResult()),1.0f/scale);
                    }
                    return new JSONObject(result.getResult());
                } else {
                    CVLog.e(TAG, "get null result from service");
                    return assemblerResultCode(101);
                }
            } catch (RemoteException e) {
                CVLog.e(TAG, "detect error: " + e.getMessage());
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error: " + e.getMessage());
            }
        }
        // Reached after a RemoteException or JSONException from the service branch; the caller
        // gets code 101.
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    /**
     * detect video
     *
     * @param video    it is video convert to {@link Video} class
     * @param callback Listening to detect, if not listen, it can be null
     * @return result of detected
     */
    @Deprecated
    public JSONObject detectVideo(Video video, IVisionCallback callback) {
        CVLog.i(TAG, "detect");
        // This method always uses the service, with no plugin branch, so it needs
        // mLabelConfiguration (201 if null) and a first detect type of 327691 (200 otherwise).
        if (mLabelConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return assemblerResultCode(201);
        }
        if (mLabelConfiguration.getDetectTypes().get(0) != 327691) {
            CVLog.e(TAG, "DetectType error!");
            return assemblerResultCode(200);
        }

        // checkVideo must return 210; any other value is passed back as the JSON result code.
        int invalidVideo = checkVideo(video);
        if (invalidVideo != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(invalidVideo);
        }
        int ret = prepare();
        if (0 != ret) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + ret);
            return assemblerResultCode(ret);
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(getEngineType());
            feature.setParameters(getGson().toJson(mLabelConfiguration));
            // The path is stored before the service call so that a later stopDetect() can name
            // this video.
            mPath = video.getPath();
            AnnotateResult result = service.visionDetectVideo(video.getPath(), feature, callback);
            if (null != result && result.getResult() != null) {
                return new JSONObject(result.getResult());
            } else {
                CVLog.e(TAG, "get null result from service");
                return assemblerResultCode(101);
            }
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            CVLog.e(TAG, "convert json error: " + e.getMessage());
        }
        return assemblerResultCode(101);
    }

    /**
     * detect video theme
     *
     * @param video    it is video convert to {@link Video} class
     * @param callback Listening to detect, if not listen, it can be null
     * @return JSONObject result
     */
    @Deprecated
    public JSONObject detectVideoTheme(Video video, IVisionCallback callback) {
        // Unlike detectVideo, no detect type is checked here; the service branch always sends the
        // fixed type 327692.
        CVLog.i(TAG, "detect video theme, old api");
        if (mLabelConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return assemblerResultCode(201);
        }

        int invalidVideo = checkVideo(video);
        if (invalidVideo != 210) {
            CVLog.e(TAG, "video invalid");
            return assemblerResultCode(invalidVideo);
        }
        int ret = prepare();
        if (0 != ret) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + ret);
            return assemblerResultCode(ret);
        }
        if (sPluginServiceFlag) {
            // detectVideoThemeNew calls the int variant, which with the flag on does not come back
            // here, so the two methods do not loop.
            return detectVideoThemeNew(video);
        } else {
            try {
                Feature feature = new Feature();
                feature.addDetectType(327692);
                feature.setParameters(getGson().toJson(mLabelConfiguration));
                mPath = video.getPath();
                AnnotateResult result = service.visionDetectVideo(video.getPath(), feature, callback);
                if (null != result && result.getResult() != null) {
                    return new JSONObject(result.getResult());
                } else {
                    CVLog.e(TAG, "get null result from service");
                    return assemblerResultCode(101);
                }
            } catch (RemoteException e) {
                CVLog.e(TAG, "detect error: " + e.getMessage());
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error: " + e.getMessage());
            }
        }
        return assemblerResultCode(101);
    }

    /**
     * detect video theme
     *
     * @param video    it is video convert to {@link Video} class
     * @param label result of detected {@link Label}
     * @param callback for async detect
     * @return
     */
    public int detectVideoTheme(Video video, Label label,VisionCallback<Label> callback) {
        CVLog.i(TAG, "detect video theme using plugin interface");
        // This variant checks mVisionConfiguration rather than mLabelConfiguration, returning 201
        // when it is null.
        if (mVisionConfiguration == null) {
            CVLog.e(TAG, "configuration null");
            return 201;
        }

        // 视频校验
        int invalidVideo = checkVideo(video);
        if (invalidVideo != 210) {
            CVLog.e(TAG, "video invalid");
            return invalidVideo;
        }
        // Without the plugin service, the detect types of mLabelConfiguration are replaced by the
        // single type 327692 and mIsPrepared is reset to false before prepare() runs; the change
        // persists, so later getEngineType calls return 327692 too.
        if (!VisionBase.sPluginServiceFlag) {
            //如果不使能插件化，则不需要下面的处理
            if (getEngineType() != 327692) {
                mIsPrepared = false;
                List<Integer> detectTypes = new ArrayList<Integer>();
                detectTypes.add(327692);
                mLabelConfiguration.setDetectTypes(detectTypes);
            }
        }
        int ret = prepare();
        if (0 != ret) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + ret);
            return ret;
        }
        if (!VisionBase.sPluginServiceFlag) {
            // detect use old interface
            return detectVideoThemeOld(video, label, callback);
        }
        // detect use plugin interface
        // set async detect flag and callback lock
        boolean isAsync = false;
        if (null != callback) {
            isAsync = true;
        }

        final Lock callbackLock = new ReentrantLock();
        final Condition condition = callbackLock.newCondition();
        final Label asyncLabelResult = new Label();
        // set default result status
        final int[] resultCodeArr = {101};
        // build async callback
        final boolean finalIsAsync = isAsync;
        final VisionCallback<Label> visionLabelCallback = callback;
        IHiAIVisionCallback visionCallback = createVisionCallback(
            finalIsAsync, callbackLock,condition,
            asyncLabelResult, visionLabelCallback, resultCodeArr);
        // In both process modes the video path, recorded in mPath, is passed under "video_input"
        // instead of a bitmap.
        Bundle bundle = mVisionConfiguration.getParam();
        // process mode 1: out-built engine
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");
            mPath = video.getPath();
            bundle.putString("video_input",mPath);
            try {
                mEngine.run(bundle, visionCallback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            mPath = video.getPath();
            bundle.putString("video_input",mPath);
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(bundle, visionCallback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
            }
        }
        if (!isAsync) {
            callbackLock.lock();
            try {
                if (resultCodeArr[0] == 101) {
                    // Videos get a far longer wait than images: if no callback arrives within 300
                    // seconds the code is still 101 and that is returned.
                    condition.await(VIDEO_THEME_MAX_DETECT_TIME, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                return 102;
            }finally {
                callbackLock.unlock();
            }
            if (0 != resultCodeArr[0]) {
                return resultCodeArr[0];
            }
            label.setCategory(asyncLabelResult.getCategory());
            label.setCategoryProbability(asyncLabelResult.getCategoryProbability());
            label.setObjectRects(asyncLabelResult.getObjectRects());
            label.setLabelContent(asyncLabelResult.getLabelContent());
        }else{
            return 700;
        }
        return 0;
    }

    /**
     * The returned stub writes the outcome into the caller's holder and code array, then either
     * forwards it to the caller's VisionCallback or, for a synchronous caller, signals the
     * condition. The shared values are written before the lock is taken for signalAll, and the
     * waiting thread reads the code only after it holds the same lock again.
     */
    private IHiAIVisionCallback createVisionCallback(final boolean finalIsAsync, final Lock callbackLock, final Condition condition,final Label asyncLabelResult,
        final VisionCallback<Label> visionLabelCallback,final int[] resultCodeArr){
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                // The result arrives as a JSON string under the "label" key and is parsed with
                // Gson; its four fields are copied into the shared holder, not the holder
                // replaced, because the caller kept a reference to it.
                Label label = getGson().fromJson(bundle.getString("label"), Label.class);
                asyncLabelResult.setCategory(label.getCategory());
                asyncLabelResult.setCategoryProbability(label.getCategoryProbability());
                asyncLabelResult.setObjectRects(label.getObjectRects());
                asyncLabelResult.setLabelContent(label.getLabelContent());
                resultCodeArr[0] = 0;
                if (finalIsAsync) {
                    visionLabelCallback.onResult(asyncLabelResult);
                } else {
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle bundle) throws RemoteException {
                //do nothing
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // The engine's error code replaces the default, so it becomes the return value of
                // a synchronous detect; an asynchronous caller receives it through onError
                // instead.
                resultCodeArr[0] = errorCode;
                if (finalIsAsync) {
                    visionLabelCallback.onError(errorCode);
                } else {
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
        };
    }
    /**
     * Stop detecting
     *
     * @return boolean result
     */
    public boolean stopDetect() {
        CVLog.i(TAG, "stopDetect");
        // Returns false when this instance has not yet started any video detection.
        if (mPath == null) {
            CVLog.e(TAG, "video path is null, no video detected now");
            return false;
        }
        return stopDetect(new String[]{mPath});
    }

    /**
     * Stop detecting
     * @param videoPaths paths array {@link Video}
     * @return boolean result
     */
    public boolean stopDetect(String[] videoPaths) {
        // Stopping works only through the service and sends a Feature whose detect type is the
        // first one in mLabelConfiguration; a RemoteException yields false.
        if (service == null) {
            CVLog.e(TAG, "service null");
            return false;
        }
        if (videoPaths == null) {
            CVLog.e(TAG, "video path is null, no video detected now");
            return false;
        }
        try {
            Feature feature = new Feature();
            feature.addDetectType(mLabelConfiguration.getDetectTypes().get(0));
            return service.visionStopDetectVideo(videoPaths, feature);
        } catch (RemoteException e) {
            CVLog.e(TAG, "stop detect error: " + e.getMessage());
        }
        return false;
    }

    /**
     * set label configuration
     *
     * @param labelConfiguration please from {@link LabelConfiguration}
     */
    public void setLabelConfiguration(LabelConfiguration labelConfiguration) {
        // A null argument is replaced with a default LabelConfiguration, so the field is never
        // null after this call.
        if (labelConfiguration == null) {
            CVLog.d(TAG, "setLabelConfiguration labelConfiguration is null ");
            this.mLabelConfiguration = new LabelConfiguration();
        } else {
            this.mLabelConfiguration = labelConfiguration;
        }
    }
    /**
     * set vision configuration
     *
     * @param visionLabelConfiguration please from {@link VisionLabelConfiguration}
     */
    public void setVisionConfiguration(VisionLabelConfiguration visionLabelConfiguration) {
        // Stored as given, without a null check.
        this.mVisionConfiguration = visionLabelConfiguration;
    }

    /**
     * 生成插件请求对象
     * create plugin request
     *
     * @return plugin request
     */
    @Override
    protected List<PluginRequest> getPluginRequest() {
        // A single request is built, whose API id comes from getAPIID.
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> list = new ArrayList<PluginRequest>(1);
        list.add(pluginRequest);
        return list;
    }

    @Override
    protected int getAPIID(){
        // The default id is 656415. With the plugin flag on and mLabelConfiguration set, the
        // engine type picks the id: 131091 gives 656425 and 327692 gives 656417. Otherwise the
        // detect type of mVisionConfiguration is mapped: 0 gives 656415, 1 gives 656425 and 2
        // gives 656417. For example, with the flag on and detect types [327692] the result is
        // 656417 whatever mVisionConfiguration holds.
        int api = 656415;
        if(VisionBase.sPluginServiceFlag && mLabelConfiguration != null){
            //old logic, use LabelDetectType
            CVLog.d(TAG, "plugin with old interface is detected !");
            switch(getEngineType()){
                case 131091:
                    api = 656425;
                    break;
                case 327692:
                    api = 656417;
                    break;
                default:
                    break;
            }
        } else{
            CVLog.d(TAG, "plugin with new interface is detected !");
            int detectType = mVisionConfiguration.getDetectType();
            switch(detectType){
                case DETECT_LABEL_280_CLASS:
                    api = 656415;
                    break;
                case DETECT_LABEL_OBJECT:
                    api = 656425;
                    break;
                case DETECT_VIDEO_THEME:
                    api = 656417;
                    break;
                default:
                    break;
            }

        }
        return api;
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        // mVisionConfiguration is returned even on the non-plugin path, where mLabelConfiguration
        // drives the request.
        return mVisionConfiguration;
    }

    /**
     * 校验输入图片是否合法
     * @param visionImage
     * @return
     */
    private boolean checkImage(VisionImage visionImage) {
        // A null image or bitmap fails, as does a bitmap with either side below 12 pixels.
        if (visionImage == null || visionImage.getBitmap() == null) {
            return false;
        }
        int height = visionImage.getBitmap().getHeight();
        int width = visionImage.getBitmap().getWidth();
        if (height < IMAGE_MIN_HEIGHT || width < IMAGE_MIN_WIDTH) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when result is null or has no "label" key; otherwise the label is stored as a
     * JSON string and parsed with Gson.
     */
    public Label convertResult(JSONObject result){
        if (result == null) {
            CVLog.e(TAG, "JSONObject is null");
            return null;
        }

        if (!result.has("label")) {
            CVLog.e(TAG, "convertResult no label result ");
            return null;
        }

        try {
            String labelResult = result.getString("label");
            Label label = null;
            if (labelResult != null) {
                label = getGson().fromJson(labelResult, Label.class);
            } else {
                CVLog.d(TAG, "There is no label in the object(result)");
            }
            return label;
        } catch (JSONException e) {
            CVLog.e(TAG, "get json string error: " + e.getMessage());
        }
        return null;
    }

    /**
     * The boxes are scaled before the result code is checked, and the int cast truncates: with
     * scale 1.5 a left edge of 13 becomes 19. If "resultCode" is missing or non-zero, the original
     * result is returned unchanged. On success the new object holds only resultCode 0 and the
     * rescaled label string, so any other keys of the service result are dropped.
     */
    private JSONObject scaleResult(JSONObject result,float scale){
        Label labelResult = convertResult(result);
        if(labelResult == null){
            CVLog.e(TAG,"label is null, return original result");
            return result;
        }
        for (Rect rect:labelResult.getObjectRects()) {
            rect.top = (int)(scale * rect.top);
            rect.left = (int)(scale * rect.left);
            rect.right = (int)(scale * rect.right);
            rect.bottom = (int)(scale * rect.bottom);
        }
        int resultCode  = 0;
        try {
            resultCode = result.getInt("resultCode");
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult label result error: " + e.getMessage());
            return result;
        }
        if(resultCode != 0){
            return result;
        }
        CVLog.d(TAG,"scale result: "+scale);
        // 展示信息、标签类目、标签置信度、标签框位置
        JSONObject scaledResult = new JSONObject();
        try {
            scaledResult.put("resultCode", 0);
            scaledResult.put("label", getGson().toJson(labelResult));
        } catch (JSONException e) {
            CVLog.e(TAG, "resizeResult label result error: " + e.getMessage());
            return result;
        }
        return scaledResult;
    }

    private int detectOld(VisionImage visionImage, Label label,VisionCallback<Label> callback){
        // The bitmap is wrapped in a new Frame and sent through the deprecated detect with no
        // callback; since this path runs with the flag off, that call takes the service branch.
        Frame frame = new Frame();
        frame.setBitmap(visionImage.getBitmap());
        JSONObject result = detect(frame, null);
        Label ret = new Label();
        int resultCode = getResultCode(result);
        // A failure reaches callback.onError when one was given, and either way the code is also
        // returned.
        if (resultCode != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (callback == null) {
                return resultCode;
            } else {
                callback.onError(resultCode);
                return resultCode;
            }
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        if (callback == null) {
            ret = convertResult(result);
            // The label content is copied only when non-null; the rects, probability and category
            // are copied as the parsed Label holds them.
            if(ret != null && ret.getLabelContent() != null){
                label.setLabelContent(ret.getLabelContent());
            }
            label.setObjectRects(ret.getObjectRects());
            label.setCategoryProbability(ret.getCategoryProbability());
            label.setCategory(ret.getCategory());
        }else{
            // With a callback, the parsed Label itself is handed to onResult and the caller's
            // label is not touched.
            ret = convertResult(result);
            callback.onResult(ret);
            return 0;
        }
        return resultCode;
    }

    /**
     * use plugin interface detect process
     *
     * @param frame
     * @return
     */
    private JSONObject detectNew(Frame frame) {
        Label label = new Label();
        // The raw frame bitmap is used, not the target bitmap, and detection runs synchronously
        // because the callback is null.
        VisionImage visionImage = VisionImage.fromBitmap(frame.getBitmap());
        int status = detect(visionImage, label, null);
        if (status == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                Gson gson = getGson();
                jsonObject.put("resultCode", status);
                // The success JSON uses the same "resultCode" and "label" string shape that
                // convertResult reads.
                jsonObject.put("label", gson.toJson(label).toString());
                return jsonObject;
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error");
            }
            return assemblerResultCode(101);
        }
        return assemblerResultCode(status);
    }

    private int detectVideoThemeOld(Video video, Label label,VisionCallback<Label> callback){
        // The deprecated variant with a null callback runs the service branch, using the 327692
        // detect type set earlier in the int variant.
        JSONObject result = detectVideoTheme(video, null);
        int resultCode = getResultCode(result);
        Label ret = new Label();
        if (resultCode != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + resultCode);
            if (callback == null) {
                return resultCode;
            } else {
                callback.onError(resultCode);
                return resultCode;
            }
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        if (callback == null) {
            ret = convertResult(result);
            // Unlike detectOld, the label content is copied even when it is null.
            label.setLabelContent(ret.getLabelContent());
            label.setObjectRects(ret.getObjectRects());
            label.setCategoryProbability(ret.getCategoryProbability());
            label.setCategory(ret.getCategory());
        }else{
            ret = convertResult(result);
            callback.onResult(ret);
            return 0;
        }
        return resultCode;
    }

    /**
     * use plugin interface detect process
     *
     * @param video
     * @return
     */
    private JSONObject detectVideoThemeNew(Video video) {
        Label label = new Label();
        // A non-zero status from the synchronous plugin call, such as 101 after the 300-second
        // wait, is turned into a JSON result code.
        int status = detectVideoTheme(video, label, null);
        if (status == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                Gson gson = getGson();
                jsonObject.put("resultCode", status);
                jsonObject.put("label", gson.toJson(label).toString());
                return jsonObject;
            } catch (JSONException e) {
                CVLog.e(TAG, "convert json error");
            }
            return assemblerResultCode(101);
        }
        return assemblerResultCode(status);

    }
}
