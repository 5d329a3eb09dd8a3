/*
 * Accepts a Short only if its value appears in a KfsIn annotation's intArr, which is stored as a
 * list of Integer.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForShort implements KfsConstraintValidator<KfsIn, Short> {

    private List<Integer> integerList;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsIn annotation) {
        // An empty intArr leaves the list empty, so every non-null value then fails.
        integerList = new ArrayList<Integer>();
        for (final int i : annotation.intArr()) {
            integerList.add(i);
        }
        message = StringUtil.replaceIfEmpty(annotation.message(), field + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Short value) {
        if (value == null) {
            return true;
        }
        // The cast makes the short box as an Integer; a boxed Short never equals an Integer, so
        // (short) 3 would fail even with 3 in intArr.
        return integerList.contains((int) value);
    }
}
