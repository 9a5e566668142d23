/*
 * Opens the genset edit menu, goes into the screen for one group of fields, fills those fields by
 * typing and by popup choices, and checks what the save request carries and what follows it.
 * openFromMenu starts the menu for unit 102, taps a row and builds the edit screen from the very
 * intent the menu started, so the group type it passed is the one used. field finds a row's input
 * by its property name in the adapter's data, and choose taps an entry of the popup a field opens.
 * saved waits for the first saveUnit request and returns its parameters.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Editing one group of a genset's fields, opened from the edit menu's rows. */
@RunWith(RobolectricTestRunner.class)
public class GensetInfoListEditActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The group's screen as the edit menu's row opens it. */
    private GensetInfoListEditActivity openFromMenu(int row, String type) {
        GensetDetailEditActivity menu = Robolectric.buildActivity(GensetDetailEditActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        // A row hidden by the user's rights fails here, rather than being clicked through anyway.
        assertEquals(View.VISIBLE, menu.findViewById(row).getVisibility());
        menu.findViewById(row).performClick();
        // The menu starts the edit screen for a result; reusing that started intent carries over
        // every extra the menu set.
        Intent next = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(type, next.getStringExtra("genset_detail_edit_type"));
        return Robolectric.buildActivity(GensetInfoListEditActivity.class, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static UtilityView field(GensetInfoListEditActivity edit, String property) {
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        // Searches the adapter's data, so the index found is the row's place in the list; the row
        // must be laid out for findViewHolderForAdapterPosition to return a holder, and an
        // AssertionError is thrown when no row has the property.
        List<GensetDetailVO> rows = ((BaseQuickAdapter<GensetDetailVO, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (property.equals(rows.get(i).getProperty())) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.parameterUV);
            }
        }
        throw new AssertionError("no row " + property);
    }

    /** Taps a row of the choice popup the screen shows. */
    private static void choose(int position) {
        RecyclerView choices = GensetScreens.dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        // The popup's list fills after it opens, so this waits until it has more than position
        // rows before tapping the one at position.
        StandIn.await(() -> choices.getChildCount() > position);
        choices.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private JsonObject saved() {
        // The request may arrive after the click returns, so this waits for it; only the first
        // saveUnit request is read.
        StandIn.await(() -> !server.received("unit/saveUnit").isEmpty());
        return server.received("unit/saveUnit").get(0).params();
    }

    @Test
    public void typedAndChosenEngineFieldsAreSavedIntoTheGenset() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        GensetInfoListEditActivity edit = openFromMenu(R.id.engineRL, "genset_detail_edit_engine");
        assertEquals("Engine", GensetScreens.text(edit, R.id.titleTV));
        field(edit, "engineBrand").getInputEditText().setText("Perkins 1100");
        field(edit, "ecuFlag").getInputEditText().performClick();
        // The second choice, position 1, shows as Yes and is sent as ecuFlag 1.
        choose(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Yes", field(edit, "ecuFlag").getContentText());

        edit.findViewById(R.id.rightTV).performClick();
        JsonObject body = saved();
        assertEquals("102", body.get("id").getAsString());
        assertEquals("Perkins 1100", body.get("engineBrand").getAsString());
        assertEquals(1, body.get("ecuFlag").getAsInt());
        // After the save the screen finishes, the server's stored genset holds the typed brand,
        // and an intent with action NOTIFY_GENSET_BROADCAST has been broadcast.
        StandIn.await(edit::isFinishing);
        assertEquals("Perkins 1100", GensetScreens.item(server, "gensets", 102).get("engineBrand").getAsString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "NOTIFY_GENSET_BROADCAST".equals(i.getAction())));
    }

    @Test
    public void theControllerNeedsItsModelBrandAndSeriesWhichAModelChoiceFills() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        // With companyName gone the controller's brand is empty, so the first save is refused with
        // a toast and no saveUnit request goes out.
        GensetScreens.item(server, "gensets", 102).remove("companyName");
        User user = UserDBHelper.getInstance().queryLoginUser();
        // The login user's function list is rewritten to include unit/editcontrol before the menu
        // is built; openFromMenu then expects the controller row to be visible.
        user.setFuncUrl("unit/edit,unit/editcontrol");
        UserDBHelper.getInstance().updateData(user);
        GensetInfoListEditActivity edit = openFromMenu(R.id.controllerRL, "genset_detail_edit_controller");
        edit.findViewById(R.id.rightTV).performClick();
        assertEquals("Controller brand, series and model must not be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("unit/saveUnit").isEmpty());

        field(edit, "controlModel").getInputEditText().performClick();
        // The model at position 2 fills the other two fields as well: DSE7320 brings Deep Sea as
        // companyName and DSE7300 as controlBrand, which is what lets the second save through.
        choose(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("DSE7320", field(edit, "controlModel").getContentText());
        assertEquals("Deep Sea", field(edit, "companyName").getContentText());
        assertEquals("DSE7300", field(edit, "controlBrand").getContentText());
        edit.findViewById(R.id.rightTV).performClick();
        JsonObject body = saved();
        assertEquals("DSE7320", body.get("controlModel").getAsString());
        assertEquals("Deep Sea", body.get("companyName").getAsString());
        assertEquals("DSE7300", body.get("controlBrand").getAsString());
    }
}
