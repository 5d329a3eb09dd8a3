/*
 * Accepts a String only if it equals one of a KfsIn annotation's strArr entries; matching uses
 * String.equals, so it is exact and case-sensitive.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.in;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

import java.util.Arrays;
import java.util.List;

public class KfsInValidatorForString implements KfsConstraintValidator<KfsIn, String> {

    private List<String> stringList;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String field, KfsIn annotation) {
        // Arrays.asList gives a fixed-size list view over the array, which is enough because the
        // list is only read by contains.
        stringList = Arrays.asList(annotation.strArr());
        message = StringUtil.replaceIfEmpty(annotation.message(), field + " must in strArr:" + Arrays.toString(annotation.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        // Null is valid, and an empty strArr rejects every non-null value.
        if (value == null) {
            return true;
        }
        return stringList.contains(value);
    }
}
