/*
 * Maps SignRecordInfo entities to rows of the SIGN_RECORD_INFO SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable build the DDL, the bindValues methods write an entity's
 * fields into statement parameters 1 to 14, and the readEntity methods read cursor columns
 * offset+0 to offset+13 back into an entity. The column order in the DDL, the bind indexes, the
 * cursor ordinals and the Properties ordinals all follow one sequence, so a column added or moved
 * in one place must be changed in all of them. Boolean fields are stored as INTEGER 1 or 0, and
 * any null field is stored as SQL NULL.
 */
package com.huawei.commonlib.db.terms;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.HviDaoSession;

public class SignRecordInfoDao extends AbstractDao<SignRecordInfo, Long> {
    public static final String TABLENAME = "SIGN_RECORD_INFO";

    /**
     * Passes true, so creation does nothing when the table already exists.
     */
    public static void createTable(Database db) {
        createTable(db, true);
    }

    /**
     * Column order here fixes the mapping used everywhere else: USER_ID is the second column, so
     * it is bound at parameter 2, read at cursor offset+1 and listed as Properties ordinal 1.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("\"SIGN_RECORD_INFO\" (");
        // In SQLite an INTEGER PRIMARY KEY column is an alias of the rowid, so an insert that
        // leaves ID unbound gets a generated value, which updateKeyAfterInsert then copies into
        // the entity.
        sb.append("\"ID\" INTEGER PRIMARY KEY ,");
        sb.append("\"USER_ID\" TEXT,");
        sb.append("\"SERVICE_SITE\" TEXT,");
        sb.append("\"IS_BIND\" INTEGER,");
        sb.append("\"IS_AGREE\" INTEGER,");
        sb.append("\"AGR_TYPE\" TEXT,");
        sb.append("\"COUNTRY\" TEXT,");
        sb.append("\"BRANCH_ID\" TEXT,");
        sb.append("\"LANGUAGE\" TEXT,");
        sb.append("\"CONTENT_TAG\" TEXT,");
        sb.append("\"VERSION\" TEXT,");
        sb.append("\"NEWEST_VERSION\" TEXT,");
        sb.append("\"SIGN_TIME\" TEXT,");
        sb.append("\"NEED_SIGN\" INTEGER);");
        db.execSQL(sb.toString());
    }

    /**
     * Passes true, so dropping a table that does not exist does not raise an SQL error.
     */
    public static void dropTable(Database db) {
        dropTable(db, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"SIGN_RECORD_INFO\"");
        db.execSQL(sb.toString());
    }

    public SignRecordInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is handed to AbstractDao together with the config.
     */
    public SignRecordInfoDao(DaoConfig config, HviDaoSession session) {
        super(config, session);
    }

