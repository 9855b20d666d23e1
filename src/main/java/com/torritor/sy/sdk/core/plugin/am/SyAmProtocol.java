/*
 * Holds a plug-in's user and privacy protocol strings, filled through setters that return the
 * object for chaining.
 */
package com.torritor.sy.sdk.core.plugin.am;

public class SyAmProtocol {
    private String userProtocol;
    private String privateProtocol;

    public SyAmProtocol setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
        return this;
    }

    public SyAmProtocol setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
        return this;
    }
}
