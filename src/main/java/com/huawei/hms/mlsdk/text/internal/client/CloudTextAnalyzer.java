/*
 * Sends a frame's bitmap to a remote OCR service and turns the JSON reply into an MLText of
 * blocks, lines and words. processImage runs on a background task. It checks the certificate
 * fingerprint when that is enabled, resolves server URLs and validates request headers. It then
 * shrinks the bitmap so its shorter side is about 1080 pixels, sends it as Base64 JPEG through
 * traverseCloudAnalyzerApi, and hands a 200 reply to handleResult. The setting's text density
 * scene picks both the request path and the response shape, and every converter multiplies
 * returned coordinates by the same scale so boxes map back onto the original bitmap.
 */
package com.huawei.hms.mlsdk.text.internal.client;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.grs.GrsRegionUtils;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.cloud.Coord;
import com.huawei.hms.mlsdk.cloud.RemoteRequestService;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.document.internal.client.bo.Char;
import com.huawei.hms.mlsdk.document.internal.client.bo.Document;
import com.huawei.hms.mlsdk.document.internal.client.bo.Language;
import com.huawei.hms.mlsdk.document.internal.client.bo.Line;
import com.huawei.hms.mlsdk.document.internal.client.bo.Region;
import com.huawei.hms.mlsdk.document.internal.client.bo.RemoteOcrDocumentResponse;
import com.huawei.hms.mlsdk.document.internal.client.bo.Section;
import com.huawei.hms.mlsdk.document.internal.client.bo.Term;
import com.huawei.hms.mlsdk.internal.client.rest.RestClient;
import com.huawei.hms.mlsdk.internal.client.rest.RestClientManager;
import com.huawei.hms.mlsdk.internal.client.rest.RestErrorResponse;
import com.huawei.hms.mlsdk.internal.client.rest.RestRequest;
import com.huawei.hms.mlsdk.text.MLRemoteTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.TextLanguage;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteOcrTextResponse;
import com.huawei.hms.mlsdk.text.internal.client.bo.RemoteText;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Type;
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

public class CloudTextAnalyzer implements Closeable {
    private static final String TAG = "CloudTextAnalyzer";

    /**
     * Cache of analyzers keyed by the app's unique key plus the setting, read and written only
     * inside the synchronized create; nothing in this class removes entries, and close does not
     * either.
     */
    private static Map<AppSettingHolder<MLRemoteTextSetting>, CloudTextAnalyzer> appOptionDetectMap =
        new HashMap<>();

    private MLApplication app;

    /**
     * Reassigned for every server tried in traverseCloudAnalyzerApi, so it holds the service built
     * for the last server attempted.
     */
    private RemoteRequestService requestService;
    private final MLRemoteTextSetting options;

    private CloudTextAnalyzer(MLApplication app, MLRemoteTextSetting options) {
        this.app = app;
        this.options = options;
    }

    /**
     * Divides the shorter bitmap side by 1080 and never returns below 1. For example, 4000x3000
     * gives 3000/1080 ≈ 2.78, while 800x600 gives 0.56, which is raised to 1 so small images are
     * not enlarged. resizeImage divides by this value and the converters multiply by it, so the
     * two must use the same number.
     */
    private float calculateScale(Bitmap bitmap) {
        float minLength = 1080;
        float bitmapMinLength = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = bitmapMinLength * 1.0F / minLength;
        if (scale < 1) {
            return 1;
        }
        return scale;
    }

