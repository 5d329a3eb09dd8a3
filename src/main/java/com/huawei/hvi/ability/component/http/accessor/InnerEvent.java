package com.huawei.hvi.ability.component.http.accessor;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.transport.beans.HttpConfig;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.ability.util.analyze.DelayAnalyzer;

import java.util.HashMap;
import java.util.UUID;

/**
 * Base Event.
 */
public abstract class InnerEvent implements ValidatedBean {
    public static final int HTTP_LOGIN_CODE_DEFAULT = -1;
    public static final int HTTP_NOT_NEED_LOGIN = 0;
    public static final int HTTP_NEED_LOGIN_NORMAL = 1;
    public static final int HTTP_NEED_LOGIN_USER = 2;
    private static final String TAG = "InnerEvent";

    private final String eventID;

    private final boolean isHttps;

    private final InterfaceEnum interfaceEnum;

    /**
     *  服务器域名
     */
    private String domain;

    /**
     * 数据来源
     */
    private int dataFrom = 1002;

    /**
     * 是否需要返回缓存的内容
     */
    private boolean needCache;

    /**
     * 是否需要对缓存进行加密
     */
    @JSONField(serialize = false)
    private boolean needEncryptCache;

    /**
     * 最近修改标识
     */
    @JSONField(serialize = false)
    private String lastModify;

    /**
     * 额外的键值参数
     */
    private HashMap<String, Object> moreMsg;

    /**
     * 接口 URI
     */
    private String interfaceName;

    /**
     * 当前接口的访问配置
     */
    @JSONField(serialize = false)
    private HttpConfig httpConfig;

    /**
     * 登录要求码
     */
    private int loginCode = HTTP_LOGIN_CODE_DEFAULT;

    /**
     * Marked serialize = false, as are most getters here, so only unannotated state such as
     * moreMsg and needRetryAfterLogin goes into the JSON body.
     */
    @JSONField(serialize = false)
    private boolean isHttpV2 = false;

    private boolean needRetryAfterLogin = true;

    /**
     * 是否统计接口耗时，默认开启统计。
     */
    @JSONField(serialize = false)
    private boolean invokeStat = true;

    /**
     * 请求的发起&结束打点，检测完整请求耗时
     */
    @JSONField(serialize = false)
    private DelayAnalyzer delayAnalyzer;

    /**
     * 特殊线程池组
     */
    @JSONField(serialize = false)
    private String specialPoolGroup;

    /**
     * 是否在主线程回调响应，默认true
     */
    @JSONField(serialize = false)
    private boolean isCallbackOnMainThread = true;

    /**
     * The constructor.
     *
     * @param interfaceEnum the interface
     * @param isHttps is https
     */
    public InnerEvent(InterfaceEnum interfaceEnum, boolean isHttps) {
        this.interfaceEnum = interfaceEnum;
        // A fresh random UUID per instance, so two events built with the same arguments never
        // share an ID.
        this.eventID = UUID.randomUUID().toString();
        this.isHttps = isHttps;
        // Every event starts as V2 regardless of constructor; subclasses must call
        // setHttpV2(false) after super to opt out.
        setHttpV2(true);
        // Each event carries this tag in moreMsg from birth, so moreMsg is never null after
        // construction and getMoreMsg never takes its null branch.
        addMoreMsg("IdentifierTag", "Default-HttpInterceptTag");
    }

    /**
     * Instantiates a new Inner event.
     */
    public InnerEvent() {
        // Chains to the InterfaceEnum constructor, giving a null interfaceEnum and isHttps false;
        // getInterfaceName then falls back to "".
        this(null);
    }

    /**
     * The constructor.
     *
     * @param ie InterfaceEnum
     */
    public InnerEvent(InterfaceEnum ie) {
        this(ie, false);
    }

    /**
     * isNeedRetryAfterLogin
     *
     * @return boolean
     */
    @JSONField(serialize = false)
    public boolean isNeedRetryAfterLogin() {
        return needRetryAfterLogin;
    }

