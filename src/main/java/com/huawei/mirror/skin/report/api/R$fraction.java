package com.huawei.mirror.skin.report.api;

/**
 * Fraction resource IDs use type byte 0x0A. For example, 2131361792 = 0x7F0A0000.
 */
public final class R$fraction {
    private R$fraction() {
    }

    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;
}
