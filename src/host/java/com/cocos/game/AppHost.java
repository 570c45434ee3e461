/*
 * Drives the app from a script of text commands inside a Robolectric test and prints what the app
 * shows after each one. main hands the paths to the test through system properties and turns the
 * test's result into the exit code. Session keeps a stack of the activities it has set up. play
 * acts on the top dialog or activity, settle runs queued work and sets up newly started
 * activities, and printScreen reports new toasts, clipboard changes and visible texts. Each line
 * runs play, settle and printScreen in that order, so replies that arrive later still appear in
 * that line's output.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, with the SDK server replacement, and plays a
 * file of lines: `method [json]` is a call of the game's script, `click NAME` taps the view of
 * that id name on the screen on top, `back` presses back there. After each line it prints the
 * events that the script receives, the activities started, and the texts of the screen on top.
 * Arguments: the script file, then the server's data file (stubs/sdkserver/data.json by default;
 * with a file that does not exist, the server stays down).
 */
public class AppHost {
    public static void main(String[] args) {
        // The paths travel as system properties because JUnitCore.runClasses takes only classes;
        // Session.run reads them back.
        System.setProperty("app.script", args[0]);
        System.setProperty("app.data", args.length > 1 ? args[1] : "stubs/sdkserver/data.json");
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        // Exit status is 0 only when the test passed; System.exit also runs the shutdown hook that
        // Session.run adds.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * Screens set up by this session, top first; the bottom entry is the AppActivity, which
         * settle never pops.
         */
        private final Deque<Activity> activities = new ArrayDeque<>();
        /**
         * Toasts already reported, so printScreen prints only a toast shown since the previous
         * line.
         */
        private int toasts;
        /**
         * Clipboard text last printed; a copy is reported only when its text differs from this.
         */
        private CharSequence clip;

        @Test
        public void run() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The server takes the port of the URL in the app's stardust_server_url string
            // resource; URI.getPort gives -1 when the URL names none.
            int port = URI.create(app.getString(app.getResources().getIdentifier("stardust_server_url", "string", app.getPackageName()))).getPort();
            File data = new File(System.getProperty("app.data"));
            SdkServer server = data.exists() ? new SdkServer(port, data) : null;
            activities.push(Robolectric.buildActivity(AppActivity.class).setup().get());
            // Runs at JVM exit, including through main's System.exit, and shows whether
            // AppActivity is finishing and any started intent that settle has not yet taken.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("process ended; AppActivity finishing: "
                    + AppActivity.instance.isFinishing() + "; started " + shadowOf(app).getNextStartedActivity())));
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("app.script")))) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    System.out.println("> " + line);
                    play(line);
                    // settle runs before printScreen so that looper tasks, server replies and
                    // started activities appear in this line's output.
                    settle();
                    printScreen();
                }
            } finally {
                if (server != null) {
                    server.stop();
                }
            }
        }

        private void play(String line) {
            // Splits only at the first run of whitespace, so JSON containing spaces stays whole:
            // pay {"a": 1} gives pay and {"a": 1}.
            String[] parts = line.split("\\s+", 2);
            if (parts[0].equals("click")) {
                View root = top();
                // The name is resolved in the app's package first and then in android's, so
                // framework ids inside dialogs can also be clicked.
                View view = root.findViewById(root.getResources().getIdentifier(parts[1], "id", root.getContext().getPackageName()));
                if (view == null) {
                    view = root.findViewById(root.getResources().getIdentifier(parts[1], "id", "android"));
                }
                if (view == null) {
                    System.out.println("no view " + parts[1]);
                } else {
                    view.performClick();
                }
            } else if (parts[0].equals("back")) {
                Dialog dialog = topDialog();
                // Both a down and an up are sent, because the back key is acted on only when the
                // up arrives after a tracked down.
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(event);
                    } else {
                        activities.peek().dispatchKeyEvent(event);
                    }
                }
            } else {
                // Any other first word is the method name; a line with no data passes an empty
                // string.
                JsbBridge.sendToNative(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }

        /**
         * Lets the main looper and the server's replies run, and starts the app's activities that
         * were asked for.
         */
        @SuppressWarnings("unchecked")
        private void settle() throws Exception {
            // Ten rounds with 50 ms sleeps give background threads, such as ApiClient's pool, at
            // least half a second to post their results to the main looper.
            for (int i = 0; i < 10; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Intent intent;
                while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    System.out.println("started " + intent);
                    // Intents with no component, and intents for AppActivity, are only printed;
                    // any other activity is set up with its intent and pushed.
                    if (intent.getComponent() != null && !intent.getComponent().getClassName().equals(AppActivity.class.getName())) {
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                        activities.push(Robolectric.buildActivity(cls, intent).setup().get());
                    }
                }
                // Finished screens are popped so the next command reaches the screen below, but
                // the bottom AppActivity always stays.
                while (activities.size() > 1 && activities.peek().isFinishing()) {
                    activities.pop();
                }
                Thread.sleep(50);
            }
        }

        private Dialog topDialog() {
            // The list also holds dismissed dialogs, so it is searched newest first for one still
            // showing.
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing()) {
                    return dialogs.get(i);
                }
            }
            return null;
        }

        private View top() {
            Dialog dialog = topDialog();
            // This is the root that click searches and printScreen prints: the showing dialog's
            // window if there is one, else the top activity's.
            return dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
        }

        private void printScreen() {
            // Counts are compared rather than texts, so a repeated toast with the same text is
            // still reported.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
            ClipData primary = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            // Only the first item's text is compared with the last printed text, so an unchanged
            // clipboard prints nothing.
            if (primary != null && !primary.getItemAt(0).getText().equals(clip)) {
                clip = primary.getItemAt(0).getText();
                System.out.println("clipboard " + clip);
            }
            Dialog dialog = topDialog();
            System.out.println("screen " + (dialog != null ? "dialog" : activities.peek().getClass().getSimpleName()));
            printTexts(top());
        }

        private void printTexts(View view) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Views without an id (NO_ID is -1) print with an empty name.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                String box = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
                System.out.println("  " + name + ": " + box + ((TextView) view).getText());
            } else if (view instanceof WebView) {
                System.out.println("  " + name + ": loads " + shadowOf((WebView) view).getLastLoadedUrl());
            }
            // Depth first, with children in layout order, so the output follows the view tree.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
