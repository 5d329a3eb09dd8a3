package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLProtocolException;

/**
 * http监测接口：
 * onStart:http 开始
 * onFinish：成功
 * onIOException：Socket连接异常、请求执行异常、SSLSocket连接异常、canle
 * onParameterException：参数异常
 * onNullRsp：response对象为空
 * onSSLProtocolException：SSL协议异常
 * onSessionExpiredException：会话过期
 *
 */
public interface HttpMonitor {
    /**
     * 开始
     *
     * @param monitorData MonitorData
     */
    void onStart(MonitorData monitorData);

    /**
     * 结束
     *
     * @param monitorData MonitorData
     */
    void onFinish(MonitorData monitorData);

    /**
     * IO异常
     *
     * @param monitorData   MonitorData
     * @param ioe           IOException
     */
    void onIOException(MonitorData monitorData, IOException ioe);

    /**
     * 参数异常
     *
     * @param monitorData MonitorData
     * @param pe    ParameterException
     */
    void onParameterException(MonitorData monitorData, ParameterException pe);

    /**
     * response对象为空
     *
     * @param monitorData MonitorData
     */
    void onNullRsp(MonitorData monitorData);

    /**
     * 超时
     *
     * @param monitorData   MonitorData
     * @param httpConnectTimeOutEx SocketTimeoutException
     */
    void onTimeOut(MonitorData monitorData, SocketTimeoutException httpConnectTimeOutEx);

    /**
     * SSL协议异常
     *
     * @param monitorData       MonitorData
     * @param sslprotocolEx SSLProtocolException
     */
    void onSSLProtocolException(MonitorData monitorData, SSLProtocolException sslprotocolEx);

    /**
     * 会话过期
     *
     * @param monitorData         MonitorData
     * @param sessionExpiredEx SessionExpiredException
     */
    void onSessionExpiredException(MonitorData monitorData, SessionExpiredException sessionExpiredEx);

    /**
     * 特定参数异常
     *
     * @param monitorData         MonitorData
     * @param parameterException   ParameterException
     */
    void onSpecParameterException(MonitorData monitorData, ParameterException parameterException);

    /**
     * 中止
     *
     * @param monitorData         MonitorData
     * @param abortRuntimeException   AbortRuntimeException
     */
    void onAbort(MonitorData monitorData, AbortRuntimeException abortRuntimeException);

    /**
     * 异常
     *
     * @param monitorData     MonitorData
     * @param exception Exception
     */
    void onException(MonitorData monitorData, Exception exception);

    /**
     * Throwable
     *
     * @param monitorData MonitorData
     * @param throwable   Throwable
     */
    void onThrowable(MonitorData monitorData, Throwable throwable);

}
