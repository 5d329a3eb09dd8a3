/*
 * Checks that a CharSequence's length lies in the inclusive min..max range of a KfsSize
 * constraint. initialize runs the annotation through ConstraintParamChecker before copying min,
 * max and the message, so it must complete before isValid is used; null values pass.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.size;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintParamChecker;

public class KfsSizeValidatorForCharSequence implements KfsConstraintValidator<KfsSize, CharSequence> {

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

        // These assignments are reached only if the parameter check returns normally.
        this.min = kfsSize.min();
        this.max = kfsSize.max();
        this.message = StringUtil.replaceIfEmptyForSize(kfsSize, constraintName);
    }

    @Override
    public boolean isValid(CharSequence charSequence) {
        // value 为null，返回true
        if (charSequence == null) {
            return true;
        }
        // length() counts UTF-16 chars, so a character outside the Basic Multilingual Plane adds
        // 2.
        int length = charSequence.length();
        // With min 2 and max 4, lengths 2 and 4 pass while 1 and 5 fail; an empty sequence fails
        // whenever min is above 0.
        return length >= this.min && length <= this.max;
    }
}
