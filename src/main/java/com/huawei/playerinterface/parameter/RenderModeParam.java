/*
 * Integer constants for two render modes, in a class that cannot be instantiated.
 */
package com.huawei.playerinterface.parameter;

public final class RenderModeParam {
    public static final int RENDER_MODE_DIRECT = 0;
    public static final int RENDER_MODE_OPENGLES = 1;

    private RenderModeParam() {
    }
}
