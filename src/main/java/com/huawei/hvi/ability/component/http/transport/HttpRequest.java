package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;
import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.http.transport.beans.HttpParameter;
import com.huawei.hvi.ability.component.http.transport.beans.NameValuePair;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.entity.IEntity;
import com.huawei.hvi.ability.component.http.transport.entity.StringEntity;
import com.huawei.hvi.ability.component.http.transport.utils.ParamBuncher;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Http请求<br/>
 * 功能简述: <br/>
 * 功能详细描述: <br/>
 * 注意:
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    private final HttpMethod method;

    private String url;

    private final HttpConfig config;

    private final List<NameValuePair> headers;

    private final ParamBuncher parameters;

    private final ParamBuncher formParameters;

    private IEntity requestEntity;

    private DelayAnalyzer delayAnalyzer;

    private boolean needCache;

    private boolean needEncryptCache = false;

    private String cacheKey;

    private boolean isHttps;

    private boolean isHttpV2;

    /**
     * Filled only by addForm.
     */
    private Map<String, String> httpV2formMaps = new HashMap<String, String>();

    /**
     * @param method
     *            {@link HttpMethod}
     * @param url
     *            String
     */
    public HttpRequest(HttpMethod method, String url) {
        super();
        this.method = method;
        this.url = url;
        this.config = new HttpConfig();

        this.headers = new ArrayList<NameValuePair>();
        // Both parameter sets take the charset from the fresh config now; changing the config
        // charset later does not reach them.
        this.parameters = new ParamBuncher(config.getCharsetName());
        this.formParameters = new ParamBuncher(config.getCharsetName());
        this.isHttps = url != null && StringUtils.str2LowerCase(url).startsWith("https");

        // 默认添加Connection: close
        addHeader("Connection", "Close");
    }

    /**
     * <br/>
     * 功能简述: Get请求<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param url
     *            Url地址
     */
    public HttpRequest(String url) {
        this(HttpMethod.GET, url);
    }

    /**
     * @param url
     *            Url地址
     * @param requestBody
     *            消息体
     */
    public HttpRequest(String url, String requestBody) {
        this(HttpMethod.POST, url);
        // The body is encoded with the config charset as it stands at construction.
        this.requestEntity = new StringEntity(requestBody, config.getCharsetName());
    }

    /**
     * @return {@link HttpMethod}
     */
    public HttpMethod getMethod() {
        return method;
    }

    /**
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * <br/>
     * 功能简述:获取可设置的配置项 <br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return {@link HttpConfig}
     */
    public HttpConfig getConfig() {
        return config;
    }

    /**
     * <br/>
     * 功能简述: 获取Http头队列<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return List
     */
    public List<NameValuePair> getHeaders() {
        // Returns the live list, so changes made by callers go into the request.
        return headers;
    }

    /**
     * <br/>
     * 功能简述: 手工组装HTTP请求参数<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return ParamBuncher
     */
    public ParamBuncher getParameters() {
        return parameters;
    }

    /**
     * <br/>
     * 功能简述:以表单形式提交的参数 <br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return ParamBuncher
     */
    public ParamBuncher getFormParameters() {
        return formParameters;
    }

    /**
     * <br/>
     * 功能简述: 获取请求体<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return {@link IEntity}
     */
    public IEntity getRequestEntity() {
        return requestEntity;
    }

    /**
     * <br/>
     * 功能简述: 设置请求体<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param requestEntity
     *            请求体
     */
    public void setRequestEntity(IEntity requestEntity) {
        this.requestEntity = requestEntity;
    }

    /**
     * <br/>
     * 功能简述: 链接过程时间分析器<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @return {@link DelayAnalyzer}
     */
    public DelayAnalyzer getDelayAnalyzer() {
        return delayAnalyzer;
    }

    /**
     * <br/>
     * 功能简述:链接过程时间分析器<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param delayAnalyzer
     *            {@link DelayAnalyzer}
     */
    public void setDelayAnalyzer(DelayAnalyzer delayAnalyzer) {
        this.delayAnalyzer = delayAnalyzer;
    }

    /**
     * <br/>
     * 功能简述: 添加http 头<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param name
     *            key
     * @param value
     *            value
     * @return {@link HttpRequest}
     */
    public HttpRequest addHeader(String name, String value) {
        // Headers are appended, so a second "Connection" header sits beside the default one rather
        // than replacing it.
        headers.add(new NameValuePair(name, value));
        return this;
    }

    /**
     * <br/>
     * 功能简述: 默认不加密的HTTP请求参数项<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param name
     *            参数名字
     * @param value
     *            参数值
     * @return {@link HttpRequest}
     */
    public HttpRequest addParameter(String name, String value) {
        // Same as addParameter(name, value, false): the parameter is not encrypted when written to
        // the cache.
        return addParameter(name, value, false);
    }

    /**
     * <br/>
     * 功能简述:HTTP请求参数项,可指定是否加密到缓存 <br/>
     * 功能详细描述: <br/>
     * 注意:请参考 {@link #addParameter(HttpParameter, boolean)}
     * 
     * @param name
     *            参数名字
     * @param value
     *            参数值
     * @param encryptToCache
     *            是否加密到缓存
     * @return {@link HttpRequest}
     */
    public HttpRequest addParameter(String name, String value, boolean encryptToCache) {
        parameters.append(name, value, encryptToCache);
        return this;
    }

    /**
     * <br/>
     * 功能简述: 默认不加密的HTTP请求参数项<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param parameter
     *            请求参数
     * @return {@link HttpRequest}
     */
    public HttpRequest addParameter(HttpParameter parameter) {
        return addParameter(parameter, false);
    }

    /**
     * <br/>
     * 功能简述:HTTP请求参数项,可指定是否加密到缓存 <br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param parameter
     *            请求参数
     * @param encryptToCache
     *            是否加密写入缓存
     * @return {@link HttpRequest}
     */
    public HttpRequest addParameter(HttpParameter parameter, boolean encryptToCache) {
        parameters.append(parameter, encryptToCache);
        return this;
    }

    /**
     * <br/>
     * 功能简述: 组装form表单<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param name
     *            key
     * @param value
     *            value
     * @return HttpRequest
     */
    public HttpRequest addForm(String name, String value) {
        // The MIME type is set to the form type when the first form field is added.
        if (!formParameters.hasAppended()) {
            this.getConfig().setMimeType("application/x-www-form-urlencoded");
        }
        // Only non-empty names and values reach the V2 map, and a repeated name overwrites the
        // earlier value. formParameters still receives every call, so the two can differ.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
            httpV2formMaps.put(name, value);
        }
        formParameters.append(name, value);
        return this;
    }

    /**
     * needCache
     * @return true/false
     */
    public boolean isNeedCache() {
        return needCache;
    }

    /**
     * getHttpV2formMaps
     * @return httpV2formMaps
     */
    public Map<String, String> getHttpV2formMaps() {
        // Returns the live map filled by addForm, not a copy.
        return httpV2formMaps;
    }

    /**
     * 设置是否需要缓存
     * 
     * @param needCache
     *            是否需要缓存
     */
    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public boolean isNeedEncryptCache() {
        return needEncryptCache;
    }

    public void setNeedEncryptCache(boolean needEncryptCache) {
        this.needEncryptCache = needEncryptCache;
    }

    /**
     * isHttps
     * @return true/false
     */
    public boolean isHttps() {
        return isHttps;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * key值加密
     * 功能简述: 设置缓存的key<br/>
     * 功能详细描述: <br/>
     * 注意:
     * 
     * @param key
     *            缓存key
     */
    public void setCacheKey(String key) {
        // Stores the SHA-256 digest of the given key, and getCacheKey returns that digest. The
        // cache key stays null until this is called.
        this.cacheKey = SHA256Encrypter.getInstance().encrypt(key);
    }

    /**
     * isHttpV2
     * @return true/false
     */
    public boolean isHttpV2() {
        return isHttpV2;
    }

    /**
     * setHttpV2
     * @param httpV2 是否V2
     */
    public void setHttpV2(boolean httpV2) {
        this.isHttpV2 = httpV2;
    }
}
