/*
 * Holds one of each SDK helper, built from the Application in a fixed order, and hands them out
 * through getters. ActivityUtil is built first because BaseUtil and the HTTP base URL read
 * manifest meta-data through it. ConfigUtil is built last because it receives this factory and
 * calls activity() while it is being constructed.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.factory.util.ActivityUtil;
import com.torritor.sy.sdk.core.factory.util.AsyncUtil;
import com.torritor.sy.sdk.core.factory.util.BaseUtil;
import com.torritor.sy.sdk.core.factory.util.ConfigUtil;
import com.torritor.sy.sdk.core.factory.util.HttpUtil;
import com.torritor.sy.sdk.core.factory.util.PermUtil;
import com.torritor.sy.sdk.core.factory.util.SystemUtil;

public class UtilFactory {
    private final Application application;
    private final ActivityUtil activity;
    private final BaseUtil base;
    private final SystemUtil system;
    private final PermUtil perm = new PermUtil();
    private final AsyncUtil async = new AsyncUtil();
    /**
     * The same Gson instance serves HTTP bodies and the stored user info.
     */
    private final Gson gson = new Gson();
    private final HttpUtil http;
    private final ConfigUtil config;

    public UtilFactory(Application application) {
        this.application = application;
        activity = new ActivityUtil(application);
        base = new BaseUtil(activity);
        system = new SystemUtil(application);
        // SY_BASE_URL must be present in the meta-data and be a URL that Retrofit accepts, or
        // building the factory fails here.
        http = new HttpUtil(activity.getMetaData("SY_BASE_URL"), gson);
        config = new ConfigUtil(this);
    }

    public Application application() {
        return application;
    }

    public ActivityUtil activity() {
        return activity;
    }

    public BaseUtil base() {
        return base;
    }

    /**
     * Read from meta-data on each call, not cached.
     */
    public String appKey() {
        return base.appKey();
    }

    public ConfigUtil config() {
        return config;
    }

    public SystemUtil system() {
        return system;
    }

    public PermUtil perm() {
        return perm;
    }

    public HttpUtil http() {
        return http;
    }

    public AsyncUtil async() {
        return async;
    }

    public Gson gson() {
        return gson;
    }
}
