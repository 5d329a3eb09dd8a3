/*
 * Holds one SKIN_RED_SPOT_BEAN row as read and written by SkinRedSpotBeanDao. Every field is
 * boxed, so each can be null and is then stored as SQL NULL, except that the table declares
 * columnId NOT NULL.
 */
package com.huawei.commonlib.db.redspot;

public class SkinRedSpotBean {

    /**
     * 主键
     */
    private Long id;

    /**
     * 栏目ID
     */
    private String columnId;

    /**
     * 专辑ID
     */
    private String skinAlbumId;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 更新时间
     */
    private Long updateTime;

    /**
     * 是否点击过
     */
    private Boolean isRead;

    public String getColumnId() {
        return columnId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the boxed flag, which is null for rows whose IS_READ column is NULL, so callers that
     * negate it directly can throw on unboxing.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public String getSkinAlbumId() {
        return skinAlbumId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setSkinAlbumId(String skinAlbumId) {
        this.skinAlbumId = skinAlbumId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public SkinRedSpotBean(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the cursor column order that readEntity uses, with id first.
     */
    public SkinRedSpotBean(Long id, String columnId, String skinAlbumId,
        Long createTime, Long updateTime, Boolean isRead) {
        this.id = id;
        this.columnId = columnId;
        this.skinAlbumId = skinAlbumId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isRead = isRead;
    }

    /**
     * Leaves every field null.
     */
    public SkinRedSpotBean() {
    }

}
