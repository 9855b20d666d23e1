/*
 * Robolectric tests that drive QuickPlugin, taken from the AppMarket singleton, through the demo's
 * MainActivity against the stub channel SDK. Channel activity is observed by counting log lines
 * under the stub's "quicksdk" tag. Callback outcomes are gathered as "RESULT detail" strings in
 * one list and compared in arrival order. The stub posts its answers to the main looper, and init
 * answers only after 500 ms, so tests either wait for a condition or call a notifier directly to
 * inject a channel event.
 */
package com.torritor.fx.demo.am.quick;

import static com.torritor.fx.demo.am.quick.DemoApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.torritor.am.extend.lib.quick.QuickPlugin;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.yw.lib.view.propocol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickPluginTest {
    /**
     * Each callback appends one entry, so list order is callback order; several tests assert the
     * whole list at once.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The cast throws ClassCastException if the market's factory is any other plugin type.
     */
    private QuickPlugin plugin() {
        return (QuickPlugin) AppMarket.singleInstance().getFactory();
    }

    /**
     * Counts by prefix: "init" matches "init: code", and "login" does not match "logout", so each
     * stub method's leading word is what gets counted.
     */
    private long channelCalls(String msg) {
        return ShadowLog.getLogsForTag("quicksdk").stream().filter(log -> log.msg.startsWith(msg)).count();
    }

    /**
     * Records the uid when info carries one, otherwise its error message, or null when info itself
     * is null.
     */
    private void channelLogin(MainActivity main) {
        AppMarket.singleInstance().login(main, LoginType.NONE, (result, info) ->
                results.add(result + " " + (info == null ? null : info.getUid() != null ? info.getUid() : info.getErrorMsg())));
    }

    /**
     * Agreeing to the protocol before the 500 ms init answer must not start the channel login yet:
     * no "login" log right after the click, exactly one once a result arrives. The regex allows
     * digits only, so the uid returned is not the channel's "quick_10001".
     */
    @Test
    public void q1_loginAgreedBeforeInitWaitsForIt() throws Exception {
        MainActivity main = start().get();
        channelLogin(main);
        next(UserProtocolActivity.class).findViewById(R.id.btn_agree).performClick();
        assertEquals(0, channelCalls("login"));
        waitFor(() -> !results.isEmpty());
        assertEquals(1, channelCalls("login"));
        assertTrue(results.get(0).matches("SUCCESS \\d+"));
    }

    /**
     * Without the product key the stub init fails, and a second "init" log shows a retry. exitApp
     * stays false until init succeeds. Restoring the key lets a later retry succeed, which the
     * test detects through exitApp turning true.
     */
    @Test
    public void q1_failedInitIsRetried() throws Exception {
        metaData().remove("QUICK_PRODUCT_KEY");
        MainActivity main = start().get();
        waitFor(() -> channelCalls("init") == 2);
        assertFalse(plugin().exitApp(main, null));
        metaData().putString("QUICK_PRODUCT_KEY", "key");
        waitFor(() -> plugin().exitApp(main, null));
    }

    /**
     * With the permission meta-data set, start shows the "sy-perm" fragment and holds init back. A
     * denied grant result (-1, PERMISSION_DENIED) still lets init run exactly once.
     */
    @Test
    public void q1_permissionPromptComesBeforeInit() throws Exception {
        metaData().putString(QuickPlugin.META_DATA_KEY_LOGIN_REQ_PERMISSION, "true");
        MainActivity main = start().get();
        Fragment prompt = main.getFragmentManager().findFragmentByTag("sy-perm");
        assertNotNull(prompt);
        assertEquals(0, channelCalls("init"));
        prompt.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(1, channelCalls("init"));
    }

    /**
     * The last case succeeds at the channel but with an empty token, and its message matches
     * SyServer's empty-token answer on /quick/loginAuth.
     */
    @Test
    public void q2_loginFailures() throws Exception {
        MainActivity main = start().get();
        channelLogin(main);
        next(UserProtocolActivity.class).findViewById(R.id.btn_refuse).performClick();
        QuickSDK.getInstance().loginNotifier.onCancel();
        QuickSDK.getInstance().loginNotifier.onFailed("-2", "denied");
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("quick_2", ""));
        waitFor(() -> results.size() == 4);
        assertEquals(List.of("FAILURE 拒绝了隐私协议", "CANCEL null", "FAILURE -2", "FAILURE 渠道 token 为空"), results);
    }

    /**
     * A channel account switch must not change the status synchronously; it changes only once the
     * new login completes asynchronously.
     */
    @Test
    public void q3_logoutAndSwitchFromChannel() throws Exception {
        MainActivity main = start().get();
        loginWithChannel(main);
        SyGlobalUtils.loginAuth().logout(false, true);
        waitFor(() -> status(main).equals("logout"));
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("quick_3", "token"));
        assertEquals("logout", status(main));
        waitFor(() -> status(main).startsWith("login: SUCCESS"));
    }

    @Test
    public void q4_pay() throws Exception {
        MainActivity main = start().get();
        ThirdPayInfo info = new ThirdPayInfo().setOrderSn("o1").setProduct("gold").setProductId("g1").setZfAmount("600");
        plugin().pay(main, info, (result, msg) -> results.add(result + " " + msg));
        // Paying before ENTER_GAME is refused with a toast and finishes the activity.
        assertEquals("进入游戏后才能支付", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        plugin().reportedData(Report.ENTER_GAME, new RoleMessage());
        // The decimal string "6.00" is refused, while "600" below becomes 6.0 in the order, so the
        // amount is read as whole cents.
        plugin().pay(main, new ThirdPayInfo().setZfAmount("6.00"), (result, msg) -> results.add(result + " " + msg));
        assertEquals("金额异常", ShadowToast.getTextOfLatestToast());
        plugin().pay(main, info, (result, msg) -> results.add(result + " " + msg));
        assertEquals(6.0, Payment.getInstance().lastOrder.getAmount(), 0);
        assertEquals(1, Payment.getInstance().lastOrder.getCount());
        assertEquals(APP_KEY, Payment.getInstance().lastOrder.getExtrasParams());
        Payment.getInstance().setPaid(true);
        plugin().pay(main, info, (result, msg) -> results.add(result + " " + msg));
        // Payment.pay copied the flag when it was called, so clearing it here does not change the
        // success already queued.
        Payment.getInstance().setPaid(false);
        // This direct call runs before the looper delivers the two posted results, unpaid then
        // success, which is why CANCEL is third in the list.
        QuickSDK.getInstance().payNotifier.onCancel("o1");
        waitFor(() -> results.size() == 5);
        assertEquals(List.of("FAILURE 进入游戏后才能支付", "FAILURE 金额异常", "CANCEL null", "FAILURE unpaid", "SUCCESS "), results);
    }

    /**
     * 1700000000123 ms reaches the channel as whole seconds, "1700000000", and a report without a
     * created time gives "0". Only CREATE_ROLE sets createRole; ENTER_GAME clears the flag the
     * test sets by hand.
     */
    @Test
    public void q5_roleReport() throws Exception {
        start();
        plugin().reportedData(Report.CREATE_ROLE, new RoleMessage().setServerCreatedTime(new Date(1700000000123L)));
        assertTrue(User.getInstance().createRole);
        assertEquals("1700000000", User.getInstance().roleInfo.getRoleCreateTime());
        plugin().reportedData(Report.UPGRADE_LEVEL, new RoleMessage());
        assertFalse(User.getInstance().createRole);
        assertEquals("0", User.getInstance().roleInfo.getRoleCreateTime());
        User.getInstance().createRole = true;
        plugin().reportedData(Report.ENTER_GAME, new RoleMessage());
        assertFalse(User.getInstance().createRole);
    }

    /**
     * Right after start, init has not answered, so exitApp is false. After 600 ms, past the 500 ms
     * init, back press finishes the activity only later, because the stub posts exit success to
     * the looper.
     */
    @Test
    public void q6_exit() throws Exception {
        MainActivity main = start().get();
        assertFalse(plugin().exitApp(main, null));
        idleFor(600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        waitFor(main::isFinishing);
    }

    /**
     * Every lifecycle and activity-result call must log at least once. The login module's activity
     * field is read by reflection, so renaming it makes getDeclaredField throw
     * NoSuchFieldException.
     */
    @Test
    public void q7_lifecycleReachesChannelAndLoginModuleDropsActivity() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        int flags = main.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        main.onNewIntent(new Intent());
        main.onActivityResult(7, 0, null);
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy", "onNewIntent", "onActivityResult"}) {
            assertTrue(call, channelCalls(call) > 0);
        }
        java.lang.reflect.Field activity = SyGlobalUtils.loginAuth().getClass().getDeclaredField("activity");
        activity.setAccessible(true);
        assertNull(activity.get(SyGlobalUtils.loginAuth()));
    }

    /**
     * The protocol object is checked only by substrings of its Gson JSON.
     */
    @Test
    public void q8_values() throws Exception {
        MainActivity main = start().get();
        String protocol = new Gson().toJson(plugin().getProtocol());
        assertTrue(protocol.contains("terms/user.html") && protocol.contains("terms/privacy.html"));
        assertEquals("zzs-quick-code", plugin().thirdAppId(main));
        assertEquals("?thirdPlatform=quick", plugin().getDefaultUrlParam());
        assertTrue(plugin().showSplashView(main));
    }
}
