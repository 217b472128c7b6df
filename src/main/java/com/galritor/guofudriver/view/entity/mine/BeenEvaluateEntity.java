/*
 * Data holder for an order that already has an evaluation, combining the order summary fields with
 * the evaluation's scores and text. It has no logic: each field is read and written only through
 * its own getter and setter, and nothing ties one field to another. Unset strings read as null and
 * unset int fields as 0, so a caller cannot tell a score that was never filled in from a score of
 * 0.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 已评价订单
 */
public class BeenEvaluateEntity {

    private String id;
    private String appraisee;
    private String materialTypeName;
    /**
     * Weight and cost are kept as text, so no number parsing, unit or range check happens here;
     * callers that do arithmetic must parse them first.
     */
    private String cargoWeight;
    private String transportationCost;
    private String time;
    /**
     * The four ratings are plain ints with no range enforced; any value passed to a setter is
     * stored unchanged.
     */
    private int serviceAttitude;
    private int loadingSpeed;
    private int settlementSpeed;
    private int workStandard;
    private String content;
    /**
     * evaluateType and isAnonymous are int codes; what each value means is decided by whoever sets
     * and reads them, not here.
     */
    private int evaluateType;
    private int isAnonymous;
    private String evaluator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppraisee() {
        return appraisee;
    }

    public void setAppraisee(String appraisee) {
        this.appraisee = appraisee;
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

    public String getTransportationCost() {
        return transportationCost;
    }

    public void setTransportationCost(String transportationCost) {
        this.transportationCost = transportationCost;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public int getLoadingSpeed() {
        return loadingSpeed;
    }

    public void setLoadingSpeed(int loadingSpeed) {
        this.loadingSpeed = loadingSpeed;
    }

    public int getSettlementSpeed() {
        return settlementSpeed;
    }

    public void setSettlementSpeed(int settlementSpeed) {
        this.settlementSpeed = settlementSpeed;
    }

    public int getWorkStandard() {
        return workStandard;
    }

    public void setWorkStandard(int workStandard) {
        this.workStandard = workStandard;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getEvaluator() {
        return evaluator;
    }

    public void setEvaluator(String evaluator) {
        this.evaluator = evaluator;
    }
}
