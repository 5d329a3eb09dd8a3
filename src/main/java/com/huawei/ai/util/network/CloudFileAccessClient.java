/*
 * Sends storage requests through a shared CloudClient Retrofit service and reports each outcome to
 * a callback, with code 0 for success and 100 for failure in the paths handled here. The client
 * can fetch a download URL for a stored object, delete it, download it to a file or a bitmap, and
 * upload a file. setCloudClient must be called before any request, because the public get and
 * delete methods return at once while cloudClient is null. Each download takes two calls:
 * getNspFileDownloadUrl resolves a URL, then cloudClient.downloadFileFromNsp fetches the body.
 * Each upload works the same way: uploadFileToCloudRenamed hashes the file, getNspUploadFileUrl
 * obtains a signed URL and headers, and uploadFileToNsp sends the bytes.
 */
package com.huawei.ai.util.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.model.interfaces.BitmapDownloadCallback;
import com.huawei.ai.model.network.CloudClient;
import com.huawei.ai.model.network.NspUploadMetadata;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.ai.update.Md5Calculator;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.utils.SHACalculator;
import com.huawei.hwfairy.periodreport.net.NspQueryInfo;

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

public class CloudFileAccessClient {
    private static final String TAG = CloudFileAccessClient.class.getSimpleName();

    /**
     * Initial size of the upload header map, which receives seven entries.
     */
    private static final int DEFAULT_CAPACITY = 8;

    /**
     * Shared by every request method; it stays null until setCloudClient is called.
     */
    private CloudClient cloudClient = null;

    private CloudFileAccessClient() {
    }

