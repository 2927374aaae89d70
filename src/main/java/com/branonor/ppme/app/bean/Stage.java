/*
 * One payable stage with paid and checked flags and a price; only checked can be changed.
 */
package com.branonor.ppme.app.bean;

import java.math.BigDecimal;

public class Stage {
    private boolean hasPaid;
    private boolean checked;
    private BigDecimal price;

    public Stage() {
        // Every new stage starts at a price of exactly 100.
        price = new BigDecimal(100);
    }

    public boolean isHasPaid() {
        return hasPaid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
