/*
 * Builds a greenDAO session that holds one DAO, for RegionBean rows. The constructor clones the
 * shared RegionBeanDao config, gives the clone its own identity scope of the requested type, and
 * registers the DAO under the entity class. clear() empties only that cached scope.
 */
package com.weltetro.petplanet;

import com.weltetro.petplanet.beans.db.RegionBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig regionBeanDaoConfig;

    private final RegionBeanDao regionBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so identity-scope state belongs to this session and not to the
        // shared map entry. The map must hold a RegionBeanDao.class entry, or get returns null and
        // clone() throws a NullPointerException.
        regionBeanDaoConfig = daoConfigMap.get(RegionBeanDao.class).clone();
        regionBeanDaoConfig.initIdentityScope(type);

        regionBeanDao = new RegionBeanDao(regionBeanDaoConfig, this);

        registerDao(RegionBean.class, regionBeanDao);
    }
    
    public void clear() {
        regionBeanDaoConfig.clearIdentityScope();
    }

    public RegionBeanDao getRegionBeanDao() {
        return regionBeanDao;
    }

}
