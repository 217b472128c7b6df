/*
 * Pair of counters, noEvaluateNum and yesEvaluateNum, stored as ints that read 0 until set;
 * nothing keeps them non-negative or related to each other.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 评价数量
 */
public class EvaluateNumEntity {

    private int noEvaluateNum;
    private int yesEvaluateNum;

    public int getNoEvaluateNum() {
        return noEvaluateNum;
    }

    public void setNoEvaluateNum(int noEvaluateNum) {
        this.noEvaluateNum = noEvaluateNum;
    }

    public int getYesEvaluateNum() {
        return yesEvaluateNum;
    }

    public void setYesEvaluateNum(int yesEvaluateNum) {
        this.yesEvaluateNum = yesEvaluateNum;
    }
}
