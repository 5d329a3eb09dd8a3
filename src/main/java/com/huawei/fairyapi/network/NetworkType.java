/*
 * Restricts annotated strings to five network kinds, checked only by lint since retention is
 * source-level; NONE is the value sent on network loss and compared to show the status view.
 */
package com.huawei.fairyapi.network;

import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@StringDef(value = {NetworkType.MOBILE, NetworkType.ALL, NetworkType.WIFI, NetworkType.NONE, NetworkType.OTHER})
@Target(value = {ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
    String MOBILE = "MOBILE";
    String ALL = "ALL";
    String WIFI = "WIFI";
    String NONE = "NONE";
    String OTHER = "OTHER";
}
