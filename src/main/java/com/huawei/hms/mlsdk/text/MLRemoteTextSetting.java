package com.huawei.hms.mlsdk.text;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configurations for cloud OCR.
 */
public class MLRemoteTextSetting {
    /**
     * Text density: loose.
     */
    public final static int OCR_LOOSE_SCENE = 1;

    /**
     * Text density: compact.
     */
    public final static int OCR_COMPACT_SCENE = 2;

    /**
     * Text border type: NGON, polygon border.
     */
    public final static String NGON = "NGON";

    /**
     * Text border type: ARC, arc border.
     */
    public final static String ARC = "ARC";

    private final List<String> languageList;
    private final int textDensityScene;
    private final boolean enableFingerprintVerification;
    private final String borderType;

    private MLRemoteTextSetting(List<String> languageList, int textDensityScene,
                               boolean enableFingerprintVerification,String borderType) {
        // A null list becomes an empty list, so getLanguageList and equals never see null.
        if (languageList == null) {
            this.languageList = new ArrayList<>();
        } else {
            // The list is kept by reference, so later changes to the caller's list show up in this
            // setting and change its equality and hash.
            this.languageList = languageList;
        }
        this.textDensityScene = textDensityScene;
        this.enableFingerprintVerification = enableFingerprintVerification;
        this.borderType=borderType;
    }

    /**
     * Compares whether two MLRemoteTextSetting objects are equal.
     *
     * @param o The object to be compared.
     * @return true if the two objects are equal; false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MLRemoteTextSetting)) {
            return false;
        }
        MLRemoteTextSetting options = (MLRemoteTextSetting) o;
        // Text density is not compared, so settings that differ only in density count as equal.
        // Border types are compared by reference, which matches when both use the NGON or ARC
        // constants.
        if (languageList.equals(options.getLanguageList())&&this.borderType==options.borderType
                &&this.enableFingerprintVerification==options.enableFingerprintVerification){
            return true;
        }
        return false;
    }

    public  String getBorderType() {
        return this.borderType;
    }

    /**
     * Obtains the language list.
     *
     * @return language list.
     */
    public List<String> getLanguageList() {
        return this.languageList;
    }

    /**
     * Obtain the text density of on-cloud text recognition.
     *
     * @return text density.<br>
     * For details, please refer to {@link #OCR_COMPACT_SCENE}, {@link #OCR_LOOSE_SCENE}.<br>
     */
    public int getTextDensityScene() {
        return this.textDensityScene;
    }

    /**
     * Returns a hash code value for the object to support hash tables.
     *
     * @return An int which is a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with border type included twice, so equal
        // settings still hash alike.
        return Objects.hashCode(languageList,borderType,enableFingerprintVerification,borderType);
    }

    /**
     * Whether fingerprint verification is enabled.
     *
     * @return true if fingerprint verification is enabled; false otherwise.
     */
    public final boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }

    /**
     * Collects information for building an MLRemoteTextSetting; defaults are loose density, no
     * fingerprint verification and NGON borders.
     */
    public static class Factory {
        private List<String> languageList;
        private int textType;
        private boolean enableFingerprintVerification;
        private String borderType;

        /**
         * The default constructor.
         */
        public Factory() {
            this.languageList = new ArrayList<>();
            this.textType = OCR_LOOSE_SCENE;
            this.enableFingerprintVerification = false;
            this.borderType = NGON;
        }

        /**
         * Generate an MLRemoteTextSetting object from a factory.
         *
         * @return An MLRemoteTextSetting. For details, please refer to {@link MLRemoteTextSetting}.
         */
        public MLRemoteTextSetting create() {
            // The factory's list is passed by reference, so reusing the factory after create
            // shares that list with the built setting.
            return new MLRemoteTextSetting(this.languageList, this.textType,
                    this.enableFingerprintVerification,this.borderType);
        }

        /**
         * Enable fingerprint verification
         * @return factory.
         */
        public Factory enableFingerprintVerification() {
            this.enableFingerprintVerification = true;
            return this;
        }

        /**
         * Set the language list. A null list is ignored; the list is sorted in place.
         *
         * @param languageList language codes, for example "zh" for Chinese, and "en" for English.
         * @return factory.
         */
        public Factory setLanguageList(List<String> languageList) {
            // With a null argument, the existing list is still sorted. Sorting gives lists with
            // the same languages in any order an equal value, since list equality depends on
            // order.
            if (languageList != null) {
                this.languageList = languageList;
            }
            // Sorts the caller's own list in place; a list that cannot be modified throws here.
            Collections.sort(this.languageList);
            return this;
        }


        /**
         * Text border type: ARC, arc border, default NGON
         *
         * @param borderType text border type, either NGON or ARC
         * @return factory
         * */
        public Factory setBorderType(String borderType){
            // No validation: null or any other string is stored as given.
            this.borderType=borderType;
            return  this;
        }

        /**
         * Set the text density scene.
         * @param textType text density.<br>
         * For details, please refer to {@link #OCR_COMPACT_SCENE}, {@link #OCR_LOOSE_SCENE}.<br>
         * @return factory.
         */
        public Factory setTextDensityScene(int textType) {
            // Values other than 1 or 2 fall back to loose density.
            if (textType == OCR_LOOSE_SCENE || textType == OCR_COMPACT_SCENE) {
                this.textType = textType;
            } else {
                SmartLog.d("MLRemoteTextSetting-RecognizerOptions",
                    "ModelType should be either 1 for TYPE_LOOSE or "
                        + "2 for TYPE_COMPACT, set ModelType TYPE_LOOSE.");
                this.textType = OCR_LOOSE_SCENE;
            }
            return this;
        }
    }
}
