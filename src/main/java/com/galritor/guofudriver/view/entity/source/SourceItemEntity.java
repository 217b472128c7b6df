/*
 * Holds the data of one item in the 货源 list as plain mutable properties, each getter and setter
 * storing and returning the value unchanged. No field is checked or converted: every value except
 * indentType is a String, so cost, weight, car length and distance stay as text, and a field never
 * set reads back as null, or 0 for indentType.
 */
package com.galritor.guofudriver.view.entity.source;

/**
 * 类名: 货源列表项
 */
public class SourceItemEntity {

    private String id;
    /**
     * The only numeric field; a new instance reads 0 here until setIndentType runs, so an explicit
     * 0 cannot be told apart from a value that was never set.
     */
    private int indentType;
    private String phone;
    private String transportationDate;
    private String startProvince;
    private String startCity;
    private String address;
    /**
     * Kept as the text it was given, like cargoWeight, carLength and distance below; any
     * arithmetic on these needs parsing by the caller, which must then cope with null or with text
     * that is not a number.
     */
    private String transportationCost;
    private String materialTypeName;
    private String cargoWeight;
    private String carLength;
    private String carType;
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndentType() {
        return indentType;
    }

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTransportationDate() {
        return transportationDate;
    }

    public void setTransportationDate(String transportationDate) {
        this.transportationDate = transportationDate;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
        this.transportationCost = transportationCost;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
