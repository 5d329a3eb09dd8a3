/*
 * Describes the SignatureInfo entity to ObjectBox: its name, entity id, fourteen Property
 * descriptors, id property, cursor factory and id getter. The static block creates __INSTANCE
 * first, because every Property is built with it. Each property gets an ordinal from 0 to 13 and a
 * property id from 1 to 14, and they are collected in ordinal order into __ALL_PROPERTIES before
 * the entity class, cursor factory and id getter are set. MyObjectBox and SignatureInfoCursor read
 * the property ids from these fields, so changing an id here changes the stored model.
 */
package com.huawei.commonlib.network.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SignatureInfo_ implements EntityInfo<SignatureInfo> {
    public static final Property<SignatureInfo>[] __ALL_PROPERTIES;
    public static final Property<SignatureInfo> __ID_PROPERTY;
    public static final SignatureInfo_ __INSTANCE;
    public static final Property<SignatureInfo> agrType;
    public static final Property<SignatureInfo> branchId;
    public static final Property<SignatureInfo> contentTag;
    public static final Property<SignatureInfo> country;
    public static final CursorFactory<SignatureInfo> __CURSOR_FACTORY;
    public static final Property<SignatureInfo> isAgree;
    public static final Property<SignatureInfo> isBind;
    public static final Property<SignatureInfo> id;
    public static final Property<SignatureInfo> language;
    public static final Property<SignatureInfo> needSign;
    public static final Property<SignatureInfo> newestVersion;
    public static final Property<SignatureInfo> serviceCountry;
    public static final Property<SignatureInfo> signTime;

    public static final Class<SignatureInfo> __ENTITY_CLASS;
    /**
     * The entity name and database name are the same string, and __ENTITY_ID 1 matches the entity
     * id given in MyObjectBox.
     */
    public static final String __ENTITY_NAME = "SignatureInfo";
    public static final String __DB_NAME = "SignatureInfo";
    public static final int __ENTITY_ID = 1;

    public static final Property<SignatureInfo> userId;
    public static final Property<SignatureInfo> version;
    @Internal
    public static final SignatureInfoIdGetter __ID_GETTER;

    static {
        // Must come before the properties; building them earlier would pass a null owner to each
        // Property.
        __INSTANCE = new SignatureInfo_();
        Class longType = Long.TYPE;
        // Only id is built with the extra true argument and a database name, and it is the field
        // later stored as __ID_PROPERTY.
        id = new Property<>(__INSTANCE, 0, 1, longType, "id", true, "id");
        // Ordinal and id differ by one throughout. userId is ordinal 1 with id 2, and needSign is
        // ordinal 13 with id 14, which is the last property id MyObjectBox records.
        userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
        serviceCountry = new Property<>(__INSTANCE, 2, 3, String.class, "serviceCountry");
        Class<Boolean> booleanType = Boolean.TYPE;
        isBind = new Property<>(__INSTANCE, 3, 4, booleanType, "isBind");
        isAgree = new Property<>(__INSTANCE, 4, 5, booleanType, "isAgree");
        agrType = new Property<>(__INSTANCE, 5, 6, String.class, "agrType");
        country = new Property<>(__INSTANCE, 6, 7, String.class, "country");
        branchId = new Property<>(__INSTANCE, 7, 8, String.class, "branchId");
        language = new Property<>(__INSTANCE, 8, 9, String.class, "language");
        contentTag = new Property<>(__INSTANCE, 9, 10, String.class, "contentTag");
        version = new Property<>(__INSTANCE, 10, 11, String.class, "version");
        newestVersion = new Property<>(__INSTANCE, 11, 12, String.class, "newestVersion");
        signTime = new Property<>(__INSTANCE, 12, 13, String.class, "signTime");
        needSign = new Property<>(__INSTANCE, 13, 14, booleanType, "needSign");
        // Each slot index equals that property's ordinal, so a new property needs a larger array
        // and a slot at its own ordinal.
        Property<SignatureInfo>[] propertyArr = new Property[14];
        propertyArr[0] = id;
        propertyArr[1] = userId;
        propertyArr[2] = serviceCountry;
        propertyArr[3] = isBind;
        propertyArr[4] = isAgree;
        propertyArr[5] = agrType;
        propertyArr[6] = country;
        propertyArr[7] = branchId;
        propertyArr[8] = language;
        propertyArr[9] = contentTag;
        propertyArr[10] = version;
        propertyArr[11] = newestVersion;
        propertyArr[12] = signTime;
        propertyArr[13] = needSign;
        __ALL_PROPERTIES = propertyArr;
        __ID_PROPERTY = id;
        __ENTITY_CLASS = SignatureInfo.class;
        __CURSOR_FACTORY = new SignatureInfoCursor.Factory();
        __ID_GETTER = new SignatureInfoIdGetter();
    }

    public Class<SignatureInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }

    public CursorFactory<SignatureInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<SignatureInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * later reader.
     */
    public Property<SignatureInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SignatureInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    public static final class SignatureInfoIdGetter implements IdGetter<SignatureInfo> {
        public long getId(SignatureInfo entity) {
            return entity.getId();
        }
    }
}
