package com.torritor.fx.demo.am.quick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.web.login.LoginRegisterActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.yw.lib.view.propocol.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.SyServer;

/**
 * Starts the demo as a device would: the server stand-in on SY_BASE_URL, the package signed.
 */
public class DemoApp {
    /**
     * Key under which the server looks up its expected sign and login type.
     */
    public static final String APP_KEY = "zzs-demo-key";
    public static SyServer server;

    public static Bundle metaData() {
        return packageInfo().applicationInfo.metaData;
    }

    private static PackageInfo packageInfo() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static ActivityController<MainActivity> start() throws Exception {
        // The SDK's signature check at init reads this; the sign stored for APP_KEY below must
        // match it, and l2 changes that sign to force a mismatch.
        packageInfo().signatures = new Signature[]{new Signature("c0ffee")};
        // Base URL taken from meta-data SY_BASE_URL, so the SDK's requests reach this server.
        server = SyServer.start(metaData().getString("SY_BASE_URL"));
        server.signs.put(APP_KEY, "5fd1bcc19253f6b70dead938124e4e15");
        // setup() runs create, start and resume, as a real launch would.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms, so about ten seconds pass before the assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Advances the looper clock by the same 10 ms, so posted delays run as in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idleFor(long millis) throws InterruptedException {
        // Waits in real time while the looper keeps running, unlike a plain Thread.sleep.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Builds the activity that the app started last, as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        // Consumes the intent, so each started page can be built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page's own layout. */
    public static ViewGroup layout(Activity activity) {
        // Child 0 of the content frame is the view passed to setContentView.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The demo's result line. */
    public static String status(MainActivity main) {
        return ((TextView) layout(main).getChildAt(0)).getText().toString();
    }

    /** The game's login through the channel: login page, protocol agreed, server check. */
    public static void loginWithChannel(MainActivity main) throws InterruptedException {
        // Login is refused until the signature check passes, so wait for it first.
        waitFor(() -> SyGlobalUtils.config().isSignVerify());
        SyGlobalUtils.loginAuth().login(main);
        // Login page first, then the protocol page it opens; next() returns pages in the order
        // they started.
        agreeOnLoginPages();
        waitFor(() -> SyGlobalUtils.config().isLogin());
    }

    /** The login page the channel login runs in, and the protocol page it opens, agreed. */
    public static void agreeOnLoginPages() {
        next(LoginRegisterActivity.class);
        next(UserProtocolActivity.class).findViewById(R.id.btn_agree).performClick();
    }

    /** Account and password on the login page. */
    public static LoginRegisterActivity accountLogin(String userName, String password) {
        LoginRegisterActivity page = next(LoginRegisterActivity.class);
        // Children 0, 1 and 2 are account, password and the login button, in the order
        // LoginRegisterActivity adds them.
        ViewGroup layout = layout(page);
        ((EditText) layout.getChildAt(0)).setText(userName);
        ((EditText) layout.getChildAt(1)).setText(password);
        layout.getChildAt(2).performClick();
        return page;
    }

    /** The switch button on the switch-account popup. */
    public static void confirmSwitch(MainActivity main) {
        // Idle first so the popup fragment is attached before it is looked up by the tag "show".
        shadowOf(main.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) main.getFragmentManager().findFragmentByTag("show");
        ((AlertDialog) popup.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle again so the work the click posts gets run.
        shadowOf(main.getMainLooper()).idle();
    }
}
