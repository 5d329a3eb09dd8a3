/*
 * Turns a typed request into an asynchronous HTTP call and then runs it on a worker. dispatch
 * picks the GET, form POST or body POST variant. Each variant builds a RequestContext and gives
 * submitAsync two factories for the RestClient Submit: one plain, one taking a
 * ClientConfiguration. submitAsync reports submission and queues executeSubmit on the options'
 * executor. executeSubmit asks the lifecycle whether to proceed, picks a factory and calls
 * executeRequest. executeRequest uses a lifecycle-supplied response or runs the Submit, converts
 * the result, lets the lifecycle replace it, and logs the outcome.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hvi.foundation.tinyrequest.GetRequest;
import com.huawei.hvi.foundation.tinyrequest.PostFormRequest;
import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;
import com.huawei.hvi.foundation.tinyrequest.ResultFuture;
import com.huawei.hvi.foundation.utils.log.Log;

import unnamed.RequestExecutors;
import unnamed.RequestOptions;
import unnamed.ResponseImpl;

/**
 * For dispatch request
 *
 */
public final class RequestDispatcher {
    private static final String TAG = "TR_RequestDispatcher";

    /**
     * Builds the Submit when the request has no per-request client settings.
     */
    public interface SubmitFactory {
        Submit<ResponseBody> create2(HttpRequestApi api);
    }

    /**
     * Builds the Submit with a ClientConfiguration; used when
     * RestClientUtil.buildClientConfiguration returns non-null.
     */
    public interface ConfiguredSubmitFactory {
        Submit<ResponseBody> create3(HttpRequestApi api, ClientConfiguration clientConfiguration);
    }

    /**
     * GET请求分发
     *
     * @param restClient client
     * @param getRequest get request
     * @return future result
     */
    public static <T> ResultFuture<Response<T>> dispatchGet(RestClient restClient,
        @NonNull GetRequest<T> getRequest, @NonNull RequestOptions config) {
        RequestContext<T> context = new RequestContext<>(restClient, getRequest, config.getLifecycle());
        RequestContext.RequestParams params = context.getParams();
        // Both lambdas capture params, so the URL and headers are fixed at dispatch time and
        // reused when the Submit is built later on the worker.
        return submitAsync(context, config, api ->
            api.get(params.getUrl(), params.getHeaders()), (api, conf) ->
            api.getWithConfig(params.getUrl(), params.getHeaders(), conf));
    }

    /**
     * POST请求分发
     *
     * @param restClient client
     * @param postFormRequest post
     * @return future result
     */
    public static <T> ResultFuture<Response<T>> dispatchPostForm(RestClient restClient,
        @NonNull PostFormRequest<T> postFormRequest, @NonNull RequestOptions config) {
        RequestContext<T> context = new RequestContext<>(restClient, postFormRequest, config.getLifecycle());
        RequestContext.RequestParams params = context.getParams();
        return submitAsync(context, config, api ->
            api.postForm(params.getUrl(), params.getHeaders(), params.getForm()), (api, conf) ->
            api.postFormWithConfig(params.getUrl(), params.getHeaders(), params.getForm(), conf));
    }

    /**
     * POST请求分发
     *
     * @param restClient client
     * @param postRequest post
     * @return future result
     */
    public static <T> ResultFuture<Response<T>> dispatchPost(RestClient restClient,
        @NonNull PostRequest<T> postRequest, @NonNull RequestOptions config) {
        RequestContext<T> context = new RequestContext<>(restClient, postRequest, config.getLifecycle());
        RequestContext.RequestParams params = context.getParams();
        return submitAsync(context, config, api ->
            api.post(params.getUrl(), params.getHeaders(), params.getBody()), (api, conf) ->
            api.postWithConfig(params.getUrl(), params.getHeaders(), params.getBody(), conf));
    }

    /**
     * 请求分发
     *
     * @param restClient rest client
     * @param request request对象
     * @return future result
     */
    public static <T> ResultFuture<Response<T>> dispatch(RestClient restClient,
        @NonNull Request<T> request, RequestOptions config) {
        // PostFormRequest is tested before PostRequest, so a request that is an instance of both
        // is sent as a form; reordering these checks changes that.
        if (request instanceof PostFormRequest) {
            return dispatchPostForm(restClient, (PostFormRequest<T>) request, config);
        } else if (request instanceof PostRequest) {
            return dispatchPost(restClient, (PostRequest<T>) request, config);
        } else if (request instanceof GetRequest) {
            return dispatchGet(restClient, (GetRequest<T>) request, config);
        }
        Log.w(TAG, "retry request is invalid");
        // Any other request type yields null instead of a future; ResultFutureImpl.retry checks
        // for null and stops.
        return null;
    }

