/*
 * Bundles the values one payment request needs: baby, buy type, plan, balance id and step, and
 * price. It is Serializable, so it can be passed whole wherever Java serialization is used.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付所需参数
 */
public class PayBean implements Serializable {
    private String babyId; //宝宝Id
    /**
     * buyType is a bare int; its codes are not defined here.
     */
    private int buyType; //购买类型
    private String planId; //计划Id
    private String balanceId; //补齐尾款标识
    private String balanceStep; //尾款step
    /**
     * Money is kept as a BigDecimal, so an amount such as 0.1 keeps its exact decimal value.
     */
    private BigDecimal price; //价格

    /**
     * Sets all six fields at once. balanceId and balanceStep are adjacent Strings, so swapped
     * arguments still compile.
     */
    public PayBean(String babyId, int buyType, String planId, String balanceId, String balanceStep, BigDecimal price) {
        this.babyId = babyId;
        this.buyType = buyType;
        this.planId = planId;
        this.balanceId = balanceId;
        this.balanceStep = balanceStep;
        this.price = price;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    public String getBalanceStep() {
        return balanceStep;
    }

    public void setBalanceStep(String balanceStep) {
        this.balanceStep = balanceStep;
    }
}
