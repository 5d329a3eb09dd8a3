/*
 * Holds the recognized fields of a driving permit as twenty nullable strings and moves them
 * between three forms: Gson JSON through the @SerializedName names, an Android Bundle through
 * toBundle and fromBundle, and another DrivingPermit through setCard. In the Bundle form the int
 * "card_type" is 3 and every string key starts with "drivingpermit_". fromBundle rejects any
 * Bundle with a different tag, so toBundle and fromBundle must keep the same keys and tag for a
 * round trip to restore every field. No value is parsed or checked; each passes through unchanged,
 * null included.
 */
package com.huawei.hiai.vision.visionkit.text;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

/**
 * Overrides setCard and toBundle from Card, while fromBundle is a static factory and so cannot
 * override anything; callers reach it through this class by name.
 */
public class DrivingPermit extends Card {


    /**
     * Copies all twenty fields from card only when it is a DrivingPermit; for null or any other
     * Card subtype the test fails and this object is left as it was, with no exception.
     */
    @Override
    public void setCard(Card card) {
        if (card instanceof DrivingPermit) {
            // The cast cannot fail because of the instanceof check above; afterwards both objects
            // refer to the same String instances, which is harmless since strings are immutable.
            DrivingPermit other = (DrivingPermit) card;
            // Each field goes through its getter and setter; a field added to the class must also
            // be added here, in fromBundle and in toBundle, or one of the three copies will drop
            // it.
            this.setAddress(other.getAddress());
            this.setCapacity(other.getCapacity());
            this.setCharacter(other.getCharacter());
            this.setEngineNO(other.getEngineNO());
            this.setEquipmentweight(other.getEquipmentweight());
            this.setFileId(other.getFileId());
            this.setInspectionrecord(other.getInspectionrecord());

            this.setIssueDate(other.getIssueDate());
            this.setLoadweight(other.getLoadweight());
            this.setModel(other.getModel());
            this.setOutlinesize(other.getOutlinesize());
            this.setOwner(other.getOwner());
            this.setPlateNO(other.getPlateNO());
            this.setRegisterDate(other.getRegisterDate());
            this.setTotalweight(other.getTotalweight());
            this.setTractionweight(other.getTractionweight());

            // Copy order does not matter, because each setter writes only its own field.
            this.setType(other.getType());
            this.setVIN(other.getVIN());
            this.setRemark1(other.getRemark1());
            this.setRemark2(other.getRemark2());
        }

    }

    /**
     * address
     */
    @SerializedName("address")
    private String mAddress;
    /**
     * capacity
     */
    @SerializedName("capacity")
    private String mCapacity;
    /**
     * character
     */
    @SerializedName("character")
    private String mCharacter;
    /**
     * engineNO
     */
    @SerializedName("engineNO")
    private String mEngineNO;
    /**
     * equipmentweight
     */
    @SerializedName("equipmentweight")
    private String mEquipmentweight;
    /**
     * fileId
     */
    @SerializedName("fileId")
    private String mFileId;


    /**
     * inspectionrecord
     */
    @SerializedName("inspectionrecord")
    private String mInspectionrecord;


    /**
     * issueDate
     */
    @SerializedName("issueDate")
    private String mIssueDate;

    /**
     * loadweight
     */
    @SerializedName("loadweight")
    private String mLoadweight;

    /**
     * model
     */
    @SerializedName("model")
    private String mModel;

    /**
     * outlinesize
     */
    @SerializedName("outlinesize")
    private String mOutlinesize;

    /**
     * owner
     */
    @SerializedName("owner")
    private String mOwner;

    /**
     * plateNO
     */
    @SerializedName("plateNO")
    private String mPlateNO;


    /**
     * registerDate
     */
    @SerializedName("registerDate")
    private String mRegisterDate;

    /**
     * Remark_1
     */
    @SerializedName("remark_1")
    private String mRemark_1;


    /**
     * Remark_2
     */
    @SerializedName("remark_2")
    private String mRemark_2;
    /**
     * totalweight
     */
    @SerializedName("totalweight")
    private String mTotalweight;


    /**
     * tractionweight
     */
    @SerializedName("tractionweight")
    private String mTractionweight;

    /**
     * type
     */
    @SerializedName("type")
    private String mType;

    /**
     * VIN
     */
    @SerializedName("VIN")
    private String mVIN;


    /**
     * get address
     *
     * @return address
     */
    public String getAddress() {
        // Returns the stored reference, which stays null until setAddress, setCard, fromBundle or
        // Gson deserialization assigns it.
        return mAddress;
    }

