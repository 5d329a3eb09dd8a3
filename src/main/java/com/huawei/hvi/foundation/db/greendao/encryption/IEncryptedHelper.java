package com.huawei.hvi.foundation.db.greendao.encryption;

import org.greenrobot.greendao.database.Database;

/**
 * 加密Helper接口类
 *
 */
public interface IEncryptedHelper {
    /**
     * 返回已加密的可读方式的数据库
     *
     * @return 可读的已加密的数据库
     */
    Database getEncryptedReadableDb();

    /**
     * 返回已加密的可写方式的数据库
     *
     * @return 可写的已加密的数据库
     */
    Database getEncryptedWritableDb();
}
