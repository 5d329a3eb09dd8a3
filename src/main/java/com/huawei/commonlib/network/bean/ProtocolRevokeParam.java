/*
 * Request body for revoking agreements: the caller sets a list of RevokeInfo entries, one per
 * agreement, and the object is then serialized.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agreement revoke body.
 */
public class ProtocolRevokeParam implements Serializable {
    private static final long serialVersionUID = 4406125731263866853L;

    private List<RevokeInfo> revokeInfo;

    public void setRevokeInfo(List<RevokeInfo> revokeInfo) {
        this.revokeInfo = revokeInfo;
    }
}
