// Stand-in for the KFS validation constraint: the annotated value's size must lie in [min, max].
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KfsSize {
    String message() default "";

    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
