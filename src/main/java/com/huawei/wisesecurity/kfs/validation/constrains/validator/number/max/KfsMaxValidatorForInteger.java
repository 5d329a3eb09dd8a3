/*
 * Checks Integer values against the inclusive upper bound of a KfsMax constraint; initialize must
 * run first to store the bound and the message that getMessage returns, and null always passes.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.number.max;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsMaxValidatorForInteger implements KfsConstraintValidator<KfsMax, Integer> {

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
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }

        // 注意超出Integer范围的long值不能被Integer接收
        if (maxValue >= Integer.MAX_VALUE) {
            return true;
        }

        // The long bound becomes an int through its decimal string; with maxValue 10, value 10
        // passes and 11 fails.
        return value.compareTo(Integer.parseInt(maxValue + "")) <= 0;
    }
}
