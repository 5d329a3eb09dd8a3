/*
 * Holds a weather request body: a list of ability entries, each pairing an ability id with an
 * intent category id, plus a priority setting. Every member is a plain accessor with no
 * validation.
 */
package com.huawei.commonlib.weather.params;

import java.util.ArrayList;

/**
 * 天气请求
 *
 */
public class WeatherDataParams {
    private ArrayList<Ability> abilities;
    /**
     * Kept as text rather than a boolean, and nothing here checks its value.
     */
    private String needPriority;

    public ArrayList<Ability> getAbilities() {
        return abilities;
    }

    public String getNeedPriority() {
        return needPriority;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAbilities.
     */
    public void setAbilities(ArrayList<Ability> abilities) {
        this.abilities = abilities;
    }

    public void setNeedPriority(String needPriority) {
        this.needPriority = needPriority;
    }

    public static class Ability {
        private String abilityId;
        private String intentCategoryId;

        public Ability(String abilityId, String intentCategoryId) {
            this.abilityId = abilityId;
            this.intentCategoryId = intentCategoryId;
        }

        public String getAbilityId() {
            return abilityId;
        }

        public String getIntentCategoryId() {
            return intentCategoryId;
        }

        public void setAbilityId(String abilityId) {
            this.abilityId = abilityId;
        }

        public void setIntentCategoryId(String intentCategoryId) {
            this.intentCategoryId = intentCategoryId;
        }
    }
}
