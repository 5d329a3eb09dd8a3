// Stand-in for the ML kit's dynamic module loader: no analyzer module can be loaded here, so each reports it is unavailable.
package com.huawei.hms.mlsdk.mlvision;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * Each method here reports failure: initial returns -1, with no context or delegate, and the
 * bundle carries -1 under "errcode" plus the module name.
 */
final class UnavailableModule implements IInitializer {
    private static final int MODULE_UNAVAILABLE = -1;
    private static final String ERROR_CODE = "errcode";

    private final String moduleName;

    UnavailableModule(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public int initial(Context context) {
        return MODULE_UNAVAILABLE;
    }

    @Override
    public boolean isOperational() {
        return false;
    }

    @Override
    public boolean isLocalExisted() {
        return false;
    }

    @Override
    public Context getDynamicContext() {
        return null;
    }

    @Override
    public IInterface getDynamicDelegate() {
        return null;
    }

    @Override
    public Bundle getLoadExceptionBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ERROR_CODE, MODULE_UNAVAILABLE);
        bundle.putString("module", moduleName);
        return bundle;
    }

    @Override
    public void release() {
    }
}
