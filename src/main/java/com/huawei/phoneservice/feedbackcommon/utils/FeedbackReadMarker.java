/*
 * Reports to the server that one feedback problem has been read and tells a listener the outcome.
 * markRead checks the problemId and whether the SDK has a server address, then sendReadStatus
 * calls setRead with the current access token. Failed attempts are stored in FeedbackProblemData
 * and successful ones removed. notifyRead delivers the result to the markRead listener or, if that
 * one is unreachable, to the constructor's listener.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;
import com.huawei.phoneservice.feedbackcommon.entity.ReadResponse;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

import org.jetbrains.annotations.Nullable;

public final class FeedbackReadMarker {

    private WeakReference<Context> contextRef;

    private String problemId;

    private WeakReference<OnReadListener> listenerRef;

    private WeakReference<OnReadListener> fallbackListenerRef;

    private OnReadListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    private OnReadListener getFallbackListener() {
        return fallbackListenerRef != null ? fallbackListenerRef.get() : null;
    }

    /**
     * A null argument keeps any earlier listener. The constructor's listener is used only when no
     * such listener is still reachable.
     */
    public void markRead(OnReadListener onReadListener) {
        if (onReadListener != null) {
            listenerRef = new WeakReference<>(onReadListener);
        }
        if (TextUtils.isEmpty(this.problemId)) {
            notifyRead(new Throwable("problemId is Empty"));
        } else if (!FaqSdk.getISdk().hadAddress()) {
            notifyRead(new ConnectException("Unable to connect to server"));
            FeedbackProblemData.getInstance(this.contextRef.get()).saveFailProblem(new ProblemEntity(problemId));
        } else {
            sendReadStatus();
        }
    }

    private void sendReadStatus() {
        FeedbackCommonManager.INSTANCE.setRead(contextRef.get(), FaqSdk.getSdk().getSdk("accessToken"), this.problemId,
                new FaqCallback<ReadResponse>(ReadResponse.class, null) {
                    @Override
                    public void onResult(@Nullable Throwable throwable, @Nullable ReadResponse readResponse) {
                        boolean isSuccess = throwable == null;
                        // HTTP 400 is handled like success: the stored failure is deleted and the
                        // listener receives null, the same as for a clean response.
                        boolean isFailure = throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 400;
                        if (isSuccess || isFailure) {
                            FeedbackProblemData.getInstance(FeedbackReadMarker.this.contextRef.get())
                                    .deleteFailProblem(FeedbackReadMarker.this.problemId);
                            notifyRead(null);
                        } else {
                            FeedbackProblemData.getInstance(FeedbackReadMarker.this.contextRef.get())
                                    .saveFailProblem(new ProblemEntity(problemId));
                            notifyRead(throwable);
                        }
                    }
                });
    }

    /**
     * A null throwable means the mark succeeded. If neither listener is still reachable, the
     * result is dropped.
     */
    private void notifyRead(Throwable throwable) {
        OnReadListener readListener = getListener();
        if (readListener == null) {
            readListener = getFallbackListener();
            if (readListener == null) {
                return;
            }
        }
        readListener.read(throwable, this.problemId);
    }

    public FeedbackReadMarker(Context context, String problemId, OnReadListener listener) {
        this.problemId = problemId;
        this.contextRef = new WeakReference<>(context);
        if (listener != null) {
            fallbackListenerRef = new WeakReference<>(listener);
        }
    }
}
