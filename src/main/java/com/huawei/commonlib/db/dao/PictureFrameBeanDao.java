/*
 * Maps PictureFrameBean to the four-column PICTURE_FRAME_BEAN table for greenDAO. Column position
 * is the shared contract across four places: the CREATE TABLE order, the Properties ordinals, the
 * statement bind indexes (one higher, since binds count from 1) and the cursor offsets in
 * readEntity. Adding or reordering a field means changing all four together. The id column is the
 * key, and after an insert the row id is written back into the entity.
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

public class PictureFrameBeanDao extends AbstractDao<PictureFrameBean, Long> {

    public static final String TABLENAME = "PICTURE_FRAME_BEAN";

    public PictureFrameBeanDao(DaoConfig config) {
        super(config);
    }

    public PictureFrameBeanDao(DaoConfig config, HviDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database database) {
        createTable(database, true);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // With ifNotExists true, as in the one-argument overload, the statement is CREATE TABLE IF
        // NOT EXISTS, so a second call on an existing database does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        database.execSQL("CREATE TABLE " + constraint + "\"PICTURE_FRAME_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_LENGTH\" INTEGER," + // 1: fileLength
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"ACCESS_TIME\" INTEGER);"); // 3: accessTime
    }

    public static void dropTable(Database database) {
        dropTable(database, true);
    }

    public static void dropTable(Database database, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_FRAME_BEAN\"";
        database.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PictureFrameBean entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, and without the clear it would keep the value bound for the previous entity
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fileLength = entity.getFileLength();
        if (fileLength != null) {
            stmt.bindLong(2, fileLength);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        Long accessTime = entity.getAccessTime();
        if (accessTime != null) {
            stmt.bindLong(4, accessTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PictureFrameBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long fileLength = entity.getFileLength();
        if (fileLength != null) {
            stmt.bindLong(2, fileLength);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        Long accessTime = entity.getAccessTime();
        if (accessTime != null) {
            stmt.bindLong(4, accessTime);
        }
    }

    @Override
    public Long getKey(PictureFrameBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PictureFrameBean entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice starting at offset; a NULL column maps to
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public PictureFrameBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 4 the id is
        // read from column 4 and accessTime from column 7.
        PictureFrameBean entity = new PictureFrameBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fileLength
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // accessTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PictureFrameBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileLength(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccessTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(PictureFrameBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Column descriptors used to build queries. Each ordinal matches the column's position, and
     * only ID is flagged as the primary key, mapped to _id.
     */
    public static class Properties {

        public final static Property ID = new Property(0, Long.class, "id", true, "_id");

        public final static Property FILE_LENGTH = new Property(1, Long.class, "fileLength", false, "FILE_LENGTH");

        public final static Property FILE_NAME = new Property(2, String.class, "fileName", false, "FILE_NAME");

        public final static Property ACCESS_TIME = new Property(3, Long.class, "accessTime", false, "ACCESS_TIME");
    }

}
