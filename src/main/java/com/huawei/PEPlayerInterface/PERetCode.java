package com.huawei.PEPlayerInterface;

/**
 * PE return code
 */
public class PERetCode {

    /**
     * Operation succeeded
     */
    public static final int DMP_SUCCESS = 0;

    /**
     * Operation Failed
     */
    public static final int DMP_FAILED = -1;

    /**
     * Failed to perform operation since PE is not initialized yet
     */
    public static final int DMP_FAILED_INIT = -2;

    /**
     * Failed to perform operation since ongoing recording task is running
     */
    public static final int DMP_FAILED_IN_RECORDING = -3;
}