    /**
     * 提交异步请求
     *
     * @param context 请求信息上下文
     * @param factory Submit对象的工厂类，用于创建Submit对象
     * @return 异步结果的Future
     */
    public static <T> ResultFuture<Response<T>> submitAsync(@NonNull RequestContext<T> context, RequestOptions config,
        SubmitFactory factory, ConfiguredSubmitFactory confFactory) {
        // Runs on the calling thread before queuing, so onSend and the send mark come before
        // willExecute on the worker.
        DispatcherObserver.notifySubmit(context);
        // The setters record the client, request and options on the returned future so that an
        // intercepted response can dispatch the same request again.
        return RequestExecutors.submit(context.getRequestId(), config.getExecutor(),
                () -> executeSubmit(context, factory, confFactory))
                .setRestClient(context.getRestClient())
                .setRequest(context.getRequest())
                .setConfig(config);
    }

    /**
     * 执行同步任务
     */
    @SuppressWarnings("PMD.AvoidCatchingThrowable")
    public static <T> Response<T> executeSubmit(final RequestContext<T> context,
        SubmitFactory factory, ConfiguredSubmitFactory confFactory) {
        Response<T> result;
        Submit<ResponseBody> submit;
        // A veto yields failure code 9 directly, so onExecute, onRawResponse, onParsedResponse and
        // the response log line are all skipped for refused requests.
        if (!DispatcherObserver.notifyWillExecute(context)) {
            result =
                new ResponseImpl<>(context.getRequest(), context.getEffectiveUrl(),
                    ResultFailure.of(9,
                        "request is refused when willExecute return false"));
        } else {
            HttpRequestApi api = context.getRestClient().create(HttpRequestApi.class);
            // A null configuration means the request set no config, so the plain factory is
            // chosen.
            ClientConfiguration conf = RestClientUtil.buildClientConfiguration(context.getRequest());
            if (conf != null) {
                submit = confFactory.create3(api, conf);
            } else {
                submit = factory.create2(api);
            }
            result = executeRequest(context, submit);
        }
        return result;
    }

    /**
     * http 执行请求
     *
     * @param context request context
     * @param submit submit
     * @return 响应
     */
    @NonNull
    @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
    public static <T> Response<T> executeRequest(RequestContext<T> context, Submit<ResponseBody> submit) {
        Response<T> result = null;
        // Called before the try; a non-null result decides that the network is not used at all.
        Response<String> responseFromLm = DispatcherObserver.notifyExecute(context);
        try {
            if (responseFromLm != null) {
                DispatcherObserver.notifyRawResponse(context);
                // The lifecycle's string response stands in for a network one; onRawResponse is
                // still reported, so the stage sequence matches the network path.
                result = RestClientUtil.injectExecutedResponse(context, responseFromLm);
            } else {
                com.huawei.hms.framework.network.restclient.Response<ResponseBody> rawResponse =
                        submit.execute();
                // The raw response is reported before convertNetworkResponse reads the body
                // stream.
                DispatcherObserver.notifyRawResponse(context);
                RestClientUtil.prepareSubmit(context, submit);
                result = RestClientUtil.convertNetworkResponse(context, rawResponse);
            }
        } catch (Throwable exception) {
            // Any throwable, errors included, becomes a failure response carrying the exception,
            // and onRawResponse is still reported so the later stages run.
            DispatcherObserver.notifyRawResponse(context);
            result = new ResponseImpl<>(context.getRequest(), context.getEffectiveUrl(),
                ResultFailure.of(exception, "RestClient execute exception"));
        } finally {
            // Runs on every path once a result exists; a non-null response from onParsedResponse
            // replaces the result before it is logged.
            Response<T> mockResponse = DispatcherObserver.notifyParsedResponse(context, result);
            if (mockResponse != null) {
                result = RestClientUtil.injectParsedResponse(context, mockResponse);
            }
            RequestPrinter.printResponse(context, result);
        }
        return result;
    }
}
