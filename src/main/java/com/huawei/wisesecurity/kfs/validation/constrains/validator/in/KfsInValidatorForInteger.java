/*
 * Accepts an Integer only if it appears in a KfsIn annotation's intArr; initialize builds the
 * allowed list and message once, then isValid and getMessage read them.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForInteger implements KfsConstraintValidator<KfsIn, Integer> {

    private List<Integer> integerList;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsIn annotation) {
        // initialize must run before isValid, or contains is called on a null list and throws
        // NullPointerException.
        integerList = new ArrayList<Integer>();
        for (final int i : annotation.intArr()) {
            integerList.add(i);
        }
        // For field "mode" and intArr {1, 2}, the default text built here is "mode must in
        // intArr:[1, 2]".
        message = StringUtil.replaceIfEmpty(annotation.message(), field + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }
        return integerList.contains(value);
    }
}
