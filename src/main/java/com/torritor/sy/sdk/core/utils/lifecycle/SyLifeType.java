/*
 * Lifecycle points that an SyLifecycle annotation can name.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

public enum SyLifeType {
    initActivity, onDestroy
}
