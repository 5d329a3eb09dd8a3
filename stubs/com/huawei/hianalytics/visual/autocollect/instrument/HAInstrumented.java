// Stand-in for the HiAnalytics SDK's marker for instrumented methods: carries no behaviour.
package com.huawei.hianalytics.visual.autocollect.instrument;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface HAInstrumented {
}
