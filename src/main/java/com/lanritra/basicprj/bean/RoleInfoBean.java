/*
 * Describes the role a game reports through csdkUpRoleMsg; the tested channel turns it into a
 * BRSdkRole.
 */
package com.lanritra.basicprj.bean;

/**
 * The game role a plug-in reports. role_type: 1 create, 2 enter game, 3 level up, 4 leave game.
 * roleCreateTime is in epoch seconds, or empty when the game does not know it.
 */
public class RoleInfoBean {
    /**
     * Kept as text. The tested channel uses this value when it is set, else a time it stored
     * earlier, else the current epoch seconds, which it then stores.
     */
    private String roleCreateTime;
    private String role_id;
    private String role_name;
    /**
     * An int here, sent by the tested channel as text, so 12 becomes "12".
     */
    private int role_level;
    private String server_id;
    private String server_name;
    /**
     * Values outside 1 to 4, such as 0 or 5, reach the tested channel as its "other" event.
     */
    private int role_type;

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public int getRole_type() {
        return role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }
}
