/*
 * Checks that a Map's entry count lies in the inclusive min..max range of a KfsSize constraint.
 * initialize passes the annotation through ConstraintParamChecker, then stores min, max and the
 * message, so it must complete before isValid; a null map passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.size;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;
import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintParamChecker;

import java.util.Map;

public class KfsSizeValidatorForMap implements KfsConstraintValidator<KfsSize, Map> {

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

        // Reached only when the parameter check returns normally.
        this.min = kfsSize.min();
        this.max = kfsSize.max();
        this.message = StringUtil.replaceIfEmptyForSize(kfsSize, constraintName);
    }

    @Override
    public boolean isValid(Map map) {
        // value 为null，返回true
        if (map == null) {
            return true;
        }
        // size() counts key-value mappings, so each key counts once.
        int length = map.size();
        // With min 1 and max 2, a map of 2 entries passes and one of 3 fails; an empty map fails
        // whenever min is above 0.
        return length >= this.min && length <= this.max;
    }
}
