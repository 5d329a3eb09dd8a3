/*
 * Sends a bitmap to a remote image-labeling REST endpoint and turns the reply into
 * MLImageClassification objects. getClassifications first resolves candidate base URLs, by country
 * code when one is known. It then checks the request header for appId, API key and package name,
 * scales the image to 300x300, and JPEG- and Base64-encodes it. Finally it posts the image to each
 * URL in turn until one succeeds. handleResult reads the body's retCode, maps non-zero codes to
 * MLException messages and codes, and filters labels by the setting's minimum possibility.
 * analyseFrame swallows failures and returns an empty SparseArray, whereas asyncAnalyseFrame lets
 * them surface as exceptions.
 */
package com.huawei.hms.mlsdk.classification.internal.client;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.classification.MLImageClassification;
import com.huawei.hms.mlsdk.classification.MLRemoteClassificationAnalyzerSetting;
import com.huawei.hms.mlsdk.classification.internal.client.bo.CloudImageLabelRequest;
import com.huawei.hms.mlsdk.classification.internal.client.bo.CloudImageLabelResponse;
import com.huawei.hms.mlsdk.classification.internal.client.bo.LabelResult;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.internal.client.rest.RestErrorResponse;
import com.huawei.hms.mlsdk.internal.client.rest.e;
import com.huawei.hms.mlsdk.internal.client.rest.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import unnamed.jz0;
import unnamed.oz0;

/**
 * 云侧引擎
 */
public class NativeCloudImageLabeler {
    private static final String TAG = "NativeCloudImageLabeler";

    /**
     * JPEG quality passed to bitmap2Jpeg; 100 is the top of Android's 0–100 quality scale.
     */
    private static final int RESIZE_QUALITY = 100;

    /**
     * Used as both width and height, so every image is sent as a 300x300 square whatever its
     * original aspect ratio.
     */
    private static final int BITMAP_WIDTH = 300;

    private static final int CODE_SUCCESS = 200;
    private static final String FAILED_MASSAGE = "Failed to detect cloud classification.";
    /**
     * Reassigned for each URL tried in getClassifications, so it ends up holding the service for
     * the last URL attempted.
     */
    private RemoteRequestService requestService;
    /**
     * Copied from the setting at construction; handleResult drops labels scoring below it.
     */
    private final float possibility;
    private MLApplication app;
    private MLRemoteClassificationAnalyzerSetting setting;

    public NativeCloudImageLabeler(MLApplication app, MLRemoteClassificationAnalyzerSetting setting) {
        this.possibility = setting.getMinAcceptablePossibility();
        this.app = app;
        this.setting = setting;
    }

    private String base64Img(Bitmap bitmap) {
        byte[] bytes = ImageConvertUtils.bitmap2Jpeg(bitmap, RESIZE_QUALITY);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Throws MLException for each failure it detects. An IOException on one URL is only logged,
     * and the loop moves on to the next URL instead of aborting.
     */
    private List<MLImageClassification> getClassifications(Bitmap bitmap) throws Exception {
        //获取URL地址
        String countryCode = GrsRegionUtils.getGrsCountryCode();
        SmartLog.i(TAG, "GRS countryCode is " + countryCode);
        List<String> urlList;
        // With a country code, the region's vision-search URLs are used; otherwise the general URL
        // list is fetched. addHttpsHeaders is applied in both cases.
        if (countryCode != null) {
            MLApplication application = MLApplication.getInstance();
            urlList = GrsUtils.addHttpsHeaders(GrsUtils.getVisionSearchUrls(
                    GrsUtils.initGrsVisionSearchClientWithCountry(application.getAppContext(), countryCode)));
        } else {
            urlList = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(MLApplication.getInstance().getAppContext(),false));
        }
        // With no URL there is nothing to try, so this fails with code 2 before any image work is
        // done.
        if (urlList == null || urlList.isEmpty()) {
            throw new MLException("UrlList is empty, failed to detect classification.", 2);
        }
        //获取请求头
        Map<String, String> header = (new f.b()).a().a();
        // The header is checked before the image is resized and encoded, so a missing appId, API
        // key or package name fails quickly with code 2.
        if (isHeaderInvalidate(header)) {
            throw new MLException("Header param error, failed to detect classification.", 2);
        }
        //缩放图片并编码为Base64
        String imageBase64 = base64Img(resizeImage(bitmap));
        // The JSON body is built once and reused for every URL in the loop.
        String json = packageParamJson(imageBase64);
        Response<String> res = null;
        List<MLImageClassification> result = null;

        // Starts true so that if every URL throws an IOException, the code after the loop still
        // reports failure.
        boolean isException = true;
        for (String url:urlList){
            try {
                SmartLog.i(TAG, "request start, url = " + url, false);
                requestService = e.a().a(url).a(RemoteRequestService.class);
                //请求
                res = requestService.detect("/v1/image/recognition/label", header, json).execute();
                // A request counts as good only when a response exists, isSuccessful is true and
                // the code is exactly 200. Any other 2xx code moves on to the next URL.
                isException = res == null || !res.isSuccessful() || res.code() != CODE_SUCCESS;
                if (!isException){
                    //成功的话跳出循环
                    result = handleResult(res);
                    break;
                }
            }catch (IOException e){
                SmartLog.e(TAG,"Error===>"+e.getMessage());
            }
        }
        if (!isException){
            return result;
        }else {
            // The error is classified from the last response held. A 401 whose body carries the
            // token retCode gives code 19, any other 401 gives 15, and everything else, including
            // no response at all, gives 3.
            if (res != null && res.code() == 401) {
                ResponseBody resBody = res.errorBody();
                if (isTokenInvalid(resBody)) {
                    throw new MLException("Token is invalid or expired.", 19);
                } else {
                    throw new MLException("Cloud image classification failed.", 15);
                }
            } else {
                throw new MLException("Cloud image classification failed.", 3);
            }
        }
    }

