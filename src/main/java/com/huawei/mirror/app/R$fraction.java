/*
 * Holds one fraction resource ID, read through Resources.getFraction with base and parent
 * multipliers.
 */
package com.huawei.mirror.app;

public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7F0A0000;

    private R$fraction() {
    }
}
