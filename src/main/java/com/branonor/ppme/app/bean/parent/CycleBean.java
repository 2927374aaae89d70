/*
 * Read-only plan with id, name, content text and a BigDecimal price, so amounts stay exact
 * decimals rather than binary floating point.
 */
package com.branonor.ppme.app.bean.parent;

import java.math.BigDecimal;

public class CycleBean {
    private String planId;
    private String planName;
    private BigDecimal price;
    private String content;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }
}
