/*
 * Process-wide singleton holding an optional reconnect condition; with none set, isAllowReconnect
 * returns true, otherwise the condition decides.
 */
package com.huawei.xcom.scheduler;

public class ServiceReconnectMgr {
    private static final ServiceReconnectMgr INSTANCE = new ServiceReconnectMgr();

    private IReconnectCondition condition;

    private ServiceReconnectMgr() {}

    public static ServiceReconnectMgr getInstance() {
        return INSTANCE;
    }

    public boolean isAllowReconnect() {
        // Read once into a local so a concurrent reset to null cannot land between the check and
        // the call.
        IReconnectCondition condition = this.condition;
        if (condition == null) {
            return true;
        }

        return condition.isAllow();
    }

    public void setReconnectCondition(IReconnectCondition condition) {
        this.condition = condition;
    }
}
