/*
 * Requests play URLs for a video from a play-info server and keeps the outcome of the last request
 * in fields that the getters read. requestUrl builds the request from query parameters of a play
 * string, while requestUrlNew uses a configured domain and a JSON play parameter; both build a
 * form body, take a new trace id and hand off to getUrl. getUrl posts over a certificate-checked
 * HTTP client and passes a successful body to parseResponse, which sets errorCode, serverCode and
 * the preview data and returns up to eight URLs, or an empty array on any failure. getPreloadUrl
 * picks one of the two paths and then reports the stored codes, protocol and trace id through
 * SqmManager.
 */
package com.huawei.wisevideo.util.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.wisevideo.R;
import com.huawei.wisevideo.entity.CacheInfo;
import com.huawei.wisevideo.entity.DataSourceOptions;
import com.huawei.wisevideo.entity.DrmInfo;
import com.huawei.wisevideo.entity.PreviewResponseData;
import com.huawei.wisevideo.util.HttpService;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpTool {
    /**
     * retCode that marks preview mode; such a response is still parsed for URLs, and the code
     * becomes errorCode and serverCode.
     */
    private static final int PREVIEW_MODE_CODE = 208210;

    /**
     * Error used when an otherwise usable response carries drmInfo; its URLs are then dropped and
     * an empty array is returned.
     */
    private static final int WP_PREVIEW_UNSUPPORT_DRM = 208214;

    /**
     * Upper bound on how many play URLs getPlayUrlArray returns; entries past it are ignored.
     */
    private static final int URL_ARRAY_LENGTH = 8;

    private static final String TAG = "HttpTool";

    private static final String SDK_PACKAGE_NAME = "com.huawei.wisevideo";

    private static final String HTTPS_PREFIX = "https://";

    private static final String HTTP_PREFIX = "http://";

    private static final String GET_PLAY_INFO = "/playserver/vod/getPlayInfo";

    /**
     * Sent by setDataParam when the formatPriority query parameter is missing, and by getData when
     * DynamicLoadTool.getInitResult() is -1.
     */
    private static final String DEFAULT_FORMAT_PRIORITY = "2040,5040,2";

    private static final String DEFAULT_TERMINAL_TYPE = "T_MobilePhone";

    private static final String DEFAULT_DEVICEID = "WisePlayerSDK";

    private static final String DEFAULT_APPID = "104";

    /**
     * Used as both the connect and the read timeout of the client built in getHttpClient.
     */
    private static final int CONNECTED_TIMEOUT = 6000;

    /**
     * clientCode values set by getUrl: this one for an IOException, CLIENT_CODE_OTHER_EXCEPTION
     * for any other exception.
     */
    private static final int CLIENT_CODE_IO_EXCEPTION = 100;

    private static final int CLIENT_CODE_OTHER_EXCEPTION = 101;

    /**
     * Normalized names written into protocol in place of the raw values http/1.1 and h2 from the
     * request metrics.
     */
    private static final String HTTP_1_1 = "HTTP/1.1";

    private static final String HTTP_2_0 = "HTTP/2.0";

    private static final int MAX_IDLE_CONNECTIONS = 10;

    private static final int KEEP_ALIVE_DURATION = 10;

    private static final int TIMEOUT_TIME = 3;

    /**
     * Set from the response body only when retCode is 0 or the preview code; while it is null,
     * getPreviewDuration and getDuration return 0.
     */
    private PreviewResponseData previewResponseData;
    /**
     * 0 until getUrl catches an exception; nothing in this class sets it back to 0.
     */
    private int clientCode;

    /**
     * Starts at 1007 and is set back to 1007 for a retCode of 0; otherwise parseResponse sets it
     * to the numeric retCode, the preview code or the DRM error.
     */
    private int errorCode = 1007;

    private String domainName;

    private String protocol;

    /**
     * Empty until parseResponse sets it to the string form of errorCode for a non-zero retCode,
     * the preview code or the DRM error.
     */
    private String serverCode = "";

    /**
     * HTTP status of the last response, recorded whether or not the status counts as successful.
     */
    private String httpCode = "";

    /**
     * Set before each request is sent; getRequestHeader and getUrl copy it into the x-traceId
     * header and the trace_id map.
     */
    private String traceId = null;

    public HttpTool() {
        domainName = "";
        protocol = "";
    }

    /**
     * Method for obtaining the server address
     *
     * @return domainName
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * get protocol
     *
     * @return protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Method for obtaining the server return code
     *
     * @return serverCode
     */
    public String getServerCode() {
        return serverCode;
    }

    /**
     * get preview code string
     *
     * @return String
     */
    public String getPreviewCodeString() {
        return String.valueOf(PREVIEW_MODE_CODE);
    }

    /**
     * whether previewCode
     *
     * @return boolean
     */
    public boolean isPreviewCode() {
        // True only after a response whose retCode was the preview code and which had playURLs and
        // no drmInfo.
        return PREVIEW_MODE_CODE == getErrorCode();
    }

    /**
     * get client code
     *
     * @return codeInt value
     */
    public int getClientCode() {
        return clientCode;
    }

    /**
     * get http code
     *
     * @return httpCode
     */
    public String getHttpCode() {
        return httpCode;
    }

    /**
     * get error code
     *
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * get preview duration
     *
     * @return int
     */
    public int getPreviewDuration() {
        // The stored value was multiplied by 1000 in setPreviewResponseData, so a preview of 30 in
        // the response gives 30000 here.
        return previewResponseData != null ? previewResponseData.getPreview() : 0;
    }

    /**
     * get duration
     *
     * @return int
     */
    public int getDuration() {
        return previewResponseData != null ? previewResponseData.getDuration() : 0;
    }

    /**
     * Method for obtaining xTraceId
     *
     * @return traceId
     */
    public String getTraceId() {
        return traceId;
    }

    /**
     * Return Url
     *
     * @param context Context
     * @param urlString item urlString
     * @return String[]
     */
    public String[] requestUrl(Context context, String urlString) {
        // appId falls back to DEFAULT_APPID when the query parameter is absent or reading it
        // throws.
        String appId = DEFAULT_APPID;
        Logger.d(TAG, " urlString:" + urlString);
        Uri uri = StringTool.getUri(urlString);
        try {
            if (uri.getQueryParameter("appId") != null) {
                appId = uri.getQueryParameter("appId");
            }
        } catch (Exception e) {
            Logger.e(TAG, "get appId fail");
        }
        // getUrl(Uri) also sets domainName, which the final getUrl call uses as the client base
        // URL.
        String url = getUrl(uri);
        // Without a server parameter no request is sent and traceId keeps its previous value.
        if (TextUtils.isEmpty(url)) {
            return new String[0];
        }
        // With appId=5 this is the https domain, the getPlayInfo path and ?appId=5.
        String urlStr = url + "?appId=" + appId;
        JSONObject data = setDataParam(uri);
        Logger.d(TAG, "data:" + data.toString());
        // On this path the data JSON goes into the form unencoded and without a signature, unlike
        // requestUrlNew.
        Map<String, String> formBody = getFormBody(context, data.toString(), false);
        // Must run before getUrl, since the header and the trace map read this field.
        traceId = Utils.getTraceId(context);
        Logger.d(TAG, "traceId:" + traceId);
        return getUrl(context, domainName, formBody, urlStr);
    }

    /**
     * Obtaining the Preview URL
     *
     * @param context Context
     * @param urlString item urlString
     * @param appId params appId
     * @param scenario params scenario
     * @param dataSourceOptions params dataSourceOptions
     * @return String[]
     */
    public String[] requestUrlNew(Context context, String urlString, String appId, int scenario,
        DataSourceOptions dataSourceOptions) {
        Logger.d(TAG, "urlString:" + urlString + ";; appId = " + appId);
        // A mirror.cloud.url system property overrides the resource value; unlike getUrl(Uri), no
        // scheme is prefixed, so the value is used as given.
        domainName = System.getProperty("mirror.cloud.url",
            context.getApplicationContext().getResources().getString(R.string.getplayinfo_domain_name));
        int versionCode = VersionInfoUtils.getVersionCode(context);
        String urlStr = domainName + GET_PLAY_INFO + "?appId=" + appId + "&ver=" + String.valueOf(10213303);
        // extAppVer is appended only when VersionInfoUtils.getVersionCode returns a non-zero
        // value.
        if (versionCode != 0) {
            urlStr = urlStr + "&extAppVer=" + String.valueOf(versionCode);
        }
        String jsonString = getData(urlString, dataSourceOptions, scenario);
        // The JSON is encoded as UTF-8 by StringTool.encodeBody, and the form body then also gets
        // a signature.
        String param = StringTool.encodeBody(jsonString, "UTF-8");
        Map<String, String> formBody = getFormBody(context, param, true);
        traceId = Utils.getTraceId(context);
        Logger.d(TAG, "traceId:" + traceId);
        return getUrl(context, domainName, formBody, urlStr);
    }

    /**
     * Built for each request because x-traceId must carry the current traceId.
     */
    private Map<String, String> getRequestHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("User-Agent", "WisePlayer/10213303");
        header.put("x-traceId", traceId);
        return header;
    }

    /**
     * ts is the current time in epoch milliseconds as a decimal string; deviceId is fixed and
     * terminalType comes from the device model.
     */
    private Map<String, String> getFormBody(Context context, String data, boolean isSignature) {
        Map<String, String> formBody = new HashMap<>();
        formBody.put("packageName", VersionInfoUtils.getPackageName(context));
        if (isSignature) {
            formBody.put("signature", VersionInfoUtils.getSignatureInfo(context));
        }
        formBody.put("data", data);
        formBody.put("deviceId", DEFAULT_DEVICEID);
        formBody.put("terminalType", Utils.getProductModel());
        formBody.put("ts", System.currentTimeMillis() + "");
        return formBody;
    }

    /**
     * Options, when given, supply scenario and protocolType and the scenario argument is ignored;
     * accessToken is added only when the options report it effective. On JSONException the fields
     * put so far are still returned.
     */
    private String getData(String urlString, DataSourceOptions dataSourceOptions, int scenario) {
        JSONObject data = new JSONObject();
        try {
            data.put("playParam", urlString);
            if (DynamicLoadTool.getInitResult() == -1) {
                Logger.d(TAG, "set default formatPriority");
                data.put("formatPriority", DEFAULT_FORMAT_PRIORITY);
            }
            if (dataSourceOptions != null) {
                data.put("scenario", dataSourceOptions.getScenario());
                data.put("protocolType", dataSourceOptions.getProtocolType());
                if (dataSourceOptions.isAccessTokenEffective()) {
                    data.put("accessToken", dataSourceOptions.getAccessToken());
                }
            } else {
                data.put("scenario", scenario + "");
            }
            data.put("previewMode", 1);
            // the access token is kept out of the log
            JSONObject logData = new JSONObject(data.toString());
            logData.remove("accessToken");
            Logger.d(TAG, "data:" + logData.toString());
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        }
        return data.toString();
    }

    /**
     * Records httpCode and protocol for any response, successful or not, but parses only a
     * successful one. A null call, a failed status or an exception gives an empty array, and
     * exceptions are mapped to clientCode.
     */
    @NonNull
    private String[] getUrl(Context context, String domainName, Map<String, String> formBody, String urlStr) {
        Map<String, String> header = getRequestHeader();
        Response<ResponseBody> response = null;
        HttpClient httpClient = getHttpClient(context);
        RestClient restClient = new RestClient.Builder().httpClient(httpClient)
            .addConverterFactory(new ToStringConverterFactory())
            .baseUrl(domainName)
            .build();
        HashMap<String, String> map = new HashMap<>();
        map.put("trace_id", traceId);
        HttpService httpService = restClient.create(HttpService.class);
        try {
            Submit<ResponseBody> getCall =
                httpService.post(urlStr, (HashMap<String, String>)header, formBody, map);
            if (getCall == null) {
                return new String[0];
            }
            response = getCall.execute();
            if (response != null) {
                httpCode = String.valueOf(response.getCode());
                // The comparison ignores case; any value other than http/1.1 or h2 is kept exactly
                // as the metrics report it.
                protocol = getCall.request().getRequestFinishedInfo().getMetrics().getProtocol();
                if (protocol.toLowerCase(Locale.ENGLISH).equals("http/1.1")) {
                    protocol = HTTP_1_1;
                } else if (protocol.toLowerCase(Locale.ENGLISH).equals("h2")) {
                    protocol = HTTP_2_0;
                }
                if (response.isSuccessful()) {
                    Logger.d(TAG, "request success");
                    // The body bytes are decoded as UTF-8 before parsing.
                    return parseResponse(new String(response.getBody().bytes(), StandardCharsets.UTF_8));
                } else {
                    Logger.e(TAG, "request play url fail");
                }
            }
        } catch (IOException e) {
            clientCode = CLIENT_CODE_IO_EXCEPTION;
            Logger.e(TAG, e.getMessage());
        } catch (Exception e) {
            clientCode = CLIENT_CODE_OTHER_EXCEPTION;
            Logger.e(TAG, e.getMessage());
        }
        Logger.d(TAG, "clientCode:" + clientCode);
        return new String[0];
    }

    /**
     * retCode 0 or the preview code yields URLs unless drmInfo is present; any other retCode is
     * stored as errorCode, or 1007 if it is not an integer. A missing retCode or playURLs key
     * throws JSONException, which is logged and gives an empty array.
     */
    private String[] parseResponse(String responseStr) {
        Logger.d(TAG, "responseData: " + responseStr);
        try {
            JSONObject object = new JSONObject(responseStr);
            String retCode = object.getString("retCode");
            Logger.i(TAG, "retCode:" + retCode);
            // retCode "0" means normal playback, the preview code means preview mode
            if (("0".equals(retCode) || TextUtils.equals(retCode, getPreviewCodeString()))
                && object.getString("playURLs") != null) {
                setPreviewResponseData(responseStr);
                // setPreviewResponseData must run first, since isDrmInfo reads the object it
                // builds.
                if (isDrmInfo()) {
                    errorCode = WP_PREVIEW_UNSUPPORT_DRM;
                    serverCode = String.valueOf(errorCode);
                    return new String[0];
                }
                if (TextUtils.equals(retCode, getPreviewCodeString())) {
                    errorCode = Integer.parseInt(retCode);
                    serverCode = String.valueOf(errorCode);
                } else {
                    // A normal playback response resets errorCode but leaves serverCode unchanged.
                    errorCode = 1007;
                }
                String jsonArrayStr = object.getString("playURLs");
                String[] urlArray = getPlayUrlArray(jsonArrayStr);
                // An empty or unparseable playURLs array falls through to the empty result below.
                if (urlArray.length >= 1) {
                    return urlArray;
                }
            } else {
                try {
                    errorCode = Integer.parseInt(retCode);
                } catch (NumberFormatException e) {
                    errorCode = 1007;
                }
                serverCode = String.valueOf(errorCode);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return new String[0];
    }

    /**
     * Certificates are checked with the secure trust manager and hostnames with strict
     * verification. Any of the caught setup exceptions is logged and null is returned.
     */
    private HttpClient getHttpClient(Context context) {
        HttpClient httpClient = null;
        try {
            SecureX509TrustManager trustManager = SecureX509SingleInstance.getInstance(context);
            SecureSSLSocketFactory sslSocketFactory = new SecureSSLSocketFactory(trustManager);
            httpClient = new HttpClient.Builder().connectTimeout(CONNECTED_TIMEOUT)
                .readTimeout(CONNECTED_TIMEOUT)
                .hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .build();
        } catch (CertificateException certificateException) {
            Logger.e(TAG, "requestDrmServer failed, CertificateException ", certificateException);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            Logger.e(TAG, "requestDrmServer failed, NoSuchAlgorithmException ", noSuchAlgorithmException);
        } catch (KeyStoreException keyStoreException) {
            Logger.e(TAG, "requestDrmServer failed, KeyStoreException ", keyStoreException);
        } catch (IOException iOException) {
            Logger.e(TAG, "requestDrmServer failed, IOException ", iOException);
        } catch (KeyManagementException exception) {
            Logger.e(TAG, "requestDrmServer failed, KeyManagementException ", exception);
        }
        return httpClient;
    }

    /**
     * Returns null when server is missing or empty; in that case domainName keeps its previous
     * value.
     */
    @Nullable
    private String getUrl(Uri uri) {
        String urlStr = null;
        try {
            if (!StringTool.isEmpty(uri.getQueryParameter("server"))) {
                domainName = HTTPS_PREFIX + uri.getQueryParameter("server");
                urlStr = domainName + GET_PLAY_INFO;
            } else {
                Logger.e(TAG, "server is null");
            }
        } catch (UnsupportedOperationException e) {
            Logger.e(TAG, "get server UnsupportedOperationException:" + e.getMessage());
        }
        return urlStr;
    }

    /**
     * spVolumeId defaults to an empty string and formatPriority to DEFAULT_FORMAT_PRIORITY; spId
     * and protocolType are added only when present.
     */
    private static JSONObject setDataParam(Uri uri) {
        JSONObject jsonObject = new JSONObject();
        try {
            String spVolumeId = "";
            // spVolumeId
            if (uri.getQueryParameter("spVolumeId") != null) {
                spVolumeId = uri.getQueryParameter("spVolumeId");
            }
            jsonObject.put("spVolumeId", spVolumeId);
            // formatPriority
            String formatPriority = uri.getQueryParameter("formatPriority");
            if (formatPriority != null) {
                // An encoded comma left in the value is turned back into a comma, so 2040%2C5040
                // becomes 2040,5040.
                if (formatPriority.contains("%2C")) {
                    formatPriority = formatPriority.replace("%2C", ",");
                }
                jsonObject.put("formatPriority", formatPriority);
            } else {
                jsonObject.put("formatPriority", DEFAULT_FORMAT_PRIORITY);
            }
            // spId
            if (uri.getQueryParameter("spId") != null) {
                jsonObject.put("spId", uri.getQueryParameter("spId"));
            }
            // protocolType
            if (uri.getQueryParameter("protocolType") != null) {
                jsonObject.put("protocolType", uri.getQueryParameter("protocolType"));
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (UnsupportedOperationException e) {
            Logger.e(TAG, "UnsupportedOperationException:" + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Replaces previewResponseData with a new object on each call. optInt gives 0 for a missing
     * preview or duration, and those values are converted by multiplying by 1000; drmInfo is set
     * only when the response has that object.
     */
    private void setPreviewResponseData(String responseStr) {
        try {
            previewResponseData = new PreviewResponseData();
            JSONObject object = new JSONObject(responseStr);
            previewResponseData.setRetCode(object.optInt("retCode"));
            previewResponseData.setPreview(object.optInt("preview") * 1000);
            previewResponseData.setDuration(object.optInt("duration") * 1000);
            previewResponseData.setPlayURLs(object.optString("playURLs"));
            JSONObject drmInfoObject = object.optJSONObject("drmInfo");
            if (drmInfoObject != null) {
                DrmInfo drmInfo = new DrmInfo(drmInfoObject.optInt("format"));
                previewResponseData.setDrmInfo(drmInfo);
            }
        } catch (JSONException e) {
            Logger.w(TAG, "get preview response data error :" + e.getMessage());
        }
    }

    private boolean isDrmInfo() {
        return previewResponseData != null && previewResponseData.isDrmInfo();
    }

    /**
     * Copies at most URL_ARRAY_LENGTH entries: 10 entries give 8, 3 give 3. A non-string entry
     * throws ClassCastException, which parseResponse turns into an empty result.
     */
    private static String[] getPlayUrlArray(String jsonArrayStr) {
        try {
            JSONArray urlJsonArray = new JSONArray(jsonArrayStr);
            if (urlJsonArray.length() > 0) {
                String[] urlArray;
                if (urlJsonArray.length() >= URL_ARRAY_LENGTH) {
                    urlArray = new String[URL_ARRAY_LENGTH];
                } else {
                    urlArray = new String[urlJsonArray.length()];
                }
                for (int i = 0; i < urlJsonArray.length() && i < URL_ARRAY_LENGTH; i++) {
                    urlArray[i] = (String) urlJsonArray.get(i);
                }
                Logger.d(TAG, "urlArray length:" + urlArray.length);
                return urlArray;
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return new String[0];
    }

    /**
     * 下载
     *
     * @param context Context
     * @param cacheInfo CacheInfo
     * @return download urls
     */
    public String[] getPreloadUrl(Context context, CacheInfo cacheInfo) {
        // Uses requestUrl when StringTool.isNeedRequestUrl accepts the play parameter, otherwise
        // requestUrlNew with scenario 0 and no options. Timestamps bracket the request, and the
        // first URL, if any, and the state the request left behind are then reported.
        String[] urls;
        SqmManager sqm = new SqmManager(context);
        sqm.setAppId(cacheInfo.getAppId());
        sqm.setSdkVersion(String.valueOf(10213303));
        sqm.updateStartTs();
        if (StringTool.isNeedRequestUrl(cacheInfo.getPlayParam())) {
            sqm.setMediaID(cacheInfo.getPlayParam());
            urls = this.requestUrl(context, cacheInfo.getPlayParam());
        } else {
            sqm.setMediaIDJson(cacheInfo.getPlayParam());
            urls = this.requestUrlNew(context, cacheInfo.getPlayParam(), cacheInfo.getAppId(), 0, null);
        }
        if (urls.length > 0) {
            sqm.setPlayUrl(urls[0]);
        }
        sqm.updateEndTs();
        sqm.setXTraceId(this.getTraceId());
        sqm.setDomainName(this.getDomainName());
        sqm.setServerErrorCode(this.getServerCode());
        sqm.setHttpProtocol(this.getProtocol());
        sqm.setHttpCode(this.getHttpCode());
        sqm.setClientCode(this.getClientCode());
        sqm.sqmReportOM100HttpInfo();
        return urls;
    }
}
