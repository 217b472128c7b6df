/*
 * Holder for one withdrawal record, with an id, a batch number, payment type and status, amount,
 * creation time and payee balance. Each field is independent, and nothing here computes one value
 * from another.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 提现明细
 */
public class WithdrawDetailsEntity {

    private String id;
    /**
     * withdrawId is an int kept apart from the string id; the class does not relate the two.
     */
    private int withdrawId;
    private String batchNo;
    private String payTypeStr;
    /**
     * payStatusStr and payStatus are both strings set separately, so they can disagree if only one
     * is updated.
     */
    private String payStatusStr;
    /**
     * amount and payeeBalance are text, so any sum or comparison needs parsing first; no currency
     * or decimal rule is applied here.
     */
    private String amount;
    private String createTime;
    private String payeeBalance;
    private String payStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public void setPayStatusStr(String payStatusStr) {
        this.payStatusStr = payStatusStr;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayeeBalance() {
        return payeeBalance;
    }

    public void setPayeeBalance(String payeeBalance) {
        this.payeeBalance = payeeBalance;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
