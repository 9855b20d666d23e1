/*
 * Role data the game passes to the plug-in's report call, built with chained setters that return
 * the same instance. money, vipLevel and guild have getters but no setters, so an object built
 * through the setters leaves them at 0, 0 and null.
 */
package com.torritor.sy.sdk.core.entity;

import java.util.Date;

public class RoleMessage {
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    private long money;
    private int vipLevel;
    /**
     * Stays 0 until setLevel is called; the demo sets 1.
     */
    private int level;
    private String guild;
    /**
     * Held as a Date; the demo passes the current moment.
     */
    private Date serverCreatedTime;

    public String getServerId() {
        return serverId;
    }

    public RoleMessage setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RoleMessage setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleMessage setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleMessage setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public long getMoney() {
        return money;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getLevel() {
        return level;
    }

    public RoleMessage setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getGuild() {
        return guild;
    }

    public Date getServerCreatedTime() {
        return serverCreatedTime;
    }

    public RoleMessage setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
        return this;
    }
}
