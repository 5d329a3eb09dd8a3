/*
 * Pairs each age mode with its code: null for ALL and "1" for KID.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

public enum AgeMode {
    ALL(null),
    KID("1");
    
    String ageMode;

    AgeMode(String ageMode) {
        this.ageMode = ageMode;
    }

    public String getAgeMode() {
        return this.ageMode;
    }
}
