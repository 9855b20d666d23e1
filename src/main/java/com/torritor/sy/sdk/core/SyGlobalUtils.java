/*
 * Static hub of the SDK. init builds one UtilFactory and one LoginAuthImpl from the Application
 * and hands them to AppMarket and Cps; the getters return these shared instances. initActivity and
 * onDestroy use reflection to run the login module's methods annotated with the matching
 * SyLifeType, and initActivity also starts the channel plug-in when one is live. syUtil and
 * loginAuth return null before init.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.util.ConfigUtil;
import com.torritor.sy.sdk.core.fun.auth.LoginAuthImpl;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import java.lang.reflect.Method;

/**
 * SDK 入口：Application 中 init，游戏主 Activity 中 initActivity / onDestroy
 */
public class SyGlobalUtils {
    public static final String TAG = "sy-global";
    /**
     * One event object lives for the whole process; init does not replace it.
     */
    private static final SyEvent event = new SyEvent();
    private static UtilFactory utilFactory;
    private static LoginAuthImpl loginAuth;

    public static void init(Application application) {
        if (utilFactory != null) {
            // 重新初始化时停掉上一次的定时任务
            utilFactory.async().getScheduled().shutdownNow();
        }
        utilFactory = new UtilFactory(application);
        loginAuth = new LoginAuthImpl(utilFactory);
        AppMarket.init(application);
        Cps.init(utilFactory);
    }

    public static void initActivity(Activity activity) {
        runLifecycle(SyLifeType.initActivity, activity);
        if (AppMarket.isLive()) {
            AppMarket.singleInstance().getFactory().init(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        runLifecycle(SyLifeType.onDestroy, activity);
    }

    private static void runLifecycle(SyLifeType type, Activity activity) {
        // getMethods lists only public methods, inherited ones included, so only public annotated
        // hooks run, and the JVM fixes no order among them.
        for (Method method : loginAuth.getClass().getMethods()) {
            SyLifecycle lifecycle = method.getAnnotation(SyLifecycle.class);
            if (lifecycle == null || lifecycle.value() != type) {
                continue;
            }
            try {
                // A hook with no parameters is called bare and any other is given the activity, so
                // a hook must take nothing or one Activity; other signatures fail and are logged.
                if (method.getParameterCount() == 0) {
                    method.invoke(loginAuth);
                } else {
                    method.invoke(loginAuth, activity);
                }
            } catch (Exception e) {
                // Each failure is logged and the loop continues, so one broken hook does not stop
                // the rest.
                Log.e(TAG, "runLifecycle: " + method.getName(), e);
            }
        }
    }

    public static UtilFactory syUtil() {
        return utilFactory;
    }

    public static ConfigUtil config() {
        return utilFactory.config();
    }

    public static SyEvent event() {
        return event;
    }

    public static LoginAuthImpl loginAuth() {
        return loginAuth;
    }
}
