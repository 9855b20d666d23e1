/*
 * A second envelope whose payload sits under a data field.
 */
package com.torritor.sy.sdk.core.http.entity;

public class AdResp<T> {
    private T data;

    public T getData() {
        return data;
    }
}
