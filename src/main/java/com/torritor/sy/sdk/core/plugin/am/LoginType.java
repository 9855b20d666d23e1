/*
 * Login modes a channel login can be asked for, looked up by ordinal.
 */
package com.torritor.sy.sdk.core.plugin.am;

public enum LoginType {
    NONE, SILENT_LOGIN;

    /**
     * 服务器下发的登录类型序号，未知序号按 NONE 处理
     */
    public static LoginType getForIndex(int index) {
        // Example: 1 gives SILENT_LOGIN, while 5 or -1 match nothing and fall back to NONE.
        for (LoginType type : values()) {
            if (type.ordinal() == index) {
                return type;
            }
        }
        return NONE;
    }
}
