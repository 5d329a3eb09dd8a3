/*
 * Sends a frame's image to a cloud OCR document service and turns the JSON reply into an
 * MLDocument. create hands out one cached analyzer per app key and setting pair. asyncAnalyseFrame
 * runs on a background task: it checks the optional certificate fingerprint, resolves candidate
 * URLs through GRS, checks the request headers, shrinks the bitmap so its short side is near 1080,
 * and posts it as base64 JPEG inside a JSON body to each URL in turn until one answers HTTP 200.
 * handleResult maps the service retCode to a document or an MLException, and stop/close cancel the
 * call held in currentCall, which each attempt overwrites.
 */
package com.huawei.hms.mlsdk.document;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.RemoteOcrDocumentResponse;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientManager;
import com.huawei.hms.mlsdk.internal.client.rest.RestErrorResponse;
import com.huawei.hms.mlsdk.internal.client.rest.RestRequest;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.Task;
import unnamed.TaskRunner;

/**
 * Performs document detection and data extraction on a picture using the cloud service.
 */
public class MLDocumentAnalyzer implements Closeable {
    private static final String TAG = "MLCloudDocumentAnalyzer";
    /**
     * Read and written only inside the synchronized create, so lookups and inserts do not race;
     * nothing shown ever removes an entry.
     */
    private static Map<AppSettingHolder<MLDocumentSetting>, MLDocumentAnalyzer> appSettingAnalyzerMap = new HashMap<>();
    private MLApplication app;
    private MLDocumentSetting setting;
    /**
     * Last call started by the background task; stop reads it from the caller's thread to cancel
     * it.
     */
    private Call<String> currentCall;
    private MLDocumentAnalyzer(MLApplication app, MLDocumentSetting setting) {
        this.app = app;
        this.setting = setting;
    }

    /**
     * Scale factor for mapping coordinates, and set the standard short side to 1080
     */
    private float calculateScale(Bitmap dstBitmap) {
        // The short side is divided by 1080, for example 4000x3000 gives 3000 / 1080 ≈ 2.78, while
        // 800x600 gives 0.56, which is raised to 1 so small images are never enlarged.
        float scale = Math.min(dstBitmap.getWidth(), dstBitmap.getHeight()) * 1.0F / 1080;
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        return scale;
    }

    /**
     * A null setting becomes the factory default (empty language list, no fingerprint check,
     * "NGON" borders). Equal settings for the same app key return the same instance, because
     * MLDocumentSetting overrides equals and hashCode over all three fields.
     */
    public static synchronized MLDocumentAnalyzer create(MLApplication app, MLDocumentSetting setting) {
        if (setting == null) {
            setting = new MLDocumentSetting.Factory().create();
        }
        AppSettingHolder<MLDocumentSetting> appSettingHolder = AppSettingHolder.create(app.getUniqueKey(), setting);
        MLDocumentAnalyzer result = appSettingAnalyzerMap.get(appSettingHolder);
        if (result == null) {
            result = new MLDocumentAnalyzer(app, setting);
            appSettingAnalyzerMap.put(appSettingHolder, result);
        }
        return result;
    }

    /**
     * scaleRatio is the factor used to shrink the upload, so MLDocument.createDocument can map the
     * returned coordinates back onto the original bitmap.
     */
    private MLDocument handleResult(Response<String> result, float scaleRatio) throws Exception {
        MLDocument document = new MLDocument("", new ArrayList<>());
        if (!result.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }
        String jsonVal = result.body();
        RemoteOcrDocumentResponse remoteDocumentResponse = new Gson().fromJson(jsonVal, RemoteOcrDocumentResponse.class);
        if (remoteDocumentResponse == null) {
            throw new MLException("Cloud service return the empty result.", 2);
        }

        // Only retCode "0" with a non-empty document list yields a result; each other listed code
        // throws its own message and error code, and any unlisted code falls through to "Internal
        // error." with code 2.
        if ("0".equals(remoteDocumentResponse.getRetCode())) {
            List<Document> documentList = remoteDocumentResponse.getDocs();
            if (documentList == null || documentList.size() == 0) {
                throw new MLException("Cloud service return the empty result.", 2);
            }
            document = MLDocument.createDocument(documentList, scaleRatio);
            return document;
        } else if ("2001".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("Identity authentication required.", 15);
        } else if ("2002".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
        } else if ("2005".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("Picture is not recognized.", 2);
        } else if ("4005".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("The project has been out of credit and grace period is over.", 9);
        } else if ("4006".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("Please subscribe package first on https://developer.huawei.com.", 9);
        } else if ("4007".equals(remoteDocumentResponse.getRetCode())) {
            throw new MLException("The free quota has been used up,please upgrade package on https://developer.huawei.com.", 9);
        } else {
            throw new MLException("Internal error.", 2);
        }
    }

