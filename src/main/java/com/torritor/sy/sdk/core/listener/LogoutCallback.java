/*
 * No-argument callback, registered through setLogoutCallback, that is run on logout.
 */
package com.torritor.sy.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
