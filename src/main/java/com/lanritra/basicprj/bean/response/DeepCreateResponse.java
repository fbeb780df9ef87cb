/*
 * Holds only the order id that csdkPay passes along with a purchase; it stays null until set.
 */
package com.lanritra.basicprj.bean.response;

/**
 * The framework's order, created before a pay is sent to the channel.
 */
public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
