package com.huawei.motion;

/**
 * R$fraction
 */
public final class R$fraction {
    /**
     * R$fraction Construct function
     */
    private R$fraction() {
    }

    /**
     * hwprogressbar_comet_tail_alpha_transfer_factor
     */
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;
}
