/*
 * Queries the REAL_TIME table, which holds two kinds of rows. Type rows have RealTimeType equal to
 * RealTime.REAL_TIME_TYPE and describe a variable for one controller brand and model; value rows
 * have a null RealTimeType. Type lists are filtered by view, brand (stored as SeriesName) and
 * model, then sorted by ViewSort. The value lookup joins the two kinds by id, copying the unit
 * from the type row onto the value row.
 */
package com.galvedex.teslayun.model.database.helper;

import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.dao.RealTimeDao;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时数据变量 DBHelper
 *
 */

public class RealTimeDBHelper extends DBHelper<RealTime> {

    private static RealTimeDBHelper mInstance = null;

    /**
     * Creates the shared helper on the first call; later calls return the stored instance.
     */
    public static RealTimeDBHelper getInstance() {
        if (null == mInstance) {
            synchronized (RealTimeDBHelper.class) {
                mInstance = new RealTimeDBHelper();
            }
        }
        return mInstance;
    }

    private RealTimeDBHelper() {
    }

    /**
     * True when at least one type row exists for this model and brand. A caught exception leaves
     * count at 0, so the result is false.
     */
    public boolean checkRealTimeTypeIsExist(String controlModel, String controlBrand) {
        long count = 0;
        try {
            count = getReadDaoSession().getRealTimeDao().queryBuilder().where(RealTimeDao
                            .Properties.ModelName.eq(controlModel),
                    RealTimeDao.Properties.SeriesName.eq(controlBrand),
                    RealTimeDao.Properties.RealTimeType.eq(RealTime.REAL_TIME_TYPE)
            ).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Returns every type row for the view, hidden ones included, in ascending ViewSort order. It
     * returns null when gensetInfo is null or an exception is caught.
     */
    public List<RealTime> queryRealTimeTypeListAll(String realName, GensetVO gensetInfo) {
        List<RealTime> realTimeList = null;
        try {
            if (null != gensetInfo) {
                realTimeList = getReadDaoSession().getRealTimeDao().queryBuilder().where
                        (RealTimeDao.Properties.ViewType.eq(realName),
                                RealTimeDao.Properties.SeriesName.eq(gensetInfo.getControlBrand()),
                                RealTimeDao.Properties.ModelName.eq(gensetInfo.getControlModel()),
                                RealTimeDao.Properties.RealTimeType.eq(RealTime.REAL_TIME_TYPE)

                        )
                               .orderAsc(RealTimeDao.Properties
                                       .ViewSort)
                               .list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realTimeList;
    }

    // 查询不隐藏的变量
    public List<RealTime> queryRealTimeTypeList(String realName, GensetVO gensetInfo) {
        List<RealTime> realTimeList = null;
        try {
            if (null != gensetInfo) {
                // Same filters as queryRealTimeTypeListAll, plus a visibility check.
                realTimeList = getReadDaoSession().getRealTimeDao().queryBuilder().where
                        (RealTimeDao.Properties.ViewType.eq(realName),
                                RealTimeDao.Properties.SeriesName.eq(gensetInfo.getControlBrand()),
                                RealTimeDao.Properties.ModelName.eq(gensetInfo.getControlModel()),
                                RealTimeDao.Properties.RealTimeType.eq(RealTime.REAL_TIME_TYPE)

                        )
                               .whereOr(RealTimeDao.Properties.IsHidden.isNull(), RealTimeDao
                                       .Properties
                                       .IsHidden.notEq("Y"))
                               .orderAsc(RealTimeDao.Properties
                                       .ViewSort)
                               .list();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realTimeList;
    }

    /**
     * Uses the same filters as queryRealTimeTypeListAll but only reports whether any row exists;
     * the ordering does not change the count. A null gensetInfo throws inside the try, which
     * yields false.
     */
    public boolean countRealTimeTypeList(String realName, GensetVO gensetInfo) {
        long count = 0;
        try {
            count = getReadDaoSession().getRealTimeDao().queryBuilder().where
                    (RealTimeDao.Properties.ViewType.eq(realName),
                            RealTimeDao.Properties.SeriesName.eq(gensetInfo.getControlBrand()),
                            RealTimeDao.Properties.ModelName.eq(gensetInfo.getControlModel()),
                            RealTimeDao.Properties.RealTimeType.eq(RealTime.REAL_TIME_TYPE)

                    )
                           .orderAsc(RealTimeDao.Properties
                                   .ViewSort)
                           .count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Removes all type rows, leaving value rows in place.
     */
    public void deleteAllRealTimeType() {
        getWriteDaoSession().getRealTimeDao().getDatabase().execSQL("DELETE FROM REAL_TIME" +
                " WHERE REAL_TIME_TYPE = " + RealTime.REAL_TIME_TYPE);
    }

    /**
     * Removes all value rows (null RealTimeType), leaving type rows in place.
     */
    public void deleteAllRealTime() {
        getWriteDaoSession().getRealTimeDao().getDatabase().execSQL(
                "DELETE FROM REAL_TIME WHERE REAL_TIME_TYPE IS NULL");
    }

    // 取值记录，带上类型记录的单位；无值记录时返回类型记录
    public RealTime queryRealTimeValueById(Long valueId) {
        // value stays null until a value row is found, so the catch block and the final return can
        // each tell which lookups succeeded.
        RealTime value = null;
        RealTime typeValue = null;
        try {
            List<RealTime> realTimeList1 = getReadDaoSession().getRealTimeDao().queryBuilder()
                                                              .where(RealTimeDao.Properties.Id.eq(
                                                                      valueId),
                                                                      RealTimeDao.Properties
                                                                              .RealTimeType.isNull
                                                                              ())
                                                              .list();
            if (null != realTimeList1 && realTimeList1.size() > 0) {
                value = realTimeList1.get(0);
            }
            // Looks up the type row with the same id, which supplies the unit for the value row.
            List<RealTime> realTimeList2 = getReadDaoSession().getRealTimeDao().queryBuilder()
                                               .where(RealTimeDao.Properties.Id.eq(valueId),
                                                       RealTimeDao.Properties
                                                               .RealTimeType.eq(RealTime.REAL_TIME_TYPE)
                                               )
                                               .list();
            if (null != realTimeList2 && realTimeList2.size() > 0) {
                typeValue = realTimeList2.get(0);
            }
            // Example: for id 7, with a value row and a type row whose unit is "kW", the value row
            // is returned with its unit set to "kW". With only a type row, that row is returned;
            // with neither, the result is null.
            if (null != value) {
                if (null != typeValue) {
                    value.setUnitValue(typeValue.getUnitValue());
                }
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception it returns whatever value row was found before the failure, which
            // may be null.
            return value;
        }
        return typeValue;
    }

    /** For callers passing an int or long id literal. */
    public RealTime queryRealTimeValueById(long valueId) {
        // Boxes the primitive id and delegates. An int argument widens to long, so it resolves to
        // this overload.
        return queryRealTimeValueById(Long.valueOf(valueId));
    }

    /**
     * 查询参数类型信息根据id
     */
    public RealTime queryRealTimeValueTypeById(Long valueId) {
        // Returns the type row with this id, or null. Exceptions are not caught.
        List<RealTime> realTimeList = getReadDaoSession().getRealTimeDao().queryBuilder()
                                                         .where(RealTimeDao.Properties.Id.eq
                                                                 (valueId),
                                                                 RealTimeDao.Properties
                                                                         .RealTimeType.eq
                                                                         (RealTime.REAL_TIME_TYPE)
                                                         ).list();
        return null != realTimeList && realTimeList.size() > 0 ? realTimeList.get(0) : null;
    }

    /** For callers passing an int or long id. */
    public RealTime queryRealTimeValueTypeById(long valueId) {
        // Boxes the primitive id and delegates to the Long version.
        return queryRealTimeValueTypeById(Long.valueOf(valueId));
    }

    // 查询所有告警数据
    public List<RealTime> queryRealTimeAlarmList() {
        // Alarm rows are value rows whose DataType is "1", sorted by ViewSort. On an exception
        // this returns an empty list rather than null.
        try {
            return getReadDaoSession().getRealTimeDao().queryBuilder().where(RealTimeDao.Properties
                            .RealTimeType.isNull(), RealTimeDao.Properties.DataType.eq("1"))
                                      .orderAsc(RealTimeDao.Properties.ViewSort).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
