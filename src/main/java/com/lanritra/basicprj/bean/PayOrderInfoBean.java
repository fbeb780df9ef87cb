/*
 * Describes one purchase the game asks a channel to make: the product, the player and the server,
 * with the amount as a double. Fields start null or 0 and are passed on as set.
 */
package com.lanritra.basicprj.bean;

/**
 * What the game asks to buy, and for which role and server. amount is in yuan.
 */
public class PayOrderInfoBean {
    /**
     * In yuan; the tested channel multiplies it by 100, so 6 is sent as the price text "600.0".
     */
    private double amount;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * The example game fills this with the role id it uploads.
     */
    private String playerCode;
    private String playerName;
    /**
     * The tested channel sends this value as the pay's server id.
     */
    private String serverNum;
    private String serverName;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
