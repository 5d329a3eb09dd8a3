/*
 * Maps SkinRedSpotBean to the SKIN_RED_SPOT_BEAN table for greenDAO. The Properties ordinals, the
 * column order in createTable, the 1-based positions bindValues writes and the 0-based cursor
 * offsets readEntity reads all follow one sequence: _id, COLUMN_ID, SKIN_ALBUM_ID, CREATE_TIME,
 * UPDATE_TIME, IS_READ. The key is id in the _id INTEGER PRIMARY KEY column, so inserting an
 * entity without an id gets a new row id, which updateKeyAfterInsert copies back. Queries such as
 * those in ColumnRedSpotDBManager build their conditions from the Properties fields.
 */
package com.huawei.commonlib.db.redspot;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.HviDaoSession;

/**
 * DAO for table "SKIN_RED_SPOT_BEAN".
 */
public class SkinRedSpotBeanDao extends AbstractDao<SkinRedSpotBean, Long> {

    public static final String TABLENAME = "SKIN_RED_SPOT_BEAN";

    /**
     * Properties of entity SkinRedSpotBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinal n is cursor offset n and bind position n + 1; only ID is marked as the
         * primary key.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property COLUMN_ID = new Property(1, String.class, "columnId", false, "COLUMN_ID");
        public final static Property SKIN_ALBUM_ID = new Property(2, String.class, "skinAlbumId", false, "SKIN_ALBUM_ID");
        public final static Property CREATE_TIME = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UPDATE_TIME = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IS_READ = new Property(5, Boolean.class, "isRead", false, "IS_READ");
    }


    public SkinRedSpotBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SkinRedSpotBeanDao(DaoConfig config, HviDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist. */
    public static void createTable(Database db) {
        createTable(db, true);
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        dropTable(db, true);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The one-argument createTable passes true, so running it on a database that already has
        // the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SKIN_RED_SPOT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COLUMN_ID\" TEXT NOT NULL ," + // 1: columnId
                "\"SKIN_ALBUM_ID\" TEXT," + // 2: skinAlbumId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"UPDATE_TIME\" INTEGER," + // 4: updateTime
                "\"IS_READ\" INTEGER);"); // 5: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIN_RED_SPOT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SkinRedSpotBean entity) {
        // Clearing first matters because null fields below are skipped rather than bound. Without
        // it a reused statement would keep the previous entity's value, whereas a cleared slot is
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // columnId is bound without a null check, matching the NOT NULL column.
        stmt.bindString(2, entity.getColumnId());
 
        String skinAlbumId = entity.getSkinAlbumId();
        if (skinAlbumId != null) {
            stmt.bindString(3, skinAlbumId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // true and false become 1 and 0; readEntity maps any nonzero value back to true.
            stmt.bindLong(6, isRead ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SkinRedSpotBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString rejects null with IllegalArgumentException, so an
        // entity with a null columnId fails here before reaching the database.
        stmt.bindString(2, entity.getColumnId());
 
        String skinAlbumId = entity.getSkinAlbumId();
        if (skinAlbumId != null) {
            stmt.bindString(3, skinAlbumId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(6, isRead ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SkinRedSpotBean readEntity(Cursor cursor, int offset) {
        // offset shifts all six column indexes, so the entity can start at any position in the
        // cursor row. IS_READ is read with getShort, turning a stored 1 into true and NULL into
        // null.
        SkinRedSpotBean entity = new SkinRedSpotBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // columnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skinAlbumId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SkinRedSpotBean entity, int offset) {
        // Fills an existing object instead of creating one, with the same offsets and null
        // handling as the variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColumnId(cursor.getString(offset + 1));
        entity.setSkinAlbumId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SkinRedSpotBean entity, long rowId) {
        // The rowid returned by the insert equals the _id value because _id is the INTEGER PRIMARY
        // KEY, so it becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SkinRedSpotBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SkinRedSpotBean entity) {
        // Unlike getKey, this dereferences entity without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

}
