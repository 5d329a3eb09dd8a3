/*
 * Request body for signing agreements: it carries the list of SignatureInfo entries that the
 * caller sets before the object is serialized.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Agreement sign body.
 */
public class ProtocolSignParam implements Serializable {
    private static final long serialVersionUID = -1874566125014930437L;

    private List<SignatureInfo> signInfo;

    public void setSignInfo(List<SignatureInfo> signInfo) {
        this.signInfo = signInfo;
    }
}
