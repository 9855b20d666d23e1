/*
 * Login contract the game calls. It starts, silently repeats, switches or ends a login, records
 * the user after success, and reports results through callbacks that must be set beforehand.
 * setLoginType receives the configuration returned by the SDK init request.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.auth.CancellationAccountCallback;
import com.torritor.sy.sdk.core.fun.auth.LoginCallback;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.listener.SwitchAccountCallback;

/**
 * 游戏使用的登录接口
 */
public interface LoginAuth {
    void login(Activity activity);

    void silentLogin(Activity activity);

    void setLoginType(SdkConfig sdkConfig);

    void logout(boolean needRestartApp, boolean needCallback);

    void switchAccount(Activity activity);

    /**
     * The demo calls this from a successful login callback, passing the token, the user id as text
     * and the user name.
     */
    void initUserInfo(String token, String userId, String user);

    void setLoginCallback(LoginCallback callback);

    void setLogoutCallback(LogoutCallback callback);

    void setSwitchAccountCallback(SwitchAccountCallback callback);

    void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback cancellationAccountCallback);
}
