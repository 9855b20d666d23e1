package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
