package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.foundation.utils.CastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * http context information
 */
public class HttpContext {

    /**
     * http status code name
     */
    public static final String HTTP_RET_CODE = "HTTP Status-Code";
    /**
     * http reponse time name
     */
    public static final String HTTP_RESPONSE_TIME = "HTTP-Response-Time";

    public static final String X_TRACE_ID = "x-traceId";

    public static final String KEY_ABORTED = "aborted";

    private final Map<String, Object> context = new HashMap<String, Object>();

    /**
     * get value by name from context
     * 
     * @param name
     *            attribute name
     * @return attribute value
     */
    public Object getAttributeValue(String name) {
        return context.get(name);
    }

    /**
     * set context value by name
     * 
     * @param name
     *            key
     * @param value
     *            value
     */
    public void setAttribute(String name, Object value) {
        // A null name or value is silently dropped, so this cannot clear a key; use
        // removeAttribute for that.
        if (name == null || value == null) {
            return;
        }

        context.put(name, value);
    }

    /**
     * <br>
     * 功能简述:移除指定键值对 <br>
     * 功能详细描述: <br>
     * 注意:
     * 
     * @param name
     *            要移除的键
     * @return 返回被移除的值
     */
    public Object removeAttribute(String name) {
        return context.remove(name);
    }

    /**
     * check if the task is aborted
     * 
     * @return true if aborted, false otherwise
     */
    public boolean isAborted() {
        // A missing key, or a value that CastUtils does not return as a Boolean, counts as not
        // aborted.
        Boolean abortFlag = CastUtils.cast(context.get(KEY_ABORTED), Boolean.class);
        return abortFlag != null && abortFlag;
    }

    /**
     * if task is aborted then throw Abort Exception
     * <br>
     * 功能简述:是否取消，如是，则抛出异常 <br>
     * 功能详细描述: <br>
     * 注意: <br>
     * 
     * @throws AbortRuntimeException
     *             if task is aborted then throw Abort Exception
     */
    public void abortCheckup() {
        // Parsers call this during long reads so that a stored abort flag stops work with
        // AbortRuntimeException.
        if (isAborted()) {
            throw new AbortRuntimeException();
        }
    }

    /**
     * <br>
     * 功能简述:获取Http结果码 <br>
     * 功能详细描述: <br>
     * 注意:
     * 
     * @return String
     */
    public String getHttpCode() {
        Integer code = CastUtils.cast(getAttributeValue(HTTP_RET_CODE), Integer.class);
        // Returns an empty string, never null, when no status code has been stored.
        if (code == null) {
            return "";
        }
        return String.valueOf(code);
    }
}
