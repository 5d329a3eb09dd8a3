package com.huawei.hvi.ability.component.http.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hvi.ability.component.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HTTP_HEADER_CACHE".
 */
public class HttpHeaderCacheDao extends AbstractDao<HttpHeaderCache, String> {

    /**
     * Properties of entity HttpHeaderCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 must match the column order in createTable and the bind indexes
         * 1, 2 and 3.
         */
        public final static Property CACHE_KEY = new Property(0, String.class, "cacheKey", true, "CACHE_KEY");
        public final static Property LAST_MODIFY = new Property(1, String.class, "lastModify", false, "LAST_MODIFY");
        public final static Property EXPIRES = new Property(2, String.class, "expires", false, "EXPIRES");
    }

    public static final String TABLENAME = "HTTP_HEADER_CACHE";

    /**
     * Standard basic constructor.
     *
     * @param config DaoConfig
     */
    public HttpHeaderCacheDao(DaoConfig config) {
        super(config);
    }

    /**
     * session
     *
     * @param config  DaoConfig
     * @param session DaoSession
     */
    public HttpHeaderCacheDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /**
     * Creates the underlying database table.
     *
     * @param db Database
     */
    public static void createTable(Database db) {
        StringBuilder constraint = new StringBuilder();
        constraint.append("");
        // The constraint builder is empty, so the statement reads CREATE TABLE"HTTP_HEADER_CACHE".
        // SQLite accepts this because the quoted name separates the tokens. A create on an
        // existing table fails because there is no IF NOT EXISTS.
        db.execSQL(
                "CREATE TABLE" + constraint + "\"HTTP_HEADER_CACHE\" (" + //
                        "\"CACHE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: cacheKey
                        "\"LAST_MODIFY\" TEXT," + // 1: lastModify
                        "\"EXPIRES\" TEXT);");//2: expires
    }

    /**
     * Drops the underlying database table.
     *
     * @param db Database
     */
    public static void dropTable(Database db) {
        String sql = "DROP TABLE IF EXISTS \"HTTP_HEADER_CACHE\"";
        db.execSQL(sql);
    }

    /**
     * bindValues
     *
     * @param stmt DatabaseStatement
     * @param entity HttpHeaderCache
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpHeaderCache entity) {
        // Bindings are cleared first because the statement is reused. Without this, a null field
        // would keep the previous row's value instead of binding NULL.
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            // Bind indexes are 1-based, one more than the Property ordinal.
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }

    }

    /**
     * bindValues
     *
     * @param stmt SQLiteStatement
     * @param entity HttpHeaderCache
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpHeaderCache entity) {
        stmt.clearBindings();

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(1, cacheKey);
        }

        String lastModify = entity.getLastModify();
        if (lastModify != null) {
            stmt.bindString(2, lastModify);
        }

        String expires = entity.getExpires();
        if (expires != null) {
            stmt.bindString(3, expires);
        }

    }

    /**
     * readKey
     *
     * @param cursor Cursor
     * @param offset int
     * @return String
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset plus 0 is the CACHE_KEY column, matching ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * readEntity
     *
     * @param cursor Cursor
     * @param offset int
     * @return HttpHeaderCache
     */
    @Override
    public HttpHeaderCache readEntity(Cursor cursor, int offset) {
        // NULL columns come back as empty strings, not null. A value saved as null therefore reads
        // back as "", and callers cannot tell the two apart.
        HttpHeaderCache entity = new HttpHeaderCache( //
                cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0), // cacheKey
                cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1), // lastModify
                cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2) // expires
        );
        return entity;
    }

    /**
     * readEntity
     *
     * @param cursor Cursor
     * @param entity HttpHeaderCache
     * @param offset int
     */
    @Override
    public void readEntity(Cursor cursor, HttpHeaderCache entity, int offset) {
        // This mirrors readEntity above and must keep the same column order and the same
        // null-to-empty rule.
        entity.setCacheKey(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setLastModify(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setExpires(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
    }


    /**
     * updateKeyAfterInsert
     *
     * @param entity HttpHeaderCache
     * @param rowId long
     * @return String
     */
    @Override
    protected final String updateKeyAfterInsert(HttpHeaderCache entity, long rowId) {
        // The key is the text cacheKey, not the SQLite rowId, so the rowId is ignored.
        return entity.getCacheKey();
    }

    /**
     * getKey
     *
     * @param entity HttpHeaderCache
     * @return String
     */
    @Override
    public String getKey(HttpHeaderCache entity) {
        if (entity != null) {
            return entity.getCacheKey();
        }
        return null;
    }

    /**
     * hasKey
     *
     * @param entity HttpHeaderCache
     * @return boolean
     */
    @Override
    public boolean hasKey(HttpHeaderCache entity) {
        // A null cacheKey means the entity has no key and cannot be updated by key.
        return entity.getCacheKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
