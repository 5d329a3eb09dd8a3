/*
 * Resolves download URLs for user head images in a list of comments or notifications, then hands
 * the list to a UI callback. Each incoming list is copied into a field, and every entry not yet
 * marked as having its URL fetched starts an asynchronous request through ArticleCloudDownLoader.
 * Each response stores the URL, marks the entry done and scans the list again. The list goes to
 * the registered callback only when a scan finds no unfinished entry. The comment and notify paths
 * keep separate lists and callbacks but follow the same steps.
 */
package com.huawei.ai.comment.util;

import android.text.TextUtils;

import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.NotifyDataBean;
import com.huawei.ai.comment.bean.NotifyItemEntity;
import com.huawei.ai.comment.bean.ShowDataEntity;
import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment HeadImage Util
 */
public class HeadImageUrlHelper {
    /** CommentDataShowCallBack. */
    public interface CommentDataShowCallBack {
        void commentListResponseData(List<ShowDataEntity> commentDataList);

    }

    public interface NotifyDataShowCallBack {
        /**
         * notify Response Data
         */
        void commentNotifyResponseData(List<NotifyItemEntity> notifyItemList);
    }

    /**
     * Working list that the response callbacks write back into by index and that the completion
     * scan reads; each call to setHeadImageHttpUrlIntoData replaces its contents.
     */
    private List<ShowDataEntity> commentDataList = new ArrayList<ShowDataEntity>();

    private List<NotifyItemEntity> notifyItemList = new ArrayList<NotifyItemEntity>();

    /**
     * Receives the finished comment list; when null, the scans still run but nothing is delivered.
     */
    private CommentDataShowCallBack commentCallBack;

    private NotifyDataShowCallBack notifyCallBack;

    /**
     * set Comment Show CallBack
     */
    public void setCommentShowCallBack(CommentDataShowCallBack showCallBack) {
        this.commentCallBack = showCallBack;
    }

    /**
     * set Notify CallBack
     */
    public void setNotifyCallBack(NotifyDataShowCallBack callBack) {
        this.notifyCallBack = callBack;
    }

    /**
     * set Head Image Http Url Into Data
     */
    public void setHeadImageHttpUrlIntoData(List<ShowDataEntity> dataList) {
        // Only the list is copied; the entries are the caller's own objects, so the flags and URLs
        // set on them are visible through the caller's list too.
        commentDataList.clear();
        commentDataList.addAll(dataList);
        int size = commentDataList.size();
        // An empty list goes straight to the scan, which finds no unfinished entry and delivers
        // the empty list.
        if (size == 0) {
            checkTheListDataIsOk();
            return;
        }
        LogUtil.d("CommentArticle", "setHeadImageHttpUrlIntoData: " + size);
        // If every entry was already done, no response will ever trigger the scan, so it is run
        // once after the loop instead.
        boolean hasRequested = false;
        for (int i = 0; i < size; i++) {
            // index and entity are final so the response callback can write the entry back to the
            // same position.
            final int index = i;
            final ShowDataEntity entity = commentDataList.get(i);
            final CommentDataBean data = entity.getData();
            LogUtil.d("CommentArticle", "setHeadImageHttpUrlIntoData: " + index);
            if (!entity.isHadGetImgUrl()) {
                String bucketName = data.getBucketName();
                String userHeadImg = data.getUserHeadImg();
                hasRequested = true;
                setTheCommentHeadImageView(userHeadImg, bucketName, entity, index);
            }
        }
        if (!hasRequested) {
            checkTheListDataIsOk();
        }
    }

