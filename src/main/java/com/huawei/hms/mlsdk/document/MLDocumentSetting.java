package com.huawei.hms.mlsdk.document;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The configuration object for document detection and data extraction.
 */
public class MLDocumentSetting {
    /**
     * The list reference from the Factory is kept as is. Changing that list later changes this
     * setting's equals and hashCode while it is a key in the analyzer cache.
     */
    private final List<String> possibleLanguages;
    private final boolean enableFingerprintVerification;
    private final String borderType;
    private MLDocumentSetting(List<String> possibleLanguages,
                              boolean enableFingerprintVerification,
                              String borderType) {
        if (possibleLanguages == null) {
            this.possibleLanguages = new ArrayList<>();
        } else {
            this.possibleLanguages = possibleLanguages;
        }
        this.enableFingerprintVerification = enableFingerprintVerification;
        // Any value other than "ARC" or "NGON" is silently replaced by "NGON". A null borderType
        // throws NullPointerException here.
        if (borderType.equals("ARC") || borderType.equals("NGON")) {
            this.borderType = borderType;
        } else {
            this.borderType = "NGON";
        }
    }

    /**
     * Obtain the border format parameter in the current setting.
     *
     * @return Returns the current border format parameter. Valid values are "ARC"
     * and "NGON". The default border format is "NGON".
     */
    public String getBorderType() {
        return borderType;
    }

    /**
     * Obtain a list of language codes in the current setting.
     *
     * @return Returns the current list of languages. The default is an empty list.
     */
    public List<String> getLanguageList() {
        return possibleLanguages;
    }

    public final boolean isEnableFingerprintVerification() {
        return enableFingerprintVerification;
    }

    /**
     * Uses the same three fields as equals(). Settings serve as cache keys in MLDocumentAnalyzer.
     */
    @Override
    public int hashCode() {
        Object[] objects = new Object[]{this.possibleLanguages, this.enableFingerprintVerification, this.borderType};
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof MLDocumentSetting)) {
            return false;
        } else {
            MLDocumentSetting compareObj = (MLDocumentSetting)obj;
            // List equality is order-sensitive, so ["en","zh"] and ["zh","en"] are different
            // settings and get separate analyzers.
            if (this.possibleLanguages.equals(compareObj.getLanguageList()) && this.enableFingerprintVerification == compareObj.enableFingerprintVerification && this.borderType.equals(compareObj.borderType)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static class Factory {
        private List<String> hintedLanguages = new ArrayList<>();
        private boolean enableFingerprintVerification = false;
        private String borderType = "NGON";
        /**
         * Set a list of expected languages for document text detection.
         *
         * @param languageIds List of language codes.
         * @return Returns this {@link Factory} object.
         */
        public Factory setLanguageList(List<String> languageIds) {
            // A null list becomes empty, so a built setting never holds null languages.
            this.hintedLanguages = languageIds;
            if (languageIds == null) {
                this.hintedLanguages = new ArrayList<>();
            }
            return this;
        }

        /**
         * Sets whether to enable fingerprint verification for the project. By default, fingerprint verification is not enabled. If fingerprint verification is enabled, fingerprint verification will be performed for every detection.
         * @return Returns this {@link Factory} object.
         */
        public Factory enableFingerprintVerification() {
            this.enableFingerprintVerification = true;
            return this;
        }

        /**
         * Set the border format parameter for document text detection. The default border format is "NGON".
         *
         * @param borderType coordinates format, the valid value is "ARC" or "NGON"
         * @return Returns this {@link Factory} object.
         */
        public Factory setBorderType(String borderType) {
            // The match is case-sensitive, so "arc" falls back to "NGON". A null argument throws
            // NullPointerException.
            if (borderType.equals("ARC") || borderType.equals("NGON")) {
                this.borderType = borderType;
            } else {
                this.borderType = "NGON";
            }
            return this;
        }

        /**
         * Create an {@link MLDocumentSetting} object.
         *
         * @return Returns {@link MLDocumentSetting} object.
         */
        public MLDocumentSetting create() {
            return new MLDocumentSetting(this.hintedLanguages, this.enableFingerprintVerification, this.borderType);
        }
    }
}