    /**
     * Bind indexes are 1-based, one more than the matching Properties ordinal.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SignRecordInfo entity) {
        // Clearing first is required because null fields are skipped below; without it, a value
        // bound for the previous entity on a reused statement would be written again.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String serviceSite = entity.getServiceSite();
        if (serviceSite != null) {
            stmt.bindString(3, serviceSite);
        }
        Boolean isBind = entity.getIsBind();
        if (isBind != null) {
            // True is bound as 1 and false as 0. A null Boolean stays unbound and becomes NULL, so
            // the column keeps three states, which readEntity restores.
            stmt.bindLong(4, isBind.booleanValue() ? 1 : 0);
        }
        Boolean isAgree = entity.getIsAgree();
        if (isAgree != null) {
            stmt.bindLong(5, isAgree.booleanValue() ? 1 : 0);
        }
        String agrType = entity.getAgrType();
        if (agrType != null) {
            stmt.bindString(6, agrType);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(8, branchId);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(9, language);
        }
        String contentTag = entity.getContentTag();
        if (contentTag != null) {
            stmt.bindString(10, contentTag);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }
        String newestVersion = entity.getNewestVersion();
        if (newestVersion != null) {
            stmt.bindString(12, newestVersion);
        }
        String signTime = entity.getSignTime();
        if (signTime != null) {
            stmt.bindString(13, signTime);
        }
        Boolean needSign = entity.getNeedSign();
        if (needSign != null) {
            stmt.bindLong(14, needSign.booleanValue() ? 1 : 0);
        }
    }

    /**
     * Does the same binding for greenDAO's Database abstraction. Any change to one bindValues
     * overload must be mirrored in the other.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SignRecordInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String serviceSite = entity.getServiceSite();
        if (serviceSite != null) {
            stmt.bindString(3, serviceSite);
        }
        Boolean isBind = entity.getIsBind();
        if (isBind != null) {
            stmt.bindLong(4, isBind.booleanValue() ? 1 : 0);
        }
        Boolean isAgree = entity.getIsAgree();
        if (isAgree != null) {
            stmt.bindLong(5, isAgree.booleanValue() ? 1 : 0);
        }
        String agrType = entity.getAgrType();
        if (agrType != null) {
            stmt.bindString(6, agrType);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
        String branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindString(8, branchId);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(9, language);
        }
        String contentTag = entity.getContentTag();
        if (contentTag != null) {
            stmt.bindString(10, contentTag);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }
        String newestVersion = entity.getNewestVersion();
        if (newestVersion != null) {
            stmt.bindString(12, newestVersion);
        }
        String signTime = entity.getSignTime();
        if (signTime != null) {
            stmt.bindString(13, signTime);
        }
        Boolean needSign = entity.getNeedSign();
        if (needSign != null) {
            stmt.bindLong(14, needSign.booleanValue() ? 1 : 0);
        }
    }

    /**
     * The key is the first column of the entity's block at the given offset. NULL is checked
     * before getLong so that a missing key comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Constructor arguments follow column order. Booleans are decoded as value != 0, so a stored 1
     * or any other nonzero number gives TRUE, 0 gives FALSE and NULL gives null.
     */
    @Override
    public SignRecordInfo readEntity(Cursor cursor, int offset) {
        return new SignRecordInfo(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : Boolean.valueOf(cursor.getShort(offset + 3) != 0), cursor.isNull(offset + 4) ? null : Boolean.valueOf(cursor.getShort(offset + 4) != 0), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), cursor.isNull(offset + 13) ? null : Boolean.valueOf(cursor.getShort(offset + 13) != 0));
    }

    /**
     * Refreshes an existing entity in place using the same column-to-field mapping as the
     * constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, SignRecordInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceSite(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsBind(cursor.isNull(offset + 3) ? null : Boolean.valueOf(cursor.getShort(offset + 3) != 0));
        entity.setIsAgree(cursor.isNull(offset + 4) ? null : Boolean.valueOf(cursor.getShort(offset + 4) != 0));
        entity.setAgrType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBranchId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLanguage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewestVersion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSignTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNeedSign(cursor.isNull(offset + 13) ? null : Boolean.valueOf(cursor.getShort(offset + 13) != 0));
    }

    /**
     * Writes the SQLite row id back into the entity so later updates and deletes can address the
     * row. For example, an insert that returns rowId 42 sets the entity's id to 42 and returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(SignRecordInfo entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Returns null for a null entity as well as for an entity whose id has not been assigned.
     */
    @Override
    public Long getKey(SignRecordInfo entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Reports false for an entity whose id has not been set, for example one not yet inserted.
     */
    @Override
    public boolean hasKey(SignRecordInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows greenDAO to run updates against existing rows for this entity type.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's first argument is its cursor ordinal and must match the column order in
     * createTable. ID is the only one flagged as the primary key. These constants are what
     * greenDAO query conditions reference.
     */
    public static class Properties {
        public static final Property ID = new Property(0, Long.class, "id", true, "ID");
        public static final Property USER_ID = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property SERVICE_SITE = new Property(2, String.class, "serviceSite", false, "SERVICE_SITE");
        public static final Property IS_BIND = new Property(3, Boolean.class, "isBind", false, "IS_BIND");
        public static final Property IS_AGREE = new Property(4, Boolean.class, "isAgree", false, "IS_AGREE");
        public static final Property AGR_TYPE = new Property(5, String.class, "agrType", false, "AGR_TYPE");
        public static final Property COUNTRY = new Property(6, String.class, "country", false, "COUNTRY");
        public static final Property BRANCH_ID = new Property(7, String.class, "branchId", false, "BRANCH_ID");
        public static final Property LANGUAGE = new Property(8, String.class, "language", false, "LANGUAGE");
        public static final Property CONTENT_TAG = new Property(9, String.class, "contentTag", false, "CONTENT_TAG");
        public static final Property VERSION = new Property(10, String.class, "version", false, "VERSION");
        public static final Property NEWEST_VERSION = new Property(11, String.class, "newestVersion", false, "NEWEST_VERSION");
        public static final Property SIGN_TIME = new Property(12, String.class, "signTime", false, "SIGN_TIME");
        public static final Property NEED_SIGN = new Property(13, Boolean.class, "needSign", false, "NEED_SIGN");
    }
}
