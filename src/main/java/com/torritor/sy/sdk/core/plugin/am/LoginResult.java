/*
 * The three outcomes of a channel login; the login page maps CANCEL and FAILURE to its own
 * results.
 */
package com.torritor.sy.sdk.core.plugin.am;

public enum LoginResult {
    SUCCESS, FAILURE, CANCEL
}
