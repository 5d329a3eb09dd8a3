package com.huawei.wisevideo.util.common;

import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Re-sends a request while the response is missing or unsuccessful, up to a count set through the
 * Builder.
 */
public class OkHttpRetryInterceptor implements Interceptor {
    private static final String TAG = "OkHttpRetryInterceptor";

    private static final int IO_EXCEPTION_ERROR = 100;

    private static final int OTHER_EXCEPTION_ERROR = 101;
    public int executionCount;

    public int clientCode = 0;

    private IOException lastIOException;

    OkHttpRetryInterceptor(Builder builder) {
        executionCount = builder.executionCount;
    }

    public int getClientCode() {
        return clientCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        lastIOException = null;
        Response response = doRequest(chain, request);
        int retryNum = 0;
        // With executionCount n, up to n+1 retries happen after the first attempt. For example,
        // n=2 gives at most 4 calls.
        while ((response == null || !response.isSuccessful()) && retryNum <= executionCount) {
            Logger.e(TAG, "intercept Request is not successful retryNum:" + retryNum);
            retryNum++;
            if (response != null) {
                response.close();
            }
            response = doRequest(chain, request);
        }
        Logger.d(TAG, "response:" + response);
        // When the attempts end without a response, the last network error is rethrown. An
        // unsuccessful last response is returned as it is.
        if (response == null && lastIOException != null) {
            throw lastIOException;
        }
        return response;
    }

    /**
     * Exceptions are swallowed and recorded in clientCode (100 for IO, 101 otherwise); an
     * IOException is also kept for intercept to rethrow. A later success does not reset the code.
     */
    private Response doRequest(Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            clientCode = IO_EXCEPTION_ERROR;
            lastIOException = e;
            Logger.e(TAG, "IOException:" + e.getMessage());
        } catch (Exception e) {
            clientCode = OTHER_EXCEPTION_ERROR;
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return response;
    }

    public static final class Builder {
        private int executionCount;

        public Builder executionCount(int val) {
            executionCount = val;
            return this;
        }

        public OkHttpRetryInterceptor build() {
            return new OkHttpRetryInterceptor(this);
        }
    }
}
