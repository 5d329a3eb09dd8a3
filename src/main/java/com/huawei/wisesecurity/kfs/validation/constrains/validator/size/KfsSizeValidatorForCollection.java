/*
 * Checks that a Collection's element count lies in the inclusive min..max range of a KfsSize
 * constraint. initialize checks the annotation's parameters through ConstraintParamChecker before
 * storing min, max and the message, so it must complete before isValid is called; a null
 * collection passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.size;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintParamChecker;

import java.util.Collection;

public class KfsSizeValidatorForCollection implements KfsConstraintValidator<KfsSize, Collection> {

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

        // Reached only when the parameter check returns normally; otherwise the bounds and message
        // stay unset.
        this.min = kfsSize.min();
        this.max = kfsSize.max();
        this.message = StringUtil.replaceIfEmptyForSize(kfsSize, constraintName);
    }

    @Override
    public boolean isValid(Collection collection) {
        // value 为null，返回true
        if (collection == null) {
            return true;
        }
        int length = collection.size();
        // Both ends are inclusive: with min 1 and max 3, sizes 1 and 3 pass, 0 and 4 fail, so an
        // empty collection fails whenever min is above 0.
        return length >= this.min && length <= this.max;
    }
}
