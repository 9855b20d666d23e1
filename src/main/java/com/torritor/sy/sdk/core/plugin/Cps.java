/*
 * Holds the CPS media plug-in named by the SY_CPS setting. init swaps in a new instance and, only
 * when a plug-in was found, starts the patch-order job with it, while isLive tells callers whether
 * one exists.
 */
package com.torritor.sy.sdk.core.plugin;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.plugin.cps.CpsPatchOrder;

/**
 * CPS 媒体入口，由 meta-data SY_CPS 指定实现
 */
public class Cps {
    private static Cps instance = new Cps(null);
    private final CpsFactory factory;

    private Cps(CpsFactory factory) {
        this.factory = factory;
    }

    public static void init(UtilFactory utilFactory) {
        CpsFactory factory = utilFactory.activity().newInstance("SY_CPS");
        instance = new Cps(factory);
        if (factory != null) {
            new CpsPatchOrder(factory, utilFactory).startPatch();
        }
    }

    public static boolean isLive() {
        return instance.factory != null;
    }

    public static Cps singleInstance() {
        return instance;
    }

    /**
     * Precondition: isLive must be true, because the factory is called here with no null check.
     */
    public void logoutEvent() {
        factory.logoutEvent();
    }
}
