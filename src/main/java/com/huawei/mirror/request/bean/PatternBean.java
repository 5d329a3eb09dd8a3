/*
 * Describes one texture style: its name, a preview picture url, a compressed archive url, a check
 * code and an intensity, all kept as strings. clone makes a shallow copy, and because every field
 * is an immutable String, the copy can be changed through its setters without affecting the
 * original.
 */
package com.huawei.mirror.request.bean;

import androidx.annotation.NonNull;

public class PatternBean implements Cloneable {

    /**
     * 纹理样式名称
     */
    private String patternName;

    /**
     * 纹理样式图片url
     */
    private String patternPicUrl;

    /**
     * The check code is stored exactly as given; this class neither computes nor verifies it.
     */
    private String fileCheckCode;

    /**
     * intensity is held as a String, so a caller that needs a number parses it itself.
     */
    private String intensity;

    /**
     * 纹理样式文件压缩包url
     */
    private String patternZip;

    public String getFileCheckCode() {
        return fileCheckCode;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getPatternName() {
        return patternName;
    }

    public String getPatternPicUrl() {
        return patternPicUrl;
    }

    public String getPatternZip() {
        return patternZip;
    }

    public void setFileCheckCode(String fileCheckCode) {
        this.fileCheckCode = fileCheckCode;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public void setPatternPicUrl(String patternPicUrl) {
        this.patternPicUrl = patternPicUrl;
    }

    public void setPatternZip(String patternZip) {
        this.patternZip = patternZip;
    }

    /**
     * Object.clone copies every field. The cast holds because super.clone returns an object of the
     * same runtime class. Since the class implements Cloneable, the declared
     * CloneNotSupportedException is not thrown, but callers must still handle it.
     */
    @NonNull
    @Override
    public PatternBean clone() throws CloneNotSupportedException {
        return (PatternBean) super.clone();
    }
}
