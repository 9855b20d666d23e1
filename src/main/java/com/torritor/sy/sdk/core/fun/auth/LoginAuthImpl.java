/*
 * Drives the SDK's login lifecycle for the host game. Methods tagged with SyLifecycle run when an
 * activity is created: they send the init request, restore the stored silent-login mode, register
 * the no-container login callback and create the silent-login popup. login checks the package
 * signature, a login screen already on top and the network, then goes through privateLogin, which
 * opens LoginRegisterActivity, records success in LoginStatus and forwards the result to the
 * game's LoginCallback. When AppMarket is live, logout, account switching and cancellation are
 * handed to it. initUserInfo finishes a login only after LoginStatus has recorded success.
 */
package com.torritor.sy.sdk.core.fun.auth;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;
import com.torritor.sy.sdk.core.fun.auth.silent.SilentConfig;
import com.torritor.sy.sdk.core.fun.auth.silent.SilentLoginPopup;
import com.torritor.sy.sdk.core.fun.auth.silent.SwitchAccountPopup;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * One instance holds the session state: the activity used to open login screens, the current login
 * mode and the game's callbacks.
 */
public class LoginAuthImpl implements LoginAuth, LoginEvent {

    public static final String INIT_USER_INFO_LOGIN_STATUS_CHECK_META_DATA = "INIT_USER_INFO_LOGIN_STATUS_CHECK";
    public static final String TAG = "sy-auth";
    /**
     * 登录过程是需要 Activity 的
     */
    private Activity activity;
    /**
     * Never null: both the constructor and setLoginCallback put a no-op lambda in place of null,
     * so the login paths call it without a check.
     */
    private LoginCallback loginCallback;
    /**
     * Stays null until setLogoutCallback runs, which is why logout checks it before calling it.
     */
    private LogoutCallback logoutCallback;
    private final UtilFactory utilFactory;
    private final LoginStatus loginStatus;
    /**
     * Holds a default SilentConfig until silentConfig(...) replaces it.
     */
    private SilentConfig silentConfig = new SilentConfig();
    /**
     * 登录模式方便判断隐藏注册登录
     */
    private LoginType boxType = LoginType.NONE;

    /**
     * 静默登录弹窗
     */
    private SilentLoginPopup silentLoginPopup;

    /**
     * 静默登录标记本地缓存
     */
    public static final String IS_SILENT_LOGIN_KEY = "silent_login";
    public static final String SILENT_LOGIN_CACHE_KEY = "silent_login_cache_key";

    private SwitchAccountCallback switchAccountCallback;

