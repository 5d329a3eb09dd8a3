/*
 * Uploads a local file to cloud storage in two asynchronous steps, through one shared instance.
 * uploadFileToCloudRenamed hashes the file and sends its metadata through the ICloudClient given
 * to setCloudClient, which returns an upload URL and a set of signed header values.
 * uploadFileToNsp then reads the whole file into memory and PUTs it to that URL with those
 * headers. Outcomes reach the caller's callback with code 0 for success and 100 for failure.
 * setCloudClient must be called before any upload, because both network steps call through
 * mCloudClient, which starts as null.
 */
package com.huawei.feedbacklibrary.cloud;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.SHACalculator;
import com.huawei.ai.update.Md5Calculator;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.info.NspUploadMetadata;
import com.huawei.feedbacklibrary.utils.ParseResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件云端访问客户端
 */
public class CloudFileAccessClient {
    private static final String TAG = "CloudFileAccessClient";

    /**
     * Shared by every caller of the singleton, so replacing it changes which client all later
     * uploads use.
     */
    private ICloudClient mCloudClient = null;

    private CloudFileAccessClient() {
    }

    /**
     * The instance is built the first time SingletonHolder is touched, under the JVM's
     * class-initialisation rules, so exactly one exists.
     */
    public static synchronized CloudFileAccessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置云端访问接口
     *
     * @param cloudClient 云端接口
     */
    public void setCloudClient(ICloudClient cloudClient) {
        mCloudClient = cloudClient;
    }

