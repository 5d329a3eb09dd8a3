/*
 * Loads a page of the user's feedback history from the server and hands it to a listener that is
 * held through a weak reference. loadHistory builds a FeedBackRequest from the fields and SDK
 * values, and requestHistory sends it with a HistoryCallback. handleResponse keeps only entries
 * with an empty srno, then either shows them or asks for one follow-up page. The startWith field
 * is a shared cursor: filterProblems moves it to the last problemId of each non-empty response, so
 * a later loadHistory continues after the previous page. A 401 while the SDK reports an
 * accessToken error registers HistoryTokenRetry, which resends through fetchHistory once a new
 * token arrives.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FeedbackHistoryLoader {

    private Context context;

    private int pageSize;

    private String startWith;

    private String problemId;

    /**
     * Weak, so once the listener is collected, showThrowable, showError and showData all return
     * without reporting anything.
     */
    private WeakReference<OnHistoryListener> listenerRef;

    /**
     * Filtered entries of a cursor-less first page, carried over so they can be shown together
     * with the follow-up page.
     */
    private List<FeedBackResponse.ProblemEnity> problems = new ArrayList<>();

    private int orderType;

    private OnHistoryListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * A null listener keeps whichever listener an earlier call registered. The token and channel
     * are read from the SDK on each call, so a refreshed token is used by the next load.
     */
    public void loadHistory(OnHistoryListener onHistoryListener) {
        if (onHistoryListener != null) {
            listenerRef = new WeakReference<>(onHistoryListener);
        }
        FeedBackRequest request = new FeedBackRequest();
        request.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        request.setProblemId(problemId);
        request.setStartWith(startWith);
        request.setPageSize(pageSize);
        request.setProblemSourceCode(SdkProblemManager.getSdk().getSdk("channel"));
        request.setOrderType(orderType);
        requestHistory(request);
    }

    private void requestHistory(FeedBackRequest request) {
        final String httpStartWith = request.getStartWith();
        // The context must be an Activity, since both the call and the callback cast it. The
        // cursor is captured now because the same request object is reused and its startWith is
        // overwritten before a follow-up, while the callbacks branch on the cursor this request
        // was actually sent with.
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) context, request,
                new HistoryCallback(FeedBackResponse.class, (Activity) context, httpStartWith, request));
    }

    class HistoryCallback extends FaqCallback<FeedBackResponse> {

        final String startWith;

        final FeedbackHistoryLoader loader;

        final FeedBackRequest request;

        public HistoryCallback(Class<FeedBackResponse> aClass, Activity activity, String startWith, final FeedBackRequest request) {
            super(aClass, activity);
            this.loader = FeedbackHistoryLoader.this;
            this.startWith = startWith;
            this.request = request;
        }

        @Override
        public void onResult(@Nullable Throwable throwable, @Nullable FeedBackResponse feedBackResponse) {
            if (throwable == null) {
                handleResponse(feedBackResponse, startWith, request);
            } else if (throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 401
                    && FaqSdk.getISdk().haveSdkErr("accessToken")) {
                // refresh the access token, then retry the request
                FaqSdk.getISdk().registerUpdateListener(new HistoryTokenRetry(this, request));
                // The retry listener is registered before onSdkErr, so it is already in place if
                // the SDK delivers the new token during that call.
                FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
            } else {
                FeedbackHistoryLoader.this.showThrowable(throwable);
            }
            // Runs after handleResponse, which has already copied the carried-over entries into
            // its showList. They are cleared only after a request that carried a cursor, that is
            // after the follow-up page. After the cursor-less first request they survive so the
            // follow-up can merge them.
            if (!FaqCommonUtils.isEmpty(loader.problems) && !TextUtils.isEmpty(startWith)) {
                loader.problems.clear();
            }
        }
    }

    /**
     * Static, so it reaches the loader through the callback's loader field and resends with the
     * cursor the failed request was sent with.
     */
    static class HistoryTokenRetry extends BaseSdkUpdateRequest<FeedBackRequest> {

        final HistoryCallback callback;

        public HistoryTokenRetry(HistoryCallback callback, FeedBackRequest request) {
            super(request);
            this.callback = callback;
        }

        @Override
        public void onCallback(String key, String oldVal, String newVal, FeedBackRequest target) {
            // Other keys leave it registered. On the token key it unregisters first, so later
            // token updates do not resend the request again.
            if ("accessToken".equals(key)) {
                FaqSdk.getISdk().unregisterUpdateListener(this);
                target.setAccessToken(newVal);
                // fetchHistory has no 401 branch, so a second authorization failure on this resend
                // goes to showThrowable instead of refreshing the token again.
                callback.loader.fetchHistory(target, callback.startWith);
            }
        }

    }

    /**
     * Shows filtered entries without merging the problems list. When nothing survives filtering on
     * a cursor-less request, it falls back to requestHistory with the advanced cursor; otherwise
     * it reports EMPTY_DATA_ERROR.
     */
    private void fetchHistory(final FeedBackRequest request, final String startWith) {
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) context, request, new FaqCallback<FeedBackResponse>(FeedBackResponse.class, (Activity) context) {
            @Override
            public void onResult(@Nullable Throwable throwable, @Nullable FeedBackResponse feedBackResponse) {
                if (throwable == null) {
                    List<FeedBackResponse.ProblemEnity> probs = filterProblems(feedBackResponse.getDataList());
                    if (!FaqCommonUtils.isEmpty(probs)) {
                        showData(feedBackResponse.getDataList(), probs);
                    } else if (TextUtils.isEmpty(startWith)) {
                        request.setStartWith(FeedbackHistoryLoader.this.startWith);
                        requestHistory(request);
                    } else {
                        showError(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
                    }
                } else {
                    showThrowable(throwable);
                }
            }
        });
    }

    /**
     * Example with pageSize 10 and an empty initial cursor. A first response of 50 raw entries, 4
     * with an empty srno, moves the cursor to the 50th problemId, stores the 4 in problems and
     * resends. The follow-up carries that cursor, so it is always shown, here as the 4 plus its
     * own filtered entries, and it never chains again.
     */
    private void handleResponse(FeedBackResponse response, String startWith, FeedBackRequest request) {
        List<FeedBackResponse.ProblemEnity> problemList = filterProblems(response.getDataList());
        if (!FaqCommonUtils.isEmpty(problemList)) {
            // keep paging while a full page of 50 yields fewer entries than the page size
            if (!TextUtils.isEmpty(startWith) || TextUtils.isEmpty(this.startWith) || response.getDataList().size() != 50 || problemList.size() >= pageSize) {
                List<FeedBackResponse.ProblemEnity> showList = new ArrayList<>();
                if (!FaqCommonUtils.isEmpty(problems)) {
                    showList.addAll(problems);
                }
                showList.addAll(problemList);
                showData(response.getDataList(), showList);
                return;
            }
            problems.addAll(problemList);
        } else {
            // Nothing survived filtering. With a cursor, whatever was carried over is shown,
            // possibly an empty list. Without one, an unset cursor means EMPTY_DATA_ERROR;
            // otherwise the next page is requested.
            if (FaqCommonUtils.isEmpty(problemList) && !TextUtils.isEmpty(startWith)) {
                List<FeedBackResponse.ProblemEnity> showList = new ArrayList<>();
                if (!FaqCommonUtils.isEmpty(problems)) {
                    showList.addAll(problems);
                }
                showList.addAll(problemList);
                showData(response.getDataList(), showList);
                return;
            }
            if (!TextUtils.isEmpty(startWith) || TextUtils.isEmpty(this.startWith)) {
                showError(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
                return;
            }
        }
        // Overwrites the reused request's startWith with the cursor that filterProblems just set.
        request.setStartWith(this.startWith);
        requestHistory(request);
    }

    /**
     * A non-empty list moves the shared cursor to its last problemId before filtering, even when
     * every entry is then dropped. An empty list leaves the cursor unchanged and yields an empty
     * result.
     */
    private List<FeedBackResponse.ProblemEnity> filterProblems(List<FeedBackResponse.ProblemEnity> list) {
        List<FeedBackResponse.ProblemEnity> problemEnityList = new ArrayList<>();
        if (!FaqCommonUtils.isEmpty(list)) {
            startWith = list.get(list.size() - 1).getProblemId();
            for (FeedBackResponse.ProblemEnity problemEnity : list) {
                if (TextUtils.isEmpty(problemEnity.getSrno())) {
                    problemEnityList.add(problemEnity);
                }
            }
        }
        return problemEnityList;
    }

    private void showThrowable(Throwable throwable) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setThrowableView(throwable);
        }
    }

    private void showError(FaqConstants.FaqErrorCode errorCode) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setErrorView(errorCode);
        }
    }

    /**
     * Passes the raw server list alongside the list to display, which may include entries carried
     * over from an earlier page.
     */
    private void showData(List<FeedBackResponse.ProblemEnity> problemEnities, List<FeedBackResponse.ProblemEnity> old) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.showData(problemEnities, old);
        }
    }

    /**
     * startWith is the initial cursor; only an empty one allows the single follow-up page in
     * handleResponse.
     */
    public FeedbackHistoryLoader(Context context, String problemId, int pageSize, String startWith, int orderType) {
        this.context = context;
        this.pageSize = pageSize;
        this.startWith = startWith;
        this.problemId = problemId;
        this.orderType = orderType;
    }

}