    /**
     * Parses the body twice: first as a raw JSON tree to read retCode, then, only when retCode is
     * 0, with Gson into CloudImageLabelResponse.
     */
    private List<MLImageClassification> handleResult(Response<String> res) throws Exception {
        List<MLImageClassification> result = new ArrayList<MLImageClassification>();
        if (!res.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        } else {
            String response = res.body();
            JsonElement data = (new JsonParser()).parse(response).getAsJsonObject().get("retCode");
            int retCode = data.getAsInt();
            // A non-zero retCode becomes an MLException. For example, 4007 (QUOTA_HAVE_USED_OUT)
            // yields the quota message with code 9.
            if (retCode != 0) {
                String errorMsg = this.errorHandler(retCode);
                throw new MLException(errorMsg, this.errorCode(retCode));
            } else {
                //返回成功
                Gson gson = new Gson();
                CloudImageLabelResponse visionResponse = gson.fromJson(response, CloudImageLabelResponse.class);
                List<LabelResult> labelResults = visionResponse.getResponses();
                // A null or empty responses list is an error with code 2. A list whose entries all
                // fall below the threshold instead returns an empty result.
                if (labelResults != null && !labelResults.isEmpty()) {
                    Iterator<LabelResult> iterator = labelResults.iterator();

                    while (iterator.hasNext()) {
                        LabelResult labelResult = iterator.next();
                        String entity = labelResult.getDescription();
                        float possibility = Float.parseFloat(String.valueOf(labelResult.getScore()));
                        // The threshold is inclusive: with possibility 0.5, scores of 0.5 and 0.8
                        // are kept and 0.49 is dropped. Kept labels stay in server order.
                        if (this.possibility <= possibility) {
                            result.add(new MLImageClassification(entity, possibility, ""));
                        }
                    }

                    return result;
                } else {
                    throw new MLException("Cloud service return the empty result.", 2);
                }
            }
        }
    }

    /**
     * Returns true, meaning invalid, when appId is null or empty, when the Authorization value
     * with "Bearer " removed is empty, or when X-Package-Name is null or empty. Checks stop at the
     * first failure and log which field was missing.
     */
    private boolean isHeaderInvalidate(Map<String, String> header) {
        String appId = header.get("appId");
        if (appId != null && !appId.isEmpty()) {
            String apiKey = (String)header.get("Authorization");
            apiKey = apiKey.replace("Bearer ", "");
            if (apiKey.isEmpty()) {
                SmartLog.e("NativeCloudImageLabeler", "header file api_key is empty");
                return true;
            } else {
                String packageName = (String)header.get("X-Package-Name");
                if (packageName != null && !packageName.isEmpty()) {
                    return false;
                } else {
                    SmartLog.e("NativeCloudImageLabeler", "header file package_name is empty");
                    return true;
                }
            }
        } else {
            SmartLog.e("NativeCloudImageLabeler", "header app_id is empty");
            return true;
        }
    }

    /**
     * Returns true only if the error body parses as RestErrorResponse with a retCode equal to the
     * fixed string below. A missing, unreadable, empty or malformed body counts as false. Calling
     * string() consumes the OkHttp body, so it cannot be read again afterwards.
     */
    private boolean isTokenInvalid(ResponseBody resBody) {
        if (resBody == null) {
            return false;
        }
        String body;
        try {
            body = resBody.string();
        } catch (IOException e) {
            return false;
        }
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        try {
            RestErrorResponse error = new Gson().fromJson(body, RestErrorResponse.class);
            return "001001".equals(error.getRetCode());
        } catch (JsonSyntaxException jsonException) {
            return false;
        }
    }

    /**
     * Wraps the Base64 image and the setting's maxResults in a CloudImageLabelRequest and
     * serializes it with Gson.
     */
    private String packageParamJson(String imageBase64) {
        int maxResults = setting.getLargestNumOfReturns();
        Gson gson = new Gson();
        CloudImageLabelRequest visionRequest = new CloudImageLabelRequest(imageBase64, maxResults);
        return gson.toJson(visionRequest);
    }

