/*
 * Signs and queries user agreements through HTTPS POST requests and reports each outcome to an
 * ICallback. The public methods build a JSON request and post it. The sign and history calls wrap
 * it in a form body with a service name and access token; queryAgrVersion posts the JSON as is.
 * postReq opens and configures the connection on the calling thread, then writes the body and
 * reads the reply on the executor held by ParamsAndConstants. That singleton also supplies the
 * token, the context for the TLS factory and the exit flag. Without an executor nothing is sent
 * and the callback is never called.
 */
package com.huawei.dg.tms;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyAccessClient {
    private static final String TAG = "PrivacyAccessClient";

    private PrivacyAccessClient() {
    }

    /**
     * JVM class initialization of SingletonHolder creates the single instance once, on the first
     * call here.
     */
    public static PrivacyAccessClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PrivacyAccessClient INSTANCE = new PrivacyAccessClient();
    }

    /**
     * Posts to a fixed endpoint with the token stored in ParamsAndConstants; the body has the form
     * nsp_svc=as.user.sign&access_token=…&request=…. If encoding fails, the body is posted without
     * those two parts.
     */
    public void signUserAgree(boolean isAgree, List<Integer> agrList, String country, String language, ICallback cb) {
        // 设置签约关系接口
        String url = "https://terms.example/agreementservice/user";
        String token = ParamsAndConstants.getInstance().getToken();
        String request = getSignReqData(isAgree, agrList, country, language);
        String signUserReq = "nsp_svc=as.user.sign";
        try {

            // URL-encoding keeps characters such as &, = and quotes in the token or the JSON from
            // splitting the form fields.
            signUserReq += ("&access_token=" + URLEncoder.encode(token, "UTF-8"));
            signUserReq += ("&request=" + URLEncoder.encode(request, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        try {
            // A malformed URL is only logged here, so the callback is not called in that case.
            postReq(url, signUserReq, obtainHeader((new URL(url)).getHost()), cb);
        } catch (MalformedURLException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
    }

    /**
     * Builds one signInfo entry per agreement type, each sharing the same country, language and
     * isAgree. For example, [1, 2] with isAgree true gives
     * {"signInfo":[{…"agrType":1,"isAgree":true},{…"agrType":2,"isAgree":true}]}. An empty list
     * gives {"signInfo":[]}.
     */
    private String getSignReqData(boolean isAgree, List<Integer> agrList, String country, String language) {
        JSONArray signArray = new JSONArray();
        JSONObject reqObj = new JSONObject();
        try {
            for (int i = 0; i < agrList.size(); i++) {
                JSONObject signMessage = new JSONObject();
                signMessage.put("country", country);
                signMessage.put("language", language);
                signMessage.put("agrType", agrList.get(i));
                signMessage.put("isAgree", isAgree);
                signArray.put(signMessage);
            }
            reqObj.put("signInfo", signArray);
        } catch (JSONException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        return reqObj.toString();
    }

    /**
     * Headers for the form-encoded requests; Host is passed in from the parsed URL.
     */
    private HashMap<String, String> obtainHeader(String host) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.put("Content-Encoding", "gzip");
        headers.put("Connection", "Keep-Alive");
        headers.put("User-Agent", "Android/1.0");
        headers.put("Host", host);
        return headers;
    }

    /**
     * Does nothing for a null or empty map and skips entries whose key or value is null.
     */
    private static void setHeader(HttpURLConnection connection, HashMap<String, String> reqHeader) {
        if ((connection != null) && (reqHeader != null) && (reqHeader.size() > 0)) {
            for (Map.Entry<String, String> entry : reqHeader.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if ((key != null) && (value != null)) {
                    connection.setRequestProperty(String.valueOf(key),
                            String.valueOf(value));
                }
            }
        }
    }

    /**
     * If no SecureSSLSocketFactory can be built, the connection keeps the platform's default
     * socket factory and hostname verifier. setDoOutput(true) is what allows getOutputStream to be
     * used for the POST body.
     */
    private void httpsConfig(HttpsURLConnection httpsConnection) {

        SecureSSLSocketFactory sslSocketFactory = getSSLSocketFactory();
        if (sslSocketFactory != null) {
            httpsConnection.setSSLSocketFactory(sslSocketFactory);
            httpsConnection.setHostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        }
        httpsConnection.setConnectTimeout(5000);
        httpsConnection.setReadTimeout(5000);
        httpsConnection.setDoInput(true);
        httpsConnection.setDoOutput(true);
        httpsConnection.setUseCaches(false);
    }

    /**
     * Returns null when any listed exception occurs, after logging it.
     */
    private SecureSSLSocketFactory getSSLSocketFactory() {
        SecureSSLSocketFactory sslSocketFactory = null;

        try {
            sslSocketFactory = SecureSSLSocketFactory.getInstance(ParamsAndConstants.getInstance().getCtx());

        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | IllegalAccessException | KeyManagementException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        return sslSocketFactory;
    }

    /**
     * Callback codes are 0 with the parsed JSON on HTTP 200, and 100 with null on any other status
     * or on an I/O or JSON failure. A URL that does not yield an HttpsURLConnection sends nothing
     * and calls no callback.
     */
    private void postReq(String url, final String strBody, final HashMap<String, String> header, final ICallback cb) {
        // 创建URL对象
        URL mURL = null;
        try {
            mURL = new URL(url);
            URLConnection conn = mURL.openConnection();
            if ((conn instanceof HttpsURLConnection)) {
                final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) conn;
                httpsConfig(httpsURLConnection);
                httpsURLConnection.setRequestMethod("POST");
                setHeader(httpsURLConnection, header);

                ThreadPoolExecutor executor = ParamsAndConstants.getInstance().getExecutor();
                if (executor != null) {
                    executor.execute(new Runnable() {

                        @Override
                        public void run() {
                            InputStream is = null;
                            OutputStream os = null;
                            try {
                                // Once the application is marked as exiting, the task returns
                                // without sending and without calling the callback.
                                if (ParamsAndConstants.getInstance().isApplicationExit()) {
                                    return;
                                }
                                os = httpsURLConnection.getOutputStream();
                                os.write(strBody.getBytes("UTF-8"));
                                os.flush();
                                httpsURLConnection.connect();
                                // Any status other than 200 is reported as 100, and the body is
                                // not read.
                                if (httpsURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                                    if (cb != null) {
                                        cb.onRsp(100, null);
                                    }
                                    return;
                                }
                                is = httpsURLConnection.getInputStream();

                                String result = parseStreamToString(is);

                                // The reply must be a JSON object; anything else throws
                                // JSONException and ends up as code 100.
                                JSONObject resultObj = new JSONObject(result);

                                if (cb != null) {
                                    cb.onRsp(0, resultObj);
                                }
                            } catch (IOException | JSONException e) {
                                LogUtil.i(TAG, new Object[] { e.getMessage() });
                                if (cb != null) {
                                    cb.onRsp(100, null);
                                }

                            } finally {
                                // Closing happens after the callback has already run, so close
                                // failures are only logged.
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                    if (os != null) {
                                        os.close();
                                    }
                                } catch (IOException e) {
                                    LogUtil.e(TAG, new Object[] { e.getMessage() });
                                }
                            }
                        }

                    });
                }

            }
        } catch (IOException e) {
            // Failures in opening or configuring the connection are reported synchronously on the
            // caller's thread.
            LogUtil.i(TAG, new Object[] { e.getMessage() });
            if (cb != null) {
                cb.onRsp(100, null);
            }
        }

    }

    /**
     * Copies the stream in 1024-byte chunks. On a read error it returns whatever was read so far.
     * The bytes are decoded with the platform default charset, and the stream is left open for the
     * caller to close.
     */
    private String parseStreamToString(InputStream inputStream) {

        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            outstream.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        return new String(outstream.toByteArray());
    }

    /**
     * The caller supplies both URL and token. A null or empty token returns at once without
     * calling the callback.
     */
    public void querySignHistory(String queryUrl, String token, List<Integer> appAgrList, String country,
            ICallback cb) {
        if ((token == null) || (token.isEmpty())) {
            return;
        }
        String queryReqData = getQueryReqData(appAgrList, country);
        String reqBodyStr = "nsp_svc=as.user.query";
        try {

            reqBodyStr += ("&access_token=" + URLEncoder.encode(token, "UTF-8"));
            reqBodyStr += ("&request=" + URLEncoder.encode(queryReqData, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        try {
            postReq(queryUrl, reqBodyStr, obtainHeader((new URL(queryUrl)).getHost()), cb);
        } catch (MalformedURLException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }

    }

    /**
     * For example, [3] with country "CN" gives {"agrInfo":[{"agrType":3,"country":"CN"}]}.
     */
    private String getQueryReqData(List<Integer> agrInfos, String country) {
        JSONObject tmpObj = new JSONObject();
        JSONArray infoArray = new JSONArray();
        try {
            for (int i = 0; i < agrInfos.size(); i++) {
                JSONObject agrInfoObj = new JSONObject();
                agrInfoObj.put("agrType", agrInfos.get(i));
                agrInfoObj.put("country", country);
                infoArray.put(agrInfoObj);
            }
            tmpObj.put("agrInfo", infoArray);
        } catch (JSONException e) {
            LogUtil.e(TAG, new Object[] { e.getMessage() });
        }
        return tmpObj.toString();
    }

    /**
     * Posts the bare JSON with only a Content-Type header and no token. Because the URL is parsed
     * only inside postReq, a malformed URL here reaches the callback as code 100.
     */
    public void queryAgrVersion(String queryUrl, List<Integer> appAgrList, String country, ICallback cb) {
        String queryReqData = getQueryReqData(appAgrList, country);
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/json; charset=UTF-8");
        postReq(queryUrl, queryReqData, header, cb);

    }
}
