package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String extrasParams);
}
