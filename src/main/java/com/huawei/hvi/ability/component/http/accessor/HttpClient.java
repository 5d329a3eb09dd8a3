/*
 * Sends one HttpRequest and turns the reply into an object through an IHttpResponseParser. send
 * runs the request interceptors, appends query parameters to the URL and turns form parameters
 * into a UTF-8 body. It then loops in cycleSending until the parser returns a result or a failure
 * is not retried, and finally runs the response interceptors. Each attempt uses either the HTTP/2
 * rest client or an HttpURLConnection, with per-attempt timeouts taken from the config's
 * multi-timeout arrays. On the HTTP/1.1 path, initConnection, outputRequestBody and
 * getResponseCharsetName share the connection field and must run in that order within an attempt.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.HttpsInitialiser;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.entity.IEntity;
import com.huawei.hvi.ability.component.http.transport.entity.StringEntity;
import com.huawei.hvi.ability.component.http.transport.interceptor.HttpRequestInterceptor;
import com.huawei.hvi.ability.component.http.transport.interceptor.HttpResponseInterceptor;
import com.huawei.hvi.ability.component.http.transport.utils.ParamBuncher;
import com.huawei.hvi.ability.component.httpv2.ClientManager;
import com.huawei.hvi.ability.component.httpv2.HttpV2Service;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.HttpClientUtils;
import com.huawei.hvi.ability.util.HttpProtocolConfig;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * 利用{@linkplain HttpRequest}来初始化连接并发送请求
 */
public class HttpClient {
    private static final String BLANK = " ";

    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Only the starting capacity of the log builder, not a size limit.
     */
    private static final int LOG_BUFFER = 500;

    /**
     * printLog logs in chunks of this many characters; for example, 7200 characters go out as
     * 3500, 3500 and 200.
     */
    private static final int MAX_LOG_SIZE = 3500;

    private static final String CONFIG_HTTP_1 = "1.1";

    private static final String CONFIG_HTTP_2 = "2.0";

    private final HttpRequest httpRequest;

    private final HttpContext httpContext;

    private final List<HttpRequestInterceptor> reqInterceptors;

    private final List<HttpResponseInterceptor> respInterceptors;

    /**
     * Replaced by initConnection on every HTTP/1.1 attempt and closed in the finally block of
     * cycleSending; the HTTP/2 path does not set it.
     */
    private HttpURLConnection connection;

    /**
     * Passed to setInstanceFollowRedirects. It is true unless controlRedirects turns it off, and
     * only the HTTP/1.1 path uses it.
     */
    private boolean redirects;

    /**
     * 构造函数
     *
     * @param httpRequest httpRequest
     * @param httpContext 会话上下文
     */
    public HttpClient(HttpRequest httpRequest, HttpContext httpContext) {
        this.redirects = true;
        this.httpRequest = httpRequest;
        // A missing context is replaced so that abort checks and the status and time attributes
        // always have a target.
        this.httpContext = httpContext == null ? new HttpContext() : httpContext;
        this.reqInterceptors = new ArrayList<HttpRequestInterceptor>();
        this.respInterceptors = new ArrayList<HttpResponseInterceptor>();
    }

    /**
     * 添加http请求拦截器
     *
     * @param interceptor 请求拦截器
     * @return 返回客户端
     */
    public HttpClient addRequestInterceptor(HttpRequestInterceptor interceptor) {
        // Request interceptors run in the order they were added, once per send and not once per
        // retry.
        this.reqInterceptors.add(interceptor);
        return this;
    }

    /**
     * 添加http响应拦截器
     *
     * @param interceptor 响应拦截器
     * @return 返回客户端
     */
    public HttpClient addResponseInterceptor(HttpResponseInterceptor interceptor) {
        this.respInterceptors.add(interceptor);
        return this;
    }

    /**
     * 发送请求并对响应处理
     *
     * @param parser 特定接口请求执行体
     * @param <T> 请求模块外围实体类
     * @return 解析的目标泛型实体对象
     * @throws IOException 网络异常，超时，被中断
     */
    public <T> T send(IHttpResponseParser<T> parser) throws IOException {
        // The parser is required because every attempt hands its content to it.
        if (null == parser) {
            throw new IllegalArgumentException("Null object IHttpResponseParser input");
        }

        // 首先准备
        for (HttpRequestInterceptor interceptor : this.reqInterceptors) {
            // Interceptors run before URL and form formatting, so parameters or headers they add
            // are included in the request.
            interceptor.intercept(this.httpRequest, this.httpContext);
        }

        // 构建可能的拼接url及表单请求实体
        String serviceUrl = formatServiceUrl();
        // Must come before cycleSending: it installs the form body as the request entity, which
        // both transports read.
        formatFormRequest();

        // 循环发送，处理重试逻辑以及最终的响应处理
        T targetObject = cycleSending(serviceUrl, parser);

        // 做请求后处理
        this.httpContext.setAttribute("HTTP-Response-Time", SystemClock.uptimeMillis());
        // Reached only after a successful parse; a thrown IOException skips the response
        // interceptors.
        for (HttpResponseInterceptor interceptor : this.respInterceptors) {
            interceptor.intercept(parser, this.httpContext);
        }

        return targetObject;
    }

