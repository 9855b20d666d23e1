/*
 * Checked exception that carries only a message, for SDK errors that callers must handle.
 */
package com.torritor.sy.sdk.core.exception;

public class SyException extends Exception {
    public SyException(String message) {
        super(message);
    }
}
