/*
 * Builds one DAO per DAO class listed by ConfigMgr, using the configs the DaoMaster registered,
 * and keeps each reachable two ways: by entity class through the greenDAO session, and by the
 * DAO's simple class name through getDao. Each session clones those configs, so identity scopes
 * are private to the session, and clear() empties every scope it cloned.
 */
package com.huawei.hvi.ability.component.db.dao;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *  The dao session
 *
 */
public class DaoSession extends AbstractDaoSession {

    private static final String TAG = "DBCM_DaoSession";

    /**
     * Every cloned config, kept so clear() can reach each identity scope this session created.
     */
    private List<DaoConfig> daoConfigList = new ArrayList<DaoConfig>();

    private Map<String, AbstractDao<?, ?>> daoMap = new HashMap<String, AbstractDao<?, ?>>();

    private List<DaoClass> daoClasses;

    /**
     * Constructor, load the dao details config from ConfigMgr
     *
     * @param db           the database
     * @param identityType the identify type
     * @param dacInfoMap   the dao configration map
     */
    public DaoSession(Database db, IdentityScopeType identityType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> dacInfoMap) {
        super(db);
        daoClasses = ConfigMgr.getInstance().getAllDaoClass();
        // A DAO class without a matching entry in dacInfoMap is logged and skipped, and its config
        // is never added to daoConfigList.
        for (DaoClass i : daoClasses) {
            Class<?> clazz = ReflectionUtils.getClass(i.getPackageName());
            DaoConfig daoConfig = dacInfoMap.get(clazz);
            if (daoConfig == null) {
                Logger.w(TAG, "init DaoSession, no dao config find by class: " + clazz);
                continue;
            }
            // Cloning gives this session its own identity scope, leaving the master's shared map
            // untouched for later sessions.
            daoConfig = daoConfig.clone();
            daoConfig.initIdentityScope(identityType);

            Class<?> entityClass = ReflectionUtils.getClass(i.getPackageNameForBean());
            try {
                // Generated DAOs need a public (DaoConfig, DaoSession) constructor; a failure here
                // is logged and the loop moves on to the next class.
                Constructor<?> constructor = clazz.getConstructor(DaoConfig.class, DaoSession.class);
                AbstractDao<?, ?> dao = (AbstractDao<?, ?>) constructor.newInstance(daoConfig, this);
                if (entityClass != null) {
                    registerDao((Class) entityClass, (AbstractDao) dao);
                    // This map entry is a second instance built from the same config, not the
                    // object passed to registerDao.
                    daoMap.put(clazz.getSimpleName(), (AbstractDao<?, ?>) constructor.newInstance(daoConfig, this));
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "runtime is exception", e);
            } catch (Exception e) {
                Logger.e(TAG, "daoSession init exception", e);
            }
            // Added even when construction failed, so clear() still resets that scope.
            daoConfigList.add(daoConfig);
        }
    }

    /**
     * Clear the identity scope of all daoConfig
     */
    public void clear() {
        for (DaoConfig config : daoConfigList) {
            config.clearIdentityScope();
        }
    }

    /**
     * Get the dao by name
     *
     * @param daoName the simple class name of the dao
     * @return the dao
     */
    public AbstractDao<?, ?> getDao(String daoName) {
        // Returns null for names never stored, including DAOs whose entity class did not resolve.
        return daoMap.get(daoName);
    }
}