    private <T> T cycleSending(String serviceUrl, IHttpResponseParser<T> parser) throws IOException {
        // Taken once before the loop, so the time logged for each attempt is the total since the
        // first attempt.
        long startTime = System.currentTimeMillis();
        SafeDelayAnalyzerWrapper delayAnalyzer = SafeDelayAnalyzerWrapper.from(this.httpRequest.getDelayAnalyzer());

        // 在此统一管理对象的生命周期
        InputStream content = null;
        String headers = null;
        String requestBody = null;
        // Counts attempts, so it is 1 on the first try; retryRequest compares it with the
        // configured retry limit.
        int retriedTimes = 0;
        String httpVersion = "";

        // The loop ends only by returning a parsed object or by rethrowing an exception that is
        // not retried.
        while (true) {
            retriedTimes++;// 记录当前的重试次数
            try {
                final T targeObject;
                // http2环境 和网络状态处理
                if (this.httpRequest.isHttpV2() && HttpProtocolConfig.getInstance().isUseHttpV2()) {
                    // HTTP/2 is used only when the request asks for it and HttpProtocolConfig
                    // enables it; any other case takes the HTTP/1.1 branch.
                    httpVersion = CONFIG_HTTP_2;
                    IEntity entity = this.httpRequest.getRequestEntity(); // Entity

                    // 请求Body
                    if (null != entity) {
                        requestBody = entity.toString();
                    }

                    // This string only feeds the log; the real HTTP/2 headers come from
                    // outputRequestV2Headers.
                    headers = outputRequestHeaders();
                    ClientManager manager = new ClientManager(this.httpRequest.getConfig());
                    HttpV2Service httpV2Service = manager.getRestClient().create(HttpV2Service.class);
                    int[] connectionTimes = this.httpRequest.getConfig().getMultiConnectTimeout();
                    // Zero-based attempt index, so the first attempt reads element 0 of each
                    // timeout array.
                    int times = retriedTimes - 1;
                    Integer conectTime = getMultiTimeOut(connectionTimes, times);
                    Response<ResponseBody> httpresponse;
                    // With no per-attempt connect timeout, the read-timeout array is not consulted
                    // either, and the call uses the client's own configuration.
                    if (null == conectTime) {
                        httpresponse = httpV2Service.post(serviceUrl, outputRequestV2Headers(), requestBody).execute();
                    } else {
                        ClientConfiguration.Builder configuration = new ClientConfiguration.Builder();
                        // A value of 0 or less in the array leaves the builder's default connect
                        // timeout.
                        if (conectTime > 0) {
                            configuration.connectTimeout(conectTime);
                        }
                        int[] readTimeouts = this.httpRequest.getConfig().getMultiReadTimeout();
                        Integer readTimes = getMultiTimeOut(readTimeouts, times);
                        if (null != readTimes && readTimes > 0) {
                            configuration.readTimeout(readTimes);
                        }
                        // Sets client-side connection retries to 0, which leaves retrying to
                        // retryRequest in this loop.
                        configuration.retryTimeOnConnectionFailure(0);
                        ClientConfiguration clientConfiguration = configuration.build();
                        httpresponse = httpV2Service
                                .post(serviceUrl, outputRequestV2Headers(), requestBody, clientConfiguration).execute();
                    }
                    // An unsuccessful response is still handed to the parser, with its error body
                    // bytes as the content.
                    content = httpresponse.isSuccessful() ? httpresponse.getBody().getInputStream()
                            : new ByteArrayInputStream(httpresponse.getErrorBody());
                    this.httpContext.setAttribute("HTTP Status-Code", httpresponse.getCode());
                    // Unlike the HTTP/1.1 branch, this branch does not call parser.doHeader.
                    targeObject = parser.doParse(this.httpContext, content, getResponseCharsetNameForHttpV2(httpresponse));
                } else {
                    httpVersion = CONFIG_HTTP_1;
                    delayAnalyzer.recordPoint("http_begn_conn_poit");
                    // Passes the zero-based attempt index, so the timeout arrays line up the same
                    // way as in the HTTP/2 branch.
                    initConnection(serviceUrl, retriedTimes - 1);// 计待连接建立时间
                    delayAnalyzer.recordPoint("http_end_conn_poit");
                    // 获取请求体和请求头列表
                    requestBody = outputRequestBody(); // requestEntity writeTo connection
                    headers = outputRequestHeaders();
                    delayAnalyzer.recordPoint("http_end_send_poit");
                    // 获取输入流| 获取响应码| 获取响应头| 根据响应头处理
                    content = connection.getInputStream();
                    this.httpContext.setAttribute("HTTP Status-Code", connection.getResponseCode());
                    parser.doHeader(connection.getResponseCode(), connection.getHeaderFields());
                    targeObject = parser.doParse(this.httpContext, content, getResponseCharsetName());
                }

                // 成功获取对象则返回
                return targeObject;
            } catch (IOException exception) {
                // 按需重试，否则将异常抛出
                if (retryRequest(retriedTimes, exception)) {
                    // The finally block still runs first, closing this attempt's stream and
                    // logging it before the next try.
                    continue;
                }
                // Also stamped on failure, because the stamp in send is skipped when the exception
                // propagates.
                this.httpContext.setAttribute("HTTP-Response-Time", SystemClock.uptimeMillis());
                throw exception;// 继续向上层抛出异常
            } finally {
                CloseUtils.close(content);
                CloseUtils.close(connection);
                // Writes one log entry per attempt, whether it succeeded or failed, with the
                // attempt number as retriedTimes.
                printLog(serviceUrl, headers, requestBody, parser, startTime, retriedTimes, httpVersion);
            }
        }
    }

