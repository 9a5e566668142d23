/*
 * Tests the invite screen for genset 102: the invitation code it registers, the two checkboxes
 * that resend the invitation with changed settings, and the three ways of sharing it.
 * fromInviteMethods walks from the home screen through the invite icon and the method screen. At
 * each step it takes the started intent with shadowOf and builds the next activity from it, then
 * returns the intent that the chosen row starts. The server is started inside the test and stopped
 * in tearDown, so every test must assign the server field.
 */
package com.galvedex.teslayun.view.activity.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.user.SendMailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Inviting others to a genset by its code, reached from the home's invite icon. */
@RunWith(RobolectricTestRunner.class)
public class InviteOthersActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home → invite icon → the invite-method screen's row. */
    static Intent fromInviteMethods(StandInServer server, int row) {
        GensetDetailHomeActivity home = Robolectric.buildActivity(GensetDetailHomeActivity.class,
                new Intent().putExtra(GensetVO.class.getName(), GensetScreens.genset(server, 102))).setup().get();
        // Waits until the icon is shown on the home screen before tapping it, as a user would see
        // it.
        StandIn.await(() -> home.findViewById(R.id.inviteIV).isShown());
        GensetScreens.tap(home.findViewById(R.id.inviteIV));
        InviteMembersTypeActivity methods = Robolectric.buildActivity(InviteMembersTypeActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        GensetScreens.tap(methods.findViewById(row));
        // getNextStartedActivityForResult returns only intents started with
        // startActivityForResult.
        return shadowOf(methods).getNextStartedActivityForResult().intent;
    }

    private StandInServer.Received lastInvitation() {
        List<StandInServer.Received> sent = server.received("v5/app/invitation/addInvitation");
        // The most recent addInvitation call; an empty list makes get(-1) throw, so callers need
        // at least one invitation to have been sent.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theCodeIsRegisteredItsSwitchesResentAndItCanBeShared() throws Exception {
        server = GensetScreens.startLoggedIn("en_US");
        InviteOthersActivity invite = Robolectric.buildActivity(InviteOthersActivity.class,
                fromInviteMethods(server, R.id.catAddSL)).setup().get();
        // The code is read only after the text view has filled.
        StandIn.await(() -> !GensetScreens.text(invite, R.id.inviteCodeTV).isEmpty());
        String code = GensetScreens.text(invite, R.id.inviteCodeTV);
        StandInServer.Received first = lastInvitation();
        // The shown code is the id the screen registered, sent with data id 102, type 0, one use
        // and appFlag N, which matches checkbox1 checked and checkbox2 not.
        assertEquals(code, first.param("id"));
        assertEquals("102", first.param("dataId"));
        assertEquals("0", first.param("typeId"));
        assertEquals("1", first.param("maxUseCount"));
        assertEquals("N", first.param("appFlag"));
        assertTrue(((CheckBox) invite.findViewById(R.id.checkbox1)).isChecked());
        assertFalse(((CheckBox) invite.findViewById(R.id.checkbox2)).isChecked());

        // Unchecking checkbox1 resends the invitation with maxUseCount 0. Checking checkbox2 then
        // resends it with appFlag Y and leaves checkbox1 unchecked. The last assert reads the
        // server's store, which shows the invitation saved under the same code was updated.
        GensetScreens.tap(invite.findViewById(R.id.checkbox1));
        StandIn.loaded();
        assertEquals("0", lastInvitation().param("maxUseCount"));
        GensetScreens.tap(invite.findViewById(R.id.checkbox2));
        StandIn.loaded();
        assertEquals("Y", lastInvitation().param("appFlag"));
        assertTrue(((CheckBox) invite.findViewById(R.id.checkbox2)).isChecked());
        assertFalse(((CheckBox) invite.findViewById(R.id.checkbox1)).isChecked());
        assertEquals("Y", GensetScreens.item(server, "invitations", Long.parseLong(code)).get("appFlag").getAsString());

        GensetScreens.tap(invite.findViewById(R.id.copyInfoMT));
        String text = ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // The copied text must start with the inviter's greeting and contain the code; the text is
        // also the assertion message, so a failure shows what was copied.
        assertTrue(text, text.startsWith("Demo Manager invites you") && text.contains(code));
        assertEquals("Invitation copied", ShadowToast.getTextOfLatestToast());

        GensetScreens.tap(invite.findViewById(R.id.emailMT));
        Intent mail = shadowOf(invite).getNextStartedActivityForResult().intent;
        assertEquals(SendMailActivity.class.getName(), mail.getComponent().getClassName());
        // The mail screen receives the same invitation text under TITLE_KEY.
        assertEquals(text, mail.getStringExtra("TITLE_KEY"));

        GensetScreens.tap(invite.findViewById(R.id.facebookMT));
        // Facebook sharing opens the site's URL and copies the text first, as the toast confirms.
        assertEquals("http://facebook.com/", shadowOf(invite).getNextStartedActivityForResult().intent.getDataString());
        assertEquals("Invitation copied, paste it in Facebook", ShadowToast.getTextOfLatestToast());
    }
}
