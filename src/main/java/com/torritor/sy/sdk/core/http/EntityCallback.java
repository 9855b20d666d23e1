/*
 * Subclasses implement the one-argument onResponse and may override onFailure. The default
 * onFailure only logs the request URL and the error.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 成功时交出响应体；HTTP 错误或 onResponse 抛出的异常都转到 onFailure
 */
public abstract class EntityCallback<T> implements Callback<T> {

    public abstract void onResponse(T resp) throws Exception;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            // A successful response may still have a null body, and it is passed on unchanged.
            onResponse(response.body());
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w("sy-http", "onFailure: " + call.request().url(), t);
    }
}
