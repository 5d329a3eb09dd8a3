/*
 * Process-wide singleton holding an optional visitor verifier; verify accepts every VisitorInfo
 * while none is set and otherwise returns the verifier's isAllowed answer.
 */
package com.huawei.xcom.scheduler;

import com.huawei.xcom.scheduler.remote.service.VisitorInfo;

public final class ServiceVerifyMgr {
    private static final ServiceVerifyMgr INSTANCE = new ServiceVerifyMgr();

    private IVisitorVerifier verifier;

    private ServiceVerifyMgr() {}

    public static ServiceVerifyMgr getInstance() {
        return INSTANCE;
    }

    public void setVerifier(IVisitorVerifier verifierCb) {
        verifier = verifierCb;
    }

    public boolean verify(VisitorInfo info) {
        // Read once so the null check and the call use the same verifier even if setVerifier runs
        // meanwhile.
        IVisitorVerifier verifier = this.verifier;
        if (verifier == null) {
            return true;
        }

        return verifier.isAllowed(info);
    }
}
