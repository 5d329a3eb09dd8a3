/*
 * Builds request parameter objects for praise, reply and delete actions from comment or notify
 * beans. Caller types 10 and 20 are mapped to 1 and 2, which choose between the comment id and a
 * reply id. Any other type leaves the id unset for praise or returns null for delete. Account type
 * is read from preferences under user_account_type, with 0 as the default. The notify-based
 * builders first call setTheUserData, which overwrites the bucket name, head image id and nick
 * name held in CommentCommonUtil.
 */
package com.huawei.ai.comment.util;

import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.bean.CommentDataBean;
import com.huawei.ai.comment.bean.DeleteCommentPara;
import com.huawei.ai.comment.bean.NotifyDataBean;
import com.huawei.ai.comment.bean.PraiseData;
import com.huawei.ai.comment.bean.ReplyDataBean;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

/**
 * Request parameter factory class
 */
public class ParamsFactory {
    /** ONE_VALUE. */
    private static final int ONE_VALUE = 1;

    /** TWO_VALUE. */
    public static final int TWO_VALUE = 2;

    /**
     * create request para of add and delete praise
     *
     * @param data comment data
     * @param bucketName bucket name
     * @param type in comment or in reply
     * @return PraiseData praise data para
     */
    public static PraiseData createPraiseDataPara(CommentDataBean data, String bucketName, int type) {
        PraiseData.PraiseDataBuilder builder = new PraiseData.PraiseDataBuilder();
        // Example: type 20 maps to 2, so the id comes from the reply bean; if data is a plain
        // CommentDataBean in that case, no id is set at all.
        int typeValue = getTheParamTypeValue(type);
        builder.setType(typeValue);
        if (typeValue == ONE_VALUE) {
            builder.setId(data.getCommentId());
        } else if (typeValue == TWO_VALUE) {
            if (data instanceof ReplyDataBean) {
                builder.setId(((ReplyDataBean) data).getReplyId());
            }
        } else {
            // An unknown type still produces a praise object, with type 0 and no id.
            LogUtil.e("ParamsFactory", "typeValue  " + typeValue);
        }
        builder.setMediaId(data.getMediaId());
        // The user fields come from CommentCommonUtil, that is, the shared user state as last set,
        // not from data.
        builder.setUserNickName(CommentCommonUtil.getInstance().getUserNickName());
        builder.setUserId(CommentCommonUtil.getInstance().getUserId());
        builder.setUserHeadImg(CommentCommonUtil.getInstance().getUserHeadImageId());
        builder.setBucketName(bucketName);
        builder.setMediaType(data.getMediaType());
        // Read on every call, so a newly stored account type applies to the next request; 0 when
        // nothing is stored.
        builder.setAccountType(PreferenceUtil.instance()
                .getValue(CommonUtil.getContext(), "user_account_type", 0));
        return builder.create();
    }

    /**
     * get the Param Type Value
     *
     * @param type para type
     * @return int value
     */
    public static int getTheParamTypeValue(int type) {
        int typeValue;
        // Only 10 and 20 are recognised; everything else returns 0, which createPraiseDataPara
        // only logs.
        if (type == 10) {
            typeValue = 1;
        } else if (type == 20) {
            typeValue = 2;
        } else {
            typeValue = 0;
            LogUtil.e("ParamsFactory", "typeValue2  " + typeValue);
        }
        return typeValue;
    }

