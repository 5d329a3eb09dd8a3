/*
 * Sends a new top-level comment on an article. submitText builds a fresh bean from the stored one,
 * the typed text and locally stored user details. It then attaches a bucket name, either from the
 * cache or fetched and cached first, before addArticleCommentOperation posts the comment. Each
 * outcome that reaches the server side ends in setResultBack with false as its second argument.
 * The data field, setResultBack and the response callback are inherited from SubmitState.
 */
package com.huawei.ai.comment.submit;

import android.text.TextUtils;

import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

/**
 * 文章内容的评论
 */
public class CommentArticleState extends SubmitState {
    @Override
    public void submitText(String extraParam) {
        // With no bean set, the call returns at once and reports nothing to the callback.
        if (data == null) {
            return;
        }

        String mediaNo;
        String userId;
        int accountType;
        String trueNickName;
        // Media type, media id and user id are read from the incoming bean now, because data is
        // replaced by the newly built bean further down.
        int mediaType = data.getMediaType();
        mediaNo = data.getMediaId();
        userId = data.getUserId();
        // Reads the account type from shared preferences, defaulting to 0 when it is unset.
        accountType = PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_account_type", 0);

        trueNickName = CommentCommonUtil.getInstance().getUserNickName();
        // A new comment always starts with zero praises and not praised by the user.
        CommentDataBean.CommentBuilder builder = new CommentDataBean.CommentBuilder()
                .setContent(extraParam);
        builder.setUserId(userId)
                .setMediaId(mediaNo);
        builder.setUserNickName(trueNickName)
                .setPraised(0);
        builder.setAccountType(accountType);
        builder.setPraiseNum(0)
                .setMediaType(mediaType);

        // From here on, data holds the built bean, and the bucket callback below updates and sends
        // this same object.
        data = builder.create();

        /**
         * 设置headId
         */
        String headId = CommentCommonUtil.getInstance().getUserHeadImageId();

        data.setUserHeadImg(headId);
        String bucketName = CommentCommonUtil.getInstance().getBuckNameStr();

        // A cached bucket name skips the network lookup. A null or empty cache triggers
        // getBucketNameByUserId first.
        if (!TextUtils.isEmpty(bucketName)) {
            data.setBucketName(bucketName);
            addArticleCommentOperation(data);
        } else {
            ArticleCloudDownLoader.getInstance()
                    .getBucketNameByUserId(userId, new IBaseResponseCallback() {
                        @Override
                        public void onResponse(int errorCode, Object object) {
                            // If the bucket lookup fails nothing is sent and 100 is reported
                            // back to the response callback.
                            if (errorCode == 0) {
                                String bucketNameStr = object.toString();
                                // Caching the fetched name lets later submissions in any state
                                // skip the lookup, since all of them read getBuckNameStr first.
                                CommentCommonUtil.getInstance().setBucketNameStr(bucketNameStr);
                                data.setBucketName(bucketNameStr);
                                addArticleCommentOperation(data);
                            } else {
                                setResultBack(100, false);
                            }
                        }
                    });
        }
    }

    /**
     * Only an Integer payload with errorCode 0 passes the server code through. For example, (0, 0)
     * records event flag 1 and result 0, and (0, 3) records flag 0 and result 3. A non-zero
     * errorCode or a non-Integer payload records flag 0 and result 100. Every path records the
     * event for the media id before reporting.
     */
    private void addArticleCommentOperation(CommentDataBean finalParam) {
        ArticleCloudDownLoader.getInstance().addArticleComment(finalParam, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object responseBean) {
                if (responseBean instanceof Integer) {
                    if (errorCode == 0) {
                        int code = (int) responseBean;
                        if (code == 0) {
                            CommentCommonUtil.getInstance()
                                    .setEvent(855638273, 1,
                                            finalParam.getMediaId());
                        } else {
                            CommentCommonUtil.getInstance()
                                    .setEvent(855638273, 0, finalParam.getMediaId());
                        }
                        setResultBack(code, false);
                    } else {
                        CommentCommonUtil.getInstance()
                                .setEvent(855638273, 0, finalParam.getMediaId());
                        setResultBack(100, false);
                    }
                } else {
                    CommentCommonUtil.getInstance()
                            .setEvent(855638273, 0, finalParam.getMediaId());
                    setResultBack(100, false);
                }
            }
        });
    }
}
