package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.notifier.InitNotifier;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public class Sdk {
    public static final String TAG = "quicksdk";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    /**
     * Init answers after half a second: success with a product code and key, else failure.
     */
    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init: " + productCode);
        InitNotifier notifier = QuickSDK.getInstance().initNotifier;
        boolean ready = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        QuickSDK.post(500, () -> {
            if (ready) {
                notifier.onSuccess();
            } else {
                notifier.onFailed("-1", "missing product code or key");
            }
        });
    }

    /**
     * The exit dialog, confirmed.
     */
    public void exit(Activity activity) {
        Log.d(TAG, "exit dialog");
        // Skips the dialog and confirms at once, while the real SDK shows the channel's exit
        // dialog and reports the player's choice.
        QuickSDK.post(0, () -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    public void onCreate(Activity activity) {
        // Lifecycle hooks here only log, while the real Sdk hands them on to the channel SDK.
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
    }
}
