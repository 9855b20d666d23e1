/*
 * Receives the outcome of a channel login and its details; LoginRegisterActivity treats the
 * details as possibly null when the login does not succeed.
 */
package com.torritor.sy.sdk.core.plugin.am;

public interface AppMarketLoginCallback {
    void done(LoginResult result, AmLoginInfo loginInfo);
}
