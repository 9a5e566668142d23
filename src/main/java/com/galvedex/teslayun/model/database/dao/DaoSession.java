/*
 * Builds and holds one greenDAO data-access object for each of nine stored entity types, all
 * sharing this session's database connection. The constructor takes a shared map of per-DAO
 * configurations, clones each one, gives the clone an identity scope of the requested kind, builds
 * the DAO from it and registers that DAO under its entity class. The clones belong to this session
 * alone, so entity caches are never shared with other sessions built from the same map. The clear
 * method empties those caches, and the getters hand out the DAOs built here.
 */
package com.galvedex.teslayun.model.database.dao;

import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;
import com.galvedex.teslayun.model.database.bean.Language;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.SearchHistory;
import com.galvedex.teslayun.model.database.bean.TrafficStats;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned configuration per DAO; each holds the identity scope that clear() later empties.
     */
    private final DaoConfig companyDaoConfig;
    private final DaoConfig deptSearchHistoryDaoConfig;
    private final DaoConfig languageDaoConfig;
    private final DaoConfig languageTypeDaoConfig;
    private final DaoConfig realTimeDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig trafficStatsDaoConfig;
    private final DaoConfig treeNodeDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * One DAO per entity, each built from the matching configuration above and bound to this
     * session.
     */
    private final CompanyDao companyDao;
    private final DeptSearchHistoryDao deptSearchHistoryDao;
    private final LanguageDao languageDao;
    private final LanguageTypeDao languageTypeDao;
    private final RealTimeDao realTimeDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TrafficStatsDao trafficStatsDao;
    private final TreeNodeDao treeNodeDao;
    private final UserDao userDao;

    /**
     * Every listed DAO class must be present in the map; a missing key makes get() return null and
     * the clone() call throw, so the session is never built. The type argument decides what kind
     * of identity scope each DAO gets.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope attaches a scope to this session's copy only,
        // leaving the shared map entry untouched for other sessions.
        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        deptSearchHistoryDaoConfig = daoConfigMap.get(DeptSearchHistoryDao.class).clone();
        deptSearchHistoryDaoConfig.initIdentityScope(type);

        languageDaoConfig = daoConfigMap.get(LanguageDao.class).clone();
        languageDaoConfig.initIdentityScope(type);

        languageTypeDaoConfig = daoConfigMap.get(LanguageTypeDao.class).clone();
        languageTypeDaoConfig.initIdentityScope(type);

        realTimeDaoConfig = daoConfigMap.get(RealTimeDao.class).clone();
        realTimeDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        trafficStatsDaoConfig = daoConfigMap.get(TrafficStatsDao.class).clone();
        trafficStatsDaoConfig.initIdentityScope(type);

        treeNodeDaoConfig = daoConfigMap.get(TreeNodeDao.class).clone();
        treeNodeDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its scope, because each DAO reads its
        // scope from the configuration it is given.
        companyDao = new CompanyDao(companyDaoConfig, this);
        deptSearchHistoryDao = new DeptSearchHistoryDao(deptSearchHistoryDaoConfig, this);
        languageDao = new LanguageDao(languageDaoConfig, this);
        languageTypeDao = new LanguageTypeDao(languageTypeDaoConfig, this);
        realTimeDao = new RealTimeDao(realTimeDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        trafficStatsDao = new TrafficStatsDao(trafficStatsDaoConfig, this);
        treeNodeDao = new TreeNodeDao(treeNodeDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's generic entity
        // calls, such as insert or load, can find the right DAO from an object's class.
        registerDao(Company.class, companyDao);
        registerDao(DeptSearchHistory.class, deptSearchHistoryDao);
        registerDao(Language.class, languageDao);
        registerDao(LanguageType.class, languageTypeDao);
        registerDao(RealTime.class, realTimeDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(TrafficStats.class, trafficStatsDao);
        registerDao(TreeNode.class, treeNodeDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties the cached entities of all nine identity scopes. Later queries then build entities
     * afresh from database rows instead of returning objects already held in memory.
     */
    public void clear() {
        companyDaoConfig.clearIdentityScope();
        deptSearchHistoryDaoConfig.clearIdentityScope();
        languageDaoConfig.clearIdentityScope();
        languageTypeDaoConfig.clearIdentityScope();
        realTimeDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        trafficStatsDaoConfig.clearIdentityScope();
        treeNodeDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * The getters return the instances built in the constructor, so repeated calls give the same
     * DAO.
     */
    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public DeptSearchHistoryDao getDeptSearchHistoryDao() {
        return deptSearchHistoryDao;
    }

    public LanguageDao getLanguageDao() {
        return languageDao;
    }

    public LanguageTypeDao getLanguageTypeDao() {
        return languageTypeDao;
    }

    public RealTimeDao getRealTimeDao() {
        return realTimeDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TrafficStatsDao getTrafficStatsDao() {
        return trafficStatsDao;
    }

    public TreeNodeDao getTreeNodeDao() {
        return treeNodeDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
