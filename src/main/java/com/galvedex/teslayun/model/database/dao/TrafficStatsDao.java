/*
 * Persists TrafficStats records in the TRAFFIC_STATS table through greenDAO's AbstractDao, which
 * calls these hooks to turn an entity into bound statement parameters and a cursor row back into
 * an entity. Each row has a rowid key in _id, descriptive text columns, one INTEGER size column
 * and two date columns kept as text. When an entity has no key, SQLite fills one in on insert, and
 * it is written back to the entity afterwards. Ordinals 0 to 11, the column list, bind parameters
 * 1 to 12 and the cursor reads must stay aligned.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.TrafficStats;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAFFIC_STATS".
 */
public class TrafficStatsDao extends AbstractDao<TrafficStats, Long> {

    public static final String TABLENAME = "TRAFFIC_STATS";

    /**
     * Properties of entity TrafficStats.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to _id, the INTEGER PRIMARY KEY and so the rowid alias. It is ordinal 0 and bind
         * parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FlowType = new Property(1, String.class, "flowType", false, "FLOW_TYPE");
        public final static Property NetWorkType = new Property(2, String.class, "netWorkType", false, "NET_WORK_TYPE");
        public final static Property ServiceUrl = new Property(3, String.class, "serviceUrl", false, "SERVICE_URL");
        public final static Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public final static Property SystemName = new Property(5, String.class, "systemName", false, "SYSTEM_NAME");
        public final static Property DeviceType = new Property(6, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property UserAccount = new Property(7, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        /**
         * RateSize is the only numeric data column: a Long field in an INTEGER column, written
         * with bindLong and read with getLong.
         */
        public final static Property RateSize = new Property(9, Long.class, "rateSize", false, "RATE_SIZE");
        /**
         * CreateDate and UpdateDate are Strings in TEXT columns, stored as given. Ordering by them
         * in SQL compares text, not time values.
         */
        public final static Property CreateDate = new Property(10, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(11, String.class, "updateDate", false, "UPDATE_DATE");
    }


    public TrafficStatsDao(DaoConfig config) {
        super(config);
    }
    
    public TrafficStatsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted and IF NOT EXISTS is optional. With false, creating over
        // an existing table makes execSQL fail.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAFFIC_STATS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FLOW_TYPE\" TEXT," + // 1: flowType
                "\"NET_WORK_TYPE\" TEXT," + // 2: netWorkType
                "\"SERVICE_URL\" TEXT," + // 3: serviceUrl
                "\"IMEI\" TEXT," + // 4: imei
                "\"SYSTEM_NAME\" TEXT," + // 5: systemName
                "\"DEVICE_TYPE\" TEXT," + // 6: deviceType
                "\"USER_ACCOUNT\" TEXT," + // 7: userAccount
                "\"USER_NAME\" TEXT," + // 8: userName
                "\"RATE_SIZE\" INTEGER," + // 9: rateSize
                "\"CREATE_DATE\" TEXT," + // 10: createDate
                "\"UPDATE_DATE\" TEXT);"); // 11: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. With true, that case
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAFFIC_STATS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrafficStats entity) {
        // Clearing first makes every null field SQL NULL. A reused statement would otherwise keep
        // the previous entity's value at any index skipped below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the next rowid on insert. A set id is
            // written as given, and a plain INSERT with an id already present fails on the primary
            // key.
            stmt.bindLong(1, id);
        }
 
        String flowType = entity.getFlowType();
        if (flowType != null) {
            stmt.bindString(2, flowType);
        }
 
        String netWorkType = entity.getNetWorkType();
        if (netWorkType != null) {
            stmt.bindString(3, netWorkType);
        }
 
        String serviceUrl = entity.getServiceUrl();
        if (serviceUrl != null) {
            stmt.bindString(4, serviceUrl);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(5, imei);
        }
 
        String systemName = entity.getSystemName();
        if (systemName != null) {
            stmt.bindString(6, systemName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(7, deviceType);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(8, userAccount);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        Long rateSize = entity.getRateSize();
        if (rateSize != null) {
            // rateSize is bound with bindLong as parameter 10 for ordinal 9. The INTEGER column
            // keeps the full 64-bit value.
            stmt.bindLong(10, rateSize);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(11, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            // Parameter 12 is the last of the 12 columns. A new column needs index 13 here and in
            // the SQLiteStatement overload.
            stmt.bindString(12, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrafficStats entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. The two
        // lists must match index for index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String flowType = entity.getFlowType();
        if (flowType != null) {
            stmt.bindString(2, flowType);
        }
 
        String netWorkType = entity.getNetWorkType();
        if (netWorkType != null) {
            stmt.bindString(3, netWorkType);
        }
 
        String serviceUrl = entity.getServiceUrl();
        if (serviceUrl != null) {
            stmt.bindString(4, serviceUrl);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(5, imei);
        }
 
        String systemName = entity.getSystemName();
        if (systemName != null) {
            stmt.bindString(6, systemName);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(7, deviceType);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(8, userAccount);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
 
        Long rateSize = entity.getRateSize();
        if (rateSize != null) {
            stmt.bindLong(10, rateSize);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(11, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id key at offset + 0. With offset 0, that is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrafficStats readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 11. With offset 5, id comes from column 5 and updateDate
        // from column 16, and the constructor's parameter order must match.
        TrafficStats entity = new TrafficStats( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // flowType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // netWorkType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imei
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // systemName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userAccount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userName
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // rateSize
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // updateDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrafficStats entity, int offset) {
        // Refills an existing object, overwriting all 12 fields including id. A NULL column clears
        // its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFlowType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNetWorkType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImei(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSystemName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserAccount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // rateSize is read with getLong, matching the bindLong used when it was written.
        entity.setRateSize(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCreateDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrafficStats entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so rowId equals the stored id. With a highest _id of 12, an
        // insert without an id normally returns 13, which the entity then holds.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrafficStats entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrafficStats entity) {
        // Requires a non-null entity; true only once id is set, as after an insert or a load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao refill existing TrafficStats objects through the setter-based
        // readEntity overload.
        return true;
    }
    
}
