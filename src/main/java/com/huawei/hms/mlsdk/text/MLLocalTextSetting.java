package com.huawei.hms.mlsdk.text;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * Configurations for on-device OCR.
 */
public class MLLocalTextSetting {

    /**
     * Recognition mode: detect.
     */
    public static final int OCR_DETECT_MODE = 1;

    /**
     * Recognition mode: tracking.
     */
    public static final int OCR_TRACKING_MODE = 2;

    private final String language;

    private final int ocrMode;

    /**
     * Only Factory builds instances, so language is never null here and equals can dereference it
     * directly.
     */
    private MLLocalTextSetting(String language, int ocrMode) {
        this.language = language;
        this.ocrMode = ocrMode;
    }

    /**
     * Compares whether two MLLocalTextSetting objects are equal.
     *
     * @param o The object to be compared.
     * @return true if the two objects are equal; false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MLLocalTextSetting)) {
            return false;
        }
        MLLocalTextSetting options = (MLLocalTextSetting) o;
        // Language is compared first and is never null, because the factory ignores null values;
        // two settings match only when both language and mode agree.
        return language.equals(options.getLanguage()) && ocrMode == options.ocrMode;
    }

    /**
     * Obtains the language to be recognized.
     *
     * @return language.
     */
    public String getLanguage() {
        return this.language;
    }

    /**
     * Obtain the on-device text recognition mode.
     *
     * @return text recognition mode.<br>
     * For details, please refer to {@link #OCR_DETECT_MODE}, {@link #OCR_TRACKING_MODE}.<br>
     */
    public int getOCRMode() {
        return this.ocrMode;
    }

    /**
     * Returns a hash code value for the object to support hash tables.
     *
     * @return An int which is a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal settings hash alike and can serve as map
        // keys for analyzer reuse.
        return Objects.hashCode(language, ocrMode);
    }

    /**
     * Collects information for building an MLLocalTextSetting object.
     */
    public static class Factory {
        private String language;

        private int ocrMode;

        /**
         * The default constructor.
         */
        public Factory() {
            // Default language used when setLanguage is never called or is only given null.
            this.language = "rm";
            this.ocrMode = OCR_DETECT_MODE;
        }

        /**
         * Generate an MLLocalTextSetting object from a factory.
         *
         * @return An MLLocalTextSetting. For details, please refer to {@link MLLocalTextSetting}.
         */
        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(this.language, this.ocrMode);
        }

        /**
         * Set the language to be recognized. A null value is ignored.
         *
         * @param language language code, for example "zh" for Chinese, and "en" for English.
         * @return factory.
         */
        public Factory setLanguage(String language) {
            if (language != null) {
                this.language = language;
            }
            return this;
        }

        /**
         * Set the on-device recognition mode
         *
         * @param ocrMode text recognition mode.<br>
         * For details, please refer to {@link #OCR_DETECT_MODE}, {@link #OCR_TRACKING_MODE}.<br>
         * @return factory.
         */
        public Factory setOCRMode(int ocrMode) {
            // Any value other than 1 or 2, including 0 or negatives, falls back to detect mode
            // instead of being rejected, so the built setting always holds a known mode.
            if (ocrMode == OCR_DETECT_MODE || ocrMode == OCR_TRACKING_MODE) {
                this.ocrMode = ocrMode;
            } else {
                SmartLog.d("RecognizerOptions",
                    "ocrMode should be either 1 for OCR_DETECT_MODE or 2 for OCR_TRACKING_MODE, set ocrMode OCR_DETECT_MODE.");
                this.ocrMode = OCR_DETECT_MODE;
            }
            return this;
        }
    }
}
