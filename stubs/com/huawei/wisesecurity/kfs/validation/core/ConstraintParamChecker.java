// Stand-in for the KFS constraint parameter check: a size range must have 0 <= min <= max.
package com.huawei.wisesecurity.kfs.validation.core;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public final class ConstraintParamChecker {
    private ConstraintParamChecker() {
    }

    public static void checkSizeParam(KfsSize kfsSize) throws KfsValidationException {
        if (kfsSize.min() < 0) {
            throw new KfsValidationException("KfsSize min must not be negative: " + kfsSize.min());
        }
        if (kfsSize.max() < kfsSize.min()) {
            throw new KfsValidationException(
                    "KfsSize max " + kfsSize.max() + " must not be less than min " + kfsSize.min());
        }
    }
}
