/*
 * Robolectric tests of SendMailActivity, opened the way an invite screen opens it. Each test
 * starts the StandIn server, logs in through AccountScreens and builds the activity with the
 * invitation as the "TITLE_KEY" extra. It then types an address, taps submit and reads the outcome
 * from the latest toast and from the requests the server recorded by path. tearDown idles the main
 * looper before stopping the server, so work the activity posted runs while the server is still
 * up.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.view.activity.user.AccountScreens.tap;
import static com.galvedex.teslayun.view.activity.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inviting by e-mail, as the genset's invite screen opens it (the invitation text as TITLE_KEY, no titleName). */
@RunWith(RobolectricTestRunner.class)
public class SendMailActivityTest {

    private static final String INVITATION = "Demo Manager invites you to watch genset G-1: code 123456";

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private SendMailActivity open() {
        AccountScreens.login("demo@teslayun.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMailActivity.class).putExtra("TITLE_KEY", INVITATION);
        return Robolectric.buildActivity(SendMailActivity.class, intent).setup().get();
    }

    @Test
    public void theInvitationIsMailedToTheAddressTyped() throws Exception {
        // Each test starts its own server, and tearDown stops whichever one was started.
        server = StandIn.start(null);
        SendMailActivity mail = open();
        type(mail, R.id.inputMailUV, "friend@example.test");
        tap(mail, R.id.submitBtn);
        // The activity finishes itself once the send is answered, so waiting for that puts the
        // toast and the recorded request in place before the asserts.
        StandIn.await(mail::isFinishing);
        assertEquals("The e-mail was sent", ShadowToast.getTextOfLatestToast());
        StandInServer.Received sent = server.received("v5/app/invitation/sendEmail").get(0);
        assertEquals("friend@example.test", sent.param("userAccount"));
        assertEquals(INVITATION, sent.param("msgRemark"));
    }

    @Test
    public void anAddressThatIsNoEmailIsNotSent() throws Exception {
        server = StandIn.start(null);
        SendMailActivity mail = open();
        // "friend@" has no domain, so it is turned down before any request is made: the toast is
        // already there without waiting, and the server saw nothing.
        type(mail, R.id.inputMailUV, "friend@");
        tap(mail, R.id.submitBtn);
        assertEquals("Enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("v5/app/invitation/sendEmail").isEmpty());
    }
}
