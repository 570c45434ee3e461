/*
 * Connects the game's JavaScript layer to the Stardust SDK through static state shared by the
 * whole process. init reads string resources and may start initSDK, which registers the SDK
 * callbacks. A successful init callback calls loginSDK, and login then reports the account to JS
 * as an sdk_login event. Each result reaches JS through JsJavaBridge.emitEvent with a small JSON
 * payload. Two timers mark in-flight init and login requests so repeated calls are dropped. Every
 * method reaches the platform through AppActivity.instance, so that activity must be set before
 * any of them is called.
 */
package com.cocos.game;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.pridavo.sdk.Stardust_ChargeOptions;
import com.pridavo.sdk.Stardust_DataCharge;
import com.pridavo.sdk.Stardust_DataInit;
import com.pridavo.sdk.Stardust_DataLogin;
import com.pridavo.sdk.Stardust_SDK;
import com.pridavo.sdk.Stardust_SDKAndroid;
import com.pridavo.sdk.Stardust_SDKCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method is static, so login state is shared by all callers for the life of the
 * process.
 */
public class PlatformSDK  {
    private static final String TAG = "PlatformSDK";
    /**
     * Set to true only by the init callback when ret is 1, and nothing here clears it, so after
     * that initSDK returns at once.
     */
    private static boolean isSdkInit = false;
    /**
     * Set to true by login() once a userId exists, and cleared by changeAccount and logout.
     * loginSDK uses it to resend the cached account instead of asking the SDK again. logoutSDK
     * calls the SDK only while it is set.
     */
    private static boolean isLogin = false;
    private static String appName = "";
    private static String mDeviceId = "";
    private static Timer initTimer;
    private static Timer loginTimer;
    /**
     * Default "0". It is copied into both the native_inited and sdk_login payloads.
     */
    public static String channel = "0";
    /**
     * Filled from the uid of a login or switch result, while userToken holds the sid. An empty
     * userId counts as logged out: login, pay and commitUserInfo return at once without any event.
     */
    private static String userId = "";
    private static String userToken = "";

    /**
     * These three are sent in every sdk_login payload. logout resets all of them to false and 0,
     * while changeAccount resets only isFirstLogin.
     */
    private static boolean isRealName;
    private static boolean isFirstLogin;
    private  static  int realAge;
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The isLocal resource decides whether the SDK starts. Only "0" runs initSDK, but
     * native_inited is emitted either way, with isDebug carrying the same isLocal string. initSDK
     * only starts asynchronous work, so sdk_inited arrives later through its callback. A missing
     * resource makes getRes throw, and so does an unknown package name in getPackageInfo; in both
     * cases no event is sent.
     */
    public static void init() throws JSONException, PackageManager.NameNotFoundException {
        String isLocal = getRes("isLocal");
        // Any value other than "0", such as "1", skips the SDK entirely, so loginSDK will later
        // keep calling initSDK.
        if(isLocal.equals("0")) {
            initSDK();
        }
        PackageManager manager = AppActivity.instance.getPackageManager();
        PackageInfo info = manager.getPackageInfo(AppActivity.instance.getPackageName(), 0);
        String appVersion = info.versionName; // 版本名
        int versionCode = info.versionCode; // 版本号

        // 初始化完成回调
        JSONObject obj = new JSONObject();
        obj.put("group", getRes("group"));
        obj.put("pid", getRes("pid"));
        obj.put("channel", PlatformSDK.channel);
        obj.put("deviceProduct", Build.MANUFACTURER);
        obj.put("deviceType",Build.MODEL);
        obj.put("isDebug", isLocal);
        obj.put("versionName", appVersion);
        obj.put("versionCode", versionCode);
        obj.put("packageName", AppActivity.instance.getPackageName());

        obj.put("flag", getRes("flag"));
        obj.put("ip", JsJavaBridge.getLocalIpAddress());
        obj.put("mac", MyUtil.getMac(AppActivity.instance));
        JsJavaBridge.emitEvent("native_inited", obj.toString());
        // Registered after native_inited is sent, so orientation_change events can only follow
        // that event.
        initScreenOrient();

    }

