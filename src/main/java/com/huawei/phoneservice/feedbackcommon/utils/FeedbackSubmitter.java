/*
 * Submits a feedback form, with an optional zip of files, to the server and reports the outcome to
 * a weakly held SubmitListener. submit builds a SubmitRequest from the FeedbackInfo and SDK
 * values, then takes one of two paths. In deep-link mode it calls updateFeedback, with
 * sendFeedbackOnce as its token retry; otherwise it calls sendFeedbackWithZip, with sendFeedback
 * as its retry. On a 401 while the SDK reports an accessToken error, the first call registers a
 * one-shot SDK update listener that resends with the new token; neither retry has a 401 branch.
 * Each started Submit and each registered listener replaces the previous one in the inherited
 * submitRef and updateRequestRef.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackZipBean;
import com.huawei.phoneservice.feedbackcommon.entity.SubmitRequest;
import com.huawei.phoneservice.feedbackcommon.entity.SubmitResponse;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeedbackSubmitter extends BaseFeedbackSubmitter {

    private WeakReference<SubmitListener> listenerRef;

    private List<String> attachmentPaths;

    private FeedbackInfo info;

    /**
     * Only stores references; nothing is sent until submit or submitWithListener, and zipFiles are
     * attached only when zipEnabled is true.
     */
    public FeedbackSubmitter(Context context, boolean zipEnabled, List<String> attachmentPaths, List<FeedbackZipBean> zipFiles, FeedbackInfo info) {
        this.context = context;
        this.attachmentPaths = attachmentPaths;
        this.info = info;
        this.zipEnabled = zipEnabled;
        this.zipFiles = zipFiles;
    }

    /**
     * Returns silently when info is null, without notifying the listener. SDK values are read at
     * call time, so each submit uses the current token and settings.
     */
    public void submit() {
        if (info == null) {
            return;
        }
        SubmitRequest submitRequest = new SubmitRequest();
        submitRequest.setProblemId(info.getProblemId());
        submitRequest.setChannel(FaqSdk.getSdk().getSdk("channel"));
        submitRequest.setCountry(FaqSdk.getSdk().getSdk("country"));
        submitRequest.setLanguageCode(FaqSdk.getSdk().getSdk("languageCode"));
        submitRequest.setLanguage(FaqSdk.getSdk().getSdk("language"));
        submitRequest.setProblemDesc(info.getProblemDesc());
        submitRequest.setContact(info.getContact());
        if (attachmentPaths != null) {
            submitRequest.setAttachmentPaths(attachmentPaths);
        }
        submitRequest.setShaSn(FaqSdk.getSdk().getSdk("shaSN"));
        submitRequest.setEmuiVersion(FaqSdk.getSdk().getSdk("emuiVersion"));
        submitRequest.setAppVersion(FaqSdk.getSdk().getSdk("appVersion"));
        submitRequest.setModel(FaqSdk.getSdk().getSdk("model"));
        submitRequest.setAccessToken(FaqSdk.getSdk().getSdk("accessToken"));
        String softVersion = FaqSdk.getSdk().getSdk("softversion");
        // softversion and srCode are set only when non-empty; otherwise the request fields are
        // left untouched.
        if (!TextUtils.isEmpty(softVersion)) {
            submitRequest.setSoftVersion(softVersion);
        }
        if (!TextUtils.isEmpty(info.getSrCode())) {
            submitRequest.setSrCode(info.getSrCode());
        }
        submitRequest.setProblemType(info.getProblemType());
        if (!TextUtils.isEmpty(String.valueOf(info.getAssociatedId()))) {
            submitRequest.setAssociatedId(info.getAssociatedId());
            submitRequest.setUniqueCode(info.getUniqueCode());
        }
        if (zipEnabled) {
            // Example: a zip file name of feedback_1 is sent as feedback_1.zip.
            submitRequest.setZipFileName(info.getZipFileName() + ".zip");
            submitRequest.setZipFiles(zipFiles);
        }

        // Only the exact value Y selects the update path; any other value, including null, sends
        // new feedback through sendFeedbackWithZip.
        if ("Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
            updateFeedback(submitRequest);
        } else {
            sendFeedbackWithZip(submitRequest);
        }
    }

    /**
     * Clearing the old WeakReference only drops the local handle; it does not cancel the earlier
     * call.
     */
    private void trackSubmit(Submit submit) {
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    private void updateFeedback(SubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.updateFeedBackInfo(context, request, new FaqCallback<SubmitResponse>(SubmitResponse.class, null) {
            @Override
            public void onResult(@Nullable Throwable throwable, @Nullable SubmitResponse submitResponse) {
                if (throwable == null && submitResponse != null) {
                    // Success reports type 6 with code -1 and the server's message; each failure
                    // branch below reports type 7.
                    notifySubmit(6, -1, submitResponse.message);
                } else if (throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 401
                        && FaqSdk.getISdk().haveSdkErr("accessToken")) {
                    BaseSdkUpdateRequest updateRequest = new BaseSdkUpdateRequest<SubmitRequest>(request) {
                        @Override
                        public void onCallback(String key, String oldVal, String newVal, SubmitRequest target) {
                            if ("accessToken".equals(key)) {
                                FaqSdk.getISdk().unregisterUpdateListener(this);
                                // 清除旧的注册
                                if (updateRequestRef != null) {
                                    updateRequestRef.clear();
                                    updateRequestRef = null;
                                }
                                target.setAccessToken(newVal);
                                // sendFeedbackOnce has no 401 branch, so a second authorization
                                // failure ends in notifyFailure.
                                sendFeedbackOnce(target);
                            }
                        }
                    };
                    // Drops the handle to any earlier listener before storing this one. An earlier
                    // listener leaves the SDK only through its own unregister call.
                    if (updateRequestRef != null) {
                        updateRequestRef.clear();
                    }
                    updateRequestRef = new WeakReference<>(updateRequest);
                    // Registered before onSdkErr, so it is in place if the SDK reports the new
                    // token during that call.
                    FaqSdk.getISdk().registerUpdateListener(updateRequest);
                    FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    // Timeouts and failed connections report code 1 and are checked before the
                    // generic web-error branch.
                    notifySubmit(7, 1, null);
                } else if (throwable instanceof FaqWebServiceException) {
                    // A 401 without a pending accessToken error lands here, and in deep-link mode
                    // notifyFailure passes 401 through.
                    notifyFailure((FaqWebServiceException) throwable);
                } else {
                    notifyFailure(null);
                }
            }
        });
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Token retry of sendFeedbackWithZip: the same service call without a 401 branch, and on
     * success it reports without deleting the zip directory.
     */
    private void sendFeedback(SubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(context, request, new FaqCallback<SubmitResponse>(SubmitResponse.class, null) {
            @Override
            public void onResult(@Nullable Throwable throwable, @Nullable SubmitResponse submitResponse) {
                if (throwable == null && submitResponse != null) {
                    notifySubmit(6, -1, submitResponse.message);
                } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    notifySubmit(7, 1, null);
                } else if (throwable instanceof FaqWebServiceException) {
                    notifyFailure((FaqWebServiceException) throwable);
                } else {
                    notifyFailure(null);
                }
            }
        });
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Default path. On success it deletes the directory at FeedbackWebConstants.getZipFilePath
     * before reporting, so the files are removed only after the server accepted the submission.
     */
    private void sendFeedbackWithZip(SubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(context, request, new FaqCallback<SubmitResponse>(SubmitResponse.class, null) {
            @Override
            public void onResult(@Nullable Throwable throwable, @Nullable SubmitResponse submitResponse) {
                if (throwable == null && submitResponse != null) {
                    ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(FeedbackSubmitter.this.context)));
                    notifySubmit(6, -1, submitResponse.message);
                } else if (throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 401
                        && FaqSdk.getISdk().haveSdkErr("accessToken")) {
                    BaseSdkUpdateRequest updateRequest = new BaseSdkUpdateRequest<SubmitRequest>(request) {
                        @Override
                        public void onCallback(String key, String oldVal, String newVal, SubmitRequest target) {
                            if ("accessToken".equals(key)) {
                                FaqSdk.getISdk().unregisterUpdateListener(this);
                                // 清除旧的注册
                                if (updateRequestRef != null) {
                                    updateRequestRef.clear();
                                    updateRequestRef = null;
                                }
                                target.setAccessToken(newVal);
                                // sendFeedback has no 401 branch, so a second authorization
                                // failure ends in notifyFailure.
                                sendFeedback(target);
                            }
                        }
                    };
                    if (updateRequestRef != null) {
                        updateRequestRef.clear();
                    }
                    updateRequestRef = new WeakReference<>(updateRequest);
                    FaqSdk.getISdk().registerUpdateListener(updateRequest);
                    FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    notifySubmit(7, 1, null);
                } else if (throwable instanceof FaqWebServiceException) {
                    notifyFailure((FaqWebServiceException) throwable);
                } else {
                    notifyFailure(null);
                }
            }
        });
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submit);
    }

    /**
     * Token retry of updateFeedback: it reuses updateFeedBackInfo and, unlike the first deep-link
     * attempt, deletes the zip directory on success.
     */
    private void sendFeedbackOnce(SubmitRequest request) {
        Submit submit = FeedbackCommonManager.INSTANCE.updateFeedBackInfo(context, request, new FaqCallback<SubmitResponse>(SubmitResponse.class, null) {
            @Override
            public void onResult(@Nullable Throwable throwable, @Nullable SubmitResponse submitResponse) {
                if (throwable == null && submitResponse != null) {
                    ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(FeedbackSubmitter.this.context)));
                    notifySubmit(6, -1, submitResponse.message);
                } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                    notifySubmit(7, 1, null);
                } else if (throwable instanceof FaqWebServiceException) {
                    notifyFailure((FaqWebServiceException) throwable);
                } else {
                    notifyFailure(null);
                }
            }
        });
        trackSubmit(submit);
    }

    /**
     * Code 3 unless deep-link mode is on and the error code is 401 or 405, which are passed
     * through. Example: a 405 gives type 7 with code 405 in deep-link mode and code 3 otherwise; a
     * null exception always gives code 3.
     */
    private void notifyFailure(FaqWebServiceException exception) {
        int code = 3;
        if (exception != null) {
            if ("Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
                if (exception.errorCode == 401 || exception.errorCode == 405) {
                    code = exception.errorCode;
                }
            }
        }

        notifySubmit(7, code, null);
    }

    /**
     * A listener that is unset or already collected turns every notification into a no-op.
     */
    private void notifySubmit(int type, int code, String message) {
        SubmitListener listener = getListener();
        if (listener != null) {
            listener.submitNotify(type, code, message);
        }
    }

    private SubmitListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * A null listener keeps any earlier one; submit on its own never registers a listener.
     */
    public void submitWithListener(SubmitListener listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference<>(listener);
        }
        submit();
    }

}
