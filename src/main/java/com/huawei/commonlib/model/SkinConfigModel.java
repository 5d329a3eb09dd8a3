/*
 * Holds the skin settings for one phone type, with one Configuration of two float parameters per
 * skin feature, laid out for Gson. Fields whose JSON key is snake_case carry @SerializedName with
 * that key, and the rest are read under their own field names. Any feature missing from the parsed
 * JSON stays null, so callers must expect null from each getter. toString prints every field and
 * delegates each nested value to Configuration.toString.
 */
package com.huawei.commonlib.model;

import com.google.gson.annotations.SerializedName;

public class SkinConfigModel {

    /**
     * Gson reads this field from the key panda_eye; red, acne, pores, wrinkle and spot carry no
     * annotation and so are matched by their exact field names.
     */
    @SerializedName("panda_eye")
    private Configuration pandaEye;
    /**
     * The only plain string field; it is not a Configuration and is what tells one model apart
     * from another in a list of configs.
     */
    @SerializedName("phone_type")
    private String phoneType;
    private Configuration red;
    @SerializedName("black_head")
    private Configuration blackHead;
    private Configuration acne;
    private Configuration pores;
    @SerializedName("nasolabial_fold")
    private Configuration nasolabialFold;
    private Configuration wrinkle;
    @SerializedName("skin_color")
    private Configuration skinColor;
    @SerializedName("eye_bags")
    private Configuration eyeBags;
    private Configuration spot;

    public Configuration getAcne() {
        return acne;
    }

    public Configuration getBlackHead() {
        return blackHead;
    }

    public Configuration getEyeBags() {
        return eyeBags;
    }

    public Configuration getNasolabialFold() {
        return nasolabialFold;
    }

    public Configuration getPandaEye() {
        return pandaEye;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public Configuration getPores() {
        return pores;
    }

    public Configuration getRed() {
        return red;
    }

    public Configuration getSkinColor() {
        return skinColor;
    }

    public Configuration getSpot() {
        return spot;
    }

    public Configuration getWrinkle() {
        return wrinkle;
    }

    public void setAcne(Configuration acne) {
        this.acne = acne;
    }

    public void setBlackHead(Configuration blackHead) {
        this.blackHead = blackHead;
    }

    public void setEyeBags(Configuration eyeBags) {
        this.eyeBags = eyeBags;
    }

    public void setNasolabialFold(Configuration nasolabialFold) {
        this.nasolabialFold = nasolabialFold;
    }

    public void setPandaEye(Configuration pandaEye) {
        this.pandaEye = pandaEye;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPores(Configuration pores) {
        this.pores = pores;
    }

    public void setRed(Configuration red) {
        this.red = red;
    }

    public void setSkinColor(Configuration skinColor) {
        this.skinColor = skinColor;
    }

    public void setSpot(Configuration spot) {
        this.spot = spot;
    }

    public void setWrinkle(Configuration wrinkle) {
        this.wrinkle = wrinkle;
    }

    /**
     * Prints null for any feature that was not set or parsed, and phoneType in single quotes.
     */
    @Override
    public String toString() {
        return "SkinConfigModel{" + "phoneType='" + phoneType + '\'' + ", pores=" + pores + ", spot=" + spot + ", acne="
                + acne + ", wrinkle=" + wrinkle + ", red=" + red + ", blackHead=" + blackHead + ", nasolabialFold="
                + nasolabialFold + ", pandaEye=" + pandaEye + ", eyeBags=" + eyeBags + ", skinColor=" + skinColor + '}';
    }

    /**
     * Static nested, so it can be created without an enclosing SkinConfigModel, which is what lets
     * Gson build each feature value on its own.
     */
    public static class Configuration {
        /**
         * Both parameters are plain floats with no range check, and they stay 0.0 when the JSON
         * object for the feature lacks the key.
         */
        private float param1;
        private float param2;

        public float getParam1() {
            return param1;
        }

        public float getParam2() {
            return param2;
        }

        public void setParam1(float param1) {
            this.param1 = param1;
        }

        public void setParam2(float param2) {
            this.param2 = param2;
        }

        @Override
        public String toString() {
            return "Configuration{" + "param1=" + param1 + ", param2=" + param2 + '}';
        }
    }
}
