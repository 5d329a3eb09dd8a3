/*
 * Recognises a table in an image and returns a Table or, through the deprecated API, a JSONObject.
 * Two configurations are kept in step: TableConfiguration drives the non-plugin service call and
 * the engine type, and VisionTableConfiguration supplies the plugin parameters and process mode.
 * sPluginServiceFlag picks the path, and each detect method hands off to the other when the flag
 * does not match it. So detect(Frame) reaches the plugin through detectNew, and
 * detect(VisionImage) reaches the service through detectOld. On the plugin path, a synchronous
 * caller waits on a lock and condition signalled by the engine callback, while an asynchronous
 * caller gets 700 and the result later.
 */
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.common.VisionConfiguration;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;
import com.huawei.hiai.vision.visionkit.text.config.TableConfiguration;
import com.huawei.hiai.vision.visionkit.text.config.VisionTableConfiguration;
import com.huawei.hiai.vision.visionkit.text.table.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table Detector class. 表格识别引擎类，输入：图像，输出：表格json对象
 *
 */
public class TableDetector extends VisionBase {
    private static final String TAG = TableDetector.class.getSimpleName();
    /**
     * Upper bound in milliseconds, 60 s, on how long a synchronous plugin detect waits for the
     * engine callback.
     */
    private static final int MAX_DETECT_TIME = 60000;
    private TableConfiguration mTableConfiguration;
    private VisionTableConfiguration mVisionConfiguration;
    /**
     * Scale factors from the last getTableBitmap call that shrank an image. They stay 1.0 until
     * then and are not reset afterwards.
     */
    private float mScaleX = 1.0f;
    private float mScaleY = 1.0f;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TableDetector(Context context) {
        super(context);
        mTableConfiguration = new TableConfiguration();
        mVisionConfiguration = new VisionTableConfiguration.Builder().build();
    }

    /**
     * The given configuration is used as is. The legacy configuration, and so getEngineType(),
     * starts from defaults instead of being derived from it as setVisionConfiguration does.
     */
    public TableDetector(Context context, VisionTableConfiguration configuration) {
        super(context);
        mVisionConfiguration = configuration;
        mTableConfiguration = new TableConfiguration();
    }

    @Override
    public int getEngineType() {
        // The engine type always comes from the legacy configuration.
        return mTableConfiguration.getEngineType();
    }

    /**
     * 表格识别接口 (已废弃)
     * @param frame 输入Bitmap
     * @param callback 回调函数
     * @return json对象
     */
    @Deprecated
    public JSONObject detect(Frame frame, IVisionCallback callback) {
        HiAILog.d(TAG, "Table detect");

        // A missing frame or bitmap returns a JSON result carrying 201 before any engine work.
        if (frame == null || frame.getBitmap() == null) {
            HiAILog.e(TAG, "Input frame is n  ull");
            return assemblerResultCode(201);
        }

        Bitmap bitmap;
        int frameResult = checkFrame(frame);
        if (frameResult == 211) {
            // compressed image exists
            bitmap = frame.getTargetBitmap();
        } else if (frameResult == 210) {
            // original image only
            bitmap = frame.getBitmap();
        } else {
            // 图像非法
            return assemblerResultCode(frameResult);
        }

        int result = prepare();
        if (result != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + result);
            // The chosen bitmap is handed to recyclerBitmap on this exit and on every exit of the
            // non-plugin path below.
            recyclerBitmap(frame, bitmap);
            return assemblerResultCode(result);
        }
        // plugin接口
        if (sPluginServiceFlag) {
            // With the plugin service active, the frame's original bitmap goes through the newer
            // API and its Table is wrapped back into JSON.
            return detectNew(frame);
        }

