/*
 * Handler bound to a given looper. getUi builds a new one on the main looper on each call, so work
 * posted to it runs on the UI thread.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.Looper;

public class SyHandler extends Handler {
    private SyHandler(Looper looper) {
        super(looper);
    }

    /**
     * 主线程 Handler
     */
    public static SyHandler getUi() {
        return new SyHandler(Looper.getMainLooper());
    }
}
