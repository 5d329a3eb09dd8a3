/*
 * Row object for the PICTURE_FRAME_BEAN table, mapped column by column by PictureFrameBeanDao.
 * Every field is a boxed type, so a NULL column reads back as null rather than zero.
 */
package com.huawei.commonlib.db.dao;

public class PictureFrameBean {

    /**
     * A null id marks a bean not yet stored: PictureFrameDbManager.save inserts it, and the DAO
     * then sets id to the new row id.
     */
    private Long id;

    private Long fileLength;

    private String fileName;

    private Long accessTime;

    public PictureFrameBean() {}

    public PictureFrameBean(Long id, Long fileLength, String fileName, Long accessTime) {
        this.id = id;
        this.fileLength = fileLength;
        this.fileName = fileName;
        this.accessTime = accessTime;
    }

    public PictureFrameBean(Long id) {
        this.id = id;
    }

    public Long getAccessTime() {
        return accessTime;
    }

    public Long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getId() {
        return id;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
