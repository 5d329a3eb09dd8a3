package com.huawei.commonlib.view.webview;

/**
 * WebView 浏览器状态返回
 *
 */

public interface WebStatusCallback {

    /**
     * 页面加载完成回调
     */
    void onWebPageFinished(int progress, String url);

    /**
     * url变化通知
     *
     * @param url url
     */
    void onWebUrlUpdate(String url);

    /**
     * 标题刷新回调
     *
     * @param title title
     */
    void onWebTitleUpdate(String title);

    /**
     * url恶意警告
     *
     * @param hasMalicious 是否存在威胁
     */
    void onWebUrlWarningHandle(boolean hasMalicious);

    /**
     * 加载进度回调
     *
     * @param progress progress
     */
    void onProgressChanged(int progress);
}
