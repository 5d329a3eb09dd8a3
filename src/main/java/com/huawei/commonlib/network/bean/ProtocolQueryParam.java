/*
 * Write-only request body: callers set the agreement list and the version flag. obtainVersion
 * stays false and agrInfo stays null unless set.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agreement query body: the agreements to look up and whether to return their newest versions.
 */
public class ProtocolQueryParam implements Serializable {
    private static final long serialVersionUID = 6935010392311307226L;

    private List<SignatureInfo> agrInfo;

    private boolean obtainVersion;

    public void setAgrInfo(List<SignatureInfo> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }
}
