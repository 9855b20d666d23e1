/*
 * Common server envelope read by Gson: ret and msg carry the status, and content carries the
 * payload of type T.
 */
package com.torritor.sy.sdk.core.http;

public class SyResp<T> {
    private int ret;
    private String msg;
    private T content;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
