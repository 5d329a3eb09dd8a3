package com.huawei.hvi.ability.component.http.accessor;

/**
 * Defining the code of error from server and client.
 */
public final class ErrorCode {

    /**
     * NETWORK_EXCEPTION:900xxx
     */
    /**
     * 网络IO异常
     */
    public static final int NETWORK_IO_EXCEPTION = 900000;

    /**
     * 网络资源找不到
     */
    public static final int NETWORK_RESOURCE_NOT_FIND = 900001;

    /**
     * 读取超时
     */
    public static final int NETWORK_READ_TIME_OUT = 900002;

    /**
     * 非法的URL
     */
    public static final int NETWORK_INVALID_URL = 900003;

    /**
     * 请求超时
     */
    public static final int NETWORK_CONNECT_TIME_OUT = 900004;

    /**
     * 华为账号登录失败
     */
    public static final int LOGIN_ERROR = 900005;

    /**
     * 用户未登录
     */
    public static final int NOT_LOGIN = 900006;

    /**
     * 内容未过期
     */
    public static final int CACHE_NOT_EXPIRED = 900007;

    /**
     * 华为用户登录失效
     */
    public static final int LOGIN_ERROR_SESSION_EXPIRED = 900008;

    /**
     * 用户取消支付
     */
    public static final int ERROR_USER_CANCELED = 900009;

    /**
     * 支付失败
     */
    public static final int ERROR_PAY_FAILED = 900010;

    /**
     * SSL协议异常
     */
    public static final int SSL_PROTOCOL_EXCEPTION = 900011;

    /**
     * 参数异常
     */
    public static final int PARAMETER_EXCEPTION = 900012;

    /**
     * 新浪账号token为空
     */
    public static final int PARAMETER_SINA_TOKEN_EMPTY = 900013;

    /**
     * 新浪账号GSID为空
     */
    public static final int PARAMETER_SINA_GSID_EMPTY = 900014;

    /**
     * CLIENT_CODE:6000xx
     */
    /**
     * 周期调用控制
     */
    public static final int CLIENT_CODE_CYCLE_INVOK = 600001;

    /**
     * 华为ID参数错误
     */
    public static final int CLIENT_CODE_HWID_PARAMS_ERR = 600002;

    /**
     * 下载本地wifi状态判断错误
     */
    public static final int CLIENT_CODE_DOWNLOAD_WIFI_STATUS_JUDGE_ERR = 600003;


    /**
     * HMS错误
     */
    public static final int CLIENT_CODE_HMS_ERROR = 600005;

    /**
     * 腾讯异常
     */
    public static final int CLIENT_CODE_TENCENT_ERROR = 600006;

    /**
     * ERROR  :负数
     * 如果code为第三方错误可以用如下错误码
     */
    public static final int ERROR_UNKNOW = -2;

    /**
     * 系统忙
     */
    public static final int ERROR_SYSTEM_BUYS = -3;

    /**
     * 没有网络
     */
    public static final int NO_NETWORK = -4;

    /**
     * 错误码, 1000
     * 返回的响应内容不需要更新
     */
    public static final int ERROR_RESPONSE_NOT_UPDATE = 1000;

    /**
     * 错误码, 1
     * 参数非法
     */
    public static final int ERROR_PARAMETER_ILLEGAL = 1;

    /**
     * PRODUCT :3xxxxx
     */
    /**
     * 产品不存在
     */
    public static final int PRODUCT_NOT_EXIST = 300001;

    /**
     * 新浪内容不存在
     */
    public static final int SINA_CONTENT_NOT_EXIST = 6;

    /**
     * Constants holder; not meant to be instantiated.
     */
    private ErrorCode() {
    }

    /**
     * 获取错误信息
     *
     * @param errCode int
     * @return String
     */
    public static String getErrMsg(int errCode) {
        // Always returns an empty string for every code.
        return "";
    }

    /**
     * 判断是否是网络错误或超时错误
     *
     * @param errorCode 错误码
     * @return 是否是网络或超时错误？如果返回true，则为网络错误或网络超时。
     */
    public static boolean isNetworkErrorCode(int errorCode) {
        // Only these four codes count here; ERROR_UNKNOW and the other 9000xx codes return false.
        return NO_NETWORK == errorCode || NETWORK_CONNECT_TIME_OUT == errorCode
            || NETWORK_READ_TIME_OUT == errorCode || NETWORK_IO_EXCEPTION == errorCode;
    }
}