    /**
     * set address
     *
     * @param address String
     */
    public void setAddress(String address) {
        // Stores the argument as given, without trimming or a format check; a null here is later
        // written to the Bundle as a null string.
        mAddress = address;
    }

    /**
     * capacity
     *
     * @return capacity
     */

    public String getCapacity() {
        return mCapacity;
    }

    /**
     * @param capacity String
     */
    public void setCapacity(String capacity) {
        mCapacity = capacity;
    }


    /**
     * character
     *
     * @return character
     */
    public String getCharacter() {
        return mCharacter;
    }

    /**
     * set character
     *
     * @param character String
     */
    public void setCharacter(String character) {
        // Like setAddress, every setter in this class stores its argument unchecked, so the format
        // of each string depends wholly on whatever filled the JSON or Bundle.
        this.mCharacter = character;
    }


    /**
     * EngineNO
     *
     * @return engineNO
     */
    public String getEngineNO() {
        return mEngineNO;
    }

    /**
     * set engineNO
     *
     * @param engineNO String
     */
    public void setEngineNO(String engineNO) {
        this.mEngineNO = engineNO;
    }


    /**
     * getEquipmentweight
     *
     * @return equipmentweight
     */
    public String getEquipmentweight() {
        return mEquipmentweight;
    }

    /**
     * set EquipmentWeight
     *
     * @param equipmentweight String
     */
    public void setEquipmentweight(String equipmentweight) {
        this.mEquipmentweight = equipmentweight;
    }


    /**
     * getFileID
     *
     * @return fileId
     */
    public String getFileId() {
        return mFileId;
    }

    /**
     * set FileID
     *
     * @param fileId String
     */
    public void setFileId(String fileId) {
        this.mFileId = fileId;
    }


    /**
     * get Inspectionrecord
     *
     * @return inspectionrecord
     */
    public String getInspectionrecord() {
        return mInspectionrecord;
    }

    /**
     * set inspectionrecord
     *
     * @param inspectionrecord String
     */
    public void setInspectionrecord(String inspectionrecord) {
        this.mInspectionrecord = inspectionrecord;
    }


    /**
     * getIssueDate
     *
     * @return String
     */
    public String getIssueDate() {
        return mIssueDate;
    }

    /**
     * set issueDate
     *
     * @param issueDate String
     */
    public void setIssueDate(String issueDate) {
        this.mIssueDate = issueDate;
    }


    /**
     * get Load weight
     *
     * @return loadweight
     */
    public String getLoadweight() {
        return mLoadweight;
    }

    /**
     * Set load weight
     *
     * @param loadweight String
     */
    public void setLoadweight(String loadweight) {
        this.mLoadweight = loadweight;
    }

    /**
     * The model and outline size are plain strings that are copied, serialized and read back by
     * the same pattern as the fields above.
     */
    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public String getOutlinesize() {
        return mOutlinesize;
    }

    public void setOutlinesize(String outlinesize) {
        this.mOutlinesize = outlinesize;
    }


    /**
     * getOwner
     *
     * @return owner
     */
    public String getOwner() {
        return mOwner;
    }

    /**
     * set owner
     *
     * @param owner String
     */
    public void setOwner(String owner) {
        this.mOwner = owner;
    }


    /**
     * get PlateNO
     *
     * @return plateNO
     */
    public String getPlateNO() {
        return mPlateNO;
    }

    /**
     * set plateNO
     *
     * @param plateNO String
     */
    public void setPlateNO(String plateNO) {
        this.mPlateNO = plateNO;
    }

    /**
     * get registerDate
     *
     * @return registerDate
     */
    public String getRegisterDate() {
        return mRegisterDate;
    }

    /**
     * set registerDate
     *
     * @param registerDate String
     */
    public void setRegisterDate(String registerDate) {
        this.mRegisterDate = registerDate;
    }


    /**
     * Weights are kept as strings, not numbers, so any units or separators in the recognized text
     * survive unchanged and no number parsing can fail here.
     */
    public String getTotalweight() {
        return mTotalweight;
    }

    public void setTotalweight(String totalweight) {
        this.mTotalweight = totalweight;
    }

    public String getTractionweight() {
        return mTractionweight;
    }

    public void setTractionweight(String tractionweight) {
        this.mTractionweight = tractionweight;
    }


    /**
     * Reads mRemark_1, whose JSON name is "remark_1" and whose Bundle key is
     * "drivingpermit_remark_1"; only the accessor names drop the underscore.
     */
    public String getRemark1() {
        return mRemark_1;
    }

    public void setRemark1(String remark_1) {
        this.mRemark_1 = remark_1;
    }


    public String getRemark2() {
        return mRemark_2;
    }

