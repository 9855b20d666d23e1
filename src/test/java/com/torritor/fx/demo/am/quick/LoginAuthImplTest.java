/*
 * Drives LoginAuthImpl through the demo app and the SyServer test server. The tests cover silent
 * login reuse, refusals for no network and for a wrong signature, the account form's success and
 * retry, logout with restart, and account switching with and without the plug-in. They also cover
 * user info checks, null callbacks, unopened cancellation, a channel login with no container, and
 * the silent tip toasts. Most tests start without the channel plug-in through startWithoutChannel.
 * Results are read from the demo's status line, the demo log, toasts and the next started
 * activity.
 */
package com.torritor.fx.demo.am.quick;

import static com.torritor.fx.demo.am.quick.DemoApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.fun.auth.silent.SilentConfig;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.CpsMedia;

@RunWith(RobolectricTestRunner.class)
public class LoginAuthImplTest {

    /**
     * Removes the plug-in setting before start, so AppMarket stays empty, then waits for the
     * signature check to pass before any login.
     */
    private MainActivity startWithoutChannel() throws Exception {
        metaData().remove("SY_APP_MARKET");
        MainActivity main = start().get();
        waitFor(() -> SyGlobalUtils.config().isSignVerify());
        return main;
    }

    /**
     * Collects the messages that the demo logged under its own tag.
     */
    private static List<String> demoLog() {
        List<String> log = new ArrayList<>();
        ShadowLog.getLogsForTag(MainActivity.TAG).forEach(item -> log.add(item.msg));
        return log;
    }

