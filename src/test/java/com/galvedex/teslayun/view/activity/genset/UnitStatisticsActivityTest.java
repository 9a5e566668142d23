/*
 * Tests the statistics list: a total row first, then one row per enterprise. Tapping an enterprise
 * row starts GensetActivity for that enterprise. The started intent is taken from the
 * application's shadow, and GensetActivity is built from it to check its title and the list
 * requests it sends.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Gensets per enterprise (nothing in this version starts it): a row opens that enterprise's genset list. */
@RunWith(RobolectricTestRunner.class)
public class UnitStatisticsActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Reads the text of the given view in each laid-out row, top to bottom.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theTotalRowComesFirstAndAnEnterpriseRowOpensItsGensets() throws Exception {
        server = StandIn.start(null);
        ManagerSession.login("demo@teslayun.test");
        UnitStatisticsActivity activity = Robolectric.buildActivity(UnitStatisticsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three rows: the total and two enterprises, and the counts show the second enterprise has
        // no gensets.
        StandIn.await(() -> list.getChildCount() == 3);
        assertEquals(List.of("全部机组", "Demo Cloud", "Northwind Cloud"), texts(list, R.id.contentTV));
        assertEquals(List.of("3 gensets", "3 gensets", "0 gensets"), texts(list, R.id.numberTV));

        list.getChildAt(1).performClick();
        // The started intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GensetActivity.class.getName(), intent.getComponent().getClassName());
        // The row at index 1 passes 1 under TITLE_KEY, and the built screen shows that
        // enterprise's name as its title.
        assertEquals(1, intent.getIntExtra("TITLE_KEY", -1));
        GensetActivity gensets = Robolectric.buildActivity(GensetActivity.class, intent).setup().get();
        assertEquals("Demo Cloud", ((TextView) gensets.findViewById(R.id.titleTV)).getText().toString());
        StandIn.await(() -> GensetActivityTest.tabsAnswered(gensets));
        // Once every tab has its answer, four unitList requests have been sent, each with deptId
        // 1, the same number the intent carried.
        assertEquals(4, server.received("v5/app/userindex/unitList").size());
        server.received("v5/app/userindex/unitList").forEach(r -> assertEquals("1", r.param("deptId")));
    }
}
