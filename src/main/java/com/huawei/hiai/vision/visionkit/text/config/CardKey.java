/*
 * Holds the string keys for card recognition fields, grouped by document type. Each value is a
 * lowercase prefix for its group, then an underscore, then the field name. The class has only
 * static constants, so callers refer to them through the class name.
 */
package com.huawei.hiai.vision.visionkit.text.config;

public class CardKey {
    /**
     * ID card field keys, all starting with "idcard_".
     */
    public static final String IDCARD_ID = "idcard_id";
    public static final String IDCARD_NAME = "idcard_name";
    public static final String IDCARD_GENDER = "idcard_gender";
    public static final String IDCARD_NATION = "idcard_nation";
    public static final String IDCARD_BIRTHDAY = "idcard_birthday";
    public static final String IDCARD_ADDRESS = "idcard_address";
    public static final String IDCARD_EXPIRATION = "idcard_expiration";
    public static final String IDCARD_ORGANIZATION = "idcard_organization";
    public static final String IDCARD_TYPE = "idcard_type";

    /**
     * Passport field keys; suffixes such as birthDate and validDate keep camel case, so any string
     * matching against them has to respect case.
     */
    public static final String PASSPORT_ID = "passport_id";
    public static final String PASSPORT_NAME = "passport_name";
    public static final String PASSPORT_PINYIN = "passport_pinyin";
    public static final String PASSPORT_SEX = "passport_sex";
    public static final String PASSPORT_BIRTH_DATE = "passport_birthDate";
    public static final String PASSPORT_VALID_DATE = "passport_validDate";

    /**
     * Driver license field keys under the "driverlicense_" prefix; the two remark keys differ only
     * in their trailing number.
     */
    public static final String DRIVERLICENSE_ID = "driverlicense_id";
    public static final String DRIVERLICENSE_NAME = "driverlicense_name";
    public static final String DRIVERLICENSE_SEX = "driverlicense_sex";
    public static final String DRIVERLICENSE_NATION = "driverlicense_nation";
    public static final String DRIVERLICENSE_BIRTH_DATE = "driverlicense_birthDate";
    public static final String DRIVERLICENSE_CAR_CLASS = "driverlicense_carClass";
    public static final String DRIVERLICENSE_START_DATE = "driverlicense_startDate";
    public static final String DRIVERLICENSE_VALID_DATE = "driverlicense_validDate";
    public static final String DRIVERLICENSE_ISSUE_DATE = "driverlicense_issueDate";
    public static final String DRIVERLICENSE_VALID_PERIOD = "driverlicense_validPeriod";
    public static final String DRIVERLICENSE_ADDRESS = "driverlicense_address";
    public static final String DRIVERLICENSE_RECORD = "driverlicense_record";
    public static final String DRIVERLICENSE_REMARK1 = "driverlicense_remark_1";
    public static final String DRIVERLICENSE_REMARK2 = "driverlicense_remark_2";
    public static final String DRIVERLICENSE_PAGE = "driverlicense_page";
    public static final String DRIVERLICENSE_FILE_ID = "driverlicense_fileId";

    /**
     * Driving permit field keys under the "drivingpermit_" prefix. The case is mixed, as in
     * plateNO, engineNO and VIN, while the weight and record suffixes are all lowercase.
     */
    public static final String DRIVINGPERMIT_PLATENO = "drivingpermit_plateNO";
    public static final String DRIVINGPERMIT_OWNER = "drivingpermit_owner";
    public static final String DRIVINGPERMIT_ADDRESS = "drivingpermit_address";
    public static final String DRIVINGPERMIT_ENGINENO = "drivingpermit_engineNO";
    public static final String DRIVINGPERMIT_MODEL = "drivingpermit_model";
    public static final String DRIVINGPERMIT_VIN = "drivingpermit_VIN";
    public static final String DRIVINGPERMIT_REGISTER_DATE = "drivingpermit_registerDate";
    public static final String DRIVINGPERMIT_ISSUE_DATE = "drivingpermit_issueDate";
    public static final String DRIVINGPERMIT_CAPACITY = "drivingpermit_capacity";
    public static final String DRIVINGPERMIT_LOAD_WEIGHT = "drivingpermit_loadweight";
    public static final String DRIVINGPERMIT_TYPE = "drivingpermit_type";
    public static final String DRIVINGPERMIT_TOTAL_WEIGHT = "drivingpermit_totalweight";
    public static final String DRIVINGPERMIT_TRACTION_WEIGHT = "drivingpermit_tractionweight";
    public static final String DRIVINGPERMIT_EQUIPMENT_WEIGHT = "drivingpermit_equipmentweight";
    public static final String DRIVINGPERMIT_INSPECTION_RECORD = "drivingpermit_inspectionrecord";
    public static final String DRIVINGPERMIT_REMARK1 = "drivingpermit_remark_1";
    public static final String DRIVINGPERMIT_REMARK2 = "drivingpermit_remark_2";
    public static final String DRIVINGPERMIT_FILE_ID = "drivingpermit_fileId";
    public static final String DRIVINGPERMIT_CHARACTER = "drivingpermit_character";
}
