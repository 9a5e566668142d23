/*
 * Starts MainActivity for a logged-in account, finds the CloudMonitorFragment's view and taps its
 * chatgptIV icon. It then checks that the started screen is DCUniMPHostActivity, builds that host,
 * and reads its splash. Last, it calls UniMPLanguageModule on the host to check the language name,
 * a translated key and the fallback for an unknown key.
 */
package com.galvedex.teslayun.presenter.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.standin.StandInServer;
import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.fragment.main.CloudMonitorFragment;

import io.dcloud.feature.sdk.DCUniMPHostActivity;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.uniplugin.UniMPLanguageModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The uni-app mini program: opened from the Monitor tab on the SDK's host, and its language module. */
@RunWith(RobolectricTestRunner.class)
public class DCUniMPPresenterTest {

    private StandInServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void theChatOpensOnTheHostWhoseModuleSpeaksTheUsersLanguage() throws Exception {
        server = StandIn.start(null);
        // ManagerSession.login returns the intent MainActivity is built with, so the screen starts
        // as a logged-in user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ManagerSession.login("demo@teslayun.test")).setup().get();
        View monitor = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudMonitorFragment) monitor = f.getView();
        }
        // Screens the start itself opened (none expected) are not the mini program's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        // Runs after the started-activity log is emptied, so the next entry read below comes from
        // this tap alone.
        monitor.findViewById(R.id.chatgptIV).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DCUniMPHostActivity.class.getName(), started.getComponent().getClassName());
        DCUniMPHostActivity host = Robolectric.buildActivity(DCUniMPHostActivity.class, started).setup().get();
        // The refuel mini program's splash (the app's one mini program) names it.
        ViewGroup root = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup splash = (ViewGroup) root.getChildAt(0);
        assertEquals(1, splash.getChildCount());
        assertEquals(DCUniMPPresenter.refuelMPAppId, ((TextView) splash.getChildAt(0)).getText().toString());

        UniMPLanguageModule module = new UniMPLanguageModule();
        // Giving the module an SDK instance over the host lets it resolve language through the
        // host's context.
        module.mUniSDKInstance = new AbsSDKInstance(host);
        assertEquals("en_US", module.getLanguageNameSync());
        // A known key gets the user's language text; an unknown key gets back the default it was
        // passed.
        assertEquals("Mine", module.getLanguageContentSync("appmine", "我的"));
        assertEquals("加油", module.getLanguageContentSync("no-such-key", "加油"));
    }
}
