/*
 * In-memory flag that starts false and is lost on restart; volatile makes a write from one thread
 * visible to readers on other threads.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.LoginAuth;

/**
 * 本次运行中是否登录成功（内存标记）
 */
public class LoginStatus {
    private volatile boolean loginStatus;

    public LoginStatus(LoginAuth loginAuth, UtilFactory utilFactory) {
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}