        // non-plugin接口
        try {
            Gson gson = getGson();
            Feature feature = new Feature();
            // The request carries the legacy engine type, with the legacy configuration serialised
            // to JSON as its parameters.
            feature.addDetectType(mTableConfiguration.getEngineType());
            feature.setParameters(gson.toJson(mTableConfiguration));
            AnnotateResult annotateResult = service.visionDetectTexts(bitmap, feature, callback);
            if (annotateResult != null) {
                recyclerBitmap(frame, bitmap);
                // The service's result string is parsed directly as the returned JSON. A null
                // result, a RemoteException or unparsable JSON all fall through to 101.
                return new JSONObject(annotateResult.getResult());
            }
        } catch (RemoteException e) {
            HiAILog.e(TAG, "detect error: " + e.getMessage());
        } catch (JSONException e) {
            HiAILog.e(TAG, "convert json error: " + e.getMessage());
        }
        recyclerBitmap(frame, bitmap);
        return assemblerResultCode(101);
    }

    /**
     * 获取结果
     * @param object JSON对象
     * @return 表格对象
     */
    public Table convertResult(JSONObject object) {
        String result = null;
        if (object == null) {
            HiAILog.e(TAG, "JSONObject is null");
            return null;
        }
        // Only the table_content string is read, the same key detectNew writes, so results from
        // either path convert here.
        if (object.has("table_content")) {
            try {
                Gson gson = getGson();
                result = object.getString("table_content");
                if (result != null) {
                    return gson.fromJson(result, new TypeToken<Table>() {
                    }.getType());
                } else {
                    HiAILog.d(TAG, "There is no table in the object(result)");
                }
            } catch (JSONException e) {
                HiAILog.e(TAG, "get json string error: " + e.getMessage());
            }
        } else {
            HiAILog.e(TAG, "convertResult no common text result ");
        }

        // A null return means no table: a null object, a missing key or a failed read.
        return null;
    }

    /**
     * 设置识别配置 (已废弃)
     * @param tableConfiguration 配置信息
     */
    @Deprecated
    public void setTableConfiguration(TableConfiguration tableConfiguration) {
        // A null configuration leaves both existing configurations unchanged.
        if (null == tableConfiguration) {
            HiAILog.e(TAG, "setCardConfiguration null == cardConfiguration");
            return;
        }
        mTableConfiguration = tableConfiguration;
        // The plugin configuration is rebuilt from the legacy one so both paths use the same
        // settings.
        mVisionConfiguration = VisionTableConfiguration.fromTableConfiguration(tableConfiguration);
    }

    public void setVisionConfiguration(VisionTableConfiguration configuration) {
        mVisionConfiguration = configuration;
        // Mirrors setTableConfiguration: the legacy configuration is derived from the new one,
        // keeping getEngineType() and the non-plugin path in step.
        mTableConfiguration = VisionTableConfiguration.toTableConfiguration(configuration);
    }

    /**
     * 表格识别接口
     * @param visionImage 输入的图像
     * @param table 识别的结果
     * @param visionCallBack 异步模式的回调函数
     * @return 状态码
     */
    public int detect(VisionImage visionImage, Table table, VisionCallback<Table> visionCallBack) {
        HiAILog.d(TAG, "detect text in plugin");
        // Returns 201 when there is no image or nowhere to put the result; a table is needed only
        // for synchronous calls.
        if (visionImage == null || (table == null && visionCallBack == null)) {
            return 201;
        }
        // Returns 200 when the image holds no bitmap.
        if (!checkImage(visionImage)) {
            return 200;
        }
        if (!sPluginServiceFlag) {
            return detectOld(visionImage, table, visionCallBack);
        }

        // 以插件为准
        int result = prepare();
        if (result != 0) {
            HiAILog.e(TAG, "Can't start engine, try restart app, status " + result);
            return result;
        }

        // Passing a callback makes the call asynchronous, and the table argument is then not
        // written on this path.
        boolean isAsync = (visionCallBack != null);

        Lock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // The callback thread writes the result code at index 0 and marks completion at index 1.
        // Both start at 0.
        int[] resultCodeArr = new int[2];
        // The callback fills this private Table, which is copied into the caller's table only
        // after a successful synchronous wait.
        Table asyncResult = new Table();
        IHiAIVisionCallback visionCallback = getVisionCallback(isAsync, asyncResult, visionCallBack, lock, condition, resultCodeArr);
        Bundle input = mVisionConfiguration.getParam();
        // origin_width and origin_height always describe the unscaled bitmap, even when process
        // mode 1 sends a smaller one.
        setWidthAndHeight(visionImage, input);
        Bitmap bitmap = visionImage.getBitmap();
        // process mode 1 scales the image down to the engine's limits
        if (mVisionConfiguration.getProcessMode() == 1) {
            bitmap = getTableBitmap(visionImage);
        }
        input.putParcelable("bitmap_input", bitmap);

        HiAILog.d(TAG, "target bitmap is " + bitmap.getWidth() + " * " + bitmap.getHeight());
        getAsyncResult(input, mVisionConfiguration.getProcessMode(), visionCallback);
        // This waits up to MAX_DETECT_TIME for the callback's signal. Interruption or timeout returns 102.
        if (!isAsync) {
            lock.lock();
            try {
                long remaining = TimeUnit.MILLISECONDS.toNanos(MAX_DETECT_TIME);
                // The flag is checked under the lock before each wait, which handles both a signal
                // that arrives before the wait begins and a spurious wakeup. awaitNanos returns
                // the time still left.
                while (resultCodeArr[1] == 0) {
                    if (remaining <= 0L) {
                        HiAILog.e(TAG, "time out for running");
                        return 102;
                    }
                    remaining = condition.awaitNanos(remaining);
                }
            } catch (InterruptedException e) {
                HiAILog.e(TAG, "time out for running");
                return 102;
            } finally {
                lock.unlock();
            }
            // An engine error code is returned as is, and the caller's table is left untouched.
            if (resultCodeArr[0] != 0) {
                return resultCodeArr[0];
            }
            table.setTable(asyncResult);
            return 0;
        } else {
            // result is delivered through the callback
            return 700;
        }
    }

    @Override
    protected List<PluginRequest> getPluginRequest() {
        PluginRequest pluginRequest = new PluginRequest(getAPIID());
        List<PluginRequest> list = new ArrayList<>(1);
        list.add(pluginRequest);
        return list;
    }

    @Override
    protected VisionConfiguration getConfiguration() {
        return mVisionConfiguration;
    }

    @Override
    protected int getAPIID() {
        return 659496;
    }

    private boolean checkImage(VisionImage visionImage) {
        return visionImage != null && visionImage.getBitmap() != null;
    }

    /**
     * Builds the engine callback, which either forwards to the caller's VisionCallback or records
     * the outcome in resultCodeArr and wakes the waiting detect call.
     */
    private IHiAIVisionCallback getVisionCallback(final boolean isAsync, final Table asyncResult,
            final VisionCallback<Table> visionCallBack, final Lock callbackLock,
            final Condition condition, final int[] resultCodeArr) {
        return new IHiAIVisionCallback.Stub() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                HiAILog.d(TAG, "onResult");
                resultCodeArr[0] = 0;
                // The result Bundle is decoded before the waiter is woken, so the waiting thread
                // sees a filled table.
                asyncResult.setTable(Table.fromBundle(result));
                if (isAsync) {
                    visionCallBack.onResult(asyncResult);
                } else {
                    callbackLock.lock();
                    try {
                        // Setting the done flag and signalling happen under the same lock the
                        // waiter holds while checking the flag, so the wake-up cannot be missed.
                        resultCodeArr[1] = 1;
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }

            // Info bundles are ignored.
            @Override
            public void onInfo(Bundle bundle) throws RemoteException {

            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                HiAILog.d(TAG, "onError");
                if (isAsync) {
                    visionCallBack.onError(errorCode);
                } else {
                    // The error code is stored before the done flag is set, so the woken waiter
                    // reads it at index 0.
                    resultCodeArr[0] = errorCode;
                    callbackLock.lock();
                    try {
                        resultCodeArr[1] = 1;
                        condition.signalAll();
                    } finally {
                        callbackLock.unlock();
                    }
                }
            }
        };
    }

    /**
     * Runs the non-plugin path by wrapping the bitmap in a Frame and calling the deprecated detect
     * without a service callback.
     */
    private int detectOld(VisionImage visionImage, Table table, VisionCallback<Table> visionCallBack) {
        Frame frame = new Frame();
        frame.setBitmap(visionImage.getBitmap());
        JSONObject jsonObject = detect(frame, null);
        int code = getResultCode(jsonObject);
        // A nonzero code goes to the callback, if there is one, and is also returned.
        if (code != 0) {
            HiAILog.e(TAG, "detect from non-plugin interface failed. result: " + code);
            if (visionCallBack != null) {
                visionCallBack.onError(code);
            }
            return code;
        }
        HiAILog.i(TAG, "detect from non-plugin interface successfully");
        // On success the JSON is converted for either the caller's table or the callback. Unlike
        // the plugin path, asynchronous calls also return 0 here.
        if (visionCallBack == null) {
            table.setTable(convertResult(jsonObject));
        } else {
            visionCallBack.onResult(convertResult(jsonObject));
        }
        return 0;
    }

    /**
     * Returns JSON in the same shape as the non-plugin service: resultCode 0 and the
     * Gson-serialised Table under table_content, which convertResult reads back. Any failure
     * returns the code from detect.
     */
    private JSONObject detectNew(Frame frame) {
        Table table = new Table();
        int resultCode = detect(VisionImage.fromBitmap(frame.getBitmap()), table, null);
        if (resultCode == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultCode", 0);
                jsonObject.put("table_content", GsonUtil.getGson().toJson(table).toString());
                return jsonObject;
            } catch (JSONException e) {
                HiAILog.e(TAG, "detectNew interface convert result to json object error");
                return assemblerResultCode(resultCode);
            }
        }
        return assemblerResultCode(resultCode);
    }

    private void setWidthAndHeight(VisionImage input, Bundle bundle) {
        bundle.putInt("origin_width", input.getBitmap().getWidth());
        bundle.putInt("origin_height", input.getBitmap().getHeight());
    }

    private Bitmap getTableBitmap(VisionImage visionImage) {
        Bitmap bitmap = visionImage.getBitmap();
        // Without an ability bundle, the image is sent at full size.
        if (mAbility == null) {
            return bitmap;
        }
        int maxHeight = mAbility.getInt("max_height");
        int maxWidth = mAbility.getInt("max_width");
        // A non-positive limit places no bound on its side. The original bitmap is sent when both
        // limits are non-positive or the image already fits.
        // For example, 4000x3000 with limits 2000x2000 gives scale factors of 0.5 and 0.667. Both
        // become 0.5, so the output is 2000x1500.
        if ((maxHeight <= 0 && maxWidth <= 0) || ((maxHeight <= 0 || bitmap.getHeight() <= maxHeight)
                && (maxWidth <= 0 || bitmap.getWidth() <= maxWidth))) {
            return bitmap;
        }
        mScaleX = maxWidth > 0 ? (float) maxWidth / (float) bitmap.getWidth() : 1.0f;
        mScaleY = maxHeight > 0 ? (float) maxHeight / (float) bitmap.getHeight() : 1.0f;
        // The smaller factor is used for both axes, keeping the aspect ratio while meeting both
        // limits. A side with no limit has factor 1.0, so it never wins while the other side is
        // over its limit.
        if (mScaleX > mScaleY) {
            mScaleX = mScaleY;
        } else {
            mScaleY = mScaleX;
        }
        // Each side is at least 1 pixel. For example, 10000x10 with a width limit of 100 gives a
        // factor of 0.01; the height 0.1 truncates to 0 and so becomes 1.
        int outWidth = (int) (bitmap.getWidth() * mScaleX) <= 0 ? 1 : (int) (bitmap.getWidth() * mScaleX);
        int outHeight = ((int) (bitmap.getHeight() * mScaleY) <= 0) ? 1 : (int) (bitmap.getHeight() * mScaleY);
        return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
    }
}
