/*
 * Outcomes of a payment: success, cancel or failure.
 */
package com.torritor.sy.sdk.core.fun.pay;

public enum PayResult {
    SUCCESS, CANCEL, FAILURE
}
