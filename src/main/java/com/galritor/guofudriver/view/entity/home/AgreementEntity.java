package com.galritor.guofudriver.view.entity.home;

/**
 * 类名: 运输合同
 */
public class AgreementEntity {

    private String party;
    private String secondParty;
    private String contractDate;

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }

    public String getSecondParty() {
        return secondParty;
    }

    public void setSecondParty(String secondParty) {
        this.secondParty = secondParty;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }
}