    /**
     * Maps the server retCode to the message text of the thrown MLException; codes not listed fall
     * back to "Internal error.".
     */
    private String errorHandler(int retCode) {
        String errorMsg;
        switch (retCode) {
            case CloudServerError.UNRECOGNIZE_ERROR:
                errorMsg = "Picture is not recognized.";
                break;
            case CloudServerError.AUTHENTICATION_ERROR:
                errorMsg = "Identity authentication required.";
                break;
            case CloudServerError.PARAMETER_ERROR:
                errorMsg = "Incorrect parameter. This exception is irrelevant to services.";
                break;
            case CloudServerError.OUT_OF_BALANCE:
                errorMsg = "The project has been out of credit and grace period is over.";
                break;
            case CloudServerError.QUOTA_HAVE_USED_OUT:
                errorMsg = "The free quota has been used up,please upgrade package on https://developer.huawei.com.";
                break;
            case CloudServerError.PACKAGE_EXPIRED:
                errorMsg = "Please subscribe package first on https://developer.huawei.com.";
                break;
            default:
                errorMsg = "Internal error.";
                break;
        }
        return errorMsg;
    }

    /**
     * Gives the MLException code that goes with errorHandler's message. The balance, quota and
     * package codes give 9, UNRECOGNIZE_ERROR gives 2, AUTHENTICATION_ERROR gives 15,
     * PARAMETER_ERROR gives 5, and anything else gives 2.
     */
    private int errorCode(int retCode) {
        switch (retCode) {
            case CloudServerError.OUT_OF_BALANCE:
                return 9;
            case CloudServerError.QUOTA_HAVE_USED_OUT:
                return 9;
            case CloudServerError.PACKAGE_EXPIRED:
                return 9;
            case CloudServerError.UNRECOGNIZE_ERROR:
                return 2;
            case CloudServerError.AUTHENTICATION_ERROR:
                return 15;
            case CloudServerError.PARAMETER_ERROR:
                return 5;
            default:
                return 2;
        }
    }

    /**
     * Passing true turns on bilinear filtering. Aspect ratio is not kept, so a 600x300 image is
     * squeezed to 300x300.
     */
    private Bitmap resizeImage(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, BITMAP_WIDTH, BITMAP_WIDTH, true);
    }

    /**
     * Empty body; MLImageClassificationAnalyzer.stop calls it for cloud instances.
     */
    public void close() {
    }

    /**
     * Synchronous path that does not throw for service failures. Any exception is logged and
     * result stays an empty list; otherwise labels are stored under keys 0..n-1. Unlike
     * asyncAnalyseFrame, it does not check the certificate fingerprint.
     */
    public SparseArray<MLImageClassification> analyseFrame(Bitmap bitmap) {
        SparseArray<MLImageClassification> sparseArray = new SparseArray<MLImageClassification>();
        List<MLImageClassification> result = new ArrayList<>();
        try {
            result = getClassifications(bitmap);
        } catch (IOException e) {
            SmartLog.e(TAG, FAILED_MASSAGE + e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, FAILED_MASSAGE + e.getMessage());
        }
        for (int i = 0; i < result.size(); i++) {
            sparseArray.put(i, result.get(i));
        }
        return sparseArray;
    }

    /**
     * The fingerprint check and getClassifications both run inside the callable passed to oz0.c.
     * Failures are thrown from call rather than turned into an empty result.
     */
    public jz0<List<MLImageClassification>> asyncAnalyseFrame(final Bitmap bitmap) {
        SmartLog.i("NativeCloudImageLabeler", "analyzePic");
        return oz0.c(new Callable<List<MLImageClassification>>() {
            public List<MLImageClassification> call() throws Exception {
                try {
                    // With fingerprint verification on, a null or empty cert fingerprint in the
                    // app setting aborts with code 2 before any network call.
                    if (setting.isEnableFingerprintVerification()) {
                        String certFinger = app.getAppSetting().getCertFingerprint();
                        if ((certFinger == null) || (certFinger.isEmpty())) {
                            throw new MLException(FAILED_MASSAGE, 2);
                        }
                    }
                    return getClassifications(bitmap);
                } catch (IOException e) {
                    throw new MLException(FAILED_MASSAGE, 2);
                }
            }
        });
    }

    /**
     * Server retCode values read from the response body; errorHandler and errorCode are the only
     * code here that reads them.
     */
    private class CloudServerError {
        private static final int OUT_OF_BALANCE = 4005;
        private static final int QUOTA_HAVE_USED_OUT = 4007;
        private static final int PACKAGE_EXPIRED = 4006;
        private static final int UNRECOGNIZE_ERROR = 2005;
        private static final int AUTHENTICATION_ERROR = 2001;
        private static final int PARAMETER_ERROR = 2002;
    }

}
