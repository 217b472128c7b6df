package com.galritor.guofudriver.view.entity.home;

/**
 * 类名: 订单
 */
public class OrderEntity {

    private String id;
    private String supplierOrdersId;
    private String supplierPhone;
    private String originCoordinates;
    private String destinationCoordinates;
    private int orderType;
    private int closeAnAccountType;
    private String transportationOrigin;
    private String transportationDestination;
    private String transportationDate;
    private String transportationWeight;
    private String transportationCost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplierOrdersId() {
        return supplierOrdersId;
    }

    public void setSupplierOrdersId(String supplierOrdersId) {
        this.supplierOrdersId = supplierOrdersId;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getOriginCoordinates() {
        return originCoordinates;
    }

    public void setOriginCoordinates(String originCoordinates) {
        this.originCoordinates = originCoordinates;
    }

    public String getDestinationCoordinates() {
        return destinationCoordinates;
    }

    public void setDestinationCoordinates(String destinationCoordinates) {
        this.destinationCoordinates = destinationCoordinates;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCloseAnAccountType() {
        return closeAnAccountType;
    }

    public void setCloseAnAccountType(int closeAnAccountType) {
        this.closeAnAccountType = closeAnAccountType;
    }

    public String getTransportationOrigin() {
        return transportationOrigin;
    }

    public void setTransportationOrigin(String transportationOrigin) {
        this.transportationOrigin = transportationOrigin;
    }

    public String getTransportationDestination() {
        return transportationDestination;
    }

    public void setTransportationDestination(String transportationDestination) {
        this.transportationDestination = transportationDestination;
    }

    public String getTransportationDate() {
        return transportationDate;
    }

    public void setTransportationDate(String transportationDate) {
        this.transportationDate = transportationDate;
    }

    public String getTransportationWeight() {
        return transportationWeight;
    }

    public void setTransportationWeight(String transportationWeight) {
        this.transportationWeight = transportationWeight;
    }

    public String getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
        this.transportationCost = transportationCost;
    }
}
