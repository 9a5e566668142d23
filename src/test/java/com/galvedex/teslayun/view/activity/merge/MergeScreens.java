/*
 * Shared helpers for the merge screen tests: a login that also waits for the language texts to
 * load, and polling waits that return a list once its rows are laid out or a dialog once a given
 * view shows in it. Tests read row and dialog views through these helpers.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.support.ManagerSession;
import com.galvedex.teslayun.support.StandIn;
import com.galvedex.teslayun.util.LanguageUtil;

import org.robolectric.shadows.ShadowDialog;

/** Test support for the merged-unit and unit-group screens. */
final class MergeScreens {

    private MergeScreens() {
    }

    /** Logs in through LoginActivity and waits for the language texts the login loads. */
    static void login(String account) {
        ManagerSession.login(account);
        StandIn.await(() -> !LanguageUtil.getLanguageContent("unitgroupcreatedbyme").isEmpty());
    }

    /** Waits until the list holds the given number of rows and shows them (as many as fit). */
    static RecyclerView rows(Activity activity, int viewId, int count) {
        RecyclerView list = activity.findViewById(viewId);
        // The condition needs an adapter, the exact item count, at least one laid-out child and no
        // pending layout, so getChildAt then reads bound rows. A count of 0 can never pass,
        // because a child is always required.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0 && !list.isLayoutRequested());
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last showing dialog that shows the view (every app dialog holds all its buttons, the unused ones gone). */
    static Dialog dialogWith(int viewId) {
        // A one-element array lets the lambda store what it finds, since a lambda can only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        // The reduce step keeps the last match, so when an older dialog with the same view is
        // still showing, the most recently shown one is returned.
        StandIn.await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null && d.findViewById(viewId).getVisibility() == View.VISIBLE)
                .reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }
}