    /**
     * setNeedRetryAfterLogin
     *
     * @param needRetryAfterLogin needRetryAfterLogin
     */
    @JSONField(serialize = false)
    public void setNeedRetryAfterLogin(boolean needRetryAfterLogin) {
        this.needRetryAfterLogin = needRetryAfterLogin;
    }

    /**
     * refresh
     *
     * @param callback callback
     */
    public void refresh(IInnerEventRefreshCallback callback) {
        Logger.i(TAG, "refresh");
        // The base refresh reports success synchronously on the caller's thread; a null callback
        // throws NullPointerException.
        callback.refreshSuccess();
    }

    /**
     * get interfaceEnum
     *
     * @return interfaceEnum
     */
    @JSONField(serialize = false)
    public InterfaceEnum getInterfaceEnum() {
        return interfaceEnum;
    }

    /**
     * getEventID
     *
     * @return eventID
     */
    @JSONField(serialize = false)
    public String getEventID() {
        return eventID;
    }

    /**
     * get isHttps
     *
     * @return true if use https
     */
    @JSONField(serialize = false)
    public boolean isHttps() {
        return isHttps;
    }

    /**
     * Get data from int.
     *
     * @return the int
     */
    @JSONField(serialize = false)
    public int getDataFrom() {
        return dataFrom;
    }

    /**
     * Is need cache boolean.
     *
     * @return the boolean
     */
    @JSONField(serialize = false)
    public boolean isNeedCache() {
        return needCache;
    }

    /**
     * Sets need cache.
     *
     * @param needCache the need cache
     */
    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /**
     * Is need encrypt cache boolean.
     *
     * @return the boolean
     */
    @JSONField(serialize = false)
    public boolean isNeedEncryptCache() {
        return needEncryptCache;
    }

    /**
     * Sets need encrypt cache.
     *
     * @param needEncryptCache the need encrypt cache
     */
    @JSONField(serialize = false)
    public void setNeedEncryptCache(boolean needEncryptCache) {
        this.needEncryptCache = needEncryptCache;
    }

    /**
     * Sets data from.
     *
     * @param dataFrom the data from
     */
    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * toString
     *
     * @return interfaceEnum
     */
    @Override
    public String toString() {
        return "[InnerEvent]interfaceEnum: " + interfaceEnum;
    }

    /**
     * Gets login code.
     *
     * @return the login code
     */
    @JSONField(serialize = false)
    public int getLoginCode() {
        return loginCode;
    }

    /**
     * Gets domain name.
     *
     * @return the domain name
     */
    @JSONField(serialize = false)
    public String getDomainName() {
        // Read from moreMsg, not the domain field; getDomain and getDomainName are separate
        // values.
        Object domain = getMoreMsg("Domain");
        if (domain instanceof String) {
            return (String) domain;
        }
        // Returns "" rather than null when the key is absent or holds a non-String.
        return "";
    }

    /**
     * Gets Server type.
     *
     * @return the server type
     */
    @JSONField(serialize = false)
    public int getSrvType() {
        Object srvType = getMoreMsg("ServerType");
        if (srvType instanceof Integer) {
            return (Integer) srvType;
        }
        // Defaults to 1 when ServerType is absent or is not an Integer, e.g. a Long 2L also yields
        // 1.
        return 1;
    }

    /**
     * Gets http code.
     *
     * @return the http code
     */
    public String getHttpCode() {
        // Always null here; setHttpCode stores nothing, so subclasses must override both to keep a
        // value.
        return null;
    }

    /**
     * Sets http code.
     *
     * @param httpCode the http code
     */
    public void setHttpCode(String httpCode) {
    }

    /**
     * Sets domain name.
     *
     * @param domainName the domain name
     */
    @JSONField(serialize = false)
    public void setDomainName(String domainName) {
        // Blank input is ignored rather than clearing the key, so a previously set Domain survives
        // setDomainName("  ").
        if (StringUtils.isNotBlank(domainName)) {
            addMoreMsg("Domain", domainName);
        }
    }

    /**
     * Sets login code.
     *
     * @param loginCode the login code
     */
    @JSONField(serialize = false)
    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    /**
     * get lastModify
     *
     * @return lastModify
     */
    public String getLastModify() {
        return lastModify;
    }