    /**
     * reply data under notify
     */
    public static ReplyDataBean generateReplyDataParas(NotifyDataBean dataBean, boolean isFromPush) {
        LogUtil.d("CommentArticle", "isFromPush: " + isFromPush + " generateReplyDataParas: " + dataBean.toString());
        // Runs before building because it updates the shared user data in CommentCommonUtil that
        // other requests read.
        setTheUserData(dataBean, isFromPush);
        int accountType = PreferenceUtil.instance().
                getValue(CommonUtil.getContext(), "user_account_type", 0);

        ReplyDataBean.ReplyBuilder builder = new ReplyDataBean.ReplyBuilder();
        // The reply targets the replied-to user: user id and bucket name come from the replied
        // side, while the nick name is the notify's own.
        builder.setUserId(dataBean.getRepliedUserId());
        builder.setMediaId(dataBean.getMediaId());
        builder.setReplyId(dataBean.getReplyId());
        builder.setCommentIdStr(dataBean.getCommentId());
        builder.setBucketName(dataBean.getRepliedBucketName());
        builder.setUserNickName(dataBean.getUserNickName());
        builder.setMediaType(dataBean.getMediaType());
        builder.setAccountType(accountType);
        CommentDataBean replyDataBean = builder.create();
        // create is typed as CommentDataBean, so the instanceof check guards the cast and falls
        // back to an empty ReplyDataBean.
        if (replyDataBean instanceof ReplyDataBean) {
            return (ReplyDataBean) replyDataBean;
        } else {
            return new ReplyDataBean();
        }
    }

    /**
     * generate praise data under notify
     */
    public static PraiseData generatePraiseDataUnderNotify(NotifyDataBean dataBean, boolean isFromPush) {
        LogUtil.d("CommentArticle", "generatePraiseDataUnderNotify: " + dataBean.toString());
        setTheUserData(dataBean, isFromPush);
        PraiseData.PraiseDataBuilder builder = new PraiseData.PraiseDataBuilder();
        // type = 2 reply type praise
        builder.setType(2);
        builder.setId(dataBean.getReplyId());
        builder.setMediaId(dataBean.getMediaId());
        // Unlike the reply builder, the nick name, head image and bucket come from the replied
        // user, while userId is the notify's own user id.
        builder.setUserNickName(dataBean.getRepliedUserNickName());
        builder.setUserId(dataBean.getUserId());
        builder.setUserHeadImg(dataBean.getRepliedUserHeadImg());
        builder.setBucketName(dataBean.getRepliedBucketName());
        builder.setMediaType(dataBean.getMediaType());
        builder.setAccountType(PreferenceUtil.instance().
                getValue(CommonUtil.getContext(),
                        "user_account_type", 0));
        return builder.create();
    }

    private static void setTheUserData(NotifyDataBean dataBean, boolean isFromPush) {
        CommentCommonUtil commonUtil = CommentCommonUtil.getInstance();
        // A push notification takes the replied bucket name and an in-app one takes the notify's
        // own; head image and nick name always come from the replied user.
        if (isFromPush) {
            commonUtil.setBucketNameStr(dataBean.getRepliedBucketName());
        } else {
            commonUtil.setBucketNameStr(dataBean.getBucketName());
        }
        commonUtil.setUserHeadImageId(dataBean.getRepliedUserHeadImg());
        commonUtil.setUserNickName(dataBean.getRepliedUserNickName());
    }

    /**
     * create the delete comment parameter
     *
     * @param data request para bean
     * @param type in comment or in reply
     * @return DeleteCommentPara delete comment para
     */
    public static DeleteCommentPara createDeleteCommentPara(CommentDataBean data, int type) {
        // Stays null for an unknown type, or for type 20 when data is not a ReplyDataBean, so
        // callers must handle a null result.
        DeleteCommentPara para = null;
        if (type == 10) {
            para = new DeleteCommentPara(data.getUserId(), data.getCommentId(), data.getMediaId());
        } else if (type == 20) {
            if (data instanceof ReplyDataBean) {
                ReplyDataBean replyData = (ReplyDataBean) data;
                // For a reply, the reply id takes the place of the comment id; userId and mediaId
                // come from data in both cases.
                para = new DeleteCommentPara(data.getUserId(), replyData.getReplyId(), data.getMediaId());
            }
        } else {
            LogUtil.e("ParamsFactory", "type" + "  " + type);
        }
        return para;
    }
}
