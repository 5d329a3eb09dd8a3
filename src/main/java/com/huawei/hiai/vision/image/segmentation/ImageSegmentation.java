/*
 * Runs image segmentation through a remote vision service, taking either a Frame with the older
 * SegmentationConfiguration or a VisionImage with a SegConfiguration. The Frame path checks the
 * frame and configuration, calls prepare(), then either rewraps the bitmap for the VisionImage
 * path when sPluginServiceFlag is set or calls service.visionDetectImage directly. The VisionImage
 * path sends a Bundle through getAsyncResult with a service callback. With a caller callback it
 * returns 700 at once; otherwise it blocks on a lock and condition until the callback fills a
 * shared ImageResult. The video portrait type sends a YUV byte array instead of a bitmap.
 */
package com.huawei.hiai.vision.image.segmentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.common.VisionImageMetadata;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.segmentation.SegmentationConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ImageSegmentation extends VisionBase {
    /**
     * Width and height of byte input must both be divisible by this.
     */
    private static final int EVEN_DIVISOR = 2;

    /**
     * Equals SegConfiguration.DEFAULT_SEGTYPE, meaning no type was set on the builder; in that
     * case getEngineType and getAPIID read mSegmentationConfiguration instead.
     */
    private static final int INVALID_SEGMENTATION_TYPE = -1;

    /**
     * Upper bound, in milliseconds, on each blocking wait for a service answer.
     */
    private static final int MAX_DETECT_TIME = 5000;

    /**
     * Returned by getPicelLimit as the limit passed up to VisionBase.
     */
    private static final int MAX_SIZE = 12600000;

    private static final String TAG = "ImageSegmentation";

    /**
     * Bytes per pixel expected in byte input; for example, a 4x2 frame must be exactly 12 bytes.
     */
    private static final double YUV_SIZE = 1.5;

    /**
     * New-style configuration, used by the VisionImage paths, getConfig, getEngineType and
     * getAPIID; doSegmentationNew replaces it.
     */
    private SegConfiguration mVisionConfiguration;

    /**
     * Old-style configuration used by the Frame path; stays null until
     * setSegmentationConfiguration or doSegmentationOld assigns it, and checkConfig rejects null.
     */
    private SegmentationConfiguration mSegmentationConfiguration;

    public ImageSegmentation(Context context) {
        super(context);
        // The default builder leaves the type at -1, so engine type and API ID come from the old
        // configuration until setConfiguration supplies a type.
        mVisionConfiguration = new SegConfiguration.Builder().build();
    }

    /**
     * The constructor
     *
     * @param context           {@link Context}
     * @param visionConfiguration {@link SegConfiguration}
     */
    public ImageSegmentation(Context context, SegConfiguration visionConfiguration) {
        super(context);
        mVisionConfiguration = visionConfiguration;
    }

    /**
     * get engine type
     *
     * @return integer representing the engine type
     */
    private int getEngineTypeNew() {
        // Maps the new configuration's type to an engine id: semantic gives 131086, video portrait
        // gives 131099, and any other value, portrait included, gives 131088.
        int segmentationTypeNew;
        if (mVisionConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC) {
            segmentationTypeNew = 131086;
        } else if (mVisionConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            segmentationTypeNew = 131099;
        } else {
            segmentationTypeNew = 131088;
        }
        return segmentationTypeNew;
    }

    /**
     * Same mapping as getEngineTypeNew, but read from mSegmentationConfiguration.
     */
    private int getEngineTypeOld() {
        int engineTypeOld;
        if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC) {
            engineTypeOld = 131086;
        } else if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            engineTypeOld = 131099;
        } else {
            engineTypeOld = 131088;
        }
        return engineTypeOld;

    }

    /**
     * Select Old or New interface
     *
     * @return the engine type of the selected interface
     */
    @Override
    public int getEngineType() {
        // Only -1 selects the old configuration; any other value, valid or not, uses the new one.
        if (mVisionConfiguration.getSegmentationType() != INVALID_SEGMENTATION_TYPE) {
            return getEngineTypeNew();
        } else {
            return getEngineTypeOld();
        }
    }

    public void setSegmentationConfiguration(SegmentationConfiguration segmentationConfiguration) {
        this.mSegmentationConfiguration = segmentationConfiguration;
    }

    /**
     * Accepts only the portrait, semantic and video portrait types (0, 1, 2); a null configuration
     * or any other type fails with a log entry.
     */
    private boolean checkConfig() {
        if (mSegmentationConfiguration == null) {
            CVLog.e(TAG, "mSegmentationConfiguration is null");
            return false;
        }

        if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT ||
                mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC ||
                mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            return true;
        }

        CVLog.e(TAG, "invalid config type");
        return false;
    }

    /**
     * segmentation on a frame
     *
     * @param frame    input frame
     * @param callback {@link IVisionCallback}
     * @return segmentation result
     */
    public ImageResult doSegmentation(Frame frame, IVisionCallback callback) {
        CVLog.d(TAG, "doSegmentation");

        Bitmap frameBitmap;
        // A checkFrame code of 211 uses the frame's target bitmap and 210 its plain bitmap; any
        // other code is returned as-is inside an empty ImageResult.
        int ret = checkFrame(frame);
        if (ret == 211) {
            frameBitmap = frame.getTargetBitmap();
        }
        else if (ret == 210) {
            frameBitmap = frame.getBitmap();
        } else {
            return new ImageResult(null, ret);
        }

        // A rejected configuration reports 200, after releasing the frame bitmap through
        // recyclerBitmap.
        if (!checkConfig()) {
            recyclerBitmap(frame, frameBitmap);
            return new ImageResult(null, 200);
        }

        // Any nonzero status from prepare() is passed back to the caller unchanged.
        ret = prepare();
        if (ret != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status. " + ret);
            recyclerBitmap(frame, frameBitmap);
            return new ImageResult(null, ret);
        }

        // With the plugin service, the chosen bitmap goes into a fresh Frame, and
        // doSegmentationNew rebuilds mVisionConfiguration from the old configuration's type.
        if (sPluginServiceFlag) {
            CVLog.i(TAG, "New engine is available");
            Frame pluginFrame = new Frame();
            pluginFrame.setBitmap(frameBitmap);
            return doSegmentationNew(pluginFrame);
        }

        try {
            // build feature of detection type and set parameters

            Feature feature = new Feature();
            // Feature type follows the same mapping as getEngineTypeOld.
            int featureTypeOld;
            if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC) {
                featureTypeOld = 131086;
            }  else if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
                featureTypeOld = 131099;
            }
            else {
                featureTypeOld = 131088;
            }

            CVLog.d(TAG, "featureType = " + featureTypeOld);

            feature.addDetectType(featureTypeOld);
            // The whole old configuration is serialized to JSON with Gson and sent as the feature
            // parameters.
            feature.setParameters(getGson().toJson(mSegmentationConfiguration));

            // call detectImage interface in service
            AnnotateResult annotateResult = service.visionDetectImage(frameBitmap, feature, callback);
            // The bitmap is released only after the synchronous service call has returned.
            recyclerBitmap(frame, frameBitmap);
            return buildImageResult(annotateResult, frame);
        } catch (RemoteException e) {
            CVLog.e(TAG, "detect error: " + e.getMessage());
            recyclerBitmap(frame, frameBitmap);
            // A RemoteException from the service call is reported as code 521.
            return new ImageResult(null, 521);
        }
    }

    /**
     * segmentation on a vision image
     *
     * @param visionImage  detect visionImage
     * @param imageResult  detect result
     * @param visionCallback {@link VisionCallback}
     * @return the result code
     */
    public int doSegmentation(VisionImage visionImage, ImageResult imageResult, VisionCallback<ImageResult> visionCallback) {

        // The video portrait type goes straight to the byte-array path, before any bitmap is read.
        if (mVisionConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            return doSegmentationByte(visionImage, imageResult,visionCallback);
        } else {
            // 210 marks valid input; any other code is returned to the caller as the result.
            int ret = checkVisionImageAndConfig(visionImage);
            if (ret != 210) {
                return ret;
            }
            Bitmap frameVisionBitmap = visionImage.getBitmap();

            // start engine
            int retprepare = prepare();
            if (retprepare != 0) {
                CVLog.e(TAG, "Can't start engine, try restart app, status " + retprepare);
                return retprepare;
            }

            // old engine can used, if segmentation service not available
            if (!sPluginServiceFlag) {
                CVLog.i(TAG, "Old engine is available");
                return doSegmentationOld(visionImage, imageResult, visionCallback);
            }

            // A non-null caller callback makes the call asynchronous.
            boolean isAsync = (visionCallback != null);
            final Lock lock = new ReentrantLock();
            final Condition condition = lock.newCondition();
            // Shared with the service callback: it starts with a null bitmap and code 0, which the
            // wait test below reads as "no answer yet".
            final ImageResult asyncResult = new ImageResult(null, 0);


            IHiAIVisionCallback callback = getVisionCallback(isAsync, asyncResult, visionCallback, lock, condition);

            // getParam contributes output_type; the input bitmap is attached under "bitmap_input".
            Bundle bundle = mVisionConfiguration.getParam();
            bundle.putParcelable("bitmap_input", frameVisionBitmap);

            // request the result from the service
            getAsyncResult(bundle, mVisionConfiguration.getProcessMode(), callback);
            // The wait is bounded by MAX_DETECT_TIME (5000 ms) and skipped when the callback has
            // already answered; a timeout returns 102.
            if (!isAsync) {
                lock.lock();
                try {
                    // The state is tested while holding the lock, so a signal sent before await
                    // begins is not missed; await returns false only on timeout.
                    if (asyncResult.getBitmap() == null && asyncResult.getResultCode() == 0
                            && !condition.await(MAX_DETECT_TIME, TimeUnit.MILLISECONDS)) {
                        CVLog.e(TAG, "wait for result timed out");
                        return 102;
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait is reported as 102, the same as a timeout.
                    return 102;
                } finally {
                    lock.unlock();
                }
                // Copies the service's bitmap and code into the caller-supplied result.
                imageResult.setBitmap(asyncResult.getBitmap());
                imageResult.setResultCode(asyncResult.getResultCode());
                CVLog.d(TAG, "get result");
                return asyncResult.getResultCode();
            }
            // Asynchronous calls return 700 immediately; the outcome arrives through
            // visionCallback.
            return 700;
        }
    }

    /**
     * Byte-array variant of the VisionImage path: it sends the YUV bytes with width, height and
     * rotation taken from the image metadata, then follows the same sync/async protocol.
     */
    public int doSegmentationByte(VisionImage visionImage, ImageResult imageResult, VisionCallback<ImageResult> visionCallback) {

        int ret = checkVisionImageAndConfig(visionImage);
        if (ret != 210) {
            return ret;
        }
        byte[] frameVisionBitmap = visionImage.getByteArray();

        // start engine
        int retprepare = prepare();
        if (retprepare != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + retprepare);
            return retprepare;
        }

        boolean isAsync = (visionCallback != null);
        final Lock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        // A null byte array together with code 0 marks that no answer has arrived yet.
        final ImageResult asyncResult = new ImageResult(null, 0);

        Bundle bundle = mVisionConfiguration.getParam();
        VisionImageMetadata visionImageMetadata = visionImage.getMetadata();
        int width = visionImageMetadata.getWidth();
        int height = visionImageMetadata.getHeight();
        int rotation = visionImageMetadata.getRotation();
        // The service receives the input under "bytearray_input" and its geometry under the three
        // "video_seg_" keys.
        bundle.putByteArray("bytearray_input", frameVisionBitmap);
        bundle.putInt("video_seg_width", width);
        bundle.putInt("video_seg_height", height);
        bundle.putInt("video_seg_rotation", rotation);

        // request the result from the service
        IHiAIVisionCallback callback = getByteVisionCallback(isAsync, asyncResult,  visionCallback , lock, condition);
        getAsyncResult(bundle, mVisionConfiguration.getProcessMode(), callback);
        if (!isAsync) {
            lock.lock();
            try {
                // The wait is skipped when the callback has already answered; a timeout returns 102.
                if (asyncResult.getByteArray() == null && asyncResult.getResultCode() == 0
                        && !condition.await(MAX_DETECT_TIME, TimeUnit.MILLISECONDS)) {
                    CVLog.e(TAG, "wait for result timed out");
                    return 102;
                }
            } catch (InterruptedException e) {
                return 102;
            } finally {
                lock.unlock();
            }
            // Copies the byte output and result code into the caller-supplied result.
            imageResult.setByteArray(asyncResult.getByteArray());
            imageResult.setResultCode(asyncResult.getResultCode());
            CVLog.d(TAG, "get result");
            return asyncResult.getResultCode();
        }
        return 700;
    }

    /**
     * onResult and onError either forward to the caller's callback (async) or wake the waiting
     * thread (sync); onError stores the error code in the sync case.
     */
    private IHiAIVisionCallback getVisionCallback(final boolean isAnsyc, final ImageResult asyncResult, final VisionCallback<ImageResult> callback, final Lock callbackLock, final Condition condition)
    {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                CVLog.d(TAG, "onResult" + isAnsyc);
                // The result is stored before signalling, so the waiting thread sees it once it
                // reacquires the lock.
                Bitmap bitmap = bundle.getParcelable("bitmap_output");
                asyncResult.setBitmap(bitmap);
                if (isAnsyc) {
                    callback.onResult(asyncResult);
                } else {
                    // Signalling under the lock pairs with the waiter's check-then-await, so the
                    // wake-up cannot slip between its check and its await.
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
            @Override
            public void onError(int code) throws RemoteException {
                CVLog.d(TAG, "onError");
                if (isAnsyc) {
                    callback.onError(code);
                } else {
                    // Storing a code makes the waiter's test fail even without a bitmap; a nonzero
                    // code then becomes the return value.
                    asyncResult.setResultCode(code);
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            // Progress information from the service is ignored.
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {

            }
        };
    }

    /**
     * Same protocol as getVisionCallback, but the output is read from "bytearray_output" into the
     * result's byte array.
     */
    private IHiAIVisionCallback getByteVisionCallback(final boolean isAnsyc, final ImageResult asyncResult, final VisionCallback<ImageResult> callback, final Lock callbackLock, final Condition condition)
    {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                CVLog.d(TAG, "onResult");
                byte[] bytes = bundle.getByteArray("bytearray_output");
                asyncResult.setByteArray(bytes);
                if (isAnsyc) {
                    callback.onResult(asyncResult);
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
            public void onError(int code) throws RemoteException {
                CVLog.d(TAG, "onError");
                if (isAnsyc) {
                    callback.onError(code);
                } else {
                    asyncResult.setResultCode(code);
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
            }
        };
    }


    @Override
    protected Bitmap.Config getConfig()
    {
        // The video portrait engine (131099) takes RGB_565 bitmaps; every other engine uses
        // VisionBase's configuration.
        if (getEngineType() == 131099)
        {
            return  Bitmap.Config.RGB_565;
        }
        return super.getConfig();
    }

    /**
     * Replacing the configuration also changes which engine type and API ID are reported.
     */
    public void setConfiguration(SegConfiguration config) {
        mVisionConfiguration = config;
    }

    /**
     * A VisionImage with a bitmap is checked only for a known segmentation type. Without one,
     * checkByteInput decides: 201 for missing input, 200 for malformed bytes, 210 for valid bytes;
     * the type is not checked on that branch.
     */
    private int checkVisionImageAndConfig(VisionImage visionImage)
    {
        if (visionImage == null || visionImage.getBitmap() == null) {
            if(checkByteInput(visionImage) == 201){
                CVLog.e(TAG,"Input image is null");
                return 201;
            }
            if(checkByteInput(visionImage) == 200){
                CVLog.e(TAG,"Input bytearray is illegal");
                return 200;
            }
            if(checkByteInput(visionImage) == 210){
                CVLog.e(TAG,"Input bytearray is valid");
                return 210;
            }
            return 201;
        }

        if (mVisionConfiguration.getSegmentationType() != SegConfiguration.TYPE_PORTRAIT &&
                mVisionConfiguration.getSegmentationType() != SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO &&
                mVisionConfiguration.getSegmentationType() != SegConfiguration.TYPE_SEMANTIC) {
            CVLog.e(TAG, "Segmentation type is illegal!");
            return 200;
        }
        return 210;
    }

    /**
     * For example, 640x480 needs exactly 460800 bytes. An odd dimension, a zero dimension or any
     * other length gives 200, missing metadata gives 200, and a null or empty array gives 201.
     */
    private int checkByteInput(VisionImage visionImage)
    {
        if(visionImage == null || visionImage.getByteArray() == null || visionImage.getByteArray().length == 0)
        {
            return 201;
        }
        VisionImageMetadata visionImageMetadata = visionImage.getMetadata();
        if(visionImageMetadata != null)
        {
            int width = visionImageMetadata.getWidth();
            int height = visionImageMetadata.getHeight();
            // Held as long so the comparison with Math.round's long result needs no cast.
            long length = visionImage.getByteArray().length;
            // byte input must be a YUV frame of even dimensions, width * height * 1.5 bytes long
            if (width == 0 || height == 0 || length != Math.round(width * height * YUV_SIZE) || width % EVEN_DIVISOR != 0
                    || height % EVEN_DIVISOR != 0)
            {
                return 200;
            }
            else
            {
                return 210;
            }
        }
        return 200;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Get configuration
     *
     * @return the segmentation configuration
     */
    @Override
    public SegConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    /**
     * Get API ID
     *
     * @return the API ID for the configured segmentation type
     */
    private int getApiIdNew() {
        // Maps the new configuration's type to an API id: semantic gives 657409, video portrait
        // gives 657419, and anything else gives 657418.
        int apiTypeNew;
        if (mVisionConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC) {
            apiTypeNew = 657409;
        } else if (mVisionConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            apiTypeNew = 657419;
        } else {
            apiTypeNew = 657418;
        }
        return apiTypeNew;
    }

    /**
     * Same mapping as getApiIdNew, read from mSegmentationConfiguration.
     */
    private int getApiIdOld() {
        int apiTypeOld;
        if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_SEMANTIC) {
            apiTypeOld = 657409;
        } else if (mSegmentationConfiguration.getSegmentationType() == SegConfiguration.TYPE_PORTRAIT_SEGMENTATION_VIDEO) {
            apiTypeOld = 657419;
        } else {
            apiTypeOld = 657418;
        }
        return apiTypeOld;
    }

    @Override
    protected int getAPIID() {
        if (mVisionConfiguration.getSegmentationType() != INVALID_SEGMENTATION_TYPE) {
            return getApiIdNew();
        } else {
            return getApiIdOld();
        }
    }

    /**
     * Segmentation through the non-plugin interface
     *
     * @param visionImage  {@link VisionImage}
     * @param imageResult  {@link ImageResult}
     * @param visionCallback {@link VisionCallback}
     * @return the result code
     */
    private int doSegmentationOld(VisionImage visionImage, ImageResult imageResult, VisionCallback<ImageResult> visionCallback) {
        // Adapts a VisionImage request to the Frame path: it overwrites mSegmentationConfiguration
        // with only the current type, then calls doSegmentation(Frame) without a callback.
        Frame visionFrame = new Frame();
        visionFrame.setBitmap(visionImage.getBitmap());

        // build SegmentationConfiguration from the current configuration
        mSegmentationConfiguration = new SegmentationConfiguration();
        int typeOld = mVisionConfiguration.getSegmentationType();
        mSegmentationConfiguration.setSegmentationType(typeOld);

        // start detect
        ImageResult ret = doSegmentation(visionFrame, null);
        int res = ret.getResultCode();
        // A failure is returned in both modes; with a callback it is also passed to onError.
        if (res != 0) {
            CVLog.e(TAG, "segmentation from non-plugin interface failed. result: " + res);
            if (visionCallback == null) {
                return res;
            } else {
                visionCallback.onError(res);
                return res;
            }
        }
        CVLog.i(TAG, "segmentation from non-plugin interface successfully");

        // re-organize result
        if (visionCallback == null) {
            imageResult.setBitmap(ret.getBitmap());
            imageResult.setResultCode(ret.getResultCode());
        } else {
            // On success with a callback, the result holding the segmented bitmap is handed over.
            visionCallback.onResult(ret);
        }
        return 0;
    }

    /**
     * Runs a Frame request through the VisionImage path. mVisionConfiguration is replaced by a
     * builder default carrying only the old type, so output type and other builder settings revert
     * to their defaults.
     */
    private ImageResult doSegmentationNew(Frame frame) {
        ImageResult imageResult = new ImageResult();

        // switch to new interface

        VisionImage visionImage = VisionImage.fromBitmap(frame.getBitmap());
        SegConfiguration visionConfiguration = new SegConfiguration.Builder().setSegmentationType(mSegmentationConfiguration.getSegmentationType()).build();
        mVisionConfiguration = visionConfiguration;

        // A null callback makes this call block until the service answers or 5000 ms pass.
        int ret = doSegmentation(visionImage, imageResult, null);
        if (ret != 0) {
            CVLog.i(TAG, "segmentation from plugin interface failed, result: " + ret);
            imageResult.setResultCode(ret);
        } else {
            CVLog.i(TAG, "segmentation from plugin interface successfully");
            imageResult.setBitmap(imageResult.getBitmap());
            imageResult.setResultCode(ret);
        }

        return imageResult;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // A single plugin request, keyed by the API ID for the active configuration.
        PluginRequest request = new PluginRequest(getAPIID());
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(request);
        return requests;
    }

    @Override
    protected int getPicelLimit() {
        return MAX_SIZE;
    }
}
