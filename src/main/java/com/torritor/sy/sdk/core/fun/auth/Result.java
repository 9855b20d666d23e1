/*
 * Login outcomes passed to LoginCallback, with a separate case for having no network.
 */
package com.torritor.sy.sdk.core.fun.auth;

public enum Result {
    SUCCESS, FAILURE, CANCEL, NOT_NETWORK
}
