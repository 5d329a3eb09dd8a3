/*
 * Text configuration for table recognition that sets the engine type to 196614 when constructed.
 */
package com.huawei.hiai.vision.visionkit.text.config;

public class TableConfiguration extends BaseTextConfiguration {
    private static final String TAG = "TextConfiguration";

    public TableConfiguration() {
        setEngineType(196614);
    }
}