    public LoginAuthImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        // LoginStatus is given this instance as well as the factory.
        loginStatus = new LoginStatus(this, utilFactory);
        loginCallback = (result, data, msg, isQuick) -> {
        };
    }

    @SyLifecycle(SyLifeType.initActivity)
    public void init(Activity activity) {
        // 发送初始化请求
        Log.w(TAG, "init:requestInit");
        utilFactory.config().webUrl()
                .requestInit();
        // 读取下静默登录遗留
        if (boxType == LoginType.NONE) {
            // Read only while the mode is still NONE, so a type already set by setLoginType in
            // this process is never overwritten by the cached flag.
            boolean isSilent = utilFactory.activity().sp(SILENT_LOGIN_CACHE_KEY)
                    .getBoolean(IS_SILENT_LOGIN_KEY, false);
            if (isSilent) {
                boxType = LoginType.SILENT_LOGIN;
            }
        }
    }

    @Override
    public void login(Activity activity) {
        // 记录当前 Activity 并校验包体签名
        this.activity = activity;
        // A failed signature check shows a toast on the UI thread and returns without calling
        // loginCallback.
        boolean signVerify = utilFactory.config().isSignVerify();
        if (!signVerify) {
            activity.runOnUiThread(() -> Toast.makeText(activity, "包体损坏，无法登录", Toast.LENGTH_SHORT).show());
            return;
        }
        // A second call while the login screen is already on top returns without any callback.
        if (utilFactory.activity().isTopActivity(LoginRegisterActivity.class.getName())) {
            Log.d(TAG, "login: 已第调起登录，请勿重复调用");
            return;
        }
        Log.d(TAG, "login: 去检查网络情况");
        // The network check answers asynchronously. With no network the game gets NOT_NETWORK with
        // isQuick false, and no login screen opens.
        utilFactory.system().checkNetWork(hasNetWork -> {
            if (!hasNetWork) {
                Log.d(TAG, "login: 没有网络");
                loginCallback.loginResult(Result.NOT_NETWORK, null, "没有网络", false);
                return;
            }
            // 清除强制礼包缓存
            SyGlobalUtils.event().forceGiftClearCache();
            // 登录页参数
            LoginActivityBean bean = new LoginActivityBean();
            // 闪游战盒登录模式处理
            if (boxType == LoginType.SILENT_LOGIN) {
                // 跳转静默登录
                bean.setLoginMode(LoginActivityBean.LoginMode.SILENT_LOGIN);
            }
            // With AppMarket live the box one-key check is skipped. Otherwise privateLogin waits
            // until boxCheckOneKeyLogin reports its result into the bean.
            if (AppMarket.isLive()) {
                privateLogin(bean);
            } else {
                // 检查盒子一键登录
                SyGlobalUtils.event().boxCheckOneKeyLogin(activity, result -> {
                    bean.setBoxOneKeyLogin(result);
                    privateLogin(bean);
                }); //<-- boxCheckOneKeyLogin
            }
        }); //<-- checkNetWork
    }

    @Override
    public void silentLogin(Activity activity) {
        // Same path as login. Whether the login is silent depends only on boxType, set from the
        // cache or from setLoginType.
        login(activity);
    }

    @Override
    public void setLoginType(SdkConfig sdkConfig) {
        Integer loginTypeInt = sdkConfig.getLoginType();
        Log.d(TAG, "设置：登录typ=" + loginTypeInt);
        if (loginTypeInt != null) {
            // The server's integer is mapped to a LoginType by getForIndex. A null type leaves
            // both boxType and the cache as they were.
            boxType = LoginType.getForIndex(loginTypeInt);
            Log.d(TAG, "setLoginType: " + boxType.name());
            // Silent mode is persisted, and cleared for any other type, so init restores it on the
            // next start before the server config arrives only while the server still asks for it.
            utilFactory.activity().sp(SILENT_LOGIN_CACHE_KEY).edit()
                    .putBoolean(IS_SILENT_LOGIN_KEY, boxType == LoginType.SILENT_LOGIN)
                    .apply();
        }
    }

    private void privateLogin(LoginActivityBean bean) {
        // Opens the screen on the activity stored by login or switchAccount, and onDestroy sets
        // that activity to null.
        LoginRegisterActivity.login(activity, bean, (result, data, msg, isQuick) -> {
            Log.d(TAG, "login result success");
            Log.d(TAG, String.format("login: (%s)%s", result, msg));
            // Any result other than SUCCESS clears the login status, so a later initUserInfo logs
            // out instead of saving the token.
            loginStatus.setLoginStatus(result == Result.SUCCESS);
            loginCallback.loginResult(result, data, msg, isQuick);
        });
    }

    @Override
    public void logout(boolean needRestartApp, boolean needCallback) {
        // A live AppMarket does the whole logout, including any restart, and none of the local
        // steps run. Cps is told about the logout in both cases.
        if (AppMarket.isLive()) {
            AppMarket.singleInstance().logout(needRestartApp);
        } else {
            // When no user is logged in, only the toast is shown here, but the float popup and age
            // prompt steps below still run.
            if (!utilFactory.config().isLogin()) {
                Toast.makeText(utilFactory.application(), "您还未登录", Toast.LENGTH_SHORT).show();
            } else {
                // With needCallback false the game's callback is skipped, and so is the
                // loginStatus reset that setLogoutCallback wraps around it.
                if (needCallback && logoutCallback != null) {
                    logoutCallback.logout();
                }
                utilFactory.config().clearUserInfo();
                Log.d(TAG, "logout: 清除登录数据");
            }
            // 关闭悬浮窗
            SyGlobalUtils.event().floatPopupDismiss();
            // 重新显示适龄提示
            SyGlobalUtils.event().showSuitAgeAgain();
            // 重新拉起登录界面
            if (needRestartApp) {
                // The restart uses the stored activity and goes through privateLogin, so
                // loginStatus is updated by this login as by any other.
                LoginActivityBean bean = new LoginActivityBean();
                bean.setLoginMode(LoginActivityBean.LoginMode.RESTART);
                privateLogin(bean);
            }
        }
        if (Cps.isLive()) {
            Cps.singleInstance().logoutEvent();
        }
    }

    @Override
    public void switchAccount(Activity activity) {
        // An activity stored earlier is kept. The popup itself is always shown on the activity
        // passed in.
        if (this.activity == null) {
            this.activity = activity;
        }
        SwitchAccountPopup switchAccountPopup = new SwitchAccountPopup();
        // On confirm the game hears first. Then either AppMarket re-logs in directly, or a local
        // logout runs with the callback and without reopening the login screen.
        switchAccountPopup.setSwitchBtnClickListener(v -> {
            if (switchAccountCallback != null) {
                switchAccountCallback.switchAccountYes();
            }
            if (AppMarket.isLive()) {
                AppMarket.singleInstance().switchAccountYes();
                // 切换账号 不走Logout , 直接调登录模块
                login(activity);
            } else {
                logout(false, true);
            }
        });
        switchAccountPopup.show(activity.getFragmentManager(), "show");
    }

    /**
     * 未登录成功时不处理，直接退出登录
     */
    @Override
    public void initUserInfo(String token, String userId, String user) {
        Log.d(TAG, String.format("initUserInfo: %s - %s", userId, user));
        // Checked before the arguments, so a call made after a failed or missing login always logs
        // out, even when token, userId and user are all valid.
        if (!loginStatus.isLoginStatus()) {
            logout(false, true);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(activity, "token 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(activity, "userId 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(user)) {
            Toast.makeText(activity, "userName 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Even after LoginStatus records success, nothing is saved unless the config also reports
        // a logged-in user, and then the method returns without logging out.
        if (!utilFactory.config().isLogin()) {
            Log.w(TAG, "initUserInfo: 还未登录");
            return;
        }
        //设置登录token ，
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        // The game's token and real user name are stored on the SDK's user info and saved
        // together.
        userInfo.setSecondToken(token);
        userInfo.setRealUserName(user);
        utilFactory.config().saveUserInfo(userInfo);
        // 第三方登录 初始化 退出确定弹窗
        SyGlobalUtils.event().checkExitConfig();
        // 检测用户的其他状态
        utilFactory.config().getUserConfig().checkUserStatus(activity);
        // 检测代金券
        SyGlobalUtils.event().checkVoucher();
        // 初始化浮点按钮
        SyGlobalUtils.event().floatPopupShow(activity, true);
        // 主动关闭适龄弹窗
        SyGlobalUtils.event().closeSuitAge();
        // 强制礼包开启
        SyGlobalUtils.event().forceGiftOpenPage(activity);
        // 云应用登录成功回调
        SyGlobalUtils.event().cloudAppOnLoginSuccess();
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        if (callback == null) {
            loginCallback = (result, data, msg, isQuick) -> {
            };
        } else {
            this.loginCallback = callback;
        }
    }

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        // The game's callback is wrapped so that loginStatus is cleared first. The same wrapper
        // goes to AppMarket, so logouts started there also clear it.
        logoutCallback = () -> {
            loginStatus.setLoginStatus(false);
            callback.logout();
        };
        AppMarket.singleInstance().setLogoutCallback(logoutCallback);
    }

    @Override
    public void setSwitchAccountCallback(SwitchAccountCallback callback) {
        this.switchAccountCallback = callback;
    }

    @Override
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback cancellationAccountCallback) {
        if (AppMarket.isLive()) {
            AppMarket.singleInstance().cancellationAccount(roleMessage, cancellationAccountCallback);
        } else {
            // Without AppMarket the game always gets code -1 with a "not yet available" message.
            cancellationAccountCallback.cancellationAccountResult(-1, "SDK暂未开通此功能");
        }
    }


    @SyLifecycle(SyLifeType.initActivity)
    public void noContainerCallbackInit(Activity activity) {
        if (activity == null) {
            Log.e(TAG, "noContainerCallbackInit:  activity == null");
            return;
        }
        // Only a SUCCESS from AppMarket opens the login flow, in NO_CONTAINER_LOGIN mode with
        // AppMarket's login info. Any other result is only logged.
        AppMarket.singleInstance().setNoContainerLoginCallback((loginResult, loginInfo) -> {
            if (loginResult == LoginResult.SUCCESS) {
                privateLogin(new LoginActivityBean()
                        .setLoginMode(LoginActivityBean.LoginMode.NO_CONTAINER_LOGIN)
                        .setRequestBean(loginInfo));
            } else {
                Log.d(TAG, "noContainerCallbackInit: " + loginResult.name());
            }
        });
    }

    @SyLifecycle(SyLifeType.onDestroy)
    public void onDestroy() {
        activity = null;
    }


    @SyLifecycle(SyLifeType.initActivity)
    public void silentLoginInit(Activity activity) {
        silentLoginPopup = new SilentLoginPopup(activity);
    }

    @Override
    public void showSilentTipPopup(CharSequence content) {
        // Does nothing until silentLoginInit has created the popup.
        if (silentLoginPopup != null)
            silentLoginPopup.setContent(content).show();
    }

    @Override
    public void showSilentTipPopupForUserName(String username) {
        SpannableString spanText = new SpannableString("用户（" + username + "），欢迎进入游戏。");

        // The span starts at 3, just after the three-character prefix "用户（", and ends at
        // username.length() + 3, so it covers exactly the name: "ab" gives 3 to 5. The onClick is
        // empty, so the span only sets the text's look.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is turned off and the name is drawn in red.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FF3B36"));
            }

            @Override
            public void onClick(View widget) {

            }
        }, 3, username.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        showSilentTipPopup(spanText);
    }

    @Override
    public void silentConfig(SilentConfig silentConfig) {
        // Replaces the whole config. getSilentConfig returns this same object.
        this.silentConfig = silentConfig;
    }

    @Override
    public SilentConfig getSilentConfig() {
        return silentConfig;
    }
}
