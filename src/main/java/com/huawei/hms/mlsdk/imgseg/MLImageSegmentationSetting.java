package com.huawei.hms.mlsdk.imgseg;

import java.util.Arrays;

/**
 * Image segmentation custom parameter settings.
 *
 */
public class MLImageSegmentationSetting {
    /**
     * Single portrait segmentation.
     */
    public final static int BODY_SEG = 0;

    /**
     * Multi-image segmentation and simple ambient light estimation.
     */
    public final static int IMAGE_SEG = 1;

    /**
     * Hair segmentation.
     */
    public final static int HAIR_SEG = 2;

    /**
     * Type of the analyzer.
     */
    private final int analyzerType;

    /**
     * Whether to enable the multi-thread concurrency algorithm for precise segmentation.
     * is or not.
     */
    private final boolean isExact;

    /**
     * Output scene.
     */
    private final int scene;

    /**
     * Return the type of the analyzer.
     */
    public int getAnalyzerType() {
        return analyzerType;
    }

    /**
     * Return the output scene.
     */
    public int getScene() {
        return scene;
    }

    /**
     * return whether to enable the multi-thread concurrency algorithm for precise segmentation.
     * is or not.
     */
    public boolean isExact() {
        return isExact;
    }

    /**
     * The argument order (scene, isExact, analyzerType) differs from the field declaration order,
     * so check positions when editing the Factory call.
     */
    private MLImageSegmentationSetting(int scene, boolean isExact, int analyzerType) {
        this.analyzerType = analyzerType;
        this.isExact = isExact;
        this.scene = scene;
    }

    /**
     * Equality covers all three fields because the analyzer cache in MLImageSegmentationAnalyzer
     * uses settings as part of its map key; adding a field without including it here would merge
     * distinct configurations.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MLImageSegmentationSetting)) {
            return false;
        }
        MLImageSegmentationSetting setting = (MLImageSegmentationSetting) object;
        return setting.analyzerType == this.analyzerType && setting.isExact == this.isExact
            && setting.scene == this.scene;
    }

    @Override
    public int hashCode() {
        // The hash must use the same fields as equals to keep cache lookups consistent.
        return Arrays.hashCode(new Object[]{analyzerType, isExact, scene});
    }

    /**
     * Set the image segmentation analyser.
     */
    public static class Factory {
        private boolean isExact;
        private int analyzerType;
        private int scene;

        /**
         * The defaults are exact segmentation, single portrait type and all outputs. The setters
         * accept any int without range checks.
         */
        public Factory() {
            this.isExact = true;
            this.analyzerType = BODY_SEG;
            this.scene = MLImageSegmentationScene.ALL;
        }

        /**
         * Set the type of image semantic segmentation analyzer
         */
        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        /**
         * Set whether to enable the multi-thread concurrency algorithm for precise segmentation. is
         * or not.
         */
        public Factory setExact(boolean isExact) {
            this.isExact = isExact;
            return this;
        }

        /**
         * Set scene
         */
        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(this.scene, this.isExact, this.analyzerType);
        }
    }
}
