/*
 * No-argument callback that a plug-in's exitApp is given to run.
 */
package com.torritor.sy.sdk.core.plugin.am;

public interface AmExitAppCallback {
    void exit();
}
