/*
 * Sends an event through a PooledAccessor and routes the outcome back to the subclass hooks. send
 * clears the cancel flag, records the event ID and calls sendRequest. sendRequest asks the
 * subclass for an accessor wired to a new InnerHttpCallback, then starts it. The callback drops
 * results while isCancel is set and lets RequestInterceptHelper claim a successful response.
 * Anything left is forwarded to doCompleted or doError.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.http.accessor.intercept.RequestInterceptHelper;
import com.huawei.hvi.ability.component.http.accessor.intercept.RequestProcessor;
import com.huawei.hvi.ability.component.log.Logger;

public abstract class BaseInnerRequest<Event extends InnerEvent, Response extends InnerResponse>
    implements RequestProcessor<Event, Response> {
    /**
     * when the request isCancel,the flag is true.
     */
    protected volatile boolean isCancel = false;
    /**
     * Event ID of the most recent send, which cancel passes to PooledAccessor.abort; it is null
     * until the first send.
     */
    protected String mLastRequestId;

    @Override
    public void onRetry(Event event) {
        Logger.i(getLogTag(), "onRetry");
        // Goes straight to sendRequest rather than send, so isCancel is not cleared and there is
        // no null check on the event.
        sendRequest(event);
    }

    @Override
    public void onContinue(Event event, Response response) {
        Logger.i(getLogTag(), "onContinue");
        doCompleted(event, response);
    }

    /**
     * 取消最近一次请求
     */
    public void cancel() {
        // While no request has been sent there is nothing to abort, so the call does nothing.
        if (null != mLastRequestId) {
            Logger.i(getLogTag(), "cancel the request");
            PooledAccessor.abort(mLastRequestId);
        }
    }

    /**
     * 获取日志Tag
     * @return String
     */
    protected abstract String getLogTag();

    /**
     * 发送请求成功的回调
     *
     * @param event Event
     * @param response Response
     */
    protected abstract void doCompleted(Event event, Response response);

    /**
     * 发送请求失败的回调
     *
     * @param event Event
     * @param errorCode int
     */
    protected abstract void doError(Event event, int errorCode);

    /**
     * 准备请求访问器
     *
     * @param callback InnerHttpCallback
     * @param event Event
     * @return PooledAccessor
     */
    protected abstract PooledAccessor preparePooledAccessor(InnerHttpCallback callback, Event event);

    protected void send(Event event) {
        if (event == null) {
            Logger.w(getLogTag(), "event is null.");
            return;
        }
        // Cleared before each new send so that the callback of this request delivers its results.
        isCancel = false;
        sendRequest(event);
    }

    private void sendRequest(Event event) {
        // Recorded before the accessor starts, so cancel can target this request while it is still
        // in flight.
        mLastRequestId = event.getEventID();
        InnerHttpCallback callback = new InnerHttpCallback();
        PooledAccessor accessor = this.preparePooledAccessor(callback, event);
        // 发送请求
        accessor.startup();
    }

    /**
     * 内部网络请求回调类
     *
     */
    public class InnerHttpCallback extends HttpCallback<Event, Response> {
        @Override
        protected void doError(Event event, int errorCode) {
            Logger.w(getLogTag(), "doError,errorCode is :" + errorCode);
            if (isCancel) {
                Logger.i(getLogTag(), " doError is cancel");
                return;
            }
            BaseInnerRequest.this.doError(event, errorCode);
        }

        @Override
        public void doCompleted(Event event, Response response) {
            Logger.i(getLogTag(), "doCompleted with response");
            if (isCancel) {
                Logger.i(getLogTag(), " doCompleted is cancel");
                return;
            }

            // If doIntercept returns true the response is not delivered here; if it returns false,
            // or the response is not intercepted, it falls through to doCompleted.
            if (RequestInterceptHelper.getInstance().isIntercept(response)) {
                boolean isSaved = RequestInterceptHelper.getInstance().doIntercept(BaseInnerRequest.this, event,
                    response);
                Logger.i(getLogTag(), "doCompleted,but the response need intercept,and doIntercept return :" + isSaved);
                if (isSaved) {
                    return;
                }
            }

            BaseInnerRequest.this.doCompleted(event, response);
        }
    }

}
