/*
 * Details of a channel login: a fixed user id and an optional error message. The message is set
 * through a chainable setter that returns the same object.
 */
package com.torritor.sy.sdk.core.plugin.am;

public class AmLoginInfo {
    private final String uid;
    private String errorMsg;

    public AmLoginInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public AmLoginInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
