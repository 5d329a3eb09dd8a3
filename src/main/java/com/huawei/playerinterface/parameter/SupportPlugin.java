/*
 * Maps each listed plugin's string name to an integer type, with a static lookup that checks the
 * names of the three constants in declaration order.
 */
package com.huawei.playerinterface.parameter;

import android.text.TextUtils;

public enum SupportPlugin {
    /**
     * Two entries share type 1, so a lookup result of 1 cannot be told apart from an unknown name.
     */
    RENDER_ARVR_HUAWEI("wiseplayer_audio_render_arvr_huawei", 1),
    DECODER_MHM1_FRAUNHOFER("wiseplayer_audio_decoder_mhm1_fraunhofer", 1),
    DETECTOR_DANMU_HUAWEI("wiseplayer_video_detect_media", 0);

    private String pluginName;
    private int pluginType;

    private SupportPlugin(String name, int type) {
        this.pluginName = name;
        this.pluginType = type;
    }

    public String getPluginName() {
        return this.pluginName;
    }

    public int getPluginType() {
        return this.pluginType;
    }

    /**
     * A null name matches none of the non-null names, so it gets the fallback.
     */
    public static int getPluginType(String name) {
        if (TextUtils.equals(name, RENDER_ARVR_HUAWEI.getPluginName())) {
            return RENDER_ARVR_HUAWEI.getPluginType();
        }
        if (TextUtils.equals(name, DECODER_MHM1_FRAUNHOFER.getPluginName())) {
            return DECODER_MHM1_FRAUNHOFER.getPluginType();
        }
        if (TextUtils.equals(name, DETECTOR_DANMU_HUAWEI.getPluginName())) {
            return DETECTOR_DANMU_HUAWEI.getPluginType();
        }
        // Unknown plugin names fall back to type 1
        return 1;
    }
}
