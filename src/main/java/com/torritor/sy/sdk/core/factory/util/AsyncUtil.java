/*
 * Owns one single-thread scheduler for SDK background tasks. Its daemon thread does not keep the
 * process alive, and SyGlobalUtils.init shuts it down when rebuilding the factory.
 */
package com.torritor.sy.sdk.core.factory.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AsyncUtil {
    private final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sy-scheduled");
        thread.setDaemon(true);
        return thread;
    });

    public ScheduledExecutorService getScheduled() {
        return scheduled;
    }
}
