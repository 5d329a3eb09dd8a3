/*
 * Plain data holder for one signature record as kept in the local table: an id plus user, service
 * site, agreement type, country, branch, language, content tag, version, newest version, sign time
 * and three flags. It has no logic of its own. Callers fill it through setters or the full
 * constructor, and the converter in this package maps it to and from SignatureInfo.
 */
package com.huawei.commonlib.db.terms;

/**
 * 签署记录实体类
 *
 */
public class SignRecordInfo {
    /**
     * Row key. The converter does not copy it in either direction, so entities built from
     * SignatureInfo start with a null id.
     */
    private Long id;
    private String userId;

    /**
     * 所在服务地
     */
    private String serviceSite;

    /**
     * Boxed flags can be null when read back. The converter turns a null isBind into false and a
     * null isAgree into true.
     */
    private Boolean isBind;

    private Boolean isAgree;

    public String getAgrType() {
        return this.agrType;
    }

    public String getBranchId() {
        return this.branchId;
    }

    public String getContentTag() {
        return this.contentTag;
    }

    public String getCountry() {
        return this.country;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getIsAgree() {
        return this.isAgree;
    }

    public Boolean getIsBind() {
        return this.isBind;
    }

    public String getLanguage() {
        return this.language;
    }

    public Boolean getNeedSign() {
        return this.needSign;
    }

    public String getNewestVersion() {
        return this.newestVersion;
    }

    public String getServiceSite() {
        return this.serviceSite;
    }

    public String getSignTime() {
        return this.signTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }

    public void setIsBind(Boolean isBind) {
        this.isBind = isBind;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNeedSign(Boolean needSign) {
        this.needSign = needSign;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setServiceSite(String serviceSite) {
        this.serviceSite = serviceSite;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Agreement type. Together with branchId, it decides which stored record a new one replaces in
     * the manager's user-scoped save.
     */
    private String agrType;

    /**
     * Country matched by queryInfoByCountry. It is separate from serviceSite, which the
     * user-scoped queries and deletes match instead.
     */
    private String country;

    private String branchId;

    /**
     * 允许为null
     */
    private String language;

    private String contentTag;

    private String version;

    private String newestVersion;

    private String signTime;

    /**
     * A null here reads back as false through the converter.
     */
    private Boolean needSign;

    public SignRecordInfo() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public SignRecordInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments go to fields in parameter order, so swapping two String arguments still compiles
     * and silently stores values in the wrong fields.
     */
    public SignRecordInfo(Long id, String userId, String serviceSite,
                          Boolean isBind, Boolean isAgree, String agrType, String country,
                          String branchId, String language, String contentTag, String version,
                          String newestVersion, String signTime, Boolean needSign) {
        this.id = id;
        this.userId = userId;
        this.serviceSite = serviceSite;
        this.isBind = isBind;
        this.isAgree = isAgree;
        this.agrType = agrType;
        this.country = country;
        this.branchId = branchId;
        this.language = language;
        this.contentTag = contentTag;
        this.version = version;
        this.newestVersion = newestVersion;
        this.signTime = signTime;
        this.needSign = needSign;
    }
}
