/*
 * Data holder for an order's detail: two int codes, the supplier order id, route origin and
 * destination with their coordinates, date, cost, weights, phone, driver price and several photo
 * fields. Each member is a field with a plain getter and setter; no method reads another field, so
 * there is no required call order and no derived value. Unset int codes read as 0 and unset
 * strings as null.
 */
package com.galritor.guofudriver.view.entity.order;

/**
 * 类名: 订单详情 (旧接口)
 */
public class OrderDetailEntity {

    /**
     * orderType and closeAnAccountType are int codes with no allowed range checked here; their
     * meaning lives with the callers that set and read them.
     */
    private int orderType;
    private int closeAnAccountType;
    private String supplierOrdersId;
    private String transportationOrigin;
    private String transportationDestination;
    /**
     * The date is kept as a string; no format or time zone is parsed here.
     */
    private String transportationDate;
    /**
     * Cost, weights and driver price are all strings, so arithmetic such as cost per weight
     * requires callers to parse each one; a null or non-numeric value is not caught here.
     */
    private String transportationCost;
    private String transportationWeight;
    /**
     * netWeight is separate from transportationWeight and is not derived from it.
     */
    private String netWeight;
    /**
     * Coordinates are single strings; this class does not define how latitude and longitude are
     * packed into each one.
     */
    private String originCoordinates;
    private String destinationCoordinates;
    /**
     * supplierPhone is stored as given, with no format check.
     */
    private String supplierPhone;
    private String driverPrice;
    /**
     * The six photo fields are strings, each set on its own; nothing checks which are present, so
     * any of them may be null.
     */
    private String carFrontPhoto;
    private String cargoPhoto;
    private String balancePhoto;
    private String accessPhoto;
    private String appearPhoto;
    private String driverEndPhoto;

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

    public String getSupplierOrdersId() {
        return supplierOrdersId;
    }

    public void setSupplierOrdersId(String supplierOrdersId) {
        this.supplierOrdersId = supplierOrdersId;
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

    public String getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
        this.transportationCost = transportationCost;
    }

    public String getTransportationWeight() {
        return transportationWeight;
    }

    public void setTransportationWeight(String transportationWeight) {
        this.transportationWeight = transportationWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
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

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(String driverPrice) {
        this.driverPrice = driverPrice;
    }

    public String getCarFrontPhoto() {
        return carFrontPhoto;
    }

    public void setCarFrontPhoto(String carFrontPhoto) {
        this.carFrontPhoto = carFrontPhoto;
    }

    public String getCargoPhoto() {
        return cargoPhoto;
    }

    public void setCargoPhoto(String cargoPhoto) {
        this.cargoPhoto = cargoPhoto;
    }

    public String getBalancePhoto() {
        return balancePhoto;
    }

    public void setBalancePhoto(String balancePhoto) {
        this.balancePhoto = balancePhoto;
    }

    public String getAccessPhoto() {
        return accessPhoto;
    }

    public void setAccessPhoto(String accessPhoto) {
        this.accessPhoto = accessPhoto;
    }

    public String getAppearPhoto() {
        return appearPhoto;
    }

    public void setAppearPhoto(String appearPhoto) {
        this.appearPhoto = appearPhoto;
    }

    public String getDriverEndPhoto() {
        return driverEndPhoto;
    }

    public void setDriverEndPhoto(String driverEndPhoto) {
        this.driverEndPhoto = driverEndPhoto;
    }
}
