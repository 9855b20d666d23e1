/*
 * Server-sent SDK settings, held only for reading: a login type number and a signature-verify
 * flag. Both are boxed, so either is null when absent.
 */
package com.torritor.sy.sdk.core.http.entity;

public class SdkConfig {
    private Integer loginType;
    private Boolean signVerify;

    public Integer getLoginType() {
        return loginType;
    }

    public Boolean getSignVerify() {
        return signVerify;
    }
}
