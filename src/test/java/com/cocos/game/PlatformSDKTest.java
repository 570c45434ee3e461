/*
 * Drives the game script's native calls end to end. Each test starts a TestApp with a JSON data
 * file for SdkServer, or with none for a server that is down. It sends a method name and data
 * through JsbBridge.sendToNative, then checks the event lines printed for the script, the dialogs
 * shown and the callbacks fired. setUp resets PlatformSDK's private static fields and LoginSession
 * so every test starts logged out. Each output read clears what it returns, so later assertions
 * see only what followed.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cocos.lib.JsbBridge;
import com.pridavo.sdk.Stardust_DataCharge;
import com.pridavo.sdk.Stardust_SDK;
import com.pridavo.sdk.business.login1.LoginSession;
import com.standin.Billing;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game script's calls, sent through JsbBridge as the engine does, against the SDK server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    /**
     * The data file most tests use: one config pair, a payPopUp entry under key 2 whose text has
     * surrounding spaces, and an unread entry for guest_device. guest_device is the account the
     * guest login is expected to get. The spaces let showAppRating check that the guide shows the
     * text trimmed.
     */
    private static final String DATA = "{\"configs\":{\"k\":\"v\"},\"payPopUp\":{\"2\":{\"ret\":1,\"content\":{\"text\":\"  Rate us  \"}}},"
            + "\"unread\":{\"guest_device\":1}}";
    /**
     * A pay request; the test checks that extra comes back as the charge's consume_ext and
     * productId as its productId.
     */
    private static final String PAY = "{\"payId\":\"p\",\"extra\":\"x\",\"roleId\":\"r\",\"roleName\":\"n\",\"zoneId\":\"z\",\"productId\":\"gem\"}";

    private TestApp app;

    /**
     * PlatformSDK keeps its state in statics, which outlive a test here as they would a restart.
     */
    @Before
    public void setUp() throws Exception {
        // Reflection is needed because these are private statics; left alone, one test's login
        // state would reach the next.
        for (String name : new String[] {"isSdkInit", "isLogin"}) {
            field(name).set(null, false);
        }
        field("userId").set(null, "");
        // Java reaches LoginSession.info through the static setter that @JvmStatic creates.
        LoginSession.setInfo(null);
        JsJavaBridge.isLogoutCB = true;
    }

    @After
    public void tearDown() {
        // Every test creates app first, so it is set here.
        app.stop();
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field f = PlatformSDK.class.getDeclaredField(name);
        // Opens the private field for the reads and writes above.
        f.setAccessible(true);
        return f;
    }

    private String call(String method, String data) {
        // An empty expected matches at once, so this returns after one settle with whatever
        // arrived.
        return call(method, data, "");
    }

    private String call(String method, String data, String expected) {
        // Sent as the engine would send a script call; the reply is read from System.out, which
        // TestApp captures.
        JsbBridge.sendToNative(method, data);
        return app.output(expected);
    }

    private View view(Dialog dialog, String name) {
        // Ids are resolved by name in the app's package, as ResourceHelper does for the SDK.
        return dialog.findViewById(app.activity.getResources().getIdentifier(name, "id", app.activity.getPackageName()));
    }

    /**
     * A full guest login. init waits for sdk_inited and its login dialog, and the box is checked
     * first so the press is accepted. Output is then read up to new_cservice_msg, the last event
     * these tests expect from a login.
     */
    private String login() {
        call("init", "", "sdk_inited");
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, "cb_yingxiongmaoxiantuan_login_dialog_checkbox").performClick();
        view(dialog, "btn_yingxiongmaoxiantuan_login_guest").performClick();
        return app.output("new_cservice_msg");
    }

    @Test
    public void initSendsDeviceInfoThenSdkResultAndLoginDialog() throws Exception {
        app = new TestApp(DATA);
        String out = call("init", "", "sdk_inited");
        // native_inited must come before sdk_inited with code 0; its line carries the device info
        // JSON.
        int nativeInited = out.indexOf("event native_inited ");
        assertTrue(nativeInited >= 0 && nativeInited < out.indexOf("event sdk_inited {\"code\":0}"));
        // 20 is the length of "event native_inited ", so the substring is the JSON up to the end
        // of that line.
        JSONObject info = new JSONObject(out.substring(nativeInited + 20, out.indexOf('\n', nativeInited)));
        for (String key : new String[] {"group", "pid", "channel", "deviceProduct", "deviceType", "isDebug", "versionName",
                "versionCode", "packageName", "flag", "ip", "mac"}) {
            assertTrue(key, info.has(key));
        }
        assertEquals("0", info.getString("isDebug"));
        assertEquals("com.cocos.game", info.getString("packageName"));
        // With the server reachable, init ends by showing the login dialog with the guest button
        // visible.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, view(ShadowDialog.getLatestDialog(), "btn_yingxiongmaoxiantuan_login_guest").getVisibility());
    }

    @Test
    public void initWithServerDownReportsFailure() throws Exception {
        // With no server, init still sends native_inited, then sdk_inited with code -1, and shows
        // no dialog.
        app = new TestApp(null);
        String out = call("init", "", "sdk_inited");
        assertTrue(out.contains("event native_inited "));
        assertTrue(out.contains("event sdk_inited {\"code\":-1}"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginNeedsAgreementThenSignsInAndFindsUnreadReplies() throws Exception {
        app = new TestApp(DATA);
        call("init", "", "sdk_inited");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A press before the box is checked: no sdk_login, the dialog stays open and the tip toast
        // shows.
        view(dialog, "btn_yingxiongmaoxiantuan_login_guest").performClick();
        assertFalse(app.output().contains("sdk_login"));
        assertTrue(dialog.isShowing());
        assertEquals(app.activity.getString(app.activity.getResources().getIdentifier(
                "stardust_res_text_ui_login_confirm_tips", "string", "com.cocos.game")), ShadowToast.getTextOfLatestToast());

        view(dialog, "cb_yingxiongmaoxiantuan_login_dialog_checkbox").performClick();
        view(dialog, "btn_yingxiongmaoxiantuan_login_guest").performClick();
        // Waits for new_cservice_msg, which must come after sdk_login.
        String out = app.output("new_cservice_msg");
        assertFalse(dialog.isShowing());
        // The guest login's account is guest_device, and a token follows.
        assertTrue(out.contains("event sdk_login {\"code\":0,\"account\":\"guest_device\",\"token\":\""));
        assertTrue(out.indexOf("event new_cservice_msg") > out.indexOf("event sdk_login"));
    }

    @Test
    public void linkAccountLinksOnceThenRefuses() throws Exception {
        app = new TestApp(DATA);
        login();
        // The first link puts fb in the linked list before link_account succeeds. Linking fb
        // again, or linking gp, fails with its own message, and the list still holds only fb.
        String out = call("linkAccount", "{\"type\":\"fb\"}");
        assertTrue(out.indexOf("event sdk_linked_list {\"linkedIds\":[\"fb\"]}") < out.indexOf("event link_account {\"code\":0,"));
        assertTrue(call("linkAccount", "{\"type\":\"fb\"}").contains("event link_account {\"code\":-1,\"msg\":\"This account is already linked\"}"));
        assertTrue(call("linkAccount", "{\"type\":\"gp\"}").contains("event link_account {\"code\":-1,\"msg\":\"This account type cannot be linked\"}"));
        assertTrue(call("getLinkedList", "").contains("event sdk_linked_list {\"linkedIds\":[\"fb\"]}"));
    }

    @Test
    public void payIsUnpaidUnlessBillingIsToldToPay() throws Exception {
        app = new TestApp(DATA);
        login();
        // Each callback is stored as ret and data: index 0 for the first pay, index 1 for the
        // second.
        List<Object[]> results = new ArrayList<>();
        Stardust_SDK.chargeSetCallback((ret, msg, data) -> results.add(new Object[] {ret, data}));
        call("pay", PAY);
        // Unless Billing is told to pay, pay reports ret 0 with no charge data.
        assertEquals(0, results.get(0)[0]);
        assertNull(results.get(0)[1]);

        // Only the next purchase pays, so the second pay reports ret 1 and a charge built from
        // PAY.
        Billing.payNextPurchaseForTest();
        call("pay", PAY);
        Stardust_DataCharge charge = (Stardust_DataCharge) results.get(1)[1];
        assertEquals(1, results.get(1)[0]);
        assertEquals("x", charge.getConsume_ext());
        assertEquals("gem", charge.getProductId());
    }

    @Test
    public void commitUserInfoPushesAnalyticsEventsOnceLoggedIn() throws Exception {
        app = new TestApp(DATA);
        // Before login, commitUserInfo prints nothing; after it, exactly two analytics lines.
        assertEquals("", call("commitUserInfo", "{\"actionType\":\"ShowZoneServerUI\"}"));
        login();
        String out = call("commitUserInfo", "{\"actionType\":\"ShowZoneServerUI\"}");
        assertEquals("analytics initiate {Init_process=1}\nanalytics login_data {Init_process=1, login_step=srv_login_token_req}\n", out);
    }

    @Test
    public void playAdRewardsALoadedAdOnly() throws Exception {
        app = new TestApp(DATA);
        // After initAd, playAd for a1 rewards with isValid 1. For a2, two shows in a row; the
        // second entry added must say Not ready yet with ret 0.
        call("initAd", "");
        assertTrue(call("playAd", "{\"adId\":\"a1\"}").contains("event sdk_ad_reward {\"adId\":\"a1\",\"isValid\":1}"));
        List<String> msgs = new ArrayList<>();
        Stardust_SDK.rewardAdShow("a2", (ret, msg, adId) -> msgs.add(ret + " " + msg + " " + adId));
        Stardust_SDK.rewardAdShow("a2", (ret, msg, adId) -> msgs.add(ret + " " + msg + " " + adId));
        // Lets both callbacks run before msgs is read.
        TestApp.settle();
        assertEquals("0 Not ready yet a2", msgs.get(1));
    }

    @Test
    public void showCServiceLoadsThePlayersPage() throws Exception {
        app = new TestApp(DATA);
        login();
        call("showCService", "");
        WebView web = (WebView) view(ShadowDialog.getLatestDialog(), "wb_customer_service_view");
        // The customer service WebView must load a server page whose address ends with the
        // logged-in uid.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/sdk/cservice?uid=guest_device"));
    }

    @Test
    public void showAppRatingRunsBothStoreGuidesToTheEnd() throws Exception {
        app = new TestApp(DATA);
        // Clears earlier output so the empty check below sees only what the copy press produced.
        app.output();
        JsbBridge.sendToNative("showAppRating", "");
        // Sent directly rather than through call, since the first store guide is a dialog to wait
        // for, not output.
        Dialog guide1 = TestApp.await(() -> ShadowDialog.getLatestDialog());
        // The guide shows DATA's text without its surrounding spaces.
        assertEquals("Rate us", ((TextView) view(guide1, "tv_store_guide1_text")).getText().toString());
        view(guide1, "btn_store_guide1_copy").performClick();
        // Copying prints nothing for the script.
        assertEquals("", app.output());
        // await gives 1 once the server has counted a click for key 2, and null until then.
        assertEquals(1, (int) TestApp.await(() -> app.server.clicks("2") > 0 ? 1 : null));
        Dialog guide2 = ShadowDialog.getLatestDialog();
        assertTrue(guide2 != guide1 && guide2.isShowing());
        // Dismissing the second guide ends the flow with app_rating_result code 0.
        guide2.dismiss();
        assertTrue(app.output("app_rating_result").contains("event app_rating_result {\"code\":0}"));

        // Rewrites the data file mid-test; the next showAppRating must answer code 1 with no
        // dialog pressed.
        Files.writeString(app.data.toPath(), "{\"payPopUp\":{\"2\":{\"ret\":2}}}");
        assertTrue(call("showAppRating", "", "app_rating_result").contains("event app_rating_result {\"code\":1}"));
    }

    @Test
    public void switchAccountLogsInAnewAndLogoutReachesTheScript() throws Exception {
        app = new TestApp(DATA);
        login();
        // switchAccount shows the login dialog again; after checking the box, the gg button must
        // log in gg_device.
        call("switchAccount", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, "cb_yingxiongmaoxiantuan_login_dialog_checkbox").performClick();
        view(dialog, "btn_yingxiongmaoxiantuan_login_gg").performClick();
        assertTrue(app.output().contains("event sdk_login {\"code\":0,\"account\":\"gg_device\","));
        // logoutSDK prints exactly one sdk_logout line.
        assertEquals("event sdk_logout\n", call("logoutSDK", ""));
    }

    @Test
    public void scriptCallsOfTheGameSide() throws Exception {
        app = new TestApp(DATA);
        // copyClipboard puts the data on the system clipboard unchanged.
        call("copyClipboard", "hello");
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // enterWaitingScene prints exactly one onEnterWaiting true line.
        assertEquals("event onEnterWaiting true\n", call("enterWaitingScene", ""));

        // showExit shows an AlertDialog with that title; its negative button closes it once the
        // looper settles.
        call("showExit", "");
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sure to quit the game?", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.settle();
        assertFalse(exit.isShowing());

        // An unknown method, or data that is not JSON, prints nothing, and no exception reaches
        // the test.
        assertEquals("", call("noSuchMethod", ""));
        assertEquals("", call("linkAccount", "{not json"));
    }
}