    /**
     * The three SDK callbacks are registered here, after both guards pass. The init result decides
     * whether login starts automatically.
     */
    public static void initSDK(){
        if(isSdkInit){
            return;
        }

        // A non-null initTimer means an init request is in flight, so repeated calls within the 5
        // second window are dropped and only one Stardust_SDK.init is outstanding.
        if (initTimer != null) {
            return;
        }

        // The 5000 ms delay is the only time limit on init; until it fires or the SDK answers,
        // further initSDK calls are ignored.
        initTimer = new Timer();
        // The timeout only clears initTimer so a later initSDK call can retry; it sends no event to
        // JS.
        initTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.w(TAG, "--->> sdk初始化 timeout");
                // Whichever of the timeout and the SDK callback runs first cancels and clears the
                // timer, and the other then finds it null.
                if (initTimer != null) {
                    initTimer.cancel();
                    initTimer = null;
                }

            }
        }, 5000);

        // SDK 初始化
        String version = "游戏版本";
        // Only ret 1 counts as success; any other value emits sdk_inited with code -1 and does not
        // retry. The next initSDK or loginSDK call starts a new attempt.
        Stardust_SDK.init(version, new Stardust_SDKCallback<Stardust_DataInit>() {
            @Override
            public void handle(int ret, String msg, Stardust_DataInit data) {
                if (initTimer != null) {
                    initTimer.cancel();
                    initTimer = null;
                }

                if (ret == 1) { // 初始化成功
                    Log.i(TAG, "SDK 初始化成功");
                    isSdkInit = true;
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", 0);
                    } catch (JSONException e) {
                        Log.e(TAG, "json 封装错误： ", e);
                    }
                    JsJavaBridge.emitEvent("sdk_inited", obj.toString());
                    // Chaining login here means a loginSDK call that arrived before init finished
                    // is resumed without JS asking again.
                    loginSDK(); // sdk 登录
                } else { // 初始化失败
                    Log.e(TAG, "SDK 初始化失败");
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", -1);
                    } catch (JSONException e) {
                        Log.e(TAG, "json 封装错误： ", e);
                    }
                    JsJavaBridge.emitEvent("sdk_inited", obj.toString());
                }
            }
        });

        // 支付回调
        Stardust_SDK.chargeSetCallback(new Stardust_SDKCallback<Stardust_DataCharge>() {
            @Override
            public void handle(int ret, String msg, Stardust_DataCharge data) {
                Log.i(TAG, "支付回调  ret = " + ret + "msg = " + msg);
                // Only a ret of 1 with non-null data is inspected; every other result is only
                // logged.
                if (ret == 1) { // 支付成功
                    if (data != null) {
                        String callbackInfo = data.getConsume_ext(); //交易透传参数 （游戏内部传入）
                        String purchaseId = data.getProductId(); //道具ID
                        String orderId = data.getOrderSn(); //渠道订单号
                        boolean is_effect = data.is_effect(); //SDK进行二次验证
                        String type = data.getProductType();
                        String expires = data.getExpires();
                    }

                }


            }
        });

        // sdk 客服消息
        Stardust_SDK.getCustomerServiceDot(new Stardust_SDKCallback<Object>() {
            @Override
            public void handle(int iRet, String msg, Object result) {
                Log.i(TAG, "收到sdk客服消息  ret=" + iRet);

                // A ret of 1 emits new_cservice_msg with no payload. Other values are only logged.
                if ( iRet == 1) {//客服消息
                    JsJavaBridge.emitEvent("new_cservice_msg");
                }
            }
        });
    }

    /**
     * Each call takes one of four paths. If init is not done, it starts init and returns, and the
     * init success callback comes back here. If a login is in flight, it is dropped. If already
     * logged in, login() resends the cached account without an SDK call. Otherwise it starts a new
     * SDK login guarded by a 30 second timer.
     */
    public static void loginSDK() {
        // Without an activity it returns silently, and JS gets no sdk_login event.
        if (AppActivity.instance == null)
            return;

        if (!isSdkInit) {
            Log.i(TAG, "SDK未初始化完成，等待登录");
            initSDK(); // 重新初始化
            return;
        }

        // loginTimer marks an outstanding login; it is cleared by the SDK callback, the 30 second
        // timeout, onBackPressed or onDestroy.
        if (loginTimer != null) {
            Log.i(TAG, "sdk 登录中。。。");
            return;
        }

        if(isLogin){
            login();
            return;
        }


        loginTimer = new Timer();
        // The timeout only clears loginTimer so a later call can retry; JS is not told.
        loginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.w(TAG, "sdk 登录超时");

                if (loginTimer != null) {
                    loginTimer.cancel();
                    loginTimer = null;
                }
            }
        }, 30000);

        Stardust_SDK.login(new Stardust_SDKCallback<Stardust_DataLogin>(){
            @Override
            public void handle(int iRet, String msg, Stardust_DataLogin data) {
                if (loginTimer != null) {
                    loginTimer.cancel();
                    loginTimer = null;
                }

                // Both conditions are needed. For example, iRet 1 with null data takes the else
                // branch and emits sdk_login with code -1.
                if (iRet == 1 && data != null) {
                    Log.i(TAG, "SDK 登录成功");
                    userId = data.getUid();
                    userToken = data.getSid();
                    login();
                } else {
                    Log.e(TAG, "SDK 登录失败");
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", -1);
                    } catch (JSONException e) {
                        Log.e(TAG, "json 封装错误： ", e);
                    }
                    JsJavaBridge.emitEvent("sdk_login", obj.toString());
                }
            }
        });
    }

    /**
     * Does nothing unless logged in. Only an SDK ret of 1 clears local state through logout(); any
     * other result is logged and leaves the account in place.
     */
    public static void logoutSDK() {

        if(isLogin){
            Stardust_SDK.logout(new Stardust_SDKCallback<Object>() {
                @Override
                public void handle(int iRet, String msg, Object result) {
                    Log.i(TAG, "SDK 登出回调 ret = " + iRet);
                    if (iRet == 1) {
                        Log.i(TAG, "SDK 登出账号成功");
                        logout();
                    }
                }
            });
        }

    }

    public static void switchAccount(){
        // On success the new uid and sid replace the stored ones, and login() emits sdk_login
        // again. A failure emits the same sdk_login code -1 as a failed login, so JS cannot tell
        // the two apart by event.
        Stardust_SDK.switchAccount("", new Stardust_SDKCallback<Stardust_DataLogin>() {
            @Override
            public void handle(int iRet, String msg, Stardust_DataLogin data) {
                Log.i(TAG, "sdk 切换账号  ret="+iRet+"  msg="+msg);
                if(iRet==1 && data!=null){
                    userId = data.getUid();
                    userToken = data.getSid();
                    login();
                }else{
                    Log.e(TAG, "SDK 切换账号失败 ");
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("code", -1);
                    } catch (JSONException e) {
                        Log.e(TAG, "json 封装错误： ", e);
                    }
                    JsJavaBridge.emitEvent("sdk_login", obj.toString());
                }

            }
        });
    }

    /**
     * A missing type key throws JSONException to the caller before the SDK is contacted.
     */
    public static void linkAccount(JSONObject obj) throws JSONException {
        String type = obj.getString("type");
        Log.i(TAG, "调用link type="+type);
        Stardust_SDK.link(type, new Stardust_SDKCallback<Object>() {
            @Override
            public void handle(int iRet, String msg, Object o) {
                Log.i(TAG, "sdk 关联账号  ret="+iRet);
                // The refreshed list is emitted as sdk_linked_list before link_account. JS
                // therefore sees the new bindings before the result code, and it sees them whether
                // linking succeeded or not.
                getLinkedList();
                JSONObject obj = new JSONObject();
                try {
                    if(iRet==1){
                        obj.put("code", 0);
                    }else{
                        obj.put("code", -1);
                    }

                    obj.put("msg", msg);
                } catch (JSONException e) {
                    Log.e(TAG, "json封装错误： ", e);
                }
                JsJavaBridge.emitEvent("link_account", obj.toString());
            }
        });
    }
    /**
     * With an empty userId nothing is emitted and isLogin stays as it was. Otherwise the stored
     * account is sent with code 0, whether it comes from a fresh SDK login, an account switch, or
     * a repeat loginSDK call.
     */
    public static void login() {
        if( "".equals(userId) ){
            return;
        }

        isLogin = true;
        JSONObject obj = new JSONObject();

        try {
            obj.put("code", 0);
            obj.put("account", userId);
            obj.put("token", userToken);
            obj.put("channel", channel);
            obj.put("isRealName", isRealName);
            obj.put("realAge", realAge);
            obj.put("isFirstLogin", isFirstLogin);
        } catch (JSONException e) {
            Log.e(TAG, "json封装错误： ", e);
        }

        JsJavaBridge.emitEvent("sdk_login", obj.toString());
    }

    // 切换账号
    public static void changeAccount() {
        // Clears the account locally without calling the SDK and keeps isRealName and realAge.
        // Because isLogin is now false, the next loginSDK goes back to the SDK.
        isLogin = false;
        userId = "";
        userToken = "";
        isFirstLogin = false;
        JsJavaBridge.emitEvent("sdk_account_changed");
    }

    public static void logout() {
        isLogin = false;
        userId = "";
        userToken = "";
        isRealName = false;
        realAge = 0;
        isFirstLogin = false;
        Log.i(TAG, "注销 11111");
        // JsJavaBridge.isLogoutCB gates the event. When it is false, this logout sends nothing and
        // only sets it to true. For example, with the flag false, the first logout is silent and
        // the next one emits sdk_logout.
        if(JsJavaBridge.isLogoutCB){
            Log.i(TAG, "注销回调 js sdk_logout");
            JsJavaBridge.emitEvent("sdk_logout");
        }else{
            JsJavaBridge.isLogoutCB = true;
        }

    }

    public static void copyClipboard(String str) {
        // If the clipboard service is unavailable, the copy is skipped with no error reported.
        ClipboardManager clipboard = (ClipboardManager) AppActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Label", str);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Last orientation sent to JS; it starts at 0.
     */
    private static int _orientation = 0;

    /**
     * Emits only on a change. From 0, a call with 0 does nothing, a call with 1 emits "1", and a
     * second call with 1 does nothing.
     */
    public static void statusBarOrientation(int orientation) {
        if (_orientation == orientation) {
            return;
        }

        _orientation = orientation;
        JsJavaBridge.emitEvent("orientation_change", Integer.toString(_orientation));
    }

    public static void enterWaitingScene() {
        JsJavaBridge.emitEvent("onEnterWaiting", "true");
    }

    static void showExit() {
        // The dialog is built inside runOnUiThread because Android dialogs must be created and
        // shown on the UI thread. Cancel has no listener, so it only dismisses.
        AppActivity.instance.runOnUiThread(() ->
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
            builder.setTitle("Sure to quit the game?");
            builder.setPositiveButton("quit", (di,i) -> doExit());
            builder.setNegativeButton("cancel",null);
            builder.show();
        });
    }

    static void doExit() {
        Log.i(TAG, "调用游戏内部退出界面退出游戏");
        // finish lets the activity close, and System.exit(0) then ends the process at once, so
        // code after doExit does not run.
        AppActivity.instance.finish();
        System.exit(0);
    }

    /**
     * Needs a logged-in user, and all six keys must be present. A missing key is logged and no
     * charge starts, with no event sent to JS. The payment result arrives only through the charge
     * callback set in initSDK.
     */
    public static void pay(JSONObject obj) {
        if( "".equals(userId) ){
            return;
        }
        try {
            Stardust_ChargeOptions op = new Stardust_ChargeOptions(obj.getString("payId"), obj.getString("extra"),
                    obj.getString("roleId"), obj.getString("roleName"), obj.getString("zoneId"), obj.getString("productId"));
            Stardust_SDK.charge(op);
        } catch (JSONException e) {
            Log.e(TAG, "json 解析错误： ", e);
        }
    }

    public static void commitUserInfo(JSONObject obj) {
        if( "".equals(userId) ){
            return;
        }
        try {
            // One map is reused across the pushes in a case. So a login_data event also carries
            // the Init_process entry put just before it.
            Map map = new HashMap<String,String>();
            // The Init_process numbers follow the login flow: ShowZoneServerUI 1, ZoneActive 2,
            // LoginFailedForServer 3, SelectedSvr 4, StartLoadingRes 5, CreateRole 6, EnterGameSuc
            // 7. An unknown actionType matches no case and pushes nothing.
            switch (obj.getString("actionType")) {
                case "ShowZoneServerUI": // 展示服务器选择
                    map.put("Init_process", "1");
                    Stardust_SDK.pushEvent("initiate", map);
                    map.put("login_step", "srv_login_token_req");
                    Stardust_SDK.pushEvent("login_data", map);
                    break;
                case "LoginFailedForServer": // 选择服务器登录失败
                    map.put("Init_process", "3");
                    Stardust_SDK.pushEvent("initiate", map);
                    map.put("login_step", "srv_login_token_fail");
                    Stardust_SDK.pushEvent("login_data", map);
                    break;
                case "ZoneActive": // 服务器列表活跃数据回调
                    map.put("Init_process", "2");
                    Stardust_SDK.pushEvent("initiate", map);
                    break;
                case "SelectedSvr": // 向服务器请求登录
                    map.put("Init_process", "4");
                    Stardust_SDK.pushEvent("initiate", map);
                    break;
                case "StartLoadingRes": // 开始进入主场景
                    map.put("Init_process", "5");
                    Stardust_SDK.pushEvent("initiate", map);
                    map.put("login_step", "config_req");
                    Stardust_SDK.pushEvent("login_data", map);
                    break;

                case "CreateRole": // 开始创角
                    map.put("Init_process", "6");
                    Stardust_SDK.pushEvent("initiate", map);
                    break;
                case "EnterGameSuc": // 进入游戏（包含引导完成并进入游戏选用）
                    map.put("Init_process", "7");
                    Stardust_SDK.pushEvent("initiate", map);
                    map.put("login_step", "enter_game");
                    Stardust_SDK.pushEvent("login_data", map);
                    // The role fields are read only after both events are pushed. If roleId is
                    // missing, initiate and login_data are already sent when the JSONException is
                    // logged.
                    Stardust_SDK.pushRoleData(obj.getString("roleId"), obj.getString("roleName"), obj.getString("zoneId"), obj.getString("roleLevel"));
                    getLinkedList();
                    break;

                case "RoleInfo": // 角色信息
                    map.put("Camp", obj.getString("camp"));
                    map.put("Role_Race", obj.getString("race"));
                    map.put("Class", obj.getString("vocationName"));
                    Stardust_SDK.pushEvent("Role_info", map);
                    break;

                // EnterMap and RoleDie send the same Dev_status event. Both therefore need every
                // field below, including killerId; any missing key aborts the push.
                case "EnterMap": // 进入地图
                case "RoleDie": //角色死亡
                    map.put("Map_enter", obj.getString("curMapId"));
                    map.put("Killer_id", obj.getString("killerId"));
                    map.put("Role_Lv", obj.getString("roleLevel"));
                    map.put("Role_CP", obj.getString("zhanli"));
                    map.put("Gear_Lv", obj.getString("itemLv"));
                    map.put("Gear_CP", obj.getString("itemZhanli"));
                    map.put("Collect_number", obj.getString("cangpinNum"));
                    map.put("Collect_Lv", obj.getString("cangpinLv"));
                    map.put("Collect_star", obj.getString("cangpinStar"));
                    map.put("Shirt_Lv", obj.getString("chenyiLv"));
                    map.put("Shirt_star", obj.getString("chenyiStar"));
                    map.put("Cape_Lv", obj.getString("dashiguan1Lv"));
                    Stardust_SDK.pushEvent("Dev_status", map);
                    break;

                // Reports a change in the main quest. taskStatus, taskType and taskId must all be
                // present or nothing is pushed.
                case "TaskInfo": // 主线任务信息变化
                    map.put("Quest_mode", obj.getString("taskStatus"));
                    map.put("Quest_type", obj.getString("taskType"));
                    map.put("Quest_id", obj.getString("taskId"));
                    Stardust_SDK.pushEvent("Quest", map);
                    break;

                // Reports the team state. All five team fields must be present or the Team_info
                // push is skipped.
                case "TeamInfo": // 组队信息变化和进入地图时、组队时
                    map.put("Dungeon_id", obj.getString("curMapId"));
                    map.put("Member_number", obj.getString("teamPlayerNum"));
                    map.put("Team_CP", obj.getString("teamZhanli"));
                    map.put("Mentor_if", obj.getString("isMentor"));
                    map.put("Trainee_if", obj.getString("isTrainee"));
                    Stardust_SDK.pushEvent("Team_info", map);
                    break;

            }
        } catch (JSONException e) {
            Log.e(TAG, "json解析错误： ", e);
        }
    }

    /**
     * A new helper is made on each call. Its callback goes through statusBarOrientation, which
     * filters repeated values before JS sees them.
     */
    public static void initScreenOrient() {
        ScreenOrientationHelper orientationHelper = new ScreenOrientationHelper();
        orientationHelper.init(AppActivity.instance, orientation -> {
            Log.i(TAG, ""+orientation);
            statusBarOrientation(orientation);
        });
    }

    /**
     * The activity is relaunched twice over. The first start happens right after finish. A
     * shutdown hook then starts the launch intent again while System.exit(0) runs. CLEAR_TOP makes
     * the new launch replace existing activities in the task. If the package has no launch intent,
     * both starts are skipped and the app just exits.
     */
    public static void restart() {
        // 杀死应用相关任务栈活动,新建一个任务栈进行加载
        Intent intent = AppActivity.instance.getPackageManager().
                getLaunchIntentForPackage(AppActivity.instance.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        AppActivity.instance.finish();
        safedkStartActivity(AppActivity.instance, intent);


        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                Intent intent = AppActivity.instance.getPackageManager().getLaunchIntentForPackage(AppActivity.instance.getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                safedkStartActivity(AppActivity.instance, intent);
            }
        });
        System.exit(0);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException. A missing resource therefore fails the caller instead of
     * yielding an empty string.
     */
    public static String getRes(String name) {
        final Resources resources = AppActivity.instance.getResources();
        int id = resources.getIdentifier(name, "string", AppActivity.instance.getPackageName());
        return resources.getString(id);
    }

    /**
     * Only preloads a rewarded ad; the argument is not read.
     */
    public static void initAd(JSONObject obj) {
        Log.i(TAG, "初始化广告sdk");
        Stardust_SDK.rewardAdPreload();
    }

    /**
     * A missing adId throws before any ad is shown. In the callback the next ad is preloaded
     * before the result is sent. isValid carries the raw SDK code rather than the 0 or -1 used by
     * other events.
     */
    public static void playAd(JSONObject obj) throws JSONException {
        Log.i(TAG, "播放广告");
        String adId = obj.getString("adId");
        Stardust_SDK.rewardAdShow(adId, new Stardust_SDKCallback<String>() {
            @Override
            public void handle(int code, String msg, String result) {
                Log.d(TAG, "ad reward ret = " + code);
                Stardust_SDK.rewardAdPreload();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("adId", adId);
                    obj.put("isValid", code);
                } catch (JSONException e) {
                    Log.e(TAG, "json封装错误  ", e);
                }
                JsJavaBridge.emitEvent("sdk_ad_reward", obj.toString());
            }
        });
    }

    public static void showCService() {
        Log.i(TAG, "sdk 显示客服");
        Stardust_SDK.showCustomerService();
    }

    /**
     * Reads the list synchronously and emits it as {"linkedIds": [...]} in sdk_linked_list.
     * EnterGameSuc and each link result also call this.
     */
    public static void getLinkedList() {
        Log.i(TAG, "sdk 获取绑定账号列表2");
        JSONObject obj = new JSONObject();
        List linkedList = Stardust_SDK.getLinkedList();
        Log.i(TAG, "linkedList=" + linkedList.toString());
        try {
            obj.put("linkedIds", new JSONArray(linkedList));
            JsJavaBridge.emitEvent("sdk_linked_list", obj.toString());
        } catch (JSONException e) {
            Log.e(TAG, "linkedList json封装错误： ", e);
        }
    }

    public static void showAppRating() {
        Log.i(TAG, "sdk 引导评价");

        Stardust_SDK.requestStoreGuide(new Stardust_SDKCallback<Object>() {
            @Override
            public void handle(int iRet, String msg, Object result) {
                Log.i(TAG, "引导评价 ret="+iRet);
                JSONObject obj = new JSONObject();
                try {
                    // Maps iRet 1 to code 0 and every other value to 1, unlike the -1 failure code
                    // of the login events.
                    if(iRet==1){
                        obj.put("code", 0);
                    }else{
                        obj.put("code", 1);
                    }
                    JsJavaBridge.emitEvent("app_rating_result", obj.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "引导评价 json封装错误： ", e);
                }

            }
        });
    }

    /**
     * onCreate, onResume and onPause pass the activity to the SDK. onStop and onDestroy call it
     * without one. The empty handlers are lifecycle hooks with no work.
     */
    public static void onCreate(Activity activity) {
        Stardust_SDKAndroid.onCreate(activity);
    }
    public static void onRestart(Activity activity) {

    }

    public static void onStop(Activity activity) {
        Stardust_SDKAndroid.onStop();
    }

    public static void onStart(Activity activity) {

    }

    public static void onResume(Activity activity) {
        Stardust_SDKAndroid.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Stardust_SDKAndroid.onPause(activity);
    }

    /**
     * Cancelling and clearing both timers stops their threads from firing after the activity is
     * gone. It also lets a later initSDK or loginSDK start fresh.
     */
    public static void onDestroy(Activity activity) {
        Stardust_SDKAndroid.onDestroy();
        if (initTimer != null) {
            initTimer.cancel();
            initTimer = null;
        }
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
    }


    /**
     * The request and result codes are passed through unchanged; the activity argument is not
     * used.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Stardust_SDKAndroid.onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {

    }

    public static void onConfigurationChanged(Configuration newConfig){

    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // The permission results are passed to the SDK unchanged; the activity argument is not
        // used.
        Stardust_SDKAndroid.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onSaveInstanceState(Bundle outState){

    }

    /**
     * Clearing loginTimer lets a new loginSDK start at once. The pending SDK callback can still
     * arrive later and will still store the account and emit sdk_login.
     */
    public static void onBackPressed(){
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
    }

    // Starts the activity through SafeDK's ad-click detection; a null intent is skipped
    public static void safedkStartActivity(AppActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/cocos/game/AppActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is passed to detectAdClick before startActivity, so the check always precedes
        // the launch.
        BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay");
        activity.startActivity(intent);
    }
}