    private Map<String, String> outputRequestV2Headers() {
        Map<String, String> headers = new HashMap<>();
        // Duplicate header names keep only the last value here, whereas addRequestProperty on the
        // HTTP/1.1 path adds every value.
        for (NameValuePair pair : this.httpRequest.getHeaders()) {
            headers.put(pair.getName(), pair.getValue());
        }
        return headers;
    }

    private String getResponseCharsetNameForHttpV2(Response<ResponseBody> response) {
        String contentType = response.getHeaders().get("Content-Type");
        String charsetName = contentType;
        if (!StringUtils.isEmpty(contentType)) {
            int charsetTag = contentType.indexOf("charset=");
            int charsetTagLength = "charset=".length();
            charsetName = StringUtils.cutString(contentType, charsetTag + charsetTagLength);
        }
        // Any charset name the check rejects is replaced by the charset configured on the request.
        if (!CharsetUtils.isSupportedCharset(charsetName)) {
            charsetName = this.httpRequest.getConfig().getCharsetName();
        }
        return charsetName;
    }

    private String formatServiceUrl() {
        ParamBuncher parameters = this.httpRequest.getParameters();
        // Without query parameters the configured URL is used unchanged.
        if (!parameters.hasAppended()) {
            return this.httpRequest.getUrl();
        }
        return parameters.append(this.httpRequest.getUrl());
    }

    private void formatFormRequest() throws IOException {
        ParamBuncher parameters = this.httpRequest.getFormParameters();
        // Form parameters are optional; when present, the request must be a POST that has no
        // entity of its own.
        if (!parameters.hasAppended()) {
            return;// Not exist Parameters, just return
        }

        if (HttpMethod.POST != this.httpRequest.getMethod()) {
            throw new IOException("Form request but no POST method!");
        }

        if (null != this.httpRequest.getRequestEntity()) {
            throw new IOException("Form request but with request body!");
        }

        String body = parameters.toString();
        // The body becomes the request entity, so initConnection enables output and sets
        // Content-Length from it on every attempt.
        this.httpRequest.setRequestEntity(new StringEntity(body, "UTF-8"));
    }

