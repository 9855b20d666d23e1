/*
 * Method annotation that names, through its single value, the lifecycle point at which the method
 * is to be called. Runtime retention keeps it readable by reflection while the app runs.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记由 SyGlobalUtils 在对应生命周期调用的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyLifecycle {
    SyLifeType value();
}
