package com.huawei.mirror.discover.http;

/**
 * 回调接口
 *
 */

public interface ResponseHandlerInterface {

    /**
     * 回调，{@see sendSuccessMessage or sendFailureMessage}
     *
     * @param statusCode
     * @param responseString
     */
    public void sendResponseMessage(int statusCode, String responseString);

    /**
     * 发送重试消息回调
     *
     * @param retryNo 重试次数
     */
    public void sendRetryMessage(int retryNo);

    /**
     * 成功回调
     *
     * @param statusCode
     * @param responseString
     */
    public void sendSuccessMessage(int statusCode, String responseString);

    /**
     * 失败回调
     *
     * @param statusCode
     * @param response
     */
    public void sendFailureMessage(int statusCode, String response);

    /**
     * 取消回调
     **/
    public void sendCancelMessage();

    /**
     * 是否使用线程池标志
     */
    public void setUsePoolThread(boolean pool);

    public boolean isUsePoolThread();

    /**
     * 设置是否使用同步模式的标志
     */
    public void setUseSynchronousMode(boolean hasReturn);

    /**
     * AbsResponsehandler always returns false for this and for isUsePoolThread, and ignores their
     * setters.
     */
    public boolean isUseSynchronousMode();
}
