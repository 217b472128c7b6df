/*
 * Holder for a company name and an int type code; type reads 0 until set, and no set of allowed
 * values is enforced.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 物流公司
 */
public class SelectLogisticsCompanyEntity {

    private String companyName;
    private int type;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
