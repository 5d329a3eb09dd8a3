/*
 * Accepts a raw Collection holding at least one element, or null, for which isValid returns true
 * without calling size.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Collection;

public class KfsNotEmptyValidatorForCollection implements KfsConstraintValidator<KfsNotEmpty, Collection> {
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsNotEmpty annotation) {
        message = StringUtil.replaceIfEmptyForNotEmpty(annotation, field);
    }

    @Override
    public boolean isValid(Collection value) {
        if (value == null) {
            return true;
        }
        // Only the collection's own count is used, so a list holding just a null element, such as
        // [null], still passes.
        return value.size() > 0;
    }
}
