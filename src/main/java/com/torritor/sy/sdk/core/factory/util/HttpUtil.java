/*
 * Builds one Retrofit client whose bodies pass through the shared Gson and whose enqueue callbacks
 * are posted to SyHandler's UI handler. create turns any annotated interface into a service on
 * that client.
 */
package com.torritor.sy.sdk.core.factory.util;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.http.SyApi;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SY_BASE_URL 上的接口，回调在主线程
 */
public class HttpUtil {
    private final Retrofit retrofit;

    public HttpUtil(String baseUrl, Gson gson) {
        // Retrofit requires a base URL that has a path to end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(SyHandler.getUi()::post)
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Returns the general SDK service, built anew on each call.
     */
    public SyApi adPatch() {
        return create(SyApi.class);
    }
}
