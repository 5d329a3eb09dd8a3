// Stand-in for the ads SDK's marker for types visible to SDK users: carries no behaviour.
package com.huawei.openalliance.ad.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OuterVisible {
}