    /**
     * 初始化连接httpRequest
     *
     * @param serviceUrl URL
     * @param retriedTimes 已经发生的重试次数
     * @throws IOException IOException
     */
    private void initConnection(String serviceUrl, int retriedTimes) throws IOException {
        URL url = new URL(serviceUrl);// URL构建
        // abortCheckup runs before setup, before connect and after connect, so an abort is noticed
        // at each stage.
        this.httpContext.abortCheckup();// 监测是否已经被中断

        // 根据URL类型使用不同的方式打开URL
        if (this.httpRequest.isHttps()) {
            // 自定义证书场景
            if (this.httpRequest.getConfig().isUseSelfCer()) {
                // The self-certificate path does not run HttpsInitialiser.
                this.connection = HttpUtils.getHttpsURLConnection(url);
            } else {
                // 初始化 https
                final boolean initSuccess = HttpsInitialiser.getInstance().init();
                if (!initSuccess) {
                    throw new IOException("HttpsInitialiser init failed!");
                }
                this.connection = HttpClientUtils.openSafeConnection(url, this.httpRequest);
            }
        } else {
            this.connection = (HttpURLConnection) url.openConnection();
        }

        // Output is enabled only when there is an entity, which outputRequestBody writes later.
        if (null != this.httpRequest.getRequestEntity()) {
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
        }

        // 设置发送方法
        this.connection.setRequestMethod(this.httpRequest.getMethod().name());
        // For example, a multi-timeout array of 5000 and 10000 gives 5000 on the first attempt,
        // 10000 on the second and the single configured timeout from the third on.
        int connectTimeOut = getTimeOut(this.httpRequest.getConfig().getConnectTimeout(),
                this.httpRequest.getConfig().getMultiConnectTimeout(), retriedTimes);
        // A value of 0 or less leaves the connection's own default timeout.
        if (connectTimeOut > 0) {
            this.connection.setConnectTimeout(connectTimeOut);
        }

        int readTimeOut = getTimeOut(this.httpRequest.getConfig().getReadTimeout(),
                this.httpRequest.getConfig().getMultiReadTimeout(), retriedTimes);
        if (readTimeOut > 0) {
            this.connection.setReadTimeout(readTimeOut);
        }

        // 设置内容长度
        IEntity entity = this.httpRequest.getRequestEntity();
        long contentLength = entity == null ? 0L : entity.getContentLength();
        // Content-Length is set only for a positive length; 0 or a non-positive length leaves the
        // header to the connection.
        if (contentLength > 0) {
            this.connection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        }

        for (NameValuePair pair : this.httpRequest.getHeaders()) {
            this.connection.addRequestProperty(pair.getName(), pair.getValue());
        }

        // 添加默认的Content-Type
        if (TextUtils.isEmpty(this.connection.getRequestProperty("Content-Type"))) {
            // The configured Content-Type applies only when no request header already set one.
            String contentType = this.httpRequest.getConfig().getContentType();
            this.connection.setRequestProperty("Content-Type", contentType);
        }

        this.connection.setInstanceFollowRedirects(this.redirects);// 设置重定向
        this.httpContext.abortCheckup();// 监测是否已经被中断

        // The link is opened before outputRequestBody writes the body and before the response is
        // read.
        this.connection.connect();// 打开底层链路
        this.httpContext.abortCheckup();// 监测是否已经被中断
    }

    /**
     * 控制重定向
     *
     * @param redirects redirects
     */
    public void controlRedirects(boolean redirects) {
        this.redirects = redirects;
    }

    /**
     * 输出Http Header信息
     *
     * @return 所有Header
     */
    private String outputRequestHeaders() {
        // Used only for logging; duplicate names collapse to their last value.
        Map<String, String> headers = new HashMap<String, String>();
        for (NameValuePair pair : this.httpRequest.getHeaders()) {
            headers.put(pair.getName(), pair.getValue());
        }
        return headers.toString();
    }

    /**
     * 将请求实体体写入输出流并输出
     *
     * @return 请求体
     * @throws IOException IOException
     */
    private String outputRequestBody() throws IOException {
        IEntity entity = this.httpRequest.getRequestEntity();
        if (null == entity) {
            // Returning null makes the log show a null body for requests without an entity.
            return null;
        }
        this.httpContext.abortCheckup();

        OutputStream ostream = null;
        try {
            ostream = this.connection.getOutputStream();
            entity.writeTo(ostream);// Body到ostream
        } finally {
            // A write failure still closes the stream, and its IOException reaches retryRequest
            // through cycleSending.
            CloseUtils.close(ostream);
        }

        this.httpContext.abortCheckup();
        // The entity's toString is what appears in the debug log as the request body.
        return entity.toString();
    }

    /**
     * 根据重试次数和异常类型判定是否需要重试
     *
     * @param retriedTimes 当前重试次数
     * @param exception 产生的异常
     * @return true - 需要重试
     */
    private boolean retryRequest(int retriedTimes, IOException exception) {
        // With getRetryTimes of 2, attempts 1 and 2 may retry and attempt 3 cannot, so there are
        // at most 1 + retryTimes attempts.
        if (retriedTimes > this.httpRequest.getConfig().getRetryTimes()) {
            return false;// 重试次数达到配置上限
        }

        if (this.httpContext.isAborted()) {
            return false;// 请求被中断
        }

        // Unknown host, refused connection and SSL failures are never retried, whatever the count.
        if ((exception instanceof UnknownHostException)
            || (exception instanceof ConnectException)
            || (exception instanceof SSLException)) {
            return false;
        }

        // Other IOExceptions, such as socket timeouts, are retried while the count allows.
        return true;
    }

