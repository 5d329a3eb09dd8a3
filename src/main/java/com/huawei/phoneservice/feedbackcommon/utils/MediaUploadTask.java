/*
 * Uploads one MediaEntity's file through FeedbackCommonManager and reports the outcome to a weakly
 * held NotifyUploadFileListener. execute resolves the file, using the cache path or, when that
 * path is unreadable, a temporary file rebuilt from strUri, and uploadFile submits it with the
 * current access token. On success the returned attach value and a timestamp are written into the
 * entity and saved in FeedbackMediaData. On a 401 with a token error pending, waitForAccessToken
 * asks for a new token, and startUpload retries when the update arrives. submitRef and
 * updateRequestRef hold only the latest submit and token request.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.net.Uri;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.phoneservice.faq.base.network.FaqNewCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.entity.UploadResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.jetbrains.annotations.Nullable;

public class MediaUploadTask extends BaseFeedbackSubmitter {
    /**
     * Held weakly so a pending upload does not keep the listener alive; once the listener is
     * collected, notifications are dropped.
     */
    private WeakReference<NotifyUploadFileListener> listenerRef;
    private MediaEntity mediaEntity;
    private Context context;

    public MediaUploadTask(Context context, MediaEntity mediaEntity) {
        this.mediaEntity = mediaEntity;
        this.context = context;
    }

    /**
     * 执行上传
     */
    public void execute(NotifyUploadFileListener uploadFileListener) {
        // A null listener leaves any earlier listenerRef in place.
        if (uploadFileListener != null) {
            listenerRef = new WeakReference(uploadFileListener);
        }
        // With no cache path nothing is uploaded and the listener is not notified.
        if (FaqStringUtil.isEmpty(mediaEntity.cache)) {
            return;
        }
        File file = new File(mediaEntity.cache);
        boolean fakePath = false;
        // An unreadable cache path falls back to the content at strUri; fakePath marks the
        // resulting file for deletion once the upload callback finishes.
        if (!file.canRead()) {
            fakePath = true;
            String filenameTemp = mediaEntity.cache;
            String cache;
            // Takes the text after the last slash as the file name: "/data/cache/img.jpg" gives
            // "img.jpg", and with no slash lastIndexOf returns -1, so the whole path is used.
            cache = filenameTemp.substring(filenameTemp.lastIndexOf("/") + 1);
            file = BitmapUtils.getFileFromUri(context, Uri.parse(mediaEntity.strUri), cache);
        }
        uploadFile(mediaEntity, file, fakePath);
    }

    private void uploadFile(final MediaEntity entity, final File file, final boolean isTempFileFlag) {
        Submit<?> submitter = FeedbackCommonManager.INSTANCE.uploadFile(context, file, entity.type,
                SdkProblemManager.getSdk().getSdk("accessToken"), new FaqNewCallback<UploadResult>(UploadResult.class, null) {
                    @Override
                    public void onResult(@Nullable Throwable throwable, @Nullable UploadResult data) {
                        // Success needs both a null throwable and a body; a null body without an
                        // error falls to the last branch and reports code 3 only if submitRef is
                        // set.
                        if (throwable == null && data != null) {
                            String attach = data.getAttach();
                            entity.attach = attach;
                            entity.updateTime = System.currentTimeMillis();
                            FeedbackMediaData.getInstance(MediaUploadTask.getContext(MediaUploadTask.this)).saveMediaEntity(entity);
                            // Success is state 4 with code -1 and the attach value; failures use
                            // state 5 with code 1 for timeout or connect errors, 2 for errorCode
                            // 408 and 3 otherwise.
                            notifyListenerFor(MediaUploadTask.this, 4, -1, attach);
                        } else {
                            // A 401 while the SDK reports an access-token error hands off to the
                            // token refresh, and the listener hears nothing until the retry
                            // finishes.
                            if (throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 401
                                    && FaqSdk.getISdk().haveSdkErr("accessToken")) {
                                waitForAccessTokenFor(MediaUploadTask.this, entity);
                            } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                                notifyListenerFor(MediaUploadTask.this, 5, 1, null);
                            } else if (throwable instanceof FaqWebServiceException && ((FaqWebServiceException) throwable).errorCode == 408) {
                                notifyListenerFor(MediaUploadTask.this, 5, 2, null);
                            } else {
                                if (submitRef != null) {
                                    notifyListenerFor(MediaUploadTask.this, 5, 3, null);
                                }
                            }
                        }
                        // Runs on every outcome, including the 401 hand-off; startUpload rebuilds
                        // the temporary file from strUri, so deleting it here does not stop the
                        // retry.
                        deleteTempFileFor(MediaUploadTask.this, isTempFileFlag, file);
                    }
                });
        // The previous submit reference is cleared before the new one replaces it.
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submitter);
    }

    /**
     * Retry after a token refresh: it rebuilds an unreadable cache path as execute does, has no
     * 401 or 408 branch, and reports any error that is not a timeout or connect failure as code 3.
     */
    private void startUpload(MediaEntity mediaEntity) {
        File file = new File(mediaEntity.cache);
        final boolean fakePath = !file.canRead();
        if (fakePath) {
            String filenameTemp = mediaEntity.cache;
            file = BitmapUtils.getFileFromUri(context, Uri.parse(mediaEntity.strUri),
                    filenameTemp.substring(filenameTemp.lastIndexOf("/") + 1));
        }
        final File uploadTarget = file;
        Submit<?> submitter = FeedbackCommonManager.INSTANCE.uploadFile(context, uploadTarget, mediaEntity.type,
                SdkProblemManager.getSdk().getSdk("accessToken"), new FaqNewCallback<UploadResult>(UploadResult.class, null) {
                    @Override
                    public void onResult(@Nullable Throwable throwable, @Nullable UploadResult data) {
                        if (throwable == null && data != null) {
                            String attach = data.getAttach();
                            mediaEntity.attach = attach;
                            mediaEntity.updateTime = System.currentTimeMillis();
                            FeedbackMediaData.getInstance(MediaUploadTask.getContext(MediaUploadTask.this)).saveMediaEntity(mediaEntity);
                            notifyListenerFor(MediaUploadTask.this, 4, -1, attach);
                        } else {
                            if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {
                                notifyListenerFor(MediaUploadTask.this, 5, 1, null);
                            } else {
                                notifyListenerFor(MediaUploadTask.this, 5, 3, null);
                            }
                        }
                        deleteTempFileFor(MediaUploadTask.this, fakePath, uploadTarget);
                    }
                });
        // Unlike uploadFile, a null submitter leaves submitRef pointing at the earlier request.
        if (submitter == null) {
            return;
        }
        if (submitRef != null) {
            submitRef.clear();
        }
        submitRef = new WeakReference<>(submitter);
    }

    private void waitForAccessToken(final MediaEntity mediaEntity) {
        // Ignores every update name except accessToken; on that one it unregisters itself and
        // drops updateRequestRef, so each request starts at most one retry.
        BaseSdkUpdateRequest request = new BaseSdkUpdateRequest<MediaEntity>(mediaEntity) {
            @Override
            public void onCallback(String sdkName, String sdkValue, String posId, MediaEntity data) {
                if ("accessToken".equals(sdkName)) {
                    FaqSdk.getISdk().unregisterUpdateListener(this);
                    if (updateRequestRef != null) {
                        updateRequestRef.clear();
                        updateRequestRef = null;
                    }
                    startUploadFor(MediaUploadTask.this, data);
                }
            }
        };
        if (updateRequestRef != null) {
            updateRequestRef.clear();
        }
        updateRequestRef = new WeakReference<BaseSdkUpdateRequest>(request);
        // Registered before onSdkErr is raised, so an update delivered in response to the error
        // finds the listener in place.
        FaqSdk.getISdk().registerUpdateListener(request);
        FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
    }

    /**
     * Static bridge used by the anonymous callbacks, like the other ...For methods; it forwards to
     * the private method of the given task.
     */
    public static void waitForAccessTokenFor(MediaUploadTask mediaUploadTask, MediaEntity entity) {
        mediaUploadTask.waitForAccessToken(entity);
    }

    public static void startUploadFor(MediaUploadTask mediaUploadTask, MediaEntity mediaEntity) {
        mediaUploadTask.startUpload(mediaEntity);
    }

    private NotifyUploadFileListener getListener() {
        if (listenerRef == null) {
            return null;
        }
        return listenerRef.get();
    }

    private void notifyListener(int state, int code, String attach) {
        NotifyUploadFileListener uploadFileListener = getListener();
        if (uploadFileListener == null) {
            return;
        }
        uploadFileListener.uploadNotify(state, code, attach);
    }

    public static void notifyListenerFor(MediaUploadTask mediaUploadTask, int state, int code, String attach) {
        mediaUploadTask.notifyListener(state, code, attach);
    }

    private void deleteTempFile(boolean isDeleteFlag, File file) {
        // Deletes only when the flag marks a temporary copy that still exists, so a file read
        // straight from the cache path is left alone; the result of delete is ignored.
        if (isDeleteFlag && file.exists()) {
            file.delete();
        }
    }

    public static void deleteTempFileFor(MediaUploadTask mediaUploadTask, boolean isDeleteFlag, File file) {
        mediaUploadTask.deleteTempFile(isDeleteFlag, file);
    }

    public static Context getContext(MediaUploadTask mediaUploadTask) {
        return mediaUploadTask.context;
    }
}
