/*
 * Maps MakeupPatternBean to the SQLite table MAKEUP_PATTERN_BEAN for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into a prepared statement, and
 * readEntity copies a cursor row back into an entity. The id is the primary key, and
 * updateKeyAfterInsert stores the id assigned by an insert. The three places that use column
 * positions must stay in step: the Properties ordinals, the 1-based bind positions (ordinal plus
 * one) and the cursor offsets (offset plus ordinal).
 */
package com.huawei.commonlib.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.HviDaoSession;

/**
 * DAO for table "MAKEUP_PATTERN_BEAN".
*/
public class MakeupPatternBeanDao extends AbstractDao<MakeupPatternBean, Long> {

    public static final String TABLENAME = "MAKEUP_PATTERN_BEAN";

    /**
     * Properties of entity MakeupPatternBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, the fourth flags the primary key, and the last
         * is the SQL column name; id is stored under "_id", not "ID".
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property PATTERN_NAME = new Property(1, String.class, "patternName", false, "PATTERN_NAME");
        public final static Property RES_DIR = new Property(2, String.class, "resDir", false, "RES_DIR");
        public final static Property PATTERN_ZIP = new Property(3, String.class, "patternZip", false, "PATTERN_ZIP");
        public final static Property SHA_256 = new Property(4, String.class, "sha256", false, "SHA256");
        public final static Property TRY_COUNT = new Property(5, Integer.class, "tryCount", false, "TRY_COUNT");
        public final static Property PATTERN_PIC = new Property(6, String.class, "patternPic", false, "PATTERN_PIC");
        public final static Property CREATE_TIME = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ACCESS_TIME = new Property(8, Long.class, "accessTime", false, "ACCESS_TIME");
    }


    public MakeupPatternBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MakeupPatternBeanDao(DaoConfig config, HviDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        createTable(db, true);
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        dropTable(db, true);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing database is harmless; with false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting with a NULL id
        // gets an automatically chosen value, which then reaches updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"MAKEUP_PATTERN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PATTERN_NAME\" TEXT NOT NULL ," + // 1: patternName
                "\"RES_DIR\" TEXT," + // 2: resDir
                "\"PATTERN_ZIP\" TEXT," + // 3: patternZip
                "\"SHA256\" TEXT," + // 4: sha256
                "\"TRY_COUNT\" INTEGER," + // 5: tryCount
                "\"PATTERN_PIC\" TEXT," + // 6: patternPic
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"ACCESS_TIME\" INTEGER);"); // 8: accessTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true executes DROP TABLE IF EXISTS "MAKEUP_PATTERN_BEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAKEUP_PATTERN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MakeupPatternBean entity) {
        // Reset every position to NULL first, because null fields are skipped below; without this,
        // a reused statement would keep the previous entity's value in those positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 as NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        // No null check here: patternName is the one required value and must be set before
        // binding.
        stmt.bindString(2, entity.getPatternName());
 
        String resDir = entity.getResDir();
        if (resDir != null) {
            stmt.bindString(3, resDir);
        }
 
        String patternZip = entity.getPatternZip();
        if (patternZip != null) {
            stmt.bindString(4, patternZip);
        }
 
        String sha256 = entity.getSha256();
        if (sha256 != null) {
            stmt.bindString(5, sha256);
        }
 
        Integer tryCount = entity.getTryCount();
        if (tryCount != null) {
            // The Integer is widened to long for binding and narrowed back with getInt in
            // readEntity.
            stmt.bindLong(6, tryCount);
        }
 
        String patternPic = entity.getPatternPic();
        if (patternPic != null) {
            stmt.bindString(7, patternPic);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long accessTime = entity.getAccessTime();
        if (accessTime != null) {
            stmt.bindLong(9, accessTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MakeupPatternBean entity) {
        // Same bindings as the DatabaseStatement variant, written for a raw Android
        // SQLiteStatement; any column change has to be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPatternName());
 
        String resDir = entity.getResDir();
        if (resDir != null) {
            stmt.bindString(3, resDir);
        }
 
        String patternZip = entity.getPatternZip();
        if (patternZip != null) {
            stmt.bindString(4, patternZip);
        }
 
        String sha256 = entity.getSha256();
        if (sha256 != null) {
            stmt.bindString(5, sha256);
        }
 
        Integer tryCount = entity.getTryCount();
        if (tryCount != null) {
            stmt.bindLong(6, tryCount);
        }
 
        String patternPic = entity.getPatternPic();
        if (patternPic != null) {
            stmt.bindString(7, patternPic);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long accessTime = entity.getAccessTime();
        if (accessTime != null) {
            stmt.bindLong(9, accessTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, and the key is at
        // offset + 0; a NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MakeupPatternBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so SQL NULL becomes a Java null rather than
        // 0. For example, with offset 3, tryCount comes from column 8. patternName is read without
        // a check because its column is NOT NULL.
        MakeupPatternBean entity = new MakeupPatternBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // patternName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resDir
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // patternZip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sha256
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tryCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // patternPic
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // accessTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MakeupPatternBean entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping, including
        // setting fields to null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatternName(cursor.getString(offset + 1));
        entity.setResDir(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPatternZip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSha256(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTryCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPatternPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAccessTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MakeupPatternBean entity, long rowId) {
        // Copies the row id chosen by SQLite into the entity, so a later
        // MakeupPatternDbManager.save of the same object updates that row instead of inserting a
        // duplicate.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MakeupPatternBean entity) {
        // Returns null for a null entity, whereas hasKey below calls getId directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MakeupPatternBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
