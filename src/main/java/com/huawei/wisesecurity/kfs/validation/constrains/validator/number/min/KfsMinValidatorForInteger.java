/*
 * Checks Integer values against the inclusive lower bound of a KfsMin constraint; initialize must
 * run first to store the bound and the message that getMessage returns, and null always passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.number.min;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsMinValidatorForInteger implements KfsConstraintValidator<KfsMin, Integer> {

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
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }

        // 注意超出Integer范围的long值不能被Integer接收
        if (minValue >= Integer.MAX_VALUE) {
            return false;
        }

        // The long bound becomes an int through its decimal string; with minValue 5, value 5 gives
        // compareTo 0 and passes, while 3 gives a negative result and fails.
        return value.compareTo(Integer.parseInt(minValue + "")) >= 0;
    }
}
