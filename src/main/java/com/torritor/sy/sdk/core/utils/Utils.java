/*
 * Returns value, or defaultValue when value is null. Example: notNull(null, 0) gives 0, and
 * notNull(5, 0) gives 5.
 */
package com.torritor.sy.sdk.core.utils;

public class Utils {
    public static <T> T notNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }
}