    /**
     * Builds one block from all lines of all sections of a dense-mode region. Line texts are
     * joined with the system line separator, and the block's languages are the merged languages of
     * its lines.
     */
    private MLText.Block cloudBlockToHmsBlock(Region cloudBlock, float scale) {
        List<MLText.TextLine> lineList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        List<TextLanguage> languageList = new ArrayList<>();
        List<Section> cloudSectionList = cloudBlock.getSections();
        if (cloudSectionList != null) {
            for (Section section : cloudSectionList) {
                List<Line> lines = section.getLines();
                if (lines != null) {
                    for (Line line : lines) {
                        MLText.TextLine textLine = cloudLineToLine(line, scale);
                        if (builder.length() != 0) {
                            builder.append(System.lineSeparator());
                        }
                        builder.append(textLine.getStringValue());
                        lineList.add(textLine);
                        if (textLine.getLanguageList() != null) {
                            // Removing before adding keeps each language once, as far as
                            // TextLanguage equality allows, with its latest occurrence moved to
                            // the end.
                            languageList.removeAll(textLine.getLanguageList());
                            languageList.addAll(textLine.getLanguageList());
                        }
                    }
                }
            }
        }
        Point[] cornerPoints = boundingPloyToPoints(cloudBlock.getCoords(), scale);
        return new MLText.Block(builder.toString(), createBoundingBox(cloudBlock.getCoords(), scale), languageList, lineList, cornerPoints, Float.parseFloat(String.valueOf(cloudBlock.getConfidence())));
    }

    /**
     * Line text is the words' text in order, with a single space appended after a word only when
     * its last char's break type is "SPACE". A line can therefore end with a trailing space.
     */
    private MLText.TextLine cloudLineToLine(Line line, float scale) {
        List<MLText.Word> wordLst = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        List<TextLanguage> languageList = new ArrayList<>();
        List<Term> cloudTermList = line.getTerms();
        if (cloudTermList != null) {
            for (Term term : cloudTermList) {
                MLText.Word element = cloudWordToElement(term, scale);
                builder.append(element.getStringValue());
                // Guards against a null or empty char list before reading the last char's break
                // type.
                if (term.getChars() != null && term.getChars().size() > 0 && "SPACE".equals(term.getChars().get(term.getChars().size() - 1).getBreakType())) {
                    builder.append(" ");
                }
                wordLst.add(element);
                if (element.getLanguageList() != null) {
                    languageList.removeAll(element.getLanguageList());
                    languageList.addAll(element.getLanguageList());
                }
            }
        }
        Point[] cornerPoints = boundingPloyToPoints(line.getCoords(), scale);
        return new MLText.TextLine(builder.toString(), createBoundingBox(line.getCoords(), scale), languageList, wordLst, cornerPoints, Float.parseFloat(String.valueOf(line.getConfidence())));
    }

    /**
     * Word text is the concatenation of its chars' values; its languages come from
     * propertyToLanguages, so they can contain null entries.
     */
    private MLText.Word cloudWordToElement(Term term, float scale) {
        StringBuilder builder = new StringBuilder();
        List<TextLanguage> langList = propertyToLanguages(term.getLanguages());
        List<Char> charList = term.getChars();
        if (charList != null) {
            for (Char c : charList) {
                builder.append(c.getValue());
            }
        }
        Point[] cornerPoints = boundingPloyToPoints(term.getCoords(), scale);

        return new MLText.Word(builder.toString(), createBoundingBox(term.getCoords(), scale), langList, cornerPoints, Float.parseFloat(String.valueOf(term.getConfidence())));
    }

    /**
     * Returns the cached analyzer for the given app and setting, creating it when needed.
     */
    public static synchronized CloudTextAnalyzer create(MLApplication app, MLRemoteTextSetting options) {
        if (app == null) {
            throw new NullPointerException();
        }
        // Equal app key and setting return the same instance, and that instance keeps the app from
        // the first call.
        AppSettingHolder<MLRemoteTextSetting> key = AppSettingHolder.create(app.getUniqueKey(), options);

        CloudTextAnalyzer instance = appOptionDetectMap.get(key);
        if (instance == null) {
            instance = new CloudTextAnalyzer(app, options);
            appOptionDetectMap.put(key, instance);
        }
        return instance;
    }

