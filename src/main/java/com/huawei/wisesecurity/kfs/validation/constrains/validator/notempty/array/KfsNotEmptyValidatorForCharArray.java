/*
 * Accepts a char array with at least one element, or null, checking only its length.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForCharArray implements KfsConstraintValidator<KfsNotEmpty, char[]> {
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsNotEmpty annotation) {
        // The message is built from the annotation and field name, and each call to initialize
        // replaces it.
        message = StringUtil.replaceIfEmptyForNotEmpty(annotation, field);
    }

    @Override
    public boolean isValid(char[] value) {
        if (value == null) {
            return true;
        }
        // Whitespace counts, so {' '} passes and new char[0] fails.
        return value.length > 0;
    }
}
