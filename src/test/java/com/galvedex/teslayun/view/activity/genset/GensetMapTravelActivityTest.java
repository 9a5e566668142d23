/*
 * Plays back a unit's GPS track from points the test writes into the StandInServer's gpsPoints for
 * today. It checks the drawn polyline, the query parameters, the speed and play controls, an empty
 * previous day and what pausing does. The en_US runs are read through the Google map and the zh_CN
 * run through the Baidu MapView, with the same start-marker and unit-marker checks. Playback steps
 * run off the main thread, so the pause tests wait for those threads to end and then drain the
 * main looper before asserting where the unit marker was left.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.config.BaiduMapTravelConfig;
import com.galvedex.teslayun.view.config.GoogleMapTravelConfig;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Track playback, opened from the unit home. */
@RunWith(RobolectricTestRunner.class)
public class GensetMapTravelActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads back which resource the play/pause ImageView's drawable was made from, so the icon
     * shows whether playback is running.
     */
    private static int playIcon(GensetMapTravelActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.playIV)).getDrawable()).getCreatedFromResId();
    }

    /** The screen for unit 102, whose track today is one stretch of some 700 steps: a pause comes long before its end. */
    private GensetMapTravelActivity openWithOneStretchToday(String langName) throws Exception {
        server = MapScreens.startLoggedIn(langName);
        // Formatted with Locale.US in the same yyyy-MM-dd form that the stored gpsDay and the
        // queryDay check use.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        JsonArray points = server.store().getAsJsonObject("data").getAsJsonArray("gpsPoints");
        // Two points 0.01 degrees apart in both latitude and longitude make up the whole of the
        // one stretch.
        for (String[] p : new String[][]{{"22.3964", "114.1095"}, {"22.4064", "114.1195"}}) {
            JsonObject point = new JsonObject();
            point.addProperty("unitId", 102);
            point.addProperty("gpsDay", today);
            point.addProperty("lat", p[0]);
            point.addProperty("lng", p[1]);
            points.add(point);
        }
        return Robolectric.buildActivity(GensetMapTravelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GensetMapTravelActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))).setup().get();
    }

    /** Waits until the paused playback has stopped stepping, then shows what it posted before it stopped. */
    private static void awaitPlaybackStopped(Class<?> mapConfig) {
        // Playback counts as stopped once no live thread is of a class nested in the given map
        // config class. Idling afterwards delivers whatever that thread posted to the main looper
        // before it ended.
        StandIn.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == mapConfig));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysTrackIsDrawnAndPlayedAndADayWithoutOneShowsTheUnit() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = day.format(Calendar.getInstance().getTime());
        JsonArray points = server.store().getAsJsonObject("data").getAsJsonArray("gpsPoints");
        // Three points, so the drawn polyline must hold exactly three.
        String[][] track = {{"22.3964", "114.1095"}, {"22.3980", "114.1110"}, {"22.4000", "114.1120"}};
        for (String[] p : track) {
            JsonObject point = new JsonObject();
            point.addProperty("unitId", 102);
            point.addProperty("gpsDay", today);
            point.addProperty("lat", p[0]);
            point.addProperty("lng", p[1]);
            points.add(point);
        }
        GensetMapTravelActivity activity = Robolectric.buildActivity(GensetMapTravelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GensetMapTravelActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        StandIn.await(() -> MapScreens.shapes(map, Polyline.class).size() == 1);
        assertEquals(3, MapScreens.shapes(map, Polyline.class).get(0).getPoints().size());
        // The first gps/queryGpsList request asks for today and for unit 102.
        assertEquals(today, server.received("gps/queryGpsList").get(0).param("queryDay"));
        assertEquals("102", server.received("gps/queryGpsList").get(0).param("unitId"));

        // Taps a while apart (a tap right after another is dropped).
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.speedTV).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("x16", ((TextView) activity.findViewById(R.id.speedTV)).getText().toString());
        activity.findViewById(R.id.playIV).performClick();
        // While playback runs, the button shows the pause icon.
        assertEquals(android.R.drawable.ic_media_pause, playIcon(activity));
        // Played to the end, the screen is ready to play again.
        StandIn.await(() -> playIcon(activity) == android.R.drawable.ic_media_play);

        // Stepping back one day queries again with yesterday's date. With no points stored for
        // that day, the polyline is cleared, a toast shows, and the unit marker is placed at the
        // unit's own latitude 22.3964.
        activity.findViewById(R.id.preDayIV).performClick();
        StandIn.await(() -> "No track on this day".equals(ShadowToast.getTextOfLatestToast()));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(day.format(yesterday.getTime()), server.received("gps/queryGpsList").get(1).param("queryDay"));
        assertEquals(0, MapScreens.shapes(map, Polyline.class).size());
        assertEquals(22.3964, MapScreens.shapes(map, Marker.class).get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aPauseOnTheLastStretchLeavesTheUnitWhereItStopped() throws Exception {
        GensetMapTravelActivity activity = openWithOneStretchToday("en_US");
        GoogleMap map = MapScreens.googleMap(activity);
        StandIn.await(() -> MapScreens.shapes(map, Polyline.class).size() == 1);
        // Marker order is relied on: index 0 is the start marker and index 2 is the moving unit.
        Marker start = MapScreens.shapes(map, Marker.class).get(0);
        Marker unit = MapScreens.shapes(map, Marker.class).get(2);
        activity.findViewById(R.id.playIV).performClick();
        // Waiting until the unit marker is shown away from the start proves that playback moved it
        // before the pause.
        StandIn.await(() -> unit.isVisible() && !unit.getPosition().equals(start.getPosition()));
        // A second tap on the same button pauses playback.
        activity.findViewById(R.id.playIV).performClick();
        awaitPlaybackStopped(GoogleMapTravelConfig.class);
        // After the stepping thread is gone, the marker is still shown and still off the start,
        // and the icon is back to play.
        assertTrue(unit.isVisible());
        assertNotEquals(start.getPosition(), unit.getPosition());
        assertEquals(android.R.drawable.ic_media_play, playIcon(activity));
    }

    @Test
    public void onTheBaiduMapAPauseOnTheLastStretchLeavesTheUnitWhereItStopped() throws Exception {
        // With zh_CN the screen uses its Baidu MapView, which is read here by id.
        GensetMapTravelActivity activity = openWithOneStretchToday("zh_CN");
        BaiduMap map = ((MapView) activity.findViewById(R.id.baiduMapView)).getMap();
        List<com.baidu.mapapi.map.Marker> markers = new ArrayList<>();
        // The list is rebuilt on every check because the condition may run many times; the check
        // passes once all three markers are placed.
        StandIn.await(() -> {
            markers.clear();
            for (Overlay o : map.getOverlays()) if (o instanceof com.baidu.mapapi.map.Marker) markers.add((com.baidu.mapapi.map.Marker) o);
            return markers.size() == 3;
        });
        com.baidu.mapapi.map.Marker start = markers.get(0);
        com.baidu.mapapi.map.Marker unit = markers.get(2);
        activity.findViewById(R.id.playIV).performClick();
        StandIn.await(() -> unit.isVisible() && !unit.getPosition().equals(start.getPosition()));
        activity.findViewById(R.id.playIV).performClick();
        // The same pause check as the Google run, this time waiting on threads nested in
        // BaiduMapTravelConfig.
        awaitPlaybackStopped(BaiduMapTravelConfig.class);
        assertTrue(unit.isVisible());
        assertNotEquals(start.getPosition(), unit.getPosition());
        assertEquals(android.R.drawable.ic_media_play, playIcon(activity));
    }
}
