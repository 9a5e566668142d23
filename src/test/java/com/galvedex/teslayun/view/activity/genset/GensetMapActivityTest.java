/*
 * Checks the overview map on both map engines: the en_US session reads a Google map, the zh_CN one
 * the Baidu map view. Each status tag turns a status on or off in the unitStatus list sent with
 * map/appQueryListV5, and every answer redraws the markers; each marker carries its GensetVO, as
 * tag or extra info, which the helpers read to find a unit by name. Tapping a marker shows the
 * info card, read by cardName, and a pick from the search screen comes back as a result that
 * resets the tags and moves the camera.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.MTagView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The overview map: markers by status tags, the info card, search. */
@RunWith(RobolectricTestRunner.class)
public class GensetMapActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<Marker> markers(GoogleMap map) {
        return MapScreens.shapes(map, Marker.class);
    }

    private static Marker markerOf(GoogleMap map, String unitName) {
        // Returns null when no marker shows the unit; every marker's tag is cast to GensetVO.
        for (Marker m : markers(map)) if (unitName.equals(((GensetVO) m.getTag()).getUnitName())) return m;
        return null;
    }

    private static List<com.baidu.mapapi.map.Marker> baiduMarkers(BaiduMap map) {
        List<com.baidu.mapapi.map.Marker> out = new ArrayList<>();
        // Baidu keeps markers among its other overlays, so only the Marker ones are kept.
        for (Overlay o : map.getOverlays()) if (o instanceof com.baidu.mapapi.map.Marker) out.add((com.baidu.mapapi.map.Marker) o);
        return out;
    }

    private static String cardName(GensetMapActivity activity) {
        RecyclerView card = activity.findViewById(R.id.recyclerView);
        // Returns null while the card is hidden or still empty, so waits on it keep polling
        // instead of failing.
        if (card.getVisibility() != View.VISIBLE || card.getChildCount() == 0) return null;
        return ((TextView) card.getChildAt(0).findViewById(R.id.nameTV)).getText().toString();
    }

    private String lastStatusSent() {
        List<StandInServer.Received> sent = server.received("map/appQueryListV5");
        return sent.get(sent.size() - 1).param("unitStatus");
    }

    @Test
    public void statusTagsChooseTheMarkersAndATappedMarkerShowsItsCard() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        GensetMapActivity activity = Robolectric.buildActivity(GensetMapActivity.class).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        // Run and stop are on at start: the running and the stopped unit.
        StandIn.await(() -> markers(map).size() == 2);
        assertEquals("0,3", lastStatusSent());
        // Genset Depot appears only once the offline tag is on, adding 1 to the sent list and a
        // third marker.
        assertNull(markerOf(map, "Genset Depot"));

        activity.findViewById(R.id.offlineTag).performClick();
        StandIn.await(() -> markers(map).size() == 3);
        assertEquals("0,3,1", lastStatusSent());

        assertTrue(map.performMarkerClick(markerOf(map, "Genset Depot")));
        StandIn.await(() -> "Genset Depot".equals(cardName(activity)));
    }

    @Test
    public void aSearchPickResetsTheTagsAndCentresTheMapOnTheUnit() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        GensetMapActivity activity = Robolectric.buildActivity(GensetMapActivity.class).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        StandIn.await(() -> markers(map).size() == 2);
        // Refresh is the second of the four queries counted below, after the first load and before
        // the offline and alarm tags.
        activity.findViewById(R.id.refreshIV).performClick();
        StandIn.await(() -> "Positions refreshed".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.offlineTag).performClick();
        StandIn.await(() -> markers(map).size() == 3);
        // Kept so the wait can tell the redrawn markers from these ones even though the count
        // stays 3.
        List<Marker> shown = markers(map);
        activity.findViewById(R.id.alarmTag).performClick();
        // The markers are drawn again from the answer (every status is on: the alarmed unit adds none).
        StandIn.await(() -> markers(map).size() == 3 && java.util.Collections.disjoint(markers(map), shown));
        assertEquals(4, server.received("map/appQueryListV5").size());

        activity.findViewById(R.id.rightIV).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GensetMapSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // Started for a result with request code 1010; the search returns that same code as its
        // result code.
        assertEquals(1010, search.requestCode);
        GensetMapSearchActivity searchActivity = Robolectric.buildActivity(GensetMapSearchActivity.class, search.intent).setup().get();
        ((TextView) searchActivity.findViewById(R.id.searchET)).setText("South");
        RecyclerView results = searchActivity.findViewById(R.id.recyclerView);
        StandIn.await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        assertTrue(searchActivity.isFinishing());
        Intent picked = shadowOf(searchActivity).getResultIntent();
        assertEquals(1010, shadowOf(searchActivity).getResultCode());

        int asked = server.received("map/appQueryListV5").size();
        // Delivered by hand, the pick brings one new query with only the first two statuses, 0,3,
        // and no alarmCount, and turns the offline and alarm tags off.
        shadowOf(activity).receiveResult(search.intent, 1010, picked);
        // The running and the stopped unit again.
        StandIn.await(() -> markers(map).size() == 2 && "Genset South".equals(cardName(activity)));
        assertEquals(asked + 1, server.received("map/appQueryListV5").size());
        assertEquals("0,3", lastStatusSent());
        assertNull(server.received("map/appQueryListV5").get(asked).param("alarmCount"));
        assertTrue(((MTagView) activity.findViewById(R.id.runTag)).isSelect());
        assertFalse(((MTagView) activity.findViewById(R.id.offlineTag)).isSelect());
        assertFalse(((MTagView) activity.findViewById(R.id.alarmTag)).isSelect());
        // The camera centres on the picked unit's stored coordinates, within 1e-9.
        assertEquals(22.3964, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(114.1095, map.getCameraPosition().target.longitude, 1e-9);
        // Only the tapped refresh told of its success.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void onTheBaiduMapTheSelectedMarkerTogglesItsCardAndNoMarkerOutlivesTheFilter() throws Exception {
        server = MapScreens.startLoggedIn("zh_CN");
        GensetMapActivity activity = Robolectric.buildActivity(GensetMapActivity.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.baiduMapView)).getMap();
        StandIn.await(() -> baiduMarkers(map).size() == 2);
        com.baidu.mapapi.map.Marker north = null;
        for (com.baidu.mapapi.map.Marker m : baiduMarkers(map)) {
            if ("Genset North".equals(((GensetVO) m.getExtraInfo().getSerializable(GensetVO.class.getName())).getUnitName())) north = m;
        }
        map.performMarkerClick(north);
        StandIn.await(() -> "Genset North".equals(cardName(activity)));
        // Each tap on the selected marker toggles its card: the second hides it, the third shows
        // it again.
        map.performMarkerClick(north);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
        map.performMarkerClick(north);
        StandIn.await(() -> "Genset North".equals(cardName(activity)));

        // The selected unit's marker is redrawn with the others, and goes with them.
        activity.findViewById(R.id.offlineTag).performClick();
        // Markers go 2, 3, 2, 1, 0 as offline turns on, run off, stop off and offline off; only
        // four queries are counted, the first load and the first three toggles, so turning the
        // last tag off empties the map with no request.
        StandIn.await(() -> baiduMarkers(map).size() == 3);
        activity.findViewById(R.id.runTag).performClick();
        StandIn.await(() -> baiduMarkers(map).size() == 2);
        activity.findViewById(R.id.stopTag).performClick();
        StandIn.await(() -> baiduMarkers(map).size() == 1);
        activity.findViewById(R.id.offlineTag).performClick();
        StandIn.await(() -> baiduMarkers(map).isEmpty());
        assertEquals(4, server.received("map/appQueryListV5").size());
    }

    @Test
    public void aUnitWithoutCoordinatesLeavesTheOthersOnTheMap() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        // The store is changed while holding the server's monitor, so code locking on the server
        // sees the new array whole.
        synchronized (server) {
            JsonArray gensets = server.store().getAsJsonObject("data").getAsJsonArray("gensets");
            JsonObject nowhere = MapScreens.unit(server, 101).deepCopy();
            nowhere.addProperty("id", 199);
            nowhere.addProperty("unitName", "Genset Nowhere");
            nowhere.remove("lat");
            nowhere.remove("lng");
            JsonArray reordered = new JsonArray();
            // The unit without lat and lng comes first, so the units after it show whether it
            // stops the rest from being drawn.
            reordered.add(nowhere);
            reordered.addAll(gensets);
            server.store().getAsJsonObject("data").add("gensets", reordered);
        }
        GensetMapActivity activity = Robolectric.buildActivity(GensetMapActivity.class).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        // The same two markers as without the copy, which gets none.
        StandIn.await(() -> markers(map).size() == 2);
        assertTrue(markerOf(map, "Genset North") != null && markerOf(map, "Genset South") != null);
    }
}
