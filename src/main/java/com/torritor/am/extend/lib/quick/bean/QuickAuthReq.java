/*
 * Request body for the channel login check. Each chained setter returns the same instance, and
 * Gson turns the five private fields into the JSON body of Api.loginAuth.
 */
package com.torritor.am.extend.lib.quick.bean;

public class QuickAuthReq {
    /**
     * There are no getters, so these fields are read only through serialization by field name.
     */
    private String token;
    private String appKey;
    private String quickChannel;
    private String productCode;
    private String uid;

    public QuickAuthReq setToken(String token) {
        this.token = token;
        return this;
    }

    public QuickAuthReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public QuickAuthReq setQuickChannel(String quickChannel) {
        this.quickChannel = quickChannel;
        return this;
    }

    public QuickAuthReq setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public QuickAuthReq setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
