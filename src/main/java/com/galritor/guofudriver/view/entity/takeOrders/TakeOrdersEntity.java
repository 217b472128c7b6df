/*
 * Plain data holder for one order entry: origin, destination, cargo, vehicle, supplier, contact,
 * coordinate and distance values, each behind a getter and setter with no checks. Implementing
 * Serializable lets a whole entry travel as one object, for example as an Intent extra. Only two
 * places add behaviour: isEvaluate starts at -1 instead of 0, and getDistance returns "0KM" in
 * place of an empty distance. Nothing is validated, so callers get back exactly what was set, or
 * null for any String field never set.
 */
package com.galritor.guofudriver.view.entity.takeOrders;

import com.jalravex.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 类名: 可接订单列表页返回的实体类
 */
public class TakeOrdersEntity implements Serializable {

    /**
     * Cost, weight, car length and date are kept as text like every other value here except the
     * two int fields, so no unit, number format or range is checked when they are set.
     */
    private String startProvince;
    private String startCityId;
    private String startCity;
    private String steelMillName;
    private String address;
    private String endCityId;
    private String transportationCost;
    private String materialTypeName;
    private String cargoWeight;
    private String carLength;
    private String carType;
    private String transportationDate;
    private String phone;
    /**
     * Primitive int, so it reads 0 until setIndentType is called; 0 can therefore mean either
     * "never set" or an explicit 0.
     */
    private int indentType;
    private String twoSupplierId;
    private String oneSupplierId;
    private String steelMillIdTwo;
    private String id;

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    /**
     * Starts at -1 rather than the int default 0, so an entry whose value was never set can be
     * told apart from one where 0 was stored.
     */
    private int isEvaluate = -1;

    public String getSteelMillIdTwo() {
        return steelMillIdTwo;
    }

    public void setSteelMillIdTwo(String steelMillIdTwo) {
        this.steelMillIdTwo = steelMillIdTwo;
    }

    public String getOneSupplierId() {
        return oneSupplierId;
    }

    public void setOneSupplierId(String oneSupplierId) {
        this.oneSupplierId = oneSupplierId;
    }

    /**
     * Longitude and latitude are separate text fields with separate setters; nothing keeps the
     * pair consistent, so one can be set while the other stays null.
     */
    private String lngCoordinate;
    private String latCoordinate;

    public String getLngCoordinate() {
        return lngCoordinate;
    }

    public void setLngCoordinate(String lngCoordinate) {
        this.lngCoordinate = lngCoordinate;
    }

    public String getLatCoordinate() {
        return latCoordinate;
    }

    public void setLatCoordinate(String latCoordinate) {
        this.latCoordinate = latCoordinate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getSteelMillName() {
        return steelMillName;
    }

    public void setSteelMillName(String steelMillName) {
        this.steelMillName = steelMillName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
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

    public String getTransportationDate() {
        return transportationDate;
    }

    public void setTransportationDate(String transportationDate) {
        this.transportationDate = transportationDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIndentType() {
        return indentType;
    }

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public String getTwoSupplierId() {
        return twoSupplierId;
    }

    public void setTwoSupplierId(String twoSupplierId) {
        this.twoSupplierId = twoSupplierId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Substitutes "0KM" whenever StringUtils.isEmpty reports the stored value empty; otherwise the
     * stored text is returned unchanged, with whatever unit it carries. The field itself is never
     * rewritten, so after setDistance("") the field stays "" while getDistance returns "0KM".
     */
    public String getDistance() {
        if (StringUtils.isEmpty(distance)) {
            return "0KM";
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String companyName;
    private String principal;
    private String headImg;
    private String distance;
    /**
     * Unlike distance, this has no fallback: getMinDistance returns null when nothing was set.
     */
    private String minDistance;

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    /**
     * Stored as a single String; any structure inside it is left to whoever parses it.
     */
    private String shipperInfo;//发货人信息
    /**
     * Despite the name, this is one String, not a collection, so any list it holds is encoded in
     * the text.
     */
    private String driverQuoteList;

    public String getShipperInfo() {
        return shipperInfo;
    }

    public void setShipperInfo(String shipperInfo) {
        this.shipperInfo = shipperInfo;
    }

    public String getDriverQuoteList() {
        return driverQuoteList;
    }

    public void setDriverQuoteList(String driverQuoteList) {
        this.driverQuoteList = driverQuoteList;
    }

    /**
     * Kept as text; code that turns these into a map position must parse them, and parsing fails
     * on null or non-numeric text.
     */
    private String terminusLng;//终点坐标
    private String terminusLat;//终点坐标


    public String getTerminusLng() {
        return terminusLng;
    }

    public void setTerminusLng(String terminusLng) {
        this.terminusLng = terminusLng;
    }

    public String getTerminusLat() {
        return terminusLat;
    }

    public void setTerminusLat(String terminusLat) {
        this.terminusLat = terminusLat;
    }
}
