/*
 * Three int codes, 1001 to 1003, labelled cache, network and forced network.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public final class DataFromKeys {
    public static final int FORCE_NETWORK = 1003;
    public static final int FROM_CACHE = 1001;
    public static final int FROM_NETWORK = 1002;
}
