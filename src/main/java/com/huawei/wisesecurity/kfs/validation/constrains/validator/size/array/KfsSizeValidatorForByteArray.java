/*
 * Checks that a byte array's length lies in the inclusive min..max range of a KfsSize constraint.
 * initialize runs ConstraintParamChecker on the annotation before storing min, max and the
 * message, so it must complete before isValid is called; a null array passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.size.array;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintParamChecker;

public class KfsSizeValidatorForByteArray implements KfsConstraintValidator<KfsSize, byte[]> {

    private String message;

    private int min;

    private int max;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String constraintName, KfsSize kfsSize) throws KfsValidationException {
        // check param
        ConstraintParamChecker.checkSizeParam(kfsSize);

        // Reached only if the parameter check returns normally; otherwise the bounds and message
        // stay unset.
        this.min = kfsSize.min();
        this.max = kfsSize.max();
        this.message = StringUtil.replaceIfEmptyForSize(kfsSize, constraintName);
    }

    @Override
    public boolean isValid(byte[] bytes) {
        // value 为null，返回true
        if (bytes == null) {
            return true;
        }
        int length = bytes.length;
        // Both ends are inclusive: with min 16 and max 32, lengths 16 and 32 pass while 15 and 33
        // fail; an empty array fails whenever min is above 0.
        return length >= this.min && length <= this.max;
    }
}
