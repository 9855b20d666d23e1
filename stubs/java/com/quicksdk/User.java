package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public class User {
    private static final User instance = new User();
    /**
     * The one account this stand-in signs in.
     */
    public static final String UID = "quick_10001";
    public GameRoleInfo roleInfo;
    public boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "login");
        // Succeeds at once with the fixed UID and a random token, while the real SDK shows the
        // channel's login screen.
        QuickSDK.post(0, () -> QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(UID, UUID.randomUUID().toString())));
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        QuickSDK.post(0, () -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo: create=" + createRole);
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }
}
