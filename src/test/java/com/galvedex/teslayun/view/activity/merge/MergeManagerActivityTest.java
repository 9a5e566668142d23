/*
 * Covers the groups list in both its kinds, merges (MERGE) and unit groups (GROUP), against the
 * server's data. The first test checks each merge row's counts and owner text, then finds a shared
 * merge through MergeSearchActivity. The second starts from the add screen: it joins a group by
 * invitation number, then creates one. Creating means choosing a company, naming the group,
 * picking units for a result, supplying a photo through the image picker and waiting for its
 * compressed file before the save. Each screen is built from the intent the previous one started,
 * and results are handed back with receiveResult, because Robolectric does not connect separately
 * built activities.
 */
package com.galvedex.teslayun.view.activity.merge;

import static com.galvedex.teslayun.view.activity.merge.MergeScreens.dialogWith;
import static com.galvedex.teslayun.support.StandIn.next;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.rows;
import static com.galvedex.teslayun.view.activity.merge.MergeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.genset.GensetInputCodeActivity;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.google.gson.JsonArray;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The groups list (merges and unit groups), its search, and joining or creating a group. */
@RunWith(RobolectricTestRunner.class)
public class MergeManagerActivityTest {

    /**
     * Set by each test; stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Drains posted main-thread work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** As the side menu's merge row opens it. */
    private static MergeManagerActivity manager(int type) {
        // MERGE_TYPE chooses which kind the list shows; the tests pass MERGE or GROUP.
        return Robolectric.buildActivity(MergeManagerActivity.class, new Intent().putExtra("MERGE_TYPE", type)).setup().get();
    }

    @Test
    public void mergesAreListedWithTheirCountsAndFoundByName() throws Exception {
        server = StandIn.start(null);
        MergeScreens.login("demo@teslayun.test");
        MergeManagerActivity manager = manager(MergeManagerActivity.MERGE);
        // Two merges are expected on the list.
        RecyclerView list = rows(manager, R.id.recyclerView, 2);
        // The merges list is requested with typeId 0, while the group created below is saved with
        // typeId 1.
        assertEquals("0", server.received("unitGrop/queryGroup").get(0).param("typeId"));
        assertEquals("Harbour Parallel", text(list.getChildAt(0), R.id.nameTV));
        assertEquals("2 units", text(list.getChildAt(0), R.id.catNumberTV));
        // The owner text separates the user's own group from one shared with them, as row 1 shows.
        assertEquals("Created by me", text(list.getChildAt(0), R.id.addressTV));
        // Genset North runs, Genset South is stopped with alarms.
        assertEquals("Alarm(1)", text(list.getChildAt(0), R.id.alarmTV));
        assertEquals("Running(1)", text(list.getChildAt(0), R.id.runTV));
        assertEquals("Stopped(1)", text(list.getChildAt(0), R.id.stopTV));
        // Offline is shown even when its count is zero.
        assertEquals("Offline(0)", text(list.getChildAt(0), R.id.offlineTV));
        assertEquals("Alice Operator shared", text(list.getChildAt(1), R.id.addressTV));

        // rightIV opens the search screen.
        manager.findViewById(R.id.rightIV).performClick();
        MergeSearchActivity search = Robolectric.buildActivity(MergeSearchActivity.class, next(manager)).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("Alice");
        // The search filters as the text is set; the wait is for exactly one row.
        StandIn.await(() -> ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount() == 1);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals("Alice Standby Pair", text(found.getChildAt(0), R.id.nameTV));
        // The search screen words the share text differently from the list's "Alice Operator
        // shared".
        assertEquals("Alice Operator 分享", text(found.getChildAt(0), R.id.addressTV));
        // Opening a result starts the group's live panel.
        found.getChildAt(0).performClick();
        Intent monitor = next(search);
        assertEquals(MergeMonitorActivity.class.getName(), monitor.getComponent().getClassName());
    }

