/*
 * Holds one makeup pattern record as nine nullable boxed fields with plain getters and setters.
 * MakeupPatternBeanDao maps each field to a column of MAKEUP_PATTERN_BEAN. Its readEntity builds
 * instances through the full constructor, and its bindValues reads the getters to fill insert and
 * update statements.
 */
package com.huawei.commonlib.db.dao;

public class MakeupPatternBean {

    /**
     * Null means the record has not been stored yet: MakeupPatternDbManager.save inserts when this
     * is null and updates otherwise, and the DAO writes the new row id back here after an insert.
     */
    private Long id;

    /**
     * Must be non-null before saving, because the column is NOT NULL and bindValues binds it
     * without a null check; MakeupPatternDbManager.find looks records up by this value.
     */
    private String patternName;

    private String resDir;

    private String patternZip;

    private String sha256;

    private Integer tryCount;

    private String patternPic;

    private Long createTime;

    /**
     * MakeupPatternDbManager.findAccessTimeLast orders by this value ascending and returns the row
     * with the smallest one.
     */
    private Long accessTime;

    public MakeupPatternBean() {
    }

    public MakeupPatternBean(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, ordinals 0 to 8, which is the order readEntity
     * passes cursor values in.
     */
    public MakeupPatternBean(Long id, String patternName, String resDir,
            String patternZip, String sha256, Integer tryCount, String patternPic,
            Long createTime, Long accessTime) {
        this.id = id;
        this.patternName = patternName;
        this.resDir = resDir;
        this.patternZip = patternZip;
        this.sha256 = sha256;
        this.tryCount = tryCount;
        this.patternPic = patternPic;
        this.createTime = createTime;
        this.accessTime = accessTime;
    }

    public Long getAccessTime() {
        return this.accessTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getPatternName() {
        return this.patternName;
    }

    public String getPatternPic() {
        return this.patternPic;
    }

    public String getPatternZip() {
        return this.patternZip;
    }

    public String getResDir() {
        return this.resDir;
    }

    public String getSha256() {
        return this.sha256;
    }

    public Integer getTryCount() {
        return this.tryCount;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public void setPatternPic(String patternPic) {
        this.patternPic = patternPic;
    }

    public void setPatternZip(String patternZip) {
        this.patternZip = patternZip;
    }

    public void setResDir(String resDir) {
        this.resDir = resDir;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setTryCount(Integer tryCount) {
        this.tryCount = tryCount;
    }

}
