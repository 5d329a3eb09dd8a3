// Stand-in for the KFS validator contract: set up from a constraint annotation, then checks values.
package com.huawei.wisesecurity.kfs.validation.constrains.validator;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public interface KfsConstraintValidator<A extends Annotation, T> {
    void initialize(String fieldName, A annotation) throws KfsValidationException;

    boolean isValid(T value);

    String getMessage();
}
