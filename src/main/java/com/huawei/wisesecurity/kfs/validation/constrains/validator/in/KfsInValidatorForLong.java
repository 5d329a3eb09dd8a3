/*
 * Accepts a Long only if its value appears in a KfsIn annotation's intArr, so the allowed values
 * are limited to the int range.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForLong implements KfsConstraintValidator<KfsIn, Long> {

    private List<Long> integerList;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsIn annotation) {
        integerList = new ArrayList<Long>();
        for (final int i : annotation.intArr()) {
            // Each int is boxed as a Long because List.contains uses equals, and an Integer never
            // equals a Long; without this, 5L would fail even with 5 in intArr.
            integerList.add(Long.valueOf(i));
        }
        message = StringUtil.replaceIfEmpty(annotation.message(), field + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
        // Null counts as valid, and only non-null values are looked up.
        if (value == null) {
            return true;
        }
        return integerList.contains(value);
    }
}
