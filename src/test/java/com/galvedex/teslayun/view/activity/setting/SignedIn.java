/*
 * Provides helpers for the settings tests. demo() signs in the demo manager through the real login
 * screen, and demoOnMain() goes on to MainActivity. find() searches the shown view tree for an
 * exact text, and tap() clicks the nearest clickable view holding that text. Both demo helpers
 * wait until the language texts are loaded, so later lookups by translated label can succeed.
 */
package com.galvedex.teslayun.view.activity.setting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.user.LoginActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.robolectric.Robolectric;

/** Test support for the settings screens: the default seed's demo manager signed in as the start does. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Logs in on the login screen (which also loads the language texts); returns the MainActivity intent it starts. */
    public static Intent demo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((UtilityView) login.findViewById(R.id.accountUV)).getInputEditText().setText("demo@teslayun.test");
        ((UtilityView) login.findViewById(R.id.pwdUV)).getInputEditText().setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // Waiting on the "systemsetup" text makes sure the language texts are loaded before any
        // screen is built.
        StandIn.await(() -> !LanguageUtil.getLanguageContent("systemsetup").isEmpty());
        return next[0];
    }

    /** demo(), then MainActivity with its tabs, which keeps the user's current company. */
    public static MainActivity demoOnMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, demo()).setup().get();
        StandIn.await(() -> CompanyDBHelper.getInstance().queryCurrentCompany() != null);
        return main;
    }

    /** Taps the shown view with this text (or its nearest clickable parent), as a user would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view \"" + text + "\"");
        }
        // Climbs until a clickable view is found. It stops at the top of the tree, where the
        // parent is no longer a View, and clicks the view it reached even if that view is not
        // clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text. A view that is not shown is skipped together with all of its children, so
     * hidden rows never match. Returns null if nothing matches.
     */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
