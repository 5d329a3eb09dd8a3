// Stand-in for the file-transfer kit's result of one transfer: the request, what it produced, its closeable.
package com.huawei.hms.network.file.api;

public class Response<R, T, C> {
    private final R request;
    private final T content;
    private final C closeable;

    public Response(R request, T content, C closeable) {
        this.request = request;
        this.content = content;
        this.closeable = closeable;
    }

    public R getRequest() {
        return request;
    }
}
