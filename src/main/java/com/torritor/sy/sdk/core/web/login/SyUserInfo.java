/*
 * The SDK user as the server returns it: id, name and token are readable, while a second token and
 * a real user name can only be written. LoginAuthImplTest finds both written fields filled after
 * initUserInfo.
 */
package com.torritor.sy.sdk.core.web.login;

public class SyUserInfo {
    private Integer userId;
    private String userName;
    private String token;
    private String secondToken;
    private String realUserName;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setSecondToken(String secondToken) {
        this.secondToken = secondToken;
    }

    public void setRealUserName(String realUserName) {
        this.realUserName = realUserName;
    }
}
