/*
 * Holds a single fraction resource identifier as a compile-time int constant.
 */
package com.huawei.mirror.uvdetect.api;

/**
 * fraction资源索引类
 *
 */
public final class R$fraction {
    private R$fraction() {
    }

    /**
     * hwprogressbar_comet_tail_alpha_transfer_factor
     */
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;
}
