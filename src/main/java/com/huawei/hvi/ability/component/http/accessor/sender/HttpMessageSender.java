/*
 * Turns an inner event into an HTTP request, decides whether to answer it from the file cache, and
 * otherwise performs the network call and converts the reply. send is a template method:
 * subclasses supply the response parser, the cache reader and the post-response cache writer
 * through the three abstract hooks. Cache freshness comes from an expiry string that
 * HttpHeaderCacheManager keeps under the request's cache key. Delay points are recorded through a
 * wrapper around the event's analyzer as the request moves through conversion, transfer and
 * response conversion.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpClient;
import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;
import com.huawei.hvi.ability.component.http.cache.CacheHelper;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.IHttpResponseParser;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CommonUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.PhoneInfoUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.ability.util.analyze.SafeDelayAnalyzerWrapper;

import java.io.IOException;

/**
 * 模本方法实现类
 * 定义子类的实现方法
 */
public abstract class HttpMessageSender<iE extends InnerEvent, iR extends InnerResponse> extends
        MessageSender<iE, iR, HttpRequest, String> {

    private static final String TAG = "HttpMessageSender";

    /**
     * Thirty minutes in milliseconds (1,800,000), subtracted from the stored expiry to derive a
     * response's cache time.
     */
    private static final long EXPIRES_TIME = 30 * 60 * 1000;

    private static final String RETCODE = "retCode";

    /**
     * Passed to every HttpClient this sender creates; controlRedirects changes it.
     */
    private boolean redirects = true;

    public HttpMessageSender(MessageContext messageContext,
            IMessageConverter<iE, iR, HttpRequest, String> messageConverter) {
        super(messageContext, messageConverter);
    }

    public HttpMessageSender(IMessageConverter<iE, iR, HttpRequest, String> messageConverter) {
        this(new MessageContext(), messageConverter);
    }

    @Override
    public iR send(iE requestMessage) throws IOException, ParameterException {
        IMessageConverter<iE, iR, HttpRequest, String> messageConverter = getMessageConvertor();
        if (messageConverter == null) {
            throw new IOException("No message converter!");
        }

        SafeDelayAnalyzerWrapper delayAnalyzerWrapper = SafeDelayAnalyzerWrapper.from(requestMessage.getDelayAnalyzer());

        HttpRequest httpRequest = messageConverter.convertEvent(requestMessage);

        delayAnalyzerWrapper.recordPoint("fin_req_cnvt_poit");

        String cacheKey = httpRequest.getCacheKey();
        // With data source 1001, a missing or unreadable cache is not replaced by a network call;
        // it surfaces as the IOException thrown by getCacheData.
        if (requestMessage.getDataFrom() == 1001) {
            //从缓存中请求数据，无论是否过期
            long cacheTime = getCacheTime(cacheKey);
            iR innerResponse = getCacheData(httpRequest, requestMessage);
            innerResponse.setCacheTime(cacheTime);
            return innerResponse;
        }
        // With data source 1002 and an existing cache file, an expiry that has not yet passed
        // stops the request before any network call.
        if (requestMessage.getDataFrom() == 1002 && cacheKey != null
            && CacheHelper.getInstance().getCacheData(cacheKey)) {
            String cacheExpires = new HttpHeaderCacheManager().getExpires(cacheKey);
            long cacheTime = getCacheTime(cacheKey);
            String curTime = TimeUtils.formatTimeByUS(System.currentTimeMillis(), "yyyyMMddHHmmss");
            Logger.i("HttpClient", requestMessage.getInterfaceName()
                    + " cacheExpires: " + cacheExpires + ", curTime: " + curTime);
            // Both sides are fixed-width yyyyMMddHHmmss strings, so string order is the same as
            // time order. A null expiry or null time falls through to a real request.
            if (cacheExpires != null && curTime != null && cacheExpires.compareTo(curTime) > 0) {
                String errorCode = String.valueOf(900007);
                Logger.w("HttpClient", requestMessage.getInterfaceName() +
                    " request is not expired, errorCode = " + errorCode);
                delayAnalyzerWrapper.recordPoint("recv_resp_poit");
                // A synthetic body holding only retCode 900007 is converted as if it were a server
                // reply, and its body size is set to 0.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(RETCODE, errorCode);
                InnerResponse innerResponse = messageConverter.convertResp(jsonObject.toString());
                innerResponse.setCacheTime(cacheTime);
                innerResponse.setBodySize(0L);
                delayAnalyzerWrapper.recordPoint("fin_msg_cnvt");
                return (iR) innerResponse;
            }
        }

        HttpContext httpContext = getMessageContext();
        // A missing context is replaced by a fresh one, so the trace attribute below always has a
        // context to go into.
        if (httpContext == null) {
            httpContext = new HttpContext();
        }

        // 如果是主进程，则设置traceId
        String mainProcessName = PackageUtils.getPackageName(); // 主进程名称
        String curProcessName = CommonUtils.getProcessName(android.os.Process.myPid()); //当前进程名称
        Logger.d(TAG, "processName: " + curProcessName);
        // The trace ID is set both as a request header and as a context attribute, and only when
        // the current process name equals the package name.
        if (TextUtils.equals(mainProcessName, curProcessName)) {
            String traceId = PhoneInfoUtils.getXTraceId();
            Logger.d(TAG, "xTraceId:" + traceId);
            httpRequest.addHeader("x-traceId", traceId);
            httpContext.setAttribute("x-traceId", traceId);
        }

        httpRequest.setDelayAnalyzer(requestMessage.getDelayAnalyzer());
        HttpClient httpClient = new HttpClient(httpRequest, httpContext);
        httpClient.controlRedirects(redirects);
        // Blocking transfer; the returned string is produced by the subclass parser from
        // getParser.
        String respMsg = httpClient.send(getParser());

        delayAnalyzerWrapper.recordPoint("recv_resp_poit");

        InnerResponse innerResponse = messageConverter.convertResp(respMsg);
        ((IMessageConverter) messageConverter).checkResp(requestMessage, innerResponse);
        // Fresh responses are stamped with the current time, while the cached paths use the value
        // derived from the expiry.
        innerResponse.setCacheTime(System.currentTimeMillis());
        innerResponse.safeSetBodySize(respMsg);
        delayAnalyzerWrapper.recordPoint("fin_msg_cnvt");

        // When the response reports isNeedResponseCache, dealWithResp is skipped and nothing is
        // written to the cache here.
        if (innerResponse.isNeedResponseCache()) {
            return (iR)innerResponse;
        }
        dealWithResp(httpRequest, (iR)innerResponse, respMsg);
        return (iR)innerResponse;
    }

    /**
     * Parses the stored expiry, steps back 30 minutes and clamps at zero. For example, an expiry
     * of 5,000,000 ms gives 3,200,000, while 1,800,000 or less gives 0.
     */
    private long getCacheTime(String cacheKey) {
        HttpHeaderCacheManager httpHeaderCacheManager = new HttpHeaderCacheManager();
        long expireTime = TimeUtils.parseLongTime(httpHeaderCacheManager.getExpires(cacheKey));
        return (expireTime - EXPIRES_TIME <= 0) ? 0 : expireTime - EXPIRES_TIME;
    }

    protected abstract IHttpResponseParser<String> getParser();

    protected abstract void dealWithResp(HttpRequest httpRequest, iR resp, String typeMsg);

    protected abstract iR getCacheData(HttpRequest httpRequst,
            iE requestMessage) throws IOException;

    /**
     * Affects only the HttpClient instances created by later send calls.
     */
    public void controlRedirects(boolean isRedirect) {
        redirects = isRedirect;
    }
}
