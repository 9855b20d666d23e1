/*
 * Connects the QuickSDK channel SDK to the host framework's app-market plugin contract, routing
 * login, payment, logout, account switching, exit, role reporting and activity lifecycle calls
 * through the channel SDK. init() registers the notifier objects with QuickSDK and starts SDK
 * initialisation, optionally after a runtime permission request. When initialisation succeeds,
 * QuickInitNotifier calls initFinish(), which runs any login queued before init completed. login()
 * first shows the user-protocol screen and, on agreement, posts the channel login through a
 * handler. LoginCallback verifies the channel token with the backend before reporting to the
 * framework's login callback. reportedData() caches the GameRoleInfo that pay() needs, and the
 * remaining notifiers turn channel results back into framework callbacks.
 */
package com.torritor.am.extend.lib.quick;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.torritor.am.extend.lib.quick.bean.QuickAuthReq;
import com.torritor.am.extend.lib.quick.bean.QuickLoginAuthResp;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import retrofit2.Call;

public class QuickPlugin extends AbstractAppMarketFactory {

    /**
     * meta-data中的主Activity key
     */
    public static final String META_DATA_KEY_MAIN_ACTIVITY = "QUICK_MAIN_ACTIVITY";

    /**
     * 是否需要启动SDK时权限
     */
    public static final String META_DATA_KEY_LOGIN_REQ_PERMISSION = "META_DATA_KEY_LOGIN_REQ_PERMISSION";

    public static final String TAG = "sy-am-quick";

    /**
     * Both addresses are handed to the framework by getProtocol() and shown again on the protocol
     * screen that login() opens.
     */
    private static final String USER_PROTOCOL = "https://static.publisher.example/terms/user.html";
    private static final String PRIVATE_PROTOCOL = "https://static.publisher.example/terms/privacy.html";

    /**
     * The notifiers are built once in the constructor and registered with QuickSDK in init().
     * switchCallback is given the same loginCallback, so a switched-in account goes through the
     * same backend verification as a normal login.
     */
    private final LoginCallback loginCallback;
    private final QuickSwitchCallback switchCallback;
    private final quickPayCallback payCallback;
    /**
     * Obtained from SyHandler.getUi(). The login runnable posts its work through this handler
     * instead of running it on the caller's thread.
     */
    private final SyHandler syHandler = SyHandler.getUi();
    /**
     * Kept here as well as in the superclass so QuickSwitchCallback can log out the current user
     * before reporting the new account. It stays null until setLogoutCallback() is called.
     */
    private LogoutCallback logoutCallback;

    /**
     * Set by init() and used later by toasts, logout, role reporting, deferred login and
     * re-initialisation. It is null before init() runs.
     */
    private Activity mainActivity;
    /**
     * Rebuilt by every reportedData() call, so pay() always sends the most recently reported role.
     * It is null until the first report, and pay() refuses orders while it is null.
     */
    private GameRoleInfo quickRoleInfo;
    /**
     * 兼容初始化前登录实现
     */
    private Runnable loginRunnable = null;
    /**
     * 是否初始化完毕
     */
    private volatile boolean isInit = false;

    /**
     * The constructor only creates the notifiers. Nothing is registered with QuickSDK until init()
     * runs.
     */
    public QuickPlugin() {
        Log.w(TAG, "QuickPlugin: ");
        loginCallback = new LoginCallback();
        switchCallback = new QuickSwitchCallback(loginCallback);
        payCallback = new quickPayCallback();
    }

