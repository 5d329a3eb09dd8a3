/*
 * Turns Retrofit responses from the cloud service into callback results, and turns binary bodies
 * into files or bitmaps. The callback is given 0 on success paths and 100 on failure paths.
 * getResStr and the processRsp methods work on bodies already deserialized as ResponseStr, and
 * route on its resultCode and data. getRspBody and the getRspData helpers read a raw ResponseBody
 * once as JSON and pull out its "data" member. downloadFile and downloadImg do their work on a
 * pooled thread, so their callbacks run off the calling thread, and the single instance held by
 * SingletonHolder carries no mutable state.
 */
package com.huawei.ai.util.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.model.interfaces.BitmapDownloadCallback;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ParseResponseBody {


    /**
     * The log tag is the simple name of CloudAccessClient, so lines from this class appear under
     * that tag.
     */
    private static final String TAG = CloudAccessClient.class.getSimpleName();

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private ParseResponseBody() {
    }

    /**
     * The JVM initializes SingletonHolder on the first call, so the instance is created lazily and
     * thread-safely without explicit locking.
     */
    public static ParseResponseBody getInstance() {
        return (SingletonHolder.INSTANCE);
    }

    /***
     * @param rsp       response
     * @param callback  回调
     * @param fucname   哪个方法的log
     *                  解析结果
     */
    public Object getResStr(Response<?> rsp, final BaseResponseCallback callback, String fucname) {
        // A non-2xx HTTP status is reported as 100 with a null payload. The callback may be null
        // here, and then the caller learns of the failure only from the null return.
        if (!rsp.isSuccessful()) {
            LogUtil.e(TAG, fucname + "() onResponse: response.isSuccessful() is false");
            if (null != callback) {
                callback.onResponse(100, null);
            }
            return null;
        }

        // A successful reply can still carry no body, for example a 204. This follows the same
        // failure path as above.
        if (null == rsp.body()) {
            LogUtil.e(TAG, fucname + "() onResponse: response.body() is null");
            if (null != callback) {
                callback.onResponse(100, null);
            }
            return null;
        } else {
            LogUtil.e(TAG, fucname + "() onResponse: get body successful = " + rsp.body());
        }
        // Callers must still check for null, because both failure paths return null after
        // notifying.
        return rsp.body();
    }

    /***
     * @param responseStr 返回的body对象
     * @param callback    回调
     * @param fucname     哪个方法log
     */
    public void processRspReturnWithData(ResponseStr<?> responseStr, BaseResponseCallback callback, String fucname) {
        // Only -1 is treated as a failed call. Any other code goes to rspJudgeWithData with ret
        // true. For example, code 1 leaves data unset in ResultJsonDeser, so it ends up reported
        // as 100 there.
        if (responseStr.getResultCode() == -1){
            getInstance().processRspFail(callback, fucname);
        } else {
            rspJudgeWithData(responseStr, callback, true);
        }
    }
    /**
     * When ret is true, the data must be present and non-empty, but the caller gets the
     * placeholder string rather than the data. When ret is false, the outcome depends only on
     * resultCode.
     */
    public void processRspReturnWithNothing(ResponseStr<?> responseStr, boolean ret, BaseResponseCallback callback, String fucname) {
        if (responseStr.getResultCode() == -1){
            getInstance().processRspFail(callback, fucname);
        } else {
            if (ret) {
                LogUtil.e(TAG, fucname + responseStr.getData());
                rspJudgeWithData(responseStr, callback, false);
            } else {
                rspJudgeWithCode(responseStr, callback);
            }
        }
    }

    /***
     * @param responseStr 返回的body对象
     * @param callback    回调
     * @param ret         是否需要带返回的data对象
     */
    private void rspJudgeWithData(ResponseStr<?> responseStr, BaseResponseCallback callback, boolean ret) {
        // Null data and an empty string both count as failure, reported as 100 with the
        // placeholder string instead of null. Data of any non-string type counts as success. The
        // callback must be non-null on every path here.
        if (responseStr.getData() == null) {
            callback.onResponse(100, "default_cloud_callback_object");
        } else if (responseStr.getData() instanceof java.lang.String) {
            if (TextUtils.isEmpty((String) responseStr.getData())) {
                callback.onResponse(100, "default_cloud_callback_object");
            } else {
                if (ret) {
                    callback.onResponse(0, responseStr.getData());
                } else {
                    // The data exists but the caller asked not to receive it, so 0 is sent with
                    // the placeholder.
                    callback.onResponse(0, "default_cloud_callback_object");
                }
            }
        } else {
            if (ret) {
                callback.onResponse(0, responseStr.getData());
                LogUtil.i(TAG, "rspJudgeWithData: responseStr.getData() = " + responseStr.getData());
            } else {
                callback.onResponse(0, "default_cloud_callback_object");
            }
        }
    }

    /***
     * @param responseStr 返回的body对象
     * @param callback    回调
     *                    校验通过与否code码
     */
    private void rspJudgeWithCode(ResponseStr<?> responseStr, BaseResponseCallback callback) {
        // Only resultCode 1 is a failure here, so 0, 2 or any other code reports 0. Code -1 never
        // reaches this method, because both callers route it to processRspFail first.
        if (responseStr.getResultCode() == 1) {
            callback.onResponse(100, "default_cloud_callback_object");
        } else {
            callback.onResponse(0, "default_cloud_callback_object");
        }
    }

    /**
     * The callback must be non-null. It is notified with 100 before CloudUtil.showErr is given the
     * function name.
     */
    public void processRspFail(BaseResponseCallback callback, String fucName) {
        LogUtil.e(TAG, fucName + "() onResponse: response fail!");
        callback.onResponse(100, "default_cloud_callback_object");
        CloudUtil.showErr(fucName);
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /***
     * @param rsp         response
     * @param callback    回调
     * @param fucname     哪个方法的log
     *                    解析结果
     */
    public JSONObject getRspBody(Response<ResponseBody> rsp, final BaseResponseCallback callback, String fucname) {
        if (!rsp.isSuccessful()) {
            LogUtil.e(TAG, fucname + "() onResponse: response.isSuccessful() is false");
            if (null != callback) {
                callback.onResponse(100, null);
            }
            return null;
        }

        if (null == rsp.body()) {
            LogUtil.e(TAG, fucname + "() onResponse: response.body() is null");
            if (null != callback) {
                callback.onResponse(100, null);
            }
            return null;
        }

        //可以读一次,如果要二次读，建议存到内存cache
        JSONObject json_obj = null;
        // json_obj stays null on either exception, so the method returns null after the callback
        // has already heard 100.
        String json_str = null;
        try {
            // string() reads the whole body and closes it, which is why the body can be read only
            // once. A read failure lands in the IOException branch.
            json_str = rsp.body().string();
            LogUtil.e(TAG, fucname + "() onResponse: response.body() json_str = " + json_str);
            // Text that is not a JSON object, such as an array or a bare string, throws
            // JSONException and is reported as 100.
            json_obj = new JSONObject(json_str);
        } catch (JSONException e) {
            LogUtil.e(TAG, fucname + "() onResponse: response.body() is not json object");
            if (null != callback) {
                callback.onResponse(100, null);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, fucname + "() onResponse: IOException e = " + e.getMessage());
            if (null != callback) {
                callback.onResponse(100, null);
            }
        }
        return json_obj;
    }

    /**
     * Chains getRspBody into the JSONObject overload. A failure in getRspBody has already notified
     * the callback, and its null return makes the overload return null with no second
     * notification.
     */
    public JSONObject getRspDataAsJsonObj(Response<ResponseBody> response, BaseResponseCallback callback, String fucname) {
        return getRspDataAsJsonObj(getRspBody(response, callback, fucname), callback, fucname);
    }

    /**
     * Same chaining as above, but the "data" member is extracted as a string.
     */
    public String getRspDataAsStr(Response<ResponseBody> response, BaseResponseCallback callback, String fucname) {
        JSONObject result = getRspBody(response, callback, fucname);
        LogUtil.e(TAG, "getRspDataAsStr json_obj  "+ result);
        return getRspDataAsStr(result, callback, fucname);
    }

    /**
     * A missing "data" key, or "data" that is not an object, yields null without touching the
     * callback, so the caller must report that case itself.
     */
    public JSONObject getRspDataAsJsonObj(JSONObject json_obj, BaseResponseCallback callback, String fucname) {
        if (json_obj == null) {
            return null;
        }

        if (!json_obj.has("data")) {
            LogUtil.e(TAG, fucname + "() onResponse: body has no data");
            return null;
        }
        try {
            JSONObject data = json_obj.getJSONObject("data");
            LogUtil.e(TAG, fucname + "() onResponse: successfule!");
            return data;
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * As with the JSONObject overload, a null input or a missing "data" key returns null without
     * notifying the callback.
     */
    public String getRspDataAsStr(JSONObject json_obj, BaseResponseCallback callback, String fucname) {
        if (json_obj == null) {
            return null;
        }

        if (!json_obj.has("data")) {
            LogUtil.e(TAG, fucname + "() onResponse: body has no data");
            return null;
        }

        try {
            String data = json_obj.getString("data");
            LogUtil.e(TAG, fucname + "() onResponse: successfule!");
            return data;
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }
    }


    /**
     * 将响应体写入到本地文件
     *
     * @param file     将响应写入到文件
     * @param rsp      Response
     * @param callback 回调
     */
    public void downloadFile(final File file, final Response<ResponseBody> rsp,
                             final BaseResponseCallback callback) {
        // The copy runs on a pool thread so the caller is not blocked. The callback fires from
        // that worker thread.
        ThreadPoolProxyFactory.createNormalThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                if (rsp.isSuccessful()) {
                    if (rsp.body() == null) {
                        LogUtil.e(TAG, "downloadFileFromNsp() onResponse: response.body() is null");
                        callback.onResponse(100, null);
                    } else {
                        int thread_id = android.os.Process.myTid();
                        int process_id = android.os.Process.myPid();
                        int thread_priority = android.os.Process.getThreadPriority(thread_id);
                        LogUtil.i(TAG, "downloadFileFromNsp()-onResponse: " + file.getName() + ", TID:" + thread_id
                                + ", PID:" + process_id + ", Pri:" + thread_priority + "... download started.");
                        // Uses a 1 MiB buffer, and total counts the bytes written. For example, a
                        // 2.5 MiB body takes at least three reads: 1 MiB, 1 MiB and 0.5 MiB.
                        final int bufferSize = 1024 * 1024;
                        final byte[] buffer = new byte[bufferSize];
                        long total = 0;
                        int len = 0;
                        InputStream ins = null;
                        OutputStream outs = null;
                        ins = rsp.body().byteStream();
                        try {
                            outs = FileUtil.getFileOutputStream(file);
                            // read returns -1 only at end of stream. Each pass writes exactly len
                            // bytes, because the rest of the buffer may still hold bytes from an
                            // earlier pass.
                            while ((len = ins.read(buffer)) != -1) {
                                outs.write(buffer, 0, len);
                                total += len;
                            }
                            outs.flush();
                            LogUtil.i(TAG, "downloadFileFromNsp()-onResponse: " + file.getName() + " download finished, size: " + total + " Bytes");
                            // On success the callback receives the File itself rather than its
                            // contents.
                            callback.onResponse(0, file);
                        } catch (IOException e) {
                            LogUtil.e(TAG, e.getMessage());
                            callback.onResponse(100, null);
                        } finally {
                            // Both streams are closed even after a failed copy. ins is assigned
                            // before the try, so it is non-null here, while outs stays null if
                            // opening the file threw.
                            if (ins != null) {
                                try {
                                    ins.close();
                                } catch (IOException e) {
                                    LogUtil.e(TAG, e.getMessage());
                                    callback.onResponse(100, null);
                                }
                            }
                            if (outs != null) {
                                try {
                                    outs.close();
                                } catch (IOException e) {
                                    LogUtil.e(TAG, e.getMessage());
                                    callback.onResponse(100, null);
                                }
                            }
                        }
                    }
                } else {
                    LogUtil.e(TAG, "downloadFileFromNsp() onResponse: response.isSuccessful() is false");
                    callback.onResponse(100, null);
                }
            }
        });
    }

    public void downloadImg(final Response<ResponseBody> rsp,
                            final BitmapDownloadCallback callback) {
        // Decoding also runs on a pool thread, and the callback is invoked from there.
        ThreadPoolProxyFactory.createNormalThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                if (rsp.isSuccessful()) {
                    if (rsp.body() == null) {
                        LogUtil.e(TAG, "downloadBitmapFromNsp() onResponse: response.body() is null");
                        callback.onResponse(100, null);
                    } else {
                       Bitmap bitmap;
                       try {
                           // decodeStream returns null when the bytes are not a decodable image.
                           // That null is still reported with code 0, so the callback must check
                           // the bitmap.
                           bitmap = BitmapFactory.decodeStream(rsp.body().byteStream());
                       } finally {
                           // Closing in finally releases the body even if decoding throws.
                           rsp.body().close();
                       }
                       LogUtil.i(TAG,"downloadBitmapFromNsp()-onResponse:  bitmap stream decoded.");
                       callback.onResponse(0,bitmap);
                    }
                } else {
                    LogUtil.e(TAG, "downloadBitmapFromNsp() onResponse: response.isSuccessful() is false");
                    callback.onResponse(100, null);
                }
            }
        });
    }

    /**
     * Holds the single instance for getInstance; see the comment there.
     */
    private static class SingletonHolder {
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }
}
