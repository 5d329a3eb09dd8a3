/*
 * Catalog entry parsed from the diagnose asset JSON and looked up by traceId.
 */
package com.huawei.oneKey;

public class DiagnoseNode {
    public String description;
    public String descriptionEnglish;
    public int errorCode;
    public String solution;
    public String solutionEnglish;
    public String status;
    public String traceId;
}
