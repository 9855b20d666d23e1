package com.torritor.sy.sdk.core.fun.auth.silent;

/**
 * 静默登录配置
 */
public class SilentConfig {
}