    /**
     * The holder class is initialised on the first call, so INSTANCE is created once and only when
     * it is first needed.
     */
    public static CloudFileAccessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CloudFileAccessClient INSTANCE = new CloudFileAccessClient();
    }

    public void setCloudClient(CloudClient cloudClient) {
        this.cloudClient = cloudClient;
    }

    /**
     * Passes 0 with the URL string when the reply carries non-empty data. A result code of -1 goes
     * to processRspFail, and empty data gives 100 with a placeholder string.
     */
    public void getNspFileDownloadUrl(NspQueryInfo nspQueryInfo, final BaseResponseCallback callback) {
        if (cloudClient == null) {
            return;
        }
        cloudClient.getNspFileDownloadUrl(nspQueryInfo).enqueue(new Callback<ResponseStr<String>>() {
            @Override
            public void onResponse(Call<ResponseStr<String>> call, Response<ResponseStr<String>> response) {
                Object body = ParseResponseBody.getInstance().getResStr(
                    response, callback, "getNspFileDownloadUrl");
                // A null body from getResStr ends this handler without a further callback from
                // this method.
                if (body == null) {
                    return;
                }
                // This is an unchecked cast, so a wrong body type would surface only when the
                // value is assigned.
                ResponseStr<String> resStr = cast(body);
                // Only -1 is treated as a failure code here; any other result code falls through
                // to the data check.
                if (resStr.getResultCode() == -1) {
                    ParseResponseBody.getInstance().processRspFail(callback, "getNspFileDownloadUrl");
                    return;
                }
                if (!TextUtils.isEmpty(resStr.getData())) {
                    callback.onResponse(0, resStr.getData());
                } else {
                    callback.onResponse(100, "default_cloud_callback_object");
                }
            }

            @Override
            public void onFailure(Call<ResponseStr<String>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "getNspFileDownloadUrl");
            }
        });
    }

    public void deleteBucketObject(NspQueryInfo nspQueryInfo, final BaseResponseCallback callback) {
        if (cloudClient == null) {
            return;
        }
        cloudClient.deleteBucketObject(nspQueryInfo).enqueue(new Callback<ResponseStr<NspQueryInfo>>() {
            @Override
            public void onResponse(Call<ResponseStr<NspQueryInfo>> call, Response<ResponseStr<NspQueryInfo>> response) {
                Object body = ParseResponseBody.getInstance().getResStr(
                    response, callback, "deleteBucketObject");
                if (body == null) {
                    return;
                }
                ResponseStr<NspQueryInfo> resStr = cast(body);
                ParseResponseBody.getInstance().processRspReturnWithNothing(
                    resStr, false, callback, "deleteBucketObject");
            }

            @Override
            public void onFailure(Call<ResponseStr<NspQueryInfo>> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "deleteBucketObject");
            }
        });
    }

    /**
     * Chains two asynchronous calls: the URL lookup, then the file download. Failures in either
     * step reach the callback as 100 with the placeholder string.
     */
    public void downloadFileFromNsp(final File file, final NspQueryInfo nspQueryInfo,
                                    final BaseResponseCallback callback) {
        getNspFileDownloadUrl(nspQueryInfo, new BaseResponseCallback() {
            @Override
            public void onResponse(int responseCode, Object object) {
                // Any non-zero code from the URL step, including whatever processRspFail passes
                // on, is turned into 100 here.
                if (responseCode != 0) {
                    LogUtil.e(TAG, "downloadFileFromNsp() onFailure: get url failed."
                            + file.getName());
                    callback.onResponse(100, "default_cloud_callback_object");
                    return;
                }

                LogUtil.i(TAG, "downloadFileFromNsp()-url-onResponse: " + file.getName()
                        + " download url: " + object);
                if (object instanceof String) {
                    String url = (String) object;
                    // cloudClient is non-null at this point, because the URL step only calls back
                    // after its own null check has passed.
                    cloudClient.downloadFileFromNsp(url).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            LogUtil.i(TAG, "downloadFileFromNsp()-onResponse: " + file.getName()
                                    + " download responded.");
                            ParseResponseBody.getInstance().downloadFile(file, response, callback);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LogUtil.e(TAG, "downloadFileFromNsp() onFailure:" + file.getName() + t);
                            callback.onResponse(100,
                                "default_cloud_callback_object");
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the query from the bucket name and object id. Failures in either step are reported as
     * 100 with a null object rather than the placeholder string.
     */
    public void downloadBitmapFromNsp(final String bucketName, final String objectId,
                                      final BitmapDownloadCallback callback) {
        final NspQueryInfo nspQueryInfo = new NspQueryInfo(bucketName, objectId);
        getNspFileDownloadUrl(nspQueryInfo, new BaseResponseCallback() {
            @Override
            public void onResponse(int responseCode, Object object) {
                if (responseCode == 0) {
                    // The cast holds because getNspFileDownloadUrl passes code 0 only together
                    // with its String data.
                    String url = (String) object;
                    LogUtil.i(TAG, "downloadBitmapFromNsp()-url-onResponse: "
                            + nspQueryInfo.getObjectId() + " download url: " + url);
                    cloudClient.downloadFileFromNsp(url).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            LogUtil.i(TAG, "downloadBitmapFromNsp() onResponse:");
                            ParseResponseBody.getInstance().downloadImg(response, callback);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LogUtil.e(TAG, "downloadBitmapFromNsp() onFailure:");
                            callback.onResponse(100, null);
                        }
                    });
                } else {
                    LogUtil.e(TAG, "downloadBitmapFromNsp() onFailure: get url failed.");
                    callback.onResponse(100, null);
                }
            }
        });
    }

    /**
     * Requests a signed upload URL and headers for the given metadata. On success it passes 0 with
     * the JSON data object.
     */
    private void getNspUploadFileUrl(NspUploadMetadata nspUploadMetadata, final BaseResponseCallback callback) {
        cloudClient.getNspUploadFileUrl(nspUploadMetadata).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject uploadInfoJson =
                    ParseResponseBody.getInstance().getRspDataAsJsonObj(response, callback,
                    "getNspUploadFileUrl");
                if (uploadInfoJson != null) {
                    callback.onResponse(0, uploadInfoJson);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ParseResponseBody.getInstance().processRspFail(callback, "getNspUploadFileUrl");
            }
        });
    }

    private void uploadFileToNsp(String uploadUrl, final JSONObject headerJson, final File file,
                                 final BaseResponseCallback callback) {
        LogUtil.i(TAG, "uploadFileToNsp() enter.");
        // This check only logs. A missing file or a directory then makes new FileInputStream throw
        // FileNotFoundException, which is caught below and reported as 100.
        if (file.isDirectory() || !file.exists()) {
            LogUtil.e(TAG, "uploadFileToNsp() error in para: file.isDirectory() || !file.exists()");
        }

        InputStream inputStream = null;
        // The body starts out empty, so a zero-length file skips the read loop and sends an empty
        // octet-stream.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new byte[0]);
        try {
            inputStream = new FileInputStream(file);
            // For a FileInputStream, available() gives the remaining bytes, so the buffer is sized
            // to hold the whole file in one read.
            byte[] buff = new byte[inputStream.available()];
            // Each pass rebuilds the body from the whole buffer. For example, with a 5-byte file
            // the first read returns 5 and builds a 5-byte body, then the next read returns -1 and
            // the loop ends.
            while (buff.length > 0 && inputStream.read(buff) != -1) {
                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), buff);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            callback.onResponse(100, "default_cloud_callback_object");
            return;
        } finally {
            // The finally block closes the stream on every path, including the early return after
            // an IOException.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }

        Map<String, Object> headerMap = new HashMap<>(DEFAULT_CAPACITY);
        try {
            // JSONObject.get throws JSONException for a missing key. Any of the expected headers
            // being absent therefore aborts the upload with 100.
            headerMap.put("Authorization", headerJson.get("Authorization"));
            headerMap.put("x-amz-content-sha256",
                headerJson.get("x-amz-content-sha256"));
            headerMap.put("x-amz-date", headerJson.get("x-amz-date"));
            // Content-Length comes from the local file size, not from the server's header JSON.
            headerMap.put("Content-Length", file.length());
            headerMap.put("Content-Type", headerJson.get("Content-Type"));
            headerMap.put("Host", headerJson.get("Host"));
            headerMap.put("user-agent", headerJson.get("user-agent"));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            callback.onResponse(100, "default_cloud_callback_object");
            return;
        }

        cloudClient.uploadFileToNsp(uploadUrl, headerMap, requestBody).enqueue(
            new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Success requires an HTTP 2xx status and a non-null body; the callback then
                    // receives the Retrofit Response itself with code 0.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // The objectId key was added to headerJson by
                                // uploadFileToCloudRenamed. It is used only for this log, and a
                                // JSONException here does not stop the success report.
                                LogUtil.i(TAG, "uploadFileToNsp() onResponse: response successful: uploaded file id is: "
                                        + headerJson.getString("objectId"));
                            } catch (JSONException e) {
                                LogUtil.e(TAG, e.getMessage());
                            }
                            callback.onResponse(0, response);
                        } else {
                            LogUtil.e(TAG, "uploadFileToNsp() onResponse: response.body() is null");
                            callback.onResponse(100,
                                "default_cloud_callback_object");
                        }
                    } else {
                        LogUtil.e(TAG, "uploadFileToNsp() onResponse: response.isSuccessful() is false: code: "
                            + response.code() + " , error body: " + response.errorBody());
                        callback.onResponse(100,
                            "default_cloud_callback_object");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    LogUtil.e(TAG, "uploadFileToNsp() onFailure.");
                    callback.onResponse(100, "default_cloud_callback_object");
                }
            });
    }

    /**
     * Validates the file, hashes it, requests a signed upload slot under renamedFileName in
     * bucketName, and then uploads the file to that slot.
     */
    public void uploadFileToCloudRenamed(final File file, final String renamedFileName, final String bucketName,
                                         final BaseResponseCallback callback) {
        LogUtil.e(TAG, "uploadFileToCloudRenamed() enter. upload file name: " + renamedFileName);
        // An invalid file returns here without calling back, and so does a failed hash below.
        if (file == null || file.isDirectory() || !file.exists()) {
            LogUtil.e(TAG, "uploadFileToCloudRenamed() error in para: file is null");
            return;
        }

        String fileMd5 = Md5Calculator.calculateMd5(file.getPath());
        String fileSHA = SHACalculator.calculateSHA256(file.getPath());
        if (fileMd5 == null || fileSHA == null) {
            LogUtil.e(TAG, "uploadFileToCloudRenamed() error: fileMd5 || fileSHA is null");
            return;
        }

        // The digests are lowercased with a fixed English locale so the hex text does not change
        // with the device's locale.
        fileMd5 = fileMd5.toLowerCase(Locale.ENGLISH);
        fileSHA = fileSHA.toLowerCase(Locale.ENGLISH);
        NspUploadMetadata nspUploadMetadata = new NspUploadMetadata(bucketName, file.length(), fileMd5, renamedFileName,
            fileSHA);
        getNspUploadFileUrl(nspUploadMetadata, new BaseResponseCallback() {
            @Override
            public void onResponse(int responseCode, Object obj) {
                LogUtil.i(TAG, "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse successful");
                // Any non-zero code from the URL step is reported as 100 with null.
                if (responseCode != 0) {
                    LogUtil.e(TAG, "uploadFileToCloudRenamed. CloudAccessClientConstants.ERROR_CODE_FAILED");
                    callback.onResponse(100, null);
                    return;
                }
                if (obj instanceof JSONObject) {
                    JSONObject response = (JSONObject) obj;
                    try {
                        // A missing uploadUrl or uploadHeader throws JSONException, which the
                        // catch below reports as 100 with null.
                        String uploadUrl = response.getString("uploadUrl");
                        JSONObject header =
                            response.getJSONObject("uploadHeader");
                        // The renamed name is stored in the header JSON only for uploadFileToNsp's
                        // success log. It does not reach the HTTP headers, because only the listed
                        // keys are copied into headerMap.
                        header.put("objectId", renamedFileName);

                        LogUtil.i(TAG, "uploadFileToCloudRenamed-getNspUploadFileUrl onResponse, upload URL is: "
                            + uploadUrl);
                        uploadFileToNsp(uploadUrl, header, file, callback);
                    } catch (JSONException e) {
                        LogUtil.e(TAG, e.getMessage());
                        callback.onResponse(100, null);
                    }
                } else {
                    callback.onResponse(100, null);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T cast(Object object) {
        return (T) object;
    }
}
