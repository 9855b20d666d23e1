package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public class Payment {
    private static final Payment instance = new Payment();
    public OrderInfo lastOrder;
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * Only a test's own call sets this: otherwise every order ends unpaid.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        Log.d(Sdk.TAG, "pay: " + order.getCpOrderID() + " amount=" + order.getAmount());
        lastOrder = order;
        PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        boolean paid = this.paid;
        QuickSDK.post(0, () -> {
            if (paid) {
                notifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
            } else {
                notifier.onFailed(order.getCpOrderID(), "unpaid", order.getExtrasParams());
            }
        });
    }
}
