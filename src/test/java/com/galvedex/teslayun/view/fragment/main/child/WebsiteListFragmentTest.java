/*
 * Robolectric tests of the home screen's tab 1, where company web sites are listed under an advert
 * banner. openTab sets the language on the first user in the server's store and saves that user.
 * It then starts MainActivity, selects the tab and polls until a fragment of the wanted type is
 * found, either at the top level or among the children of an added WebsiteMainFragment. Each test
 * taps list rows or banner pages and checks three things: what the server received, which URL a
 * page's web view loaded and which activity was started. tearDown uses the static main and the
 * server field, so every test must start a server and call openTab before it ends.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.presenter.app.AdvertPresenter;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.fragment.main.WebsiteMainFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The home screen's web-site tab: the list of company sites under the advert banner. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteListFragmentTest {

    /** The home screen the last openTab started; closed after each test so its pages stop listening. */
    static ActivityController<MainActivity> main;
    /**
     * Each test starts its own server, because one test trims the server's site list before
     * anything reads it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Runs the lifecycle down in order on whatever activity the last openTab stored in the
        // static field.
        main.pause().stop().destroy();
        server.stop();
    }

    /** Logs the seed's first user in (in the given language) and opens the home screen's tab. */
    static <T extends Fragment> T openTab(StandInServer server, String lang, int tab, Class<T> type) {
        // The user comes from the server's store, the first entry of its users array, not from the
        // app's database.
        User user = new Gson().fromJson(server.store().getAsJsonArray("users").get(0), User.class);
        user.setLangName(lang);
        // Saved before the activity is built, so the chosen language is already stored when the
        // screen starts.
        UserDBHelper.getInstance().updateData(user);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onTabSelect(tab);
        // A one-element array, because the lambda below can only assign into an effectively final
        // holder, not to a local.
        Fragment[] found = new Fragment[1];
        StandIn.await(() -> {
            // Top-level fragments are checked first, then the children of an added
            // WebsiteMainFragment; a later match overwrites an earlier one, so the last match in
            // walk order wins.
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
                // isAdded is checked first because getChildFragmentManager throws for a fragment
                // that is not attached to a host.
                if (f instanceof WebsiteMainFragment && f.isAdded()) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (type.isInstance(c)) found[0] = c;
                    }
                }
            }
            // found is never reset, so a match from an earlier evaluation of this condition still
            // counts.
            return found[0] != null;
        });
        // Class.cast checks the result against type at run time instead of relying on an unchecked
        // generic cast.
        return type.cast(found[0]);
    }

    /** The URL the page's web view was last told to load. */
    static String loaded(View page) {
        // getView's result is cast to the platform WebView so that its Robolectric shadow, which
        // records the last URL given to loadUrl, can be read; this gives null until a URL has been
        // loaded.
        return shadowOf((android.webkit.WebView) ((WebView) page.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
    }

    @Test
    public void listsTheSitesUnderTheBannerAndATapOpensOne() throws Exception {
        server = StandIn.start(null);
        // companyIds is static, so unless it is cleared it keeps ids from earlier tests that ran
        // in the same JVM.
        AdvertPresenter.companyIds.clear();
        WebsiteListFragment list = openTab(server, "en_US", 1, WebsiteListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 4); // the banner, then three sites
        // The first list request must ask for page "1", sent as a string parameter.
        assertEquals("1", server.received("company/queryWebSiteList").get(0).param("page"));

        // Position 0 is the banner, so position 2 is the second site; the URL checked below
        // carries companyId=2 accordingly.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // get(1) relies on the list being the parent's first child and the opened site page being
        // the second.
        View site = list.getParentFragment().getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(site.isShown());
        // The list is hidden with GONE rather than removed, so its fragment keeps its view while
        // the site is shown.
        assertEquals(View.GONE, list.getView().getVisibility());
        assertEquals("https://harbour.example/unlogin/h5index?companyId=2&id=1&langValue=en_US", loaded(site));
        // Its advert pops up once it has come.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theOnlySiteOpensItselfWithNoWayBack() throws Exception {
        server = StandIn.start(null);
        synchronized (server) {
            JsonArray sites = server.store().getAsJsonObject("data").getAsJsonArray("websites");
            while (sites.size() > 1) sites.remove(1);
        }
        // With only one site left, the tab shows a WebsiteFragment directly instead of the list,
        // so openTab searches for that type.
        WebsiteFragment site = openTab(server, "en_US", 1, WebsiteFragment.class);
        // loaded stays null until the page's first loadUrl, so this waits for the page to start
        // loading.
        StandIn.await(() -> loaded(site.getView()) != null);
        assertEquals("https://www.cloudportal.example/unlogin/h5index?companyId=1&id=1&langValue=en_US", loaded(site.getView()));
        assertTrue(site.getView().isShown());
        // INVISIBLE rather than GONE: the menu button keeps its space, but an invisible view takes
        // no taps.
        assertEquals(View.INVISIBLE, site.getView().findViewById(R.id.menuIV).getVisibility());
    }

    @Test
    public void aBannerAdvertWithALinkOpensItsPage() throws Exception {
        server = StandIn.start(null);
        WebsiteListFragment list = openTab(server, "en_US", 1, WebsiteListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 4);
        // The banner's first child is the ViewGroup that holds its pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) list.getView().findViewById(R.id.banner)).getChildAt(0);
        // Two pages are expected: the advert with a link at index 0 and the one without at index
        // 1.
        StandIn.await(() -> pages.getChildCount() == 2);

        pages.getChildAt(1).performClick(); // the advert without a link
        // A tap on the advert without a link must start nothing, so the shadow's queue of started
        // activities is still empty.
        assertNull(shadowOf(list.getActivity()).getNextStartedActivity());
        pages.getChildAt(0).performClick();
        // getNextStartedActivity also removes the intent from the queue, so each check sees only
        // what was started since the previous check.
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.server.example/advert/remote-start", next.getStringExtra("web_view_url"));
        assertEquals("Remote start for every genset", next.getStringExtra("web_view_title"));
    }

    @Test
    public void comingBackToTheTabReloadsTheList() throws Exception {
        server = StandIn.start(null);
        WebsiteListFragment list = openTab(server, "en_US", 1, WebsiteListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 4);
        // The adapter's current list is kept by reference, so the identity check below can detect
        // a reload even though the count is 4 again.
        List<?> first = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Switching to tab 2 and back to tab 1 is what is expected to reload the list.
        main.get().onTabSelect(2);
        main.get().onTabSelect(1);
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData() != first && rows.getAdapter().getItemCount() == 4);
        // Exactly two list requests: one for the first opening and one for the return to the tab.
        assertEquals(2, server.received("company/queryWebSiteList").size());
    }
}
