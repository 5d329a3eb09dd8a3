package com.huawei.fairyapi.rxjava;

import android.accounts.NetworkErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

/**
 * 网络请求结果不是Json,直接拿到服务返回的InputStream
 *
 */
public abstract class StreamObserver implements Observer<ResponseBody> {
    /**
     * 正常并且服务器正常返回
     *
     * @param result 服务器返回原始数据输入流
     */
    public abstract void onSuccess(InputStream result);

    /**
     * 网络异常,读取字节流异常
     *
     * @param isNetError {@code true} 网络异常
     */
    public abstract void onFailure(boolean isNetError);

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        //请求输入流没有进行处理
        onSuccess(responseBody.byteStream());
    }

    @Override
    public void onError(Throwable e) {
        // Same classification as BaseObserver: only these five types mean a network error, and
        // stream read errors never reach here.
        onFailure(e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException || e instanceof SocketTimeoutException);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