    /**
     * Not an override. It shows nothing and always returns true.
     */
    public boolean showSplashView(Activity mainActivity) {
        Log.w(TAG, "showSplashView: ");
        return true;
    }

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");

    }

    @Override
    public SyAmProtocol getProtocol() {
        Log.w(TAG, "getProtocol: ");
        return new SyAmProtocol()
                .setUserProtocol(USER_PROTOCOL)
                .setPrivateProtocol(PRIVATE_PROTOCOL);
    }

    /**
     * The channel SDK receives onCreate first, and the activity is stored for later callbacks. The
     * notifiers are set before Sdk.init is called so the init result and all later results have a
     * receiver.
     */
    @Override
    public void init(Activity mainActivity) {
        Sdk.getInstance().onCreate(mainActivity);
        this.mainActivity = mainActivity;
        Log.w(TAG, "init: ");
        InitNotifier init = new QuickInitNotifier(this);
        QuickSDK.getInstance().setInitNotifier(init);
        QuickSDK.getInstance().setLoginNotifier(loginCallback);
        QuickSDK.getInstance().setSwitchAccountNotifier(switchCallback);
        QuickSDK.getInstance().setPayNotifier(payCallback);

        /**
         * 切勿在发布的时候打开此接口
         */
        QuickSDK.getInstance().setDebugMode(Boolean.FALSE);
        String quickProductCode = activity().getMetaData("QUICK_PRODUCT_CODE");
        String quickProductKey = activity().getMetaData("QUICK_PRODUCT_KEY");

        String reqPerm = activity().getMetaData(META_DATA_KEY_LOGIN_REQ_PERMISSION);
        // Only the exact meta-data value "true" enables the permission request; any other value or
        // a missing entry initialises immediately. With the request enabled, Sdk.init runs inside
        // the permission callback, and that callback does not check the granted flag.
        if ("true".equals(reqPerm)) {
            perm().reqPerm(mainActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    granted -> {
                        Sdk.getInstance().init(mainActivity, quickProductCode, quickProductKey);
                    }
            );
        } else {
            Sdk.getInstance().init(mainActivity, quickProductCode, quickProductKey);
        }
        Log.i(TAG, "init: end");
    }

    /**
     * Public because QuickInitNotifier calls it. isInit is set before the queued login runs, so
     * any agree() that arrives afterwards logs in directly instead of queuing.
     */
    public void initFinish() {
        isInit = true;
        if (loginRunnable != null) {
            loginRunnable.run();
        }
        Log.i(TAG, "initFinish: ");
    }

    /**
     * Repeats the whole of init() with the stored activity. That re-registers every notifier, asks
     * for permissions again when configured, and calls Sdk.init again, so each reported failure
     * starts another attempt.
     */
    private void initFailed() {
        init(mainActivity);
        Log.e(TAG, "initFailed: ");
    }


    @Override
    public String thirdAppId(Context context) {
        Log.i(TAG, "thirdAppId: ");
        return activity().getMetaData("QUICK_PRODUCT_CODE");
    }

    @Override
    public String getDefaultUrlParam() {
        Log.w(TAG, "getDefaultUrlParam: ");
        return "?thirdPlatform=quick";
    }

    @Override
    public boolean login(Activity context, LoginType type, AppMarketLoginCallback callback) {
        Log.w(TAG, "login: ");
        UserProtocolActivity.toSkip(
                context, USER_PROTOCOL, PRIVATE_PROTOCOL,
                new OnUserProtocolResponseListener() {
                    @Override
                    public void agree() {
                        Log.w(TAG, "agree: ");
                        // 未初始化完毕时，登录延后到 initFinish() 中执行
                        if (isInit) {
                            login(mainActivity).run();
                        } else {
                            loginRunnable = login(mainActivity);
                        }
                    }

                    @Override
                    public void unAgree() {
                        // A refusal shows a toast and reports FAILURE, with an error message,
                        // through the callback passed to login().
                        Toast.makeText(mainActivity, "您必须同意隐私协议才能进入游戏", Toast.LENGTH_SHORT).show();
                        callback.done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg("拒绝了隐私协议"));
                    }
                }
        );
        return true;
    }

    /**
     * Building the runnable does nothing by itself. Each run posts the login to syHandler,
     * re-reads the permission flag, and then calls User.login either directly or from the
     * permission callback.
     */
    private Runnable login(Activity context) {
        return () -> syHandler.post(
                () -> {
                    Log.w(TAG, "login: ");
                    String reqPerm = activity().getMetaData(META_DATA_KEY_LOGIN_REQ_PERMISSION);
                    if ("true".equals(reqPerm)) {
                        perm().reqPerm(context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                                granted -> {
                                    Log.i(TAG, " User.getInstance().login" );
                                    User.getInstance().login(context);
                                }
                        );
                    } else {
                        Log.i(TAG, "login: else");
                        User.getInstance().login(context);
                    }
                }
        );
    }

    @Override
    public void logout(boolean runtime) {
        // The runtime flag is ignored. The logout result reaches the framework only through the
        // QuickLogoutCallback that setLogoutCallback() registers.
        Log.d(TAG, "logout: 游戏主动登出");
        //SY 调用渠道 SDK 注销接口
        User.getInstance().logout(mainActivity);
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
        super.setLogoutCallback(logoutCallback);
        // A null callback is stored and passed to super, but no notifier is registered. Any
        // notifier set by an earlier call therefore stays in place.
        if (logoutCallback != null) {
            Log.w(TAG, "setLogoutCallback: ");
            QuickSDK.getInstance().setLogoutNotifier(new QuickLogoutCallback(logoutCallback));
        }
    }

    @Override
    public void pay(final Activity activity, final ThirdPayInfo info, final ThirdPayResultListener payListener) {
        // Payment needs the role built by reportedData(). Before any report the order is refused
        // with FAILURE and the calling activity is closed.
        if (quickRoleInfo == null) {
            Toast.makeText(activity, "进入游戏后才能支付", Toast.LENGTH_SHORT).show();
            activity.finish();
            payListener.result(PayResult.FAILURE, "进入游戏后才能支付");
            return;
        }
        Log.w(TAG, "pay: ");
        // The shared payCallback keeps one listener, so each pay() call replaces the previous
        // listener. The next channel pay result goes to the most recent caller.
        payCallback.setPayListener(payListener);

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(info.getOrderSn());
        orderInfo.setGoodsName(info.getProduct());
        // The count is always 1, so the amount and the price below are set to the same value.
        orderInfo.setCount(1);
        int amt;
        String zfAmount = info.getZfAmount();
        // A non-integer amount such as "6.00", or a null amount, throws NumberFormatException and
        // also closes the activity without paying, reporting FAILURE.
        try {
            amt = Integer.parseInt(zfAmount);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "金额异常", Toast.LENGTH_SHORT).show();
            activity.finish();
            payListener.result(PayResult.FAILURE, "金额异常");
            return;
        }
        // The amount string holds the smallest currency unit. For example, "600" becomes 600 / 100
        // = 6.0, and "599" becomes 5.99, because the cast to double happens before the division.
        double amount = (double) amt / 100;     //SY 金额要除以100
        orderInfo.setAmount(amount);
        orderInfo.setPrice(amount);
        orderInfo.setGoodsID(info.getProductId());
        orderInfo.setGoodsDesc(info.getProduct());
        // The framework app key travels with the order as the extras parameter. The channel's pay
        // callbacks hand extrasParams back, but quickPayCallback does not read it.
        orderInfo.setExtrasParams(base().appKey());
        Log.i(TAG, "pay: " + orderInfo);
        Payment.getInstance().pay(activity, orderInfo, quickRoleInfo);
    }

    @Override
    public boolean exitApp(Activity activity, AmExitAppCallback callback) {
        Log.w(TAG, "exitApp: ");
        // The caller keeps the exit when the channel SDK has not finished initialising, or when
        // QuickSDK reports that it does not show its own exit dialog.
        if (!isInit || !QuickSDK.getInstance().isShowExitDialog()) {
            Log.w(TAG, "exitApp: false");
            //SY return false 表示没有拦截使用 SDK 退出框。
            return false;
        }
        // The notifier is registered before exit is called so the dialog's result reaches the
        // framework's exit callback.
        QuickSDK.getInstance().setExitNotifier(new QuickExitListener(callback));
        Sdk.getInstance().exit(activity);
        return true;
    }

    /**
     * Null strings become "" through Utils.notNull, and numeric fields are turned into text with
     * String.valueOf. Fields that RoleMessage does not supply are filled with fixed placeholder
     * values.
     */
    private GameRoleInfo makeRoleMessage(RoleMessage message) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(Utils.notNull(message.getServerId(), ""));
        info.setServerName(Utils.notNull(message.getServerName(), ""));
        info.setGameRoleName(Utils.notNull(message.getRoleName(), ""));
        info.setGameRoleID(Utils.notNull(message.getRoleId(), ""));
        info.setGameBalance(String.valueOf(message.getMoney()));
        info.setVipLevel(String.valueOf(message.getVipLevel()));
        info.setGameUserLevel(String.valueOf(message.getLevel()));
        info.setPartyName(Utils.notNull(message.getGuild(), ""));

        try {
            // The create time is converted from milliseconds to seconds by integer division, so
            // 12,345 ms becomes "12". A null date or any other exception falls back to "0".
            info.setRoleCreateTime(String.valueOf(message.getServerCreatedTime().getTime() / 1000));
        } catch (Exception e) {
            info.setRoleCreateTime("0");//默认值
            e.printStackTrace();
        }

        info.setPartyId("0");
        info.setGameRoleGender("男");
        info.setGameRolePower("0");
        info.setPartyRoleId("0");
        info.setPartyRoleName("帮主");
        info.setProfessionId("0");
        info.setProfession("法师");
        info.setFriendlist("无");
        return info;
    }

    @Override
    public void reportedData(Report reportDataType, RoleMessage message) {
        // super runs first. The cached role is then rebuilt for every report type, including types
        // the switch ignores, so pay() sees the newest role data either way.
        super.reportedData(reportDataType, message);
        quickRoleInfo = makeRoleMessage(message);
        switch (reportDataType) {
            case CREATE_ROLE:

                //SY 创建角色是第一次进入游戏会调用
                Log.i(TAG, "CREATE_ROLE: " + quickRoleInfo);
                // Role creation passes true to setGameRoleInfo; entering the game and levelling up
                // pass false.
                User.getInstance().setGameRoleInfo(mainActivity, quickRoleInfo, true);
                break;
            case ENTER_GAME:
            case UPGRADE_LEVEL:
                // 进入游戏或角色升级时调用
                Log.i(TAG, "UPGRADE_LEVEL: " + quickRoleInfo);
                User.getInstance().setGameRoleInfo(mainActivity, quickRoleInfo, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
        super.onCreate(mainActivity, savedInstanceState);
        Log.w(TAG, "onCreate: ");

    }

    @Override
    public void onStart(Activity mainActivity) {
        super.onStart(mainActivity);
        // Immersive mode is reapplied on every onStart, before the start is forwarded to the
        // channel SDK.
        miuiBottomBarMake(mainActivity);
        Sdk.getInstance().onStart(mainActivity);
        Log.w(TAG, "onStart: ");


    }

    /**
     * 隐藏底部导航栏，并允许内容延伸到刘海区域
     *
     * @param mainActivity 主Activity
     */
    private void miuiBottomBarMake(Activity mainActivity) {
        // Any exception while changing the window is printed and swallowed, so onStart still goes
        // on to notify the channel SDK.
        try {
            mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // The cutout mode field exists only from API 28 (P), so older devices get the
            // navigation-bar flags alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mainActivity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the channel
     * SDK's Sdk instance.
     */
    @Override
    public void onResume(Activity mainActivity) {
        super.onResume(mainActivity);
        Log.w(TAG, "onResume: ");
        Sdk.getInstance().onResume(mainActivity);
    }

    @Override
    public void onPause(Activity mainActivity) {
        super.onPause(mainActivity);
        Log.w(TAG, "onPause: ");
        Sdk.getInstance().onPause(mainActivity);
    }

    @Override
    public void onStop(Activity mainActivity) {
        super.onStop(mainActivity);
        Log.w(TAG, "onStop: ");
        Sdk.getInstance().onStop(mainActivity);
    }

    @Override
    public void onRestart(Activity mainActivity) {
        super.onRestart(mainActivity);
        Log.w(TAG, "onRestart: ");
        Sdk.getInstance().onRestart(mainActivity);
    }

    @Override
    public void onDestroy(Activity mainActivity) {
        super.onDestroy(mainActivity);
        Log.w(TAG, "onDestroy: ");
        Sdk.getInstance().onDestroy(mainActivity);
    }

    @Override
    public void onNewIntent(Activity mainActivity, Intent intent) {
        super.onNewIntent(mainActivity, intent);
        Log.w(TAG, "onNewIntent: ");
        // The channel SDK receives only the intent, not the activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(mainActivity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        Sdk.getInstance().onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    /**
     * Handles channel login results for both normal login and account switching. Success is
     * reported only after the backend accepts the channel token.
     */
    private class LoginCallback implements LoginNotifier {

        @Override
        public void onSuccess(UserInfo message) {
            //SY 登录成功回调
            Log.d(TAG, "onSuccess: " + SyGlobalUtils.syUtil().gson().toJson(message));
            // The toast is posted to mainActivity's UI thread, so it works whichever thread
            // delivers the notifier call.
            mainActivity.runOnUiThread(() ->
                    Toast.makeText(mainActivity, "登录成功", Toast.LENGTH_SHORT).show()
            );
            String uid = message.getUID();
            String token = message.getToken();
            String platformUid = message.getPlatformUid();
            Log.d(TAG, String.format("onSuccess: uid=%s\tplatformUid=%s", uid, platformUid));
            //SY 渠道编号
            int channelType = Extend.getInstance().getChannelType();
            //SY 合并渠道父渠道编号
            int parentChannelType = Extend.getInstance().getParentChannelType();
            Log.d(TAG, String.format("onSuccess: channelType=%d\tparentChannelType=%d", channelType, parentChannelType));

            // Backend verification runs asynchronously through Retrofit's enqueue, so onSuccess
            // returns before the framework hears anything.
            Api.get().loginAuth(
                            new QuickAuthReq()
                                    .setToken(token)
                                    .setAppKey(base().appKey())
                                    .setQuickChannel(String.valueOf(channelType))
                                    .setProductCode(activity().getMetaData("QUICK_PRODUCT_CODE"))
                                    .setUid(uid)
                    )
                    .enqueue(new EntityCallback<SyResp<QuickLoginAuthResp>>() {
                        @Override
                        public void onResponse(SyResp<QuickLoginAuthResp> resp) throws Exception {
                            // The success path continues only when ret equals 1 and content is
                            // present. Otherwise a SyException carrying the server message is
                            // thrown from onResponse.
                            if (1 != resp.getRet() || loginCallback == null || resp.getContent() == null) {
                                throw new SyException(resp.getMsg());
                            }
                            Log.d(TAG, "登录验证成功");
                            // The framework receives the uid returned by the backend, not the
                            // channel's uid.
                            getLoginCallback().done(LoginResult.SUCCESS, new AmLoginInfo(resp.getContent().getUid()));
                        }

                        @Override
                        public void onFailure(Call<SyResp<QuickLoginAuthResp>> call, Throwable t) {
                            super.onFailure(call, t);
                            Log.w(TAG, "登录验证失败", t);
                            // The throwable's message becomes the error message in the login info.
                            getLoginCallback().done(LoginResult.FAILURE,
                                    new AmLoginInfo(null)
                                            .setErrorMsg(t.getMessage())
                            );
                        }
                    });
        }

        @Override
        public void onCancel() {
            //SY 登录取消回调
            Log.d(TAG, "onCancel: ");
            if (loginCallback != null) {
                // Cancellation is reported with null login info.
                getLoginCallback().done(LoginResult.CANCEL, null);
            }
        }

        @Override
        public void onFailed(String code, String desc) {
            //SY 登录失败回调
            Log.d(TAG, String.format("onFailed: %s\t\t%s", code, desc));
            mainActivity.runOnUiThread(() ->
                    Toast.makeText(mainActivity, "登录失败 " + code, Toast.LENGTH_SHORT).show()
            );
            if (loginCallback != null) {
                // Only the channel error code becomes the error message; the description is logged
                // and not passed on.
                getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(code));
            }
        }
    }

    /**
     * Static, so it holds an explicit plugin reference. Being nested, it can still call the
     * private initFailed().
     */
    private static class QuickInitNotifier implements InitNotifier {
        private final QuickPlugin quickPlugin;

        public QuickInitNotifier(QuickPlugin quickPlugin) {
            this.quickPlugin = quickPlugin;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "quick init success");
            quickPlugin.initFinish();
        }

        @Override
        public void onFailed(String code, String message) {
            Log.e(TAG, "quick init failure " + code);
            quickPlugin.initFailed();

        }
    }

    /**
     * Only a successful channel logout reaches the framework callback. A failed logout is logged
     * and nothing else.
     */
    private static class QuickLogoutCallback implements LogoutNotifier {
        private final LogoutCallback callback;

        public QuickLogoutCallback(LogoutCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess: logout");
            callback.logout();

        }

        @Override
        public void onFailed(String code, String message) {
            Log.d(TAG, "onFailed: logout");

        }
    }

    /**
     * A switch first logs out the current user through the stored framework logout callback. It
     * then hands the new user to LoginCallback.onSuccess, so the new account goes through backend
     * verification like any login. Cancel and failure are ignored.
     */
    private class QuickSwitchCallback implements SwitchAccountNotifier {

        private final LoginCallback loginCallback;

        public QuickSwitchCallback(LoginCallback loginCallback) {

            this.loginCallback = loginCallback;
        }

        @Override
        public void onSuccess(UserInfo message) {
            if (logoutCallback != null) {
                logoutCallback.logout();
            }
            loginCallback.onSuccess(message);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailed(String code, String message) {

        }
    }

    /**
     * Holds the listener from the latest pay() call. Success reports an empty message, cancel
     * reports null, and failure passes the channel's message.
     */
    private static class quickPayCallback implements PayNotifier {
        private ThirdPayResultListener thirdPayResultListener;

        public void setPayListener(ThirdPayResultListener thirdPayResultListener) {
            this.thirdPayResultListener = thirdPayResultListener;
        }

        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            Log.d(TAG, "onSuccess: success");
            thirdPayResultListener.result(PayResult.SUCCESS, "");
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.d(TAG, "onCancel: cancel");
            thirdPayResultListener.result(PayResult.CANCEL, null);

        }

        @Override
        public void onFailed(String cpOrderID, String message, String extrasParams) {
            Log.d(TAG, "onFailed: pay" + message);
            thirdPayResultListener.result(PayResult.FAILURE, message);
        }

    }

    /**
     * A successful exit dialog tells the framework to exit. A failure re-runs init() only while
     * isInit is still false.
     */
    private class QuickExitListener implements ExitNotifier {
        private final AmExitAppCallback exitAppCallback;

        public QuickExitListener(AmExitAppCallback exitAppCallback) {
            this.exitAppCallback = exitAppCallback;
        }

        @Override
        public void onSuccess() {
            Log.i(TAG, "onSuccess: exit");
            //SY 调用渠道退出接口回调
            if (exitAppCallback != null) {
                exitAppCallback.exit();
            }
        }

        @Override
        public void onFailed(String code, String message) {
            Log.d(TAG, "onFailed: exit");
            if (!isInit) {
                init(mainActivity);
            }
        }
    }
}
