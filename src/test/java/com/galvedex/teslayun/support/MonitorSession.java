package com.galvedex.teslayun.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.robolectric.Robolectric;

/** Test support of the monitor tab's screens: an account logged in through LoginActivity. */
public final class MonitorSession {

    private MonitorSession() {
    }

    /** Logs in with password 123456; returns the intent LoginActivity starts MainActivity with. */
    public static Intent login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((UtilityView) login.findViewById(R.id.accountUV)).getInputEditText().setText(account);
        ((UtilityView) login.findViewById(R.id.pwdUV)).getInputEditText().setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }
}
