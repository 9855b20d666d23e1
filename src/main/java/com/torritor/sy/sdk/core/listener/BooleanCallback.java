/*
 * Single-method callback that hands a yes or no outcome back to its caller.
 */
package com.torritor.sy.sdk.core.listener;

/**
 * 权限、网络、盒子一键登录的结果回调
 */
public interface BooleanCallback {
    void result(boolean result);
}
