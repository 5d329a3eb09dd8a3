/*
 * Accepts a raw Map with at least one entry, or null, which returns true before size is read.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Map;

public class KfsNotEmptyValidatorForMap implements KfsConstraintValidator<KfsNotEmpty, Map> {
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsNotEmpty annotation) {
        // The message is stored per instance, so getMessage returns null until initialize has run.
        message = StringUtil.replaceIfEmptyForNotEmpty(annotation, field);
    }

    @Override
    public boolean isValid(Map value) {
        if (value == null) {
            return true;
        }
        // A map with one entry whose value is null still has size 1 and passes.
        return value.size() > 0;
    }
}
