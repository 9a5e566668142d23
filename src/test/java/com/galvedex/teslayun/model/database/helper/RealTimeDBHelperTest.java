/*
 * Inserts a type row and a value row that share id 7, then reads them back through the value query
 * and the type query. It then clears the values with deleteAllRealTime and checks that the type
 * row survived.
 */
package com.galvedex.teslayun.model.database.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvedex.teslayun.model.database.bean.RealTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A RealTime value row and its type row share one id; both must stay in the table. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeDBHelperTest {

    @Test
    public void valueRowAndTypeRowWithOneIdBothStay() {
        RealTime type = new RealTime();
        type.setId(7L);
        type.setName("Oil pressure");
        type.setModelName("HGM9510");
        type.setSeriesName("HGM");
        type.setUnitValue("bar");
        // REAL_TIME_TYPE marks this row as the type row; the value row below leaves the kind unset
        // and carries only the reading.
        type.setRealTimeType(RealTime.REAL_TIME_TYPE);
        RealTime value = new RealTime();
        value.setId(7L);
        value.setDataValue("3.5");
        RealTimeDBHelper helper = RealTimeDBHelper.getInstance();
        helper.insertData(type);
        helper.insertData(value);

        // The value query returns 3.5 from the value row together with the unit "bar" from the
        // type row, so it joins the two rows by id.
        RealTime stored = helper.queryRealTimeValueById(7L);
        assertEquals("3.5", stored.getDataValue());
        assertEquals("bar", stored.getUnitValue());
        assertEquals("Oil pressure", helper.queryRealTimeValueTypeById(7L).getName());

        helper.deleteAllRealTime();
        // After deleteAllRealTime the value query still returns an object, since the type row
        // remains, but its data value is now null.
        assertNull(helper.queryRealTimeValueById(7L).getDataValue());
        assertEquals("Oil pressure", helper.queryRealTimeValueTypeById(7L).getName());
    }
}
