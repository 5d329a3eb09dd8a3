// Stand-in for the ML kit's loader of a dynamically delivered analyzer module.
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

public interface IInitializer {
    /**
     * Loads the module; returns 0 when it was loaded.
     */
    int initial(Context context);

    boolean isOperational();

    boolean isLocalExisted();

    Context getDynamicContext();

    IInterface getDynamicDelegate();

    Bundle getLoadExceptionBundle();

    void release();
}
