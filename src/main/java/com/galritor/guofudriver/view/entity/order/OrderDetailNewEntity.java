/*
 * Data holder for an order's detail: an int type code, supplier phone, order id, province, city
 * and address, distances, car type and length, material, weight, cost, date and five image fields.
 * Each member is a private field with its own getter and setter, no method touches another field,
 * and nothing is derived, so fields can be set in any order. An unset indentType reads 0 and unset
 * strings read null.
 */
package com.galritor.guofudriver.view.entity.order;

/**
 * 类名: 订单详情
 */
public class OrderDetailNewEntity {

    /**
     * indentType is the only int here, and its allowed values are not checked.
     */
    private int indentType;
    private String oneSupplierPhone;
    private String orderId;
    /**
     * Province, city and address are separate strings; nothing here joins them into one line, so a
     * caller that needs a full address must build it.
     */
    private String addressProvinceName;
    private String addressCityName;
    private String address;
    /**
     * minDistance and distance are two independent strings; the class neither computes one from
     * the other nor checks that one is smaller.
     */
    private String minDistance;
    private String carType;
    private String carLength;
    private String materialTypeName;
    private String distance;
    /**
     * Weight and cost are text, so no unit check or number parsing happens in this class.
     */
    private String cargoWeight;
    private String transportationCost;
    /**
     * The date is a string with no parsed format.
     */
    private String transportationDate;
    /**
     * The five image fields are strings set one at a time; any of them may be null if its setter
     * never runs.
     */
    private String accessPhoto;
    private String appearReceiptPhoto;
    private String appearPhoto;
    /**
     * contractImage is stored beside the photo fields with no link to them.
     */
    private String contractImage;
    private String arrivePhoto;

    public int getIndentType() {
        return indentType;
    }

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public String getOneSupplierPhone() {
        return oneSupplierPhone;
    }

    public void setOneSupplierPhone(String oneSupplierPhone) {
        this.oneSupplierPhone = oneSupplierPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddressProvinceName() {
        return addressProvinceName;
    }

    public void setAddressProvinceName(String addressProvinceName) {
        this.addressProvinceName = addressProvinceName;
    }

    public String getAddressCityName() {
        return addressCityName;
    }

    public void setAddressCityName(String addressCityName) {
        this.addressCityName = addressCityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
        this.transportationCost = transportationCost;
    }

    public String getTransportationDate() {
        return transportationDate;
    }

    public void setTransportationDate(String transportationDate) {
        this.transportationDate = transportationDate;
    }

    public String getAccessPhoto() {
        return accessPhoto;
    }

    public void setAccessPhoto(String accessPhoto) {
        this.accessPhoto = accessPhoto;
    }

    public String getAppearReceiptPhoto() {
        return appearReceiptPhoto;
    }

    public void setAppearReceiptPhoto(String appearReceiptPhoto) {
        this.appearReceiptPhoto = appearReceiptPhoto;
    }

    public String getAppearPhoto() {
        return appearPhoto;
    }

    public void setAppearPhoto(String appearPhoto) {
        this.appearPhoto = appearPhoto;
    }

    public String getContractImage() {
        return contractImage;
    }

    public void setContractImage(String contractImage) {
        this.contractImage = contractImage;
    }

    public String getArrivePhoto() {
        return arrivePhoto;
    }

    public void setArrivePhoto(String arrivePhoto) {
        this.arrivePhoto = arrivePhoto;
    }
}
