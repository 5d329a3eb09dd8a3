/*
 * Holds a single int identifier for a fraction resource, not the fraction itself.
 */
package com.huawei.mirror.common;

public final class R$fraction {

    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

    private R$fraction() {
    }
}
