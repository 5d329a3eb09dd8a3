package com.huawei.hiai.vision.visionkit.text;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

public class IDCard extends Card {
    /**
     * type
     */
    @SerializedName("type")
    private String mType;

    /**
     * name
     */
    @SerializedName("name")
    private String mName;

    /**
     * gender
     */
    @SerializedName("gender")
    private String mGender;

    /**
     * nation
     */
    @SerializedName("nation")
    private String mNation;

    /**
     * id
     */
    @SerializedName("id")
    private String mId;

    /**
     * birthday
     */
    @SerializedName("birthday")
    private String mBirthday;

    /**
     * address
     */
    @SerializedName("address")
    private String mAddress;

    /**
     * organization
     */
    @SerializedName("organization")
    private String mOrganization;

    /**
     * expiration
     */
    @SerializedName("expiration")
    private String mExpiration;


    /**
     * get type
     *
     * @return type
     */
    public String getType() {
        return mType;
    }

    /**
     * set type
     *
     * @param type String
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * get name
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
        this.mName = name;
    }

    /**
     * get gender
     *
     * @return gender
     */
    public String getGender() {
        return mGender;
    }

    /**
     * set gender
     *
     * @param gender String
     */
    public void setGender(String gender) {
        this.mGender = gender;
    }

    /**
     * get nation
     *
     * @return nation
     */
    public String getNation() {
        return mNation;
    }

    /**
     * set nation
     *
     * @param nation String
     */
    public void setNation(String nation) {
        this.mNation = nation;
    }

    /**
     * get birthday
     *
     * @return birthday
     */
    public String getBirthday() {
        return mBirthday;
    }

    /**
     * set birthday
     *
     * @param birthday String
     */
    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    /**
     * get address
     *
     * @return address
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * set address
     *
     * @param address String
     */
    public void setAddress(String address) {
        this.mAddress = address;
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
     * get organization
     *
     * @return organization
     */
    public String getOrganization() {
        return mOrganization;
    }

    /**
     * set organization
     *
     * @param organization String
     */
    public void setOrganization(String organization) {
        this.mOrganization = organization;
    }

    /**
     * get expiration
     *
     * @return expiration
     */
    public String getExpiration() {
        return mExpiration;
    }

    /**
     * set expiration
     *
     * @param expiration String
     */
    public void setExpiration(String expiration) {
        this.mExpiration = expiration;
    }

    @Override
    public void setCard(Card card) {
        // A null argument or a different Card subtype fails instanceof, so nothing is copied and
        // the current values stay.
        if (card instanceof IDCard) {
            IDCard other = (IDCard) card;
            this.setName(other.getName());
            this.setGender(other.getGender());
            this.setId(other.getId());
            this.setNation(other.getNation());
            this.setBirthday(other.getBirthday());
            this.setAddress(other.getAddress());
            this.setOrganization(other.getOrganization());
            this.setExpiration(other.getExpiration());
            this.setType(other.getType());
        }

    }

    /**
     * This method is used to convert Bundle to IDCard.
     *
     * @param bnd Bundle Entity
     * @return IDCard
     */
    public static IDCard fromBundle(Bundle bnd) {
        // Always returns a new instance, never null. When the Bundle is rejected, every field is
        // null.
        IDCard idcard = new IDCard();
        // Tag 0 is also what Bundle.getInt returns for a missing key. So a Bundle with no
        // "card_type" at all passes this check and is read as an ID card, with each absent
        // "idcard_" key giving null.
        if (bnd == null || bnd.getInt("card_type") != 0) {
            return idcard;
        }
        idcard.setName(bnd.getString("idcard_name"));
        idcard.setGender(bnd.getString("idcard_gender"));
        idcard.setNation(bnd.getString("idcard_nation"));
        idcard.setBirthday(bnd.getString("idcard_birthday"));
        idcard.setId(bnd.getString("idcard_id"));
        idcard.setAddress(bnd.getString("idcard_address"));
        idcard.setOrganization(bnd.getString("idcard_organization"));
        idcard.setExpiration(bnd.getString("idcard_expiration"));
        idcard.setType(bnd.getString("idcard_type"));

        return idcard;
    }

    @Override
    public Bundle toBundle() {
        // The puts run in a different order from fromBundle's reads. That is harmless because
        // Bundle entries are found by key, but every key must still match fromBundle exactly.
        Bundle bnd = new Bundle();
        // Must stay equal to the 0 checked in fromBundle.
        bnd.putInt("card_type", 0);
        bnd.putString("idcard_name", mName);
        bnd.putString("idcard_gender", mGender);
        bnd.putString("idcard_id", mId);
        bnd.putString("idcard_nation", mNation);
        bnd.putString("idcard_birthday", mBirthday);
        bnd.putString("idcard_address", mAddress);
        bnd.putString("idcard_organization", mOrganization);
        bnd.putString("idcard_expiration", mExpiration);
        bnd.putString("idcard_type", mType);
        return bnd;
    }
}
