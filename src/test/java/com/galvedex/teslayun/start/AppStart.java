/*
 * Replays scripted user actions on the real app under Robolectric, keeping its own stack of Screen
 * entries in place of Android's back stack. After each action, settle loops for the given time: it
 * sleeps, moves the main looper's clock forward by the real time passed, and calls follow, which
 * builds newly started screens, runs started services and removes finished screens, handing back
 * results. It then draws every window. find and print both work on roots(), meaning the top
 * screen's window plus its visible dialogs and popup. The requestsSeen and toastsSeen counters
 * keep each printout to what is new since the last one.
 */
package com.galvedex.teslayun.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvedex.teslayun.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start in its host, Robolectric (not a test: it asserts nothing). Starts the stand-in
 * server, launches the manifest's launcher activity, then plays user actions from the file named by
 * -Dactions (or stdin), one a line: tap <id-name | "text">, type <id-name> <text>, back, wait <ms>,
 * screen, scroll <id-name> (it, or the container around it, half its height down), open <activity class> [key=value ...] (Android's own route to a declared screen that no menu
 * of this version opens; a whole-number value is an int extra), launch (the launcher's intent again, as the app's icon tapped).
 * After each it prints the foreground activity, the paths the stand-in was asked for, new toasts, dialog texts and visible views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** One started screen: its controller and, when started for a result, the request code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 unless the screen was started for a result; when a screen finishes, the intent and
         * code are passed back to the screen below.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The last entry is the foreground screen; every entry below it has been paused and stopped.
     */
    private final List<Screen> stack = new ArrayList<>();
    private int toastsSeen;
    private int requestsSeen;
    private StandInServer server;
    /**
     * Kept for "launch", which reuses it, and "open", which takes its package name.
     */
    private Intent launcher;

    @Test
    public void play() throws Exception {
        server = StandInServer.start(null);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // The first activity answering MAIN/LAUNCHER in the app's package is the one started;
            // its component is set so open can load its class by name.
            ActivityInfo launcher = found.get(0).activityInfo;
            main.setComponent(new ComponentName(launcher.packageName, launcher.name));
            this.launcher = main;
            // A copy, so extras added while the app runs never change the stored launcher intent.
            open(new Intent(main), -1);
            settle(1500);
            print("start");
            String file = System.getProperty("actions");
            // A missing or empty property, or "-", reads actions from stdin.
            BufferedReader in = new BufferedReader(file == null || file.isEmpty() || "-".equals(file)
                    ? new InputStreamReader(System.in) : new FileReader(file));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    act(line);
                } catch (RuntimeException e) {
                    // A failed action prints "!" and the exception, and the screen is still
                    // printed, so one bad line does not end the replay.
                    System.out.println("! " + e);
                }
                print(line);
            }
        } finally {
            // The server stops even when reading the actions or starting the app throws.
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The covered screen is paused and stopped before the new one is built, the same order
            // Android uses.
            top().controller.pause().stop();
        }
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    private void act(String line) {
        // A limit of 3 keeps typed text whole: "type nameET John Smith" gives word[2] "John
        // Smith".
        String[] word = line.split("\\s+", 3);
        Activity activity = stack.isEmpty() ? null : top().controller.get();
        switch (word[0]) {
            case "tap":
                // The rest of the line after "tap", taken whole, so quoted text with spaces such
                // as "Log in" stays one target.
                View target = find(line.substring(4).trim());
                // Climbs to the nearest clickable ancestor, so tapping a label or icon clicks the
                // row or button that holds it.
                while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (target == null) {
                    throw new IllegalArgumentException("no view " + line.substring(4).trim());
                }
                target.performClick();
                break;
            case "type":
                View field = find(word[1]);
                // The id may name a container, such as a UtilityView; its first EditText, in
                // depth-first order, takes the text.
                EditText edit = field instanceof EditText ? (EditText) field : firstEdit(field);
                if (edit == null) {
                    throw new IllegalArgumentException("no input " + word[1]);
                }
                // With no text after the id, the field is cleared.
                edit.setText(word.length > 2 ? word[2] : "");
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "scroll":
                View list = find(word[1]);
                if (list == null) {
                    throw new IllegalArgumentException("no view " + word[1]);
                }
                // The view, or the first container around it that can scroll down.
                while (!list.canScrollVertically(1) && list.getParent() instanceof View) {
                    list = (View) list.getParent();
                }
                list.scrollBy(0, list.getHeight() / 2);
                break;
            case "wait":
                // wait and screen return before the 800 ms settle below: wait lasts only the given
                // time, and screen only prints.
                settle(Long.parseLong(word[1]));
                return;
            case "screen":
                return;
            case "launch":
                start(new Intent(launcher), -1);
                break;
            case "open":
                Intent intent = new Intent().setClassName(launcher.getComponent().getPackageName(), word[1]);
                for (String pair : word.length > 2 ? word[2].split("\\s+") : new String[0]) {
                    String[] kv = pair.split("=", 2);
                    // Whole numbers, negatives too, become int extras; anything else becomes a
                    // string, so "count=3 name=a" gives the int 3 and the string "a".
                    if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
                start(intent, -1);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + word[0]);
        }
        // Every other action gets 800 ms for the app to react before the screen is printed.
        settle(800);
    }

    /** Lets the app's IO threads answer, moves the main looper's clock with the time waited (so the app's
     *  delayed work runs) and follows the screens it starts and finishes. */
    private void settle(long millis) {
        long last = System.currentTimeMillis(), end = last + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            // The clock moves by the real time passed, so a task posted 500 ms ahead runs after
            // about 500 ms of waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
            draw();
        } while (last < end);
    }

    /** Draws a frame of each window, as the device would: scrolls and animations (a pager's page change) go on. */
    private void draw() {
        for (View root : roots()) {
            // Windows not yet laid out are skipped, because a bitmap needs a width and height
            // above zero.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private void follow() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric logs every start in both lists (request code -1 when not for a result), the latest
        // first: open each once, in the order the app started them.
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        // Keyed by object identity: a started intent gets a request code only if the same object
        // was logged as started for a result.
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        // Only the top screen's for-result log is read, because the top screen is the one that can
        // start anything.
        for (ShadowActivity.IntentForResult next; !stack.isEmpty()
                && (next = shadowOf(top().controller.get()).getNextStartedActivityForResult()) != null; ) {
            requestCodes.put(next.intent, next.requestCode);
        }
        for (Intent intent : started) {
            start(intent, requestCodes.getOrDefault(intent, -1));
        }
        Intent service;
        while ((service = app.getNextStartedService()) != null) {
            run(service);
        }
        // Walking from the top down means removing entry i never shifts an entry that is still to
        // be checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                // Worked out before removal; a finished screen below the top is destroyed without
                // any result or resume.
                boolean wasTop = i == stack.size() - 1;
                Activity gone = screen.controller.get();
                screen.controller.pause().stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    Activity back = top().controller.get();
                    // A result goes back only when the finished screen was started for one, with
                    // its result code and data read from the finished activity.
                    if (screen.requestCode >= 0) {
                        shadowOf(back).receiveResult(screen.intent, shadowOf(gone).getResultCode(),
                                shadowOf(gone).getResultIntent());
                    }
                    // The uncovered screen goes through restart and resume, so its onRestart,
                    // onStart and onResume run again.
                    top().controller.restart().resume();
                }
            }
        }
    }

    /** Runs a service the app starts, as Android would: created, then given the start command. */
    @SuppressWarnings("unchecked")
    private void run(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Flags 0 and start id 1, as for a service's first start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            System.out.println("> service started: " + type.getName());
        } catch (ClassNotFoundException | RuntimeException e) {
            System.out.println("! cannot run service " + intent + ": " + e);
        }
    }

    private void start(Intent intent, int requestCode) {
        // An intent with no component, one Android would resolve to another app, is reported and
        // not followed.
        if (intent.getComponent() == null) {
            System.out.println("> outside the app: " + intent);
            return;
        }
        try {
            open(intent, requestCode);
        } catch (ClassNotFoundException | RuntimeException e) {
            System.out.println("! cannot start " + intent.getComponent().getClassName() + ": " + e);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            // Only the top screen's window is searched and printed; covered screens are left out.
            roots.add(top().controller.get().getWindow().getDecorView());
        }
        // Dialogs and popups are windows of their screen: one of a covered or closed screen is not seen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && onTop(dialog.getContext())) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        // A popup window (an action sheet) over the screen.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null && onTop(popup.getContentView().getContext())) {
            roots.add(popup.getContentView());
        }
        return roots;
    }

    /** Whether a window of this context shows: it belongs to the top screen, or to no screen. */
    private boolean onTop(Context context) {
        // Dialog and popup contexts may wrap their activity, so wrappers are peeled until an
        // activity or a plain context is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A window tied to no activity, such as one on the application context, counts as showing.
        return !(context instanceof Activity) || (!stack.isEmpty() && context == top().controller.get());
    }

    private View find(String what) {
        List<View> roots = roots();
        // Searched from the last root back: the popup first, then dialogs, then the screen, so the
        // window drawn on top wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String what) {
        // Views that are hidden, or laid out but entirely outside the window, are skipped with
        // their children; views not yet measured are still searched.
        if (!view.isShown() || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return null;
        }
        // A quoted target matches a TextView's exact text; anything else matches a resource id
        // name, so tap "OK" and tap loginBtn both work.
        boolean quoted = what.length() > 1 && what.startsWith("\"") && what.endsWith("\"");
        if (quoted ? view instanceof TextView && what.substring(1, what.length() - 1)
                .contentEquals(((TextView) view).getText()) : what.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText edit = firstEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        // Only ids in the app's own package range (high byte 0x7f) get a name; framework and
        // generated ids print as "-".
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print(String action) {
        System.out.println("== " + action);
        System.out.println("activity: " + (stack.isEmpty() ? "none" : top().controller.get().getClass().getName()));
        List<StandInServer.Received> received = server.received();
        if (requestsSeen < received.size()) {
            StringBuilder paths = new StringBuilder();
            for (StandInServer.Received r : received.subList(requestsSeen, received.size())) {
                paths.append(paths.length() == 0 ? "" : ", ").append(r.path);
            }
            requestsSeen = received.size();
            System.out.println("requests: " + paths);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only the latest toast's text is printed, even when several appeared since the last
        // printout.
        if (toastsSeen < toasts.size()) {
            toastsSeen = toasts.size();
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (View root : roots()) {
            print(root, "  ");
        }
    }

    private void print(View view, String indent) {
        // Off-screen pages of a pager are shown but outside the window: not printed.
        if (!view.isShown() || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // A view is listed when it has an id name or non-empty text; every view uses the same
        // indent, so the tree prints flat.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + (id == null ? "-" : id) + ": " + view.getClass().getSimpleName()
                    + (text == null ? "" : " \"" + text.toString().replace("\n", " ") + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
