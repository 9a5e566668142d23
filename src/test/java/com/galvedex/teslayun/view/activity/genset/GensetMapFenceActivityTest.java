/*
 * Opens the geofence editor for unit 102 against a StandInServer from MapScreens and checks the
 * circle it draws, how a map tap and the radius SeekBar change that circle, and what the save
 * button sends. The default circle, the map edits and the radius label are read straight from the
 * map and the views. Saving is checked twice: through the recorded unit/addUnitFence request, and
 * through the unit record the server then holds.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The geofence editor, opened from the unit home. */
@RunWith(RobolectricTestRunner.class)
public class GensetMapFenceActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // Each test starts its own server, so it is stopped after every test.
        server.stop();
    }

    @Test
    public void aTappedCentreAndAChosenRadiusAreSavedToTheUnit() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        GensetMapFenceActivity activity = Robolectric.buildActivity(GensetMapFenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GensetMapFenceActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        // Without a fence yet, a 300 m circle around the unit.
        StandIn.await(() -> MapScreens.shapes(map, Circle.class).size() == 1);
        assertEquals(22.3964, MapScreens.shapes(map, Circle.class).get(0).getCenter().latitude, 1e-9);
        // With no fence fields on the unit, the default radius is 300 m.
        assertEquals(300, MapScreens.shapes(map, Circle.class).get(0).getRadius(), 1e-9);

        // The tap moves the centre, and SeekBar progress 400 shows as a 500 m radius. The circle
        // is replaced, not added, so there is still only one.
        map.performMapClick(new LatLng(22.40, 114.12));
        ((SeekBar) activity.findViewById(R.id.radiusSB)).setProgress(400);
        assertEquals(1, MapScreens.shapes(map, Circle.class).size());
        Circle fence = MapScreens.shapes(map, Circle.class).get(0);
        assertEquals(22.40, fence.getCenter().latitude, 1e-9);
        assertEquals(500, fence.getRadius(), 1e-9);
        // Compared character for character, including the label's own colon.
        assertEquals("Fence radius：500m", ((TextView) activity.findViewById(R.id.radiusTV)).getText().toString());

        activity.findViewById(R.id.rightTV).performClick();
        StandIn.await(activity::isFinishing);
        StandInServer.Received saved = server.received("unit/addUnitFence").get(0);
        assertEquals("102", saved.param("unitId"));
        // Coordinates are sent as plain number strings, so 22.40 goes out as "22.4".
        assertEquals("22.4", saved.param("fenceLat"));
        assertEquals("114.12", saved.param("fenceLng"));
        assertEquals("500", saved.param("fenceDis"));
        // The server's stored unit now carries the new radius as well.
        assertEquals(500, MapScreens.unit(server, 102).get("fenceDis").getAsInt());
    }
}
