/*
 * Summary of an order awaiting evaluation, holding id, appraisee, material, weight, cost and time
 * as strings with plain getters and setters. Its six fields have the same names as the first six
 * of BeenEvaluateEntity, but the two classes share no type, so copying between them must be done
 * field by field.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 待评价订单
 */
public class UnvaluedListEntity {

    private String id;
    private String appraisee;
    private String materialTypeName;
    /**
     * Weight and cost are text; no number or unit check happens here.
     */
    private String cargoWeight;
    private String transportationCost;
    private String time;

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
}
