/*
 * Accepts a CharSequence with at least one character; null also passes, since isValid returns true
 * before reading its length.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForCharSequence implements KfsConstraintValidator<KfsNotEmpty, CharSequence> {
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsNotEmpty annotation) {
        // The message comes from StringUtil.replaceIfEmptyForNotEmpty, given the annotation and
        // field name; until initialize runs, getMessage returns null.
        message = StringUtil.replaceIfEmptyForNotEmpty(annotation, field);
    }

    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            return true;
        }
        // Whitespace still counts as characters, so " " passes.
        return value.length() > 0;
    }
}
