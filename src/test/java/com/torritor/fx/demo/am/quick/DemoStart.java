/*
 * Runs the demo as a player would under Robolectric, printing the screen and the SDK log at each
 * step rather than asserting. It starts the app, waits for the signature check, then logs in
 * through the channel pages or through the account form. After that it queues a patch order,
 * presses report role, pay, switch account and logout, and finally goes back and tears the
 * activity down.
 */
package com.torritor.fx.demo.am.quick;

import static com.torritor.fx.demo.am.quick.DemoApp.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the demo as a player would, pressing each button, and prints the screen and
 * the SDK's log. -Dmarket=none starts the app without the channel plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

    /**
     * Prints the status line, which is child 0, then the text of every other child and the latest
     * toast, all on one line.
     */
    private static void screen(MainActivity main) {
        ViewGroup layout = layout(main);
        StringBuilder screen = new StringBuilder("==== screen: [" + status(main) + "]");
        for (int i = 1; i < layout.getChildCount(); i++) {
            screen.append(" (").append(((TextView) layout.getChildAt(i)).getText()).append(")");
        }
        System.out.println(screen.append(" toast: ").append(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks every child after the status line whose text equals the label; an unknown label
     * clicks nothing.
     */
    private static void press(MainActivity main, String button) {
        System.out.println("==== press " + button);
        ViewGroup layout = layout(main);
        for (int i = 1; i < layout.getChildCount(); i++) {
            if (((TextView) layout.getChildAt(i)).getText().equals(button)) {
                layout.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        boolean channel = !"none".equals(System.getProperty("market"));
        if (!channel) {
            // Removing the setting before start leaves AppMarket without a plug-in, so login falls
            // back to the account form.
            metaData().remove("SY_APP_MARKET");
        }
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        screen(main);
        waitFor(() -> SyGlobalUtils.config().isSignVerify());

        press(main, "登录");
        if (channel) {
            agreeOnLoginPages();
        } else {
            accountLogin("player", "secret");
        }
        // Waits for a status starting with "login:", whichever login path ran.
        waitFor(() -> status(main).startsWith("login:"));
        screen(main);
        server.queueOrder(SyGlobalUtils.config().getUserId(), "patch-1", "600");

        press(main, "上报角色");
        screen(main);
        press(main, "支付");
        idleFor(300);
        screen(main);
        // Gives posted work about 2.5 seconds of looper time before the account switch.
        idleFor(2500);

        press(main, "切换账号");
        confirmSwitch(main);
        // Only with the plug-in does the switch reopen the login and protocol pages, which are
        // agreed to again here.
        if (channel) {
            agreeOnLoginPages();
            waitFor(() -> status(main).startsWith("login:"));
        }
        screen(main);
        press(main, "退出登录");
        idleFor(300);
        screen(main);

        System.out.println("==== back");
        main.onBackPressed();
        // Back is expected to finish the main page; waitFor fails after about 1000 rounds of 10
        // ms, roughly ten seconds.
        waitFor(main::isFinishing);
        controller.pause().stop().destroy();
        System.out.println("==== finished");
    }
}
