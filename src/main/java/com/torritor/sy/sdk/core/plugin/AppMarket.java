/*
 * Holds the one channel plug-in, which init loads from the SY_APP_MARKET setting, and forwards
 * login, logout, account switch, cancellation and callback setup to it. Until init finds a
 * plug-in, the instance wraps null, isLive reports false and every forwarding method returns
 * without doing anything. init replaces the static instance, so callers should fetch
 * singleInstance after init rather than keep an earlier reference.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.auth.CancellationAccountCallback;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginType;

/**
 * 渠道插件入口，未配置渠道时各方法不做处理
 */
public class AppMarket {
    /**
     * Starts as an empty wrapper so that isLive and singleInstance can be called before init.
     */
    private static AppMarket instance = new AppMarket(null);
    private final AbstractAppMarketFactory factory;

    private AppMarket(AbstractAppMarketFactory factory) {
        this.factory = factory;
    }

    public static void init(Application application) {
        // newInstance can give null when no plug-in is configured; the null is still wrapped
        // below, so the wrapper stays usable.
        AbstractAppMarketFactory factory = SyGlobalUtils.syUtil().activity().newInstance("SY_APP_MARKET");
        if (factory != null) {
            factory.initApplication(application);
        }
        instance = new AppMarket(factory);
    }

    public static boolean isLive() {
        return instance.factory != null;
    }

    public static AppMarket singleInstance() {
        return instance;
    }

    public AbstractAppMarketFactory getFactory() {
        return factory;
    }

    public void login(Activity activity, LoginType type, AppMarketLoginCallback callback) {
        if (isLive()) {
            // The callback is stored on the factory before login, so getLoginCallback returns it
            // while the plug-in runs this login.
            factory.setLoginCallback(callback);
            factory.login(activity, type, callback);
        }
    }

    public void logout(boolean needRestartApp) {
        if (isLive()) {
            factory.logout(needRestartApp);
        }
    }

    public void switchAccountYes() {
        if (isLive()) {
            factory.switchAccountYes();
        }
    }

    public void setLogoutCallback(LogoutCallback callback) {
        if (isLive()) {
            factory.setLogoutCallback(callback);
        }
    }

    public void cancellationAccount(RoleMessage roleMessage, CancellationAccountCallback callback) {
        if (isLive()) {
            factory.cancellationAccount(roleMessage, callback);
        }
    }

    public void setNoContainerLoginCallback(AppMarketLoginCallback callback) {
        if (isLive()) {
            factory.setNoContainerLoginCallback(callback);
        }
    }
}
