/*
 * Checks Long values against the inclusive lower bound of a KfsMin constraint; initialize stores
 * the bound and the message that getMessage returns, and must run before isValid, which lets null
 * pass.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.number.min;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsMinValidatorForLong implements KfsConstraintValidator<KfsMin, Long> {

    private String message;

    private long minValue;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String constraintName, KfsMin kfsMin) {
        this.message = StringUtil.replaceIfEmptyForMin(kfsMin, constraintName);
        this.minValue = kfsMin.value();
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }

        // The comparison stays in long range, so any bound works; with minValue -1, value -1
        // passes and -2 fails.
        return value.compareTo(minValue) >= 0;
    }
}
