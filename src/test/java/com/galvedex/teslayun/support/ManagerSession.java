package com.galvedex.teslayun.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.view.activity.manager.ManagerActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.robolectric.Robolectric;

/** Test support of the manager tab's screens: a user logged in, and the enterprise the tab joins for it. */
public final class ManagerSession {

    private ManagerSession() {
    }

    /** Logs in through LoginActivity (password 123456); returns the intent it starts MainActivity with. */
    public static Intent login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((UtilityView) login.findViewById(R.id.accountUV)).getInputEditText().setText(account);
        ((UtilityView) login.findViewById(R.id.pwdUV)).getInputEditText().setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        return StandIn.next(login);
    }

    /** Logs in, then lets the manager tab (hosted alone) join the account's first enterprise. */
    public static void joined(String account) {
        login(account);
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        StandIn.await(() -> CompanyDBHelper.getInstance().queryCurrentCompany() != null);
        // The screens the login started are not the test's.
        while (shadowOf(manager).getNextStartedActivityForResult() != null) {
            continue;
        }
    }
}
