/*
 * Runs one document-conversion request on the vision engine and relays its staged results to a
 * SlideCallback. detectSlide validates its input and calls prepare(). It then builds an input
 * Bundle from the current configuration, the target bitmap and the bitmap's size, calls
 * mEngine.run, and blocks on a future until the engine reports the final stage or an error. The
 * stub callback decodes each result Bundle by its convert_state and calls the matching
 * SlideCallback method. getAPIID, getPluginRequest and getConfiguration supply the engine setup
 * used by VisionBase, and setVisionConfiguration swaps the parameters used by later calls.
 */
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginservice.PluginRequest;
import com.huawei.hiai.pdk.utils.HiAILog;
import com.huawei.hiai.vision.common.IHiAIVisionCallback;
import com.huawei.hiai.vision.common.VisionBase;
import com.huawei.hiai.vision.common.VisionImage;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.image.detector.DocCoordinates;
import com.huawei.hiai.vision.visionkit.text.Text;
import com.huawei.hiai.vision.visionkit.text.config.DocConverterConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * 文档矫正引擎
 *
 */
public class DocConverter extends VisionBase{
    private static final String TAG = "DocConverter";

    /**
     * Starts as a default-built configuration, and its getParam() Bundle is the base of every
     * request built in detectSlide.
     */
    private DocConverterConfiguration mVisionConfiguration = new DocConverterConfiguration.Builder().build();

    public DocConverter(Context context) {
        super(context);
    }

    /**
     * 单图文档检测与矫正，包含超清/版面检测/分析/ocr结果
     * @param convertImage 输入图像
     * @param callback 结果回调
     * @return 状态码
     */
    public int detectSlide(VisionImage convertImage, SlideCallback callback) {
        HiAILog.d(TAG, "convert doc");
        if (callback == null) {
            HiAILog.e(TAG, "input is invalid");
            // A null callback is reported only through the return value, since there is nowhere to
            // send onError.
            return 201; // invalid input
        }

        // From here on, each early failure is reported both to the callback and as the return
        // value.
        if (convertImage == null) {
            HiAILog.e(TAG, "image is null!");
            callback.onError(201);
            return 201;
        }

        // A nonzero status from prepare() is passed unchanged to both the callback and the caller.
        int result = prepare();
        if (result != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + result);
            callback.onError(result);
            return result;
        }

        // detectSlide waits on this future, which is completed by a convert_state 4 result, an error or a null result.
        // States 1 to 3 are forwarded to the callback but do not end the wait.
        CompletableFuture<Integer> future = new CompletableFuture<Integer>();
        IHiAIVisionCallback visionCallback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {
                // Info bundles are logged and otherwise ignored.
                HiAILog.e(TAG, "onInfo");
            }

            @Override
            public void onError(int code) throws RemoteException {
                HiAILog.e(TAG, "onError: " + code);
                callback.onError(code);
                // Completing the future releases detectSlide, which then returns this code.
                future.complete(code);
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                if (bundle == null) {
                    callback.onError(201);
                    future.complete(201);
                    return;
                }
                int convertState = bundle.getInt("convert_state");
                switch (convertState) {
                    case 1: /* docRefine detect result */
                        ArrayList<Integer> points = bundle.getIntegerArrayList("docrefine_detect");
                        // A missing or empty corner list reports 101 to the callback and skips the
                        // detect result for this stage.
                        if (points == null || points.size() == 0) {
                            HiAILog.e(TAG, "get IntegerArrayList from bundle failed!");
                            callback.onError(101);
                            return;
                        }
                        DocCoordinates docCoordinates = DocCoordinates.toCoordinates(points);
                        callback.onDocDetect(docCoordinates);
                        break;
                    case 2: /* docRefine crop result */
                        Bitmap cropedImg = bundle.getParcelable("docrefine_refine");
                        callback.onDocRefine(cropedImg);
                        break;
                    case 3: /* superResolution result */
                        Bitmap resolution = bundle.getParcelable("bitmap_output");
                        callback.onSuperResolution(resolution);
                        break;
                    case 4: /* grid result, completes the call */
                        Text gridText = Text.fromBundle(bundle);
                        callback.onTextRecognition(gridText);
                        int gridResultCode = bundle.getInt("result_code");
                        if (gridResultCode != 0) {
                            int code = bundle.getInt("result_code");
                            // This calls the stub's own onError, which reports the code and
                            // completes the future with it first. The complete call below then has
                            // no effect, and either way the value is the same result_code.
                            onError(code);
                        }
                        future.complete(gridResultCode);
                        break;
                }

            }
        };

        // Stays 101 if run throws RemoteException or the wait fails or is interrupted. Otherwise
        // it becomes the value the callback completed the future with, which is 0 on success.
        int gridResultCode = 101;
        Bitmap targetBitmap = getTargetBitmap(convertImage);
        Bundle input = mVisionConfiguration.getParam();
        input.putParcelable("bitmap_input", targetBitmap);
        // fix_width and fix_height describe the bitmap actually sent, not the original
        // VisionImage.
        input.putInt("fix_width", targetBitmap.getWidth());
        input.putInt("fix_height", targetBitmap.getHeight());

        try {
            mEngine.run(input, visionCallback);
            // future.get() has no timeout, so this returns only once the callback completes the
            // future.
            gridResultCode = future.get();
        } catch (RemoteException e) {
            HiAILog.e(TAG, "out-built run error" + e.getMessage());
        } catch (ExecutionException e) {
            HiAILog.e(TAG, "ExecutionException");
        } catch (InterruptedException e) {
            HiAILog.e(TAG, "InterruptedException");
        }

        return gridResultCode;
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        return 656465;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // A single plugin request keyed by getAPIID(), so the request and the reported API ID are
        // always the same value.
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> list = new ArrayList<>(1);
        list.add(pluginRequest);
        return list;
    }

    @Override
    public int getEngineType() {
        return 196615;
    }

    /**
     * The new configuration is read by the next detectSlide call and returned by
     * getConfiguration().
     */
    public void setVisionConfiguration(DocConverterConfiguration configuration) {
        mVisionConfiguration = configuration;
    }
}