    public void setRemark2(String remark_2) {
        this.mRemark_2 = remark_2;
    }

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
     * VIN is spelled in upper case both as the JSON name and in the Bundle key suffix, and Bundle
     * keys are case-sensitive, so that spelling must be kept in both methods.
     */
    public String getVIN() {
        return mVIN;
    }

    public void setVIN(String vin) {
        this.mVIN = vin;
    }


    /**
     * Builds a new permit from a Bundle written by toBundle and never returns null.
     */
    public static DrivingPermit fromBundle(Bundle bnd) {
        DrivingPermit dp = new DrivingPermit();
        // Bundle.getInt returns 0 for a missing key, so a Bundle with no "card_type" is rejected
        // here. The same happens to one tagged 0 or 1, the values IDCard and Passport write, and
        // to a null Bundle. Each case gives a permit with every field null.
        if (bnd == null || bnd.getInt("card_type") != 3) {
            return dp;
        }
        // Bundle.getString returns null for an absent key, so a Bundle with the right tag but
        // missing keys leaves those fields null instead of failing.
        dp.setAddress(bnd.getString("drivingpermit_address"));
        dp.setCapacity(bnd.getString("drivingpermit_capacity"));
        dp.setCharacter(bnd.getString("drivingpermit_character"));
        dp.setEngineNO(bnd.getString("drivingpermit_engineNO"));
        dp.setEquipmentweight(bnd.getString("drivingpermit_equipmentweight"));
        dp.setFileId(bnd.getString("drivingpermit_fileId"));
        dp.setInspectionrecord(bnd.getString("drivingpermit_inspectionrecord"));
        dp.setIssueDate(bnd.getString("drivingpermit_issueDate"));
        dp.setLoadweight(bnd.getString("drivingpermit_loadweight"));
        dp.setModel(bnd.getString("drivingpermit_model"));
        dp.setOutlinesize(bnd.getString("drivingpermit_outlinesize"));
        dp.setOwner(bnd.getString("drivingpermit_owner"));
        dp.setPlateNO(bnd.getString("drivingpermit_plateNO"));
        dp.setRegisterDate(bnd.getString("drivingpermit_registerDate"));
        dp.setTotalweight(bnd.getString("drivingpermit_totalweight"));
        dp.setTractionweight(bnd.getString("drivingpermit_tractionweight"));
        dp.setType(bnd.getString("drivingpermit_type"));
        dp.setVIN(bnd.getString("drivingpermit_VIN"));
        dp.setRemark1(bnd.getString("drivingpermit_remark_1"));
        dp.setRemark2(bnd.getString("drivingpermit_remark_2"));

        return dp;
    }

    /**
     * Builds a fresh Bundle on each call, so later changes to the returned Bundle do not reach
     * this object.
     */
    @Override
    public Bundle toBundle() {
        Bundle bnd = new Bundle();
        // Tag 3 must match the check in fromBundle; IDCard writes 0 and Passport 1 under the same
        // key, which is how fromBundle tells the card kinds apart.
        bnd.putInt("card_type", 3);
        // putString accepts null, so unset fields are stored as null entries and fromBundle reads
        // them back as null.
        bnd.putString("drivingpermit_address", mAddress);
        bnd.putString("drivingpermit_capacity", mCapacity);
        bnd.putString("drivingpermit_character", mCharacter);
        bnd.putString("drivingpermit_engineNO", mEngineNO);
        bnd.putString("drivingpermit_equipmentweight", mEquipmentweight);
        bnd.putString("drivingpermit_fileId", mFileId);
        bnd.putString("drivingpermit_inspectionrecord", mInspectionrecord);

        bnd.putString("drivingpermit_issueDate", mIssueDate);
        bnd.putString("drivingpermit_loadweight", mLoadweight);
        bnd.putString("drivingpermit_model", mModel);
        bnd.putString("drivingpermit_outlinesize", mOutlinesize);
        bnd.putString("drivingpermit_owner", mOwner);
        bnd.putString("drivingpermit_plateNO", mPlateNO);
        bnd.putString("drivingpermit_registerDate", mRegisterDate);
        bnd.putString("drivingpermit_totalweight", mTotalweight);
        bnd.putString("drivingpermit_tractionweight", mTractionweight);

        bnd.putString("drivingpermit_type", mType);
        bnd.putString("drivingpermit_VIN", mVIN);
        bnd.putString("drivingpermit_remark_1", mRemark_1);
        bnd.putString("drivingpermit_remark_2", mRemark_2);


        // Passing this result to fromBundle yields a permit whose twenty fields equal this one's.
        return bnd;
    }
}
