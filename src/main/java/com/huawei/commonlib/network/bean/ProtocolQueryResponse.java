/*
 * Agreement query answer. It adds the signed records, the newest versions and a long indication
 * value to the inherited error code and message. The lists are null when absent, and
 * growUpSignIndication is 0 unless set.
 */
package com.huawei.commonlib.network.bean;

import java.util.List;

/**
 * Answer of the agreement query: the user's signed records and the newest versions.
 */
public class ProtocolQueryResponse extends ProtocolBaseResParam {
    private static final long serialVersionUID = -3304712853408566712L;

    private List<SignatureInfo> signInfo;

    private List<SignatureInfo> versionInfo;

    private long growUpSignIndication;

    public List<SignatureInfo> getSignInfo() {
        return signInfo;
    }

    public List<SignatureInfo> getVersionInfo() {
        return versionInfo;
    }

    public long getGrowUpSignIndication() {
        return growUpSignIndication;
    }
}
