/*
 * Stand-in for the BRSdk channel SDK (sign-in, pay, user agreement), which cannot be had here.
 * Only the members this module calls are present, and getters to read back what was sent.
 */
package com.brsdk.android.bean;

public class BRSdkRole {

    public enum Event {
        create, online, levelUp, offline, other
    }

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String createTime;
    private Event roleEvent;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRoleEvent(Event roleEvent) {
        this.roleEvent = roleEvent;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Event getRoleEvent() {
        return roleEvent;
    }
}
