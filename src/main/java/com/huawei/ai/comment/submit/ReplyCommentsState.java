/*
 * Sends a reply to a top-level comment. submitText treats the stored bean as the comment being
 * answered and copies that comment's author into the replied-to fields of a ReplyBuilder. It then
 * overwrites the same bean with the current user, text and account type and passes it to the
 * builder. After the same cached-or-fetched bucket name step used for article comments,
 * addReply2CommentOperation posts the reply. Results are passed back with true as the second
 * argument.
 */
package com.huawei.ai.comment.submit;

import android.text.TextUtils;

import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

/**
 * 回复文章的评论
 */
public class ReplyCommentsState extends SubmitState {
    @Override
    public void submitText(String content) {
        // Without a bean the method returns silently and nothing is reported.
        if (data == null) {
            return;
        }
        int mediaType = data.getMediaType();
        int accountType = PreferenceUtil.instance()
                .getValue(CommonUtil.getContext(), "user_account_type", 0);

        LogUtil.d("CommentArticle1", "回复文章的评论 submitText: " + accountType);
        ReplyDataBean replyDataPara;
        ReplyDataBean.ReplyBuilder builder = new ReplyDataBean.ReplyBuilder();

        /**
         * 设置被回复人
         */
        builder.setRepliedUserId(data.getUserId());
        // The replied-to user id and nickname must be read here, before the setters below replace
        // the bean's author with the current user. Otherwise the reply would target the current
        // user.
        builder.setRepliedUserNickName(data.getUserNickName());
        builder.setMediaType(mediaType);

        /**
         * 设置headId
         */
        String headId = CommentCommonUtil.getInstance()
                .getUserHeadImageId();
        // The sender's id comes from CommentCommonUtil rather than from the bean, which at this
        // point still names the author being replied to.
        String userId = CommentCommonUtil.getInstance()
                .getUserId();

        // These setters change the bean passed in through setDataBean itself, so the caller's
        // object now describes the outgoing reply.
        data.setUserId(userId);
        data.setUserHeadImg(headId);
        data.setContent(content);
        data.setAccountType(accountType);
        data.setUserNickName(CommentCommonUtil.getInstance()
                .getUserNickName());

        builder.setCommentDataBean(data);
        CommentDataBean dataBean = builder.create();
        LogUtil.d("CommentArticle1", "回复文章的评论 submitText: " + dataBean.getAccountType());
        // create() is declared to return CommentDataBean. If it returns anything other than a
        // ReplyDataBean, nothing is sent and no result is reported.
        if (dataBean instanceof ReplyDataBean) {
            replyDataPara = (ReplyDataBean) dataBean;
            String bucketName = CommentCommonUtil.getInstance()
                    .getBuckNameStr();

            // Uses the cached bucket name when one is present, and otherwise fetches it by the
            // current user's id.
            if (!TextUtils.isEmpty(bucketName)) {
                replyDataPara.setBucketName(bucketName);
                addReply2CommentOperation(replyDataPara);
            } else {
                ArticleCloudDownLoader.getInstance()
                        .getBucketNameByUserId(userId, new IBaseResponseCallback() {
                            @Override
                            public void onResponse(int errorCode, Object object) {
                                // On a failed bucket lookup the reply is not sent and a failure
                                // result reaches the callback.
                                if (errorCode == 0) {
                                    String bucketNameStr = object.toString();
                                    // Storing the fetched name lets later comments and replies
                                    // skip the lookup.
                                    CommentCommonUtil.getInstance()
                                            .setBucketNameStr(bucketNameStr);
                                    replyDataPara.setBucketName(bucketNameStr);
                                    addReply2CommentOperation(replyDataPara);
                                } else {
                                    setResultBack(100, true);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Event 855638274 is recorded against the comment id. The outcome rules match the article
     * path: (0, 0) gives flag 1 and result 0, (0, 5) gives flag 0 and result 5, and a non-Integer
     * payload gives flag 0 and result 100.
     */
    private void addReply2CommentOperation(ReplyDataBean replyDataPara) {


        // toString() runs on the bean to build the log message, so the full reply content is
        // logged at debug level.
        LogUtil.d("CommentArticle", "回复文章的评论 submitText: " + replyDataPara.toString());
        LogUtil.d("CommentArticle", "回复文章的评论 submitText: " + replyDataPara.getAccountType());


        ArticleCloudDownLoader.getInstance().addReply(replyDataPara, new IBaseResponseCallback() {
            @Override
            public void onResponse(int errorCode, Object responseBean) {
                if (responseBean instanceof Integer) {
                    if (errorCode == 0) {
                        int code = (int) responseBean;
                        if (code == 0) {
                            CommentCommonUtil.getInstance()
                                    .setEvent(855638274,
                                            1,
                                            replyDataPara.getCommentId());
                        } else {
                            CommentCommonUtil.getInstance()
                                    .setEvent(855638274,
                                            0,
                                            replyDataPara.getCommentId());
                        }
                        setResultBack(code, true);
                    } else {
                        CommentCommonUtil.getInstance()
                                .setEvent(855638274,
                                        0,
                                        replyDataPara.getCommentId());
                        setResultBack(100, true);
                    }
                } else {
                    CommentCommonUtil.getInstance()
                            .setEvent(855638274,
                                    0,
                                    replyDataPara.getCommentId());
                    setResultBack(100, true);
                }
            }
        });
    }
}
