package com.huawei.xcom.scheduler.remote.service;

/**
 * Information about the requester of the remote service method, including the user ID and process ID.
 *
 */
public class VisitorInfo {
    // 调用者的用户过ID，是Android用来安全认证的身份标识。
    private int uid;
    // 调用者进程的进程ID
    private int pid;

    /**
     * Default constructor leaves uid and pid at zero.
     */
    public VisitorInfo() {
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Generates information about remote service call initiators.
     *
     * @param uid User ID
     * @param pid Process ID
     */
    public VisitorInfo(int uid, int pid) {
        this.uid = uid;
        this.pid = pid;
    }
}
