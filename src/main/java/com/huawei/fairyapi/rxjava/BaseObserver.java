/*
 * Turns an RxJava stream of OkHttp response bodies into two callbacks for subclasses. onNext reads
 * the whole body as text: non-empty text goes to onSuccess, while an empty or unreadable body goes
 * to onFailure(false). onError maps the Throwable to the network or non-network failure flag.
 * Subclasses turn the text into typed results. onSubscribe and onComplete do nothing.
 */
package com.huawei.fairyapi.rxjava;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

/**
 * 统一处理网络异常时onError方法
 *
 */
public abstract class BaseObserver implements Observer<ResponseBody> {
    private static final String TAG = "BaseObserver";

    /**
     * Package-private constructor, so only classes in this package can extend it directly.
     */
    BaseObserver() {
    }

    /**
     * 网络正常且服务器正常返回
     *
     * @param jsonString 服务器返回JSON字符串
     */
    public abstract void onSuccess(String jsonString);

    /**
     * 网络异常,服务异常着这里处理 .
     *
     * @param isNetError {@code true} 网络异常
     */
    public abstract void onFailure(boolean isNetError);

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResponseBody responseBody) {

        String result;
        try {
            // string() buffers and decodes the entire body in one go, and an OkHttp body can be
            // consumed only once.
            result = responseBody.string();
            // isEmpty treats both null and "" as empty, and that case is reported as a non-network
            // failure.
            if (!TextUtils.isEmpty(result)) {
                onSuccess(result);
            } else {
                onFailure(false);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "onNext onResponse IOException : " + e.getMessage());
            // A read that fails partway through the body is still passed on as a non-network
            // failure.
            onFailure(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only these five exception types are reported as network errors; every other Throwable,
        // including HTTP errors, arrives as false.
        onFailure(e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException || e instanceof SocketTimeoutException);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
