/*
 * Data holder for a vehicle verification record: plate, file and transport numbers, mass, load,
 * length and type, plus two type fields. No method reads another field, so the getters and setters
 * are independent and may be called in any order.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 车辆认证信息
 */
public class CarAttestationEntity {

    /**
     * attestationType is an int that reads as 0 until it is set; no set of allowed values is
     * enforced.
     */
    private int attestationType;
    private String licensePlateNumber;
    private String fileNumber;
    /**
     * licensePlateType is stored as an int code while licensePlateTypeStr holds text; nothing here
     * keeps the two in step, so setting one leaves the other unchanged.
     */
    private int licensePlateType;
    private String roadTransportNumber;
    /**
     * Mass, load and length are strings, so this class checks no unit, number format or range.
     */
    private String totalMass;
    private String vehicleLoad;
    private String vehicleLong;
    private String vehicleType;
    /**
     * Only the text of the energy type is kept here, with no code stored beside it.
     */
    private String energyTypeStr;
    private String licensePlateTypeStr;

    public int getAttestationType() {
        return attestationType;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public int getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(int licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getRoadTransportNumber() {
        return roadTransportNumber;
    }

    public void setRoadTransportNumber(String roadTransportNumber) {
        this.roadTransportNumber = roadTransportNumber;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getVehicleLoad() {
        return vehicleLoad;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public String getVehicleLong() {
        return vehicleLong;
    }

    public void setVehicleLong(String vehicleLong) {
        this.vehicleLong = vehicleLong;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getEnergyTypeStr() {
        return energyTypeStr;
    }

    public void setEnergyTypeStr(String energyTypeStr) {
        this.energyTypeStr = energyTypeStr;
    }

    public String getLicensePlateTypeStr() {
        return licensePlateTypeStr;
    }

    public void setLicensePlateTypeStr(String licensePlateTypeStr) {
        this.licensePlateTypeStr = licensePlateTypeStr;
    }
}
