/*
 * Hooks for silent-login tip popups and for storing and reading the silent-login configuration.
 */
package com.torritor.sy.sdk.core.fun.auth;

import com.torritor.sy.sdk.core.fun.auth.silent.SilentConfig;

public interface LoginEvent {
    void showSilentTipPopup(CharSequence content);

    void showSilentTipPopupForUserName(String username);

    void silentConfig(SilentConfig silentConfig);

    SilentConfig getSilentConfig();
}
