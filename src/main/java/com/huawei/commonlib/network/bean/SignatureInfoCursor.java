/*
 * Writes SignatureInfo objects through an ObjectBox cursor. The static __ID_ constants copy the
 * property ids from SignatureInfo_. put reads every field through the entity getters and passes
 * them in three consecutive native collect calls, and the last call returns the stored id, which
 * is written back into the entity. Factory is how SignatureInfo_ gives the store a way to build a
 * cursor for each transaction.
 */
package com.huawei.commonlib.network.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SignatureInfoCursor extends Cursor<SignatureInfo> {
    /**
     * The id reader shared with SignatureInfo_, so both classes read ids the same way.
     */
    public static final SignatureInfo_.SignatureInfoIdGetter ID_GETTER = SignatureInfo_.__ID_GETTER;

    public static final int __ID_userId = SignatureInfo_.userId.id;
    public static final int __ID_serviceCountry = SignatureInfo_.serviceCountry.id;
    public static final int __ID_agrType = SignatureInfo_.agrType.id;
    public static final int __ID_country = SignatureInfo_.country.id;
    public static final int __ID_branchId = SignatureInfo_.branchId.id;
    public static final int __ID_language = SignatureInfo_.language.id;
    public static final int __ID_contentTag = SignatureInfo_.contentTag.id;
    public static final int __ID_version = SignatureInfo_.version.id;
    public static final int __ID_newestVersion = SignatureInfo_.newestVersion.id;
    public static final int __ID_signTime = SignatureInfo_.signTime.id;
    public static final int __ID_isBind = SignatureInfo_.isBind.id;
    public static final int __ID_isAgree = SignatureInfo_.isAgree.id;
    public static final int __ID_needSign = SignatureInfo_.needSign.id;

    public SignatureInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SignatureInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SignatureInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SignatureInfo entity) {
        String userId = entity.getUserId();
        // A null string passes property id 0 instead of its real id, so that slot is not tied to
        // any property; for example, a null userId sends 0 with null.
        int __id1 = userId != null ? __ID_userId : 0;
        String serviceCountry = entity.getServiceCountry();
        int __id2 = serviceCountry != null ? __ID_serviceCountry : 0;
        String agrType = entity.getAgrType();
        int __id3 = agrType != null ? __ID_agrType : 0;
        String country = entity.getCountry();
        int __id4 = country != null ? __ID_country : 0;
        // The first call carries id 0L and the value 1, and the middle call carries 0. Only the
        // final call carries the entity's own id and the value 2, and the three calls run in this
        // fixed order.
        collect400000(this.cursor, 0L, 1, __id1, userId, __id2, serviceCountry, __id3, agrType, __id4, country);

        String branchId = entity.getBranchId();
        int __id5 = branchId != null ? __ID_branchId : 0;
        String language = entity.getLanguage();
        int __id6 = language != null ? __ID_language : 0;
        String contentTag = entity.getContentTag();
        int __id7 = contentTag != null ? __ID_contentTag : 0;
        String version = entity.getVersion();
        int __id8 = version != null ? __ID_version : 0;
        collect400000(this.cursor, 0L, 0, __id5, branchId, __id6, language, __id7, contentTag, __id8, version);

        String newestVersion = entity.getNewestVersion();
        int __id9 = newestVersion != null ? __ID_newestVersion : 0;
        String signTime = entity.getSignTime();
        int __id10 = signTime != null ? __ID_signTime : 0;
        // Each call has four string slots, so the two spare string slots here get 0 and null.
        // Booleans go in as 1 or 0, and the trailing zeros fill numeric slots that are not used.
        long id = collect313311(this.cursor, entity.getId(), 2, __id9, newestVersion, __id10, signTime, 0, null, 0, null,
                __ID_isBind, entity.isBind() ? 1 : 0L, __ID_isAgree, entity.isAgree() ? 1 : 0L,
                __ID_needSign, entity.getNeedSign() ? 1 : 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The id from the final call is stored on the entity, so a later put of the same object
        // passes that id to collect313311.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SignatureInfo> {
        @Override
        public Cursor<SignatureInfo> createCursor(Transaction tx, long cursor,
                BoxStore boxStore) {
            return new SignatureInfoCursor(tx, cursor, boxStore);
        }
    }
}
