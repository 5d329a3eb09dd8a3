/*
 * Finds barcodes in a bitmap by shrinking it and handing it to a vision service, either through a
 * legacy service call that answers in JSON or through a plugin engine that answers through
 * callbacks. The two public detect methods forward to each other according to sPluginServiceFlag:
 * detect(Frame) goes through detectNew, which calls detect(VisionImage) and wraps the list back
 * into JSON, while detect(VisionImage) goes through detectOld, which calls detect(Frame) and turns
 * the JSON into a Barcode list. Each entry calls prepare() before any work, and the image is
 * downscaled by decodeToThumbnail. The plugin path's synchronous mode waits for the callback on a
 * lock and condition for up to 5000 ms.
 */
package com.huawei.hiai.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;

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
import com.huawei.hiai.vision.visionkit.barcode.Barcode;
import com.huawei.hiai.vision.visionkit.barcode.BarcodeConfiguration;
import com.huawei.hiai.vision.visionkit.barcode.ZxingBarcodeConfiguration;
import com.huawei.hiai.vision.visionkit.common.CVLog;
import com.huawei.hiai.vision.visionkit.common.Frame;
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

public class BarcodeDetector extends VisionBase {
    /**
     * Cut-off in computeSampleSizeLarger: factors up to 8 are rounded down to a power of two, and
     * larger ones to a multiple of 8.
     */
    private static final int SIZE_EIGHT = 8;

    private static final int MAX_DETECT_TIME = 5000;

    private static final String TAG = "BarcodeDetector";

    /**
     * Target length in pixels for the longer side of the image sent for detection.
     */
    private static final int TARGET_SIZE = 720;

    private static final double HALF = 0.50;

    /**
     * Serialized to JSON as feature parameters on the legacy path only; setBarcodeConfiguration
     * keeps it non-null.
     */
    private BarcodeConfiguration mBarcodeConfiguration = new BarcodeConfiguration();

    /**
     * Supplies the parameter bundle and process mode for the plugin path; the one-argument
     * constructor fills it with a default build.
     */
    private ZxingBarcodeConfiguration mVisionConfiguration;

    public BarcodeDetector(Context context) {
        super(context);
        mVisionConfiguration = new ZxingBarcodeConfiguration.Builder().build();
    }

    public BarcodeDetector(Context context, ZxingBarcodeConfiguration configuration) {
        super(context);
        mVisionConfiguration = configuration;
    }

    /**
     * @param frame    Camera frame
     * @param listener callback passed to the detection service
     * @return detection result as json, or a result code object on failure
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback listener) {
        CVLog.d(TAG, "detect");
        // Only check codes 210 and 211 let detection go on; any other code is returned wrapped as
        // a result-code object.
        int result = checkFrame(frame);
        if (result != 210 && result != 211) {
            return assemblerResultCode(result);
        }
        if ((result = prepare()) != 0) {
            CVLog.e(TAG, "Can't start engine, try restart app, status " + result);
            return assemblerResultCode(result);
        }
        // Both forwarding paths test the same static flag, so as long as it does not change in
        // between, detectNew's call into detect(VisionImage) stays on the plugin route instead of
        // coming back here.
        if (sPluginServiceFlag) {
            return detectNew(frame);
        }
        try {
            Feature feature = new Feature();
            feature.setParameters(getGson().toJson(mBarcodeConfiguration));
            // Same engine type value that getEngineType reports.
            feature.addDetectType(262145);
            Bitmap argdbBitmap = decodeToThumbnail(frame);
            AnnotateResult annotateResult = service.visionDetectBarcode(argdbBitmap, feature, listener);
            // A missing result or payload, a RemoteException and a JSON parse error all end in
            // result code 101.
            if (annotateResult != null && annotateResult.getResult() != null) {
                return new JSONObject(annotateResult.getResult());
            } else {
                CVLog.e(TAG, "detect error: result is null");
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
     * @param object json object
     * @return data list
     */
    public List<Barcode> convertResult(JSONObject object) {
        // Null is returned, not an empty list, for null input, a missing "barcode" key or bad
        // JSON, so callers must check for null.
        if (object == null) {
            CVLog.e(TAG, "convertResult object is null ");
            return null;
        }

        if (!object.has("barcode")) {
            CVLog.e(TAG, "convertResult no barcode result ");
            return null;
        }
        Gson gson = getGson();
        try {
            // The "barcode" value is the list serialized as a JSON string, as convertBarcodeResult
            // writes it, and Gson parses it back into Barcode objects.
            return gson.fromJson(
                    object.getString("barcode"), new TypeToken<List<Barcode>>() {}.getType());

        } catch (JSONException e) {
            CVLog.e(TAG, "convertResult json error: " + e.getMessage());
            return null;
        }
    }

