/*
 * Parameters for a login page: the mode, whether the box one-key login applies, and the channel
 * login info. Most setters return the same instance for chaining.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;

/**
 * 登录页参数
 */
public class LoginActivityBean {
    private LoginMode loginMode;
    private boolean boxOneKeyLogin;
    private AmLoginInfo requestBean;

    public LoginMode getLoginMode() {
        return loginMode;
    }

    public LoginActivityBean setLoginMode(LoginMode loginMode) {
        this.loginMode = loginMode;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained, and boxOneKeyLogin has no
     * getter.
     */
    public void setBoxOneKeyLogin(boolean boxOneKeyLogin) {
        this.boxOneKeyLogin = boxOneKeyLogin;
    }

    public AmLoginInfo getRequestBean() {
        return requestBean;
    }

    public LoginActivityBean setRequestBean(AmLoginInfo requestBean) {
        this.requestBean = requestBean;
        return this;
    }

    public enum LoginMode {
        SILENT_LOGIN, RESTART, NO_CONTAINER_LOGIN
    }
}
