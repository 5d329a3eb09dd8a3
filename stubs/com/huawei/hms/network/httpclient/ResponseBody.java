// Stand-in for the network kit's response body: a stream of bytes of a content type.
package com.huawei.hms.network.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResponseBody implements Closeable {
    public abstract InputStream getInputStream();

    public abstract long getContentLength();

    public abstract String getContentType();

    public byte[] bytes() throws IOException {
        try (InputStream in = getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while (in != null && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    /**
     * close asks getInputStream again, so a subclass that makes a new stream on each call closes
     * only that fresh one.
     */
    @Override
    public void close() throws IOException {
        InputStream in = getInputStream();
        if (in != null) {
            in.close();
        }
    }
}
