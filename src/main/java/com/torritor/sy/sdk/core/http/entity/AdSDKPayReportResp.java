/*
 * Response body of the CPS patch-order report: a retry interval in seconds, an auto-report switch
 * and the pending orders, each with an order number and an amount. All of it is read-only through
 * getters, and any field the server leaves out reads as null.
 */
package com.torritor.sy.sdk.core.http.entity;

import java.util.List;

public class AdSDKPayReportResp {
    /**
     * 上报 CPS 补单间隔（秒）
     */
    private Integer interval;
    private Boolean autoReport;
    private List<BaseOrderInfo> list;

    public Integer getInterval() {
        return interval;
    }

    public Boolean getAutoReport() {
        return autoReport;
    }

    public List<BaseOrderInfo> getList() {
        return list;
    }

    public static class BaseOrderInfo {
        private String orderSn;
        private String amount;

        public String getOrderSn() {
            return orderSn;
        }

        public String getAmount() {
            return amount;
        }
    }
}
