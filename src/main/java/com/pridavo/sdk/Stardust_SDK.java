/*
 * Implements the game-facing SDK calls on top of sign-in, billing, analytics, rewarded ads, remote
 * config, and the SDK's dialogs and HTTP API. Results go to Stardust_SDKCallback objects through
 * reply, which hands each one to TaskExecutor instead of calling it inline. LoginSession is the
 * shared state: signIn sets it, logout and switchAccount clear it, and link, getLinkedList,
 * showCustomerService and BaseParams read it. Two callbacks are stored statically and fire later:
 * the charge callback for every purchase result, and the customer-service dot callback, which is
 * checked after each successful sign-in.
 */
package com.pridavo.sdk;

import android.app.Activity;

import com.pridavo.sdk.business.ApiClient;
import com.pridavo.sdk.business.BaseParams;
import com.pridavo.sdk.business.DialogRouter;
import com.pridavo.sdk.business.SdkConfig;
import com.pridavo.sdk.business.init.PopUpApi;
import com.pridavo.sdk.business.init.RemoteConfig;
import com.pridavo.sdk.business.login1.LoginSession;
import com.pridavo.sdk.business.login1.LoginType;
import com.pridavo.sdk.business.social.SocialEventHandler;
import com.pridavo.sdk.common.ActivityHolder;
import com.pridavo.sdk.common.executor.TaskExecutor;
import com.pridavo.sdk.common.http.HttpRequest;
import com.pridavo.sdk.common.util.JsonUtils;
import com.pridavo.sdk.helper.ResourceHelper;
import com.standin.Analytics;
import com.standin.Billing;
import com.standin.RewardedAds;
import com.standin.SignIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonObject;

/**
 * The SDK's calls for the game; every callback reaches its caller on the main thread.
 */
public final class Stardust_SDK {
    /**
     * Maps each login type to the provider name that SignIn uses; login offers only the types
     * whose name SignIn lists.
     */
    private static final Map<LoginType, String> PROVIDERS =
            Map.of(LoginType.Guest, "guest", LoginType.Facebook, "fb", LoginType.Google, "gg");

    /**
     * One callback serves all purchases and is replaced by each chargeSetCallback; results that
     * arrive while it is null are dropped.
     */
    private static Stardust_SDKCallback<Stardust_DataCharge> chargeCallback;
    private static Stardust_SDKCallback<Object> customerServiceDotCallback;

    private static Activity activity() {
        return ActivityHolder.getActivity();
    }

    private static String text(String name) {
        // Reads the string resource named stardust_res_text_ plus name from the held activity; for
        // example, text("success") reads stardust_res_text_success.
        return ResourceHelper.INSTANCE.getString(activity(), "stardust_res_text_" + name);
    }

    private static <T> void reply(Stardust_SDKCallback<T> cb, int ret, String msg, T data) {
        // Every result passes through here, with ret 1 for success and 0 for failure, and the
        // callback runs on TaskExecutor after the calling method has moved on.
        TaskExecutor.INSTANCE.execute(() -> {
            cb.handle(ret, msg, data);
            return Unit.INSTANCE;
        });
    }

