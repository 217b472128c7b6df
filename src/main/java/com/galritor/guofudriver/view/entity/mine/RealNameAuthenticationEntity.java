/*
 * Data holder for a real-name verification record: identity data, several image fields and vehicle
 * details, each behind its own getter and setter. No method reads or derives one field from
 * another, so fields may be filled in any order and a partly filled record is still a valid
 * object.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 实名认证信息
 */
public class RealNameAuthenticationEntity {

    private String id;
    /**
     * attestationType is the only int here and reads 0 until set; no allowed values are checked.
     */
    private int attestationType;
    /**
     * The document fields from idCardFront to qualificationCertificate are all strings; this class
     * checks neither their format nor whether they are present.
     */
    private String idCardFront;
    private String idCardVerso;
    private String drivingLicence;
    private String carLicence;
    private String insurance;
    private String qualificationCertificate;
    /**
     * remark is free text with no length limit here.
     */
    private String remark;
    private String realName;
    /**
     * idCard is stored as given, with no length or checksum validation.
     */
    private String idCard;
    private String carType;
    private String carId;
    /**
     * maxLoad is text, so callers must parse it before any numeric comparison.
     */
    private String maxLoad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAttestationType() {
        return attestationType;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardVerso() {
        return idCardVerso;
    }

    public void setIdCardVerso(String idCardVerso) {
        this.idCardVerso = idCardVerso;
    }

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getCarLicence() {
        return carLicence;
    }

    public void setCarLicence(String carLicence) {
        this.carLicence = carLicence;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getQualificationCertificate() {
        return qualificationCertificate;
    }

    public void setQualificationCertificate(String qualificationCertificate) {
        this.qualificationCertificate = qualificationCertificate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(String maxLoad) {
        this.maxLoad = maxLoad;
    }
}
