/*
 * Demo game screen that drives the SDK. onCreate initialises the SDK, wires the login callbacks
 * and builds a column of buttons whose results appear in a status line at the top. Role report,
 * payment and exit go through the channel plug-in factory only when AppMarket.isLive(); otherwise
 * they say no plug-in exists or just finish. Each lifecycle callback is forwarded to the same
 * factory under that same check, and onDestroy also runs the SDK's onDestroy hooks.
 */
package com.torritor.fx.demo.am.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.fun.auth.Result;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;

import java.util.Date;

/**
 * 演示游戏：接入 SDK，每个按钮一个功能，最后的结果显示在顶部
 */
public class MainActivity extends Activity {
    public static final String TAG = "demo";
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come before initActivity and loginAuth(), because it creates the util factory
        // and login module those calls read; a second init replaces both.
        SyGlobalUtils.init(getApplication());
        SyGlobalUtils.initActivity(this);
        if (AppMarket.isLive()) {
            market().onCreate(this, savedInstanceState);
        }
        LoginAuthImpl loginAuth = SyGlobalUtils.loginAuth();
        // When data is null, the status shows msg instead of a user name. On SUCCESS, data is
        // dereferenced, so a successful login must carry user data.
        loginAuth.setLoginCallback((result, data, msg, isQuick) -> {
            show("login: " + result + " " + (data == null ? msg : data.getUserName()));
            if (result == Result.SUCCESS) {
                loginAuth.initUserInfo(data.getToken(), String.valueOf(data.getUserId()), data.getUserName());
            }
        });
        loginAuth.setLogoutCallback(() -> show("logout"));
        loginAuth.setSwitchAccountCallback(() -> show("switch account"));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        layout.addView(status);
        addButton(layout, "登录", v -> loginAuth.login(this));
        addButton(layout, "上报角色", v -> reportRole());
        addButton(layout, "支付", v -> pay());
        addButton(layout, "切换账号", v -> loginAuth.switchAccount(this));
        // Passes needRestartApp as false and needCallback as true.
        addButton(layout, "退出登录", v -> loginAuth.logout(false, true));
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /**
     * Writes both to the log and to the status view, so onCreate must have created the view before
     * any callback reaches this.
     */
    private void show(String text) {
        Log.i(TAG, text);
        status.setText(text);
    }

    /**
     * Every caller checks AppMarket.isLive() before using the factory returned here.
     */
    private AbstractAppMarketFactory market() {
        return AppMarket.singleInstance().getFactory();
    }

    private void reportRole() {
        if (!AppMarket.isLive()) {
            show("no channel plug-in");
            return;
        }
        // Reports entering the game with fixed demo role data; the server creation time is the
        // moment of the tap.
        market().reportedData(Report.ENTER_GAME, new RoleMessage().setRoleId("1001").setRoleName("demo")
                .setServerId("1").setServerName("S1").setLevel(1).setServerCreatedTime(new Date()));
        show("role reported");
    }

    private void pay() {
        if (!AppMarket.isLive()) {
            show("no channel plug-in");
            return;
        }
        // The order number appends the current time in milliseconds, so repeated taps get
        // different numbers unless two fall in the same millisecond. The amount is passed as the
        // string "600".
        market().pay(this, new ThirdPayInfo().setOrderSn("demo-" + System.currentTimeMillis())
                        .setProduct("60 元宝").setProductId("gold60").setZfAmount("600"),
                (result, msg) -> show("pay: " + result + " " + msg));
    }

    @Override
    public void onBackPressed() {
        // With a live plug-in, exitApp decides: if it returns false the activity finishes here,
        // otherwise the plug-in holds finish to call itself. Without a plug-in, back simply
        // finishes.
        if (!AppMarket.isLive() || !market().exitApp(this, this::finish)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (AppMarket.isLive()) {
            market().onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppMarket.isLive()) {
            market().onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppMarket.isLive()) {
            market().onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppMarket.isLive()) {
            market().onStop(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppMarket.isLive()) {
            market().onRestart(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The plug-in hears onDestroy before the SDK hooks run.
        super.onDestroy();
        if (AppMarket.isLive()) {
            market().onDestroy(this);
        }
        SyGlobalUtils.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppMarket.isLive()) {
            market().onNewIntent(this, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppMarket.isLive()) {
            market().onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