    @Test
    public void aGroupIsJoinedByNumberOrCreatedFromChosenUnits() throws Exception {
        server = StandIn.start(null);
        MergeScreens.login("demo@teslayun.test");
        MergeManagerActivity manager = manager(MergeManagerActivity.GROUP);
        // The unit-group list starts with one group.
        rows(manager, R.id.recyclerView, 1);
        manager.findViewById(R.id.addIV).performClick();
        Intent adding = next(manager);
        MergeAddActivity add = Robolectric.buildActivity(MergeAddActivity.class, adding).setup().get();
        // When it is built, the add screen asks the server for add rights with url unit_group.
        assertEquals("unit_group", server.received("v5/app/user/queryAddAuthority").get(0).param("url"));

        // gensetAddSL leads to joining by number.
        add.findViewById(R.id.gensetAddSL).performClick();
        Intent join = next(add);
        assertEquals(GensetInputCodeActivity.class.getName(), join.getComponent().getClassName());
        // The number screen is told MERGE_TYPE 1.
        assertEquals(1, join.getIntExtra("MERGE_TYPE", -1));
        GensetInputCodeActivity code = Robolectric.buildActivity(GensetInputCodeActivity.class, join).setup().get();
        ((UtilityView) code.findViewById(R.id.inputMailUV)).getInputEditText().setText("470112358");
        // Submitting sends the number as the invitation id, then starts the next screen.
        code.findViewById(R.id.submitBtn).performClick();
        Intent joined = next(code);
        assertEquals("470112358", server.received("v5/app/invitation/joinInvitation").get(0).param("id"));
        // The screen opened after the join is a groups list that now holds two rows, the joined
        // group among them.
        rows(Robolectric.buildActivity(MergeManagerActivity.class, joined).setup().get(), R.id.recyclerView, 2);

        // A join goes back to MainActivity, closing the add screen: creating starts from a new one.
        add = Robolectric.buildActivity(MergeAddActivity.class, adding).setup().get();
        add.findViewById(R.id.catAddSL).performClick();
        // Creating first asks for a company in a dialog holding a list; the first company is taken
        // once the list fills.
        RecyclerView companies = dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        StandIn.await(() -> companies.getChildCount() > 0);
        companies.getChildAt(0).performClick();
        // Choosing a company starts the create form.
        AddMergeActivity create = Robolectric.buildActivity(AddMergeActivity.class, next(add)).setup().get();
        ((UtilityView) create.findViewById(R.id.nameUV)).getInputEditText().setText("Rail Project");
        // The whole footer under the list is the add button.
        ((View) create.findViewById(R.id.addTV).getParent()).performClick();

        // The footer tap starts the unit picker.
        Intent choose = next(create);
        ChoiceMonitorActivity choice = Robolectric.buildActivity(ChoiceMonitorActivity.class, choose).setup().get();
        // There are three units to choose from; the first two are picked, which gives unitIds
        // "101,102" in the save below.
        RecyclerView units = rows(choice, R.id.recyclerView, 3);
        units.getChildAt(0).performClick();
        units.getChildAt(1).performClick();
        // Confirming closes the picker with its result, which is then handed to the form by hand.
        choice.findViewById(R.id.rightTV).performClick();
        assertTrue(choice.isFinishing());
        shadowOf(create).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // A photo: the picker (a stand-in here) hands one back, compressed before the save.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        create.findViewById(R.id.photoLL).performClick();
        // Lets ButterKnife's click debounce clear, as it has before a user's next tap.
        shadowOf(Looper.getMainLooper()).idle();
        // takePhotoBtn in the popup starts ImageGridActivity, as checked below.
        shadowOf(create.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn).performClick();
        Intent picker = next(create);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // A small temp file with a .jpg name is written for the picker's result to point at.
        File photo = File.createTempFile("group", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ImageItem picked = new ImageItem();
        picked.uri = Uri.fromFile(photo);
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(picked);
        // The result is delivered with request code 1004, and the picked items go under
        // extra_result_items.
        shadowOf(create).receiveResult(picker, 1004,
                new Intent().putExtra("extra_result_items", images));
        // The compressed photo goes with the save once it is ready (waiting also lets the click debounce clear).
        java.lang.reflect.Field compressed = AddMergeActivity.class.getDeclaredField("gensetFile");
        compressed.setAccessible(true);
        // gensetFile stays null until compression has finished, so waiting for a non-null value
        // waits for the compression.
        StandIn.await(() -> {
            try {
                return compressed.get(create) != null;
            } catch (IllegalAccessException e) {
                // An access failure fails the test at once instead of being polled again.
                throw new AssertionError(e);
            }
        });
        // rightTV saves the group.
        create.findViewById(R.id.rightTV).performClick();
        StandIn.await(create::isFinishing);

        StandInServer.Received sent = server.received("unitGrop/add").get(0);
        // The group is sent as JSON under gensetVO, and the photo as a multipart part named file.
        JsonObject group = sent.json.getAsJsonObject().getAsJsonObject("gensetVO");
        assertEquals("Rail Project", group.get("name").getAsString());
        assertEquals("101,102", group.get("unitIds").getAsString());
        // typeId 1 is the unit-group kind, against 0 for the merges list.
        assertEquals("1", sent.param("typeId"));
        assertTrue(sent.parts.contains("file"));
        // The new group is appended last to the store's unitGroups.
        JsonArray stored = server.store().getAsJsonObject("data").getAsJsonArray("unitGroups");
        assertEquals("Rail Project", stored.get(stored.size() - 1).getAsJsonObject().get("name").getAsString());
        // The list hears of the new group and loads again.
        rows(manager, R.id.recyclerView, 3);
    }
}
