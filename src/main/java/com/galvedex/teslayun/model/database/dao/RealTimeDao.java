/*
 * Maps RealTime objects to the 21-column REAL_TIME table through greenDAO's AbstractDao, which
 * builds the statements and calls these hooks to move fields in and out. The primary key is the
 * field key stored in _id, not the field id. Loads, updates and deletes by key therefore address
 * _id, while ID is only data that several rows may hold. Every column is nullable: a null field is
 * written as SQL NULL and read back as null. Ordinals 0 to 20, the CREATE TABLE list, bind
 * parameters 1 to 21 and the constructor arguments share one order, and a new column must be added
 * to each at the same place.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.RealTime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REAL_TIME".
 */
public class RealTimeDao extends AbstractDao<RealTime, Long> {

    public static final String TABLENAME = "REAL_TIME";

    /**
     * Properties of entity RealTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A value row and its type row share one Id, so the primary key is the separate
         * autoincrement Key column and Id is a plain column.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * ID is a plain INTEGER column with no uniqueness, so a query by Id can return several
         * rows. It plays no part in getKey, hasKey or updateKeyAfterInsert.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ViewName = new Property(3, String.class, "viewName", false, "VIEW_NAME");
        public final static Property ViewType = new Property(4, String.class, "viewType", false, "VIEW_TYPE");
        /**
         * ViewSort is an Integer field in an INTEGER column, written with bindLong and read back
         * with getInt.
         */
        public final static Property ViewSort = new Property(5, Integer.class, "viewSort", false, "VIEW_SORT");
        /**
         * DataType and DataValue are both TEXT, so readings are kept as strings, and any
         * conversion to numbers happens outside this DAO.
         */
        public final static Property DataType = new Property(6, String.class, "dataType", false, "DATA_TYPE");
        public final static Property DataValue = new Property(7, String.class, "dataValue", false, "DATA_VALUE");
        public final static Property UnitValue = new Property(8, String.class, "unitValue", false, "UNIT_VALUE");
        /**
         * IsHidden is a String field in a TEXT column. The DAO stores whatever string the entity
         * holds and does no boolean conversion.
         */
        public final static Property IsHidden = new Property(9, String.class, "isHidden", false, "IS_HIDDEN");
        /**
         * MaxRange and MinRange are Double fields in REAL columns, bound with bindDouble and read
         * with getDouble. The DAO does not check that the minimum is below the maximum.
         */
        public final static Property MaxRange = new Property(10, Double.class, "maxRange", false, "MAX_RANGE");
        public final static Property MinRange = new Property(11, Double.class, "minRange", false, "MIN_RANGE");
        public final static Property StatusValue = new Property(12, String.class, "statusValue", false, "STATUS_VALUE");
        public final static Property SwitchingValue = new Property(13, String.class, "switchingValue", false, "SWITCHING_VALUE");
        public final static Property Url = new Property(14, String.class, "url", false, "URL");
        /**
         * LiveTime and ClearTime are TEXT. Ordering by them in SQL compares strings, not time
         * values.
         */
        public final static Property LiveTime = new Property(15, String.class, "liveTime", false, "LIVE_TIME");
        public final static Property ClearTime = new Property(16, String.class, "clearTime", false, "CLEAR_TIME");
        public final static Property AlarmType = new Property(17, String.class, "alarmType", false, "ALARM_TYPE");
        public final static Property ModelName = new Property(18, String.class, "modelName", false, "MODEL_NAME");
        public final static Property SeriesName = new Property(19, String.class, "seriesName", false, "SERIES_NAME");
        /**
         * RealTimeType has the last ordinal, 20, and is bind parameter 21, the highest index the
         * bind methods use.
         */
        public final static Property RealTimeType = new Property(20, Integer.class, "realTimeType", false, "REAL_TIME_TYPE");
    }


    public RealTimeDao(DaoConfig config) {
        super(config);
    }
    
    public RealTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps IF NOT EXISTS apart from the quoted table name. With false,
        // calling this on an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT so a key is never reused after the value rows are deleted and reloaded.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"VIEW_NAME\" TEXT," + // 3: viewName
                "\"VIEW_TYPE\" TEXT," + // 4: viewType
                "\"VIEW_SORT\" INTEGER," + // 5: viewSort
                "\"DATA_TYPE\" TEXT," + // 6: dataType
                "\"DATA_VALUE\" TEXT," + // 7: dataValue
                "\"UNIT_VALUE\" TEXT," + // 8: unitValue
                "\"IS_HIDDEN\" TEXT," + // 9: isHidden
                "\"MAX_RANGE\" REAL," + // 10: maxRange
                "\"MIN_RANGE\" REAL," + // 11: minRange
                "\"STATUS_VALUE\" TEXT," + // 12: statusValue
                "\"SWITCHING_VALUE\" TEXT," + // 13: switchingValue
                "\"URL\" TEXT," + // 14: url
                "\"LIVE_TIME\" TEXT," + // 15: liveTime
                "\"CLEAR_TIME\" TEXT," + // 16: clearTime
                "\"ALARM_TYPE\" TEXT," + // 17: alarmType
                "\"MODEL_NAME\" TEXT," + // 18: modelName
                "\"SERIES_NAME\" TEXT," + // 19: seriesName
                "\"REAL_TIME_TYPE\" INTEGER);"); // 20: realTimeType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. SQLite also deletes
        // the table's sqlite_sequence entry on drop, so a recreated table starts numbering keys
        // afresh.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealTime entity) {
        // Clearing first makes every null field SQL NULL. Without it, a reused statement would
        // keep the previous entity's value at any index skipped below.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            // A null key is left unbound, so on insert SQLite assigns the next AUTOINCREMENT
            // value. A non-null key is written as given.
            stmt.bindLong(1, key);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // id is parameter 2 for ordinal 1. It is independent of the key and may repeat across
            // rows.
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String viewName = entity.getViewName();
        if (viewName != null) {
            stmt.bindString(4, viewName);
        }
 
        String viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindString(5, viewType);
        }
 
        Integer viewSort = entity.getViewSort();
        if (viewSort != null) {
            // bindLong takes a long, so the Integer is widened; the stored number is unchanged.
            stmt.bindLong(6, viewSort);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(7, dataType);
        }
 
        String dataValue = entity.getDataValue();
        if (dataValue != null) {
            stmt.bindString(8, dataValue);
        }
 
        String unitValue = entity.getUnitValue();
        if (unitValue != null) {
            stmt.bindString(9, unitValue);
        }
 
        String isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindString(10, isHidden);
        }
 
        Double maxRange = entity.getMaxRange();
        if (maxRange != null) {
            // The double goes into the REAL column unchanged, so a value such as 12.5 comes back
            // as exactly 12.5 from getDouble.
            stmt.bindDouble(11, maxRange);
        }
 
        Double minRange = entity.getMinRange();
        if (minRange != null) {
            stmt.bindDouble(12, minRange);
        }
 
        String statusValue = entity.getStatusValue();
        if (statusValue != null) {
            stmt.bindString(13, statusValue);
        }
 
        String switchingValue = entity.getSwitchingValue();
        if (switchingValue != null) {
            stmt.bindString(14, switchingValue);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
 
        String liveTime = entity.getLiveTime();
        if (liveTime != null) {
            stmt.bindString(16, liveTime);
        }
 
        String clearTime = entity.getClearTime();
        if (clearTime != null) {
            stmt.bindString(17, clearTime);
        }
 
        String alarmType = entity.getAlarmType();
        if (alarmType != null) {
            stmt.bindString(18, alarmType);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(19, modelName);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(20, seriesName);
        }
 
        Integer realTimeType = entity.getRealTimeType();
        if (realTimeType != null) {
            // This is the last parameter; CREATE TABLE has exactly 21 columns, so a new column
            // needs parameter 22 here and in the other overload.
            stmt.bindLong(21, realTimeType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealTime entity) {
        // Binds the same values as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. The two lists must match index for index.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String viewName = entity.getViewName();
        if (viewName != null) {
            stmt.bindString(4, viewName);
        }
 
        String viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindString(5, viewType);
        }
 
        Integer viewSort = entity.getViewSort();
        if (viewSort != null) {
            stmt.bindLong(6, viewSort);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(7, dataType);
        }
 
        String dataValue = entity.getDataValue();
        if (dataValue != null) {
            stmt.bindString(8, dataValue);
        }
 
        String unitValue = entity.getUnitValue();
        if (unitValue != null) {
            stmt.bindString(9, unitValue);
        }
 
        String isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindString(10, isHidden);
        }
 
        Double maxRange = entity.getMaxRange();
        if (maxRange != null) {
            stmt.bindDouble(11, maxRange);
        }
 
        Double minRange = entity.getMinRange();
        if (minRange != null) {
            stmt.bindDouble(12, minRange);
        }
 
        String statusValue = entity.getStatusValue();
        if (statusValue != null) {
            stmt.bindString(13, statusValue);
        }
 
        String switchingValue = entity.getSwitchingValue();
        if (switchingValue != null) {
            stmt.bindString(14, switchingValue);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
 
        String liveTime = entity.getLiveTime();
        if (liveTime != null) {
            stmt.bindString(16, liveTime);
        }
 
        String clearTime = entity.getClearTime();
        if (clearTime != null) {
            stmt.bindString(17, clearTime);
        }
 
        String alarmType = entity.getAlarmType();
        if (alarmType != null) {
            stmt.bindString(18, alarmType);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(19, modelName);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(20, seriesName);
        }
 
        Integer realTimeType = entity.getRealTimeType();
        if (realTimeType != null) {
            stmt.bindLong(21, realTimeType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0, which is the key, not the ID column at offset + 1.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RealTime readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 20, so with offset 0, key comes from column 0 and
        // realTimeType from column 20. The constructor's parameter order must match this list.
        RealTime entity = new RealTime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // viewName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // viewType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // viewSort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dataType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dataValue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unitValue
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isHidden
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // maxRange
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // minRange
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // statusValue
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // switchingValue
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // liveTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // clearTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // alarmType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // modelName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // seriesName
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // realTimeType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RealTime entity, int offset) {
        // Refills an existing object, overwriting all 21 fields including the key. A NULL column
        // clears its field to null.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setViewName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setViewType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // viewSort is read with getInt to fit its Integer field, although it was written with
        // bindLong.
        entity.setViewSort(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDataType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDataValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnitValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsHidden(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getDouble mirrors the bindDouble used for MAX_RANGE and MIN_RANGE.
        entity.setMaxRange(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setMinRange(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setStatusValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSwitchingValue(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLiveTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClearTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAlarmType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setModelName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSeriesName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRealTimeType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RealTime entity, long rowId) {
        // With AUTOINCREMENT, rowId is the new _id. If the highest key ever issued was 40 and that
        // row was deleted, the next insert still gets 41. This writes 41 into key and leaves id as
        // it was.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RealTime entity) {
        if(entity != null) {
            // Returns the _id key, not getId, so AbstractDao's lookups and deletes by key use _id.
            // A null entity gives null.
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealTime entity) {
        // Requires a non-null entity. The result is true once key is set, as after an insert or a
        // load; a set id alone does not count.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao refill existing RealTime objects through the setter-based
        // readEntity overload.
        return true;
    }
    
}
