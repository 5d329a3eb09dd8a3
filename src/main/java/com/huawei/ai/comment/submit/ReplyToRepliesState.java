/*
 * Sends a reply to an existing reply. It acts only when the stored bean is a ReplyDataBean. That
 * reply's author, nickname and reply id become the replied-to fields, and the bean is then
 * overwritten with the current user and text. After the bucket name step, addReply2ReplyOperation
 * posts it through the same addReply call used for first-level replies. Results go back with true,
 * as in ReplyCommentsState, but events are keyed by reply id rather than comment id.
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
 * 回复文章的回复评论
 */
public class ReplyToRepliesState extends SubmitState {
    @Override
    public void submitText(String content) {
        // With no bean set, nothing is sent and the callback is not called.
        if (data == null) {
            return;
        }

        // A plain CommentDataBean fails this check, so submitting in this state with a first-level
        // comment bean does nothing and reports nothing.
        if (data instanceof ReplyDataBean) {
            ReplyDataBean replyDataPara;
            int mediaType = data.getMediaType();
            int accountType = PreferenceUtil.instance()
                    .getValue(CommonUtil.getContext(), "user_account_type", 0);
            ReplyDataBean.ReplyBuilder builder = new ReplyDataBean.ReplyBuilder();

            /**
             * 设置被回复人
             */
            builder.setRepliedUserNickName(data.getUserNickName());
            // The cast is guarded by the instanceof check above. The replied-to id and user come
            // from this reply and must be read before the setters below overwrite its author.
            ReplyDataBean dataPara = (ReplyDataBean) data;
            builder.setRepliedUserId(dataPara.getUserId());
            builder.setRepliedId(dataPara.getReplyId());
            builder.setMediaType(mediaType);

            // The sender is the current user from CommentCommonUtil. The bean still names the
            // author of the reply being answered until the next setters run.
            String userId = CommentCommonUtil.getInstance()
                    .getUserId();

            /**
             * 设置headId
             */
            String headId = CommentCommonUtil.getInstance()
                    .getUserHeadImageId();

            // These setters change the bean held by the state, which is also the caller's object,
            // so it now describes the outgoing reply.
            data.setUserId(userId);
            data.setUserNickName(CommentCommonUtil.getInstance()
                    .getUserNickName());
            data.setUserHeadImg(headId);
            data.setContent(content);
            data.setAccountType(accountType);

            builder.setCommentDataBean(data);
            CommentDataBean dataBean = builder.create();
            // Nothing is sent and nothing is reported unless the builder produced a ReplyDataBean.
            if (dataBean instanceof ReplyDataBean) {
                replyDataPara = (ReplyDataBean) dataBean;
                String bucketName = CommentCommonUtil.getInstance()
                        .getBuckNameStr();

                // A non-empty cached bucket name is used directly. Otherwise it is fetched, cached
                // and attached before sending.
                if (!TextUtils.isEmpty(bucketName)) {
                    replyDataPara.setBucketName(bucketName);
                    addReply2ReplyOperation(replyDataPara);
                } else {
                    ArticleCloudDownLoader.getInstance()
                            .getBucketNameByUserId(userId, new IBaseResponseCallback() {
                                @Override
                                public void onResponse(int errorCode, Object object) {
                                    // On a failed bucket lookup nothing is sent and a failure
                                    // result is passed back.
                                    if (errorCode == 0) {
                                        String bucketNameStr = object.toString();
                                        CommentCommonUtil.getInstance()
                                                .setBucketNameStr(bucketNameStr);
                                        replyDataPara.setBucketName(bucketNameStr);
                                        addReply2ReplyOperation(replyDataPara);
                                    } else {
                                        setResultBack(100, true);
                                    }
                                }
                            });
                }


            }
        }
    }

    /**
     * The rules match ReplyCommentsState: an Integer payload with errorCode 0 forwards the server
     * code, and every other case reports 100. Event 855638274 is keyed by the reply id, for
     * example (0, 0) gives flag 1 and result 0.
     */
    private void addReply2ReplyOperation(ReplyDataBean replyDataPara) {


        LogUtil.d("CommentArticle", "第二次回复 submitText: " + replyDataPara.toString());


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
                                            replyDataPara.getReplyId());
                        } else {
                            CommentCommonUtil.getInstance()
                                    .setEvent(855638274,
                                            0,
                                            replyDataPara.getReplyId());
                        }
                        setResultBack(code, true);
                    } else {
                        // On this branch the result is reported before the event is recorded, the
                        // reverse of the other branches, so the callback runs first.
                        setResultBack(100, true);
                        CommentCommonUtil.getInstance()
                                .setEvent(855638274,
                                        0,
                                        replyDataPara.getReplyId());
                    }
                } else {
                    CommentCommonUtil.getInstance()
                            .setEvent(855638274,
                                    0,
                                    replyDataPara.getReplyId());
                    setResultBack(100, true);
                }
            }
        });
    }
}
