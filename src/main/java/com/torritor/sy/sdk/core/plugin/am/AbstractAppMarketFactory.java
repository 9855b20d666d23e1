/*
 * Base class for a channel plug-in. Subclasses supply init, app id, URL parameter, login, logout,
 * payment and exit, while the optional hooks and the Activity lifecycle methods default to doing
 * nothing. It keeps two login callbacks: one set before each container login and one for logins
 * that start without a container, and getLoginCallback prefers the first. Protected helpers give
 * subclasses the shared activity, permission and base utilities from SyGlobalUtils.
 */
package com.torritor.sy.sdk.core.plugin.am;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.util.ActivityUtil;
import com.torritor.sy.sdk.core.factory.util.BaseUtil;
import com.torritor.sy.sdk.core.factory.util.PermUtil;
import com.torritor.sy.sdk.core.fun.auth.CancellationAccountCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;

/**
 * 渠道插件基类，由 AppMarket 按 meta-data SY_APP_MARKET 加载
 */
public abstract class AbstractAppMarketFactory {

    private AppMarketLoginCallback loginCallback;
    private AppMarketLoginCallback noContainerLoginCallback;

    public abstract void initApplication(Application application);

    public abstract SyAmProtocol getProtocol();

    public abstract void init(Activity mainActivity);

    public abstract String thirdAppId(Context context);

    public abstract String getDefaultUrlParam();

    /**
     * Returns a boolean whose meaning is left to the subclass; AppMarket.login ignores it.
     */
    public abstract boolean login(Activity context, LoginType type, AppMarketLoginCallback callback);

    /**
     * The runtime flag is the value AppMarket.logout passes on as needRestartApp.
     */
    public abstract void logout(boolean runtime);

    public abstract void pay(Activity activity, ThirdPayInfo info, ThirdPayResultListener payListener);

    public abstract boolean exitApp(Activity activity, AmExitAppCallback callback);

    public void setLogoutCallback(LogoutCallback logoutCallback) {
    }

    public void switchAccountYes() {
    }

    public void reportedData(Report reportDataType, RoleMessage message) {
    }

    /**
     * Default for plug-ins without account cancellation: it answers at once with code -1 and a
     * not-available message, so callback must not be null.
     */
    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        callback.cancellationAccountResult(-1, "SDK暂未开通此功能");
    }

    public void setLoginCallback(AppMarketLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setNoContainerLoginCallback(AppMarketLoginCallback noContainerLoginCallback) {
        this.noContainerLoginCallback = noContainerLoginCallback;
    }

    /**
     * 登录容器交来的回调，没有时为无容器登录回调
     */
    public AppMarketLoginCallback getLoginCallback() {
        return loginCallback != null ? loginCallback : noContainerLoginCallback;
    }

    public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
    }

    public void onStart(Activity mainActivity) {
    }

    public void onResume(Activity mainActivity) {
    }

    public void onPause(Activity mainActivity) {
    }

    public void onStop(Activity mainActivity) {
    }

    public void onRestart(Activity mainActivity) {
    }

    public void onDestroy(Activity mainActivity) {
    }

    public void onNewIntent(Activity mainActivity, Intent intent) {
    }

    public void onActivityResult(Activity mainActivity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reads SyGlobalUtils.syUtil() on each call rather than caching it.
     */
    protected ActivityUtil activity() {
        return SyGlobalUtils.syUtil().activity();
    }

    protected PermUtil perm() {
        return SyGlobalUtils.syUtil().perm();
    }

    protected BaseUtil base() {
        return SyGlobalUtils.syUtil().base();
    }
}