    /**
     * 获取响应被编码的编码集，不存在时返回请求设定的编码集
     *
     * @return 编码字符串
     */
    private String getResponseCharsetName() {
        // Uses the charset declared in Content-Type; anything unsupported, including null, falls
        // back to the configured charset.
        String contentType = this.connection.getContentType();
        String charsetName = null;
        if (!StringUtils.isEmpty(contentType)) {
            int charsetTag = contentType.indexOf("charset=");
            if (charsetTag >= 0) {
                // Keeps the text from just after charset= to the end of the header value.
                charsetName = StringUtils.cutString(contentType, charsetTag + "charset=".length());
            }
        }
        if (!CharsetUtils.isSupportedCharset(charsetName)) {
            charsetName = this.httpRequest.getConfig().getCharsetName();
        }
        return charsetName;
    }

    /**
     * 记录日志
     *
     * @param serviceUrl serviceUrl
     * @param headers headers
     * @param requestBody requestBody
     * @param responseParser responseParser
     * @param startTime startTime
     * @param retriedTimes 重试次数
     * @param httpVersion http协议版本
     */
    private synchronized void printLog(String serviceUrl, String headers, String requestBody,
        IHttpResponseParser<?> responseParser, long startTime, int retriedTimes, String httpVersion) {
        StringBuilder log = new StringBuilder(LOG_BUFFER);

        // Outside debug mode only the method and the base URL are logged, without the query
        // string, headers or body.
        if (!Logger.isDebuggable()) {
            log.append(this.httpRequest.getMethod()).append(BLANK).append(this.httpRequest.getUrl());
            log.append(LINE_SEP);
        } else {
            log.append(this.httpRequest.getMethod()).append(BLANK).append(serviceUrl);
            log.append(LINE_SEP);

            log.append("HttpClient: ");
            log.append("request headers: ");
            log.append(headers);
            log.append(LINE_SEP);

            log.append("HttpClient: ");
            log.append("request body: ");
            log.append(requestBody);
            log.append(LINE_SEP);

            log.append("HttpClient: ");
            log.append("response: ");
            log.append(responseParser);
            log.append(LINE_SEP);
        }

        // The attempt count appears only from the second attempt on.
        if (retriedTimes > 1) {
            log.append("HttpClient: ");
            log.append("retried ");
            log.append(retriedTimes);
            log.append(" times ");
        }

        long spentTime = System.currentTimeMillis() - startTime;
        log.append("HttpClient: ");
        log.append("and spent ");
        log.append(spentTime);
        log.append(" ms,");
        log.append("http protocol: ");
        log.append(httpVersion);
        log.append(",");
        // Asks the parser for its body size on every attempt, including attempts that failed.
        log.append(" response body size: " + responseParser.getResponseBodySize() + ",");
        if (this.httpRequest.getConfig().isAegisCertificate() && this.httpRequest.isHttps()) {
            log.append(" https connection use aegis certificate.");
        }

        String logStr = log.toString();
        // The bound is inclusive, so there is always one extra pass for the remainder after the
        // full chunks.
        for (int i = 0; i <= logStr.length() / MAX_LOG_SIZE; i++) {
            int start = i * MAX_LOG_SIZE;
            int end = (i + 1) * MAX_LOG_SIZE;
            end = end > logStr.length() ? logStr.length() : end;
            String subLog = StringUtils.cutString(logStr, start, end);
            Logger.i("HttpClient", subLog);
        }
    }

    /**
     * Falls back to the single configured timeout when the array is empty or has no entry for this
     * attempt.
     */
    private int getTimeOut(int defaultTimeOut, int[] multiTimeOut, int times) {
        if (ArrayUtils.isEmpty(multiTimeOut) || times >= multiTimeOut.length) {
            return defaultTimeOut;
        }
        return multiTimeOut[times];
    }

    private Integer getMultiTimeOut(int[] multiTimeOut, int times) {
        // Returns null instead of a default, which the HTTP/2 branch uses to choose the call
        // without a ClientConfiguration.
        return (ArrayUtils.isEmpty(multiTimeOut) || times >= multiTimeOut.length) ? null : multiTimeOut[times];
    }

}
