/*
 * Moves request results onto a looper thread before calling the subclass hooks. onError puts the
 * error code in what and the event in obj. onCompleted puts R_COMPLETED in what and an
 * InnerMessage pairing event and response in obj. The message is queued on the handler's looper
 * (the main looper for the no-arg constructor), or handled inline on the caller's thread after
 * setCallbackRunMainThread(false). handleMessage unpacks the message and dispatches to doCompleted
 * or doError.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 网络回调处理类
 *
 */
public abstract class HttpCallback<E extends InnerEvent, R extends InnerResponse> extends Handler
    implements IHttpCallback<E, R> {

    /**
     * An error code of 0 collides with this value, but onError never sets an InnerMessage as obj,
     * so such a message still reaches doError.
     */
    private static final int R_COMPLETED = 0;

    /**
     * When false, onError and onCompleted call handleMessage directly on the calling thread
     * instead of queueing the message.
     */
    private boolean isCallbackRunMainThread = true;

    /**
     * Handler 0arg construct method creates a handler running MAIN thread.
     */
    public HttpCallback() {
        super(Looper.getMainLooper());
    }

    /**
     * Handler 1arg construct method creates a handler with specified looper.
     *
     * @param looper Specified looper, whitch shouldn't be null
     */
    public HttpCallback(Looper looper) {
        super(looper);
    }

    @Override
    public void onError(E event, int errorCode) {
        // 最后回调错误码
        Message message = new Message();
        message.what = errorCode;
        message.obj = event;

        if (isCallbackRunMainThread) {
            // Queued for the handler's looper, so the hooks run later on that thread rather than
            // on the network thread.
            sendMessage(message);
        } else {
            handleMessage(message);
        }
    }

    @Override
    public void onCompleted(E event, R response) {
        Message message = new Message();
        message.what = R_COMPLETED;
        InnerMessage<E, R> innerMessage = new InnerMessage<E, R>(event, response);
        message.obj = innerMessage;

        if (isCallbackRunMainThread) {
            sendMessage(message);
        } else {
            handleMessage(message);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // A message whose obj is neither an InnerMessage nor an InnerEvent, such as a null event
        // passed to onError, matches neither branch and is dropped.
        if (msg.what == R_COMPLETED && msg.obj instanceof InnerMessage) {
            InnerMessage<E, R> message = (InnerMessage<E, R>) msg.obj;
            // 1002: 数据来自网络
            if (message.innerEvent.getDataFrom() == 1002) {
                message.innerResponse.setFromNetWork(true);
            }
            doCompleted(message.innerEvent, message.innerResponse);
        } else if (msg.obj instanceof InnerEvent) {
            doError((E) msg.obj, msg.what);
        }
    }

    /**
     * 请求成功回调
     *
     * @param event event
     * @param response response
     */
    public abstract void doCompleted(E event, R response);

    /**
     * 请求失败回调
     *
     * @param event event
     * @param errorCode error code
     */
    protected abstract void doError(E event, int errorCode);

    public void setCallbackRunMainThread(boolean callbackRunMainThread) {
        isCallbackRunMainThread = callbackRunMainThread;
    }

    /**
     * 组合回调参数
     *
     */
    private static class InnerMessage<E extends InnerEvent, R extends InnerResponse> {
        private final E innerEvent;
        private final R innerResponse;

        InnerMessage(E event, R response) {
            this.innerEvent = event;
            this.innerResponse = response;
        }
    }

}
