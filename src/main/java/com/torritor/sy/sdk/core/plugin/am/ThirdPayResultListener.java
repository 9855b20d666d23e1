/*
 * Receives a payment result and a message from a plug-in's pay call.
 */
package com.torritor.sy.sdk.core.plugin.am;

import com.torritor.sy.sdk.core.fun.pay.PayResult;

public interface ThirdPayResultListener {
    void result(PayResult result, String msg);
}
