/*
 * Holds the generated integer resource id for the app_name string.
 */
package com.huawei.dynamicanimation;

public final class R$string {
    public static final int app_name = 2131951748;

    private R$string() {
    }
}
