/*
 * No-argument callback for the point at which an account switch is confirmed.
 */
package com.torritor.sy.sdk.core.listener;

public interface SwitchAccountCallback {
    void switchAccountYes();
}
