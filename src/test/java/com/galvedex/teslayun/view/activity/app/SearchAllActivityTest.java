/*
 * Opens SearchAllActivity after a login with a TITLE_KEY type. It checks that typing into searchET
 * sends that type's list request with the text as its search param and that the RecyclerView shows
 * the answer. It also checks that the clear icon shows only while there is text. names reads the
 * nameTV text of the shown rows. Each test starts its own server, and tearDown drains the looper
 * before stopping it.
 */
package com.galvedex.teslayun.view.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Search all: one list chosen by TITLE_KEY, searched as the user types. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Logs in on every call, so each open inside a loop starts from a fresh login.
     */
    private static SearchAllActivity open(String type) {
        ManagerSession.login("demo@teslayun.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity.class).putExtra("TITLE_KEY", type);
        return Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
    }

    private static List<String> names(SearchAllActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so names gives the visible rows; rows without a nameTV
        // are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nameTV);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void typingSearchesTheGensetsAndTheClearIconComesWithText() throws Exception {
        server = StandIn.start(null);
        SearchAllActivity activity = open(SearchAllActivity.GENSET_TYPE);
        // The default seed's list without a search has three gensets.
        StandIn.await(() -> names(activity).size() == 3);
        View clear = activity.findViewById(R.id.clearIV);
        assertEquals(View.GONE, clear.getVisibility());

        ((EditText) activity.findViewById(R.id.searchET)).setText("north");
        // The lower-case text north finds Genset North.
        StandIn.await(() -> names(activity).equals(List.of("Genset North")));
        assertEquals(View.VISIBLE, clear.getVisibility());
        List<StandInServer.Received> sent = server.received("v5/app/userindex/unitList");
        // The last unitList request is the one made for the final text.
        assertEquals("north", sent.get(sent.size() - 1).param("search"));

        // Clearing empties the field, hides the icon at once and searches again with no text, back
        // to all three rows.
        clear.performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.searchET)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        StandIn.await(() -> names(activity).size() == 3);
    }

    @Test
    public void cloudCatsAndMembersAreSearchedByTheirType() throws Exception {
        server = StandIn.start(null);
        // Each pair is a type and the request path its search must use.
        String[][] cases = {{SearchAllActivity.CAT_TYPE, "host/pageHost"}, {SearchAllActivity.MEMBER_TYPE, "v5/app/user/queryUser"}};
        for (String[] c : cases) {
            SearchAllActivity activity = open(c[0]);
            // The adapter is taken before typing, and await reads its data as the answer lands.
            BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
            ((EditText) activity.findViewById(R.id.searchET)).setText("h10002");
            // The list shows the answer: the cat H10002 alone, or (no member matches) the empty view.
            StandIn.await(() -> shown.getData().isEmpty() ? shown.getEmptyView() != null
                    : shown.getData().size() == 1 && new Gson().toJson(shown.getData().get(0)).contains("H10002"));
            assertTrue(server.received(c[1]).stream().anyMatch(r -> "h10002".equals(r.param("search"))));
        }
        // Only the list of the type asked for is searched.
        assertTrue(server.received("v5/app/userindex/unitList").isEmpty());
    }
}
