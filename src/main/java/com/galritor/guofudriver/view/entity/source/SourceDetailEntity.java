/*
 * Data holder for one source detail: start province and city, address, distances, car type and
 * length, material, weight, cost, date and phone, plus a nested ShipperInfoBean for the shipper.
 * The outer object holds a reference to the bean through shipperInfo, and the bean has its own
 * getters and setters. No method derives one value from another, so callers may set or read fields
 * in any order.
 */
package com.galritor.guofudriver.view.entity.source;

/**
 * 类名: 货源详情
 */
public class SourceDetailEntity {

    /**
     * Start province, city and address are separate strings and are not combined here.
     */
    private String startProvince;
    private String startCity;
    private String address;
    /**
     * minDistance and distance are independent strings; neither is computed from the other.
     */
    private String minDistance;
    private String carType;
    private String carLength;
    private String materialTypeName;
    private String distance;
    /**
     * Weight, cost and date are text; parsing and format checks are left to callers.
     */
    private String cargoWeight;
    private String transportationCost;
    private String transportationDate;
    /**
     * phone is kept at the outer level, apart from any contact data in the shipper bean.
     */
    private String phone;
    /**
     * shipperInfo is null until setShipperInfo runs, so a caller reading
     * getShipperInfo().getCompanyName() must check for null first.
     */
    private ShipperInfoBean shipperInfo;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ShipperInfoBean getShipperInfo() {
        return shipperInfo;
    }

    /**
     * The bean is stored by reference, so later changes made through the same ShipperInfoBean
     * instance show up here.
     */
    public void setShipperInfo(ShipperInfoBean shipperInfo) {
        this.shipperInfo = shipperInfo;
    }

    /**
     * 货主信息
     */
    public static class ShipperInfoBean {

        /**
         * Because the bean is static, it can be built without an outer SourceDetailEntity; headImg
         * is a string with no format check.
         */
        private String companyName;
        private String principal;
        private String headImg;
        /**
         * tallyOrderNum and totalOrderNum are counts held as text; nothing checks that the tally
         * is no larger than the total.
         */
        private String tallyOrderNum;
        private String totalOrderNum;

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

        public String getTallyOrderNum() {
            return tallyOrderNum;
        }

        public void setTallyOrderNum(String tallyOrderNum) {
            this.tallyOrderNum = tallyOrderNum;
        }

        public String getTotalOrderNum() {
            return totalOrderNum;
        }

        public void setTotalOrderNum(String totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

    }
}
