/*
 * Payload of the channel login check, filled by Gson from the response JSON.
 */
package com.torritor.am.extend.lib.quick.bean;

public class QuickLoginAuthResp {
    private String uid;

    public String getUid() {
        return uid;
    }
}