    /**
     * set lastModify
     *
     * @param lastModify lastModify
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    /**
     * 增加附加信息
     *
     * @param key 附加信息的key值
     * @param val 附加信息
     */
    public void addMoreMsg(String key, Object val) {
        // Lazily created; a later put with an existing key overwrites the earlier value, null
        // values included.
        if (this.moreMsg == null) {
            this.moreMsg = new HashMap<>();
        }
        this.moreMsg.put(key, val);
    }

    /**
     * 获得对应附加信息
     *
     * @param key 附加信息的key值
     * @return 附加信息值
     */
    @JSONField(serialize = false)
    @Nullable
    public Object getMoreMsg(String key) {
        if (this.moreMsg == null) {
            return null;
        }
        return this.moreMsg.get(key);
    }

    /**
     * get domain
     *
     * @return the domain
     */
    @JSONField(serialize = false)
    public String getDomain() {
        return domain;
    }

    /**
     * set the domain
     *
     * @param domain the domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * get interfaceName
     *
     * @return the interfaceName
     */
    @JSONField(serialize = false)
    public String getInterfaceName() {
        // An explicit name wins; an empty one falls back to the enum's URI, or "" when no enum was
        // given.
        if (StringUtils.isNotEmpty(interfaceName)) {
            return interfaceName;
        }
        return getInterfaceEnum() == null ? "" : getInterfaceEnum().getUri();
    }

    /**
     * set interfaceName
     *
     * @param interfaceName the interfaceName
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * Get http config.
     *
     * @return the http config.
     */
    @JSONField(serialize = false)
    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * Sets http config.
     *
     * @param httpConfig the config
     */
    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    /**
     * 标记是否为Http V2.0接口
     *
     * @return 是否为Http V2.0接口
     */
    @JSONField(serialize = false)
    public boolean isHttpV2() {
        return isHttpV2;
    }

    /**
     * 设置是否为Http V2.0接口
     *
     * @param httpV2 是否为Http V2.0接口
     */
    @JSONField(serialize = false)
    public void setHttpV2(boolean httpV2) {
        isHttpV2 = httpV2;
    }

    /**
     * isInvokeStat
     *
     * @return boolean
     */
    @JSONField(serialize = false)
    public boolean isInvokeStat() {
        return invokeStat;
    }

    /**
     * setInvokeStat
     *
     * @param invokeStat invokeStat
     */
    @JSONField(serialize = false)
    public void setInvokeStat(boolean invokeStat) {
        this.invokeStat = invokeStat;
    }

    /**
     * getDelayAnalyzer
     *
     * @return DelayAnalyzer
     */
    @JSONField(serialize = false)
    public DelayAnalyzer getDelayAnalyzer() {
        return delayAnalyzer;
    }

    /**
     * setDelayAnalyzer
     *
     * @param delayAnalyzer delayAnalyzer
     */
    @JSONField(serialize = false)
    public void setDelayAnalyzer(DelayAnalyzer delayAnalyzer) {
        this.delayAnalyzer = delayAnalyzer;
    }

    /**
     * getSpecialPoolGroup
     *
     * @return String
     */
    @JSONField(serialize = false)
    public String getSpecialPoolGroup() {
        return specialPoolGroup;
    }

    /**
     * setSpecialPoolGroup
     *
     * @param specialPoolGroup specialPoolGroup
     */
    @JSONField(serialize = false)
    public void setSpecialPoolGroup(String specialPoolGroup) {
        this.specialPoolGroup = specialPoolGroup;
    }

    /**
     * isCallbackOnMainThread
     *
     * @return boolean
     */
    public boolean isCallbackOnMainThread() {
        return isCallbackOnMainThread;
    }

    /**
     * setCallbackOnMainThread
     *
     * @param callbackOnMainThread 回调线程标识
     */
    public void setCallbackOnMainThread(boolean callbackOnMainThread) {
        isCallbackOnMainThread = callbackOnMainThread;
    }
}
