/*
 * Wraps request errors as an Exception that carries an integer code from Code. Every factory path
 * logs the failure at error level before returning it. A thrown cause is mapped to a code and a
 * message suffix through a static table. A null cause falls back to the internal-error code, and
 * an unlisted cause falls back to the unknown-error code.
 */
package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;

import com.huawei.hvi.foundation.utils.Tuple;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLProtocolException;

/**
 * 外部使用此库时发生异常的包装类
 */
@Keep
public class ResultFailure extends Exception {
    private static final String TAG = "TR_ResultFailure";

    /**
     * The table is looked up by exact class with getClass(), so a parent's entry does not cover
     * its subclasses. For example, a FileNotFoundException is an IOException but is not listed, so
     * it gets UNKNOWN_ERROR.
     */
    private static final Map<Class<? extends Throwable>, Tuple<Integer, String>> EXCEPTION_CODE_MAP = new HashMap<>();

    private final int code;

    static {
        EXCEPTION_CODE_MAP.put(UnknownHostException.class, new Tuple<>(Code.UNKNOWN_HOST, "unknown host exception"));
        EXCEPTION_CODE_MAP.put(SocketTimeoutException.class, new Tuple<>(Code.SOCKET_TIMEOUT, "socket timeout"));
        EXCEPTION_CODE_MAP.put(SSLProtocolException.class, new Tuple<>(Code.SSL_PROTOCOL_ERROR, "ssl protocol error"));
        EXCEPTION_CODE_MAP.put(IOException.class, new Tuple<>(Code.IO_EXCEPTION, "io exception"));
        EXCEPTION_CODE_MAP.put(ConnectException.class, new Tuple<>(Code.CONNECT_EXCEPTION, "connect exception"));
    }

    /**
     * 包一个无堆栈信息的异常
     */
    public static ResultFailure of(int code, String message) {
        return of(code, message, null);
    }

    private static ResultFailure of(int code, String message, Throwable exception) {
        // Logging happens here, so each failure is logged once when it is created, even if the
        // caller never throws it.
        Log.e(TAG, "result failure of code " + code + ", " + message, exception);
        return new ResultFailure(code, message, exception);
    }

    /**
     * 根据异常类型包装一个异常，exception为null时视为内部错误
     */
    public static ResultFailure of(Throwable exception, String message) {
        // A null cause has nothing to classify, so it becomes TINY_REQUEST_INNER_ERROR with no
        // cause attached.
        if (exception == null) {
            return of(Code.TINY_REQUEST_INNER_ERROR, message);
        }
        Tuple<Integer, String> codeMessage = EXCEPTION_CODE_MAP.get(exception.getClass());
        if (codeMessage != null) {
            // For example, a SocketTimeoutException with the message "load" gives code 4 and the
            // message "load(socket timeout)".
            return of(codeMessage.first(), message + "(" + codeMessage.second() + ")", exception);
        }
        return of(Code.UNKNOWN_ERROR, message, exception);
    }

    private ResultFailure(int code, String message, Throwable exception) {
        super(message, exception);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 错误码枚举
     * 如果没有特别写明，都是客户端错误
     */
    @Keep
    public interface Code {

        /**
         * 底层HTTP库内部错误
         */
        int REST_CLIENT_INNER_ERROR = 1;

        /**
         * TinyRequest内部错误
         */
        int TINY_REQUEST_INNER_ERROR = 2;

        /**
         * 无法解析主机名
         */
        int UNKNOWN_HOST = 3;

        /**
         * socket读的超时时间
         */
        int SOCKET_TIMEOUT = 4;

        /**
         * 底层的SSL协议报错
         */
        int SSL_PROTOCOL_ERROR = 5;

        /**
         * IOException
         */
        int IO_EXCEPTION = 7;

        /**
         * 网络连接的IOException
         */
        int CONNECT_EXCEPTION = 8;

        /**
         * 请求被拒绝执行
         */
        int REFUSED_EXECUTE = 9;

        int FUTURE_GET_NULL = 998;

        /**
         * The fallback for any non-null cause whose class is not in the table.
         */
        int UNKNOWN_ERROR = 999;
    }
}
