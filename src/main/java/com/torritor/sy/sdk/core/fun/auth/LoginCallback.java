/*
 * Receives the login outcome, the user data, a message and the isQuick flag.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.web.login.SyUserInfo;

public interface LoginCallback {
    void loginResult(Result result, SyUserInfo data, String msg, boolean isQuick);
}
