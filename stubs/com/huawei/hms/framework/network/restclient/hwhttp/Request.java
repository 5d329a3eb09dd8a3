// Stand-in for the REST client SDK's sent request: its URL, method and what the finished call reported.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Request {
    private final String url;
    private final String method;
    private final RequestFinishedInfo requestFinishedInfo;

    public Request(String url, String method, String protocol) {
        this.url = url;
        this.method = method;
        this.requestFinishedInfo = new RequestFinishedInfo(protocol);
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }
}
