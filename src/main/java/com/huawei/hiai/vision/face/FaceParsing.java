/*
 * Performs face parsing on a bitmap and returns an ImageResult holding the engine's output bitmap
 * and a result code. doFaceParsing(Frame, ...) calls service.visionDetectImage, while
 * doFaceParsing(VisionImage, ...) runs a plugin engine and receives the output through a callback
 * built by createVisionCallback. sPluginServiceFlag decides which path serves a request, and each
 * entry point forwards to the other through doFaceParsingNew or doFaceParsingOld when its own path
 * is off. Plugin output bitmaps are resized by dividing their sides by getScaleX and getScaleY.
 */
package com.huawei.hiai.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.IVisionCallback;
import com.huawei.hiai.vision.visionkit.common.BitmapUtils;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.face.FaceConfiguration;
import com.huawei.hiai.vision.visionkit.face.FaceParsingConfiguration;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * face parsing detect engine
 */
public class FaceParsing extends VisionBase {
    private static final String TAG = "FaceParsing";

    /**
     * minimum picture width limit
     */
    private static final int MIN_WIDTH = 64;

    /**
     * minimum picture height limit
     */
    private static final int MIN_HEIGHT = 64;

    /**
     * maximum picture size limit
     */
    private static final int MAX_SIZE = 12600000;

    // config for face
    private FaceConfiguration mFaceConfiguration;

    // config for face parsing
    private FaceParsingConfiguration mVisionConfiguration = new FaceParsingConfiguration.Builder().build();

    /**
     * set config for face
     */
    public void setFaceConfiguration(FaceConfiguration faceConfiguration) {
        // The face configuration is serialised by Gson into the Feature parameters of the Frame
        // path; until it is set, Gson writes the text null.
        mFaceConfiguration = faceConfiguration;
    }


    public FaceParsing(Context ctx) {
        super(ctx);
    }

