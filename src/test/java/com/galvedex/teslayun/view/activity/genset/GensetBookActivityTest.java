/*
 * Opens the memo screen from a genset home's memo icon and checks that the first save creates the
 * genset's memo and a later save updates it. The screen is opened twice, each time from a fresh
 * home. The second time, the saved text must load, and the save must carry the stored memo's id,
 * so the store still holds one memo for genset 102.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A genset's memo, opened from the home's memo icon. */
@RunWith(RobolectricTestRunner.class)
public class GensetBookActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private GensetBookActivity open() {
        GensetDetailHomeActivity home = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        GensetScreens.tap(home.findViewById(R.id.bookIV));
        // The memo screen is built from the intent the home started, so it gets the genset the
        // home was given.
        GensetBookActivity book = Robolectric.buildActivity(GensetBookActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The genset's memo, if it has one, is loaded.
        StandIn.loaded();
        return book;
    }

    /**
     * Collects the store's memos whose unitId is 102, in store order.
     */
    private List<JsonObject> memos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement memo : GensetScreens.data(server).getAsJsonArray("memos")) {
            if (memo.getAsJsonObject().get("unitId").getAsLong() == 102) out.add(memo.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void aNewMemoIsCreatedThenLoadedAndSavedOverItsId() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetBookActivity book = open();
        EditText text = book.findViewById(R.id.editText);
        assertEquals("", text.getText().toString());
        text.setText("Check the battery");
        GensetScreens.tap(book.findViewById(R.id.rightTV));
        StandIn.await(book::isFinishing);
        // The first save carries no id, and afterwards the store holds exactly one memo for the
        // genset.
        assertNull(server.received("unit/memorandum/addUnitMemorandum").get(0).param("id"));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(1, memos().size());

        GensetBookActivity again = open();
        EditText loaded = again.findViewById(R.id.editText);
        // The test waits here because the saved text arrives from the server after the screen is
        // built.
        StandIn.await(() -> "Check the battery".equals(loaded.getText().toString()));
        loaded.setText("Battery replaced");
        GensetScreens.tap(again.findViewById(R.id.rightTV));
        StandIn.await(again::isFinishing);
        // The second save carries the stored memo's id and replaces its remark instead of adding a
        // second memo.
        assertEquals(memos().get(0).get("id").getAsString(),
                server.received("unit/memorandum/addUnitMemorandum").get(1).param("id"));
        assertEquals(1, memos().size());
        assertEquals("Battery replaced", memos().get(0).get("remark").getAsString());
    }
}
