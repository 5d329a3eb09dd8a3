package com.huawei.hvi.ability.component.http.accessor.intercept;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP监测数据
 *
 */
public class MonitorData {
    private InnerEvent event;

    private InnerResponse rsp;

    private HttpContext context;
    /**
     * 请求的错误码
     */
    private String errCode = "";

    /**
     * 自定义上报数据
     * example:可以存储一些request头部的数据，response头部的参数等
     */
    private Map<String, Object> customData = new HashMap<>();

    /**
     * 添加
     *
     * @param event InnerEvent
     * @param rsp   InnerResponse
     * @param context   HttpContext
     */
    public void addHttpInfo(InnerEvent event, InnerResponse rsp, HttpContext context) {
        // Overwrites all three fields at once, including setting any of them to null.
        this.event = event;
        this.rsp = rsp;
        this.context = context;
    }

    /**
     * getErrCode
     *
     * @return String errCode
     */
    public String getErrCode() {
        return errCode;
    }
    /**
     * 设置
     *
     * @param errCode String
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    /**
     * 设置
     *
     * @param event InnerEvent
     */
    public void setEvent(InnerEvent event) {
        this.event = event;
    }

    /**
     * 设置
     *
     * @param rsp InnerResponse
     */
    public void setResponse(InnerResponse rsp){
        this.rsp = rsp;
    }

    /**
     * getEvent
     *
     * @return InnerEvent event
     */
    public InnerEvent getEvent() {
        return event;
    }

    /**
     * getRsp
     *
     * @return InnerResponse rsp
     */
    public InnerResponse getRsp() {
        return rsp;
    }

    /**
     * getContext
     *
     * @return HttpContext context
     */
    public HttpContext getContext() {
        return context;
    }

    /**
     * 获取自定义上报数据
     *
     * @return Map<String, Object> 自定义上报数据
     */
    @NonNull
    public Map<String, Object> getCustomData() {
        return customData;
    }

    /**
     * 添加
     *
     * @param key String
     * @param value value
     */
    public void addCustomData(String key, String value) {
        // Empty or null keys and values are dropped. A repeated key overwrites its earlier value.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return;
        }
        customData.put(key, value);
    }

    /**
     * 添加返回
     *
     * @return String 从request里获取Identifier Tag
     */
    public String getIdentifierTag() {
        // Falls back to "" when there is no event or when the "IdentifierTag" entry is missing or
        // is not a String. This value picks the monitor in HttpInterceptHelper.
        InnerEvent innerEvent = this.event;
        if (null != innerEvent) {
            Object object = innerEvent.getMoreMsg("IdentifierTag");
            if (object instanceof String) {
                return (String) object;
            }
        }
        return "";
    }
}
