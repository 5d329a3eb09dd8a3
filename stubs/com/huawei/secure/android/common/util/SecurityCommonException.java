// Stand-in for the secure-android SDK's checked exception, carrying a description.
package com.huawei.secure.android.common.util;

public class SecurityCommonException extends Exception {
    private final String msgDes;

    public SecurityCommonException(String msgDes) {
        super(msgDes);
        this.msgDes = msgDes;
    }

    public String getMsgDes() {
        return msgDes;
    }
}
