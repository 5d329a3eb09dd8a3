/*
 * Holds six passport fields as nullable strings and converts them between Gson JSON, an Android
 * Bundle and another Passport. In the Bundle the int "card_type" is 1 and every string key starts
 * with "passport_". fromBundle rejects any other tag, so it and toBundle must keep the same keys
 * and tag for a round trip to restore every field.
 */
package com.huawei.hiai.vision.visionkit.text;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

public class Passport extends Card {


    /**
     * Copies all six fields from card only when it is a Passport; null or any other Card subtype
     * leaves this object unchanged.
     */
    @Override
    public void setCard(Card card) {
        if (card instanceof Passport) {
            Passport other = (Passport) card;
            this.setName(other.getName());
            this.setPinyin(other.getPinyin());
            this.setId(other.getId());
            this.setSex(other.getSex());
            this.setBirthDate(other.getBirthDate());
            this.setValidDate(other.getValidDate());
        }

    }

    /**
     * name
     */
    @SerializedName("name")
    private String mName;
    /**
     * pinyin
     */
    @SerializedName("pinyin")
    private String mPinyin;
    /**
     * id
     */
    @SerializedName("id")
    private String mId;
    /**
     * birthDate
     */
    @SerializedName("birthDate")
    private String mBirthDate;
    /**
     * sex
     */
    @SerializedName("sex")
    private String mSex;
    /**
     * validDate
     */
    @SerializedName("validDate")
    private String mValidDate;


    /**
     * getName
     *
     * @return name
     */
    public String getName() {
        return mName;
    }

    /**
     * set name
     *
     * @param name String
     */
    public void setName(String name) {
        // Stores the argument unchecked; a null is kept and later written to the Bundle as null.
        mName = name;
    }

    /**
     * get pinyin
     *
     * @return getPinyin
     */

    public String getPinyin() {
        return mPinyin;
    }

    /**
     * set pinyin
     *
     * @param pinyin String
     */
    public void setPinyin(String pinyin) {
        mPinyin = pinyin;
    }


    /**
     * get id
     *
     * @return id
     */
    public String getId() {
        return mId;
    }

    /**
     * set id
     *
     * @param id String
     */
    public void setId(String id) {
        this.mId = id;
    }


    /**
     * get birthDate
     *
     * @return birthDate
     */
    public String getBirthDate() {
        return mBirthDate;
    }

    /**
     * set birthDate
     *
     * @param birthDate String
     */
    public void setBirthDate(String birthDate) {
        this.mBirthDate = birthDate;
    }


    /**
     * get sex
     *
     * @return sex
     */
    public String getSex() {
        return mSex;
    }

    /**
     * set sex
     *
     * @param sex String
     */
    public void setSex(String sex) {
        this.mSex = sex;
    }

    /**
     * get validDate
     *
     * @return valid_date
     */
    public String getValidDate() {
        return mValidDate;
    }

    /**
     * set validDate
     *
     * @param validDate String
     */
    public void setValidDate(String validDate) {
        this.mValidDate = validDate;
    }


    /**
     * Always returns a new Passport. For a null Bundle, or one whose "card_type" is not 1, every
     * field stays null. Since getInt gives 0 for a missing key, an untagged Bundle is rejected
     * too, as is one written by IDCard.
     */
    public static Passport fromBundle(Bundle bnd) {
        Passport passport = new Passport();
        if (bnd == null || bnd.getInt("card_type") != 1) {
            return passport;
        }
        passport.setName(bnd.getString("passport_name"));
        passport.setPinyin(bnd.getString("passport_pinyin"));
        passport.setId(bnd.getString("passport_id"));
        passport.setSex(bnd.getString("passport_sex"));
        passport.setBirthDate(bnd.getString("passport_birthDate"));
        // Any key absent from a correctly tagged Bundle leaves its field null.
        passport.setValidDate(bnd.getString("passport_validDate"));

        return passport;
    }

    @Override
    public Bundle toBundle() {
        Bundle bnd = new Bundle();
        // Tag 1 pairs with the check in fromBundle; Bundle lookups are by key, so writing sex
        // before id here does not affect reading.
        bnd.putInt("card_type", 1);
        bnd.putString("passport_name", mName);
        bnd.putString("passport_pinyin", mPinyin);
        bnd.putString("passport_sex", mSex);
        bnd.putString("passport_id", mId);
        bnd.putString("passport_birthDate", mBirthDate);
        bnd.putString("passport_validDate", mValidDate);
        return bnd;
    }
}