    /**
     * 上传文件到云端(上传到云端使用uploadName)
     *
     * @param file           上传文件对象
     * @param uploadName     上传到云端后显示的名字
     * @param appId          appId
     * @param responseStringCallBack 访问回调
     */
    public void uploadFileToCloudRenamed(File file, String uploadName, String appId,
                                         IBaseResponseCallback responseStringCallBack) {
        LogUtil.e(TAG, "uploadFileToCloudRenamed() enter. upload file name: " + uploadName);

        if (file == null || file.isDirectory() || !file.exists()) {
            LogUtil.e(TAG, "uploadFileToCloudRenamed() error in para: file is null");
            return;
        }

        // Both digests are computed from the file on disk before any request, and the upload stops
        // here if either comes back null.
        String fileMd5Str = Md5Calculator.calculateMd5(file.getPath());
        String fileSHAStr = SHACalculator.calculateSHA256(file.getPath());

        if (fileMd5Str == null || fileSHAStr == null) {
            LogUtil.e(TAG, "uploadFileToCloudRenamed() error: fileMd5 || fileSHA is null");
            return;
        }

        // Locale.ENGLISH keeps the lowercasing independent of the device's default locale.
        fileMd5Str = fileMd5Str.toLowerCase(Locale.ENGLISH);
        fileSHAStr = fileSHAStr.toLowerCase(Locale.ENGLISH);

        // The size sent is file.length() in bytes, taken at this moment; the same call is repeated
        // later for the Content-Length header.
        NspUploadMetadata nspUploadMetaData =
                new NspUploadMetadata(appId, file.length(), fileMd5Str, uploadName, fileSHAStr);

        getNspUploadFileUrl(nspUploadMetaData, new IBaseResponseCallback() {
            @Override
            public <T> void onResponse(int errCode, T rspBody) {
                LogUtil.i(TAG, "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse successful");

                // Any non-zero code from the URL request is passed to the caller as 100 with a
                // null body.
                if (errCode != 0) {
                    LogUtil.e(TAG, "uploadFileToCloudRenamed. CloudAccessClientConstants.ERROR_CODE_FAILED");
                    responseStringCallBack.onResponse(100, null);
                    return;
                }

                if (!(rspBody instanceof JSONObject)) {
                    return;
                }

                JSONObject jsonObject = cast(rspBody);
                try {
                    String uploadUrl = jsonObject.getString("uploadUrl");
                    JSONObject headerJson = jsonObject.getJSONObject("uploadHeader");
                    // objectId is not among the keys copied into the request headers in
                    // uploadFileToNsp; it is only read back there for the success log.
                    headerJson.put("objectId", uploadName);

                    LogUtil.i(TAG, "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse, upload URL is: " + uploadUrl);

                    uploadFileToNsp(uploadUrl, headerJson, file, responseStringCallBack);
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage());
                    responseStringCallBack.onResponse(100, null);
                }

            }
        });
    }

    /**
     * 获取云端上传文件地址
     *
     * @param nspUploadMetadata NSP上传的元数据
     * @param responseCallback  访问回调
     */
    private void getNspUploadFileUrl(NspUploadMetadata nspUploadMetadata, IBaseResponseCallback responseCallback) {
        // The metadata is POSTed as JSON, and the reply is handled on Retrofit's callback.
        Call<ResponseBody> call = mCloudClient.getNspUploadFileUrl(nspUploadMetadata);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // ParseResponseBody turns the response into a JSON object; only a non-null result
                // is forwarded here, as code 0.
                JSONObject jsonObject = ParseResponseBody.getInstance()
                        .getRspDataAsJsonObj(response, responseCallback, "getNspUploadFileUrl");
                if (jsonObject != null) {
                    responseCallback.onResponse(0, jsonObject);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures are handed to ParseResponseBody together with the same
                // callback.
                ParseResponseBody.getInstance().processRspFail(responseCallback, "getNspUploadFileUrl");
            }
        });
    }

    /**
     * 上传文件到服务器
     *
     * @param uploadUrl        上传文件地址
     * @param headerJson       上传文件头
     * @param file             上传文件对象
     * @param responseCallback 回调接口
     */
    private void uploadFileToNsp(String uploadUrl, JSONObject headerJson, File file,
                                 IBaseResponseCallback responseCallback) {
        LogUtil.i(TAG, "uploadFileToNsp() enter.");

        if (file.isDirectory() || !file.exists()) {
            LogUtil.e(TAG, "uploadFileToNsp() error in para: file.isDirectory() || !file.exists()");
        }

        RequestBody requestBody = null;
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = new FileInputStream(file);
            // For a FileInputStream, available() reports the bytes left in the file, and that
            // number sizes the buffer. The loop keeps reading until the buffer is full or EOF is
            // reached. For example, if the first read of a 10000-byte file returns 4096 bytes, the
            // next read asks for 5904 at offset 4096.
            int length = inputStream.available();
            buffer = new byte[length];
            int offset = 0;
            int count;
            while (offset < length && (count = inputStream.read(buffer, offset, length - offset)) != -1) {
                offset += count;
            }
            // The entire file is held in this byte array and sent as an application/octet-stream
            // body.
            requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), buffer);
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            // After this callback the method returns without enqueuing the upload.
            responseCallback.onResponse(100, "default_cloud_callback_object");
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }

        // The header values come from the server's uploadHeader JSON. Content-Length is the only
        // one taken from the local file.
        Map<String, Object> headMap = new HashMap<>(0);
        try {
            headMap.put("Authorization", headerJson.get("Authorization"));
            headMap.put("x-amz-content-sha256", headerJson.get("x-amz-content-sha256"));
            headMap.put("x-amz-date", headerJson.get("x-amz-date"));
            headMap.put("Content-Length", file.length());
            headMap.put("Content-Type", headerJson.get("Content-Type"));
            headMap.put("Host", headerJson.get("Host"));
            headMap.put("user-agent", headerJson.get("user-agent"));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            responseCallback.onResponse(100, "default_cloud_callback_object");
        }
        // With @Url, uploadUrl is used as the full request address rather than being resolved
        // against the client's base path.
        Call<ResponseBody> call = mCloudClient.uploadFileToNsp(uploadUrl, headMap, requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs both a 2xx status and a non-null body. The Retrofit Response
                // object itself is then passed to the caller as the payload.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            LogUtil.i(TAG, "uploadFileToNsp() onResponse: response successful: uploaded file id is: "
                                    + headerJson.getString("objectId"));
                        } catch (JSONException e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                        responseCallback.onResponse(0, response);
                    } else {
                        LogUtil.e(TAG, "uploadFileToNsp() onResponse: response.body() is null");
                        responseCallback.onResponse(100, "default_cloud_callback_object");
                    }
                } else {
                    LogUtil.e(TAG, "uploadFileToNsp() onResponse: response.isSuccessful() is false: code: "
                            + response.code() + " , error body: " + response.errorBody());
                    responseCallback.onResponse(100, "default_cloud_callback_object");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                LogUtil.e(TAG, "uploadFileToNsp() onFailure.");
                responseCallback.onResponse(100, "default_cloud_callback_object");
            }
        });
    }

    /**
     * Unchecked cast used to turn the generic rspBody into a JSONObject once the instanceof check
     * has passed.
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object object) {
        return (T) object;
    }

    /**
     * Holder idiom: INSTANCE is created lazily, when the holder class is first loaded.
     */
    private static class SingletonHolder {
        private static final CloudFileAccessClient INSTANCE = new CloudFileAccessClient();
    }
}
