/*
 * Payment order handed to a plug-in's pay method: order number, product name, product id and
 * amount, each a string with a chainable setter.
 */
package com.torritor.sy.sdk.core.plugin.am;

public class ThirdPayInfo {
    private String orderSn;
    private String product;
    private String productId;
    /**
     * 金额，单位分
     */
    private String zfAmount;

    public String getOrderSn() {
        return orderSn;
    }

    public ThirdPayInfo setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public ThirdPayInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public ThirdPayInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getZfAmount() {
        return zfAmount;
    }

    /**
     * The string is stored as given. Example: "600" is 600 fen, which is 6 yuan.
     */
    public ThirdPayInfo setZfAmount(String zfAmount) {
        this.zfAmount = zfAmount;
        return this;
    }
}
