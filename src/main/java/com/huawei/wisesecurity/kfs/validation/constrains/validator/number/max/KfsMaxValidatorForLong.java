/*
 * Checks Long values against the inclusive upper bound of a KfsMax constraint; initialize stores
 * the bound and the message that getMessage returns, and must run before isValid.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.number.max;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

/**
 * Description: 目标值可以为null
 */
public class KfsMaxValidatorForLong implements KfsConstraintValidator<KfsMax, Long> {

    private long maxValue;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String constraintName, KfsMax kfsMax) {
        this.message = StringUtil.replaceIfEmptyForMax(kfsMax, constraintName);
        this.maxValue = kfsMax.value();
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }

        // Both sides are long, so no range guard is needed; with maxValue 10, value 10 gives
        // compareTo 0 and passes, while 11 fails.
        return value.compareTo(maxValue) <= 0;
    }
}
