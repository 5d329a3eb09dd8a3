package com.huawei.mirror.discover;

/**
 * Fraction resource IDs with type byte 0x0a. This field holds the ID, not the fraction itself.
 */
public final class R$fraction {

/**
    Private constructor for R$fraction class.
     */
    private R$fraction() {
    }

    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;
}
