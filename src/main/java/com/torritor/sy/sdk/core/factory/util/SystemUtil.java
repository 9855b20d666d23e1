/*
 * Reports through a callback whether an active network is connected, calling back synchronously on
 * the caller's thread.
 */
package com.torritor.sy.sdk.core.factory.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torritor.sy.sdk.core.listener.BooleanCallback;

public class SystemUtil {
    private final Context context;

    public SystemUtil(Context context) {
        this.context = context;
    }

    public void checkNetWork(BooleanCallback callback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network gives null, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        callback.result(info != null && info.isConnected());
    }
}
