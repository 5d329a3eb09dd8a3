/*
 * Sends one image frame to a cloud product search service and turns the JSON reply into
 * MLProductVisionSearch results. create caches one analyzer per application key and setting, and
 * each analyzer builds its regional lookup client once in its constructor. detectCloudProducts
 * checks the setting and request headers, scales the bitmap and encodes it as JPEG and then
 * Base64, then posts it to each candidate URL in turn. parseResponse maps the service result code
 * either to a list of results with borders scaled back to the source image or to an MLException.
 * activeCall holds the request in flight so that stop() can cancel it from another thread.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlkit.common.internal.client.ImageConvertUtils;
import com.huawei.hms.mlkit.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.a;
import com.huawei.hms.mlsdk.internal.client.rest.RestErrorResponse;
import com.huawei.hms.mlsdk.internal.client.rest.e;
import com.huawei.hms.mlsdk.internal.client.rest.f;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProductImage;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.BoxResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.ImageResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.ProductResult;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.SnapShopResponse;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.bo.SnapShopResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AsyncResult;
import unnamed.AsyncResults;

public class MLRemoteProductVisionSearchAnalyzer {
    private static final String TAG = "RProductVisionSearch";
    private static final String AUTHORIZATION = "Authorization";
    private static final String BEARER = "Bearer ";
    private static final String METHOD = "v1/image/recognition/snapshop";
    private static final String APP_ID = "appId";
    private static final String X_PACKAGE = "X-Package-Name";
    private static final String IMG_BASE64 = "imgBase64";
    private static final String TOP_NUM = "topNum";
    private static final String PRODUCTSETID = "productSetId";
    private static final String GLOBALREGION = "globalRegion";
    private static final String CLASS_TYPE = "classType";
    private static final int COMPRESSION_QUALITY = 90;
    /**
     * Exception code used by both places that detect ERROR_CODE_INVALID_TOKEN: the HTTP 401 error
     * body and the service result code.
     */
    private static final int ERROR_CODE_TOKEN = 19;

    /**
     * Service result codes are compared as strings; the prefixed ones are built by concatenation,
     * so ERROR_CODE_IDENTITY_AUTH is "200" followed by "1".
     */
    private static final String ERROR_CODE_PREFIX = "200";
    private static final String ERROR_CODE_SUCCESS = "0";
    private static final String ERROR_CODE_IDENTITY_AUTH = ERROR_CODE_PREFIX + "1";
    private static final String ERROR_CODE_PARAM_INVALID = ERROR_CODE_PREFIX + "2";
    private static final String ERROR_CODE_PIC_UNREADABLE = ERROR_CODE_PREFIX + "5";
    private static final String ERROR_CODE_PRODUCT_NOT_EXIST = "2034";
    private static final String ERROR_CODE_CREDIT = "400";
    private static final String ERROR_CODE_PACKAGE = ERROR_CODE_CREDIT + "6";
    private static final String ERROR_CODE_PIC_CREDIT = ERROR_CODE_CREDIT + "7";
    private static final String ERROR_CODE_OVER_CREDIT = ERROR_CODE_CREDIT + "5";
    private static final String ERROR_CODE_INVALID_TOKEN = "001001";

    /**
     * Analyzer cache keyed by the application's unique key plus the setting, so lookups depend on
     * the setting's equals and hashCode. It is only touched inside the synchronized create().
     */
    private static Map<AppSettingHolder<MLRemoteProductVisionSearchAnalyzerSetting>,
        MLRemoteProductVisionSearchAnalyzer> instances = new HashMap<>();
    private MLApplication application;
    private MLRemoteProductVisionSearchAnalyzerSetting setting;
    private GrsClient grsClient;
    /**
     * Request currently executing, or the last one started; stop() reads it and may run on a
     * different thread from the request.
     */
    private Call<String> activeCall;

    private MLRemoteProductVisionSearchAnalyzer(MLApplication application,
            MLRemoteProductVisionSearchAnalyzerSetting setting) {
        this.application = application;
        this.setting = setting;
        // Built once from the setting's country code. A region with no mapped country can leave
        // this null, and detectCloudProducts then fails with code 5.
        this.grsClient = GrsUtils.initGrsVisionSearchClientWithCountry(application.getAppContext(),
                setting.getCountryCode());
    }

    /**
     * Static entry point used by the async path; it runs the same blocking pipeline as
     * analyseFrame.
     */
    public static List analyseFrameOn(
            MLRemoteProductVisionSearchAnalyzer analyzer, MLFrame frame) throws Exception {
        return analyzer.detectCloudProducts(frame);
    }

    @KeepOriginal
    public static synchronized MLRemoteProductVisionSearchAnalyzer create(MLApplication mlApplication,
            MLRemoteProductVisionSearchAnalyzerSetting modelDowloadConditions) {
        MLRemoteProductVisionSearchAnalyzer analyzer;
        AppSettingHolder<MLRemoteProductVisionSearchAnalyzerSetting> holder =
                AppSettingHolder.create(mlApplication.getUniqueKey(), modelDowloadConditions);
        // The same application and an equal setting return the cached analyzer, so both callers
        // share its activeCall and lookup client.
        analyzer = instances.get(holder);
        if (analyzer == null) {
            analyzer = new MLRemoteProductVisionSearchAnalyzer(mlApplication, modelDowloadConditions);
            instances.put(holder, analyzer);
        }
        return analyzer;
    }

    @KeepOriginal
    public List<MLProductVisionSearch> analyseFrame(MLFrame mlFrame) throws Exception {
        SmartLog.i(TAG, "analyseFrame");
        return detectCloudProducts(mlFrame);
    }

    @KeepOriginal
    public AsyncResult<List<MLProductVisionSearch>> asyncAnalyseFrame(MLFrame mlFrame) {
        SmartLog.i(TAG, "asyncAnalyseFrame");
        // Runs the blocking request through AsyncResults.callAsync; failures come back through the
        // returned AsyncResult, not as exceptions from this method.
        return AsyncResults.callAsync(new Callable<List<MLProductVisionSearch>>() {
            @Override
            public List<MLProductVisionSearch> call() throws Exception {
                return analyseFrameOn(MLRemoteProductVisionSearchAnalyzer.this, mlFrame);
            }
        });
    }

    @KeepOriginal
    public void stop() {
        // Cancels only a call that has started and is not already cancelled. The blocked execute()
        // then throws IOException, and the URL loop sees the cancelled call and stops.
        if (activeCall != null && !activeCall.isCanceled() && activeCall.isExecuted()) {
            activeCall.cancel();
            activeCall = null;
        }
    }

    /**
     * Runs the preconditions, image preparation, URL loop and error mapping in that order; every
     * check before the image work throws before any network traffic.
     */
    private List<MLProductVisionSearch> detectCloudProducts(MLFrame mlFrame) throws Exception {
        // Fingerprint verification requires a certificate fingerprint in the app settings; without
        // one the call fails with code 2.
        if (setting.isEnableFingerprintVerification() &&
                TextUtils.isEmpty(application.getAppSetting().getCertFingerprint())) {
            throw new MLException(
                    "Failed to detect cloud product vision search.",
                    2
            );
        }
        if (grsClient == null) {
            throw new MLException(
                    "region is required.",
                    5
            );
        }
        // Candidate endpoints come from the regional lookup client with HTTPS prefixes added; the
        // loop below tries them in this order.
        List<String> urlList = GrsUtils.addHttpsHeaders(
                GrsUtils.getVisionSearchUrls(grsClient)
        );
        if (a.a(urlList)) {
            throw new MLException(
                    "UrlList is empty, fail to detect cloud product vision search.",
                    2
            );
        }
        f.b builder = new f.b();
        // The same header map is sent with every request and must carry the app id, the bearer
        // authorization and the package name; a missing or empty value throws code 2.
        Map<String, String> headerMap = builder.a().a();
        String appId = headerMap.get(APP_ID);
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            throw new MLException(
                    "Header param error, fail to detect cloud product vision search.",
                    2
            );
        }
        // Only the "Bearer " prefix is removed before the empty check, so "Bearer " alone counts
        // as an empty key.
        String appKey = headerMap.get(AUTHORIZATION).replace(BEARER, "");
        if (appKey.isEmpty()) {
            SmartLog.e(TAG, "header file api_key is empty");
            throw new MLException(
                    "Header param error, fail to detect cloud product vision search.",
                    2
            );
        }
        String packageName = headerMap.get(X_PACKAGE);
        if (packageName == null || packageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            throw new MLException(
                    "Header param error, fail to detect cloud product vision search.",
                    2
            );
        }
        // A missing product set id is only logged; the request still goes out and the body carries
        // that value as is.
        if (TextUtils.isEmpty(setting.getProductSetId())) {
            SmartLog.d(TAG, "productSetId is required.5");
        }
        // resize so that the shorter side is at most 640 pixels
        Bitmap sourceBitmap = mlFrame.readBitmap();
        float shortSide = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        float scaleFactor = 1.0F;
        // scaleFactor = shortSide / 640 when that is at least 1, otherwise 1, so small images are
        // never enlarged. Example: 1280x960 gives ratio 960/640 = 1.5 and a 853x640 upload.
        float ratio = shortSide * 1.0F / 640.0F;
        if (!(ratio < 1.0F)) {
            scaleFactor = ratio;
        }
        SmartLog.i(TAG, "calcByLongSize = false, scaleFactor = " + scaleFactor);
        double scalSize = scaleFactor;
        Bitmap originalBitmap = mlFrame.readBitmap();
        // Dividing both sides by the same factor keeps the aspect ratio; the int cast truncates,
        // so 1280/1.5 = 853.33 becomes 853.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap,
                (int) (originalBitmap.getWidth() / scalSize), (int) (originalBitmap.getHeight() / scalSize), true);
        // Compress
        byte[] compressedBitmap = ImageConvertUtils.bitmap2Jpeg(resizedBitmap, 100);
        // The quality-100 encode above only supplies the "original kb" figure for this log. The
        // bytes actually sent come from the COMPRESSION_QUALITY encode below.
        SmartLog.i(TAG, "width = " + resizedBitmap.getWidth() + ", height = " + resizedBitmap.getHeight()
                + ", expected kb = " + 100 + ", expected quality = " + COMPRESSION_QUALITY
                + ", conditionalCompression = " + false + ", original kb = " + compressedBitmap.length / 1024);
        // convert
        compressedBitmap = ImageConvertUtils.bitmap2Jpeg(resizedBitmap, COMPRESSION_QUALITY);
        SmartLog.i(TAG, "width = " + resizedBitmap.getWidth() + ", height = " + resizedBitmap.getHeight()
                + ", resized kb = " + compressedBitmap.length / 1024);

        // to base 64
        String encoded = Base64.encodeToString(compressedBitmap, Base64.NO_WRAP);
        // NO_WRAP keeps the Base64 text on one line before it is placed into the JSON body.
        final String body = mapToBody(encoded, setting);
        List<MLProductVisionSearch> result = new ArrayList<>();
        // rawResponse and success stay from the last attempt, so after the loop they describe the
        // final URL tried, or are null and false if every attempt threw.
        Response<String> rawResponse = null;
        boolean success = false;

        // Tries each URL in order. A non-200 reply or an IOException moves on to the next URL; the
        // first 200 or a call cancelled by stop() ends the loop. rawResponse keeps the last reply
        // so that its code can choose the exception below.
        for (String url : urlList) {
            Call<String> call = null;
            try {
                SmartLog.i(TAG, "request start, url = " + url, true);
                RemoteRequestService service = e.a()
                        .a(url)
                        .a(RemoteRequestService.class);
                call = service.detect(METHOD, headerMap, body);
                // Publishing the call before execute() lets stop() cancel it while it blocks.
                activeCall = call;
                rawResponse = call.execute();
                // Only HTTP 200 counts as success. A 200 reply whose service code is an error
                // still makes parseResponse throw, and that exception leaves the loop at once
                // without trying other URLs.
                success = rawResponse != null && rawResponse.code() == 200;
                SmartLog.i(TAG, "request end, success = " + success);
                if (!success) {
                    continue;
                }
                result = parseResponse(rawResponse, scalSize);
                SmartLog.i(TAG, "request handleResult OK, size = " + result.size());
            } catch (IOException e) {
                SmartLog.e(TAG, "IOException e: " + e.getMessage());
                // A cancelled call ends the loop without trying the rest; other IOExceptions fall
                // through to the next URL.
                if (call != null && call.isCanceled()) {
                    break;
                }
                continue;
            }
            break;
        }
        if (success) {
            return result;
        } else if (rawResponse != null && rawResponse.code() == 401) {
            SmartLog.i(TAG, "failed message = " + rawResponse.message() + ", code = " + rawResponse.code());
            ResponseBody errorBody = rawResponse.errorBody();
            if (errorBody != null) {
                try {
                    String errorStr = errorBody.string();
                    if (!TextUtils.isEmpty(errorStr)) {
                        Gson gson = new Gson();
                        RestErrorResponse errorResponse = gson.fromJson(errorStr, RestErrorResponse.class);
                        if (errorResponse.getRetCode() != null && ERROR_CODE_INVALID_TOKEN.equals(errorResponse.getRetCode())) {
                            throw new MLException(
                                    "Token is invalid or expired.",
                                    ERROR_CODE_TOKEN
                            );
                        }
                    }
                } catch (IOException | JsonSyntaxException e) {
                    // an unreadable error body falls through to the generic failure below
                }
            }
            // Reached for any 401 whose body is missing, empty, unparsable or has a different
            // retCode.
            throw new MLException(
                    "Cloud product vision search failed.",
                    15
            );
        } else {
            // Any other failure, including every URL throwing IOException or a cancelled call,
            // ends here with code 3.
            throw new MLException(
                    "Cloud product vision search failed.",
                    3
            );
        }
    }

    /**
     * Converts a 200 reply body into results; scaleFactor is the value the image was divided by,
     * so multiplying by it maps coordinates back to the source frame.
     */
    private List<MLProductVisionSearch> parseResponse(Response<String> response, double scaleFactor) throws Exception {
        List<MLProductVisionSearch> result = new ArrayList<>();
        String responseStr = response.body();
        Gson gson = new Gson();
        SnapShopResponse scanResult = gson.fromJson(responseStr, SnapShopResponse.class);
        // A null or empty body deserializes to null and is reported as an empty result with code
        // 2.
        if (scanResult == null) {
            throw new MLException(
                    "Cloud service return the empty result.",
                    2
            );
        }
        SmartLog.i(TAG, "handleResult message = " + scanResult.b() + ", code = " + scanResult.a());
        // Only ERROR_CODE_SUCCESS produces results; each other known code maps to its own
        // exception below.
        if (ERROR_CODE_SUCCESS.equals(scanResult.a())) {
            List<SnapShopResult> snapshopResult = scanResult.c();
            if (a.a(snapshopResult)) {
                return result;
            }
            Iterator<SnapShopResult> iterator1 = snapshopResult.iterator();
            while (iterator1.hasNext()) {
                SnapShopResult snapShopResult = iterator1.next();
                MLProductVisionSearch productVisionSearch = new MLProductVisionSearch();
                // A missing or empty type becomes "UNKNOWN", so callers never get an empty type
                // string.
                productVisionSearch.setType(TextUtils.isEmpty(snapShopResult.b()) ? "UNKNOWN" : snapShopResult.b());
                BoxResult rectBox = snapShopResult.a();
                if (rectBox != null) {
                    // Box edges are scaled back and truncated. Example with factor 1.5: left 100
                    // becomes 150 and right 333 becomes 499.
                    int left = (int) (rectBox.c() * scaleFactor);
                    int top = (int) (rectBox.d() * scaleFactor);
                    int right = (int) (rectBox.a() * scaleFactor);
                    int bottom = (int) (rectBox.b() * scaleFactor);
                    Rect rect = new Rect(left, top, right, bottom);
                    productVisionSearch.setBorder(rect);
                } else {
                    // A result without a box still gets a Rect, an empty one, so the border is
                    // never null.
                    Rect rect = new Rect();
                    productVisionSearch.setBorder(rect);
                }
                List<MLVisionSearchProduct> productList = new ArrayList<>();
                if (!a.a(snapShopResult.c())) {
                    Iterator<ProductResult> iteratorProduct = snapShopResult.c().iterator();
                    while (iteratorProduct.hasNext()) {
                        ProductResult productResult = iteratorProduct.next();
                        MLVisionSearchProduct mlVisionSearchProduct = new MLVisionSearchProduct();
                        mlVisionSearchProduct.setProductId(productResult.c());
                        List<MLVisionSearchProductImage> imageList = new ArrayList<>();
                        if (!a.a(productResult.b())) {
                            Iterator<ImageResult> iteratorImage = productResult.b().iterator();
                            while (iteratorImage.hasNext()) {
                                ImageResult imageResult = iteratorImage.next();
                                MLVisionSearchProductImage visionSearchProductImage = new MLVisionSearchProductImage();
                                // Each image copies the product id of its parent product, so an
                                // image can be traced back without the enclosing product.
                                visionSearchProductImage.setProductId(productResult.c());
                                visionSearchProductImage.setImageId(imageResult.a());
                                visionSearchProductImage.setPossibility(imageResult.c());
                                visionSearchProductImage.setInnerUrl(imageResult.b());
                                imageList.add(visionSearchProductImage);
                            }
                        }
                        mlVisionSearchProduct.setImageList(imageList);
                        mlVisionSearchProduct.setProductUrl(productResult.d());
                        mlVisionSearchProduct.setCustomContent(productResult.a());
                        productList.add(mlVisionSearchProduct);
                    }
                }
                productVisionSearch.setProductList(productList);
                result.add(productVisionSearch);
            }
        } else if (ERROR_CODE_IDENTITY_AUTH.equals(scanResult.a())) {
            throw new MLException(
                    "Identity authentication required.",
                    15
            );
        } else if (ERROR_CODE_PARAM_INVALID.equals(scanResult.a())) {
            throw new MLException(
                    "Incorrect parameter. This exception is irrelevant to services.",
                    5
            );
        } else if (ERROR_CODE_PIC_UNREADABLE.equals(scanResult.a())) {
            throw new MLException(
                    "Picture is not recognized.",
                    2
            );
        } else if (ERROR_CODE_PRODUCT_NOT_EXIST.equals(scanResult.a())) {
            throw new MLException(
                    "productSetId does not exist in the project",
                    5
            );
        } else if (ERROR_CODE_OVER_CREDIT.equals(scanResult.a())) {
            throw new MLException(
                    "The project has been out of credit and grace period is over.",
                    9
            );
        } else if (ERROR_CODE_PACKAGE.equals(scanResult.a())) {
            throw new MLException(
                    "Please subscribe package first on https://developer.huawei.com.",
                    9
            );
        } else if (ERROR_CODE_PIC_CREDIT.equals(scanResult.a())) {
            throw new MLException(
                    "The free quota has been used up,please upgrade package on https://developer.huawei.com.",
                    9
            );
        } else if (ERROR_CODE_INVALID_TOKEN.equals(scanResult.a())) {
            throw new MLException(
                    "Token is invalid or expired.",
                    ERROR_CODE_TOKEN
            );
        } else {
            // Any result code not listed above is reported with its raw value and code 2.
            throw new MLException(
                    "Internal error, code = " + scanResult.a(),
                    2
            );
        }
        // Only the success branch reaches here, since every other branch throws.
        return result;
    }

    /**
     * Builds the JSON request body from the encoded image and the setting; the key names must
     * match what the service expects.
     */
    private String mapToBody(String encoded, MLRemoteProductVisionSearchAnalyzerSetting setting) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(IMG_BASE64, encoded);
        jsonObject.addProperty(TOP_NUM, setting.getLargestNumOfReturns());
        jsonObject.addProperty(PRODUCTSETID, setting.getProductSetId());
        // The border extraction flag is sent under the globalRegion key.
        jsonObject.addProperty(GLOBALREGION, setting.isEnableBorderExtract());
        jsonObject.addProperty(CLASS_TYPE, setting.getClassType());
        return jsonObject.toString();
    }
}
