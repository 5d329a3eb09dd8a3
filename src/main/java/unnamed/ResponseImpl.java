/*
 * Holds one HTTP result for a request. The first constructor builds a failure; the second builds a
 * status code with headers, and the body and a failure can be set on it later. The getters return
 * the fields as they stand, and the fields are public, so a value written directly is what callers
 * read.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;

import java.net.URL;
import java.util.Map;

/**
 * http响应
 */
public class ResponseImpl<T> implements Response<T> {

    /**
     * Request
     */
    public final Request<T> request;
    /**
     * URL
     */
    public final URL url;
    /**
     * ResultFailure
     */
    public ResultFailure failure;
    /**
     *  T
     */
    public T body;
    /**
     * 状态码
     */
    public int code;
    /**
     * 头部
     */
    public Map<String, String> headers;

    /**
     * 构造方法
     *
     * @param request  Request
     * @param url  URL
     * @param failure  ResultFailure
     */
    public ResponseImpl(Request<T> request, URL url, ResultFailure failure) {
        // The failure constructor leaves code at 0 and headers null.
        this.request = request;
        this.url = url;
        this.failure = failure;
    }

    /**
     * 构造方法
     *
     * @param request Request
     * @param url URL
     * @param code 状态码
     * @param headers  头部
     */
    public ResponseImpl(Request<T> request, URL url, int code, Map<String, String> headers) {
        // The success constructor leaves failure and body null until they are set.
        this.request = request;
        this.url = url;
        // The code is stored as received with no range check, so a 500 response is built the same
        // way as a 200.
        this.code = code;
        this.headers = headers;
    }

    /**
     * add an error into the response.
     *
     * @param failure  failure
     */
    public void setFailure(ResultFailure failure) {
        // A response built with a status code can also get a failure here, so a code and a failure
        // may both be present.
        this.failure = failure;
    }

    /**
     * The body is set separately after construction, so getBody can return null before that.
     */
    public void setBody(T body) {
        this.body = body;
    }

    @Override
    public T getBody() {
        return body;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public ResultFailure getFailure() {
        return failure;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    @Override
    public Request<T> getResponseTo() {
        return request;
    }

    @Override
    public URL getUrl() {
        return url;
    }
}
