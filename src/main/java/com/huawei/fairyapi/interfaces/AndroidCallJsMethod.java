package com.huawei.fairyapi.interfaces;

/**
 * Js调用Android方法的方法中返回，需要Android在异步执行完成后再调用Js的回调方法，因为需要将自定义方法返回到Android的WebView调用
 */
public interface AndroidCallJsMethod {

    /**
     * 调用Js的方法, 该函数由android调用，通过webview调用js中的方法
     * @param jsMethod 方法名
     */
    void callJsMethod(String jsMethod);
}
