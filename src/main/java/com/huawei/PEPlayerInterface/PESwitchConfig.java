/*
 * Groups int keys, one for each kind of switch a caller can ask for: the URL, the audio, subtitle
 * and external subtitle tracks, bandwidth and smooth bandwidth, and trick-mode forward and rewind.
 */
package com.huawei.PEPlayerInterface;

public class PESwitchConfig {
    public static final int PE_CONFIG_SWITCH_URL = 473761618;

    public static final int PE_CONFIG_SWITCH_AUDIO_TRACK = 192735132;

    public static final int PE_CONFIG_SWITCH_EXTERNAL_SUBTITLES_TRACK = 259388190;

    public static final int PE_CONFIG_SWITCH_SUBTITLES_TRACK = 494716828;

    public static final int PE_CONFIG_SWITCH_BANDWIDTH = 204309409;

    public static final int PE_CONFIG_SWITCH_BANDWIDTH_SMOOTH = 210098066;

    public static final int PE_CONFIG_SWITCH_TRICK_MODE_FORWARD = 510751772;

    public static final int PE_CONFIG_SWITCH_TRICK_MODE_REWIND = 510752545;
}