    @Test
    public void l1_silentModeIsKeptAndLogsTheSavedAccountIn() throws Exception {
        // Login type 1 is SILENT_LOGIN by ordinal; the start is expected to store the silent flag
        // in preferences.
        server.loginTypes.put(APP_KEY, 1);
        MainActivity main = startWithoutChannel();
        assertTrue(SyGlobalUtils.syUtil().activity().sp(LoginAuthImpl.SILENT_LOGIN_CACHE_KEY).getBoolean(LoginAuthImpl.IS_SILENT_LOGIN_KEY, false));
        SyGlobalUtils.loginAuth().login(main);
        accountLogin("silent_user", "pw");
        waitFor(() -> status(main).equals("login: SUCCESS silent_user"));

        // The second start gets no login type, yet the saved silent flag and the saved user still
        // give a quick login without opening a page.
        server.loginTypes.remove(APP_KEY);
        MainActivity again = start().get();
        waitFor(() -> SyGlobalUtils.config().isSignVerify());
        List<Boolean> quick = new ArrayList<>();
        SyGlobalUtils.loginAuth().setLoginCallback((result, data, msg, isQuick) -> quick.add(isQuick));
        SyGlobalUtils.loginAuth().login(again);
        // Exactly one answer, with isQuick true, shows that the saved-user path was taken and no
        // server login ran.
        assertEquals(List.of(true), quick);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("用户（silent_user），欢迎进入游戏。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void l2_loginRefusals() throws Exception {
        MainActivity main = startWithoutChannel();
        List<String> results = new ArrayList<>();
        SyGlobalUtils.loginAuth().setLoginCallback((result, data, msg, isQuick) -> results.add(result + " " + msg));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means no connection, so the login must be refused at once with
        // NOT_NETWORK.
        shadowOf(cm).setActiveNetworkInfo(null);
        SyGlobalUtils.loginAuth().login(main);
        assertEquals(List.of("NOT_NETWORK 没有网络"), results);

        // A different certificate on the server makes the re-run init fail the signature check,
        // and login then answers with the damaged-package toast.
        server.signs.put(APP_KEY, "another-certificate");
        SyGlobalUtils.config().webUrl().requestInit();
        waitFor(() -> !SyGlobalUtils.config().isSignVerify());
        SyGlobalUtils.loginAuth().login(main);
        assertEquals("包体损坏，无法登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void l2_accountLoginOnThePage() throws Exception {
        MainActivity main = startWithoutChannel();
        SyGlobalUtils.loginAuth().login(main);
        LoginRegisterActivity page = accountLogin("page_user", "right");
        // Calling login again right after the form is submitted must not start a second page.
        SyGlobalUtils.loginAuth().login(main);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(page::isFinishing);
        assertEquals("login: SUCCESS page_user", status(main));

        SyGlobalUtils.loginAuth().login(main);
        // With a wrong password, the failure reaches the status line while the page stays open for
        // another try.
        LoginRegisterActivity retry = accountLogin("page_user", "wrong");
        waitFor(() -> status(main).equals("login: FAILURE 密码错误"));
        assertFalse(retry.isFinishing());
    }

    @Test
    public void l3_logoutWithoutChannel() throws Exception {
        MainActivity main = startWithoutChannel();
        int cpsLogouts = CpsMedia.LOGOUTS.get();
        // Logging out before any login only shows the not-logged-in toast.
        SyGlobalUtils.loginAuth().logout(false, true);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        SyGlobalUtils.loginAuth().login(main);
        accountLogin("logout_user", "pw");
        waitFor(() -> SyGlobalUtils.config().isLogin());
        // With restart true, the logout reopens the login page at once, and the next accountLogin
        // fills it in without another login call.
        SyGlobalUtils.loginAuth().logout(true, true);
        assertEquals("logout", status(main));
        assertFalse(SyGlobalUtils.config().isLogin());
        accountLogin("restart_user", "pw");
        waitFor(() -> status(main).equals("login: SUCCESS restart_user"));
        assertTrue(SyGlobalUtils.config().isLogin());
        // Both logout calls, including the one made before login, are expected to reach the CPS
        // media.
        assertEquals(cpsLogouts + 2, CpsMedia.LOGOUTS.get());
    }

    @Test
    public void l4_switchAccount() throws Exception {
        MainActivity main = start().get();
        loginWithChannel(main);
        SyGlobalUtils.loginAuth().switchAccount(main);
        // With the plug-in, confirming the switch reports switch account and opens the login page
        // again.
        confirmSwitch(main);
        assertEquals("switch account", status(main));
        assertNotNull(next(LoginRegisterActivity.class));

        main = startWithoutChannel();
        SyGlobalUtils.loginAuth().login(main);
        accountLogin("switch_user", "pw");
        waitFor(() -> SyGlobalUtils.config().isLogin());
        SyGlobalUtils.loginAuth().switchAccount(main);
        confirmSwitch(main);
        // Without the plug-in the switch is expected to log the user out right away, so the last
        // two log lines are switch account and then logout.
        assertEquals(List.of("switch account", "logout"), demoLog().subList(demoLog().size() - 2, demoLog().size()));
    }

    @Test
    public void l5_initUserInfo() throws Exception {
        MainActivity main = start().get();
        LoginAuthImpl loginAuth = SyGlobalUtils.loginAuth();
        // Called before any login, initUserInfo is expected to end in the logout status.
        loginAuth.initUserInfo("t", "1", "u");
        waitFor(() -> status(main).equals("logout"));
        loginWithChannel(main);
        // An empty token, a null userId and an empty userName are each refused with their own
        // toast.
        loginAuth.initUserInfo("", "1", "u");
        assertEquals("token 不能为空", ShadowToast.getTextOfLatestToast());
        loginAuth.initUserInfo("t", null, "u");
        assertEquals("userId 不能为空", ShadowToast.getTextOfLatestToast());
        loginAuth.initUserInfo("t", "1", "");
        assertEquals("userName 不能为空", ShadowToast.getTextOfLatestToast());
        loginAuth.initUserInfo("game-token", "1", "game-name");
        // Valid values land in the saved user as secondToken and realUserName.
        String saved = new Gson().toJson(SyGlobalUtils.config().getUserInfo());
        assertTrue(saved.contains("\"secondToken\":\"game-token\"") && saved.contains("\"realUserName\":\"game-name\""));
    }

    @Test
    public void l6_nullCallbacks() throws Exception {
        MainActivity main = startWithoutChannel();
        SyGlobalUtils.loginAuth().setLoginCallback(null);
        SyGlobalUtils.loginAuth().setLogoutCallback(null);
        SyGlobalUtils.loginAuth().login(main);
        accountLogin("null_user", "pw");
        waitFor(() -> SyGlobalUtils.config().isLogin());
        // With the logout callback cleared, the test expects logout to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> SyGlobalUtils.loginAuth().logout(false, true));
    }

    @Test
    public void l7_cancellationAccountIsNotOpen() throws Exception {
        start();
        List<String> results = new ArrayList<>();
        // Cancellation runs once with the plug-in and once without it; both are expected to answer
        // -1 with the same not-open message.
        SyGlobalUtils.loginAuth().cancellationAccount(null, (code, msg) -> results.add(code + " " + msg));
        startWithoutChannel();
        SyGlobalUtils.loginAuth().cancellationAccount(null, (code, msg) -> results.add(code + " " + msg));
        assertEquals(List.of("-1 SDK暂未开通此功能", "-1 SDK暂未开通此功能"), results);
    }

    @Test
    public void l8_channelLoginWithoutContainer() throws Exception {
        MainActivity main = start().get();
        // The channel SDK's login notifier is fired directly, with no login page, and the SDK must
        // still log in a user whose name starts with third_.
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("quick_8", "token"));
        waitFor(() -> status(main).startsWith("login: SUCCESS third_"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void l9_silentTipPopupsAndConfig() throws Exception {
        start();
        LoginAuthImpl loginAuth = SyGlobalUtils.loginAuth();
        loginAuth.showSilentTipPopupForUserName("abc");
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        assertEquals("用户（abc），欢迎进入游戏。", ShadowToast.getTextOfLatestToast());
        // A separately built LoginAuthImpl is expected to show no toast, so the count stays at the
        // one from the first popup.
        new LoginAuthImpl(SyGlobalUtils.syUtil()).showSilentTipPopup("dropped");
        assertEquals(1, ShadowToast.shownToastCount());
        SilentConfig config = new SilentConfig();
        // The same config object must come back, not a copy.
        loginAuth.silentConfig(config);
        assertSame(config, loginAuth.getSilentConfig());
    }
}
