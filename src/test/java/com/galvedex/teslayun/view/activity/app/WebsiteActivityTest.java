/*
 * Opens WebsiteActivity for the second seeded website of a StandIn server, after storing the
 * seed's first user through UserDBHelper. It checks the URL the page loads, the title shown by the
 * screen's first fragment, that the company's advert popup appears, and that the back arrow
 * finishes the screen. tearDown destroys the screen and then stops the server.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.app.AdvertPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A company web site picked in the web-site search. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {

    private StandInServer server;
    private ActivityController<WebsiteActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheChosenSiteAndItsBackArrowCloses() throws Exception {
        server = StandIn.start(null);
        AdvertPresenter.companyIds.clear(); // a fresh app asks for each company's advert once
        // The seed's first user is parsed into a User and stored in the local database before the
        // screen is built, so the screen finds a stored user when it starts.
        UserDBHelper.getInstance().updateData(new Gson().fromJson(server.store().getAsJsonArray("users").get(0), User.class));
        // Index 1 of the seeded websites. Its fields must yield companyId=2 and id=1 in the URL
        // checked below.
        Company harbour = new Gson().fromJson(server.store().getAsJsonObject("data").getAsJsonArray("websites").get(1), Company.class);
        screen = Robolectric.buildActivity(WebsiteActivity.class,
                new Intent().putExtra(Company.class.getName(), harbour)).setup();
        WebsiteActivity site = screen.get();

        WebView web = site.findViewById(R.id.webView);
        assertEquals("https://harbour.example/unlogin/h5index?companyId=2&id=1&langValue=en_US",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        assertEquals("Harbour Cloud", ((TextView) site.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.titleTV)).getText().toString());
        // The site's advert pops up once it has come.
        PopupWindow[] advert = new PopupWindow[1];
        // The advert comes from the server after the screen starts, so the test waits. The array
        // lets the lambda return the popup it saw.
        StandIn.await(() -> (advert[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && advert[0].isShowing());

        // Clicked and then the main looper drained, so the finish posted by the click has happened
        // before the assertion.
        site.findViewById(R.id.menuIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(site.isFinishing());
    }
}
