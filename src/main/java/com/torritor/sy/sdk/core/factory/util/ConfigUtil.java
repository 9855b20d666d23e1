/*
 * Holds the init-request state through WebUrl and the logged-in user. The user is stored as JSON
 * under one key in private preferences named sy_config, so it outlives a restart, and every read
 * parses that JSON again.
 */
package com.torritor.sy.sdk.core.factory.util;

import android.content.SharedPreferences;

import com.torritor.sy.sdk.core.SyEvent;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * 初始化配置与已登录用户（以 JSON 存于 SharedPreferences）
 */
public class ConfigUtil {
    private static final String USER_KEY = "user_info";
    private final UtilFactory utilFactory;
    private final WebUrl webUrl;
    private final SharedPreferences sp;

    public ConfigUtil(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        webUrl = new WebUrl(utilFactory);
        sp = utilFactory.activity().sp("sy_config");
    }

    public WebUrl webUrl() {
        return webUrl;
    }

    /**
     * 服务器确认包体签名前为 false
     */
    public boolean isSignVerify() {
        // getSignVerify may return null, and Boolean.TRUE.equals treats null as false.
        return webUrl.sdkConfig != null && Boolean.TRUE.equals(webUrl.sdkConfig.getSignVerify());
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public SyUserInfo getUserInfo() {
        // With nothing stored the string is null and Gson's fromJson returns null, which isLogin
        // reads as logged out.
        return utilFactory.gson().fromJson(sp.getString(USER_KEY, null), SyUserInfo.class);
    }

    public void saveUserInfo(SyUserInfo userInfo) {
        // apply writes to disk asynchronously, but a following getUserInfo already sees the new
        // value in memory.
        sp.edit().putString(USER_KEY, utilFactory.gson().toJson(userInfo)).apply();
    }

    public void clearUserInfo() {
        sp.edit().remove(USER_KEY).apply();
    }

    public Integer getUserId() {
        SyUserInfo userInfo = getUserInfo();
        // Returns null both when no user is stored and when the stored user has no id.
        return userInfo == null ? null : userInfo.getUserId();
    }

    public SyEvent getUserConfig() {
        return SyGlobalUtils.event();
    }
}
