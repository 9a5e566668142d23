/*
 * Provides helpers for the account screen tests. loginScreen() builds LoginActivity and waits
 * until its button shows the loaded login text, and login() uses it to sign in. captchaShown()
 * waits for Glide to finish loading the captcha image. tap() clicks a view and then idles the main
 * looper, so the next click is accepted.
 */
package com.galvedex.teslayun.view.activity.user;

import static com.galvedex.teslayun.support.StandIn.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.UtilityView;

import org.robolectric.Robolectric;

/** Test support of the account screens: the login screen as the start shows it, typing, tapping, the next screen. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** The login screen once its language texts are in and shown. */
    public static LoginActivity loginScreen(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView button = login.findViewById(R.id.loginBtn);
        // The non-empty check stops an empty button text from matching the text before it is
        // loaded.
        StandIn.await(() -> !LanguageUtil.getLanguageContent("applogin").isEmpty()
                && LanguageUtil.getLanguageContent("applogin").contentEquals(button.getText()));
        return login;
    }

    /** Logs in with password 123456; returns the intent of MainActivity that follows. */
    public static Intent login(String account) {
        LoginActivity login = loginScreen(null);
        type(login, R.id.accountUV, account);
        type(login, R.id.pwdUV, "123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.loginBtn);
        // StandIn.next gives the intent that the login screen started.
        return next(login);
    }

    /** Waits for the captcha to show: Glide's load of the stand-in's image into imageCodeIV is complete. */
    public static void captchaShown(Activity activity) {
        ImageView image = activity.findViewById(R.id.imageCodeIV);
        // Glide stores its Request on the view as a tag under glide_custom_view_target_tag. The
        // wait needs that request to exist and be complete, not just an image set on the view.
        StandIn.await(() -> image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
    }

    /**
     * Sets the text of the input inside the UtilityView with this id.
     */
    public static void type(Activity activity, int id, String text) {
        ((UtilityView) activity.findViewById(id)).getInputEditText().setText(text);
    }

    /** A click, then the main looper runs (ButterKnife takes one click at a time until it does). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