    /**
     * detect action.
     *
     * @param frame frame
     * @return detect result
     */
    public ImageResult doFaceParsing(Frame frame, IVisionCallback callback) {
        HiAILog.d(TAG, "detect");
        // A 211 check result selects the frame's target bitmap and 210 its original bitmap. Any
        // other code comes back in an ImageResult with no bitmap.
        int checkResult = checkFrame(frame);
        Bitmap bitmap;
        if (checkResult == 211) {
            bitmap = frame.getTargetBitmap();
        } else if (checkResult == 210) {
            bitmap = frame.getBitmap();
        } else {
            return new ImageResult(null, checkResult);
        }

        int status = prepare();
        if (status != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + status);
            // Release bitmap of scale
            recyclerBitmap(frame, bitmap);
            return new ImageResult(null, status);
        }
        // With the plugin service active, doFaceParsingNew hands the frame's original bitmap to
        // the VisionImage overload synchronously.
        if (sPluginServiceFlag) {
            return doFaceParsingNew(frame);
        }
        try {
            Feature feature = new Feature();
            // The detect type is the value getEngineType() returns.
            feature.addDetectType(131089);
            feature.setParameters(getGson().toJson(mFaceConfiguration));
            AnnotateResult annotateResult = service.visionDetectImage(bitmap, feature, callback);
            // Release bitmap of scale
            recyclerBitmap(frame, bitmap);
            return buildImageResult(annotateResult, frame);
        } catch (RemoteException e) {
            // Release bitmap of scale
            recyclerBitmap(frame, bitmap);
            // A RemoteException from the service returns code 521 with no bitmap, unlike the 101
            // used by the plugin path.
            return new ImageResult(null, 521);
        }
    }

    private ImageResult doFaceParsingNew(Frame frame) {
        // A null callback makes the overload wait for the engine and fill result. Any nonzero
        // status replaces it with a bitmap-less ImageResult carrying that code.
        ImageResult result = new ImageResult();
        int status = doFaceParsing(VisionImage.fromBitmap(frame.getBitmap()), result, null);
        if (status != 0) {
            result = new ImageResult(null, status);
        }
        return result;
    }

    /**
     * Serves VisionImage requests through the Frame path when the plugin service is off. On
     * success, the service bitmap and code are copied into imageResult, and that same object goes
     * to onResult.
     */
    private int doFaceParsingOld(VisionImage image, ImageResult imageResult, VisionCallback<ImageResult> faceParsingCallback) {
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        // The null IVisionCallback keeps the call synchronous. Since sPluginServiceFlag is false,
        // the Frame overload does not forward back here.
        ImageResult segResult = doFaceParsing(frame, null);
        int checkResult = segResult.getResultCode();
        if (checkResult != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + checkResult);
            if (faceParsingCallback != null) {
                faceParsingCallback.onError(checkResult);
            }
            return checkResult;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        imageResult.setBitmap(segResult.getBitmap());
        imageResult.setResultCode(checkResult);
        if (faceParsingCallback != null) {
            faceParsingCallback.onResult(imageResult);
        }
        return 0;
    }

    public int doFaceParsing(VisionImage image, ImageResult imageResult, VisionCallback<ImageResult> faceParsingCallback) {
        HiAILog.i(TAG, "face parsing detector in plugin apk");
        // Either an output object or a callback is required; with neither, 201 is returned before
        // any image check.
        if (image == null || (imageResult == null && faceParsingCallback == null)) {
            return 201;
        }
        // results are collected here also when no output object is given
        if (imageResult == null) {
            imageResult = new ImageResult();
        }
        // checkVisionImage gives 210 for a usable image; 201 or 200 is returned directly.
        int status = checkVisionImage(image);
        if (status != 210) {
            return status;
        }

        if (!sPluginServiceFlag) {
            return doFaceParsingOld(image, imageResult, faceParsingCallback);
        }

        status = prepare();
        if (status != 0) {
            return status;
        }

        // get the call mode
        final boolean isAsync = faceParsingCallback != null;

        // sync call
        final Lock callbackLock = new ReentrantLock();
        // The lock and condition are used only for sync calls, where this thread waits for the
        // callback to signal.
        final Condition condition = callbackLock.newCondition();
        // Init result
        final int[] resultCode = {-1};
        // resultCode starts at -1. The callback writes the engine's code into it and into
        // imageResult, so a caller passing imageResult sees the outcome in both sync and async
        // mode.
        IHiAIVisionCallback callback = createVisionCallback(isAsync, callbackLock,
            condition, imageResult, faceParsingCallback, resultCode);

        // getTargetBitmap supplies the bitmap the engine sees, and resizeResultNew undoes its
        // scale on the output.
        Bitmap bitmap = getTargetBitmap(image);
        // The Bundle comes from the current configuration, so setConfiguration affects later
        // calls.
        Bundle param = mVisionConfiguration.getParam();
        param.putParcelable("bitmap_input", bitmap);
        // Mode 1 runs the engine through the remote mEngine binder, otherwise "run" is invoked
        // reflectively. Failures in either are logged and 101 is returned.
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");
            try {
                mEngine.run(param, callback);
            } catch (RemoteException e) {
                HiAILog.e("FaceParsing", "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(param, callback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e("FaceParsing", "mix-built run error" + e.getMessage());
                return 101;
            }
        }
        // Async calls return 700 at once, and the result later reaches faceParsingCallback.
        if (!isAsync) {
            // wait the async callback and return the result.
            callbackLock.lock();
            try {
                // await timeout is 5s
                if (resultCode[0] == -1) {
                    condition.await(5000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                // An interrupt while waiting returns 102.
                return 102;
            } finally {
                callbackLock.unlock();
            }

            // After a timeout this returns -1; an engine error code is returned as is.
            if (resultCode[0] != 0) {
                return resultCode[0];
            }
            HiAILog.d(TAG, "final result");
            return 0;
        }
        return 700;
    }

    /**
     * set config for faceParsing
     */
    public void setConfiguration(FaceParsingConfiguration visionConfiguration) {
        // Later VisionImage calls read their parameter Bundle and process mode from this
        // configuration.
        mVisionConfiguration = visionConfiguration;
    }

    /**
     * Builds the engine callback that writes the outcome into result and resultCode. It then
     * either forwards the outcome to faceParsingCallback in async mode, or signals condition under
     * callbackLock to wake the waiting caller in sync mode.
     */
    private IHiAIVisionCallback createVisionCallback(final boolean isAsync, final Lock callbackLock, final Condition condition,
                                                     final ImageResult result, final VisionCallback<ImageResult> faceParsingCallback,
                                                     final int[] resultCode) {
        return new IHiAIVisionCallback.Stub() {

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                // The output bitmap is read from bitmap_output. A missing entry leaves a null
                // bitmap, which resizeResultNew skips, and the code is still 0.
                Bitmap bitmap = (Bitmap) bundle.getParcelable("bitmap_output");
                result.setBitmap(bitmap);
                result.setResultCode(0);
                // If returns scale bitmap, set result to original.
                resizeResultNew(result);
                // resultCode is set before taking the lock to signal, so the waiter sees 0 once it
                // reacquires the lock.
                resultCode[0] = 0;
                // notify you callback
                if (isAsync) {
                    faceParsingCallback.onResult(result);
                } else {
                    // notify some waiting async call, this is sync call
                    callbackLock.lock();
                    try {
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                    HiAILog.d(TAG, "nofity All end");
                }
            }

            // onInfo is ignored; only onResult and onError end a request.
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // The error code is stored both in resultCode, as the sync return value, and in
                // result, for callers reading imageResult.
                resultCode[0] = errorCode;
                result.setResultCode(errorCode);
                if (isAsync) {
                    faceParsingCallback.onError(errorCode);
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

    private void resizeResultNew(ImageResult result) {
        // A null output bitmap, or scales of exactly 1.0 on both axes, leave the result unchanged.
        if (result.getBitmap() == null) {
            return;
        }
        if (getScaleX() == 1.0F && getScaleY() == 1.0F) {
            return;
        }
        // Otherwise each side is divided by its scale and truncated, passing getConfig(); for
        // example, a 320x240 output with both scales 0.5 becomes 640x480.
        result.setBitmap(BitmapUtils.resizeBitmap(
            result.getBitmap(), (int) (result.getBitmap().getWidth() / getScaleX()),
            (int) (result.getBitmap().getHeight() / getScaleY()), getConfig()));
    }

    /**
     * Returns 201 for a missing image or bitmap, 200 when either side is below 64 pixels, and 210
     * otherwise.
     */
    private int checkVisionImage(VisionImage visionImage) {
        if (visionImage == null || visionImage.getBitmap() == null) {
            HiAILog.e(TAG, "Input frame or bitmap is null");
            return 201;
        }

        int height = visionImage.getBitmap().getHeight();
        int width = visionImage.getBitmap().getWidth();
        // picture height < MIN_HEIGHT or picture width < MIN_WIDTH
        if (height < MIN_HEIGHT || width < MIN_WIDTH) {
            return 200;
        }
        return 210;
    }


    /**
     * get config for faceParsing
     *
     * @return config for faceParsing
     */
    @Override
    public FaceParsingConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    public int checkFrame(Frame frame) {
        // Frame checks, including the 211 and 210 codes doFaceParsing branches on, come from
        // VisionBase.checkFrameLP.
        return super.checkFrameLP(frame);
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // The plugin request id matches the value getAPIID() returns.
        PluginRequest pluginRequest = new PluginRequest(658443);
        List<PluginRequest> requests = new ArrayList<>(1);
        requests.add(pluginRequest);
        return requests;
    }

    @Override
    protected int getAPIID() {
        // The API id for the service.
        return 658443;
    }

    @Override
    public int getEngineType() {
        // The same engine type is placed on the Feature in the Frame path.
        return 131089;
    }

    @Override
    protected int getPicelLimit() {
        // Reports MAX_SIZE as this engine's pixel limit to VisionBase.
        return FaceParsing.MAX_SIZE;
    }

}
