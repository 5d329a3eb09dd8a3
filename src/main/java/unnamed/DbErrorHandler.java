/*
 * A singleton whose handleError logs the exception at error level and then passes it to
 * CrashReporter, so each database failure is both logged and reported.
 */
package unnamed;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 数据库建表、删表出错时记录并上报异常
 */
public final class DbErrorHandler {
    private static final DbErrorHandler INSTANCE = new DbErrorHandler();

    private DbErrorHandler() {
    }

    public static DbErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handleError(Exception e) {
        Log.e("DBCM_HVI3_DbErrorHandler", "database error", e);
        CrashReporter.getInstance().report(e);
    }
}
