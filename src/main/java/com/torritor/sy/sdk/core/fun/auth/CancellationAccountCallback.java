/*
 * Result of an account cancellation as a numeric code and a message.
 */
package com.torritor.sy.sdk.core.fun.auth;

public interface CancellationAccountCallback {
    void cancellationAccountResult(int code, String msg);
}
