/*
 * A request body built from a string. The constructor encodes the string once with the given
 * charset, and the length, stream and write methods all serve those stored bytes. toString returns
 * the original text.
 */
package com.huawei.hvi.ability.component.http.transport.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 字符串类型请求体
 *
 */
public class StringEntity extends BaseEntity {
    private final String requestBody;

    private final byte[] content;

    /**
     * 请求体
     *
     * @param requestBody 字符串类型的请求体
     * @param charsetName 编码的字符集
     */
    public StringEntity(String requestBody, String charsetName) {
        this.requestBody = requestBody;
        try {
            // The length is counted in encoded bytes, not characters: in UTF-8 the five-letter
            // text héllo becomes six bytes. A null body or a null charset name throws
            // NullPointerException here.
            this.content = requestBody.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            // The checked exception becomes the unchecked UnsupportedCharsetException, so callers
            // do not have to declare it.
            throw new UnsupportedCharsetException(charsetName);
        }
        setCharsetName(charsetName);
    }

    @Override
    public long getContentLength() {
        return this.content.length;
    }

    @Override
    public InputStream getContent() throws IOException {
        // A new stream is made on each call, so the content can be read more than once.
        return new ByteArrayInputStream(this.content);
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }

        outstream.write(this.content);
        // Flushes so buffered bytes are pushed on; the stream is left open for the caller.
        outstream.flush();
    }

    @Override
    public String toString() {
        return requestBody;
    }
}
