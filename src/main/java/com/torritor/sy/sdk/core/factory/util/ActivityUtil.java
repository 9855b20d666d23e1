/*
 * Reads the app's manifest meta-data, creates objects from class names kept there, opens private
 * preferences, and tracks which activity is on top. It registers itself for activity lifecycle
 * events on construction, so topActivity follows every resume and is cleared when that same class
 * is destroyed.
 */
package com.torritor.sy.sdk.core.factory.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class ActivityUtil implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Class name of the last resumed activity, or null.
     */
    private String topActivity;

    public ActivityUtil(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 读取 application 下的 meta-data，没有时为 null
     */
    public String getMetaData(String key) {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The meta-data bundle is null when the manifest has none, so both levels are checked.
            // Non-string values, such as numbers, come back through String.valueOf.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 按 meta-data 中的类名创建实例，未配置或加载失败时为 null
     */
    @SuppressWarnings("unchecked")
    public <T> T newInstance(String key) {
        String className = getMetaData(key);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor that is accessible here. Because the cast
            // is unchecked, a class of the wrong type fails only where the caller uses the result.
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("sy-activity", "newInstance: " + className, e);
            return null;
        }
    }

    public SharedPreferences sp(String name) {
        return application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * className must not be null. Whole class names are compared, so two instances of one class
     * count as the same.
     */
    public boolean isTopActivity(String className) {
        return className.equals(topActivity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity.getClass().getName();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity's class matches, so destroying a background
        // activity leaves the recorded top one in place.
        if (activity.getClass().getName().equals(topActivity)) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
