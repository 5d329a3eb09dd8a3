/*
 * Builds a greenDAO session from the DAO list held by ConfigMgr. Each listed class name is
 * resolved by reflection and matched to a template config in the supplied map. The config is
 * cloned, given an identity scope of the requested type and used to build the DAO through its
 * (DaoConfig, HviDaoSession) constructor. DAOs whose bean class resolves are registered with the
 * base session and also kept by simple name for getDao. The cloned configs are kept so that
 * clearIdentityScopes can empty their scopes later.
 */
package unnamed;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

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
 * Builds one DAO for each class listed by ConfigMgr that has a config in classMap. Classes
 * without a config are skipped and add nothing to daoConfigs.
 */
public class HviDaoSession extends AbstractDaoSession {
    private static final String TAG = "DBCM_HVI3_DaoSession";
    /**
     * Holds each cloned config found in classMap, including configs whose DAO construction threw,
     * so clearIdentityScopes reaches them too.
     */
    public List<DaoConfig> daoConfigs;
    /**
     * Keyed by the DAO class's simple name, and filled only when the bean class resolved.
     */
    public Map<String, AbstractDao<?, ?>> daoByName;
    public List<DaoClass> daoClasses;

    /**
     * Instantiates a new hvi dao session.
     *
     * @param db DB
     * @param type Identity Scope Type
     * @param classMap Dao Map
     */
    public HviDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> classMap) {
        super(db);
        daoConfigs = new ArrayList<DaoConfig>();
        daoByName = new HashMap<String, AbstractDao<?, ?>>();

        daoClasses = ConfigMgr.getInstance().getAllDaoClass();

        for (DaoClass entry : daoClasses) {
            // The entry's package name is resolved as the DAO class, which then serves as the key
            // into classMap.
            Class<?> daoClass = ReflectionUtils.getClass(entry.getPackageName());

            DaoConfig daoConfig = classMap.get(daoClass);
            if (daoConfig == null) {
                Log.w(TAG, "init DaoSession, no dao config find by class: " + daoClass);
                continue;
            }

            // Cloning leaves the template in classMap untouched, so this session gets its own
            // identity scope instead of sharing one with other sessions built from the same map.
            daoConfig = daoConfig.clone();
            daoConfig.initIdentityScope(type);
            Class bean = ReflectionUtils.getClass(entry.getPackageNameForBean());
            try {
                // Reflection needs each DAO class to declare a public constructor taking exactly
                // (DaoConfig, HviDaoSession); without one, the exception lands in the catch and
                // that DAO is not registered.
                Constructor<?> constructor = daoClass.getConstructor(new Class<?>[] {DaoConfig.class, HviDaoSession.class});
                AbstractDao dao = (AbstractDao) constructor.newInstance(daoConfig, this);
                // Without a resolved bean class, the DAO is neither registered nor stored by name.
                if (null != bean) {
                    registerDao(bean, dao);
                    // The map receives a second instance built from the same config, separate from
                    // the one registered with the base session.
                    daoByName.put(daoClass.getSimpleName(), (AbstractDao<?, ?>) constructor.newInstance(daoConfig, this));
                    Log.d(TAG, "add dao, name:" + daoClass.getSimpleName() + ",bean: " + bean.getSimpleName());
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "runtime is exception", e);
            } catch (Exception e) {
                Log.e(TAG, "daoSession init exception", e);
            }

            // Reached both after success and after a caught exception.
            daoConfigs.add(daoConfig);
        }
    }

    /**
     * Clear all identity scopes.
     */
    public void clearIdentityScopes() {
        // Reaches every kept config, including those whose DAO never made it into daoByName.
        for (DaoConfig daoConfig : daoConfigs) {
            daoConfig.clearIdentityScope();
        }
    }

    /**
     * Gets the dao.
     *
     * @param name Dao Name
     * @return Dao
     */
    public AbstractDao<?, ?> getDao(String name) {
        // Returns null for a name that was never stored; the key is the DAO class's simple name,
        // not the bean's.
        return daoByName.get(name);
    }
}
