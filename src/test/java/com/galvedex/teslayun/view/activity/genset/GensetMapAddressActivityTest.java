/*
 * Drives the unit-location screen against a StandInServer started by MapScreens, checking the
 * Google map's fence circle and unit marker, the texts on the one-row card and the card's three
 * buttons. The first test swaps RxJava's computation scheduler for a TestScheduler, so the
 * ten-second refresh fires only when that clock is advanced. tearDown resets those hooks and stops
 * the server after every test. What the details button does hangs on the TITLE_KEY extra: when it
 * is present the screen finishes, and when it is absent the screen starts the unit home. Edits to
 * the unit's JsonObject from MapScreens.unit are expected to show up in the server's later
 * replies.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** One unit's place: marker, fence, the 10 s refresh and the card's buttons. */
@RunWith(RobolectricTestRunner.class)
public class GensetMapAddressActivityTest {

    /**
     * Each test starts its own server and assigns it here, so tearDown can stop it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Removes the computation-scheduler override, so a TestScheduler installed by one test
        // does not reach the next test's activity.
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Waits until the RecyclerView is shown with exactly one row, then looks the id up inside that
     * row, so every button and text is read from the single unit card and not from the activity's
     * other views.
     */
    private static View card(GensetMapAddressActivity activity, int id) {
        RecyclerView card = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> card.getVisibility() == View.VISIBLE && card.getChildCount() == 1);
        return card.getChildAt(0).findViewById(id);
    }

    @Test
    public void fromTheUnitHomeItShowsTheUnitAndItsFenceAndFollowsTheUnit() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        // The fence fields are added to the unit record the server serves before the screen is
        // built, so the first load already has a 500 m fence centred at 22.40, 114.11.
        JsonObject south = MapScreens.unit(server, 102);
        south.addProperty("fenceLat", 22.40);
        south.addProperty("fenceLng", 114.11);
        south.addProperty("fenceDis", 500);
        // Installed before the activity is built, so whatever the screen schedules on the
        // computation scheduler during setup runs on this clock and stays idle until
        // advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // The TITLE_KEY extra naming GensetDetailHomeActivity is what later makes the details
        // button finish this screen instead of starting another.
        GensetMapAddressActivity activity = Robolectric.buildActivity(GensetMapAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GensetMapAddressActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))
                        .putExtra("TITLE_KEY", GensetDetailHomeActivity.class.getName())).setup().get();
        GoogleMap map = MapScreens.googleMap(activity);
        StandIn.await(() -> MapScreens.shapes(map, Circle.class).size() == 1);
        Circle fence = MapScreens.shapes(map, Circle.class).get(0);
        assertEquals(22.40, fence.getCenter().latitude, 1e-9);
        assertEquals(500, fence.getRadius(), 1e-9);
        // The marker sits at the unit's own latitude 22.3964, not at the fence centre 22.40, so
        // the marker and the circle are placed from separate fields.
        assertEquals(22.3964, MapScreens.shapes(map, Marker.class).get(0).getPosition().latitude, 1e-9);
        assertEquals("Genset South", ((TextView) card(activity, R.id.nameTV)).getText().toString());
        TextView address = (TextView) card(activity, R.id.addressTV);
        // The coordinates follow the label with no space, latitude first, with the four decimals
        // as served.
        StandIn.await(() -> "Address:22.3964, 114.1095".contentEquals(address.getText()));

        // The unit moves; ten seconds later the screen has asked again and moved its marker.
        south.addProperty("lat", "22.4100");
        // Exactly ten seconds of test time is what the refresh waits for; the string "22.4100"
        // must then appear as latitude 22.41 on a marker that carries a tag.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        StandIn.await(() -> MapScreens.shapes(map, Marker.class).stream()
                .anyMatch(m -> m.getTag() != null && m.getPosition().latitude == 22.41));
        // The recorded unit/getUnitById request carries the unit's id as a string parameter.
        assertEquals("102", server.received("unit/getUnitById").get(0).param("id"));

        // Details: the unit home screen opened this one, so it goes back to it.
        card(activity, R.id.detailLL).performClick();
        // Finishing with no new activity queued means details went back to the opening screen.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fromANoticeTheCardOpensNavigationLiveDataAndTheUnitHome() throws Exception {
        server = MapScreens.startLoggedIn("en_US");
        // Permissions are granted and GPS is enabled before setup so the screen can listen for
        // location, yet there is no fix until one is simulated below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GensetMapAddressActivity activity = Robolectric.buildActivity(GensetMapAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GensetMapAddressActivity.class)
                        .putExtra(GensetVO.class.getName(), MapScreens.gensetVO(server, 102))).setup().get();
        MapScreens.googleMap(activity);

        // No fix of the phone's own position yet: no navigation.
        card(activity, R.id.toAddressLL).performClick();
        // Without a fix, the tap only shows this toast and starts nothing.
        StandIn.await(() -> "Your location is not known yet, please wait".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.30);
        here.setLongitude(114.17);
        // Idling the main looper delivers the simulated fix to the screen's listener before the
        // next tap.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        // The destination is the unit's position, not the phone's 22.30, 114.17. Registering a
        // resolver for this intent in the maps package lets it resolve in the test's package
        // manager.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=22.3964,114.1095"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(navigation, maps);
        card(activity, R.id.toAddressLL).performClick();
        // Only the data URI is compared, since it holds the destination.
        assertEquals(navigation.getData(), shadowOf(activity).getNextStartedActivity().getData());

        card(activity, R.id.realTimeLL).performClick();
        // Live data starts RealTimeInfoActivity with the same GensetVO, checked by its id 102.
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealTimeInfoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(102L, (long) ((GensetVO) live.getSerializableExtra(GensetVO.class.getName())).getId());
        card(activity, R.id.detailLL).performClick();
        // With no TITLE_KEY extra, details starts the unit home screen instead of finishing.
        assertEquals(GensetDetailHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
