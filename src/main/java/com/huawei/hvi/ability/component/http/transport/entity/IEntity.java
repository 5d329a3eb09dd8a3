package com.huawei.hvi.ability.component.http.transport.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * HTTP实体
 *
 */
public interface IEntity {
    /**
     * Returns the name of the charset the content was encoded with; BaseEntity returns null if it
     * was never set.
     */
    String getCharsetName();

    /**
     * getContentLength
     *
     * @return long
     */
    long getContentLength();

    /**
     * getContent
     *
     * @return InputStream
     * @throws java.io.IOException java.io.IOException
     */
    InputStream getContent() throws IOException;

    /**
     * writeTo
     *
     * @param out OutputStream
     * @throws java.io.IOException java.io.IOException
     */
    void writeTo(OutputStream out) throws IOException;
}
