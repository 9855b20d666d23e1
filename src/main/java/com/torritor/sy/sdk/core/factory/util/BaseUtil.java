/*
 * Reads the app key and the channel id from manifest meta-data on each call, giving null when
 * absent.
 */
package com.torritor.sy.sdk.core.factory.util;

public class BaseUtil {
    private final ActivityUtil activity;

    public BaseUtil(ActivityUtil activity) {
        this.activity = activity;
    }

    public String appKey() {
        return activity.getMetaData("SY_APP_KEY");
    }

    public String channelId() {
        return activity.getMetaData("SY_CHANNEL_ID");
    }
}
