package com.kwai.kanas.db.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the one LOG_RECORD DAO.
 */
public class LogRecordDaoSession extends AbstractDaoSession {

    private final DaoConfig logRecordDaoConfig;
    private final LogRecordDao logRecordDao;

    public LogRecordDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        logRecordDaoConfig = daoConfigMap.get(LogRecordDao.class).clone();
        logRecordDaoConfig.initIdentityScope(type);
        logRecordDao = new LogRecordDao(logRecordDaoConfig, this);
        registerDao(LogRecord.class, logRecordDao);
    }

    public void clear() {
        logRecordDaoConfig.clearIdentityScope();
    }

    public LogRecordDao getLogRecordDao() {
        return logRecordDao;
    }
}
