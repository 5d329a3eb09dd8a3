// Stand-in for the network kit's response body helpers: a body read fully into memory.
package com.huawei.hms.network.embedded;

import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResponseBodies {
    private ResponseBodies() {
    }

    public static final class BufferedResponseBody extends ResponseBody {
        private final byte[] bytes;
        private final String contentType;

        /**
         * A failed read is swallowed here and leaves an empty body; close does nothing.
         */
        public BufferedResponseBody(ResponseBody body) {
            byte[] read;
            try {
                read = body.bytes();
            } catch (IOException e) {
                read = new byte[0];
            }
            this.bytes = read;
            this.contentType = body.getContentType();
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes);
        }

        @Override
        public long getContentLength() {
            return bytes.length;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public byte[] bytes() {
            return bytes.clone();
        }

        @Override
        public void close() {
        }
    }
}