    /**
     * Axis-aligned box from the min and max of all points, each edge scaled and rounded; returns
     * null for a null or empty list. For example, points (10,20), (50,5) and (30,40) with scale 2
     * give Rect(20, 10, 100, 80).
     */
    public static Rect createBoundingBox(List<Coord> points, float scale) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        int leftX = Integer.MAX_VALUE;
        int topY = Integer.MAX_VALUE;
        int rightX = Integer.MIN_VALUE;
        int bottomY = Integer.MIN_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Coord point = points.get(i);
            leftX = Math.min(point.getX(), leftX);
            topY = Math.min(point.getY(), topY);
            rightX = Math.max(point.getX(), rightX);
            bottomY = Math.max(point.getY(), bottomY);
        }
        return new Rect(Math.round(leftX * scale), Math.round(topY * scale), Math.round(rightX * scale),
            Math.round(bottomY * scale));
    }

    /**
     * Same computation as createBoundingBox; the sparse text path calls this one.
     */
    public static Rect createBoundingBoxFromCoords(List<Coord> points, float scale) {
        if (points == null || points.size() <= 0) {
            return null;
        }
        int leftX = Integer.MAX_VALUE;
        int topY = Integer.MAX_VALUE;
        int rightX = Integer.MIN_VALUE;
        int bottomY = Integer.MIN_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Coord point = points.get(i);
            leftX = Math.min(point.getX(), leftX);
            topY = Math.min(point.getY(), topY);
            rightX = Math.max(point.getX(), rightX);
            bottomY = Math.max(point.getY(), bottomY);
        }
        return new Rect(Math.round(leftX * scale), Math.round(topY * scale), Math.round(rightX * scale),
            Math.round(bottomY * scale));
    }

    /**
     * Builds an MLText from a dense document response.
     */
    private MLText createText(RemoteOcrDocumentResponse cloudDocText, float scale) {
        List<MLText.Block> hmsBlockList = new ArrayList<>();
        List<Document> documents = cloudDocText.getDocs();
        // A reply with no documents yields an empty MLText rather than an error.
        if (documents == null || documents.size() == 0) {
            return new MLText();
        }
        List<Region> regions = new ArrayList<>();
        // Regions from every document are flattened in order, so the block list spans all
        // documents.
        for (Document document : documents) {
            regions.addAll(document.getRegions());
        }
        for (int i = 0; i < regions.size(); i++) {
            hmsBlockList.add(cloudBlockToHmsBlock(regions.get(i), scale));
        }
        // The overall text is taken from the first document only, even when blocks come from
        // several documents.
        String stringValue = documents.get(0).getDoc();
        return new MLText(stringValue, hmsBlockList);
    }

    /**
     * Builds an MLText from a sparse text response; every entry after the first becomes one block.
     */
    private MLText createVisionText(List<RemoteText> cloudTextList, double scale) {
        List<MLText.Block> hmsBlockList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // Starts at index 1, so the first entry never becomes a block. Each later entry becomes
        // one block holding one line holding one word, all sharing the same text, box, corner
        // points, language and confidence. For example, three entries give two blocks whose texts
        // are joined by the line separator; a single entry gives empty text and no blocks.
        for (int i = 1; i < cloudTextList.size(); i++) {
            RemoteText textBlock = cloudTextList.get(i);
            String stringValue = textBlock.getText();
            float value = (float) textBlock.getConfidence();
            TextLanguage language = new TextLanguage(textBlock.getLanguage());
            List<TextLanguage> languageList = new ArrayList<>();
            languageList.add(language);
            Rect rect = createBoundingBoxFromCoords(textBlock.getCoords(), (float) scale);
            Point[] points = boundingPloyToPointsFromCoords(textBlock.getCoords(), (float) scale);
            List<MLText.Word> elements = new ArrayList<>();
            MLText.Word mlCloudTextElement = new MLText.Word(stringValue, rect, languageList, points, value);
            elements.add(mlCloudTextElement);

            List<MLText.TextLine> lines = new ArrayList<>();
            MLText.TextLine mlCloudTextLine = new MLText.TextLine(stringValue, rect, languageList, elements, points,
                value);
            lines.add(mlCloudTextLine);
            hmsBlockList.add(new MLText.Block(stringValue, rect, languageList, lines, points, value));
            if (builder.length() > 0) {
                builder.append(System.lineSeparator());
            }
            builder.append(stringValue);
        }
        return new MLText(builder.toString(), hmsBlockList);
    }

    /**
     * Never returns normally: every branch throws. Known code strings map to specific messages and
     * error codes 2, 5, 15 or 9, and any other code falls to the generic code 2. The callers rely
     * on this, since their local result stays unset after the call.
     */
    private void getErrorMessageByResponseCode(String code) throws MLException {
        switch (code) {
            case "2005":
                throw new MLException("Picture is not recognized.", 2);
            case "2002":
                throw new MLException("Incorrect parameter. This exception is irrelevant to services.", 5);
            case "2001":
                throw new MLException("Identity authentication required.", 15);
            case "4006":
                throw new MLException("Please subscribe package first on https://developer.huawei.com.", 9);
            case "4005":
                throw new MLException("The project has been out of credit and grace period is over.", 9);
            case "4007":
                throw new MLException(
                    "The free quota has been used up,please upgrade package on https://developer.huawei.com.", 9);
            default:
                throw new MLException("Internal error.", 2);
        }
    }

    /**
     * Parses the cloud response into an MLText.
     */
    private MLText handleResult(Response<String> response, float scale) throws Exception {
        MLText hmsMLText = new MLText();
        // processImage only calls this for status 200, so this check guards direct calls.
        if (!response.isSuccessful()) {
            throw new MLException("Get cloud response failed.", 2);
        }
        String responseCloud = response.body();
        Gson gson = new Gson();
        // Scene 1 parses the body as a sparse text response; every other scene value parses it as
        // a document response.
        Object cloudResultEntity = gson.fromJson(responseCloud,
            options.getTextDensityScene() == 1
                ? RemoteOcrTextResponse.class
                : RemoteOcrDocumentResponse.class);
        if (cloudResultEntity != null) {
            if (options.getTextDensityScene() == 1) {
                List<RemoteText> cloudTextList = null;
                RemoteOcrTextResponse cloudTextEntity = (RemoteOcrTextResponse) cloudResultEntity;
                if ("0".equals(cloudTextEntity.getRetCode())) {
                    cloudTextList = cloudTextEntity.getResponses();
                } else {
                    getErrorMessageByResponseCode(cloudTextEntity.getRetCode());
                }
                // A non-empty list passes this check even when it holds only the entry that
                // createVisionText skips, which gives an empty MLText.
                if (cloudTextList != null && cloudTextList.size() != 0) {
                    hmsMLText = createVisionText(cloudTextList, scale);
                } else {
                    throw new MLException("Cloud service return the empty result.", 2);
                }
            } else if (options.getTextDensityScene() == 2) {
                RemoteOcrDocumentResponse cloudDocTextEntity = (RemoteOcrDocumentResponse) cloudResultEntity;
                if ("0".equals(cloudDocTextEntity.getRetCode())) {
                    hmsMLText = createText(cloudDocTextEntity, scale);
                } else {
                    getErrorMessageByResponseCode(cloudDocTextEntity.getRetCode());
                }
            }

        } else {
            throw new MLException("Cloud service return the empty result.", 2);
        }
        return hmsMLText;
    }

    /**
     * Returns true at the first missing header, checked in the order appId, Authorization with its
     * "Bearer " prefix removed, then X-Package-Name, logging which one failed.
     */
    private boolean isHeaderInvalidate(Map<String, String> headerMap) {
        String appId = headerMap.get("appId");
        if (appId == null || appId.isEmpty()) {
            SmartLog.e(TAG, "header app_id is empty");
            return true;
        }
        boolean isInvalidate = headerMap.get("Authorization").replace("Bearer ", "").isEmpty();
        if (isInvalidate) {
            SmartLog.e(TAG, "header file api_key is empty");
            return true;
        }
        String packageName = headerMap.get("X-Package-Name");
        if (packageName == null || packageName.isEmpty()) {
            SmartLog.e(TAG, "header file package_name is empty");
            return true;
        }
        return false;
    }

    /**
     * Reads the error body as a string, which consumes it, and returns true only when its JSON
     * retCode equals "001001". A null body, a read failure, empty content or malformed JSON all
     * return false, so the caller reports a generic authentication failure instead.
     */
    private boolean isTokenInvalid(ResponseBody errorBody) {
        if (errorBody == null) {
            return false;
        }
        String content;
        try {
            content = errorBody.string();
        } catch (IOException e) {
            return false;
        }
        if (android.text.TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            Gson gson = new Gson();
            RestErrorResponse response = gson.fromJson(content, RestErrorResponse.class);
            return "001001".equals(response.getRetCode());
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * Builds the request JSON by string formatting. Base64 with NO_WRAP contains only letters,
     * digits, '+', '/' and '=', so it fits inside quotes without escaping. The language list is
     * serialized by Gson as a JSON array of strings.
     */
    private String packageParams(String imgBase64, MLRemoteTextSetting options) {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return String.format(Locale.ENGLISH, "{\"imgBase64\":\"%s\",\"coordsType\":\"%s\",\"languages\":%s}", imgBase64,
            options.getBorderType(), new Gson().toJson(options.getLanguageList(), type));
    }

    /**
     * Returns an empty list for null or empty input. An empty language code adds a null entry
     * instead of being dropped, so the output keeps one entry per input language.
     */
    public static List<TextLanguage> propertyToLanguages(List<Language> languages) {
        List<TextLanguage> textLanguages = new ArrayList<>();
        if (languages == null || languages.isEmpty()) {
            return textLanguages;
        }
        for (Language language : languages) {
            String languageCode = language.getLanguage();
            textLanguages.add(!languageCode.isEmpty() ? new TextLanguage(languageCode) : null);
        }
        return textLanguages;
    }

    /**
     * Releases nothing; the instance stays in the static cache.
     */
    @Override
    public void close() throws IOException {
    }

    /**
     * Scales the bitmap down by the given factor.
     */
    private Bitmap resizeImage(Bitmap bitmap, float scale) {
        // Divides each side by the scale and truncates, so 4000x3000 at scale ≈ 2.78 becomes
        // roughly 1440x1080, and a scale of 1 keeps the original size.
        int scaleWidth = (int) (bitmap.getWidth() / scale);
        int scaleHeight = (int) (bitmap.getHeight() / scale);
        return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
    }

    /**
     * Tries each server in turn until one answers with HTTP 200; returns the last response otherwise.
     */
    private Response<String> traverseCloudAnalyzerApi(List<String> servers, Map<String, String> headerMap,
        String jsonStr) {
        // Stays null when every server throws IOException, which processImage reports as failure
        // code 3.
        Response<String> response = null;
        for (String server : servers) {
            try {
                SmartLog.i(TAG, "request start, url = " + server, false);
                // Builds a service from the cached client for each server in list order.
                RestClient client = RestClientManager.getInstance().getCachedRestClient(server);
                requestService = client.create(RemoteRequestService.class);
                // Scene 1 posts to the text endpoint; any other scene posts to the document
                // endpoint, matching the parsing choice in handleResult.
                if (options.getTextDensityScene() == 1) {
                    Call<String> textCall = requestService.detect("v1/image/recognition/ocr/text", headerMap,
                        jsonStr);
                    response = textCall.execute();
                } else {
                    Call<String> docCall = requestService.detect("v1/image/recognition/ocr/document", headerMap,
                        jsonStr);
                    response = docCall.execute();
                }

                // A non-200 reply does not stop the loop. If a later server throws, the earlier
                // non-200 response is what gets returned.
                if (response.code() == 200) {
                    break;
                }

            } catch (IOException e) {
                SmartLog.e(TAG, "Error===>" + e.getMessage());
            }
        }
        return response;
    }

    /**
     * Scales each point and truncates with an int cast, whereas createBoundingBox rounds, so
     * corners and box can differ by one pixel. For example, x = 10 at scale 2.78 gives corner x 27
     * but box edge 28. A null or empty list gives a zero-length array.
     */
    public Point[] boundingPloyToPoints(List<Coord> cloudPointList, float scale) {
        if (cloudPointList == null || cloudPointList.isEmpty()) {
            return new Point[0];
        }
        Point[] pointArray = new Point[cloudPointList.size()];
        for (int i = 0; i < cloudPointList.size(); i++) {
            Coord cloudPoint = cloudPointList.get(i);
            pointArray[i] = new Point((int) (cloudPoint.getX() * scale), (int) (cloudPoint.getY() * scale));
        }
        return pointArray;
    }

    /**
     * Same computation as boundingPloyToPoints; the sparse text path calls this one.
     */
    public Point[] boundingPloyToPointsFromCoords(List<Coord> cloudPointList, float scale) {
        if (cloudPointList == null || cloudPointList.size() <= 0) {
            return new Point[0];
        }
        Point[] pointArray = new Point[cloudPointList.size()];
        for (int i = 0; i < cloudPointList.size(); i++) {
            Coord cloudPoint = cloudPointList.get(i);
            pointArray[i] = new Point((int) (cloudPoint.getX() * scale), (int) (cloudPoint.getY() * scale));
        }
        return pointArray;
    }

    public Task<MLText> processImage(MLFrame frame) {
        return TaskRunner.callInBackground(new Callable<MLText>() {

            @Override
            public MLText call() throws Exception {
                // The fingerprint is checked only when the setting enables verification; a missing
                // fingerprint fails before any network work.
                if (options.isEnableFingerprintVerification()) {
                    String hmsAppFingerPrint = app.getAppSetting().getCertFingerprint();
                    if (hmsAppFingerPrint == null || hmsAppFingerPrint.isEmpty()) {
                        throw new MLException("Failed to analyse.", 2);
                    }
                }

                String country = GrsRegionUtils.getGrsCountryCode();
                SmartLog.i(TAG, "GRS countryCode is " + country);
                List<String> server;
                // A known country code selects the country-specific URL lookup; otherwise the
                // general lookup is used. Either result goes through addHttpsHeaders before the
                // emptiness check.
                if (country != null) {
                    server = GrsUtils.getVisionSearchUrls(GrsUtils.initGrsVisionSearchClientWithCountry(
                        MLApplication.getInstance().getAppContext(), country));
                } else {
                    server = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
                }
                server = GrsUtils.addHttpsHeaders(server);

                if (server == null || server.isEmpty()) {
                    throw new MLException("UrlList is empty, failed to detect cloud text.", 2);
                }
                // Headers come from a freshly built request and are validated before the image is
                // encoded or sent.
                Map<String, String> headerMap = new RestRequest.RequestBuilder().build().getHeaders();
                if (isHeaderInvalidate(headerMap)) {
                    throw new MLException("Header param error, fail to detect cloud text", 2);
                }

                // The scale comes from the original bitmap's size, and the same value is used to
                // shrink the image and to scale the returned coordinates back up.
                float scale = calculateScale(frame.readBitmap());
                // JPEG quality 90; NO_WRAP keeps the Base64 on one line so it can sit inside a
                // JSON string.
                String images = Base64.encodeToString(
                    ImageConvertUtils.bitmap2Jpeg(resizeImage(frame.readBitmap(), scale), 90), Base64.NO_WRAP);
                String jsonStr = packageParams(images, options);

                Response<String> response = traverseCloudAnalyzerApi(server, headerMap, jsonStr);
                // Only status 200 is parsed. A 401 becomes code 19 when the error body marks the
                // token invalid, and 15 otherwise. Any other status, or no response at all,
                // becomes code 3.
                if (response != null && response.code() == 200) {
                    return handleResult(response, scale);
                } else {
                    if (response != null && response.code() == 401) {
                        if (isTokenInvalid(response.errorBody())) {
                            throw new MLException("Token is invalid or expired.", 19);
                        } else {
                            throw new MLException("Cloud text detect failed.", 15);
                        }
                    } else {
                        throw new MLException("Cloud text detect failed.", 3);
                    }
                }
            }
        });
    }
}