    public static void init(String version, Stardust_SDKCallback<Stardust_DataInit> cb) {
        // Cached configs load first, so their values are in place before the remote fetch
        // finishes, and even if it fails.
        RemoteConfig.INSTANCE.loadCachedConfigs();
        RemoteConfig.INSTANCE.fetchRemoteConfigs(code -> {
            // Only code 1 counts as success; any other code gives the retry message and null data.
            if (code == 1) {
                reply(cb, 1, text("success"), new Stardust_DataInit());
            } else {
                reply(cb, 0, text("fail_with_retry"), null);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Shows the login types; a choice without the agreement ticked leaves the dialog to show its tip.
     */
    public static void login(Stardust_SDKCallback<Stardust_DataLogin> cb) {
        List<LoginType> types = new ArrayList<>();
        // Types keep the order of LoginType.values(); for example, if SignIn lists guest and gg,
        // Guest and then Google are offered.
        for (LoginType type : LoginType.values()) {
            if (SignIn.PROVIDERS.contains(PROVIDERS.get(type))) {
                types.add(type);
            }
        }
        InstanceHolder.getInstance().showLoginTypes(types, (type, agreed) -> {
            // A pick with agreed false does nothing here, so cb stays unanswered until a later
            // pick made with the agreement ticked.
            if (agreed) {
                signIn(type, cb);
            }
            return Unit.INSTANCE;
        });
    }

    private static void signIn(LoginType type, Stardust_SDKCallback<Stardust_DataLogin> cb) {
        SignIn.Account account;
        try {
            account = SignIn.signIn(activity(), PROVIDERS.get(type));
        } catch (RuntimeException e) {
            reply(cb, 0, text("login_fail"), null);
            return;
        }
        // The session is set before checkCustomerServiceDot runs, so BaseParams puts the new uid
        // in that request.
        LoginSession.setInfo(new LoginSession.Info(account.id, account.token, type));
        reply(cb, 1, text("success"), new Stardust_DataLogin(account.id, account.token));
        checkCustomerServiceDot();
    }

    public static void logout(Stardust_SDKCallback<Object> cb) {
        LoginSession.setInfo(null);
        reply(cb, 1, text("success"), null);
    }

    public static void switchAccount(String text, Stardust_SDKCallback<Stardust_DataLogin> cb) {
        // The session is cleared first, so a new login that fails leaves no one logged in.
        LoginSession.setInfo(null);
        login(cb);
    }

    public static void link(String type, Stardust_SDKCallback<Object> cb) {
        // Checks run in order: not logged in, then a type other than fb or gg, then already
        // linked. For example, linking gg while getLinkedList holds gg replies link_already
        // without calling SignIn.link.
        LoginSession.Info info = LoginSession.getInfo();
        if (info == null) {
            reply(cb, 0, text("fail"), null);
        } else if (!"fb".equals(type) && !"gg".equals(type)) {
            reply(cb, 0, text("link_type_invalid"), null);
        } else if (getLinkedList().contains(type)) {
            reply(cb, 0, text("link_already"), null);
        } else {
            SignIn.link(activity(), info.getUid(), type);
            reply(cb, 1, text("success"), null);
        }
    }

    public static List<String> getLinkedList() {
        LoginSession.Info info = LoginSession.getInfo();
        if (info == null) {
            // Logged out, the result is an empty immutable list.
            return Collections.emptyList();
        }
        return SignIn.linkedProviders(activity(), info.getUid());
    }

    public static void chargeSetCallback(Stardust_SDKCallback<Stardust_DataCharge> cb) {
        chargeCallback = cb;
    }

    public static void charge(Stardust_ChargeOptions options) {
        Billing.purchase(options.productId, (paid, orderId) -> {
            // The callback field is read when the purchase ends, so a callback set after charge
            // was called still receives that result.
            if (chargeCallback == null) {
                return;
            }
            if (paid) {
                reply(chargeCallback, 1, text("success"),
                        new Stardust_DataCharge(options.extra, options.productId, orderId, true, "inapp", ""));
            } else {
                reply(chargeCallback, 0, text("charge_transaction_fail"), null);
            }
        });
    }

    public static void pushEvent(String name, Map<String, String> map) {
        Analytics.logEvent(name, map);
    }

    public static void pushRoleData(String roleId, String roleName, String zoneId, String level) {
        // The role fields go to analytics as a role_data event keyed roleId, roleName, zoneId and
        // level.
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleId);
        map.put("roleName", roleName);
        map.put("zoneId", zoneId);
        map.put("level", level);
        Analytics.logEvent("role_data", map);
    }

    public static void rewardAdPreload() {
        RewardedAds.load();
    }

    public static void rewardAdShow(String adId, Stardust_SDKCallback<String> cb) {
        // The ad id is echoed back in both outcomes; not_ready is sent when show returns false.
        if (RewardedAds.show()) {
            reply(cb, 1, text("success"), adId);
        } else {
            reply(cb, 0, text("not_ready"), adId);
        }
    }

    public static void showCustomerService() {
        LoginSession.Info info = LoginSession.getInfo();
        // When logged out, uid is empty and the page gets uid= with no value.
        String uid = info == null ? "" : info.getUid();
        InstanceHolder.getInstance().showContentDialogWithUrl(false, SdkConfig.INSTANCE.buildUrl("/sdk/cservice?uid=" + uid), null);
    }

    public static void getCustomerServiceDot(Stardust_SDKCallback<Object> cb) {
        // This only stores the callback; it is answered after a later successful sign-in, and only
        // when unread replies exist.
        customerServiceDotCallback = cb;
    }

    /**
     * Asks the server whether the logged-in player has unread customer-service replies.
     */
    private static void checkCustomerServiceDot() {
        if (customerServiceDotCallback == null) {
            return;
        }
        // The callback is copied into a local before the request, so the reply goes to the one
        // that was current at this moment.
        Stardust_SDKCallback<Object> cb = customerServiceDotCallback;
        ApiClient.INSTANCE.request("/sdk/api1/customerServiceDot", BaseParams.INSTANCE.get(), new HttpRequest("POST", "", 0),
                MapsKt.emptyMap(), 6, (error, response, params) -> {
                    JsonObject body = response == null ? null : response.jsonBody();
                    JsonObject content = body == null ? null : JsonUtils.INSTANCE.getJsonObject(body, "content");
                    Long unread = content == null ? null : JsonUtils.INSTANCE.getLong(content, "unread");
                    // Errors, unreadable bodies, a missing content object and an unread count of 0
                    // all end silently, so cb is never told that nothing is unread.
                    if (unread != null && unread > 0) {
                        reply(cb, 1, text("success"), null);
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * The store guide: the text pop-up in store guide 1; its copy reports the click and opens store
     * guide 2, whose dismissal ends the guide through SocialEventHandler.
     */
    public static void requestStoreGuide(Stardust_SDKCallback<Object> cb) {
        DialogRouter router = InstanceHolder.getInstance();
        PopUpApi.INSTANCE.requestPopUp("2", data -> {
            String guideText = data.getStoreGuideText();
            // The guide fails before any dialog shows when the pop-up's ret is not 1 or its text
            // is missing or empty.
            if (data.getRet() != 1 || guideText == null || guideText.isEmpty()) {
                reply(cb, 0, text("fail"), null);
                return Unit.INSTANCE;
            }
            router.showStoreGuide1Dialog(guideText, success -> {
                if (success) {
                    PopUpApi.INSTANCE.reportPopUpClick("2");
                    // The guide callback is registered before store guide 2 shows, so its end
                    // cannot be missed.
                    SocialEventHandler.setStoreGuideCallback(done -> {
                        reply(cb, done ? 1 : 0, text(done ? "success" : "fail"), null);
                        return Unit.INSTANCE;
                    });
                    router.showStoreGuide2Dialog();
                } else {
                    // Closing store guide 1 without success ends the guide as a failure.
                    reply(cb, 0, text("fail"), null);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
