/*
 * Each test checks one screen that the DialogRouter taken from InstanceHolder shows over a freshly
 * set-up AppActivity, under Robolectric. Views are found by resource name through getIdentifier,
 * so the tests depend on the layout id names and not on the generated R fields. Dialog display and
 * countdown ticks are work posted to the main looper: it runs only when a test idles the looper,
 * and idleFor also moves the clock forward so that timers fire. Started activities are read back
 * from the shadow's queue, one intent for each call.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.pridavo.sdk.InstanceHolder;
import com.pridavo.sdk.business.DialogRouter;
import com.pridavo.sdk.business.login1.LoginType;
import com.pridavo.sdk.business.social.SocialEventHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.cocos.game";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private DialogRouter router;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it straight away.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        router = InstanceHolder.getInstance();
    }

    private View view(Dialog dialog, String name) {
        // getIdentifier gives 0 for a name it does not know.
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private String text(Dialog dialog, String name) {
        return ((TextView) view(dialog, name)).getText().toString();
    }

    private void assertStoreIntent() {
        // Each call removes the next started intent from the shadow's queue, so two checks in a
        // row look at two different launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_URL, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openingDialog() {
        // The JSON has no timediff: the call still returns true, but once posted work has run, no
        // dialog is shown.
        assertTrue(router.showOpeningDialog("{\"title\":\"T\",\"text\":\"C\",\"leftBtn\":\"L\",\"rightBtn\":\"R\",\"leftBtnUrl\":\"a\",\"rightBtnUrl\":\"b\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A timediff of 3725 seconds is 1 h 2 min 5 s, shown as "01 02 05"; the title and text are
        // expected trimmed.
        router.showOpeningDialog("{\"title\":\" Open \",\"text\":\"  Soon  \",\"leftBtn\":\"L\",\"rightBtn\":\"R\","
                + "\"leftBtnUrl\":\"https://example.com/left\",\"rightBtnUrl\":\"https://example.com/right\",\"timediff\":3725}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Open", text(dialog, "tv_server_opening_title"));
        assertEquals("Soon", text(dialog, "tv_server_opening_content"));
        assertEquals("01 02 05", text(dialog, "tv_server_opening_h") + " " + text(dialog, "tv_server_opening_m") + " " + text(dialog, "tv_server_opening_s"));
        assertEquals("L", text(dialog, "btn_server_opening_1"));

        // One simulated second later, the seconds go from 05 to 04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("04", text(dialog, "tv_server_opening_s"));
        // A full back press, down and up, leaves the dialog showing, so back does not cancel it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // The right button opens rightBtnUrl as an ACTION_VIEW intent.
        view(dialog, "btn_server_opening_2").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/right", intent.getDataString());

        // With timediff 2 and every text empty, the dialog still shows; after one second it reads
        // "01", and it closes itself when the countdown reaches zero.
        router.showOpeningDialog("{\"title\":\"\",\"text\":\"\",\"leftBtn\":\"\",\"rightBtn\":\"\",\"leftBtnUrl\":\"\",\"rightBtnUrl\":\"\",\"timediff\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01", text(dialog, "tv_server_opening_s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingDialogComesBackAfterRecreationAndEndsWithItsActivity() {
        router.showOpeningDialog("{\"title\":\"T\",\"text\":\"C\",\"leftBtn\":\"L\",\"rightBtn\":\"R\",\"leftBtnUrl\":\"a\",\"rightBtnUrl\":\"b\",\"timediff\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, and the test expects the countdown
        // dialog to show again on the new activity with the same title.
        controller.recreate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("T", text(dialog, "tv_server_opening_title"));

        // The clock runs past the 2-second countdown after the activity is destroyed; there is no
        // assertion, so the test only needs the countdown's end not to throw once its activity is
        // gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void storeGuides() {
        List<Boolean> results = new ArrayList<>();
        // The code is shown trimmed. Copy puts it on the clipboard, opens the store and closes the
        // dialog, and the callback receives true.
        router.showStoreGuide1Dialog("  CODE-1  ", ok -> { results.add(ok); return Unit.INSTANCE; });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("CODE-1", text(dialog, "tv_store_guide1_text"));
        view(dialog, "btn_store_guide1_copy").performClick();
        assertStoreIntent();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());

        router.showStoreGuide1Dialog("x", ok -> { results.add(ok); return Unit.INSTANCE; });
        view(ShadowDialog.getLatestDialog(), "btn_store_guide1_close").performClick();
        // Close reports false, and the results come in call order.
        assertEquals(Arrays.asList(true, false), results);

        List<Boolean> guide2 = new ArrayList<>();
        // The second guide reports through SocialEventHandler's static callback, so it must be set
        // before the dialog is shown; dismissing the dialog reports true once the looper has run.
        SocialEventHandler.setStoreGuideCallback(ok -> { guide2.add(ok); return Unit.INSTANCE; });
        router.showStoreGuide2Dialog();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true), guide2);
    }

    @Test
    public void ratingDialog() {
        router.showRatingDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's work is posted, so the store intent is checked only after idling.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStoreIntent();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginDialog() {
        List<String> calls = new ArrayList<>();
        // Only Guest and Google are offered, so the Facebook button is hidden.
        router.showLoginTypes(Arrays.asList(LoginType.Guest, LoginType.Google), (type, checked) -> {
            calls.add(type + " " + checked);
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, "btn_yingxiongmaoxiantuan_login_fb").getVisibility());

        // With the checkbox clear, a guest click still calls back with checked false, shows the
        // confirm-tips toast and keeps the dialog open.
        view(dialog, "btn_yingxiongmaoxiantuan_login_guest").performClick();
        assertEquals(activity.getString(activity.getResources().getIdentifier("stardust_res_text_ui_login_confirm_tips", "string", activity.getPackageName())),
                ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) view(dialog, "cb_yingxiongmaoxiantuan_login_dialog_checkbox")).setChecked(true);
        // Once the box is checked, a login button closes the dialog and calls back with true; the
        // type reaches the callback as the enum's name.
        view(dialog, "btn_yingxiongmaoxiantuan_login_gg").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Guest false", "Google true"), calls);
    }

    @Test
    public void contentDialog() {
        router.showContentDialog("News", "Hello", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("News", text(dialog, "tv_stardust_notice_title"));
        assertEquals("Hello", text(dialog, "tv_stardust_notice_content"));
        view(dialog, "btn_stardust_notice_ok").performClick();
        assertFalse(dialog.isShowing());

        // A null title hides the title view.
        router.showContentDialog(null, "Hello", false);
        assertEquals(View.GONE, view(ShadowDialog.getLatestDialog(), "tv_stardust_notice_title").getVisibility());

        // The URL is loaded into the dialog's web view, which the shadow reports as its last
        // loaded URL.
        router.showContentDialogWithUrl(false, "https://example.com/help", null);
        WebView webView = (WebView) view(ShadowDialog.getLatestDialog(), "wb_customer_service_view");
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void openingActivity() {
        // The call returns true and starts YingxiongmaoxiantuanActivity; the test then builds that
        // activity from the same intent, so it must set up without throwing.
        assertTrue(router.startOpeningActivity());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YingxiongmaoxiantuanActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(YingxiongmaoxiantuanActivity.class, intent).setup();
    }
}