    /**
     * Returns true as soon as one of the three headers is missing or empty. The API key is taken
     * from the Authorization value with "Bearer " stripped, so a value of just "Bearer " counts as
     * empty.
     */
    private boolean isHeaderInvalidate(Map<String, String> headers) {
        String appId = headers.get("appId");
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        }
        String apiKey = headers.get("Authorization").replace("Bearer ", "");
        if (apiKey.isEmpty()) {
            SmartLog.e(TAG, "header file api_key is empty");
            return true;
        }
        String packageName = headers.get("X-Package-Name");
        if (packageName == null || packageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            return true;
        }
        return false;
    }

    /**
     * Reading the body with string() consumes it, so it can be read once. A null body, a read
     * failure, empty text or malformed JSON all give false, and only a parsed retCode of "001001"
     * gives true.
     */
    private boolean isTokenInvalid(ResponseBody responseBody) {
        if (responseBody == null) {
            return false;
        }
        String jsonVal;
        try {
            jsonVal = responseBody.string();
        } catch (IOException e) {
            return false;
        }

        if (TextUtils.isEmpty(jsonVal)) {
            return false;
        }
        try {
            RestErrorResponse errorResponse = new Gson().fromJson(jsonVal, RestErrorResponse.class);
            return "001001".equals(errorResponse.getRetCode());
        } catch (JsonSyntaxException jsonSyntaxException) {
            return false;
        }
    }

    /**
     * The body is built by string formatting, not by serializing an object; only the language list
     * goes through Gson, so ["en","zh"] becomes "languages":["en","zh"] and an empty list becomes
     * []. The base64 text is NO_WRAP, so it holds no line breaks that would split the JSON string.
     */
    private String packageParams(String base64, MLDocumentSetting setting) {
        Gson gson = new Gson();
        String paramsSimple = "{\"imgBase64\":\"%s\","
                + "\"coordsType\":\"%s\","
                + "\"languages\":%s}";

        return String.format(Locale.ENGLISH, paramsSimple,
                base64,
                setting.getBorderType(),
                gson.toJson(setting.getLanguageList()));
    }

    /**
     * Each side is divided by the ratio and truncated, for example 4000x3000 with 2.78 becomes
     * about 1440x1080, and bilinear filtering is on.
     */
    private Bitmap resizeImage(Bitmap bitmap, float scaleRatio) {
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaleRatio),
                (int) (bitmap.getHeight() / scaleRatio), true);
    }

    /**
     * Asynchronously analyze the input frame for document detection and data extraction.
     *
     * @param frame the {@code MLFrame} object to be analyzed.
     *
     * @return Task<MLDocument> that produces the detection result.
     */
    public Task<MLDocument> asyncAnalyseFrame(final MLFrame frame) {
        return TaskRunner.callInBackground(new Callable<MLDocument>() {
            @Override
            public MLDocument call() throws Exception {
                // With verification enabled, a missing fingerprint fails the task before any
                // network work starts.
                if (setting.isEnableFingerprintVerification()) {
                    String fingerprint = app.getAppSetting().getCertFingerprint();
                    if (fingerprint == null || fingerprint.isEmpty()) {
                        throw new MLException("Failed to detect document.", 2);
                    }
                }

                // Generate a URL by GRS.
                String countryCode = GrsRegionUtils.getGrsCountryCode();
                SmartLog.i(TAG, "GRS countryCode is " + countryCode);
                // When GRS gives a country code, URLs come from a country-specific vision search
                // client, otherwise from the default lookup; the https prefixes are added before
                // the empty check below.
                List<String> urlList = countryCode != null ? GrsUtils.getVisionSearchUrls(
                    GrsUtils.initGrsVisionSearchClientWithCountry(MLApplication.getInstance().getAppContext(), countryCode)) :
                    GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
                urlList = GrsUtils.addHttpsHeaders(urlList);

                if (urlList == null || urlList.isEmpty()) {
                    throw new MLException("UrlList is empty, failed to detect document.", 2);
                }
                RestRequest.RequestBuilder requestBuilder = new RestRequest.RequestBuilder();
                // Headers come from a default builder and the same map is sent to every URL tried.
                Map<String, String> headers = requestBuilder.build().getHeaders();
                if (isHeaderInvalidate(headers)) {
                    throw new MLException("Header param error, fail to detect document.", 2);
                }

                // Compress image
                Bitmap inputBitmap = frame.readBitmap();
                // The ratio comes from the original size before resizing and is reused in
                // handleResult to scale coordinates back up.
                float scaleRatio = calculateScale(inputBitmap);

                Bitmap scaledBitmap = resizeImage(frame.readBitmap(), scaleRatio);
                // JPEG quality 90 trades upload size against recognition detail.
                byte[] image = ImageConvertUtils.bitmap2Jpeg(scaledBitmap, 90);

                String base64 = Base64.encodeToString(image, Base64.NO_WRAP);
                String body = packageParams(base64, setting);
                boolean isRequestSuccess = false;
                Response<String> result = null;
                MLDocument document = null;
                // URLs are tried in order. An IOException is logged and the next URL is tried, and
                // a non-200 reply also moves on while result keeps the last reply. An MLException
                // from handleResult is not caught, so a 200 carrying an error retCode ends the
                // loop and fails the task at once.
                for (String url : urlList) {
                    try {
                        SmartLog.i(TAG, "request start, url = " + url, false);
                        RemoteRequestService cloudOcrDocumentDetector = RestClientManager.getInstance()
                                .getCachedRestClient(url).create(RemoteRequestService.class);
                        currentCall = cloudOcrDocumentDetector.detect("v1/image/recognition/ocr/document", headers, body);
                        result = currentCall.execute();
                        isRequestSuccess = result != null && result.code() == 200;
                        if (isRequestSuccess) {
                            document = handleResult(result, scaleRatio);
                            // Request succeeded, no need to try another url in urlList
                            break;
                        }
                    } catch (IOException e) {
                        SmartLog.e(TAG, "Error===>" + e.getMessage());
                    }
                }
                if (isRequestSuccess) {
                    return document;
                } else {
                    // After every URL fails, no reply or any non-401 status gives code 3, a 401
                    // whose error body holds the token retCode gives 19, and any other 401 gives
                    // 15.
                    if (result == null || result.code() != 401) {
                        throw new MLException("Cloud document detection failed.", 3);
                    } else if (isTokenInvalid(result.errorBody())) {
                        throw new MLException("Token is invalid or expired.", 19);
                    } else {
                        throw new MLException("Cloud document detection failed.",
                            15);
                    }
                }
            }
        });
    }

    /**
     * Releases the detector by cancelling the ongoing request.
     */
    @Override
    public void close() throws IOException {
        // Closing only cancels the in-flight call through stop, and the cached instance stays in
        // the map.
        stop();
    }

    /**
     * Cancels the ongoing request, if any.
     */
    public void stop() throws IOException {
        // Nothing is cancelled when there is no call, it is already cancelled, or it has not
        // started executing; otherwise it is cancelled and cleared so a later stop does nothing.
        if (currentCall == null || currentCall.isCanceled() ||
            !currentCall.isExecuted()) {
            return;
        }
        currentCall.cancel();
        currentCall = null;
    }
}