    /**
     * @param barcodeConfiguration barcodeConfiguration
     */
    public void setBarcodeConfiguration(BarcodeConfiguration barcodeConfiguration) {
        // A null argument falls back to a default configuration, so the Gson serialization in
        // detect never sees null.
        if (barcodeConfiguration == null) {
            CVLog.d(TAG, "setBarcodeConfiguration barcodeConfiguration is null ");
            mBarcodeConfiguration = new BarcodeConfiguration();
        } else {
            mBarcodeConfiguration = barcodeConfiguration;
        }
    }

    private Bitmap decodeToThumbnail(Frame frame) {
        // Source type 1 is returned as it is, with no scaling and no config conversion.
        if (frame.getImageSourceType() == 1) {
            return frame.getBitmap();
        }

        Bitmap bitmap = frame.getBitmap();

        // For source type 2, first scale down by the sample size
        if (frame.getImageSourceType() == 2) {
            // For a 4000x3000 bitmap: 720/4000 = 0.18 gives a factor of 4, so the bitmap becomes
            // 1000x750; the next step then computes 0.72, which is above 0.5, so no further resize
            // is done.
            int sampleSize =
                    computeSampleSizeLarger(
                            (float) TARGET_SIZE
                                    / (Math.max(bitmap.getWidth(), bitmap.getHeight())));
            bitmap = resizeBitmapByScale(bitmap, 1.0F / sampleSize);
        }

        // For a 1600x1200 bitmap of another type, scale = 0.45, so it is resized to 720x540; at
        // 1000 pixels the scale would be 0.72 and the size is kept.
        float scale =
                (float) TARGET_SIZE / (Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Only downscale when the target is at most half the current size
        if (scale <= 0.5) {
            bitmap = resizeBitmapByScale(bitmap, scale);
        }
        return ensureGLCompatibleBitmap(bitmap);
    }

    private static int computeSampleSizeLarger(float scale) {
        // Worked values: scale 0.05 gives 20, which becomes 16; scale 0.18 gives 5, which becomes
        // 4; a scale of 1 or more, meaning an image already small, gives 1.
        int initialSize = (int) Math.floor(1. / (double) scale);
        if (initialSize <= 1) {
            return 1;
        }
        return initialSize <= SIZE_EIGHT
                ? Integer.highestOneBit(initialSize)
                : initialSize / 8 * 8;
    }

    private static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale) {
        if(bitmap == null) {
            CVLog.e(TAG, "resizeBitmapByScale: bitmap null");
            return null;
        }
        // When rounding leaves the size unchanged, the same object is returned untouched.
        // Otherwise the source is recycled, and that includes the caller's own bitmap when
        // decodeToThumbnail passes the frame's bitmap in.
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) return bitmap;
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return target;
    }

    private static Bitmap ensureGLCompatibleBitmap(Bitmap bitmap) {
        // A null config means a format outside Bitmap.Config; the bitmap is copied into an
        // immutable ARGB_8888 bitmap and the original is recycled.
        if (bitmap != null && bitmap.getConfig() == null) {
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            CVLog.d(TAG, String.format("bitmap(%s) will be recycled [mWidth=%d, mHeight=%d]", bitmap, bitmap.getWidth(), bitmap.getHeight()));
            bitmap.recycle();
            bitmap = newBitmap;
        }
        return bitmap;
    }

    /**
     * Returns 201 for a null image or when both result and callback are null, 101 when the engine
     * run fails, 102 when a synchronous wait times out or is interrupted, 0 on synchronous success
     * and 700 once an asynchronous run is started.
     */
    public int detect(VisionImage image, List<Barcode> result, VisionCallback<List<Barcode>> visionCallback) {
        HiAILog.i(TAG, "barcode detector unsing plugin interface");
        if (image == null || (result == null && visionCallback == null)) {
            return 201;
        }
        final int prepareResult = prepare();
        if (prepareResult != 0) {
            return prepareResult;
        }
        // The thumbnail is made before the flag check, so detectOld receives an already shrunk
        // bitmap, and decodeToThumbnail runs on it again inside detect(Frame).
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        Bitmap argdbBitmap = decodeToThumbnail(frame);
        VisionImage visionImage = VisionImage.fromBitmap(argdbBitmap);
        if (!sPluginServiceFlag) {
            return detectOld(visionImage, result, visionCallback);
        }
        // A non-null callback selects asynchronous mode, and then the result list is not filled.
        boolean isAsync = visionCallback != null;
        Lock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // Filled on the binder callback thread; in synchronous mode it is copied into result only
        // after the wait ends.
        List<Barcode> asyncBarcodeResult = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag; it is read and written
        // only while holding lock.
        final boolean[] done = {false};
        IHiAIVisionCallback.Stub callback = new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                HiAILog.d(TAG,"onResult");
                // Returning here signals nothing, so a synchronous caller waits the full 5000 ms
                // and gets 102, and an asynchronous caller hears nothing.
                if (bundle == null || bundle.getString("barcode_result") == null) {
                    HiAILog.e(TAG, "result is null");
                    return;
                }
                List<Barcode> barcodes;
                String barcodeJsonResult = bundle.getString("barcode_result");
                try {
                    barcodes = convertResult(new JSONObject(barcodeJsonResult));
                } catch (JSONException e) {
                    HiAILog.e(TAG, "convert json result failed!" + e.toString());
                    return;
                }
                if (barcodes == null) {
                    HiAILog.e(TAG, "result is null!");
                    return;
                }
                for (Barcode barcode : barcodes) {
                    asyncBarcodeResult.add(barcode);
                    HiAILog.d(TAG, "barcode data = " + barcode.toString());
                }
                if (isAsync) {
                    visionCallback.onResult(asyncBarcodeResult);
                } else {
                    lock.lock();
                    try {
                        done[0] = true;
                        condition.signalAll();
                    } finally {
                        lock.unlock();
                    }
                }

            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                // In synchronous mode only the wait is released and the error code is not kept, so
                // the caller gets 0 with an empty list.
                if (isAsync) {
                    visionCallback.onError(errorCode);
                } else {
                    lock.lock();
                    try {
                        done[0] = true;
                        condition.signalAll();
                    } finally {
                        lock.unlock();
                    }
                }
            }

            @Override
            public void onInfo(Bundle bundle) throws RemoteException {

            }
        };
        // The bitmap goes into the configuration's bundle under "bitmap_input"; process mode 1
        // runs it through mEngine, and any other mode calls "run" reflectively through mReflect.
        Bundle bundle = mVisionConfiguration.getParam();
        if (mVisionConfiguration.getProcessMode() == 1) {
            HiAILog.d(TAG, "out mode detect");
            HiAILog.d(TAG, "target bitmap is" + argdbBitmap.getWidth() + " * " + argdbBitmap.getHeight());
            bundle.putParcelable("bitmap_input", argdbBitmap);
            try {
                mEngine.run(bundle, callback);
            } catch (RemoteException e) {
                HiAILog.e(TAG, "out-built run error" + e.getMessage());
                return 101;
            }
        } else {
            HiAILog.d(TAG, "in mode detect");
            bundle.putParcelable("bitmap_input", argdbBitmap);
            try {
                mReflect.call("run", Bundle.class, Object.class).invoke(bundle, callback);
            } catch (ReflectiveOperationException e) {
                HiAILog.e(TAG, "mix-built run error" + e.getMessage());
                return 101;
            }
        }
        // Sync mode blocks for up to 5000 ms, then copies whatever the callback collected into
        // result. An interrupt or a timeout returns 102.
        if (!isAsync) {
            lock.lock();
            try {
                // The loop guards against spurious wakeups: awaitNanos returns the time still
                // left, and the loop stops when done is set or the time runs out.
                long remaining = TimeUnit.MILLISECONDS.toNanos(5000);
                while (!done[0] && remaining > 0) {
                    remaining = condition.awaitNanos(remaining);
                }
                if (!done[0]) {
                    HiAILog.e(TAG, "time out for running");
                    return 102;
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                return 102;
            } finally {
                lock.unlock();
            }
            // Copied after the lock is released; the callback has already finished adding, since
            // done is set only after the loop that fills the list.
            for (Barcode barcode: asyncBarcodeResult) {
                result.add(barcode);
            }
            return 0;
        }
        return 700;
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        // Requests the same plugin id that getAPIID returns.
        PluginRequest barcoderequest = new PluginRequest(659556);
        List<PluginRequest> pluginRequests = new ArrayList<>(1);
        pluginRequests.add(barcoderequest);
        return pluginRequests;
    }

    public void setConfiguration(ZxingBarcodeConfiguration configuration) {
        mVisionConfiguration = configuration;
    }

    @Override
    public ZxingBarcodeConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        HiAILog.d(TAG, "getAPIID is 659556");
        return 659556;
    }

    /**
     * Runs the legacy detect with no listener and reads its code with getResultCode. On failure
     * the code goes to the callback, if one is set, and is also returned. On success the callback
     * receives convertResult's output, which can be null.
     */
    private int detectOld(VisionImage image, List<Barcode> result, VisionCallback<List<Barcode>> visionCallback) {
        Frame frame = new Frame();
        frame.setBitmap(image.getBitmap());
        JSONObject resultObject = detect(frame, null);
        int detectResult = getResultCode(resultObject);
        if (detectResult != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + detectResult);
            if (visionCallback != null) {
                visionCallback.onError(detectResult);
            }
            return detectResult;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        if (visionCallback == null) {
            List<Barcode> barcodes = convertResult(resultObject);
            if (barcodes != null) {
                result.addAll(barcodes);
            }
        } else {
            visionCallback.onResult(convertResult(resultObject));
        }
        return 0;
    }

    private JSONObject detectNew(Frame frame) {
        List<Barcode> result = new ArrayList<>();
        // Runs the plugin path synchronously and wraps the list in the legacy JSON shape, so
        // callers of detect(Frame) see the same format on either path.
        int detectResult = detect(VisionImage.fromBitmap(frame.getBitmap()), result, null);
        if (detectResult == 0) {
            AnnotateResult annotateResult = convertBarcodeResult(result);
            try {
                HiAILog.i(TAG, "detect from plugin interface successfully");
                return new JSONObject(annotateResult.getResult());
            } catch (JSONException e) {
                HiAILog.e(TAG, "detect from plugin interface failed. json error: " + e.getMessage());
                return assemblerResultCode(101);
            }
        } else {
            HiAILog.e(TAG, "detect from plugin interface failed. result: " + detectResult);
            return assemblerResultCode(detectResult);
        }
    }


    /**
     * Writes resultCode 0 with the barcode list as a JSON string, the shape convertResult reads
     * back through getString; a JSON error leaves the result null.
     */
    public AnnotateResult convertBarcodeResult(List<Barcode> barcodeList) {
        AnnotateResult result = new AnnotateResult();
        Gson gson = GsonUtil.getGson();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("resultCode", 0);
            jsonObject.put("barcode", gson.toJson(barcodeList));
            result.setResult(jsonObject.toString());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convertBarcodeResult convert json error: " + e.getMessage());
            result.setResult(null);
        }
        return result;
    }

    @Override
    public int getEngineType() {
        return 262145;
    }
}
