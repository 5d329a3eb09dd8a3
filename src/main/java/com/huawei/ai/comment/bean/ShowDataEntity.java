/*
 * Represents one row of a displayed list. Each row is tagged by an int type and tied to a comment
 * id, optionally carries the comment bean, and has a head-image URL with a fetched flag.
 * isMoreDataItem judges whether the row is the more-data item for a given comment id, from that id
 * and the counts value.
 */
package com.huawei.ai.comment.bean;

/**
 * ShowDataEntity这个类用于存储展示的数据类型，包含评论，回复，加载更多
 *
 */
public class ShowDataEntity {
    private int type;
    private String commentIdStr;

    private CommentDataBean data;

    /**
     * Starts at 0, so a new row is never reported as the more-data item until setCounts gives it a
     * positive value.
     */
    private int counts = 0;
    private int commentNum;

    private String headImgHttpUrl = null;
    private boolean isHadGetImgUrl = false;

    /**
     * 构造方法
     *
     * @param type 数据类型
     * @param commentIdStr 评论id
     * @param dataBean 评论数据
     */
    public ShowDataEntity(int type, String commentIdStr, CommentDataBean dataBean) {
        this.type = type;
        this.commentIdStr = commentIdStr;
        this.data = dataBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentIdStr() {
        return commentIdStr;
    }

    public void setCommentIdStr(String commentIdStr) {
        this.commentIdStr = commentIdStr;
    }

    public CommentDataBean getData() {
        return data;
    }

    public void setData(CommentDataBean data) {
        this.data = data;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getHeadImgHttpUrl() {
        return headImgHttpUrl;
    }

    public void setHeadImgHttpUrl(String headImgHttpUrl) {
        this.headImgHttpUrl = headImgHttpUrl;
    }

    public boolean isHadGetImgUrl() {
        return isHadGetImgUrl;
    }

    public void setHadGetImgUrl(boolean hadGetImgUrl) {
        isHadGetImgUrl = hadGetImgUrl;
    }

    /**
     * 判断该item是否是加载更多按钮item
     *
     * @param commId 评论id
     * @return 是否为加载更多item
     */
    public boolean isMoreDataItem(String commId) {
        // commId must not be null, since equals is called on it, while a null commentIdStr just
        // yields false. Example: commentIdStr "c1", counts 2 and commId "c1" give true; the same
        // with counts 0 gives false.
        if (commId.equals(commentIdStr) && counts > 0) {
            return true;
        } else {
            return false;
        }
    }
}
