/*
 * Handles each DAO class in argument order on the given database. Table existence is looked up in
 * sqlite_master, old column names come from an empty SELECT, and the DAO's static createTable is
 * invoked reflectively with a Database and a boolean.
 */
package unnamed;

import android.database.Cursor;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库升级时迁移DAO表：旧表数据存入临时表，按新结构重建表，再把新旧表共有的列复制回来
 */
public final class DaoMigrationRunner {
    private static final String TAG = "DBCM_HVI3_DaoMigrationRunner";

    private static final DaoMigrationRunner INSTANCE = new DaoMigrationRunner();

    private DaoMigrationRunner() {
    }

    public static DaoMigrationRunner getInstance() {
        return INSTANCE;
    }

    public void migrate(Database database, Class... daoClasses) {
        for (Class daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            if (!tableExists(database, table)) {
                // With true, greenDAO's generated createTable adds IF NOT EXISTS; here the table
                // is already known to be absent.
                ReflectionUtils.invokeStatic(daoClass, "createTable", new Class[] {Database.class, boolean.class},
                    database, true);
                continue;
            }
            String tempTable = table + "_TEMP";
            // Removes any table already using the temp name; otherwise the rename below would fail
            // on the name clash.
            database.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            database.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            // false is passed because the rename has just freed the table name.
            ReflectionUtils.invokeStatic(daoClass, "createTable", new Class[] {Database.class, boolean.class},
                database, false);
            List<String> oldColumns = getColumns(database, tempTable);
            List<String> common = new ArrayList<>();
            // Only columns in both schemas are copied. New columns get their defaults or NULL, and
            // dropped columns lose their data. For example, old (_id, NAME, AGE) and new (_id,
            // NAME, CITY) copy "_id" and "NAME".
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // With no common column, the new table stays empty and the old rows vanish when the
            // temp table is dropped.
            if (!common.isEmpty()) {
                String columns = String.join(",", common);
                database.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns
                    + " FROM \"" + tempTable + "\"");
            }
            database.execSQL("DROP TABLE \"" + tempTable + "\"");
            Log.i(TAG, "migrated " + table + ", kept columns: " + common.size());
        }
    }

    private static boolean tableExists(Database database, String table) {
        try (Cursor cursor = database.rawQuery(
            "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table})) {
            // The count is 0 or 1 here, and an empty cursor also counts as absent.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> getColumns(Database database, String table) {
        // LIMIT 0 returns no rows but still reports every column name of the table.
        try (Cursor cursor = database.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
