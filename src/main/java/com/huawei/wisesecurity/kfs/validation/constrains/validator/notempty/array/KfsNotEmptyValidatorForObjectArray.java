/*
 * Accepts an Object array with at least one slot, or null; by Java array covariance this also
 * covers reference arrays such as String[].
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForObjectArray implements KfsConstraintValidator<KfsNotEmpty, Object[]> {
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsNotEmpty annotation) {
        // initialize must run before getMessage, which otherwise returns null.
        message = StringUtil.replaceIfEmptyForNotEmpty(annotation, field);
    }

    @Override
    public boolean isValid(Object[] value) {
        if (value == null) {
            return true;
        }
        // Slots are counted, not checked, so new Object[1], whose only slot is null, passes.
        return value.length > 0;
    }
}
