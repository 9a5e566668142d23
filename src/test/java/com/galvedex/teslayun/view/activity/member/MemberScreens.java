/*
 * Helpers for the member tests, all static on a class that cannot be instantiated. tap and row are
 * how the tests act on screens like a user. row waits, scrolling as needed, until a list shows a
 * text. tap clicks the nearest clickable view and runs the main looper, so its effects land before
 * the next line. nextForResult waits for an intent started for a result, and member builds the
 * MemberVO the list would pass on.
 */
package com.galvedex.teslayun.view.activity.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.support.StandIn;

import org.robolectric.shadows.ShadowActivity;

/** Test support of the member screens: taps, rows by their text, and the screens started next. */
final class MemberScreens {

    private MemberScreens() {
    }

    /** A tap as the user makes it: on the view or its nearest clickable parent, then the main looper runs. */
    static void tap(View view) {
        // Climbs from a label to its first clickable ancestor, such as the row it sits in; at the
        // top of the tree it clicks whatever view it reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running the looper delivers what the click posted, so the caller sees its effect at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text, once the list shows it (scrolled to as the user would). */
    static View row(RecyclerView list, String text) {
        // Single-slot arrays let the lambda keep the found view and the scroll position between
        // polls.
        View[] found = new View[1];
        int[] next = new int[1];
        StandIn.await(() -> {
            if ((found[0] = find(list, text)) != null) return true;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            // Each poll without a match scrolls one position further, wrapping with % count, so
            // with 3 items it tries 0, 1, 2, 0. Rows not bound on screen have no views to search.
            if (count > 0) list.scrollToPosition(next[0]++ % count);
            return false;
        });
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    // The call from row starts at the list itself, so it returns the list's direct
                    // child holding the match, the whole row rather than its label; below a
                    // RecyclerView the match passes up unchanged.
                    return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until the activity has started something for a result and returns that request.
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** A member as the member list hands it on. */
    static MemberVO member(long id, String name, long department, long roleId, String role) {
        MemberVO member = new MemberVO();
        member.setId(id);
        member.setName(name);
        member.setAuthorityId(department);
        member.setRoleId(roleId);
        member.setViewName(role);
        member.setStatus("1");
        return member;
    }
}