    private void setTheCommentHeadImageView(String userHeadImg, String bucketName, final ShowDataEntity entity,
        final int index) {
        // An entry with no head image id is marked done without a request, so it never holds up
        // delivery of the list.
        if (TextUtils.isEmpty(userHeadImg)) {
            entity.setHadGetImgUrl(true);
            // The bounds check skips the write-back when the working list has shrunk since the
            // request started, for example after a later call with a shorter list.
            if (index < commentDataList.size()) {
                commentDataList.set(index, entity);
            }
            checkTheListDataIsOk();
            return;
        }
        IBaseResponseCallback urlCallBack = new IBaseResponseCallback() {
            @Override
            public void onResponse(int resultCode, Object responseData) {
                // A non-zero result leaves the URL unset but still marks the entry done, so a
                // failed lookup does not keep the list from being delivered.
                if (resultCode == 0) {
                    String headImgUrl = (String) responseData;
                    entity.setHeadImgHttpUrl(headImgUrl);
                }
                entity.setHadGetImgUrl(true);
                if (index < commentDataList.size()) {
                    commentDataList.set(index, entity);
                }
                checkTheListDataIsOk();
            }
        };
        ArticleCloudDownLoader.getInstance().getNspFileDownloadUrl(userHeadImg, bucketName, urlCallBack);
    }

    private void checkTheListDataIsOk() {
        // Finds the first entry still waiting, with -1 meaning all are done; for three entries
        // where only the second is unfinished, the scan stops at index 1 and nothing is delivered
        // yet.
        int index = -1;
        for (int i = 0; i < commentDataList.size(); i++) {
            ShowDataEntity entity = commentDataList.get(i);
            if (!entity.isHadGetImgUrl()) {
                index = i;
                break;
            }
        }
        LogUtil.d("CommentArticle", "checkTheListDataOk index: " + index);
        if (index < 0) {
            if (commentCallBack != null) {
                commentCallBack.commentListResponseData(commentDataList);
            }
        }
    }

    /**
     * set all the Notify ItemHead Image
     */
    public void setNotifyItemHeadImage(List<NotifyItemEntity> list) {
        // Same flow as the comment path, applied to notify entries and the notify callback.
        notifyItemList.clear();
        notifyItemList.addAll(list);

        int size = notifyItemList.size();
        if (size == 0) {
            checkTheNotifyListDataIsOk();
            return;
        }
        boolean hasRequested = false;
        for (int i = 0; i < size; i++) {
            final int index = i;
            final NotifyItemEntity entity = notifyItemList.get(i);
            final NotifyDataBean dataBean = entity.getDataBean();
            if (!entity.isHadGetImgUrl()) {
                String bucketName = dataBean.getBucketName();
                String userHeadImgId = dataBean.getUserHeadImg();
                LogUtil.d("CommentArticle", "setNotifyItemHeadImage bucketName: " + bucketName + " userHeadImgId: "
                        + userHeadImgId);
                hasRequested = true;
                getNotifyHeadImageHttpUrl(bucketName, userHeadImgId, entity, index);
            }
        }
        if (!hasRequested) {
            checkTheNotifyListDataIsOk();
        }
    }

    private void getNotifyHeadImageHttpUrl(String bucketName, String userHeadImgId, final NotifyItemEntity entity,
        final int index) {
        // An empty id is marked done at once, as in the comment path.
        if (TextUtils.isEmpty(userHeadImgId)) {
            entity.setHadGetImgUrl(true);
            notifyItemList.set(index, entity);
            checkTheNotifyListDataIsOk();
            return;
        }
        IBaseResponseCallback urlResponseCallBack = new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object respObject) {
                // The response is used only when it is a String; any other outcome still marks the
                // entry done.
                if (errorCode == 0 && respObject instanceof String) {
                    String headImgUrl = (String) respObject;
                    entity.setHeadImgHttpUrl(headImgUrl);
                }
                entity.setHadGetImgUrl(true);
                if (index < notifyItemList.size()) {
                    notifyItemList.set(index, entity);
                }
                checkTheNotifyListDataIsOk();
            }
        };
        ArticleCloudDownLoader.getInstance().getNspFileDownloadUrl(userHeadImgId, bucketName, urlResponseCallBack);
    }

    private void checkTheNotifyListDataIsOk() {
        int index = -1;
        for (int i = 0; i < notifyItemList.size(); i++) {
            NotifyItemEntity notifyEntity = notifyItemList.get(i);
            if (!notifyEntity.isHadGetImgUrl()) {
                index = i;
                break;
            }
        }
        LogUtil.d("CommentArticle", "checkTheNotifyListDataIsOk index: " + index);
        if (index < 0) {
            if (notifyCallBack != null) {
                notifyCallBack.commentNotifyResponseData(notifyItemList);
            }
        }
    }
}
