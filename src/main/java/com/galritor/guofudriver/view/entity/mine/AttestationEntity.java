package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 司机信息与认证
 */
public class AttestationEntity {

    private String bankMoney;
    private String orderTotalMoney;
    private String orderNumbers;
    private int attestationType;
    private String headImg;
    private String serviceNumber;
    private String phone;
    private String realName;
    private int contractSignTimeState;
    private int walletOpenShut;
    private String carId;
    private String automobileId;
    private String idCard;
    private String carLength;
    private String carType;
    private String drivingLicence;
    private String drivingLicenceSubPage;
    private String carLicence;
    private String carLicenceSubPage;

    public String getBankMoney() {
        return bankMoney;
    }

    public void setBankMoney(String bankMoney) {
        this.bankMoney = bankMoney;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public String getOrderNumbers() {
        return orderNumbers;
    }

    public void setOrderNumbers(String orderNumbers) {
        this.orderNumbers = orderNumbers;
    }

    public int getAttestationType() {
        return attestationType;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getContractSignTimeState() {
        return contractSignTimeState;
    }

    public void setContractSignTimeState(int contractSignTimeState) {
        this.contractSignTimeState = contractSignTimeState;
    }

    public int getWalletOpenShut() {
        return walletOpenShut;
    }

    public void setWalletOpenShut(int walletOpenShut) {
        this.walletOpenShut = walletOpenShut;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getAutomobileId() {
        return automobileId;
    }

    public void setAutomobileId(String automobileId) {
        this.automobileId = automobileId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getDrivingLicenceSubPage() {
        return drivingLicenceSubPage;
    }

    public void setDrivingLicenceSubPage(String drivingLicenceSubPage) {
        this.drivingLicenceSubPage = drivingLicenceSubPage;
    }

    public String getCarLicence() {
        return carLicence;
    }

    public void setCarLicence(String carLicence) {
        this.carLicence = carLicence;
    }

    public String getCarLicenceSubPage() {
        return carLicenceSubPage;
    }

    public void setCarLicenceSubPage(String carLicenceSubPage) {
        this.carLicenceSubPage = carLicenceSubPage;
    }
}
