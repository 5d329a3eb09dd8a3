/*
 * Checks that a char array's length lies in the inclusive min..max range of a KfsSize constraint.
 * initialize runs ConstraintParamChecker on the annotation before storing min, max and the
 * message, so it must complete before isValid is called; a null array passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.size.array;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintParamChecker;

public class KfsSizeValidatorForCharArray implements KfsConstraintValidator<KfsSize, char[]> {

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
    public boolean isValid(char[] chars) {
        // value 为null，返回true
        if (chars == null) {
            return true;
        }
        int length = chars.length;
        // Length counts char units, not code points; with min 2 and max 4, lengths 2 and 4 pass
        // while 1 and 5 fail.
        return length >= this.min && length <= this.max;
    }
}
