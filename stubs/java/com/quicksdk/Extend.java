package com.quicksdk;

/**
 * Stand-in for the channel SDK (outside code, not served): only what QuickPlugin calls.
 */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 1;
    }

    public int getParentChannelType() {
        return 0;
    }
}
