/*
 * Shows content as a long toast. show posts to the UI thread through the activity, so any thread
 * may call it, but setContent must come first.
 */
package com.torritor.sy.sdk.core.fun.auth.silent;

import android.app.Activity;
import android.widget.Toast;

/**
 * 静默登录提示，几秒后自动消失
 */
public class SilentLoginPopup {
    private final Activity activity;
    private CharSequence content;

    public SilentLoginPopup(Activity activity) {
        this.activity = activity;
    }

    public SilentLoginPopup setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public void show() {
        activity.runOnUiThread(() -> Toast.makeText(activity, content, Toast.LENGTH_LONG).show());
    }
}
