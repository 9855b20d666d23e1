package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.util.Log;

import com.torritor.sy.sdk.core.listener.BooleanCallback;

/**
 * Plain stand-in for SDK modules that are not part of this program (float button, vouchers,
 * gift pages, age tip, cloud app, game box, exit dialog, user status): each call is only logged,
 * and with no box app installed the one-key box login answers false.
 */
public class SyEvent {
    /**
     * Holds no state, so the single shared instance can be called from any thread.
     */
    public static final String TAG = "sy-event";

    public void forceGiftClearCache() {
        Log.d(TAG, "forceGiftClearCache");
    }

    /**
     * Answers false synchronously, before this method returns, so the caller sees the result on
     * its own thread.
     */
    public void boxCheckOneKeyLogin(Activity activity, BooleanCallback callback) {
        Log.d(TAG, "boxCheckOneKeyLogin: false");
        callback.result(false);
    }

    public void floatPopupDismiss() {
        Log.d(TAG, "floatPopupDismiss");
    }

    public void showSuitAgeAgain() {
        Log.d(TAG, "showSuitAgeAgain");
    }

    public void checkExitConfig() {
        Log.d(TAG, "checkExitConfig");
    }

    public void checkVoucher() {
        Log.d(TAG, "checkVoucher");
    }

    public void floatPopupShow(Activity activity, boolean show) {
        Log.d(TAG, "floatPopupShow: " + show);
    }

    public void closeSuitAge() {
        Log.d(TAG, "closeSuitAge");
    }

    public void forceGiftOpenPage(Activity activity) {
        Log.d(TAG, "forceGiftOpenPage");
    }

    public void cloudAppOnLoginSuccess() {
        Log.d(TAG, "cloudAppOnLoginSuccess");
    }

    public void checkUserStatus(Activity activity) {
        Log.d(TAG, "checkUserStatus");
    }
}
