/*
 * Holds past scores for five skin measures, each a list of FrontHistoryItem score and level pairs
 * bound to its JSON key by SerializedName. The sample in the field comment shows one, two or four
 * entries per key. Accessors store and return the list references unchanged, and a key missing
 * from the JSON leaves its list null.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrontHistoryBean {

    /**
     * skin_fineness : [{"score":230,"level":2}]
     * skin_vitality_wrinkle : [{"score":15,"level":4},{"score":80,"level":1},{"score":100,"level":1},{"score":80,"level":1}]
     * skin_vitality_panda_eye : [{"score":0,"level":2},{"score":0,"level":2},{"score":0,"level":2},{"score":0,"level":2}]
     * skin_uniformity : [{"score":3,"level":1}]
     * skin_tolerance : [{"score":110,"level":1},{"score":100,"level":1}]
     */

    @SerializedName("skin_fineness")
    private List<FrontHistoryItem> skinFineness;
    /**
     * List order follows the JSON array; nothing here reorders the entries or checks how many
     * there are.
     */
    @SerializedName("skin_vitality_wrinkle")
    private List<FrontHistoryItem> skinVitalityWrinkles;
    @SerializedName("skin_vitality_panda_eye")
    private List<FrontHistoryItem> skinVitalityPandaEyes;
    @SerializedName("skin_uniformity")
    private List<FrontHistoryItem> skinUniformities;
    @SerializedName("skin_tolerance")
    private List<FrontHistoryItem> skinTolerances;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean.
     */
    public List<FrontHistoryItem> getSkinFineness() {
        return skinFineness;
    }

    public void setSkinFineness(List<FrontHistoryItem> skinFineness) {
        this.skinFineness = skinFineness;
    }

    public List<FrontHistoryItem> getSkinVitalityWrinkles() {
        return skinVitalityWrinkles;
    }

    public void setSkinVitalityWrinkles(List<FrontHistoryItem> skinVitalityWrinkles) {
        this.skinVitalityWrinkles = skinVitalityWrinkles;
    }

    public List<FrontHistoryItem> getSkinVitalityPandaEyes() {
        return skinVitalityPandaEyes;
    }

    public void setSkinVitalityPandaEyes(List<FrontHistoryItem> skinVitalityPandaEyes) {
        this.skinVitalityPandaEyes = skinVitalityPandaEyes;
    }

    public List<FrontHistoryItem> getSkinUniformities() {
        return skinUniformities;
    }

    public void setSkinUniformities(List<FrontHistoryItem> skinUniformities) {
        this.skinUniformities = skinUniformities;
    }

    public List<FrontHistoryItem> getSkinTolerances() {
        return skinTolerances;
    }

    public void setSkinTolerances(List<FrontHistoryItem> skinTolerances) {
        this.skinTolerances = skinTolerances;
    }

    /**
     * score and level have no SerializedName, so Gson binds them to keys of the same names; the
     * two-argument constructor fills both for items built in code.
     */
    public static class FrontHistoryItem {
        /**
         * score : 230
         * level : 2
         */

        private int score;
        private int level;

        public FrontHistoryItem(int score, int level) {
            this.score = score;
            this.level = level;
        }

    }
}
