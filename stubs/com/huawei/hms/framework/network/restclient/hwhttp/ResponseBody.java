// Stand-in for the REST client SDK's response body: the bytes read from the connection and their charset.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class ResponseBody {
    private final byte[] bytes;
    private final Charset charSet;

    public ResponseBody(byte[] bytes, Charset charSet) {
        this.bytes = bytes;
        this.charSet = charSet;
    }

    public byte[] bytes() {
        return bytes;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }

    public Charset getCharSet() {
        return charSet;
    }
}
