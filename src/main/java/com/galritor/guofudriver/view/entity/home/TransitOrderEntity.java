package com.galritor.guofudriver.view.entity.home;

/**
 * 类名: 运输中订单
 */
public class TransitOrderEntity {

    private String orderId;
    private String terminusLat;
    private String terminusLng;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTerminusLat() {
        return terminusLat;
    }

    public void setTerminusLat(String terminusLat) {
        this.terminusLat = terminusLat;
    }

    public String getTerminusLng() {
        return terminusLng;
    }

    public void setTerminusLng(String terminusLng) {
        this.terminusLng = terminusLng;
    }
}
